package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeBankAssetItemView_ extends DeBankAssetItemView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Built in code rather than from XML, so onFinishInflate is called by hand to inflate and bind
     * the views.
     */
    public static DeBankAssetItemView build(Context context) {
        DeBankAssetItemView_ instance = new DeBankAssetItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DeBankAssetItemView_(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // Registers with this view's own notifier, then restores the previous one for views built
        // later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout is inflated and bound once, even if onFinishInflate runs
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated into this view, not into a separate parent.
            inflate(getContext(), R.layout.list_item_debank_asset_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any field stays null if the layout lacks its id.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_symbol));
        amountView = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        valueView = ((TextView) hasViews.internalFindViewById(R.id.tv_fait));
        suffixView = ((TextView) hasViews.internalFindViewById(R.id.tv_proportion));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        divider = hasViews.internalFindViewById(R.id.v_line);
    }

}
