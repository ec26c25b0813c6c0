/*
 * Shows one DeBank token as a list row: its logo, its name, its amount with the symbol, an
 * approximate fiat value, and an optional suffix in parentheses. The child views are injected by
 * AndroidAnnotations from list_item_debank_asset_list, so they can be used only after injection
 * and not in the constructor. A caller binds a token with bindToken and sets the divider with
 * setDividerVisible.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Currency;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_debank_asset_list)
public class DeBankAssetItemView extends LinearLayout {
    @ViewById(resName = "a")
    public TextView titleView;
    @ViewById(resName = "b")
    public TextView amountView;
    @ViewById(resName = "c")
    public TextView valueView;
    @ViewById(resName = "d")
    public TextView suffixView;
    @ViewById(resName = "e")
    public ImageView iconView;
    @ViewById(resName = "f")
    public View divider;

    public DeBankAssetItemView(Context context) {
        super(context);
    }

    /**
     * Passing true hides the divider completely with GONE, so the last row takes no space for it.
     */
    public void setDividerVisible(boolean isLast) {
        divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    public void bindToken(DeBankProtocol.Token token, String s) {
        // Clearing any pending load on this reused view first stops an older request from later
        // replacing the new token's logo.
        ImageLoader.clear(iconView);
        iconView.setImageDrawable(null);
        if (!Utils.isEmpty(token.getLogoUrl())) {
            ImageLoader.load(getContext(), token.getLogoUrl(), getResources().getDrawable(R.drawable.icon_default), new CircleCropTransformation(), iconView);
        } else {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
        }

        if (!Utils.isEmpty(token.getName())) {
            titleView.setText(token.getName());
        } else {
            titleView.setText("");
        }

        // A null, zero or negative amount shows "0" and hides the value line.
        if (token.getAmount() != null && token.getAmount().signum() > 0) {
            amountView.setText(CoinFormatUtil.spanUnitDefault(token.getAmount(), token.getSymbol()));

            if (token.getPrice() > 0) {
                valueView.setVisibility(View.VISIBLE);

                // The fiat value is the raw amount times the price, taken as USD per unit. For
                // example, 2.5 × 4.0 gives 10.0 USD. A price of 0 or less hides the value line.
                BigDecimal usdAmount = token.getRawAmount().multiply(BigDecimal.valueOf(token.getPrice()));
                Double cnyRate = UserUtil.getInstance().getCnyRate(Currency.USD);
                // The value is converted to CNY only when the current currency is CNY and a
                // positive rate exists. Otherwise it stays in USD. For example, 10 USD × 7.1 gives
                // 71.00, which shows as "71" once trailing zeros are stripped.
                if (Currency.currentCurrency() == Currency.CNY && usdAmount != null &&
                        usdAmount.signum() > 0 && null != cnyRate && cnyRate > 0) {
                    BigDecimal value = usdAmount.multiply(BigDecimal.valueOf(cnyRate)).setScale(2, RoundingMode.HALF_UP);
                    valueView.setText("≈ " + Currency.currentCurrency().faSymbol()
                            + Utils.formatNumber(value.stripTrailingZeros().toPlainString()));
                } else {
                    // HALF_UP rounding to 2 places turns 1.005 into 1.01, and stripTrailingZeros
                    // turns 2.50 into 2.5.
                    valueView.setText("≈ " + Currency.USD.faSymbol()
                            + Utils.formatNumber(usdAmount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
                }
            } else {
                valueView.setVisibility(View.GONE);
            }
        } else {
            amountView.setText("0");
            valueView.setVisibility(View.GONE);
        }

        // An empty or null suffix hides the suffix view, so a reused row never keeps an old
        // suffix.
        if (!Utils.isEmpty(s)) {
            suffixView.setText("(" + s + ")");
            suffixView.setVisibility(View.VISIBLE);
        } else {
            suffixView.setVisibility(View.GONE);
        }
    }
}
