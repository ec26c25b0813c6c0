package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_token_extract)
public class TokenExtractItem extends FrameLayout {

    @ViewById(R.id.tv_token_code)
    public TextView tokenCode;
    @ViewById(R.id.tv_token_name)
    public TextView tokenName;
    @ViewById(R.id.tv_token_contact_address)
    public TextView tokenContactAddress;
    @ViewById(R.id.iv_icon)
    public ImageView icon;
    @ViewById(R.id.iv_token_type)
    public ImageView tokenType;

    public TokenExtractItem(Context context) {
        super(context);
    }
}
