/*
 * Fills one coin row, built from the list_item_guarantee_coin layout, with an icon, a short coin
 * code and a selection mark. bindBalance works from a balance record. It prefers a remote icon URL
 * and falls back to bundled currency or coin icons. bindCoin works from a bare coin code. The
 * injected view fields are null until the layout's views are bound, so neither bind method can be
 * called before that.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_guarantee_coin)
public class CoinBalanceView extends RelativeLayout {
    @ViewById
    public ImageView iconView;
    @ViewById
    public TextView titleView;
    @ViewById
    public ImageView selectedView;

    public CoinBalanceView(Context context) {
        super(context);
    }

    public void bindBalance(CoinAssetsBalance balance, boolean selected) {
        // A null balance leaves the row's earlier icon, title and mark untouched.
        if (balance == null) {
            return;
        }

        Coin coin = Coin.fromValue(balance.getCoinCode());
        // Icon priority: remote URL with a placeholder when the coin resolves, then the currency icon,
        // then the resolved coin icon, then no icon.
        if (balance.getIconUrl() != null) {
            // The placeholder shown while the URL loads is the coin's placeholder icon, or none if
            // the code does not resolve to a Coin.
            ImageLoader.load(getContext(), balance.getIconUrl(),
                    coin != null ? getResources().getDrawable(coin.getPlaceHolderIcon()) : null,
                    new CircleCropTransformation(),
                    iconView);
        } else {
            if (Currency.isExistCurrency(balance.getCoinCode())) {
                iconView.setImageResource(Currency.currencyFromCode(balance.getCoinCode()).pieBankCurrencyIconRes());
            } else if (coin != null) {
                iconView.setImageResource(coin.getCoinIcon());
            } else {
                iconView.setImageDrawable(null);
            }
        }

        // An empty code clears the title, so a reused row does not keep stale text.
        if (!Utils.isEmpty(balance.getCoinCode())) {
            titleView.setText(CoinHelper.getSimpleCode(balance.getCoinCode()));
        } else {
            titleView.setText("");
        }

        selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public void bindCoin(String coinCode, boolean selected) {
        // Vapor codes take their icon from CoinHelper; every other code is looked up through
        // Coin.fromValue.
        if (CoinHelper.isVaporCode(coinCode, false)) {
            iconView.setImageResource(CoinHelper.getVaporIcon(coinCode));
        } else {
            iconView.setImageResource(Coin.fromValue(coinCode).getCoinIcon());
        }
        titleView.setText(CoinHelper.getSimpleCode(coinCode));

        // Both branches set visibility, so a reused row always ends up with the correct mark
        // state.
        if (selected) {
            selectedView.setVisibility(View.VISIBLE);
        } else {
            selectedView.setVisibility(View.GONE);
        }
    }
}
