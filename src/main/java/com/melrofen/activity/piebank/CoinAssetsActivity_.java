/*
 * Hosts the coin assets screen on top of CoinAssetsActivity: it reads the coin code and flags from
 * the launch intent, inflates activity_coin_assets, binds its views into the superclass fields and
 * routes each click to a superclass handler. During onCreate it swaps in its own
 * OnViewChangedNotifier so that registering itself as listener lands there. The later
 * setContentView fires onViewChanged, which binds every view and then calls initPage and
 * initRefresh. Loading methods and onRefresh are pushed onto BackgroundExecutor, while methods
 * that touch views are run on the main thread through UiThreadExecutor. The nested IntentBuilder
 * writes the same extra keys that readExtras reads back.
 */
package com.melrofen.activity.piebank;

import com.walletconnect.CoinAssetsActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.eth2.Eth2Notice;
import com.joanzapata.iconify.widget.IconTextView;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that adds view lookup (HasViews), view binding (OnViewChangedListener) and a
 * per-activity bean map (BeanHolder) around the screen logic in CoinAssetsActivity.
 */
public final class CoinAssetsActivity_
    extends CoinAssetsActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Owned by this activity. It receives this activity as listener in injectDependencies and is
     * told about every new content view, which drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, so it holds at most one bean per class.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Starting point for launching this screen from any context; chain coinCode, isEx and the
     * other extras before starting.
     */
    public static CoinAssetsActivity_.IntentBuilder intentBuilder(Context context) {
        return new CoinAssetsActivity_.IntentBuilder(context);
    }

    /**
     * Variant for a support fragment, so a result started through startForResult comes back to
     * that fragment.
     */
    public static CoinAssetsActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
        return new CoinAssetsActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class. The cast is unchecked, so a wrong
        // type only fails where the caller uses the value.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registerOnViewChangedListener
        // call inside injectDependencies attaches this activity to onViewChangedNotifier_ rather
        // than to whatever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so coinCode and offline are already set when the
        // superclass runs.
        injectDependencies(savedInstanceState);
        // View fields are still null here, because the layout is only set two steps later.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that later registrations elsewhere are not routed into
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers notifyViewChanged, which calls onViewChanged; that is where views, click
        // listeners, initPage and initRefresh are set up.
        setContentView(R.layout.activity_coin_assets);
    }

    /**
     * Each setContentView overload notifies only after super has installed the views, so lookups
     * in onViewChanged find them. Calling any overload again rebinds every field, sets fresh
     * listeners and reruns initPage and initRefresh.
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

    /**
     * Keeps coinCode and offline in step with a replaced intent. Keys missing from the new intent
     * leave the old values in place, because readExtras only writes keys it finds.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        CoinAssetsActivity_ .this.readExtras();
    }

    /**
     * Binds views by resource id and wires clicks. Field and handler are paired by id, not by
     * field name: for example, the view with id itv_available_amount goes into balanceView, and
     * its click calls onSpendableClick.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        balanceView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_available_amount));
        spendableView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_bank_avbl));
        depositView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_ex_avbl));
        withdrawView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_ex_freeze));
        frozenView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_withdraw_amount));
        totalView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_multisig_amount));
        channelView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_recharge_amount));
        stakedView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_pending_withdraw_miner_fee));
        lockedView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_spent_pending_deposit_amount));
        changeView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_lightning_available));
        lightningView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_pure_trade_freeze));
        feeView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_eth2_earnings));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_code));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_total_assets));
        lightningDescriptionView = ((TextView) hasViews.internalFindViewById(R.id.tv_lightning_des));
        promptView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        pendingView = ((TextView) hasViews.internalFindViewById(R.id.tv_transfer));
        actionView = ((TextView) hasViews.internalFindViewById(R.id.tv_withdraw));
        hintView = ((TextView) hasViews.internalFindViewById(R.id.tv_exchange));
        actionLabelView = ((TextView) hasViews.internalFindViewById(R.id.tv_recharge));
        noticeView = ((TextView) hasViews.internalFindViewById(R.id.tv_notice));
        lockedRow = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pending_withdraw_miner_fee));
        changeRow = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_spent_pending_deposit_amount));
        changeHintRow = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_lightning));
        lightningRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_ex_available));
        // Looked up into locals only, so these two rows get no field and no listener here.
        LinearLayout otcRow = (LinearLayout) hasViews.internalFindViewById(R.id.v_otc_balance);
        LinearLayout pureTradeFreezeBalanceRow = (LinearLayout) hasViews.internalFindViewById(R.id.v_pure_trade_freeze_balance);
        depositRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_ex_freeze_balance));
        frozenRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_unstaking));
        emptyRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_ex_available_line));
        depositHintRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_ex_freeze_balance_line));
        feeRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_detail));
        eth2NoticeRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_notice));
        feeHintRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_deposit_withdrawal));
        emptyStateRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_eth2_earnings));
        actionsRow = ((RelativeLayout) hasViews.internalFindViewById(R.id.v_bottom));
        topFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_financial_plan));
        transferContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_recharge));
        coinIconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        // Kept as plain View because only its click matters, not its type.
        View noticeClearView = hasViews.internalFindViewById(R.id.iv_notice_clear);
        View flowView = hasViews.internalFindViewById(R.id.tv_flow);
        View queueUnstakingView = hasViews.internalFindViewById(R.id.tv_queue_unstaking);
        // Each listener is guarded because internalFindViewById returns null for an id the layout
        // does not contain, and the screen should still bind the rest.
        if (eth2NoticeRow!= null) {
            eth2NoticeRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openEth2NoticeLink();
                }

            }
            );
        }
        if (noticeClearView!= null) {
            noticeClearView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.dismissEth2Notice();
                }

            }
            );
        }
        if (addressView!= null) {
            addressView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onAddressClick();
                }

            }
            );
        }
        if (balanceView!= null) {
            balanceView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onSpendableClick();
                }

            }
            );
        }
        if (totalView!= null) {
            totalView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onChannelClick();
                }

            }
            );
        }
        if (spendableView!= null) {
            spendableView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onDepositClick();
                }

            }
            );
        }
        if (depositView!= null) {
            depositView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onWithdrawClick();
                }

            }
            );
        }
        if (withdrawView!= null) {
            withdrawView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onFrozenClick();
                }

            }
            );
        }
        if (channelView!= null) {
            channelView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onStakedClick();
                }

            }
            );
        }
        if (frozenView!= null) {
            frozenView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onTotalClick();
                }

            }
            );
        }
        if (stakedView!= null) {
            stakedView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onLockedClick();
                }

            }
            );
        }
        if (lockedView!= null) {
            lockedView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onChangeClick();
                }

            }
            );
        }
        if (changeView!= null) {
            changeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onLightningClick();
                }

            }
            );
        }
        if (lightningView!= null) {
            lightningView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.onFeeClick();
                }

            }
            );
        }
        // Whole containers can be click targets too: a tap anywhere in fl_financial_plan opens the
        // financial plan.
        if (topFrame!= null) {
            topFrame.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openFinancialPlan();
                }

            }
            );
        }
        if (pendingView!= null) {
            pendingView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openTransfer();
                }

            }
            );
        }
        if (actionView!= null) {
            actionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openWithdraw();
                }

            }
            );
        }
        // A tap on the fl_recharge container goes through checkProhibitAndRecharge rather than
        // straight to a recharge screen.
        if (transferContainer!= null) {
            transferContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.checkProhibitAndRecharge();
                }

            }
            );
        }
        if (hintView!= null) {
            hintView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openWealthList();
                }

            }
            );
        }
        if (flowView!= null) {
            flowView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openFlowRecords();
                }

            }
            );
        }
        if (feeRow!= null) {
            feeRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openIoFlow();
                }

            }
            );
        }
        if (queueUnstakingView!= null) {
            queueUnstakingView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openUnstaking();
                }

            }
            );
        }
        if (emptyStateRow!= null) {
            emptyStateRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsActivity_.this.openEarnings();
                }

            }
            );
        }
        // Runs only after every field and listener above is bound, so initPage and initRefresh can
        // use the views safely.
        initPage();
        initRefresh();
    }

    /**
     * Plain findViewById with an unchecked cast. A layout view of another type fails with
     * ClassCastException at the assignment in onViewChanged, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Called from injectDependencies and setIntent. A null extras bundle leaves every field at its
     * current value, and each key is copied only when present.
     */
    public final void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("isEx")) {
                // The extra key isEx fills the field offline.
                offline = extras_.getBoolean("isEx");
            }
            if (extras_.containsKey("isShowFinancialPlan")) {
                // the value is read but not stored
                extras_.getBoolean("isShowFinancialPlan");
            }
        }
    }

    /**
     * Must run while onCreate has this activity's notifier installed, because the listener
     * registration goes to whichever notifier is current.
     */
    public final void injectDependencies(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        CoinAssetsActivity_ .this.readExtras();
    }

    /**
     * Runs at once when already on the main thread, so callers there see the update complete
     * before the call returns. From any other thread it is posted and runs later.
     */
    @Override
    public void onBalanceLoaded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBalanceLoaded();
            return;
        }
        // Posted to the main looper with no delay. The anonymous class calls super to reach the
        // CoinAssetsActivity version and avoid looping back into this override.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinAssetsActivity_ .super.onBalanceLoaded();
            }

        }
        , 0);
    }

    /**
     * Returns at once; the superclass loading runs on a BackgroundExecutor thread. The semaphore
     * is passed through unchanged, so whatever signalling it does happens in the superclass on
     * that thread.
     */
    @Override
    public void loadBalance(final Semaphore finishSemaphore) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CoinAssetsActivity_ .super.loadBalance(finishSemaphore);
                } catch (Throwable e) {
                    // A failure inside the background task goes to the process default handler
                    // instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Same background pattern as loadBalance, with the semaphore passed to the superclass staking
     * load.
     */
    @Override
    public void loadStakingBalance(final Semaphore finishSemaphore) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CoinAssetsActivity_ .super.loadStakingBalance(finishSemaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Same background pattern, for loading the notice that setEth2Notice later shows.
     */
    @Override
    public void loadEth2Notice(final Semaphore finishSemaphore) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CoinAssetsActivity_ .super.loadEth2Notice(finishSemaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Unlike onBalanceLoaded, this is always posted, even from the main thread, so the amount
     * shows only after the current main-thread work has finished.
     */
    @Override
    public void setStakingAmount(final String amount) {
        // amount is captured as a final local, so the posted task shows the value passed in at
        // call time.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinAssetsActivity_ .super.setStakingAmount(amount);
            }

        }
        , 0);
    }

    /**
     * Always posted to the main thread. The notice object itself is captured, so changes made to
     * it before the task runs are what gets shown.
     */
    @Override
    public void setEth2Notice(final Eth2Notice notice) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinAssetsActivity_ .super.setEth2Notice(notice);
            }

        }
        , 0);
    }

    /**
     * Posted to the main thread so it can be called from background loading code.
     */
    @Override
    public void openQueueOrders() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinAssetsActivity_ .super.openQueueOrders();
            }

        }
        , 0);
    }

    /**
     * The plus flag is captured at call time and passed unchanged to the superclass on the main
     * thread.
     */
    @Override
    public void openQuickOrders(final boolean plus) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinAssetsActivity_ .super.openQuickOrders(plus);
            }

        }
        , 0);
    }

    /**
     * Same direct-or-posted choice as onBalanceLoaded, so a refresh started on the main thread
     * takes effect at once.
     */
    @Override
    public void startRefresh() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startRefresh();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinAssetsActivity_ .super.startRefresh();
            }

        }
        , 0);
    }

    /**
     * Runs the superclass refresh on a background thread. Overridden methods it calls still go
     * through this class, so setStakingAmount or setEth2Notice called from there are moved back to
     * the main thread.
     */
    @Override
    public void onRefresh() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CoinAssetsActivity_ .super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Builds the launch intent for this activity. The chained extras use the keys that readExtras
     * expects.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<CoinAssetsActivity_.IntentBuilder> {

        /**
         * Platform fragment used by startForResult when no support fragment is set.
         */
        public android.app.Fragment fragment_;
        /**
         * Set only by the fragment constructor, and it takes priority in startForResult.
         */
        public Fragment supportFragment_;

        public IntentBuilder(Context context) {
            super(context, CoinAssetsActivity_.class);
        }

        /**
         * The fragment's current activity becomes the builder's context, and the fragment is kept
         * so the result is delivered to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CoinAssetsActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * Picks the launcher in priority order: support fragment, then platform fragment with the
         * last options, then an Activity context through ActivityCompat.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context so transition settings can be applied after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Read back by readExtras into the coinCode field.
         */
        public CoinAssetsActivity_.IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * Read back by readExtras into the field offline, not into a field called isEx.
         */
        public CoinAssetsActivity_.IntentBuilder isEx(boolean isEx) {
            return super.extra("isEx", isEx);
        }

        /**
         * Written under the key isShowFinancialPlan for the receiving activity.
         */
        public CoinAssetsActivity_.IntentBuilder isShowFinancialPlan(boolean isShowFinancialPlan) {
            return super.extra("isShowFinancialPlan", isShowFinancialPlan);
        }

    }

}
