package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_mnemonic_remind)
public class MnemonicRemindItem extends FrameLayout {

    @ViewById(R.id.tv_word)
    public TextView wordText;
    @ViewById(R.id.v_container)
    public FrameLayout container;

    public MnemonicRemindItem(Context context) {
        super(context);
    }
}
