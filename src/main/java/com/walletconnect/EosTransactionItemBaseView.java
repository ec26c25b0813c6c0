package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_eos_transaction)
public class EosTransactionItemBaseView extends FrameLayout {

    @ViewById(R.id.iv_avatar)
    public ImageView avatarImage;
    @ViewById(R.id.tv_desc_money)
    public TextView descMoneyText;
    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_address)
    public TextView addressText;
    @ViewById(R.id.tv_desc_address)
    public TextView descAddressText;
    @ViewById(R.id.tv_memo)
    public TextView memoText;
    @ViewById(R.id.tv_value)
    public IconTextView valueText;

    public EosTransactionItemBaseView(Context context) {
        super(context);
    }
}
