/*
 * Extends EosAccountDetailActivity with AndroidAnnotations wiring for the account detail screen:
 * it reads a CoinDetail extra, binds the layout's views and click handlers, and splits work
 * between threads. onCreate reads extras and registers for view changes before super.onCreate,
 * then setting the layout triggers onViewChanged, which binds fields, attaches listeners and calls
 * initViews and initData. loadAccount, onRefresh and loadMore run the base bodies on a background
 * executor. showAccount, showTransactions, showLoadFailed and stopRefreshing pass their calls back
 * to the base class on the main thread. EosAccountDetailIntentBuilder builds the launching Intent
 * and carries the CoinDetail under the key readExtras expects.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosParkTransaction;
import com.walletconnect.AppPreferences_;
import com.walletconnect.EosAccountDetailActivity;

import java.math.BigInteger;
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

public final class EosAccountDetailActivity_
  extends EosAccountDetailActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier; the setContentView overloads fire it so onViewChanged rebinds
     * fields.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-to-bean map behind getBean and putBean; a later putBean for the same class overwrites
     * the earlier bean.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object>();

    /**
     * Launch entry from a Context; targets this class so the extras handling and background
     * dispatch apply.
     */
    public static EosAccountDetailActivity_.EosAccountDetailIntentBuilder intentFor(Context context) {
        return new EosAccountDetailActivity_.EosAccountDetailIntentBuilder(context);
    }

    /**
     * Takes the context from fragment.getActivity(), so the fragment needs to be attached at this
     * point.
     */
    public static EosAccountDetailActivity_.EosAccountDetailIntentBuilder intentFor(androidx.fragment.app.Fragment supportFragment) {
        return new EosAccountDetailActivity_.EosAccountDetailIntentBuilder(supportFragment);
    }

    /**
     * The base showAccount always runs on the UI thread with the account, balance and price result as
     * given, so it may be called from a background task.
     */
    @Override
    public void showAccount(final AccountInfo info, final BigInteger balance, final PriceService.PriceResult result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountDetailActivity_.super.showAccount(info, balance, result);
            }
        }, 0L);
    }

    @Override
    public void stopRefreshing() {
        // Runs the base stopRefreshing on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountDetailActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    /**
     * Runs before super.onCreate so the listener joins this activity's notifier and coinDetail is set
     * before the base class starts.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Shared by init_ and setIntent; an Intent with no extras Bundle leaves coinDetail untouched.
     */
    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mTokenBalance")) {
                // The extra must be a CoinDetail or this cast throws. Without the key, coinDetail keeps its
                // current value.
                this.coinDetail = ((CoinDetail) extras_.getSerializable("mTokenBalance"));
            }
        }
    }

    /**
     * Runs the base showLoadFailed on the UI thread.
     */
    @Override
    public void showLoadFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountDetailActivity_.super.showLoadFailed();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean; null when the class was never put.
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public void loadMore() {
        // Runs the base loadMore in the background. A Throwable goes to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosAccountDetailActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives onViewChanged view lookup through the HasViews interface.
        return super.findViewById(id);
    }

    @Override
    public void onRefresh() {
        // Runs the base onRefresh in the background, with the same error handling as loadMore.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosAccountDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps only init_ and super.onCreate, so the base onCreate runs with
        // coinDetail already read from the extras but before any view is bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the notifier, which binds the views and then calls initViews
        // and initData.
        setContentView(R.layout.activity_eos_account_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the widget type the base field declares; a different widget type
        // under that id would throw ClassCastException here.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // looked up but not kept
        hasViews.internalFindViewById(R.id.tv_receiver);
        hasViews.internalFindViewById(R.id.tv_send);
        // Views not found stay null. Only accountView and the two local views get listeners, each only if
        // present.
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        accountView = ((FrameLayout) hasViews.internalFindViewById(R.id.v_account));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        View view_v_receive = hasViews.internalFindViewById(R.id.v_receive);
        View view_v_send = hasViews.internalFindViewById(R.id.v_send);
        if (accountView!= null) {
            accountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountDetailActivity_.this.onAccountClick();
                }
            });
        }
        // The receive and send views are held only in locals, used just to route taps to
        // onReceiveClick and onSendClick.
        if (view_v_receive!= null) {
            view_v_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountDetailActivity_.this.onReceiveClick();
                }
            });
        }
        if (view_v_send!= null) {
            view_v_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountDetailActivity_.this.onSendClick();
                }
            });
        }
        // initViews then initData run after every field is bound and every listener is attached.
        initViews();
        initData();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the view is set so onViewChanged runs against the new hierarchy; the
        // other two overloads do the same.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Stores the Intent first so readExtras re-reads coinDetail from it.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void showTransactions(final boolean firstPage, final boolean hasNext, final List<EosParkTransaction> transactions) {
        // firstPage, hasNext and the list reach the base showTransactions unchanged on the main
        // thread, so a background page load can call this directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountDetailActivity_.super.showTransactions(firstPage, hasNext, transactions);
            }
        }, 0L);
    }

    @Override
    public void loadAccount() {
        // Runs the base loadAccount in the background with the same error handling as loadMore.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosAccountDetailActivity_.super.loadAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder whose Intent targets EosAccountDetailActivity_; the fragment constructor sets
     * fragment_, which startForResult checks first.
     */
    public static class EosAccountDetailIntentBuilder extends ActivityIntentBuilder<EosAccountDetailActivity_.EosAccountDetailIntentBuilder> {

        public Fragment fragment_;
        public android.app.Fragment fragment1_;

        public EosAccountDetailIntentBuilder(Context context) {
            super(context, EosAccountDetailActivity_.class);
        }

        public EosAccountDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EosAccountDetailActivity_.class);
            fragment_ = fragment;
        }

        /**
         * The key must match the one readExtras looks for, otherwise coinDetail stays unset in the started
         * activity.
         */
        public EosAccountDetailActivity_.EosAccountDetailIntentBuilder withTokenBalance(CoinDetail tokenBalance) {
            return super.extra("mTokenBalance", tokenBalance);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment1_!= null) {
                    fragment1_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the launching context for follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
