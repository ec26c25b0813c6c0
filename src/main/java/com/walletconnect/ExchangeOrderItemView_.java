package com.walletconnect;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeOrder;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeOrderItemView_ extends ExchangeOrderItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExchangeOrderItemView_(Context context) {
        super(context);
        init_();
    }

    public static ExchangeOrderItemView build(Context context) {
        ExchangeOrderItemView_ instance = new ExchangeOrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_my_exchange_order_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void bindOrder(final ExchangeOrder order) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.bindOrder(order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeOrderItemView_.super.bindOrder(order);
                }
            }, 0L);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        subtitleView = (TextView) hasViews.internalFindViewById(R.id.subtitleView);
        amountView = (TextView) hasViews.internalFindViewById(R.id.amountView);
        fromAmountView = (TextView) hasViews.internalFindViewById(R.id.fromAmountView);
        toAmountView = (TextView) hasViews.internalFindViewById(R.id.toAmountView);
        fromIconView = (ImageView) hasViews.internalFindViewById(R.id.fromIconView);
        toIconView = (ImageView) hasViews.internalFindViewById(R.id.toIconView);
        statusView = (TextView) hasViews.internalFindViewById(R.id.statusView);
        View openOrderDetailView = hasViews.internalFindViewById(R.id.openOrderDetail);
        if (openOrderDetailView != null) {
            openOrderDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeOrderItemView_.this.openOrderDetail();
                }
            });
        }
    }
}
