package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_markets_defi_chain)
public class BaseDefiChainView extends FrameLayout {

    @ViewById(R.id.tv_chain)
    public TextView chainNameView;
    @ViewById(R.id.iv_indicator)
    public ImageView indicatorView;

    public BaseDefiChainView(Context context) {
        super(context);
    }
}
