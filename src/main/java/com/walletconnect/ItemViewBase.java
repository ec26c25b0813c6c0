package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.melrofen.R;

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
}
