/*
 * Extends the group activity so that its layout views are bound after setContentView, user loading
 * runs on a background worker, and display and refresh-stop calls are queued on the main thread.
 * onCreate installs this instance's notifier while super.onCreate runs, then sets the layout.
 * Setting the layout fires onViewChanged, which binds the toolbar, list and refresher before
 * queuing initViews. A nested builder starts the activity from a support fragment, a platform
 * fragment, an activity or a plain context.
 */
package com.melrofen.activity.viproom;

import com.walletconnect.VIpAdsGroupActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.User;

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
 * Wraps VIpAdsGroupActivity with view binding and thread dispatch. Each overridden method keeps its signature and
 * only changes which thread runs the VIpAdsGroupActivity version.
 */
public final class VIpAdsGroupActivity_ extends VIpAdsGroupActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener that init_ registers while this notifier is installed. Each
     * setContentView overload calls it, so onViewChanged rebinds the fields whenever the content
     * is replaced.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean and keeps at most one bean per class key; a second put for the
     * same class replaces the first.
     */
    public final Map<Class<?>, Object> superclassInstanceStates = new HashMap();

    @Override
    public void loadUsers(final boolean isFresh) {
        // super.loadUsers runs off the main thread, so this call returns before that work starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VIpAdsGroupActivity_.super.loadUsers(isFresh);
                } catch (Throwable e) {
                    // Any Throwable from the load, errors included, goes to the process-wide
                    // default handler on the worker thread instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showUsers(final boolean isFresh, final List<User> list) {
        // Posted to the main thread so showUsers can be called from background work and still touch
        // views. It runs after the caller returns, even when the caller is already on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VIpAdsGroupActivity_.super.showUsers(isFresh, list);
            }
        }, 0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in first so that registerOnViewChangedListener in init_ attaches this activity
        // to its own notifier. The previous notifier is restored right after super.onCreate, so
        // later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged; until then the toolbar, list and
        // refresher fields are not bound by this class.
        setContentView(R.layout.activity_vip_group);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and a view of another type throws
        // ClassCastException here.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // This goes through the override, so initViews is queued and runs only after onCreate has
        // finished.
        initViews();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; the cast is unchecked.
        return (T) superclassInstanceStates.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        superclassInstanceStates.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails where the caller assigns the result,
        // not here.
        return (T) findViewById(id);
    }

    public static VIpAdsGroupActivity_.VipAdsGroupIntentBuilder intent(Context context) {
        return new VIpAdsGroupActivity_.VipAdsGroupIntentBuilder(context);
    }

    @Override
    public void initViews() {
        // Queued with no delay, so the base initViews always runs on the main thread, whichever
        // thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VIpAdsGroupActivity_.super.initViews();
            }
        }, 0);
    }

    @Override
    public void stopRefreshing() {
        // Also deferred to the main thread, so stopRefreshing can be called from background work;
        // it runs after the caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VIpAdsGroupActivity_.super.stopRefreshing();
            }
        }, 0);
    }

    public static class VipAdsGroupIntentBuilder extends ActivityIntentBuilder<VipAdsGroupIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public VipAdsGroupIntentBuilder(Context context) {
            super(context, VIpAdsGroupActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is checked in order: a support fragment wins over a platform
            // fragment, which wins over an Activity context. The options bundle is passed on every
            // path except the support-fragment one.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped and the activity is only started.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
