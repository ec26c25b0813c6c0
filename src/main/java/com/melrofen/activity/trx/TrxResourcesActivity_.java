/*
 * Extends the TRX resources screen so that its work runs on the right thread, its views are bound
 * from the layout, and its launch extras are read into fields. onCreate makes this instance's
 * view-change notifier current, registers the activity as its listener and reads the extras, then
 * lets the parent create itself. The setContentView call that follows fires onViewChanged, which
 * looks up the views, wires click listeners to parent methods and then calls setupViews.
 * broadcastTransaction, freezeOrUnfreeze, loadChainParams, loadFeeEstimates and
 * requestWithdrawExpired run their parent bodies on BackgroundExecutor, while the view-updating
 * methods are forced onto the main thread. IntentBuilder writes the same extra keys that
 * readIntentExtras reads, so the two must stay in step.
 */
package com.melrofen.activity.trx;

import com.walletconnect.TrxResourcesActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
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
 * IntentBuilder targets this class rather than the parent, so launching through it is what brings
 * in the threading, view binding and extra parsing below.
 */
public final class TrxResourcesActivity_ extends TrxResourcesActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; onCreate makes it the current notifier while initViews registers the
     * listener, and each setContentView overload uses it to trigger onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry for the BeanHolder contract, keyed by class; it holds one bean per class, and
     * a later putBean for the same class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public TrxResourcesActivity_()
    {
    }

    /**
     * Starts building a launch intent from any Context; startForResult below then picks how to
     * start it.
     */
    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    /**
     * Building from a support Fragment lets startForResult deliver the result back to that
     * fragment instead of its activity.
     */
    public static IntentBuilder intent(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    /**
     * Runs inside onCreate before the parent's onCreate, while this instance's notifier is
     * current, so the registration attaches this activity to it and the extras are already in the
     * fields when the parent starts.
     */
    public final void initViews(Bundle savedInstanceState)
    {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Copies launch extras into the parent's fields, applying only keys that are present; an
     * intent carrying only isBp=true sets isBandwidth and leaves coinDetail and isFreeze at
     * whatever values they had.
     */
    public final void readIntentExtras()
    {
        android.os.Bundle extras_ = getIntent().getExtras();
        // An intent with no extras returns before touching any field.
        if(extras_ == null)
        {
            return;
        }
        if(extras_.containsKey("isBp"))
        {
            isBandwidth = extras_.getBoolean("isBp");
        }
        if(extras_.containsKey("coinDetail"))
        {
            // getSerializable returns a Serializable, so a value of another type under this key
            // makes the cast throw ClassCastException.
            coinDetail = (CoinDetail)extras_.getSerializable("coinDetail");
        }
        if(extras_.containsKey("isFreeze"))
        {
            isFreeze = extras_.getBoolean("isFreeze");
        }
    }

    /**
     * Queues the parent's broadcastTransaction on a BackgroundExecutor thread and returns at once
     * without waiting for it, so the caller gets no outcome from this call.
     */
    @Override
    public void broadcastTransaction(final Protocol$Transaction transaction)
    {
        // The task is queued with zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    TrxResourcesActivity_.super.broadcastTransaction(transaction);
                }
                catch(Throwable e)
                {
                    // A throwable from the parent body goes to the default uncaught exception
                    // handler rather than being swallowed, so a failure on the worker thread is
                    // handled like any uncaught one.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Same background pattern as broadcastTransaction: the parent's freezeOrUnfreeze runs off the
     * main thread, with ticks captured as final for the task.
     */
    @Override
    public void freezeOrUnfreeze(final Long ticks)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    TrxResourcesActivity_.super.freezeOrUnfreeze(ticks);
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Runs the parent's loadChainParams on a background thread; any view updates it makes should
     * go through the main-thread wrappers in this class, such as stopRefreshing or
     * updateResourceRatio.
     */
    @Override
    public void loadChainParams()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    TrxResourcesActivity_.super.loadChainParams();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Background wrapper for loadFeeEstimates, using the same queuing and failure routing as the
     * methods above.
     */
    @Override
    public void loadFeeEstimates()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    TrxResourcesActivity_.super.loadFeeEstimates();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Ensures the parent's onTransactionDone runs on the main thread, so it can be called from the
     * background tasks above.
     */
    @Override
    public void onTransactionDone(final boolean successed)
    {
        Runnable runnable_ = new Runnable() {

            public void run()
            {
                TrxResourcesActivity_.super.onTransactionDone(successed);
            }
        }
;
        // The current thread is compared with the main looper's thread. On the main thread the
        // body runs synchronously before this method returns; from any other thread it is posted
        // and runs later, so the caller cannot rely on it having finished.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable_.run();
        } else
        {
            // Posted with zero delay through UiThreadExecutor.
            UiThreadExecutor.runTask("", runnable_, 0L);
        }
    }

    /**
     * Background wrapper for requestWithdrawExpired, with failures routed like the others.
     */
    @Override
    public void requestWithdrawExpired()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    TrxResourcesActivity_.super.requestWithdrawExpired();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Each setContentView overload calls the parent first so the new views exist, then notifies
     * listeners; that notification runs onViewChanged and rebinds every view field.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * getIntent() now returns newIntent, so readIntentExtras updates isBandwidth, coinDetail and
     * isFreeze for the keys it carries and keeps the earlier values for the keys it lacks.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Returns null when no bean was stored for the class; the cast is unchecked and relies on
     * putBean having stored a value of the matching type.
     */
    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        return (T)beans_.get(beanClass);
    }

    /**
     * Main-thread wrapper for stopRefreshing, using the same dispatch rule as onTransactionDone.
     */
    @Override
    public void stopRefreshing()
    {
        Runnable runnable_ = new Runnable() {

            public void run()
            {
                TrxResourcesActivity_.super.stopRefreshing();
            }
        }
;
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable_.run();
        } else
        {
            UiThreadExecutor.runTask("", runnable_, 0L);
        }
    }

    /**
     * Main-thread wrapper for updateAvailableBalance; called from a worker thread, it returns
     * before the balance view changes.
     */
    @Override
    public void updateAvailableBalance()
    {
        Runnable runnable_ = new Runnable() {

            public void run()
            {
                TrxResourcesActivity_.super.updateAvailableBalance();
            }
        }
;
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable_.run();
        } else
        {
            UiThreadExecutor.runTask("", runnable_, 0L);
        }
    }

    /**
     * Main-thread wrapper for updateFreezeDescription, with the same synchronous-or-posted rule.
     */
    @Override
    public void updateFreezeDescription()
    {
        Runnable runnable_ = new Runnable() {

            public void run()
            {
                TrxResourcesActivity_.super.updateFreezeDescription();
            }
        }
;
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable_.run();
        } else
        {
            UiThreadExecutor.runTask("", runnable_, 0L);
        }
    }

    /**
     * accountResource is captured as final, so the posted runnable passes the same message to the
     * parent even when it runs later.
     */
    @Override
    public void updateResourceRatio(final GrpcAPI$AccountResourceMessage accountResource)
    {
        Runnable runnable_ = new Runnable() {

            public void run()
            {
                TrxResourcesActivity_.super.updateResourceRatio(accountResource);
            }
        }
;
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable_.run();
        } else
        {
            UiThreadExecutor.runTask("", runnable_, 0L);
        }
    }

    /**
     * Both arguments are captured for the deferred call; off the main thread the parent receives
     * them only once the posted runnable runs.
     */
    @Override
    public void updateResourcesAndAccount(final GrpcAPI$AccountResourceMessage accountResource, final Protocol$Account account)
    {
        Runnable runnable_ = new Runnable() {

            public void run()
            {
                TrxResourcesActivity_.super.updateResourcesAndAccount(accountResource, account);
            }
        }
;
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            runnable_.run();
        } else
        {
            UiThreadExecutor.runTask("", runnable_, 0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration in initViews goes to whichever notifier is current, so this swap must come
        // first; the previous notifier is kept for restoring.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initViews(savedInstanceState);
        // View fields are bound only when setContentView fires onViewChanged, so they are still
        // unset during the parent's onCreate unless it sets content itself.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so registrations made elsewhere are not
        // captured by this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        // Setting the layout here fires notifyViewChanged and thus onViewChanged, which binds the
        // views and ends with setupViews.
        setContentView(R.layout.activity_trx_resources);
    }

    /**
     * Returns null when the id is not in the current layout; a view of the wrong type fails with
     * ClassCastException at the caller's cast in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return (T)findViewById(id);
    }

    /**
     * Binds view fields from activity_trx_resources and attaches click handlers; it runs after
     * each setContentView, so a second call rebinds the fields and replaces the listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        refreshLayout = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.refresher);
        bandwidthProgress = (ProgressBar)hasViews.internalFindViewById(R.id.pb_bandwidth);
        energyProgress = (ProgressBar)hasViews.internalFindViewById(R.id.pb_energy);
        addressPlaceholder = (TextView)hasViews.internalFindViewById(R.id.tv_title);
        addressText = (TextView)hasViews.internalFindViewById(R.id.tv_address);
        frozenBandwidthText = (TextView)hasViews.internalFindViewById(R.id.tv_frozen_bandwidth);
        frozenEnergyText = (TextView)hasViews.internalFindViewById(R.id.tv_frozen_energy);
        netRemainingText = (TextView)hasViews.internalFindViewById(R.id.tv_bandwidth_surplus);
        netLimitText = (TextView)hasViews.internalFindViewById(R.id.tv_bandwidth_limit);
        energyRemainingText = (TextView)hasViews.internalFindViewById(R.id.tv_energy_surplus);
        energyLimitText = (TextView)hasViews.internalFindViewById(R.id.tv_energy_limit);
        freezeTab = (TextView)hasViews.internalFindViewById(R.id.tv_freeze);
        unfreezeTab = (TextView)hasViews.internalFindViewById(R.id.tv_unfreeze);
        availableBalanceText = (TextView)hasViews.internalFindViewById(R.id.tv_balance);
        freezeDesText = (TextView)hasViews.internalFindViewById(R.id.tv_des);
        addressContainer = (FrameLayout)hasViews.internalFindViewById(R.id.v_account);
        hintIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_question);
        infoLabel = (TextView)hasViews.internalFindViewById(R.id.tv_stake_v1_title);
        stakeTotalText = (TextView)hasViews.internalFindViewById(R.id.tv_stake_v1);
        unfrozenTotalText = (TextView)hasViews.internalFindViewById(R.id.tv_unstaking);
        bandwidthTab = (TextView)hasViews.internalFindViewById(R.id.tv_bp);
        energyTab = (TextView)hasViews.internalFindViewById(R.id.tv_energy);
        resourceTypeText = (TextView)hasViews.internalFindViewById(R.id.tv_et_res);
        transferCountText = (TextView)hasViews.internalFindViewById(R.id.tv_can_transfer_count);
        freezeInfoText = (TextView)hasViews.internalFindViewById(R.id.tv_equivalence);
        actionButton = (TextView)hasViews.internalFindViewById(R.id.tv_confirm);
        frozenLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_stake_v1);
        amountHintLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_res);
        unfrozenLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_unstaking);
        extraLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_delegate);
        amountInput = (EditText)hasViews.internalFindViewById(R.id.et_trx);
        EditText feeAmountInput = (EditText)hasViews.internalFindViewById(R.id.et_res);
        amountView = (CurrencyAmountView)hasViews.internalFindViewById(R.id.cav_trx);
        feeAmountView = (CurrencyAmountView)hasViews.internalFindViewById(R.id.cav_res);
        testModeLabel = (TextView)hasViews.internalFindViewById(R.id.tv_batch_delegate);
        // These four views are kept only as locals, used just to attach click listeners.
        View view_delegateTitle_ = hasViews.internalFindViewById(R.id.tv_delegate_title);
        View view_voteLayout_ = hasViews.internalFindViewById(R.id.rl_vote);
        View view_voteTitle_ = hasViews.internalFindViewById(R.id.tv_vote_title);
        View view_allLayout_ = hasViews.internalFindViewById(R.id.fl_all);
        // Each listener is attached only when its view exists, so a layout lacking an id skips
        // that handler instead of throwing.
        if(testModeLabel != null)
        {
            testModeLabel.setOnClickListener(new android.view.View.OnClickListener() {

                // _target is set in the instance initializer to the enclosing activity, so each
                // click calls the named method on this activity; every listener below uses the
                // same pattern.
                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openBatchDelegate();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(hintIcon != null)
        {
            hintIcon.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openHelp();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // Clicks on extraLayout call onUnfreezeTabClick, a separate handler from
        // selectUnfreezeTab, which unfreezeTab uses below.
        if(extraLayout != null)
        {
            extraLayout.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.onUnfreezeTabClick();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(view_delegateTitle_ != null)
        {
            view_delegateTitle_.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.showDelegateInfo();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // The bandwidth and energy tabs call selectBandwidth and selectEnergy.
        if(bandwidthTab != null)
        {
            bandwidthTab.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.selectBandwidth();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(energyTab != null)
        {
            energyTab.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.selectEnergy();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // The freeze and unfreeze tabs call selectFreezeTab and selectUnfreezeTab.
        if(freezeTab != null)
        {
            freezeTab.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.selectFreezeTab();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(unfreezeTab != null)
        {
            unfreezeTab.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.selectUnfreezeTab();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(addressContainer != null)
        {
            addressContainer.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openAddressManager();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // Tapping frozenBandwidthText calls onFreezeButtonClick, and frozenEnergyText below calls
        // onUnfreezeButtonClick.
        if(frozenBandwidthText != null)
        {
            frozenBandwidthText.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.onFreezeButtonClick();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(frozenEnergyText != null)
        {
            frozenEnergyText.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.onUnfreezeButtonClick();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // Both progress bars take clicks: the bandwidth bar calls openFreezeDetail and the energy
        // bar calls openUnfreezeDetail.
        if(bandwidthProgress != null)
        {
            bandwidthProgress.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openFreezeDetail();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(energyProgress != null)
        {
            energyProgress.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openUnfreezeDetail();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(infoLabel != null)
        {
            infoLabel.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.showStakeV1Info();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // frozenLayout opens openReclaimList, and unfrozenLayout below opens openPendingWithdraw.
        if(frozenLayout != null)
        {
            frozenLayout.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openReclaimList();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(unfrozenLayout != null)
        {
            unfrozenLayout.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openPendingWithdraw();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(view_voteLayout_ != null)
        {
            view_voteLayout_.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.openVote();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        if(view_voteTitle_ != null)
        {
            view_voteTitle_.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.showVoteInfo();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // The fl_all view fills the amount through fillMaxAmount.
        if(view_allLayout_ != null)
        {
            view_allLayout_.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.fillMaxAmount();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // actionButton submits through submitAmount.
        if(actionButton != null)
        {
            actionButton.setOnClickListener(new android.view.View.OnClickListener() {

                private TrxResourcesActivity_ _target;

                public void onClick(View v)
                {
                    _target.submitAmount();
                }

            
            {
                _target = TrxResourcesActivity_.this;
            }
            }
);
        }
        // Runs after every field is bound and every listener attached, so setupViews can read any
        // view field, though views missing from the layout are still null.
        setupViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // Replaces any bean already stored for the same class.
        beans_.put(beanClass, bean);
    }

    /**
     * Builds the launch intent for this screen and chooses how to start it for a result.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Set by the Fragment constructor; when present, startForResult routes through this
         * fragment so its onActivityResult receives the result.
         */
        public Fragment supportFragment;
        public android.app.Fragment platformFragment;

        public IntentBuilder(Context context)
        {
            super(context, com.melrofen.activity.trx.TrxResourcesActivity_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            // Uses the fragment's host activity as the context; getActivity() is null for a
            // fragment that is not attached.
            super(fragment.getActivity(), com.melrofen.activity.trx.TrxResourcesActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Keys written here must match those readIntentExtras checks: coinDetail, isBp and
         * isFreeze.
         */
        public IntentBuilder withCoinDetail(CoinDetail coinDetail)
        {
            return super.extra("coinDetail", coinDetail);
        }

        /**
         * On the launched screen, readIntentExtras copies isBp into the isBandwidth field.
         */
        public IntentBuilder withBp(boolean bp)
        {
            return super.extra("isBp", bp);
        }

        /**
         * On the launched screen, readIntentExtras copies isFreeze into the isFreeze field.
         */
        public IntentBuilder withFreeze(boolean isFreeze)
        {
            return super.extra("isFreeze", isFreeze);
        }

        /**
         * Chooses the starter in order: support fragment, platform fragment, Activity context,
         * then plain context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            if(supportFragment != null)
            {
                // This branch passes no options, so lastOptions set on the builder go unused here.
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if(platformFragment != null)
            {
                platformFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if((context instanceof Activity))
            {
                // Starts the activity through ActivityCompat and passes the last options set on
                // the builder.
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped and the activity is just started with the options.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
