package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Tx;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binder for TradeRecordFragment: inflates fragment_trade_record, reads the coin/code arguments,
// binds the views and runs the @Background / @UiThread methods on their threads.

public final class TradeRecordFragment_ extends TradeRecordFragment implements HasViews, OnViewChangedListener {
    public static final String COIN_ARG = "coin";
    public static final String CODE_ARG = "code";

    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(COIN_ARG)) {
                coin = (Coin) args.getSerializable(COIN_ARG);
            }
            if (args.containsKey(CODE_ARG)) {
                code = args.getString(CODE_ARG);
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade_record, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        swipeRefreshLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        initRefresh();
        initViews();
    }

    @Override
    public void loadMore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TradeRecordFragment_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    if (getActivity() != null) {
                        TradeRecordFragment_.super.onRefresh();
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void openAccelerate(final String gotTxCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TradeRecordFragment_.super.openAccelerate(gotTxCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showResult(final boolean isRefresh, final List<Tx> results) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    TradeRecordFragment_.super.showResult(isRefresh, results);
                }
            }
        }, 0L);
    }

    @Override
    public void refresh() {
        if (android.os.Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                TradeRecordFragment_.super.refresh();
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    TradeRecordFragment_.super.refresh();
                }
            }
        }, 0L);
    }

    @Override
    public void showError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TradeRecordFragment_.super.showError(error);
            }
        }, 0L);
    }

    public static class Builder extends FragmentBuilder<Builder, TradeRecordFragment> {
        @Override
        public TradeRecordFragment build() {
            TradeRecordFragment_ fragment = new TradeRecordFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder coin(Coin coin) {
            args.putSerializable(COIN_ARG, coin);
            return this;
        }

        public Builder code(String code) {
            args.putString(CODE_ARG, code);
            return this;
        }
    }
}
