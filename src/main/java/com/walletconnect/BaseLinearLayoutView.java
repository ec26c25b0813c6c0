package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_wallet_node)
public class BaseLinearLayoutView extends LinearLayout {

    @ViewById(R.id.tv_name)
    public TextView nameText;

    public BaseLinearLayoutView(Context context) {
        super(context);
    }
}
