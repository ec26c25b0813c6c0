/*
 * Wraps the payment-way list screen so that its data loading runs on a background executor and its
 * display calls run on the main thread. In onCreate the activity registers itself on its own view
 * notifier and reads the isTradeChoose and bankCardtype extras. It then runs the superclass
 * onCreate and sets the layout. Setting the layout triggers onViewChanged, which looks up the
 * list, toolbar, title and refresher, wires the add view to onAddClick and calls initViews. The
 * show methods and refresh run directly on the main thread or are posted to it from other threads.
 * The nested builder launches this screen with those two extras.
 */
package com.melrofen.activity.puretrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.BankCard;
import com.melrofen.model.puretrade.PureTradeBankCardType;
import com.walletconnect.AppPreferences_;
import androidx.core.app.ActivityCompat;
import com.walletconnect.PaymentWayListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PureTradePaymentWayListActivity_ extends PaymentWayListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's listener registration in init_ and calls onViewChanged each time a
     * setContentView overload runs.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds one bean per class; a
     * second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> superBeans_ = new HashMap<Class<?>, Object>();

    /**
     * Returns a fresh builder aimed at this class; callers add extras to it and then start it.
     */
    public static PaymentWayListIntentBuilder intentBuilder(Context context) {
        return new PaymentWayListIntentBuilder(context);
    }

    @Override
    public void loadData() {
        // Runs the superclass loadData on a worker thread with no delay, so this call returns
        // before any loading happens.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    PureTradePaymentWayListActivity_ .super.loadData();
                } catch (final Throwable e) {
                    // Any throwable from the load goes to the default uncaught-exception handler,
                    // as if the worker thread itself had thrown it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showBankCards(final List<BankCard> bankCards) {
        // On the main thread the superclass runs before this method returns; from any other thread
        // it is posted there, and this method returns before the cards are shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBankCards(bankCards);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradePaymentWayListActivity_ .super.showBankCards(bankCards);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradePaymentWayListActivity_ .super.showLoading();
                }

            }, 0L);
        }
    }

    @Override
    public void showPaymentWays(final ArrayList<PureTradeBankCardType> paymentWays) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPaymentWays(paymentWays);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradePaymentWayListActivity_ .super.showPaymentWays(paymentWays);
                }

            }, 0L);
        }
    }

    @Override
    public void reloadData() {
        // Same background dispatch as loadData, applied to the superclass reloadData.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    PureTradePaymentWayListActivity_ .super.reloadData();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradePaymentWayListActivity_ .super.showMessage(message);
                }

            }, 0L);
        }
    }

    @Override
    public void refresh() {
        // Uses the same main-thread rule as the show methods, so a refresh requested from a worker
        // thread is applied later on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradePaymentWayListActivity_ .super.refresh();
                }

            }, 0L);
        }
    }

    /**
     * Must run while this activity's notifier is current, because registerOnViewChangedListener
     * adds the listener to whichever notifier is current at that moment; registered elsewhere,
     * onViewChanged would never fire for this layout.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        // A missing bundle or a missing key leaves the field at its existing value; for example,
        // if the activity is launched without isTradeChoose, tradeChoose keeps its default.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isTradeChoose")) {
                this.tradeChoose = extras_.getBoolean("isTradeChoose");
            }
            if (extras_.containsKey("bankCardtype")) {
                // The cast expects the value stored by the builder's bankCardType; any other
                // Serializable under this key throws ClassCastException.
                this.bankCardType = ((com.melrofen.model.puretrade.PureTradeBankCardInfo.Type) extras_.getSerializable("bankCardtype"));
            }
        }
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was put for that class; the cast is unchecked.
        return ((T) superBeans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        superBeans_.put(beanClass, bean);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T)(this.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers on it, then restores the previous
        // one right after the superclass onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged, and therefore initViews, runs only after
        // super.onCreate has finished.
        setContentView(R.layout.activity_pure_trade_payment_way_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the view tree is installed lets onViewChanged find the views; every call
        // rebinds all fields and attaches a new click listener.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the replacement intent; the fields are not reset, so a key absent
        // from the new intent keeps the old value.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; these fields are assigned without a
        // check, while the add view is wired only when found.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        View view_tv_add = hasViews.internalFindViewById(R.id.tv_add);
        if (view_tv_add!= null) {
            view_tv_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradePaymentWayListActivity_ .this.onAddClick();
                }

            });
        }
        initViews();
    }

    @Override
    public void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradePaymentWayListActivity_ .super.showContent();
                }

            }, 0L);
        }
    }

    /**
     * Adds typed setters for the two extras this activity reads, using the same key strings that
     * injectExtras_ checks.
     */
    public static class PaymentWayListIntentBuilder
        extends ActivityIntentBuilder<PaymentWayListIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public PaymentWayListIntentBuilder(Context context) {
            super(context, PureTradePaymentWayListActivity_.class);
        }

        public PaymentWayListIntentBuilder bankCardType(com.melrofen.model.puretrade.PureTradeBankCardInfo.Type bankCardType) {
            return super.extra("bankCardtype" , bankCardType);
        }

        public PaymentWayListIntentBuilder tradeChoose(boolean tradeChoose) {
            return super.extra("isTradeChoose" , tradeChoose);
        }

        /**
         * Chooses the launcher in this order: support fragment, platform fragment, Activity
         * context. The support-fragment call takes no options bundle. A plain Context falls back
         * to startActivity, and requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            androidx.fragment.app.Fragment supportFragment = supportFragment_;
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                android.app.Fragment fragment = fragment_;
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
