/*
 * Extends the ads list activity so that its views and three click targets are bound after
 * setContentView. Depth fetching and the user refresh run on a background worker, while
 * navigation, depth display, refresh handling and refresh completion are queued on the main
 * thread. onCreate installs this instance's notifier while init_ registers for view changes and
 * super.onCreate runs. It then sets the layout, which fires onViewChanged. Activity results are
 * routed by request code to one of three handlers, and each gets only the result code.
 */
package com.melrofen.activity.viproom;

import com.walletconnect.VipAdsListActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.result.VipOtcDepth;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps VipAdsListActivity with view binding, click wiring and thread dispatch. Every overridden method only
 * changes which thread runs the VipAdsListActivity version.
 */
public final class VipAdsListActivity_ extends VipAdsListActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The setContentView overloads notify this, and through it onViewChanged, each time the
     * content is replaced.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for getBean and putBean, with one value per class key.
     */
    public final Map<Class<?>, Object> superclassInstanceStates = new HashMap();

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
        // Swapped in before init_ so the registration there lands on this notifier, and restored
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what runs onViewChanged, so views and click
        // handlers are wired only from this point.
        setContentView(R.layout.activity_vipads_list);
    }

    @Override
    public void navigateByVipStatus(final int status) {
        // Queued on the main thread. navigateByVipStatus runs after the caller returns, even when called from the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.navigateByVipStatus(status);
            }
        }, 0);
    }

    @Override
    public void finishRefresh() {
        // Deferred to the main thread so finishRefresh can be called from background work; it runs
        // after the caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.finishRefresh();
            }
        }, 0);
    }

    @Override
    public void fetchVipOtcDepth() {
        // fetchVipOtcDepth runs off the main thread, and the caller does not wait.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VipAdsListActivity_.super.fetchVipOtcDepth();
                } catch (Throwable e) {
                    // Failures from the fetch reach the default uncaught handler on the worker
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void refreshUserThenNavigate(final int vipStatus) {
        // refreshUserThenNavigate runs in the background with the given vipStatus.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VipAdsListActivity_.super.refreshUserThenNavigate(vipStatus);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showDepth(final VipOtcDepth vipOtcDepth) {
        // Queued on the main thread. The depth object is captured by reference, so changes made to
        // it before the post runs are seen by showDepth.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.showDepth(vipOtcDepth);
            }
        }, 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // These three views are looked up only to attach click handlers and are not kept in
        // fields.
        View view_ibtn_back = hasViews.internalFindViewById(R.id.ibtn_back);
        View view_btn_create_vip = hasViews.internalFindViewById(R.id.btn_create_vip);
        View view_ll_my_vip = hasViews.internalFindViewById(R.id.ll_my_vip);
        // A view missing from the layout is skipped, which leaves its action unreachable from this
        // screen.
        if (view_ibtn_back != null) {
            view_ibtn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdsListActivity_.this.onBackClick();
                }
            });
        }
        if (view_btn_create_vip != null) {
            view_btn_create_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdsListActivity_.this.onCreateAdClick();
                }
            });
        }
        if (view_ll_my_vip != null) {
            view_ll_my_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdsListActivity_.this.onManageAdsClick();
                }
            });
        }
        // init is not overridden here, so it runs directly at the end of binding, inside
        // setContentView.
        init();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null when no bean was put for the class.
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

    @Override
    public void onRefresh() {
        // onRefresh is queued on the main thread, so background code can call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.onRefresh();
            }
        }, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler always runs first. Request codes other than 10, 11 and 13 get nothing
        // more, and data is not passed to any of the handlers.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                onAdCreated(resultCode);
                break;
            case 11:
                onAdDetailResult(resultCode);
                break;
            case 13:
                onAdEditResult(resultCode);
                break;
        }
    }
}
