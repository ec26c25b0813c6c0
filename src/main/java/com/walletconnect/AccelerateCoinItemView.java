package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.accelerate.AccelerateInfo;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One pay coin row of AccelerateCoinDialog: the coin's name, a tick when selected, and an area
 * whose tap reports the coin code.
 */
@EViewGroup(R.layout.item_tx_accelerate_coin)
public class AccelerateCoinItemView extends LinearLayout {

    public interface OnCodeClickListener {
        void onCodeClick();
    }

    @ViewById(R.id.tv_coin)
    public TextView coinText;
    @ViewById(R.id.v_address)
    public View addressLayout;
    @ViewById(R.id.iv_selected)
    public ImageView selectedImage;

    public AccelerateInfo.PayCoin payCoin;
    public OnCodeClickListener codeClickListener;

    public AccelerateCoinItemView(Context context) {
        super(context);
    }

    public void bind(AccelerateInfo.PayCoin payCoin, boolean selected, OnCodeClickListener listener) {
        this.payCoin = payCoin;
        this.codeClickListener = listener;
        coinText.setText(payCoin.getName());
        setSelected(selected);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectedImage != null) {
            selectedImage.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    @Click(R.id.v_address)
    public void onAddressClick() {
        if (codeClickListener != null) {
            codeClickListener.onCodeClick();
        }
    }

    public AccelerateInfo.PayCoin getPayCoin() {
        return payCoin;
    }

    public String getCoin() {
        return payCoin.getCode();
    }
}
