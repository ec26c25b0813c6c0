/*
 * Binds a RegisterCoin to a row: its name, an icon looked up from the coin code, a description
 * that depends on the state, and a success tick. bind sets the description's first visibility, and
 * taps on the content area toggle it afterwards.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.RegisterCoin;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One row of the coin registration list: the coin, a tick once it is registered, and below it
 * what is happening (shown with the details, or on a failure; a tap shows or hides it).
 */
@EViewGroup(R.layout.list_item_register_coin)
public class RegisterCoinItemView extends LinearLayout {
    @ViewById(R.id.ll_content)
    public LinearLayout contentLayout;
    @ViewById(R.id.tv_name)
    public TextView nameText;
    @ViewById(R.id.tv_des)
    public TextView descText;
    @ViewById(R.id.iv_icon)
    public ImageView iconImage;
    @ViewById(R.id.iv_selected)
    public ImageView selectedImage;

    public RegisterCoinItemView(Context context) {
        super(context);
    }

    public void bind(RegisterCoin coin, boolean showDetails) {
        nameText.setText(coin.getName());
        // When the code maps to no known Coin, the icon is left as it was.
        Coin type = Coin.fromValue(coin.getCoinCode());
        if (type != null) {
            iconImage.setImageResource(type.getPlaceHolderIcon());
        }
        String desc;
        switch (coin.getState()) {
            case Registering:
                desc = getContext().getString(R.string.please_wait);
                break;
            case Failure:
                // A failure with no message falls back to the network_server_error text.
                desc = Utils.isEmpty(coin.getMessage()) ? getContext().getString(R.string.network_server_error) : coin.getMessage();
                break;
            default:
                // States other than Registering and Failure get no description.
                desc = "";
                break;
        }
        descText.setText(desc);
        boolean failed = coin.getState() == RegisterCoin.State.Failure;
        // Example: Registering with showDetails false sets the please-wait text but hides it, and
        // a later tap shows it; an empty description stays hidden in every case.
        descText.setVisibility((showDetails || failed) && !Utils.isEmpty(desc) ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the tick's layout space when it is not shown.
        selectedImage.setVisibility(coin.getState() == RegisterCoin.State.Success ? View.VISIBLE : View.INVISIBLE);
    }

    @Click(R.id.ll_content)
    public void onItemClick() {
        // Rows without description text ignore taps.
        if (descText.length() > 0) {
            descText.setVisibility(descText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
