/*
 * Gives CashTradeChoosePlaceActivity its runtime setup. onCreate reads currencyCode,
 * currentBankCardId and isBuy from the intent, runs the superclass and then sets the layout.
 * Setting the layout triggers onViewChanged, which binds the views and calls initViews. Any call
 * to loadBankCards hands the superclass body to a worker thread. showBankCards makes sure the
 * superclass display code runs on the main thread, so loading can finish off the UI thread and the
 * result is still shown on it. The nested builder writes the same three extras that loadExtras_
 * reads.
 */
package com.melrofen.activity.cashtrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.BankCard;
import com.walletconnect.CashTradeChoosePlaceActivity;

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

/**
 * Wires the bank card chooser: reads three extras, binds the toolbar, list and refresher, then
 * calls initViews. loadBankCards is moved onto a background task and showBankCards onto the main
 * thread.
 */
public final class CashTradeChoosePlaceActivity_
        extends CashTradeChoosePlaceActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Target of the listener registered in init_. All three setContentView overloads notify it, so
     * onViewChanged runs after each layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean, keyed by exact Class, and read back by getBean.
     */
    public final Map<Class<?> , Object > beans_ = new HashMap<>();

    /**
     * Returns a builder. Set currencyCode, currentBankCardId and isBuy on it, then start the
     * screen.
     */
    public static CashTradeChoosePlaceActivity_.IntentBuilder_ intent(Context context) {
        return new CashTradeChoosePlaceActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current while init_ runs, so the listener registration
        // lands on this activity. The earlier notifier is restored right after the superclass
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate, so currencyCode, currentBankCardId and isBuy are set when the superclass
        // starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate. This call fires onViewChanged, which binds the views and runs
        // initViews.
        setContentView(R.layout.activity_cash_trade_choose_place);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    /**
     * Each key is applied only if present. A later intent therefore overrides only the keys it
     * carries, and the rest keep their earlier values.
     */
    public final void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("currencyCode")) {
                this.currencyCode = extras_.getString("currencyCode");
            }
            if (extras_.containsKey("currentBankCardId")) {
                // Read as Serializable and cast to Integer. A null mapping gives a null id, and a
                // value of any other type throws ClassCastException.
                this.currentBankCardId = ((Integer) extras_.getSerializable("currentBankCardId"));
            }
            if (extras_.containsKey("isBuy")) {
                // Guarded by containsKey, so getBoolean's false default never overwrites isBuy when
                // the key is absent.
                this.isBuy = extras_.getBoolean("isBuy");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the layout is attached. Every call binds the views again and runs
        // initViews again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is missing from the layout, the matching field is assigned null.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        // Runs only after the three views are bound.
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the result
        // is assigned to a typed field.
        return ((T) findViewById(id));
    }

    @Override
    public void loadBankCards() {
        // Runs the superclass loadBankCards on a background task with zero delay, and the caller returns at
        // once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The qualified super call reaches the superclass body, not this override, so
                    // the task does not schedule itself again.
                    CashTradeChoosePlaceActivity_.super.loadBankCards();
                } catch (Throwable e) {
                    // Any Throwable, Errors included, is passed to the default uncaught exception
                    // handler together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showBankCards(final boolean nextPage, final List<BankCard>bankCards) {
        // Compares the current thread with the main looper's thread. On the main thread the
        // superclass runs at once; from any other thread the call is posted, and this method
        // returns before the cards are shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBankCards(nextPage, bankCards);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Runs the superclass body directly once the task reaches the main thread.
                    CashTradeChoosePlaceActivity_.super.showBankCards(nextPage, bankCards);
                }

            }
            , 0L);
        }
    }

    /**
     * Builds the intent for CashTradeChoosePlaceActivity_ with the three extras and starts it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CashTradeChoosePlaceActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CashTradeChoosePlaceActivity_.class);
        }

        public CashTradeChoosePlaceActivity_.IntentBuilder_ currencyCode(String currencyCode) {
            return super.extra("currencyCode", currencyCode);
        }

        public CashTradeChoosePlaceActivity_.IntentBuilder_ currentBankCardId(Integer currentBankCardId) {
            // Takes a boxed Integer, so null can be sent. loadExtras_ reads it back with
            // getSerializable.
            return super.extra("currentBankCardId", currentBankCardId);
        }

        public CashTradeChoosePlaceActivity_.IntentBuilder_ isBuy(boolean isBuy) {
            // Stored as a boolean extra. loadExtras_ only reads it when the key is present.
            return super.extra("isBuy", isBuy);
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            // Tries a support fragment, then a platform fragment, then an Activity context. Any
            // other context gets a plain startActivity, where requestCode is not used and no
            // result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
