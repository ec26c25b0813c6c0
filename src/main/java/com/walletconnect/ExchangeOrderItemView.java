/*
 * List item view that shows one exchange order: icons and coin codes for both sides of the pair, a
 * subtitle, a coloured status label and the creation time. bindOrder stores the order and fills
 * the views on the UI thread. A tap reads the stored order and opens a detail screen with only the
 * order id, so tapping does nothing until bindOrder has run. The @ViewById fields are injected by
 * AndroidAnnotations after the layout is inflated.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.exchange.ExchangOrderActivity_;
import com.melrofen.activity.exchange.ExchangePieBankActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 兑换订单列表项
 */
@EViewGroup(R.layout.list_item_my_exchange_order_fragment)
public class ExchangeOrderItemView extends FrameLayout {
    @ViewById
    public TextView titleView;
    @ViewById
    public TextView subtitleView;
    @ViewById
    public TextView amountView;
    @ViewById
    public TextView fromAmountView;
    @ViewById
    public TextView toAmountView;
    @ViewById
    public ImageView fromIconView;
    @ViewById
    public ImageView toIconView;
    @ViewById
    public TextView statusView;

    public ExchangeOrderItemView(Context context) {
        super(context);
    }

    public ExchangeOrder getExchangeOrder() {
        return exchangeOrder;
    }

    /**
     * Set by bindOrder and read by openOrderDetail; it stays null until the first bind.
     */
    public ExchangeOrder exchangeOrder;

    @Click
    public void openOrderDetail() {
        Context context = getContext();
        // Without a bound order or a context, the tap is ignored.
        if (context != null && exchangeOrder != null) {
            // PieBank orders open their own screen; both screens take just the order id.
            if (exchangeOrder.isPieBank())
                ExchangePieBankActivity_.createIntentBuilder(context).withExchangeOrderId(exchangeOrder.getOrderId()).start();
            else
                ExchangOrderActivity_.intentBuilder(context).setExchangeOrderId(exchangeOrder.getOrderId()).start();
        }
    }

    /**
     * With REUSE, the body runs directly when already on the main thread and is posted there
     * otherwise, so a bind from an adapter updates the views synchronously.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bindOrder(ExchangeOrder order) {
        this.exchangeOrder = order;
        String title = order.getTitle();
        String subTitle = order.getSubtitle();
        titleView.setText(title);
        ExchangeMarkets.Market market = order.getMarket();
        ExchangeOrder.Type type = order.getType();

        // Icons and coin codes need both market and type. If either is missing, both code labels
        // show "--" and the icon views are not touched.
        if (market != null && type != null) {
            String fromIcon = market.getStockTokenLogo(type);
            String toIcon = market.getMoneyTokenLogo(type);
            // A server logo path is preferred and loaded from the API base URL, passing the
            // default icon and a circle-crop transformation. Otherwise the local coin icon is
            // used, or icon_default when no coin is known.
            if (!Utils.isEmpty(fromIcon)) {
                ImageLoader.load(getContext(),
                        ApiClient2.getBaseUrl() + fromIcon,
                        getResources().getDrawable(R.drawable.icon_default), new CircleCropTransformation(), fromIconView);
            } else {
                Coin coin = market.getStockCoin(type);
                if (coin != null)
                    fromIconView.setImageResource(coin.getCoinIcon());
                else
                    fromIconView.setImageResource(R.drawable.icon_default);
            }
            // Same choice for the money side of the pair.
            if (!Utils.isEmpty(toIcon)) {
                ImageLoader.load(getContext(),
                        ApiClient2.getBaseUrl() + toIcon,
                        getResources().getDrawable(R.drawable.icon_default), new CircleCropTransformation(), toIconView);
            } else {
                Coin coin = market.getMoneyCoin(type);
                if (coin != null)
                    toIconView.setImageResource(coin.getCoinIcon());
                else
                    toIconView.setImageResource(R.drawable.icon_default);
            }
            // The stock coin code goes in the from label and the money coin code in the to label,
            // matching the icon order.
            fromAmountView.setText(CoinHelper.getSimpleCode(market.getStockCoinCode(type)));
            toAmountView.setText(CoinHelper.getSimpleCode(market.getMoneyCoinCode(type)));
        } else {
            toAmountView.setText("--");
            fromAmountView.setText("--");
        }

        // Failed and New orders, and a subtitle equal to "0", show the failed-status text instead
        // of the subtitle. subTitle must be non-null here, or equals throws.
        if (order.getStatus() == ExchangeOrder.Status.Failed
                || order.getStatus() == ExchangeOrder.Status.New
                || subTitle.equals("0")) {
            subtitleView.setText(getResources().getString(R.string.exchange_status_failed_text));
        } else {
            subtitleView.setText(subTitle);
        }
        // The status name depends on whether the order is a PieBank one, but its colour comes from
        // the status alone.
        statusView.setText(order.getStatus().nameRes(order.isPieBank()));
        statusView.setTextColor(ContextCompat.getColor(getContext(), order.getStatus().colorRes()));
        // This label shows the formatted creation time.
        amountView.setText(TimeFormatter.format(order.getCreateTime()));
    }

}
