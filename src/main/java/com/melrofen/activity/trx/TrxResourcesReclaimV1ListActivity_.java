/*
 * Adds thread routing, view binding, intent-extra reading and an intent builder on top of
 * TrxResourcesReclaimV1ListActivity. fetchResources, withdrawResource and broadcastTransaction are
 * handed to a background executor. onWithdrawResult, showResources, refresh and stopLoading always
 * reach the parent on the main thread. onCreate registers this object on its own notifier, reads
 * the "isBp" extra into isBandwidth, and then sets the layout. Setting the layout fires
 * onViewChanged, which looks up the view fields and calls initViews.
 */
package com.melrofen.activity.trx;

import com.walletconnect.TrxResourcesReclaimV1ListActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.trx.TrxDelegatedResource;
import com.melrofen.trx.protos.Protocol$Transaction;

import java.util.ArrayList;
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

public final class TrxResourcesReclaimV1ListActivity_
    extends TrxResourcesReclaimV1ListActivity
    implements HasViews, BeanHolder, OnViewChangedListener
{

    /**
     * Per-instance notifier that every setContentView overload fires. initState registers this
     * activity on it, because onCreate makes it the current notifier first.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key; putting a second bean for the same class replaces the first.
     */
    public final Map<Class<?> , Object> beanMap = new HashMap<Class<?> , Object>();

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onWithdrawResult(final boolean success) {
        // On the main thread the parent runs synchronously. From any other thread the call is
        // posted with zero delay and returns before the parent method has run.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onWithdrawResult(success);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.onWithdrawResult(success);
                }

            }, 0);
        }
    }

    @Override
    public void fetchResources() {
        // Always runs off the calling thread, so the caller must not expect fetchResources's work to be done
        // on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Exceptions are not swallowed on the worker thread; they are passed to the
                    // process-wide default uncaught exception handler.
                    TrxResourcesReclaimV1ListActivity_.super.fetchResources();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void withdrawResource(final TrxDelegatedResource resource) {
        // Like fetchResources, the withdrawal runs on the background executor, so this returns
        // immediately. The resource reference is captured as-is for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesReclaimV1ListActivity_.super.withdrawResource(resource);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showResources(final ArrayList<TrxDelegatedResource> resources) {
        // The same list reference is handed to the parent, either now or later on the main thread.
        // A caller that mutates it after posting affects what is shown.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showResources(resources);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.showResources(resources);
                }

            }, 0);
        }
    }

    @Override
    public void refresh() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.refresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.refresh();
                }

            }, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for beanClass. The cast is unchecked, but putBean's
        // signature ties each stored bean to its key's type.
        return((T) beanMap.get(beanClass));
    }

    /**
     * Must run while notifier is the current notifier, so the static registration call attaches
     * this listener to it.
     */
    public final void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "isBp" key, isBandwidth is left unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("isBp")) {
                isBandwidth = extras_.getBoolean("isBp");
            }
        }
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Lets onViewChanged resolve ids against this activity's content view.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier only around initState and the parent onCreate, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set the layout only after super.onCreate; setContentView fires onViewChanged, which
        // binds the view fields and calls initViews.
        setContentView(R.layout.activity_trx_resources_reclaim_v1_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has installed the content. This way the
        // lookups in onViewChanged see the new views.
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assign all view fields before initViews, since initViews runs right after; a missing id leaves its
        // field null.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-read extras so isBandwidth follows the new intent; isBandwidth keeps its old value if the new intent
        // lacks "isBp".
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void broadcastTransaction(final Protocol$Transaction transaction) {
        // The transaction is broadcast from a background task, so this returns before the
        // broadcast finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesReclaimV1ListActivity_.super.broadcastTransaction(transaction);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void stopLoading() {
        // Same main-thread routing as refresh. A call from a background task finishing a fetch can
        // safely reach UI code this way.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.stopLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.stopLoading();
                }

            }, 0);
        }
    }

    /**
     * Builds an intent targeting this class, so the threading and view-binding overrides apply to
     * the started screen.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TrxResourcesReclaimV1ListActivity_.class);
        }

        public IntentBuilder setBp(boolean bp) {
            // The value is stored under "isBp", the key readIntentExtras copies into isBandwidth.
            return super.extra("isBp", bp);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks a launcher in a fixed order: supportFragment, then fragment, then an Activity
            // context, and only then a plain startActivity. Results go back to whichever fragment
            // or activity started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped. For example, calling startForResult(5) from a
                        // Service context just starts the activity.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the same context used for launching.
            return new PostActivityStarter(context);
        }

    }

}
