/*
 * Builds a trade-flow row for an asset list. The constructor registers the row on its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, and
 * onViewChanged then fills the icon, date, amount and before and after value fields. Use build in
 * code, since the constructor alone leaves those fields unset.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeFlowItemView extends BaseTradeFlowItemView implements HasViews, OnViewChangedListener {
    /**
     * Prevents the layout from being added a second time on repeated onFinishInflate calls.
     */
    public boolean hasInflated;
    public final OnViewChangedNotifier viewChangedNotifier;

    public TradeFlowItemView(Context context) {
        super(context);
        this.hasInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        initNotifier();
    }

    public static BaseTradeFlowItemView build(Context context) {
        TradeFlowItemView view = new TradeFlowItemView(context);
        view.onFinishInflate();
        // Runs inflation and view binding before the row is handed to the caller.
        return view;
    }

    public final void initNotifier() {
        // Swaps in this view's notifier for the registration and restores the previous notifier
        // afterwards.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_coin_assets_trade_flow, this);
            // Fired only after inflation, so the lookups find the new children.
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields stay null for ids missing from the layout, and no click handlers are set here.
        this.ivIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        this.tvDate = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        this.tvDescMoney = (TextView) hasViews.internalFindViewById(R.id.tv_desc_money);
        this.itvValue = (IconTextView) hasViews.internalFindViewById(R.id.itv_value);
        this.itvBefore = (IconTextView) hasViews.internalFindViewById(R.id.itv_before);
        this.itvAfter = (IconTextView) hasViews.internalFindViewById(R.id.itv_after);
    }
}
