package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TxAddressItemView_ extends TxAddressItemView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static TxAddressItemView build(Context context) {
        TxAddressItemView_ instance = new TxAddressItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public TxAddressItemView_(Context context) {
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
            inflate(getContext(), R.layout.list_item_tx_address, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addressActions = ((LinearLayout) hasViews.internalFindViewById(R.id.addressActions));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.addressView));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLayout));
        hexButton = ((Button) hasViews.internalFindViewById(R.id.hexButton));
        stringButton = ((Button) hasViews.internalFindViewById(R.id.stringButton));
        valueView = ((IconTextView) hasViews.internalFindViewById(R.id.valueView));
        View view_hexClick = hasViews.internalFindViewById(R.id.hexButton);
        if (view_hexClick != null) {
            view_hexClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAddressItemView_.this.hexClick();
                }
            });
        }
        View view_stringClick = hasViews.internalFindViewById(R.id.stringButton);
        if (view_stringClick != null) {
            view_stringClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAddressItemView_.this.stringClick();
                }
            });
        }
    }
}
