/*
 * Shows one address to pick for import as a list row, with its private key and a check mark.
 * bindKey fills in the texts. It also picks the background and top padding by whether the row is
 * the top one, and sets the check state. The views are injected by AndroidAnnotations from
 * list_item_mult_address_import.
 */
package com.walletconnect;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.AddressPrivateKey;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_mult_address_import)
public class ImportAddressItemView extends LinearLayout {
    @ViewById(resName = "c")
    public ImageView checkView;
    @ViewById(resName = "a")
    public TextView addressView;
    @ViewById(resName = "b")
    public TextView keyView;
    @ViewById(resName = "d")
    public LinearLayout rootLayout;

    public ImportAddressItemView(Context context) {
        super(context);
    }

    /**
     * The selected state goes only to the check mark. The row's own selected state is left
     * unchanged because super is not called.
     */
    @Override
    public void setSelected(boolean selected) {
        checkView.setSelected(selected);
    }

    /**
     * Empty address shows blank and empty key shows "--". The key text goes through
     * SpanUtils.highlightEnds with 2 and 4.
     */
    public void bindKey(AddressPrivateKey key, boolean selected, boolean isTop, String s) {
        if (!Utils.isEmpty(key.getAddress())) {
            addressView.setText(AddressFormatter.format(key.getAddress()));
        } else {
            addressView.setText("");
        }

        if (!Utils.isEmpty(key.getPrivateKey())) {
            SpannableString privateKeyStr = SpanUtils.highlightEnds(key.getPrivateKey(), 2, 4);
            keyView.setText(privateKeyStr);
        } else {
            keyView.setText("--");
        }

        // The top row gets the top background and 20dp of top padding, and every other row gets
        // the center background and 10dp. Both use 6dp on the sides and 0 at the bottom. Both
        // branches set these because rows may be reused.
        if (isTop) {
            rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_top_selector));
            rootLayout.setPadding(BrowserUtils.dpToPx(6f),
                    BrowserUtils.dpToPx(20f),
                    BrowserUtils.dpToPx(6f),
                    0);
        } else {
            rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_center_selector));
            rootLayout.setPadding(BrowserUtils.dpToPx(6f),
                    BrowserUtils.dpToPx(10f),
                    BrowserUtils.dpToPx(6f),
                    0);
        }

        // The check state is set on every bind, so a reused row does not keep an old selection.
        checkView.setSelected(selected);
    }
}
