/*
 * Adds view binding, intent-extra loading and thread hopping around the superclass activity.
 * onCreate makes this activity's notifier current, registers on it and reads "txHash" before
 * super.onCreate runs, then restores the previous notifier and sets the layout. Each
 * setContentView overload fires the notifier, and onViewChanged binds the view fields, wires up to
 * seven click handlers and calls initViews last. Display methods such as showFee and finishRefresh
 * post to the main thread, while onRefresh runs on a background task, so code inside that task can
 * call the display methods directly. The nested builder writes "txHash" and chooses how to launch
 * the activity.
 */
package com.melrofen.activity.accelerate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.accelerate.AccelerateFeeByHash;
import com.walletconnect.TxAccelerateModeActivity;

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
 * Subclass of TxAccelerateModeActivity that binds its views, reads the "txHash" extra and moves some superclass calls
 * onto the main thread or a background thread, so they can be called from any thread.
 */
public final class TxAccelerateModeActivity_ extends TxAccelerateModeActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Owned by this instance; onCreate makes it the current notifier while this activity
     * registers, and the three setContentView overloads fire it.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Storage behind getBean and putBean, keyed by the exact Class object; looking up a class that
     * was never put returns null.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Returns a fresh builder bound to the given context; chain txHash on it and then launch
     * through the builder.
     */
    public static TxAccelerateModeIntentBuilder intentBuilder(Context context) {
        return new TxAccelerateModeIntentBuilder(context);
    }

    /**
     * Uses the fragment's activity as the context and keeps the fragment, so startForResult
     * launches through the fragment and the result is delivered to it.
     */
    public static TxAccelerateModeIntentBuilder intentBuilder(Fragment supportFragment) {
        return new TxAccelerateModeIntentBuilder(supportFragment);
    }

    /**
     * The call is queued on the main thread with zero delay, even when already on it, so this
     * returns before the superclass method runs. The other posted methods below behave the same
     * way.
     */
    @Override
    public void runOnMain(final Runnable r) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateModeActivity_.super.runOnMain(r);
            }
        }, 0);
    }

    @Override
    public void showQueryTime(final long time) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateModeActivity_.super.showQueryTime(time);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateModeActivity_.super.showErrorMessage(msg);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateModeActivity_.super.showMessage(msg);
            }
        }, 0);
    }

    @Override
    public void showFee(final AccelerateFeeByHash feeByHash, final String from) {
        // feeByHash and from are captured as references, not copied, so changes made to feeByHash
        // after this call returns are visible when the superclass method finally runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateModeActivity_.super.showFee(feeByHash, from);
            }
        }, 0);
    }

    /**
     * The static register call adds this listener to whichever notifier is current, so this must
     * run while onCreate has this.notifier installed; it also loads txHash so the value is ready
     * before super.onCreate.
     */
    public final void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadTxHashExtra();
    }

    /**
     * A missing key leaves txHash unchanged. "txHash" must match the key written by the builder's
     * txHash method.
     */
    public final void loadTxHashExtra() {
        // getExtras yields null when the intent carries no extras, which is why the null check
        // comes before containsKey.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("txHash")) {
            // A key that is present with a null value does set txHash to null.
            this.txHash = extras_.getString("txHash");
        }
    }

    @Override
    public void updateClearIcon() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateModeActivity_.super.updateClearIcon();
            }
        }, 0);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast: the result is whatever putBean stored under this exact Class key, or
        // null if nothing was stored.
        return (T) this.beans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews; it returns null when the id is absent from the
        // current content, which is why each listener setup is guarded.
        return findViewById(id);
    }

    @Override
    public void onRefresh() {
        // Runs the superclass onRefresh off the main thread. Any Throwable goes to the default
        // uncaught-exception handler, so a failure is not lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxAccelerateModeActivity_.super.onRefresh();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns the notifier that was current so it can be put back after super.onCreate; until
        // then the static register call in initOnCreate targets this.notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the call goes through the overridden
        // setContentView, so the fields are bound and initViews runs after super.onCreate has
        // returned.
        setContentView(R.layout.activity_tx_accelerate_mode);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the fields and listeners and calls initViews again.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra so that txHash follows the replacement intent.
        super.setIntent(newIntent);
        loadTxHashExtra();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is reassigned on each view change and becomes null when the new content
        // lacks its id.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.hashEdit = (EditText) hasViews.internalFindViewById(R.id.et_hash);
        this.pasteText = (TextView) hasViews.internalFindViewById(R.id.tv_paste);
        this.subTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_sub_title);
        this.couponBalanceText = (TextView) hasViews.internalFindViewById(R.id.tv_coupon_balance);
        this.increaseTxFeeDesText = (TextView) hasViews.internalFindViewById(R.id.tv_increase_tx_fee_des);
        this.clearIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_clear);
        this.couponLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_coupon);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        // These four views stay local: they only receive click handlers and are not stored on the
        // activity.
        View viewAccelerate = hasViews.internalFindViewById(R.id.v_tx_accelerate);
        View viewMiningPool = hasViews.internalFindViewById(R.id.v_mining_pool);
        View ivRecord = hasViews.internalFindViewById(R.id.iv_record);
        View vCouponQuestion = hasViews.internalFindViewById(R.id.v_coupon_question);
        // setOnClickListener replaces any earlier listener, so repeated view changes do not stack
        // handlers on the same view.
        if (viewAccelerate != null) {
            viewAccelerate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateModeActivity_.this.onTxAccelerateClick();
                }
            });
        }
        if (viewMiningPool != null) {
            viewMiningPool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateModeActivity_.this.onMiningPoolClick();
                }
            });
        }
        if (this.pasteText != null) {
            this.pasteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateModeActivity_.this.onPasteClick();
                }
            });
        }
        if (this.clearIcon != null) {
            this.clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateModeActivity_.this.onClearClick();
                }
            });
        }
        if (ivRecord != null) {
            ivRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateModeActivity_.this.onRecordClick();
                }
            });
        }
        if (vCouponQuestion != null) {
            vCouponQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateModeActivity_.this.onCouponQuestionClick();
                }
            });
        }
        if (this.increaseTxFeeDesText != null) {
            this.increaseTxFeeDesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateModeActivity_.this.onIncreaseTxFeeDesClick();
                }
            });
        }
        // Called last so initViews sees every field bound and every available click handler
        // attached.
        initViews();
    }

    @Override
    public void finishRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateModeActivity_.super.finishRefresh();
            }
        }, 0);
    }

    /**
     * Collects the intent for this activity. The public fragment field is not set by either
     * constructor, so startForResult takes that branch only if a caller assigns it.
     */
    public static class TxAccelerateModeIntentBuilder extends ActivityIntentBuilder<TxAccelerateModeIntentBuilder> {
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public TxAccelerateModeIntentBuilder(Context context) {
            super(context, TxAccelerateModeActivity_.class);
        }

        public TxAccelerateModeIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TxAccelerateModeActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Stores the hash as a String extra; passing null still writes the key, so loadTxHashExtra
         * then sets txHash to null.
         */
        public TxAccelerateModeIntentBuilder txHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * Tries launchers in a fixed order: support fragment, framework fragment, Activity
         * context, then any other context. The support-fragment call passes no lastOptions, and
         * the final branch drops requestCode, so a plain context gets no result back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
