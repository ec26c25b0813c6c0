/*
 * List row for choosing a membership payment coin: bind fills the coin label and applies the
 * selection state, and a click on the address row reports to the listener. setSelected reads the
 * coin code saved by bind, so bind must run before setSelected is called directly. Both methods
 * use the @ViewById fields, which need the layout's views injected first.
 */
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

@EViewGroup(R.layout.item_member_coin)
public class MemberCoinItemView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick();
    }

    @ViewById(R.id.tv_coin)
    public TextView nameView;
    @ViewById(R.id.tv_address)
    public TextView detailView;
    @ViewById(R.id.v_address)
    public LinearLayout detailContainer;
    @ViewById(R.id.iv_selected)
    public ImageView selectedIcon;

    public String coin;
    public MembershipInfo.PayCoin payCoin;
    public OnItemClickListener listener;

    public MemberCoinItemView(Context context) {
        super(context);
    }

    public void bind(MembershipInfo.PayCoin coin, boolean selected, OnItemClickListener listener) {
        this.payCoin = coin;
        this.coin = coin.getCoinCode();
        this.listener = listener;

        // Prefers the coin's display code; when that is empty, the label falls back to
        // CoinHelper.getSimpleCode of the coin code.
        if (!Utils.isEmpty(coin.getDisplayCode())) {
            this.nameView.setText(coin.getDisplayCode());
        } else {
            this.nameView.setText(CoinHelper.getSimpleCode(coin.getCoinCode()));
        }

        setSelected(selected);
    }

    /**
     * v_address is the detail container, which setSelected hides unless the coin is selected and
     * has a stored address. A GONE view receives no touches, so this handler only fires while that
     * row is shown. A null listener is ignored.
     */
    @Click(R.id.v_address)
    public void onItemClicked() {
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
     * selectedIcon shows only when selected. detailContainer, with the formatted address in detailView, shows only for a selected
     * coin whose address is non-empty.
     */
    @Override
    public void setSelected(boolean isSelected) {
        this.selectedIcon.setVisibility(isSelected ? VISIBLE : GONE);
        // An unsupported coin keeps the address row hidden even when selected.
        if (isSelected && CoinAddressChecker.isSupportedAddress(this.coin)) {
            String addr = CoinAddressChecker.getStoredAddress(this.coin);
            if (!Utils.isEmpty(addr)) {
                detailView.setText(AddressFormatter.format(addr));
                detailContainer.setVisibility(VISIBLE);
                return;
            }
        }
        detailContainer.setVisibility(GONE);
    }

}
