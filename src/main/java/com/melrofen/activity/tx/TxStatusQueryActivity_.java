/*
 * Wraps a transaction-status screen so that its query work runs on a background thread and its
 * screen updates run on the main thread. Launch goes through IntentBuilder, which stores the
 * transaction hash and coin code as extras. onCreate copies these into fields before the parent's
 * onCreate runs, then sets the layout, which fires onViewChanged to bind views and click handlers
 * and call initViews. queryTransaction and retryQuery return at once and do their work off the
 * main thread. showLoading, showStatus, showError and showSuccess each post their parent call to
 * the main thread.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.TxStatusQueryActivity;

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

public final class TxStatusQueryActivity_ extends TxStatusQueryActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the one listener that init_ registers. Each setContentView overload notifies it, which
     * calls onViewChanged on this activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean, keyed by their class. A second put for the same class replaces the
     * first.
     */
    public final Map<Class<?>, Object> initializerBeans = new HashMap<>();

    /**
     * Entry point for starting this screen: create the builder with a context, add extras, then
     * start.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void showLoading() {
        // Posted with no delay, so the parent call runs on the main thread after the current
        // message, even when showLoading is itself called from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxStatusQueryActivity_.super.showLoading();
            }
        }, 0L);
    }

    @Override
    public void queryTransaction() {
        // Returns immediately and the parent query runs later on a background thread. Any result
        // must come back through the show methods, which post to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TxStatusQueryActivity_.super.queryTransaction();
                } catch (Throwable e) {
                    // The caller has already returned, so a failure cannot reach it; the failure
                    // goes to the default uncaught-exception handler instead.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void retryQuery() {
        // Same background hand-off and failure routing as queryTransaction.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TxStatusQueryActivity_.super.retryQuery();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showError(final String msg) {
        // msg is captured as final, so the posted task shows the text passed at call time.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxStatusQueryActivity_.super.showError(msg);
            }
        }, 0L);
    }

    @Override
    public void showStatus(final QueryStatus status) {
        // status is captured the same way as msg in showError, so the later main-thread call gets
        // the value passed here.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxStatusQueryActivity_.super.showStatus(status);
            }
        }, 0L);
    }

    @Override
    public void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxStatusQueryActivity_.super.showSuccess();
            }
        }, 0L);
    }

    /**
     * Must run while this activity's notifier is the current one (see onCreate), so the
     * registration lands on onViewChangedNotifier_. The extras are read here, before the parent's
     * onCreate.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * A field changes only when its key is present; a missing key, or no extras at all, leaves the
     * current value. This matters when setIntent calls this again: a new intent carrying only
     * "coinCode" updates coinCode and keeps the old txHash.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // These keys match the ones IntentBuilder writes.
            if (extras_.containsKey("txHash")) {
                txHash = extras_.getString("txHash");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return ((T) initializerBeans.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the current content view. Returns null before setContentView or for an id the
        // layout lacks.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier current for the span of init_ and the
        // parent's onCreate. The previous notifier is then restored, so registrations made
        // elsewhere later do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so the parent's onCreate has finished and the extras are in place when
        // onViewChanged binds views and runs initViews.
        setContentView(R.layout.activity_tx_status_query);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tvHash = ((TextView) hasViews.internalFindViewById(R.id.tv_hash));
        tvTips = ((TextView) hasViews.internalFindViewById(R.id.tv_tips));
        tvComplete = ((TextView) hasViews.internalFindViewById(R.id.tv_complete));
        vBottom = ((LinearLayout) hasViews.internalFindViewById(R.id.v_bottom));
        {
            // The retry button is not kept in a field. Only its click handler is set, and only if
            // the layout has that id.
            View view = hasViews.internalFindViewById(R.id.btn_try_again);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxStatusQueryActivity_.this.onTryAgainClick();
                    }
                });
            }
        }
        if (tvComplete!= null) {
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxStatusQueryActivity_.this.onCompleteClick();
                }
            });
        }
        if (tvHash!= null) {
            tvHash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxStatusQueryActivity_.this.onHashClick();
                }
            });
        }
        // Runs after all fields and handlers are set, so initViews can use them. Each later
        // setContentView call repeats the binding and calls initViews again.
        initViews();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        initializerBeans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after the parent sets the content, so lookups in onViewChanged
        // see the new views.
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
    public void setIntent(Intent newIntent) {
        // Replaces the stored intent and re-reads its extras into the fields. The views are not
        // rebound.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<TxStatusQueryActivity_.IntentBuilder>
    {

        /**
         * When set, startForResult launches from this fragment instead of from the context. The
         * support fragment takes precedence over it.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragmentFragment;

        public IntentBuilder(Context context) {
            super(context, TxStatusQueryActivity_.class);
        }

        public TxStatusQueryActivity_.IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public TxStatusQueryActivity_.IntentBuilder txHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch sources are tried in order: support fragment, platform fragment, Activity
            // context, then any other context. The support-fragment call does not receive
            // lastOptions.
            if (supportFragmentFragment!= null) {
                supportFragmentFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode,lastOptions);
                    } else {
                        // startActivity takes no request code, so on this path no result comes
                        // back for requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
