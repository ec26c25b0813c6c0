/*
 * Adds view binding, thread routing, a bean store and a launch builder on top of the mnemonic
 * viewing-history screen. onCreate swaps in this activity's notifier and registers the activity as
 * a view listener; setting the layout then triggers onViewChanged, which binds the toolbar,
 * refresher and list, then calls setupToolbar and setupLogList. loadLogsInBackground runs the base
 * loading off the main thread, while showLogs and refreshLog always go through the UI-thread
 * executor, so results are applied on the UI thread.
 */
package com.melrofen.activity.mnemonic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.user.ViewMnemonicLog;
import com.walletconnect.BaseViewMnemonicHistoryActivity;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewMnemonicHistoryActivity_ extends BaseViewMnemonicHistoryActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload; onCreate installs it globally only while init_ runs.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class store behind getBean and putBean; a later put for the same class replaces the
     * earlier object.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Returns a builder whose intent targets this subclass, so the routing overrides below take
     * effect.
     */
    public static ViewMnemonicHistoryIntentBuilder viewMnemonicHistoryIntentBuilder(Context context) {
        return new ViewMnemonicHistoryIntentBuilder(context);
    }

    /**
     * Only registers the listener; this screen reads no extras and creates no preferences.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void refreshLog() {
        // Has no main-thread shortcut, so even a main-thread caller goes through the executor
        // rather than running the base method directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ViewMnemonicHistoryActivity_.super.refreshLog();
            }
        }, 0);
    }

    public static class ViewMnemonicHistoryIntentBuilder
        extends ActivityIntentBuilder<ViewMnemonicHistoryIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ViewMnemonicHistoryIntentBuilder(Context context) {
            super(context, ViewMnemonicHistoryActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then framework fragment, then an Activity context.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only start the activity plainly,
                        // so the request code is dropped and no result returns.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the current layout; the fields bound in onViewChanged
        // can therefore be null.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init go to this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the earlier notifier is restored; setting the layout triggers onViewChanged
        // through this activity's notifier.
        setContentView(R.layout.activity_view_mnemonic_history);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresherLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        logsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        // Called only after the toolbar, refresher and list fields are assigned, because both
        // setup methods run right after these assignments.
        setupToolbar();
        setupLogList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so another setContentView call rebinds
        // the fields and reruns both setup methods.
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

    @Override
    public void loadLogsInBackground() {
         // The base loading runs on a BackgroundExecutor thread and the caller returns at once;
         // results are expected back through showLogs.
         BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
            @Override
            public void execute() {
                try {
                    ViewMnemonicHistoryActivity_.super.loadLogsInBackground();
                } catch (Throwable e) {
                    // Throwables are caught and passed to the default uncaught-exception handler
                    // instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showLogs(final boolean ret, final List<ViewMnemonicLog> viewMnemonicLogs) {
        // Always handed to the UI-thread executor; the flag and the list reference are captured,
        // so the base method gets the same list object the loader passed in.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ViewMnemonicHistoryActivity_.super.showLogs(ret, viewMnemonicLogs);
            }
        }, 0);
    }

}
