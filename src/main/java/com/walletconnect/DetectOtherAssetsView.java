/*
 * Renders one row of a grouped list that offers to detect other assets for a coin, and reports a
 * tap on the row to a coin-selected listener. bind stores the coin and listener, builds the label
 * from a string resource, and picks the background, padding and divider from the row's position.
 * onItemClick then passes the stored coin to the listener.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_detect_other_assets)
public class DetectOtherAssetsView extends FrameLayout {
    @ViewById(R.id.b)
    public TextView label;
    @ViewById(R.id.a)
    public LinearLayout container;
    @ViewById(R.id.c)
    public View divider;
    public Coin coin;

    public ChooseCoinAdapter.OnCoinSelectedListener listener;

    public DetectOtherAssetsView(Context context) {
        super(context);
    }

    @Click(R.id.a)
    public void onItemClick() {
        // A tap before bind has run, or with a null listener, is ignored.
        if (listener != null && coin != null) {
            listener.onCoinSelected(coin);
        }
    }

    /**
     * position is this row and lastPosition the last row. The first row gets a top background and
     * top padding, the last a bottom one. A single row (0 == 0) gets the full background with both
     * paddings.
     */
    public void bind(Coin coin, int position, int lastPosition, ChooseCoinAdapter.OnCoinSelectedListener listener) {
        this.coin = coin;
        this.listener = listener;
        // By default, the label uses the coin's simplified code; the token coins checked below
        // replace it with a fixed network token name.
        String simpleCode = CoinHelper.getSimpleCode(coin.code);
        String string = getContext().getString(R.string.detect_another_assets, simpleCode);

        if (coin == Coin.TOKEN) {
            string = getContext().getString(R.string.detect_another_assets, "ERC20-Token");
        } else if (coin == Coin.BNBTOKEN) {
            string = getContext().getString(R.string.detect_another_assets, "BSC-Token");
        } else if (coin == Coin.HTTOKEN) {
            string = getContext().getString(R.string.detect_another_assets, "HECO-Token");
        } else if (coin == Coin.OKTTOKEN) {
            string = getContext().getString(R.string.detect_another_assets, "OKEx-Token");
        } else if (coin == Coin.HOOTOKEN) {
            string = getContext().getString(R.string.detect_another_assets, "HSC-Token");
        }

        label.setText(string);

        // Example with rows 0 to 2: row 0 gets the top background with top padding only, row 1 the
        // center one with no vertical padding, and row 2 the bottom one with bottom padding only.
        if (position == 0) {
            if (position == lastPosition) {
                container.setBackgroundResource(R.drawable.icon_home_list_bg_selector);
                container.setPadding(BrowserUtils.dpToPx(21.0f), BrowserUtils.dpToPx(6.0f), BrowserUtils.dpToPx(21.0f), BrowserUtils.dpToPx(6.0f));
            } else {
                container.setBackgroundResource(R.drawable.icon_home_list_bg_top_selector);
                container.setPadding(BrowserUtils.dpToPx(21.0f), BrowserUtils.dpToPx(6.0f), BrowserUtils.dpToPx(21.0f), 0);
            }
        } else {
            if (position != 0 && position == lastPosition) {
                container.setBackgroundResource(R.drawable.icon_home_list_bg_bottom_selector);
                container.setPadding(BrowserUtils.dpToPx(21.0f), 0, BrowserUtils.dpToPx(21.0f), BrowserUtils.dpToPx(6.0f));
            } else {
                container.setBackgroundResource(R.drawable.icon_home_list_bg_center_selector);
                container.setPadding(BrowserUtils.dpToPx(21.0f), 0, BrowserUtils.dpToPx(21.0f), 0);
            }
        }

        // The divider separates a row from the next one, so the last row hides it; GONE also
        // removes its space from the layout.
        divider.setVisibility(position == lastPosition ? View.GONE : View.VISIBLE);
    }
}
