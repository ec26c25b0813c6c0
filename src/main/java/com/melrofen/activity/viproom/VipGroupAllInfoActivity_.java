/*
 * Extends the group info activity so that its views are bound after setContentView, user loading
 * runs on a background worker and showUsers is queued on the main thread. onCreate installs this
 * instance's notifier while init_ registers for view changes and super.onCreate runs, then
 * restores the previous notifier. It then sets the layout, which fires onViewChanged and then
 * init.
 */
package com.melrofen.activity.viproom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.User;
import com.walletconnect.VipGroupAllInfoActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps VipGroupAllInfoActivity with view binding and thread dispatch. Each override keeps the base signature and only
 * changes the thread.
 */
public final class VipGroupAllInfoActivity_ extends VipGroupAllInfoActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the listener registration from init_ and is notified by each setContentView
     * overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key for getBean and putBean; a repeated put replaces the earlier value.
     */
    public final Map<Class<?>, Object> superclassInstanceStates = new HashMap();

    @Override
    public void loadUsers(final boolean isRefresh) {
        // super.loadUsers runs off the main thread, so this returns before loading begins.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VipGroupAllInfoActivity_.super.loadUsers(isRefresh);
                } catch (Throwable e) {
                    // Any Throwable from loading goes to the default uncaught handler on the
                    // worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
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
        // Swapped in before init_ so the registration lands here, and restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views through onViewChanged, so the fields are not set by this class
        // during super.onCreate.
        setContentView(R.layout.activity_vip_group_allinfo_list);
    }

    @Override
    public void showUsers(final boolean isRefresh, final List<User> users) {
        // Posted to the main thread so showUsers may touch views. It runs after the caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipGroupAllInfoActivity_.super.showUsers(isRefresh, users);
            }
        }, 0);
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
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        this.backButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_back));
        // Unlike the title lookup in the ad detail activity, this one is kept in a field; it is
        // null if the layout has no such id.
        this.titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // Without a back button, no click handler is attached, so onBackClick is wired only when
        // the view exists.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipGroupAllInfoActivity_.this.onBackClick();
                }
            });
        }
        // init is not overridden here, so it runs synchronously at the end of binding, with all
        // fields set.
        init();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null when no bean was stored under the class.
        return (T) superclassInstanceStates.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        superclassInstanceStates.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type fails at the caller's assignment.
        return (T) findViewById(id);
    }
}
