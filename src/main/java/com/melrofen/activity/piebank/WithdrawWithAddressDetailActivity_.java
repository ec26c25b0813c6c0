/*
 * Keeps a detail screen for one CoinAssetsInOutRecord, set up by onCreate in a fixed order. First
 * the activity's own notifier is installed, so initialize registers this activity on it and loads
 * the extra before the base onCreate runs. After that notifier is swapped back, setContentView
 * fires onViewChanged to bind views and wire clicks. A later setIntent reloads the extra into the
 * same field.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsInOutRecord;
import com.walletconnect.WithdrawWithAddressDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of WithdrawWithAddressDetailActivity that binds the detail views, reads the "coinAssetsFlow" extra and routes refreshData to
 * the main thread. Start it through intentBuilder so the extra key matches what loadIntentExtras_
 * reads.
 */
public final class WithdrawWithAddressDetailActivity_ extends WithdrawWithAddressDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds the listeners that setContentView notifies. initialize can register this activity here
     * only while onCreate has it installed as the current notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-to-instance store behind getBean and putBean. A second putBean for the same class
     * replaces the earlier instance.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Each call returns a new builder aimed at this subclass, so the subclass's onCreate and extra
     * loading run when it starts.
     */
    public static WithdrawWithAddressDetailIntentBuilder intentBuilder(Context context) {
        return new WithdrawWithAddressDetailIntentBuilder(context);
    }

    // Runs the base implementation on the main thread.
    @Override
    public void refreshData() {
        // On the main thread the base refreshData runs at once, before this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superRefreshData(this);
            return;
        }
        // From any other thread it is posted with no delay, so the caller returns before the base
        // refreshData has run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WithdrawWithAddressDetailActivity_.superRefreshDataFromUiTask(WithdrawWithAddressDetailActivity_.this);
            }
        }, 0L);
    }

    /**
     * Runs before the base onCreate, so coinAssetsFlow is already loaded when the base class's
     * onCreate runs.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadIntentExtras_();
    }

    /**
     * If there are no extras, or the key is absent, coinAssetsFlow keeps its current value. A
     * stored value of another type makes the cast throw ClassCastException.
     */
    public final void loadIntentExtras_() {
        Intent intent_ = this.getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinAssetsFlow")) {
                this.coinAssetsFlow = (CoinAssetsInOutRecord) extras_.getSerializable("coinAssetsFlow");
            }

        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the map entry; a class never passed to putBean yields null.
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id not in the current layout, which is why onViewChanged checks each
        // view before wiring it.
        return this.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is restored right after
        // the base onCreate. Registrations made outside this window do not land on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. The override below fires onViewChanged, which binds the
        // view fields and then calls initViews.
        this.setContentView(R.layout.activity_withdraw_with_address_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the layout is attached, so lookups find the new views. Each call
        // binds the fields again, sets the listeners again and calls initViews again.
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // getIntent now returns newIntent, so the reload reads its extras. Keys missing from it
        // leave the field unchanged.
        super.setIntent(newIntent);
        this.loadIntentExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is looked up again, so a view missing from the layout leaves its field null.
        // Both copyView and toAddressEdit lead to copyAddressClicked, and txHashView leads to
        // copyTxHashClicked.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.amountView = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        this.amountSymbolView = (TextView) hasViews.internalFindViewById(R.id.tv_amount_symbol);
        this.feeView = (TextView) hasViews.internalFindViewById(R.id.tv_fee);
        this.txHashView = (TextView) hasViews.internalFindViewById(R.id.tv_tx_hash);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.copyView = (TextView) hasViews.internalFindViewById(R.id.tv_copy);
        this.toAddressEdit = (EditText) hasViews.internalFindViewById(R.id.et_to_address);
        ScrollView scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scroll_view);
        if (this.copyView != null) {
            this.copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawWithAddressDetailActivity_.this.copyAddressClicked();
                }
            });
        }

        if (this.toAddressEdit != null) {
            this.toAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawWithAddressDetailActivity_.this.copyAddressClicked();
                }
            });
        }

        if (this.txHashView != null) {
            this.txHashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawWithAddressDetailActivity_.this.copyTxHashClicked();
                }
            });
        }

        // Runs last, so initViews sees every bound field and the click handlers are already in
        // place.
        this.initViews();
    }

    private void callSuperRefreshData() {
        // Reaches the base refreshData directly. Calling this.refreshData from the posted task would enter the
        // override again.
        super.refreshData();
    }

    /**
     * Used on the main-thread path; the instance call lets the static helper reach the private
     * method that calls super.
     */
    public static void superRefreshData(WithdrawWithAddressDetailActivity_ activity) {
        activity.callSuperRefreshData();
    }

    /**
     * Same effect as superRefreshData, reached from the posted Runnable instead.
     */
    public static void superRefreshDataFromUiTask(WithdrawWithAddressDetailActivity_ activity) {
        activity.callSuperRefreshData();
    }

    /**
     * A caller may set one of the two public fragment fields so that startForResult starts from
     * that fragment and the result comes back to it.
     */
    public static class WithdrawWithAddressDetailIntentBuilder extends ActivityIntentBuilder<WithdrawWithAddressDetailActivity_.WithdrawWithAddressDetailIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public WithdrawWithAddressDetailIntentBuilder(Context context) {
            super(context, WithdrawWithAddressDetailActivity_.class);
        }

        /**
         * Stores the record as a Serializable extra under the same key loadIntentExtras_ reads,
         * and returns the builder for chaining.
         */
        public WithdrawWithAddressDetailActivity_.WithdrawWithAddressDetailIntentBuilder coinAssetsFlow(CoinAssetsInOutRecord coinAssetsFlow) {
            return super.extra("coinAssetsFlow", coinAssetsFlow);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: the androidx fragment (lastOptions not passed), then the framework
            // fragment, then an Activity context. A plain Context can only call startActivity, so
            // requestCode is dropped and no result returns.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // Wraps the starting context for follow-up calls after the launch.
            return new PostActivityStarter(this.context);
        }
    }
}
