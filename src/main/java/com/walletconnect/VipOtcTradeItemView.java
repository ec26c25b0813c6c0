/*
 * Builds a row for a trade entry by inflating list_item_vip_otc_trade into itself and binding the
 * avatar, type, price, amount and divider views to inherited fields. The constructor registers
 * with this instance's notifier, and the first onFinishInflate inflates the layout and fires that
 * notifier, which binds the views.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VipOtcTradeItemView extends VipOtcTradeItem implements HasViews, OnViewChangedListener
{

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VipOtcTradeItemView(Context context) {
        super(context);
        setupNotifier();
    }

    public static VipOtcTradeItem create(Context context)
    {
        // Created outside a layout inflater, so onFinishInflate is called directly to inflate and
        // bind the children.
        VipOtcTradeItemView itemView = new VipOtcTradeItemView(context);
        itemView.onFinishInflate();
        return itemView;
    }

    public final void setupNotifier()
    {
        // Swaps in this instance's notifier just for registration and restores the previous one
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId)
    {
        return findViewById(viewId);
    }

    @Override
    public void onFinishInflate()
    {
        // Keeps a repeated call from inflating the layout a second time.
        if (!this.inflated)
        {
            this.inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_vip_otc_trade, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        this.avatar = ((AvatarView)hasViews.internalFindViewById(R.id.v_avatar));
        this.tradeType = ((TextView)hasViews.internalFindViewById(R.id.tv_trade_type));
        this.tradePrice = ((TextView)hasViews.internalFindViewById(R.id.tv_trade_price));
        this.tradeAmount = ((TextView)hasViews.internalFindViewById(R.id.tv_trade_amount));
        this.line = hasViews.internalFindViewById(R.id.v_line);
        // Called only after every view, including line, has been bound.
        setupLine();
    }
}
