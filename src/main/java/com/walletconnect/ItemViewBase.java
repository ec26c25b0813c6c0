package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankCardType;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dialog_pure_trade_receive_bank_card_type)
public class ItemViewBase extends FrameLayout {

    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_des)
    public TextView tvDes;
    @ViewById(R.id.tv_hot)
    public TextView tvHot;
    @ViewById(R.id.v_line)
    public View vLine;

    public ItemViewBase(Context context) {
        super(context);
    }

    public void bind(PureTradeBankCardType cardType, boolean last) {
        tvTitle.setText(cardType.getName());
        tvDes.setText(cardType.getDescription());
        tvDes.setVisibility(cardType.getDescription() == null || cardType.getDescription().length() == 0 ? View.GONE : View.VISIBLE);
        tvHot.setVisibility(cardType.isHot() ? View.VISIBLE : View.GONE);
        vLine.setVisibility(last ? View.GONE : View.VISIBLE);
    }
}
