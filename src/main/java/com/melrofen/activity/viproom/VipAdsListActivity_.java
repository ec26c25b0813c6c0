package com.melrofen.activity.viproom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.result.VipOtcDepth;
import com.walletconnect.ub0;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps ub0 with view binding, click wiring and thread dispatch. Every overridden method only
 * changes which thread runs the ub0 version.
 */
public final class VipAdsListActivity_ extends ub0 implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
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
        // init_ registers this activity on its own notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so binding and init run once base setup is done.
        setContentView(R.layout.activity_vipads_list);
    }

    @Override
    public void C3(final int status) {
        // Queued on the main thread. C3 runs after the caller returns, even when called from the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.C3(status);
            }
        }, 0);
    }

    @Override
    public void D3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.D3();
            }
        }, 0);
    }

    @Override
    public void I3() {
        // I3 runs off the main thread, and the caller does not wait.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VipAdsListActivity_.super.I3();
                } catch (Throwable e) {
                    // Failures reach the default uncaught handler rather than being swallowed.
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
    public void L3(final int vipStatus) {
        // L3 runs in the background with the given vipStatus.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VipAdsListActivity_.super.L3(vipStatus);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void N3(final VipOtcDepth vipOtcDepth) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.N3(vipOtcDepth);
            }
        }, 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        p = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        q = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        r = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        View view_ibtn_back = hasViews.internalFindViewById(R.id.ibtn_back);
        View view_btn_create_vip = hasViews.internalFindViewById(R.id.btn_create_vip);
        View view_ll_my_vip = hasViews.internalFindViewById(R.id.ll_my_vip);
        // Each clickable view is optional. A missing id just leaves that action unwired.
        if (view_ibtn_back != null) {
            view_ibtn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdsListActivity_.this.y3();
                }
            });
        }
        if (view_btn_create_vip != null) {
            view_btn_create_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdsListActivity_.this.B3();
                }
            });
        }
        if (view_ll_my_vip != null) {
            view_ll_my_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdsListActivity_.this.H3();
                }
            });
        }
        // init runs after the fields are bound and the listeners are attached, and again on every
        // content change.
        init();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) superclassInstanceStates.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        superclassInstanceStates.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void k() {
        // k is queued on the main thread, so background code can call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdsListActivity_.super.k();
            }
        }, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only after super. Codes 10, 11 and 13 pass resultCode on, and any other code
        // stops at super. These codes must match those used when the requests were started.
        switch (requestCode) {
            case 10:
                x3(resultCode);
                break;
            case 11:
                K3(resultCode);
                break;
            case 13:
                J3(resultCode);
                break;
        }
    }
}
