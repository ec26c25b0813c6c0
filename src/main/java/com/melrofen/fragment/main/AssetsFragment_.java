package com.melrofen.fragment.main;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.AssetExchangRate;
import com.melrofen.model.Assets;
import com.walletconnect.AppPreferences_;
import com.walletconnect.z91;

import java.math.BigDecimal;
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
 * Subclass that creates the presenter, binds views and moves methods to the right thread for z91.
 */
public final class AssetsFragment_
    extends z91
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public View rootView_;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> injectedBeans_ = new HashMap<>();

    public AssetsFragment_() {
    }

    public final void setupPresenter(Bundle savedInstanceState) {
        // c is created before super.onCreate runs, so it is already set during it.
        c = new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // This returns null for a type never passed to putBean.
        return (T) injectedBeans_.get(type);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public void m(final boolean finishEdit, final List<Assets> assets) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The call is skipped when the fragment has no activity. On the main thread it runs
            // inline.
            if (getActivity()!= null) {
                super.m(finishEdit, assets);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The activity is checked again at run time, since the fragment can be
                    // detached between posting and running.
                    if (getActivity()!= null) {
                        AssetsFragment_.super.m(finishEdit, assets);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while setupPresenter registers this fragment, and
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        setupPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // The layout is inflated only when super returns no view, and it is not attached to
            // the container here.
            rootView_ = inflater.inflate(R.layout.fragment_assets, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // The view references are cleared, so internalFindViewById returns null until the view is
        // created again.
        a = null;
        b = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        b = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // The views are bound before n() and p() run.
        n();
        p();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        injectedBeans_.put(type, bean);
    }

    @Override
    public void q() {
        // Same rule as m(): runs inline on the main thread, otherwise posted, and only while an
        // activity is attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.q();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        AssetsFragment_.super.q();
                    }
                }

            }, 0);
        }
    }

    @Override
    public void r(final List<AssetExchangRate> rateObjectList, final BigDecimal btcValue) {
        // Same main-thread and attached-activity rule as m().
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.r(rateObjectList, btcValue);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        AssetsFragment_.super.r(rateObjectList, btcValue);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void s(final boolean sort) {
        // super.s() runs on the background executor. A Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetsFragment_.super.s(sort);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void t(final BigDecimal total) {
        // super.t() runs on the background executor, with the same Throwable handling as s().
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetsFragment_.super.t(total);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void u() {
        // super.u() runs on the background executor, with the same Throwable handling as s().
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetsFragment_.super.u();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
