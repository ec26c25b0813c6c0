package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dialog_seed_word_count)
public class SeedWordCountItemView extends FrameLayout {

    @ViewById(R.id.tv_word_count)
    public TextView tvWordCount;
    @ViewById(R.id.iv_selected)
    public ImageView ivSelected;
    @ViewById(R.id.v_line)
    public View vLine;

    public SeedWordCountItemView(Context context) {
        super(context);
    }
}
