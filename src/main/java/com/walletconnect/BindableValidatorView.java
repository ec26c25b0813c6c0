/*
 * Fills one validator list row from either an Oasis validator or a Cosmos validator. Both bind
 * methods follow the same path: a name, or "--" when it is empty; an icon loaded from an absolute
 * URL or one prefixed with the API base URL, with the coin icon as placeholder and fallback; an
 * amount rounded to whole units; and the row's background, padding and divider chosen by whether
 * it is last.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.cosmos.Validator;
import com.melrofen.model.oasis.OasisValidator;
import com.melrofen.util.Utils;

import java.math.RoundingMode;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(value = R.layout.list_item_cosmos_validate)
public class BindableValidatorView extends LinearLayout {

    @ViewById
    public ImageView icon;

    @ViewById
    public TextView nameText;

    @ViewById
    public TextView amountText;

    @ViewById
    public TextView detailText;

    @ViewById
    public TextView commissionText;

    @ViewById
    public LinearLayout container;

    @ViewById
    public LinearLayout contentLayout;

    @ViewById
    public View divider;

    public BindableValidatorView(Context context) {
        super(context);
    }

    /**
     * Name and icon fall back to "--" and the Oasis coin icon. Commission is shown only when
     * non-empty. The escrow balance is shown only when positive.
     */
    public void bindOasisValidator(OasisValidator item, boolean isLast) {
        if (!Utils.isNullOrEmpty(item.getName())) {
            nameText.setText(item.getName());
        } else {
            nameText.setText("--");
        }

        if (!Utils.isNullOrEmpty(item.getIconUrl())) {
            // A URL starting with "http" (which includes "https") is loaded as is. Any other value
            // is treated as a path and appended to ApiClient2's base URL.
            if (item.getIconUrl().startsWith("http")) {
                ImageLoader.load(getContext(), item.getIconUrl(), getResources().getDrawable(Coin.OASIS.getCoinIcon()),
                        new CircleCropTransformation(), icon);
            } else {
                ImageLoader.load(getContext(), ApiClient2.getBaseUrl() + item.getIconUrl(), getResources().getDrawable(Coin.OASIS.getCoinIcon()),
                        new CircleCropTransformation(), icon);
            }
        } else {
            icon.setImageDrawable(getResources().getDrawable(Coin.OASIS.getCoinIcon()));
        }

        if (!Utils.isNullOrEmpty(item.getCommission())) {
            commissionText.setVisibility(VISIBLE);
            // Commission text is passed through AddressFormatter.format as is.
            commissionText.setText(AddressFormatter.format(item.getCommission()));
        } else {
            commissionText.setVisibility(GONE);
        }

        String coinCode = Coin.OASIS.getSimpleCoincode();
        // A null, zero or negative balance shows "-- " followed by the coin code. Otherwise
        // HALF_DOWN rounds to whole units: 1234.5 becomes 1234 and 1234.6 becomes 1235.
        // toPlainString keeps 1200 as "1200" after stripTrailingZeros, and the result then goes
        // through Utils.formatNumber.
        if (item.getEscrowBalance() != null && item.getEscrowBalance().signum() > 0) {
            amountText.setText(getResources().getString(R.string.oasisi_staking_validator_escrow_balance) + ": "
                    + Utils.formatNumber(item.getEscrowBalance().setScale(0, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString()) + " " + coinCode);
        } else {
            amountText.setText(getResources().getString(R.string.oasisi_staking_validator_escrow_balance) + ": " + "-- " + coinCode);
        }

        // The last row gets the bottom background, 20dp bottom padding and no divider. Every other
        // row gets the center background, no bottom padding and a visible divider.
        if (isLast) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_bottom_selector));
            container.setPadding(BrowserUtils.dpToPx(20f), 0, BrowserUtils.dpToPx(20f), BrowserUtils.dpToPx(20f));
            divider.setVisibility(GONE);
        } else {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_center_selector));
            container.setPadding(BrowserUtils.dpToPx(20f), 0, BrowserUtils.dpToPx(20f), 0);
            divider.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the Oasis binding, this one makes contentLayout visible, falls back to the ATOM icon
     * and fills detailText.
     */
    public void bindValidator(Validator item, boolean isLast) {
        contentLayout.setVisibility(VISIBLE);
        if (!Utils.isNullOrEmpty(item.getName())) {
            nameText.setText(item.getName());
        } else {
            nameText.setText("--");
        }

        if (!Utils.isNullOrEmpty(item.getIconUrl())) {
            if (item.getIconUrl().startsWith("http")) {
                ImageLoader.load(getContext(), item.getIconUrl(), getResources().getDrawable(Coin.ATOM.getCoinIcon()),
                        new CircleCropTransformation(), icon);
            } else {
                ImageLoader.load(getContext(), ApiClient2.getBaseUrl() + item.getIconUrl(), getResources().getDrawable(Coin.ATOM.getCoinIcon()),
                        new CircleCropTransformation(), icon);
            }
        } else {
            icon.setImageDrawable(getResources().getDrawable(Coin.ATOM.getCoinIcon()));
        }

        // getDelegatedAmount is dereferenced without a null check, so it must be set. The rounded
        // amount is shown without number formatting or a coin code, unlike the Oasis row.
        if (item.getDelegatedAmount().signum() > 0) {
            amountText.setText(getResources().getString(R.string.coin_node_delegate_amount) + ": "
                    + item.getDelegatedAmount().setScale(0, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString());
        } else {
            amountText.setText(getResources().getString(R.string.coin_node_delegate_amount) + ": --");
        }

        if (!Utils.isNullOrEmpty(item.getDetail())) {
            detailText.setText(item.getDetail());
        } else {
            detailText.setText("--");
        }

        if (isLast) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_bottom_selector));
            container.setPadding(BrowserUtils.dpToPx(20f), 0, BrowserUtils.dpToPx(20f), BrowserUtils.dpToPx(20f));
            divider.setVisibility(GONE);
        } else {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_center_selector));
            container.setPadding(BrowserUtils.dpToPx(20f), 0, BrowserUtils.dpToPx(20f), 0);
            divider.setVisibility(VISIBLE);
        }
    }
}
