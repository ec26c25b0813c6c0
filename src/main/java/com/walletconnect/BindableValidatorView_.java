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

public final class BindableValidatorView_ extends BindableValidatorView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static BindableValidatorView build(Context context) {
        BindableValidatorView_ instance = new BindableValidatorView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public BindableValidatorView_(Context context) {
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
            inflate(getContext(), R.layout.list_item_cosmos_validate, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.nameText));
        amountText = ((TextView) hasViews.internalFindViewById(R.id.amountText));
        detailText = ((TextView) hasViews.internalFindViewById(R.id.detailText));
        commissionText = ((TextView) hasViews.internalFindViewById(R.id.commissionText));
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.container));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLayout));
        divider = hasViews.internalFindViewById(R.id.divider);
    }
}
