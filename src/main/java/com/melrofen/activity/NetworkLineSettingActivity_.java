/*
 * Hosts NetworkLineSettingActivity with its threading applied. pingLine is sent to
 * BackgroundExecutor and notifyAndStopRefresh is forced onto the main thread, so ping work runs on
 * a worker while the refresh finish touches views on the UI thread. onCreate installs this
 * activity as view listener, runs the base onCreate and inflates activity_network_line_setting.
 * That inflation triggers onViewChanged, which binds the list, toolbar and swipe-refresh layout
 * and then calls initViews. No intent extras are read, and the builder has no extra setters.
 */
package com.melrofen.activity;

import com.walletconnect.NetworkLineSettingActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.NetworkLineInfo;
import androidx.core.app.ActivityCompat;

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

public final class NetworkLineSettingActivity_ extends NetworkLineSettingActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Gets this activity's registration only because onCreate makes it the current static notifier
     * while registerViewListener runs.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static NetworkLineSettingActivityBuilder intentBuilder(Context context) {
        return new NetworkLineSettingActivityBuilder(context);
    }

    // Runs the base implementation on a background thread
    @Override
    public void pingLine(final NetworkLineInfo line, final boolean showDisable) {
        // Returns at once, and the base pingLine then runs off the main thread.
        // notifyAndStopRefresh, overridden below, can be called from that worker because it moves
        // itself to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call reaches NetworkLineSettingActivity.pingLine; an
                    // unqualified call would re-enter this override and queue yet another task.
                    NetworkLineSettingActivity_.super.pingLine(line, showDisable);
                } catch (Throwable e) {
                    // Any throwable is reported to the process default uncaught-exception handler
                    // together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * savedInstanceState is accepted but not used; the only effect is adding this activity to the
     * current notifier.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run between the two replaceNotifier calls so the listener lands on
        // onViewChangedNotifier_.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // recyclerView, toolbar and swipeRefresh are assigned only now, via onViewChanged;
        // super.onCreate ran with them unset.
        setContentView(R.layout.activity_network_line_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        // An id missing from the layout leaves its field null before initViews runs.
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    // Runs the base implementation on the UI thread
    @Override
    public void notifyAndStopRefresh() {
        // On the main thread, the base method runs synchronously and the return skips posting, so
        // a call from a click handler has finished when it returns. From a worker, the call is
        // posted with zero delay and the caller does not wait.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.notifyAndStopRefresh();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super avoids re-entering this override and posting again.
                NetworkLineSettingActivity_.super.notifyAndStopRefresh();
            }
        }, 0L);
    }

    public static class NetworkLineSettingActivityBuilder extends ActivityIntentBuilder<NetworkLineSettingActivityBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public NetworkLineSettingActivityBuilder(Context context) {
            super(context, NetworkLineSettingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins over the platform fragment, which wins over the context.
            // Both fragment fields are null unless a caller sets them, since the constructor
            // leaves them alone.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Only this path ignores requestCode.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
