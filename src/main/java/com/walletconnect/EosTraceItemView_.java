package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Binder of EosTraceItemView: inflates item_eos_transaction and binds its views. */
public final class EosTraceItemView_ extends EosTraceItemView implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static EosTraceItemView build(Context context) {
        EosTraceItemView_ instance = new EosTraceItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public EosTraceItemView_(Context context) {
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
            inflate(getContext(), R.layout.item_eos_transaction, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        confirmationImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_confirmation));
        descMoneyText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_money));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        descAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_address));
        memoText = ((TextView) hasViews.internalFindViewById(R.id.tv_memo));
        valueText = ((IconTextView) hasViews.internalFindViewById(R.id.tv_value));
    }
}
