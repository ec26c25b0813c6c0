package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.Order;
import com.melrofen.model.puretrade.PureTradeToDo;

/**
 * One row of the trade lists (TradeListAdapter): an OTC order, an instant order, an ad or a pure
 * trade to-do. A title line and a detail line; a to-do row also has accept and refuse buttons.
 */
public class OrderItemView extends LinearLayout {
    public final TextView titleText;
    public final TextView detailText;
    public final LinearLayout actionLayout;
    public final Button acceptButton;
    public final Button refuseButton;

    public OrderItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.popup_window_height_item) / 4;
        setPadding(padding * 2, padding, padding * 2, padding);
        titleText = new TextView(context);
        detailText = new TextView(context);
        actionLayout = new LinearLayout(context);
        acceptButton = new Button(context);
        refuseButton = new Button(context);
        acceptButton.setText(R.string.ok);
        refuseButton.setText(R.string.comment_info_refuse);
        actionLayout.addView(refuseButton);
        actionLayout.addView(acceptButton);
        addView(titleText);
        addView(detailText);
        addView(actionLayout);
    }

    public final void show(String title, String detail, boolean withActions) {
        titleText.setText(title);
        detailText.setText(detail);
        actionLayout.setVisibility(withActions ? VISIBLE : GONE);
        setOnClickListener(null);
    }

    public void bindOrder(Order order) {
        show("#" + order.getId() + "  " + order.getValidAmount(),
                order.getCreateAt() == null ? "" : TimeFormatter.format(order.getCreateAt()), false);
    }

    /** coinCode names the coin the volume is in. */
    public void bindMultisigOrder(MultisigOrder order, String coinCode) {
        String date = order.getCreateAt() == null ? "" : "  " + TimeFormatter.format(order.getCreateAt());
        show(order.getVolumeText() + " " + CoinHelper.getSimpleCode(coinCode),
                order.getStatusDescription() + date, false);
    }

    public void bindAd(final Ad ad, final TradeListAdapter.TradeActionListener listener) {
        show(CoinHelper.getSimpleCode(ad.getCoinCode()) + "  " + ad.getMinVol() + " - " + ad.getMaxVol(),
                ad.getDescription(), false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }
        });
    }

    public void bindPureTrade(final PureTradeToDo toDo, final TradeListAdapter.TradeActionListener listener) {
        show(CoinHelper.getSimpleCode(toDo.getCoinCode()), "#" + toDo.getId(), true);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPureTradeAccepted(toDo);
                }
            }
        });
        refuseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPureTradeRejected(toDo);
                }
            }
        });
    }
}
