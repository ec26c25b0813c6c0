/*
 * Binds a market-list fragment's arguments and views onto BaseExMarketsFragment through
 * AndroidAnnotations, and moves its callbacks onto chosen threads. onCreate reads the "typeName"
 * argument while this fragment's notifier is installed. onCreateView inflates fragment_ex_markets
 * when the base returns no view. onViewCreated then fires the notifier, so onViewChanged binds the
 * RecyclerView and SwipeRefreshLayout and calls initViews. onMarketsLoaded, onItemChanged and
 * onDataChanged run their base versions on the main thread, while onMessage, onNamesLoaded,
 * setRefreshing and onMarketsUpdated hand theirs to BackgroundExecutor.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;

import java.util.ArrayList;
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

public final class ExMarketsFragment extends BaseExMarketsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for creating the fragment; arguments set on the returned builder are attached in
     * build().
     */
    public static ExMarketsFragmentBuilder builder() {
        return new ExMarketsFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds this fragment to whichever notifier is current, so
        // this fragment's own notifier is swapped in around init_ and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so typeName is already filled in when the base class's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readTypeName();
    }

    /**
     * Leaves typeName unchanged when there are no arguments or no "typeName" key; a key mapped to
     * null does set it to null.
     */
    public final void readTypeName() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("typeName")) {
                this.typeName = args.getString("typeName");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins; the fixed layout is inflated only when it
        // returns null, and it is not attached to the container here.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ex_markets, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view fields are bound only after the view exists and
        // super.onViewCreated has run.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null, so any field bound then
        // would be null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks rv or refresher, the matching field is null when initViews runs.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view hierarchy be released while the fragment
        // instance itself may live on, for example on the back stack.
        rootView = null;
        recyclerView = null;
        refreshLayout = null;
    }

    /**
     * Per-instance store keyed by class; putBean with a class already present replaces the earlier
     * bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> beanName) {
        return (T) beans.get(beanName);
    }

    @Override
    public <T> void putBean(Class<T> beanName, T bean) {
        beans.put(beanName, bean);
    }

    @Override
    public void onMessage(final String errorText) {
        // The base handler runs as a BackgroundExecutor task with empty id and serial and zero
        // delay; anything thrown inside is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Checked when the task runs, so a message that arrives after the fragment has
                    // left its activity is dropped.
                    if (getActivity() != null) {
                        ExMarketsFragment.super.onMessage(errorText);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onNamesLoaded(final ArrayList<String> typeNames) {
        // Unlike onMessage and setRefreshing, no activity check is made before the base method
        // runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ExMarketsFragment.super.onNamesLoaded(typeNames);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    if (getActivity() != null) {
                        ExMarketsFragment.super.setRefreshing(refreshing);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onMarketsLoaded(final boolean refresh, final List<ExMarket> markets) {
        // On the main thread the base runs at once; from any other thread it is queued to the UI
        // thread with no delay, and the activity check is repeated when the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                ExMarketsFragment.super.onMarketsLoaded(refresh, markets);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        ExMarketsFragment.super.onMarketsLoaded(refresh, markets);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onMarketsUpdated(final boolean refresh, final List<ExMarket> markets) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ExMarketsFragment.super.onMarketsUpdated(refresh, markets);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onItemChanged(final int index) {
        // Same dispatch as onMarketsLoaded; the index is captured by the task and passed on
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                ExMarketsFragment.super.onItemChanged(index);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        ExMarketsFragment.super.onItemChanged(index);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onDataChanged() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                ExMarketsFragment.super.onDataChanged();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        ExMarketsFragment.super.onDataChanged();
                    }
                }
            }, 0L);
        }
    }

    /**
     * typeName(...) writes the same "typeName" key that readTypeName reads, so the two strings
     * must stay equal.
     */
    public static class ExMarketsFragmentBuilder extends FragmentBuilder<ExMarketsFragmentBuilder, BaseExMarketsFragment> {

        @Override
        public BaseExMarketsFragment build() {
            ExMarketsFragment fragment_ = new ExMarketsFragment();
            // Arguments have to be on the fragment before it is attached, so they are set here at
            // construction.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ExMarketsFragmentBuilder typeName(String typeName) {
            args.putString("typeName", typeName);
            return this;
        }
    }
}
