package com.walletconnect;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Field and method names double as view ids, so renaming them breaks the generated binding.
 */
@EViewGroup(R.layout.item_member_coin)
public class MemberCoinItemView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick();
    }

    // Field names double as view ids for the annotation processor.
    @ViewById
    public TextView a;
    @ViewById
    public TextView b;
    @ViewById
    public LinearLayout c;
    @ViewById
    public ImageView d;

    public String coin;
    public MembershipInfo.PayCoin payCoin;
    public OnItemClickListener listener;

    public MemberCoinItemView(Context context) {
        super(context);
    }

    /**
     * coin must be non-null. The display code is preferred, and the name derived from the coin
     * code is the fallback.
     */
    public void bind(MembershipInfo.PayCoin coin, boolean selected, OnItemClickListener listener) {
        this.payCoin = coin;
        this.coin = coin.getCoinCode();
        this.listener = listener;

        if (!Utils.isEmpty(coin.getDisplayCode())) {
            this.a.setText(coin.getDisplayCode());
        } else {
            this.a.setText(CoinHelper.getSimpleCode(coin.getCoinCode()));
        }

        // Must run after this.coin is set, because setSelected looks up the address by coin.
        setSelected(selected);
    }

    // Method name doubles as the clicked view's id for the annotation processor.
    @Click
    public void b() {
        if (listener != null) {
            listener.onItemClick();
        }
    }

    public String getCoin() {
        return this.coin;
    }

    public MembershipInfo.PayCoin getPayCoin() {
        return this.payCoin;
    }

    /**
     * d shows only when selected. c, with the formatted address in b, shows only for a selected
     * coin whose address is non-empty.
     */
    @Override
    public void setSelected(boolean isSelected) {
        this.d.setVisibility(isSelected ? VISIBLE : GONE);
        if (isSelected && CoinAddressChecker.hasAddress(this.coin)) {
            String addr = CoinAddressChecker.getAddress(this.coin);
            if (!Utils.isEmpty(addr)) {
                b.setText(AddressFormatter.format(addr));
                c.setVisibility(VISIBLE);
                return;
            }
        }
        c.setVisibility(GONE);
    }

}
