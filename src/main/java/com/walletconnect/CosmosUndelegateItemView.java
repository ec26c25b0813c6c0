/*
 * Renders one validator row of an undelegation list: bind fills the name, icon, undelegated
 * amount, countdown and date from a Validator, then styles the row as the last item or a middle
 * one. The @ViewById fields are filled by AndroidAnnotations from list_item_cosmos_undelegate, so
 * bind must run only after that injection.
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
import com.melrofen.util.Utils;

import java.math.RoundingMode;
import java.text.SimpleDateFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_cosmos_undelegate)
public class CosmosUndelegateItemView extends LinearLayout {

    @ViewById
    public ImageView coinIcon;

    @ViewById
    public TextView nameView;
    @ViewById
    public TextView amountView;
    @ViewById
    public TextView dateView;
    @ViewById
    public TextView countdownView;

    @ViewById
    public LinearLayout container;
    @ViewById
    public View divider;

    public CosmosUndelegateItemView(Context context) {
        super(context);
    }

    public void bind(Validator validator, boolean isLast) {

        // Any name that Utils.isEmpty rejects is shown as "--".
        nameView.setText(!Utils.isEmpty(validator.getName()) ? validator.getName() : "--");
        if (!Utils.isEmpty(validator.getIconPath())) {
            // Icon paths are appended to the API base URL; the ATOM coin drawable is passed to the
            // loader and is also set directly when no path is present.
            ImageLoader.load(getContext(), ApiClient2.getBaseUrl() + validator.getIconPath(),
                    getResources().getDrawable(Coin.ATOM.getCoinIcon()),
                    new CircleCropTransformation(), coinIcon);
        } else {
            coinIcon.setImageDrawable(getResources().getDrawable(Coin.ATOM.getCoinIcon()));
        }

        // Positive amounts are rounded half-down to ATOM precision, trailing zeros are stripped
        // and the result is printed in plain form. If the precision were 6, 1.2345675 would show
        // as 1.234567, 2.500000 as 2.5, and 100 as "100" rather than 1E+2. Zero or negative
        // amounts show as 0.
        if (validator.getUndelegateAmount().signum() > 0) {
            amountView.setText(getResources().getString(R.string.coin_undelegate_amount) +": "
                    + validator.getUndelegateAmount().setScale(Coin.ATOM.getPrecision(), RoundingMode.HALF_DOWN)
                    .stripTrailingZeros().toPlainString());
        } else {
            amountView.setText(getResources().getString(R.string.coin_undelegate_amount) + ": 0");
        }

        if (!Utils.isEmpty(validator.getUndelegateCountdown())) {
            countdownView.setText(getResources().getString(R.string.coin_undelegate_time_countdown, validator.getUndelegateCountdown()));
        } else {
            countdownView.setText("");
        }

        if (validator.getUndelegateTime() != null) {
            // A new formatter is built on each bind; it uses the device's default locale and time
            // zone.
            dateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(validator.getUndelegateTime()));
        } else {
            dateView.setText("");
        }

        // The last row gets the bottom background, 20dp of bottom padding and no divider, while
        // other rows get the center background and a visible divider.
        if (isLast) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_bottom_selector));
            container.setPadding(BrowserUtils.dpToPx(20.0f), 0, BrowserUtils.dpToPx(20.0f), BrowserUtils.dpToPx(20.0f));
            divider.setVisibility(GONE);
        } else {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_center_selector));
            container.setPadding(BrowserUtils.dpToPx(20.0f), 0, BrowserUtils.dpToPx(20.0f), 0);
            divider.setVisibility(VISIBLE);
        }
    }
}
