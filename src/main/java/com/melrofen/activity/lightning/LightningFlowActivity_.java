/*
 * Reads a CoinDetail extra, inflates activity_lightning_flow, binds the toolbar, refresher, list
 * and balance header plus two clickable areas, then calls initViews and startLoading. onCreate
 * swaps in this instance's notifier, registers the activity and reads extras, runs the superclass
 * onCreate, restores the previous notifier and then sets the content view, whose notification
 * triggers onViewChanged. Load methods are sent to a background executor and display methods to
 * the main thread, so the background bodies can call showBalance, showFlows or startRefresh
 * without switching threads themselves. The intent builder here is created only from a support
 * Fragment.
 */
package com.melrofen.activity.lightning;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.lightning.LightningFlow;
import com.walletconnect.BalanceView;
import com.walletconnect.LightningFlowActivity;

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

/**
 * Wraps LightningFlowActivity: reads "mCoinDetail", inflates activity_lightning_flow, and binds views. Some
 * superclass methods are rerouted to a background thread or the main thread.
 */
public final class LightningFlowActivity_
    extends LightningFlowActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; it calls onViewChanged on this activity after init_
     * has registered it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; one value per class, later puts overwrite.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Relies on onCreate having made onViewChangedNotifier_ current, otherwise the registration
     * would attach this activity to a different notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras_();
    }

    /**
     * Reads only "mCoinDetail" into coinDetail; a missing key or null extras leaves coinDetail as
     * it was.
     */
    public final void initExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mCoinDetail")) {
                this.coinDetail = ((CoinDetail) extras_.getSerializable("mCoinDetail"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass_) {
        // Returns null for a class never put; the cast is unchecked, so a mismatched value fails
        // at the caller.
        return ((T) beans_.get(beanClass_));
    }

    @Override
    public <T> void putBean(Class<T> beanClass_, T bean) {
        beans_.put(beanClass_, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the previous notifier so it can be restored once this activity's registration is
        // done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The superclass onCreate sees coinDetail but no bound views yet.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation here triggers onViewChanged, which in turn reaches initViews and startLoading.
        setContentView(R.layout.activity_lightning_flow);
    }

    /**
     * Notifies after the superclass installs the layout, so each call to any overload rebinds all
     * fields and listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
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
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a missing id yields null and a wrong view class fails at the explicit
        // cast in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout leave their fields null; only the two click targets below are
        // null-checked here.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        headerView = ((BalanceView) hasViews.internalFindViewById(R.id.v_header));
        // v_receive and v_send are needed only for their listeners: v_receive calls onReceiveClick
        // and v_send calls onSendClick.
        View view_v_receive = hasViews.internalFindViewById(R.id.v_receive);
        View view_v_send = hasViews.internalFindViewById(R.id.v_send);
        {
            if (view_v_receive!= null) {
                view_v_receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LightningFlowActivity_.this.onReceiveClick();
                    }
                });
            }
            if (view_v_send!= null) {
                view_v_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LightningFlowActivity_.this.onSendClick();
                    }
                });
            }
        }
        // initViews then startLoading, in this order, only after every view field is assigned.
        initViews();
        // Reached from setContentView inside onCreate, so loading starts during onCreate on the
        // main thread.
        startLoading();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Picks up "mCoinDetail" from the new intent; if absent, the earlier coinDetail is kept.
        initExtras_();
    }

    /**
     * The builder's context is fragment.getActivity(), which is null while the fragment is not
     * attached to an activity.
     */
    public static LightningFlowActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LightningFlowActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LightningFlowActivity_.IntentBuilder_ >
    {

        /**
         * Only fragment_ is set by the constructor; because it is never null there, startForResult
         * takes the fragment_ branch unless a caller clears that public field.
         */
        public android.app.Fragment fragment;
        public Fragment fragment_;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LightningFlowActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The result goes to that fragment's onActivityResult; lastOptions are not passed in
            // this branch.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public LightningFlowActivity_.IntentBuilder_ coinDetail(CoinDetail coinDetail) {
            // initExtras_ reads this back from the "mCoinDetail" key and casts it to CoinDetail.
            return super.extra("mCoinDetail", coinDetail);
        }

    }

    /**
     * loadPrice, loadMore, onRefresh and loadBalance return at once and run the superclass body later on a background executor. A
     * Throwable from that body goes to the default uncaught-exception handler on the worker thread
     * instead of reaching the caller.
     */
    @Override
    public void loadPrice(final BigInteger amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Runs on a worker thread, so the superclass body must not touch views
                    // directly; it can go through showBalance, showFlows or startRefresh for that.
                    LightningFlowActivity_.super.loadPrice(amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showBalance(final BigInteger amount, final double usdToBtcAmount) {
        // showBalance, showFlows and startRefresh post the superclass body to the main thread, so they may be called from any
        // thread. Arguments are captured as-is.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Runs as a posted task, so showBalance returns without waiting for the body; a
                // Throwable here is not caught and surfaces on the main thread.
                LightningFlowActivity_.super.showBalance(amount, usdToBtcAmount);
            }

        }, 0L);
    }

    @Override
    public void showFlows(final boolean hasNext, final List<LightningFlow> flowList) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // hasNext and flowList reach the superclass together in one task, so the list and
                // its paging flag are applied as a pair.
                LightningFlowActivity_.super.showFlows(hasNext, flowList);
            }

        }, 0L);
    }

    @Override
    public void loadMore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // loadMore returns before this body runs, so a caller sees none of its effects
                    // on return.
                    LightningFlowActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void startRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Like the other main-thread methods, exceptions from this body are not caught
                // here.
                LightningFlowActivity_.super.startRefresh();
            }

        }, 0L);
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Refresh work runs off the main thread; the call from the refresher returns
                    // at once.
                    LightningFlowActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Each call queues its own task; the arguments-free body runs later on a
                    // worker thread.
                    LightningFlowActivity_.super.loadBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
