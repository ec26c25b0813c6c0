package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Ad;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One ad in the VIP OTC room: the advertiser's avatar, whether it buys or sells which coin, its
 * price and its limits. Rows are numbered (index); the line under a row is left out on the row
 * that ends the top group (showExpand), where the rest of the list follows.
 */
@EViewGroup(R.layout.list_item_vip_otc_trade)
public class VipOtcTradeItem extends FrameLayout {
    @ViewById(R.id.v_avatar)
    public AvatarView avatar;
    @ViewById(R.id.tv_trade_type)
    public TextView tradeType;
    @ViewById(R.id.tv_trade_price)
    public TextView tradePrice;
    @ViewById(R.id.tv_trade_amount)
    public TextView tradeAmount;
    @ViewById(R.id.v_line)
    public View line;

    public boolean showExpand;

    public VipOtcTradeItem(Context context) {
        super(context);
    }

    @AfterViews
    public void setupLine() {
        line.setVisibility(showExpand ? View.GONE : View.VISIBLE);
    }

    public void bindAd(Ad ad, int index, boolean showExpand) {
        this.showExpand = showExpand;
        avatar.setUser(ad.getUser());
        String type = ad.getType() == null ? "" : ad.getType().displayName();
        tradeType.setText(index + ". " + type + " " + (ad.getCoinCode() == null ? "" : ad.getCoinCode()));
        String currency = ad.getCurrency() == null ? "" : " " + ad.getCurrency().currencyCode();
        tradePrice.setText((ad.getPrice() == null ? "--" : String.valueOf(ad.getPrice())) + currency);
        tradeAmount.setText((ad.getMinLimit() == null ? "" : ad.getMinLimit()) + " - " + (ad.getMaxLimit() == null ? "" : ad.getMaxLimit()) + currency);
        setupLine();
    }
}
