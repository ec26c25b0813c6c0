/*
 * Adds thread routing, argument injection and view binding to the coin-flow transaction list
 * fragment it extends. Refreshing and loading more transactions run as background tasks, and the
 * results and status callbacks come back on the main thread. onCreate reads the coin detail and
 * flow type from the arguments the Builder packed, under the same two keys. After the view exists,
 * onViewCreated fires the notifier, which finds the recycler and refresher views, sets up the
 * recycler and then calls afterViews. onDestroyView drops every view reference, so work that
 * finishes later must not assume views are present.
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
import com.melrofen.adapter.CoinFlowDetailFragmentAdapter;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Tx;
import com.melrofen.model.coin.CoinDetail;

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
 * Also acts as a BeanHolder (a class-keyed map) and as the view source that onViewChanged reads
 * from.
 */
public final class CoinFlowDetailFragment extends CoinFlowDetailBaseFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the root view between onCreateView and onDestroyView and is null at other times, which
     * makes internalFindViewById return null.
     */
    public View contentView;
    /**
     * Fragment-local notifier; init registers this fragment on it while onCreate has it installed
     * as the current notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void txsLoaded(final boolean refresh, final List<Tx> txs) {
        // Posts to the main thread with no delay, even when already called there, so the list
        // update always happens in a later message.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Skips the update once the fragment is detached, because a result that arrives
                // after the user leaves has no activity to show it in.
                if (CoinFlowDetailFragment.this.getActivity() != null) {
                    CoinFlowDetailFragment.super.txsLoaded(refresh, txs);
                }
            }
        }, 0L);
    }

    @Override
    public void loadStarted() {
        // Runs directly when already on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadStarted();
            return;
        }
        // Reached only from a background thread, such as a loading task, so the base method still
        // touches views on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinFlowDetailFragment.super.loadStarted();
            }
        }, 0L);
    }

    @Override
    public void loadFinished() {
        // Runs directly when already on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadFinished();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinFlowDetailFragment.super.loadFinished();
            }
        }, 0L);
    }

    @Override
    public void loadFailed(final RetrofitError error) {
        // Unlike loadStarted and loadFinished, this always posts, even from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinFlowDetailFragment.super.loadFailed(error);
            }
        }, 0L);
    }

    public final void init(Bundle savedInstanceState) {
        new AppPreferences_(getActivity());
        // Registers on whichever notifier is current; onCreate makes that the fragment's own
        // notifier, so calling init outside onCreate would attach it to another one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    public final void injectFragmentArguments() {
        Bundle arguments = getArguments();
        // With no arguments, or with a missing key, the field keeps the value it already had.
        if (arguments != null) {
            if (arguments.containsKey("coinDetail")) {
                coinDetail = (CoinDetail) arguments.getSerializable("coinDetail");
            }
            if (arguments.containsKey("type")) {
                flowType = (CoinFlowDetailFragmentAdapter.FlowType) arguments.getSerializable("type");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; returns null for a class that was never put.
        return (T) beans.get(key);
    }

    @Override
    public void refreshTxs() {
        // Runs on the background executor with no delay and an empty id and serial, so the network
        // work in the base method stays off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailFragment.super.refreshTxs();
                } catch (Throwable e) {
                    // Passes any failure to the default uncaught handler instead of letting the
                    // executor swallow it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void loadMoreTxs() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Checked on the background thread before loading, so no page is fetched after
                    // the fragment has left its activity.
                    if (CoinFlowDetailFragment.this.getActivity() != null) {
                        CoinFlowDetailFragment.super.loadMoreTxs();
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the notifier in only for init and super.onCreate, then puts the previous one back,
        // so registrations made in that window land on this fragment alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view from super when it gives one, and otherwise inflates the layout without
        // attaching it, because the fragment manager adds it to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_coin_flow_detail, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the old hierarchy is not kept while the fragment itself lives
        // on, for example on the back stack.
        contentView = null;
        recyclerView = null;
        swipeRefresh = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through contentView; the recycler is set up before afterViews runs, so
        // afterViews already finds it configured.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        setupRecyclerView();
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after super has handled the new view.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    /**
     * build() creates this subclass but returns the base type; each setter writes into args under
     * the key that injectFragmentArguments reads.
     */
    public static class Builder extends FragmentBuilder<Builder, CoinFlowDetailBaseFragment> {
        @Override
        public CoinFlowDetailBaseFragment build() {
            CoinFlowDetailFragment fragment = new CoinFlowDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder coinDetail(CoinDetail coinDetail) {
            args.putSerializable("coinDetail", coinDetail);
            return this;
        }

        public Builder type(CoinFlowDetailFragmentAdapter.FlowType type) {
            args.putSerializable("type", type);
            return this;
        }
    }
}
