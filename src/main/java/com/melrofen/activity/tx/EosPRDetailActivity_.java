/*
 * Wraps the pledge and redeem detail screen so that its views are bound, the launch extras are
 * read and the display methods run on the main thread. onCreate registers the activity on its own
 * view-change notifier and reads the serialized action trace, action, block time and owner account
 * name extras before super.onCreate, then restores the previous notifier. Setting the layout fires
 * onViewChanged, which looks up the views, attaches share and hash click handlers and calls
 * initViews. showPledge and showRedeem are queued to the main thread, so callers on any thread can
 * invoke them.
 */
package com.melrofen.activity.tx;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.EosAction;
import com.melrofen.model.EosActionTrace;
import com.walletconnect.EosPRDetailActivity;

import java.util.Date;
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
 * Each override adds view binding, extra parsing or a main-thread hop around the superclass
 * behaviour.
 */
public final class EosPRDetailActivity_ extends EosPRDetailActivity implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Notifier owned by this instance; onCreate makes it current only long enough to register this
     * activity.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class through putBean and read back by getBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Callers build the launch intent here, then start the screen with the builder.
     */
    public static EosPRDetailIntentBuilder createIntentBuilder(Context context) {
        return new EosPRDetailIntentBuilder(context);
    }

    /**
     * Queues the superclass call on the main thread with zero delay, so view updates never run on
     * the calling thread.
     */
    @Override
    public void showPledge() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosPRDetailActivity_.super.showPledge();
            }
        }, 0L);
    }

    /**
     * Same main-thread queuing as showPledge.
     */
    @Override
    public void showRedeem() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosPRDetailActivity_.super.showRedeem();
            }
        }, 0L);
    }

    /**
     * Registration targets the current notifier, so onCreate must swap in viewChangedNotifier_
     * before calling this.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Three values come back through getSerializable and are cast, so a value stored under one of
     * these keys with another type throws ClassCastException; absent keys leave fields unchanged.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("eosActionTrace")) {
                eosActionTrace = (EosActionTrace) extras_.getSerializable("eosActionTrace");
            }
            if (extras_.containsKey("eosAction")) {
                eosAction = (EosAction) extras_.getSerializable("eosAction");
            }
            if (extras_.containsKey("blockTime")) {
                blockTime = (Date) extras_.getSerializable("blockTime");
            }
            if (extras_.containsKey("ownerAccountName")) {
                ownerAccountName = extras_.getString("ownerAccountName");
            }
        }
    }

    /**
     * Returns null when no bean was put for the class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    /**
     * Unchecked cast; each lookup in onViewChanged is also cast to its widget type.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Extras are in the fields before super.onCreate runs, but no view is bound until
     * setContentView at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier for the restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the saved notifier so this activity's listener stays tied only to its own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the notifier.
        setContentView(R.layout.activity_eos_pr_detail);
    }

    /**
     * Called after each setContentView; each lookup is cast explicitly, so a layout view of a
     * different class throws ClassCastException here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        accountNameText = (TextView) hasViews.internalFindViewById(R.id.tv_account_name);
        receiverAccountNameText = (TextView) hasViews.internalFindViewById(R.id.tv_receiver_account_name);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        dateText = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        valueText = (TextView) hasViews.internalFindViewById(R.id.tv_value);
        hashText = (TextView) hasViews.internalFindViewById(R.id.tv_hash);
        cpuValueText = (TextView) hasViews.internalFindViewById(R.id.tv_cpu_value);
        netValueText = (TextView) hasViews.internalFindViewById(R.id.tv_net_value);
        typeTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_type_title);
        redeemRemindText = (TextView) hasViews.internalFindViewById(R.id.tv_redeem_remind);
        accountTypeText = (TextView) hasViews.internalFindViewById(R.id.tv_account_type);
        accountType2Text = (TextView) hasViews.internalFindViewById(R.id.tv_account_type2);
        shareButton = (ImageButton) hasViews.internalFindViewById(R.id.ibtn_share);
        scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scroll_view);
        SwipeRefreshLayout refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        // Click handlers are attached only when the view exists in the current layout.
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosPRDetailActivity_.this.onShareClick();
                }
            });
        }
        if (hashText != null) {
            hashText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosPRDetailActivity_.this.onHashClick();
                }
            });
        }
        // initViews runs last, after all fields are bound and the handlers are attached.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * All three setContentView variants notify after the superclass call, so listeners see the new
     * view tree.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Refreshes fields from a replacement intent, and fields whose key is absent keep their old
     * values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * The optional fragment fields decide which component starts the activity in startForResult.
     */
    public static class EosPRDetailIntentBuilder extends ActivityIntentBuilder<EosPRDetailIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Targets this class, so starting through the builder goes through the binding and extra
         * parsing above.
         */
        public EosPRDetailIntentBuilder(Context context) {
            super(context, EosPRDetailActivity_.class);
        }

        /**
         * Stored under the same blockTime key that readIntentExtras reads with getSerializable.
         */
        public EosPRDetailIntentBuilder setBlockTime(Date blockTime) {
            return super.extra("blockTime", blockTime);
        }

        public EosPRDetailIntentBuilder setEosAction(EosAction eosAction) {
            return super.extra("eosAction", eosAction);
        }

        public EosPRDetailIntentBuilder setOwnerAccountName(String ownerAccountName) {
            return super.extra("ownerAccountName", ownerAccountName);
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context, and
         * falls back to a plain start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // This path passes no launch options.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity or fragment there is no one to receive the result,
                        // so requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
