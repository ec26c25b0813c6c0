/*
 * Extends the transaction-detail activity with its setup. It reads transaction extras from the
 * launching intent into inherited fields, binds the layout's views and click handlers each time
 * the content view is set, and moves several base methods onto a background thread or the main
 * thread. In onCreate the extras are read before the base onCreate runs. The layout is then set,
 * which triggers onViewChanged, and that binds every view field before initViews and initTxDetail
 * run. A nested builder writes the same extras into an intent and starts the activity from a
 * support fragment, a fragment, an activity or a plain context.
 */
package com.melrofen.activity.tx;

import com.walletconnect.TxDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.Tx;

import java.util.Date;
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

public final class TxDetailActivity_
        extends TxDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while onCreate has swapped it in, which is this activity
     * itself through init_. Each setContentView variant notifies it, so binding depends on this
     * instance and not on the global one.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are keyed by their class, so putting a second bean of the same class replaces the
     * first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked, and a class with no bean returns null.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Registers with whichever notifier is currently installed, so it must be called while
     * onViewChangedNotifier_ is swapped in, as onCreate does. The saved state is not read here.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init_ and super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the base onCreate so that txHash, tx and the other fields are
        // already filled when the base class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other objects out of this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields are still null during the base class
        // onCreate; binding, click listeners, initViews and initTxDetail happen inside this call.
        setContentView(com.melrofen.R.layout.activity_tx_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call rebinds all view fields, reattaches click listeners and runs
        // initViews and initTxDetail again.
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
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. An id missing from the current layout gives null, which is why
        // the listener setup below checks each view for null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view that is missing from the layout leaves its field null. Handlers are attached only
        // to the views that were found.
        titleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title);
        hashText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_hash);
        confirmationsText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_confirmation);
        timeText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_date);
        amountText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_value);
        feeLabel = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_title);
        feeText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee);
        extraLabel = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_size);
        shieldedTypeText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_type);
        sizeText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_virtual_size);
        memoText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo);
        parentTxText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_des);
        rewardText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_other_tx_see);
        rewardLabel = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_size_title);
        memoLabel = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo_title);
        memoHint = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_view_memo);
        statusText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_status);
        failureText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_error_info);
        noteLabel = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_confirmation_title);
        inputsContainer = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_inputs);
        outputsContainer = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_outputs);
        shieldedRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_tx_type);
        transparentRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_tx_type_value);
        sizeRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_virtual_size);
        memoRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_memo);
        parentRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_tx_des);
        parentClickRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_fee_des);
        orderStatusRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_confirmation);
        LinearLayout feeAndSizeLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee_and_size);
        LinearLayout feeAndSizeValueLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee_and_size_value);
        statusRow = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_status);
        toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        scrollView = (ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.scroll_view);
        moreButton = (ImageButton) hasViews.internalFindViewById(com.melrofen.R.id.ibtn_share);
        lockIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_locked);
        pendingIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_unconfirm);
        parentIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_fee_question);
        warningIcon = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_coin_detail);
        // Each click handler calls the matching base method on this activity, so a handler that is
        // rebound after a later setContentView still reaches the current instance.
        if (lockIcon != null) {
            lockIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.showLockedTxDialog();
                }
            });
        }
        if (parentClickRow != null) {
            parentClickRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.onFeeBumpClicked();
                }
            });
        }
        if (memoHint != null) {
            memoHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.onMemoClick();
                }
            });
        }
        if (warningIcon != null) {
            warningIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.openTxDetail();
                }
            });
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.onScreenshotClicked();
                }
            });
        }
        if (rewardText != null) {
            rewardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.showMinerFeeDialog();
                }
            });
        }
        if (orderStatusRow != null) {
            orderStatusRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.onUnconfirmedClick();
                }
            });
        }
        // Runs only after every field above is bound, so initViews and initTxDetail can use the views.
        initViews();
        initTxDetail();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras. A key that is absent from the new intent
        // leaves the old field value in place rather than clearing it.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // With no extras bundle, every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("txHash")) {
                txHash = extras_.getString("txHash");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("tx")) {
                // The stored Serializable is cast to Tx, so a different Serializable under this
                // key throws ClassCastException here.
                tx = (Tx) extras_.getSerializable("tx");
            }
            if (extras_.containsKey("txAt")) {
                txDate = (Date) extras_.getSerializable("txAt");
            }
            if (extras_.containsKey("multisigAccountId")) {
                // containsKey guards each primitive read, so the int field changes only when the
                // key is present and is otherwise not reset to 0.
                multisigAccountId = extras_.getInt("multisigAccountId");
            }
            if (extras_.containsKey("isOpCoinToken")) {
                // The boolean extra is stored in useCustomTitle, and the name extra below is
                // stored in customTitle.
                useCustomTitle = extras_.getBoolean("isOpCoinToken");
            }
            if (extras_.containsKey("opCoinTokenName")) {
                customTitle = extras_.getString("opCoinTokenName");
            }
            if (extras_.containsKey("otcOrderId")) {
                // Reads the boxed Integer written by setOtcOrderId into blockNumber. A null value
                // stored under the key makes blockNumber null.
                blockNumber = (Integer) extras_.getSerializable("otcOrderId");
            }
            if (extras_.containsKey("unitDecimal")) {
                precision = extras_.getInt("unitDecimal");
            }
        }
    }

    /**
     * Entry point for building a launch intent. The extras it sets use the same keys that
     * readIntentExtras reads.
     */
    public static TxDetailIntentBuilder createIntentBuilder(Context context) {
        return new TxDetailIntentBuilder(context);
    }

    @Override
    public void onRefresh() {
        // Returns at once; the base onRefresh runs later on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Any Throwable from the base method goes to the default uncaught-exception
                    // handler instead of stopping silently inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshTxDetail() {
        // Always posts to the main thread, even when already on it, so the base refreshTxDetail runs after the
        // current call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxDetailActivity_.super.refreshTxDetail();
            }
        }, 0L);
    }

    /**
     * Returns at once, and the base fetchTx runs on a background thread. Work that touches views
     * from there can go through updateTxViews, refreshTxDetail or stopRefreshing, since these
     * overrides move onto the main thread.
     */
    @Override
    public void fetchTx() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.fetchTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateTxViews() {
        // Same posting as refreshTxDetail: the base updateTxViews never runs inside the caller's stack.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxDetailActivity_.super.updateTxViews();
            }
        }, 0L);
    }

    @Override
    public void stopRefreshing() {
        // Runs at once when already on the main thread, otherwise posts to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the base method runs synchronously, so the refresh indicator
            // stops before this call returns, unlike updateTxViews, which always posts.
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxDetailActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }

    @Override
    public void resolveAddress(final Runnable callback) {
        // The callback is passed as is to the base resolveAddress on the background thread; any switch back to
        // the main thread is left to the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.resolveAddress(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both arguments are captured and passed unchanged to the base fetchAddress on the background
     * thread. Failures are forwarded to the default uncaught-exception handler, as in onRefresh.
     */
    @Override
    public void fetchAddress(final String address, final Runnable callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.fetchAddress(address, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Chained setters collect the extras. The optional fragment fields decide which object
     * launches the activity in startForResult.
     */
    public static class TxDetailIntentBuilder
            extends ActivityIntentBuilder<TxDetailIntentBuilder> {

        /**
         * Left null unless the caller assigns them. supportFragment takes priority over fragment
         * when both are set.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TxDetailIntentBuilder(Context context) {
            super(context, TxDetailActivity_.class);
        }

        public TxDetailIntentBuilder setCoinCode(String coinCode) {
            // Each setter stores one extra under the key that readIntentExtras checks and returns
            // the builder for chaining.
            return super.extra("coinCode", coinCode);
        }

        public TxDetailIntentBuilder setOpCoinToken(boolean isOpCoinToken) {
            return super.extra("isOpCoinToken", isOpCoinToken);
        }

        public TxDetailIntentBuilder setMultisigAccountId(int multisigAccountId) {
            return super.extra("multisigAccountId", multisigAccountId);
        }

        public TxDetailIntentBuilder setOpCoinTokenName(String opCoinTokenName) {
            return super.extra("opCoinTokenName", opCoinTokenName);
        }

        public TxDetailIntentBuilder setOtcOrderId(Integer otcOrderId) {
            // A boxed Integer, so null can be stored; the activity reads it back into blockNumber.
            return super.extra("otcOrderId", otcOrderId);
        }

        public TxDetailIntentBuilder setTx(Tx tx) {
            return super.extra("tx", tx);
        }

        public TxDetailIntentBuilder setTxAt(Date txAt) {
            // Stored as a Serializable Date and read back with getSerializable under the key txAt.
            return super.extra("txAt", txAt);
        }

        public TxDetailIntentBuilder setTxHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        public TxDetailIntentBuilder setUnitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        /**
         * Launch order is supportFragment, then fragment, then an Activity context, then any other
         * context. Only the last path uses startActivity, so that path drops the request code and
         * no result comes back. The supportFragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A new starter wrapping the builder's context is returned whichever launch path was
            // taken.
            return new PostActivityStarter(context);
        }

    }

}
