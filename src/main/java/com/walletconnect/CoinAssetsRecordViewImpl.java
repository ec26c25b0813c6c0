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

/**
 * The AndroidAnnotations binder of CoinAssetsRecordView (written in the style of the generated
 * ones): inflates list_item_coin_assets_trade_flow and binds its views.
 */
public final class CoinAssetsRecordViewImpl extends CoinAssetsRecordView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CoinAssetsRecordViewImpl(Context context) {
        super(context);
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static CoinAssetsRecordView build(Context context) {
        CoinAssetsRecordViewImpl instance = new CoinAssetsRecordViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_coin_assets_trade_flow, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        dateText = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        addressText = (TextView) hasViews.internalFindViewById(R.id.tv_desc_money);
        amountText = (IconTextView) hasViews.internalFindViewById(R.id.itv_value);
        feeText = (IconTextView) hasViews.internalFindViewById(R.id.itv_before);
        hashText = (IconTextView) hasViews.internalFindViewById(R.id.itv_after);
    }
}
