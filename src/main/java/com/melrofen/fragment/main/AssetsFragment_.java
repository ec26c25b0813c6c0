/*
 * Wraps AssetsFragment so that view binding and threading are set up around its lifecycle.
 * onCreate installs its own OnViewChangedNotifier, creates prefs and registers itself, runs
 * super.onCreate and then restores the previous notifier. onViewCreated fires that notifier, whose
 * onViewChanged binds recyclerView and refresher from rootView_ and then calls initList and
 * initRefresh. showAssets, showAssetValues and finishRefreshing run their super methods on the
 * main thread and only while an activity is attached. loadAssets, loadAssetValues and reloadAssets
 * run theirs on the background executor.
 */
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
import com.walletconnect.AssetsFragment;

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
 * Subclass that creates the presenter, binds views and moves methods to the right thread for AssetsFragment.
 */
public final class AssetsFragment_
    extends AssetsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null while it
     * is null, so lookups before onCreateView or after onDestroyView find nothing.
     */
    public View rootView_;
    /**
     * Collects the listeners registered during onCreate and calls them once the view exists, in
     * onViewCreated.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * getBean casts whatever putBean stored for the class without checking, and returns null for a
     * class never put.
     */
    public final Map<Class<?>, Object> injectedBeans_ = new HashMap<>();

    public AssetsFragment_() {
    }

    public final void setupPresenter(Bundle savedInstanceState) {
        // prefs is created before super.onCreate runs, so it is already set during it.
        prefs = new AppPreferences_(getActivity());
        // Registers with whatever notifier is current, which onCreate has just set to
        // viewChangedNotifier_, so this fragment's onViewChanged is called from its own
        // onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> type) {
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
    public void showAssets(final boolean finishEdit, final List<Assets> assets) {
        // From the main thread the super method runs inline; from any other thread it is posted to
        // the UI thread. In both cases it is skipped when getActivity() is null, so results
        // arriving after the fragment is detached are dropped without error.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showAssets(finishEdit, assets);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        AssetsFragment_.super.showAssets(finishEdit, assets);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, and restoring it afterwards keeps
        // listeners that register later from landing in this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        setupPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super.onCreateView is kept when it is not null; otherwise
        // fragment_assets is inflated without attaching it to container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_assets, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and both bound views lets the destroyed view tree be released while
        // the fragment instance stays alive.
        rootView_ = null;
        recyclerView = null;
        refresher = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on rootView_, which onCreateView has
        // already set; an id missing from the layout gives null.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // The views are bound before initList() and initRefresh() run.
        initList();
        initRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs from here, after super.onViewCreated, so this view setup comes after
        // the parent's.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        injectedBeans_.put(type, bean);
    }

    @Override
    public void finishRefreshing() {
        // Same rule as showAssets(): runs inline on the main thread, otherwise posted, and only while an
        // activity is attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.finishRefreshing();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        AssetsFragment_.super.finishRefreshing();
                    }
                }

            }, 0);
        }
    }

    @Override
    public void showAssetValues(final List<AssetExchangRate> rateObjectList, final BigDecimal btcValue) {
        // Same main-thread and attached-activity rule as showAssets().
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                super.showAssetValues(rateObjectList, btcValue);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getActivity()!= null) {
                        AssetsFragment_.super.showAssetValues(rateObjectList, btcValue);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void loadAssets(final boolean sort) {
        // super.loadAssets() runs on the background executor. A Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // sort is captured as a final parameter and passed unchanged to the parent on
                    // the worker thread; loadAssets returns without waiting for the load.
                    AssetsFragment_.super.loadAssets(sort);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadAssetValues(final BigDecimal total) {
        // super.loadAssetValues() runs on the background executor, with the same Throwable handling as loadAssets().
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // total is passed unchanged, and as with loadAssets the caller does not wait
                    // for the call to finish.
                    AssetsFragment_.super.loadAssetValues(total);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void reloadAssets() {
        // super.reloadAssets() runs on the background executor, with the same Throwable handling as loadAssets().
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Any error shows up only through the uncaught-exception handler, never to the
                    // caller of reloadAssets.
                    AssetsFragment_.super.reloadAssets();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
