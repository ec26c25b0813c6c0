package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.notification.Notification;
import com.walletconnect.AppPreferences_;
import com.walletconnect.NotificationActivity;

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

/**
 * Subclass of NotificationActivity that fills prefs, notificationManager and notification before
 * its onCreate, binds views after the layout is set, and moves some of its calls onto the UI thread or a background thread.
 */
public final class NotificationActivity_ extends NotificationActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    public static NotificationActivityBuilder builderFromContext(Context context) {
        return new NotificationActivityBuilder(context);
    }

    public static NotificationActivityBuilder builderFromFragment(Fragment fragment) {
        return new NotificationActivityBuilder(fragment);
    }

    /**
     * Runs before super.onCreate, so prefs, notificationManager and notification are already set when NotificationActivity's onCreate runs. The
     * listener registers with whichever notifier is current, which onCreate makes this activity's
     * own.
     */
    public final void initComponents(Bundle bundle) {
        this.prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.notificationManager = (NotificationManager) getSystemService("notification");
        loadNotificationExtra();
    }

    /**
     * Overwrites notification only when the key is present. A null extras bundle or a missing key leaves the
     * previous value, including after setIntent.
     */
    public final void loadNotificationExtra() {
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null && bundleExtra.containsKey("notification")) {
            this.notification = (Notification) bundleExtra.getSerializable("notification");
        }
    }

    @Override
    public void startRefresh() {
        // On the main thread super.startRefresh() runs at once, inside this call; from any other thread it is
        // posted and this call returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    NotificationActivity_.super.startRefresh();
                }
            }, 0);
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    @Override
    public void loadMore() {
        // super.loadMore() never runs on the calling thread. A throwable goes to the default uncaught
        // exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NotificationActivity_.super.loadMore();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onRefresh() {
        // Same threading and error handling as loadMore().
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NotificationActivity_.super.onRefresh();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap must surround initComponents, or the listener registers with another notifier
        // and onViewChanged never fires here. Restoring the previous notifier leaves outer
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initComponents(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate; this call fires onViewChanged, so refresher, recyclerView and toolbar are null until
        // it returns.
        setContentView(R.layout.activity_notification);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null. initViews and openLaunchNotification run only after all three fields are set, and again
        // on every later setContentView.
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        initViews();
        openLaunchNotification();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadNotificationExtra();
    }

    @Override
    public void showNotifications(final boolean refresh, final List<Notification> list) {
        // Posted even when already on the UI thread, so super.showNotifications always runs after this call
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NotificationActivity_.super.showNotifications(refresh, list);
            }
        }, 0);
    }

    public static class NotificationActivityBuilder extends ActivityIntentBuilder<NotificationActivityBuilder> {
        public android.app.Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public NotificationActivityBuilder(Context context) {
            super(context, NotificationActivity_.class);
        }

        public NotificationActivityBuilder(androidx.fragment.app.Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), NotificationActivity_.class);
            this.supportFragment = fragment;
        }

        public NotificationActivityBuilder setNotification(Notification notification) {
            return super.extra("notification", notification);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Tries the support fragment, then the platform fragment, then the context. The
            // support fragment path does not pass lastOptions. A non-Activity context uses
            // startActivity, which takes no request code, so no result comes back.
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment appFragment = this.fragment;
                if (appFragment != null) {
                    appFragment.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
