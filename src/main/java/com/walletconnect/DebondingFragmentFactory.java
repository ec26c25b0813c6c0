package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.oasis.OasisValidator;
import com.melrofen.model.rosetta.RosettaNetworkStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of OasisDebondingFragment (written in the style of the AndroidAnnotations binders beside
 * it, since the annotation processor doesn't run): inflates the layout, binds the views, runs the
 * @AfterViews methods and moves the @Background / @UiThread methods onto their threads.
 */
public final class DebondingFragmentFactory extends OasisDebondingFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beanMap.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T bean) {
        beanMap.put(key, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_oasis_debonding, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        refreshLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        recyclerView = (RecyclerView) views.internalFindViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) views.internalFindViewById(R.id.refreshLayout);
        setupRecycler();
        setupRefresh();
    }

    /** Runs task now when on the main thread, else posts it; either way only while attached. */
    public void runOnUiReuse(final Runnable task) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                task.run();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        task.run();
                    }
                }
            }, 0L);
        }
    }

    public void runInBackground(final Runnable task) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    task.run();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void startRefresh() {
        runOnUiReuse(new Runnable() {
            @Override
            public void run() {
                DebondingFragmentFactory.super.startRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                DebondingFragmentFactory.super.onRefresh();
            }
        });
    }

    @Override
    public void fetchNetworkStatus() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                DebondingFragmentFactory.super.fetchNetworkStatus();
            }
        });
    }

    @Override
    public void applyNetworkStatus(final RosettaNetworkStatus status) {
        runOnUiReuse(new Runnable() {
            @Override
            public void run() {
                DebondingFragmentFactory.super.applyNetworkStatus(status);
            }
        });
    }

    @Override
    public void updateValidators(final boolean fromNetwork, final List<OasisValidator> validators) {
        runOnUiReuse(new Runnable() {
            @Override
            public void run() {
                DebondingFragmentFactory.super.updateValidators(fromNetwork, validators);
            }
        });
    }

    public static class Builder extends FragmentBuilder<Builder, OasisDebondingFragment> {
        @Override
        public OasisDebondingFragment build() {
            DebondingFragmentFactory fragment = new DebondingFragmentFactory();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
