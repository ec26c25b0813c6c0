/*
 * Adds view binding, int-extra loading and thread hopping around the superclass order activity.
 * onCreate registers this activity on its own notifier and reads "productId" and "orderId" before
 * super.onCreate, then sets the layout. setContentView fires onViewChanged, which binds the status
 * and amount fields, wires up to three click handlers and calls initViews. onRefresh sends the
 * superclass refresh to a background task, and when stopRefreshing or showOrder are called from
 * that task they post to the main thread. The builder writes both ids under the keys that
 * loadExtras reads.
 */
package com.melrofen.activity.accelerate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.TxAccelerateOrderActivity;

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
 * Subclass of TxAccelerateOrderActivity that binds its views, reads the "productId" and "orderId" extras and runs stopRefreshing, showOrder
 * and onRefresh on the proper thread.
 */
public final class TxAccelerateOrderActivity_ extends TxAccelerateOrderActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Made current during onCreate so this activity registers on it; each setContentView overload
     * fires it.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by the exact Class object; a class that was never put
     * yields null.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * The only launch entry point here; unlike the mode activity, there is no fragment overload.
     */
    public static TxAccelerateOrderIntentBuilder intentBuilder(Context context) {
        return new TxAccelerateOrderIntentBuilder(context);
    }

    /**
     * On the main thread this runs synchronously, so code after stopRefreshing() sees its effects. From any
     * other thread it is queued and returns at once.
     */
    @Override
    public void stopRefreshing() {
        // Already on the main thread: call directly
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TxAccelerateOrderActivity_.super.stopRefreshing();
        } else {
            // A call from a worker thread, such as one made inside the task that onRefresh starts,
            // lands here and returns before the superclass method runs.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxAccelerateOrderActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    public final void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so productId and orderId are already set when the superclass
        // onCreate runs.
        loadExtras();
    }

    public final void loadExtras() {
        // getExtras is null when the intent has no extras; in that case both ids keep their
        // current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("productId")) {
                // getInt falls back to 0 when the key holds a non-int value: an extra written as
                // the String "7" passes containsKey yet sets productId to 0.
                this.productId = extras_.getInt("productId");
            }
            // The two keys are read independently, so an intent may carry just one of them.
            if (extras_.containsKey("orderId")) {
                this.orderId = extras_.getInt("orderId");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onRefresh() {
        // The superclass refresh runs on a worker thread; a Throwable from it is handed to that
        // thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxAccelerateOrderActivity_.super.onRefresh();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, so onViewChanged binds the fields and runs
        // initViews after super.onCreate.
        setContentView(R.layout.activity_tx_accelerate_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        super.setIntent(newIntent);
        // Re-reading the extras makes productId and orderId follow the new intent. A key absent from it leaves
        // the old value in place.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned on each view change and are null when the current content lacks
        // their id.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.statusIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_status);
        // tvServiceName stays local: it only gets a click handler and is not stored on the
        // activity.
        TextView tvServiceName = (TextView) hasViews.internalFindViewById(R.id.tv_service_name);
        this.statusText = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        this.payAtText = (TextView) hasViews.internalFindViewById(R.id.tv_pay_at);
        this.payAmountText = (TextView) hasViews.internalFindViewById(R.id.tv_pay_amount);
        this.failureText = (TextView) hasViews.internalFindViewById(R.id.tv_failure);
        this.pendingText = (TextView) hasViews.internalFindViewById(R.id.tv_pending);
        this.completeText = (TextView) hasViews.internalFindViewById(R.id.tv_complete);
        this.amtText = (TextView) hasViews.internalFindViewById(R.id.tv_amt);
        LinearLayout vQuantity = (LinearLayout) hasViews.internalFindViewById(R.id.v_quantity);
        if (tvServiceName != null) {
            tvServiceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateOrderActivity_.this.onServiceNameClick();
                }
            });
        }
        // Guarded because a missing tv_pending leaves pendingText null; the same holds for
        // completeText below.
        if (this.pendingText != null) {
            this.pendingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateOrderActivity_.this.onPendingClick();
                }
            });
        }
        if (this.completeText != null) {
            this.completeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateOrderActivity_.this.onCompleteClick();
                }
            });
        }
        // Called last, so initViews sees the bound fields and the attached handlers.
        initViews();
    }

    /**
     * Same check as stopRefreshing: a direct call on the main thread, queued otherwise.
     */
    @Override
    public void showOrder() {
        // Already on the main thread: call directly
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TxAccelerateOrderActivity_.super.showOrder();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxAccelerateOrderActivity_.super.showOrder();
                }
            }, 0);
        }
    }

    /**
     * Collects the intent for this activity. No constructor sets fragment or supportFragment, so
     * startForResult uses the fragment branches only when a caller assigns these public fields.
     */
    public static class TxAccelerateOrderIntentBuilder extends ActivityIntentBuilder<TxAccelerateOrderIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TxAccelerateOrderIntentBuilder(Context context) {
            super(context, TxAccelerateOrderActivity_.class);
        }

        /**
         * Stored as an int extra, matching the getInt read in loadExtras; orderId below works the
         * same way.
         */
        public TxAccelerateOrderIntentBuilder productId(int productId) {
            return super.extra("productId", productId);
        }

        public TxAccelerateOrderIntentBuilder orderId(int orderId) {
            return super.extra("orderId", orderId);
        }

        /**
         * Tries the support fragment, then the framework fragment, then an Activity context, then
         * any context; the last branch starts without requestCode, so no result returns.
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
