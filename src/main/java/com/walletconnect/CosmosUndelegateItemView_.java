package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Binder of CosmosUndelegateItemView: inflates list_item_cosmos_undelegate and binds its views. */
public final class CosmosUndelegateItemView_ extends CosmosUndelegateItemView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CosmosUndelegateItemView build(Context context) {
        CosmosUndelegateItemView_ instance = new CosmosUndelegateItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public CosmosUndelegateItemView_(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_cosmos_undelegate, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coinIcon = ((ImageView) hasViews.internalFindViewById(R.id.coinIcon));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.nameView));
        amountView = ((TextView) hasViews.internalFindViewById(R.id.amountView));
        dateView = ((TextView) hasViews.internalFindViewById(R.id.dateView));
        countdownView = ((TextView) hasViews.internalFindViewById(R.id.countdownView));
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.container));
        divider = hasViews.internalFindViewById(R.id.divider);
    }
}
