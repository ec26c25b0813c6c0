package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that binds the views and runs the annotated methods on the UI thread.
 */
public final class BithdCoinSystemFragment_ extends BithdCoinSystemFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_coin_system_bithd, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        emptyView = null;
        statusText = null;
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
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        emptyView = hasViews.internalFindViewById(R.id.emptyView);
        statusText = hasViews.internalFindViewById(R.id.statusText);
        View connectView = hasViews.internalFindViewById(R.id.onConnectClick);
        if (connectView != null) {
            connectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdCoinSystemFragment_.this.onConnectClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void showCoins(final boolean firstStart, final List<CoinDetail> cds) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BithdCoinSystemFragment_.super.showCoins(firstStart, cds);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdCoinSystemFragment_.super.showCoins(firstStart, cds);
            }
        }, 0L);
    }
}
