package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dapp_transfer)
public class BaseDappTransferItemView extends FrameLayout {

    @ViewById(R.id.tv_transfer_key)
    public TextView keyView;
    @ViewById(R.id.tv_transfer_data)
    public TextView dataView;

    public BaseDappTransferItemView(Context context) {
        super(context);
    }
}
