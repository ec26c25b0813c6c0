/*
 * Drives the mine-history screen's setup. onCreate registers this activity on its own notifier,
 * runs the parent's onCreate, and then sets the layout. Setting the layout fires onViewChanged,
 * which binds the toolbar, refresh layout and list, wires the delete-all button and calls
 * initViews. No extras are read, so the builder only names the target class. The four main-thread
 * overrides accept calls from any thread, so work done in the background can report through them.
 */
package com.melrofen.activity.dapp;

import com.walletconnect.DeFiMineHistoryActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.dapp.Dapp;
import androidx.core.app.ActivityCompat;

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

/**
 * Wraps DeFiMineHistoryActivity for the mine-history layout. Load, delete and clear run in the
 * background, while the result and list-update callbacks are moved to the main thread.
 */
public final class DeFiMineHistoryActivity_ extends DeFiMineHistoryActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static DeFiMineHistoryActivityBuilder createBuilder(Context context) {
        return new DeFiMineHistoryActivityBuilder(context);
    }

    @Override
    public  <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void  putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View  >T  internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap surrounds init_ and the parent's onCreate. Registration goes to this
        // activity's notifier, and views bind only when setContentView runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_defi_mine_history);
    }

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

    public final void init_(Bundle savedInstanceState) {
        // Only registers the listener, because this screen reads no Intent extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        {
            // The delete-all view is looked up into a local and only gets a click handler. A
            // layout without tv_delete_all leaves nothing to tap.
            View view = hasViews.internalFindViewById(R.id.tv_delete_all);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // A tap calls the parent's onClearClick on the main thread.
                        DeFiMineHistoryActivity_.this.onClearClick();
                    }

                });
            }
        }
        // initViews sees toolbar, refreshLayout and recyclerView already assigned. Any of them is
        // null if its id is missing.
        initViews();
    }

    // Runs the parent's loading in the background
    @Override
    public void loadDapps(final boolean showLoading) {
        // Returns at once. The parent's loadDapps runs later on a background thread with the same
        // showLoading flag.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Called through the outer class's super so the parent's code runs, not this
                    // override, which would only queue another task.
                    DeFiMineHistoryActivity_.super.loadDapps(showLoading);
                } catch (Throwable e) {
                    // A Throwable from the load is handed to the default uncaught exception
                    // handler on this worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteHistoryItem(final Dapp item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The captured item is passed through unchanged. Because the task runs later,
                    // the caller gets no signal here that the deletion has finished.
                    DeFiMineHistoryActivity_.super.deleteHistoryItem(item);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void clearAllHistory() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Clearing follows the same path as loading: the parent's code runs on a
                    // worker thread, and failures go to the default handler.
                    DeFiMineHistoryActivity_.super.clearAllHistory();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    // Runs on the UI thread, posting there when called from elsewhere
    @Override
    public void onDappsLoaded(final boolean success, final ArrayList<Dapp> dapps) {
        // On the main thread the parent runs immediately. From elsewhere the call is queued, so
        // success and dapps reach the parent only after the calling thread has moved on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            DeFiMineHistoryActivity_.super.onDappsLoaded(success, dapps);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The list is the caller's own ArrayList, so any changes made to it before
                    // this runs show up in the parent's call.
                    DeFiMineHistoryActivity_.super.onDappsLoaded(success, dapps);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadFailed() {
        // Same thread check as onDappsLoaded. With no arguments, the two branches differ only in
        // timing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            DeFiMineHistoryActivity_.super.showLoadFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DeFiMineHistoryActivity_.super.showLoadFailed();
                }

            }, 0L);
        }
    }

    @Override
    public void showRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            DeFiMineHistoryActivity_.super.showRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DeFiMineHistoryActivity_.super.showRefreshing();
                }

            }, 0L);
        }
    }

    @Override
    public void removeDappItem(final Dapp dapp) {
        // Posting keeps the list removal on the main thread whichever thread calls it. The Dapp
        // passed in is captured by reference.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            DeFiMineHistoryActivity_.super.removeDappItem(dapp);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DeFiMineHistoryActivity_.super.removeDappItem(dapp);
                }

            }, 0L);
        }
    }

    public static class DeFiMineHistoryActivityBuilder
            extends ActivityIntentBuilder<DeFiMineHistoryActivity_.DeFiMineHistoryActivityBuilder> {

        /**
         * This builder never sets either fragment field, so unless a caller assigns one,
         * startForResult uses the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public DeFiMineHistoryActivityBuilder(Context context) {
            super(context, DeFiMineHistoryActivity_.class);
        }

        // Starts from the support fragment, then the platform fragment, then the context
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // With an Activity context the result returns to that activity under
                        // requestCode. A non-Activity context starts the screen with no result.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
