package com.walletconnect;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_common_contract)
public class ContractItemBase extends FrameLayout {

    @ViewById(R.id.tv_common_contract_name)
    public TextView contractNameText;
    @ViewById(R.id.tv_common_contract_address)
    public TextView contractAddressText;
    @ViewById(R.id.iv_select)
    public ImageView selectIcon;

    public ContractItemBase(Context context) {
        super(context);
    }
}
