/*
 * Wraps the transfer detail screen: it reads the launch extras, binds views and click handlers,
 * and routes work between threads. onCreate swaps in the activity's own view-change notifier,
 * registers on it and reads the action trace, transaction id, owner account name, display code and
 * coin code extras before super.onCreate, then restores the previous notifier. Setting the layout
 * fires onViewChanged, which binds the views, wires share, account and hash clicks, then runs
 * initViews and initData in that order. onRefresh runs the superclass refresh on a background
 * thread, and showTransfer is queued to the main thread so results from that thread can update
 * views.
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

import com.melrofen.R;
import com.melrofen.model.EosActionTrace;
import com.walletconnect.EosTransferDetailActivity;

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
 * Each override adds a thread hop, view binding or extra parsing around the superclass behaviour.
 */
public final class EosTransferDetailActivity_ extends EosTransferDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier that setContentView fires; this activity is registered on it during onCreate.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean storage behind getBean and putBean; a second put for the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Callers chain the builder setters, then start the screen.
     */
    public static EosTransferDetailIntentBuilder createIntentBuilder(Context context) {
        return new EosTransferDetailIntentBuilder(context);
    }

    /**
     * Queues the superclass call on the main thread with zero delay, so showTransfer can be called
     * from the background refresh.
     */
    @Override
    public void showTransfer() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosTransferDetailActivity_.super.showTransfer();
            }
        }, 0L);
    }

    /**
     * Must run while viewChangedNotifier_ is current, because registration goes to whatever
     * notifier is current.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each field is set only when its key is present; eosActionTrace is cast from a Serializable,
     * and a value of another type throws ClassCastException.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("eosActionTrace")) {
                eosActionTrace = (EosActionTrace) extras_.getSerializable("eosActionTrace");
            }
            if (extras_.containsKey("trxId")) {
                trxId = extras_.getString("trxId");
            }
            if (extras_.containsKey("ownerAccountName")) {
                ownerAccountName = extras_.getString("ownerAccountName");
            }
            if (extras_.containsKey("displayCode")) {
                displayCode = extras_.getString("displayCode");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
        }
    }

    /**
     * Gives null for a class that has no stored bean.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    /**
     * Unchecked cast; a type mismatch shows up as ClassCastException where the view field is
     * assigned.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Moves the superclass refresh to a background executor task with no delay.
     */
    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosTransferDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Failures in the task go to the default uncaught handler rather than
                    // vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The fields from the extras are ready before super.onCreate, while view fields stay null
     * until setContentView runs at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the earlier notifier so it can be restored once registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so no other registration lands on this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through this activity's notifier.
        setContentView(R.layout.activity_tx_eos_detail);
    }

    /**
     * Runs after each setContentView; an id missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        accountNameText = hasViews.internalFindViewById(R.id.tv_account_name);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        dateText = hasViews.internalFindViewById(R.id.tv_date);
        valueText = hasViews.internalFindViewById(R.id.tv_value);
        memoText = hasViews.internalFindViewById(R.id.tv_memo);
        hashText = hasViews.internalFindViewById(R.id.tv_hash);
        inAccountText = hasViews.internalFindViewById(R.id.tv_in_account);
        outAccountText = hasViews.internalFindViewById(R.id.tv_out_account);
        shareButton = hasViews.internalFindViewById(R.id.ibtn_share);
        memoLayout = hasViews.internalFindViewById(R.id.ll_memo);
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        // Each click handler is attached only to a view that was found.
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosTransferDetailActivity_.this.onShareClick();
                }
            });
        }
        if (inAccountText != null) {
            inAccountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosTransferDetailActivity_.this.onInAccountClick();
                }
            });
        }
        if (outAccountText != null) {
            outAccountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosTransferDetailActivity_.this.onOutAccountClick();
                }
            });
        }
        if (hashText != null) {
            hashText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosTransferDetailActivity_.this.onHashClick();
                }
            });
        }
        // initViews runs before initData so the data step finds the views already set up.
        initViews();
        initData();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Every setContentView variant notifies after the superclass call, so onViewChanged binds
     * against the new hierarchy.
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
     * Re-reads extras from a replacement intent; keys it lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Optional fragment fields decide which component starts the activity for a result.
     */
    public static class EosTransferDetailIntentBuilder extends ActivityIntentBuilder<EosTransferDetailIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Points the intent at this class so launches go through the extra parsing and view
         * binding above.
         */
        public EosTransferDetailIntentBuilder(Context context) {
            super(context, EosTransferDetailActivity_.class);
        }

        public EosTransferDetailIntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public EosTransferDetailIntentBuilder setDisplayCode(String displayCode) {
            return super.extra("displayCode", displayCode);
        }

        public EosTransferDetailIntentBuilder setOwnerAccountName(String ownerAccountName) {
            return super.extra("ownerAccountName", ownerAccountName);
        }

        /**
         * Uses the trxId key that readIntentExtras reads back with getString.
         */
        public EosTransferDetailIntentBuilder setTrxId(String trxId) {
            return super.extra("trxId", trxId);
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context, then
         * a plain start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // The support fragment path passes no launch options.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot deliver a result, so requestCode is
                        // ignored on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
