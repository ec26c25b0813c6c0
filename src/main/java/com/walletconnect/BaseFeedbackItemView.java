package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_feedback)
public class BaseFeedbackItemView extends FrameLayout {

    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_content)
    public TextView contentText;
    @ViewById(R.id.tv_status)
    public TextView statusText;

    public BaseFeedbackItemView(Context context) {
        super(context);
    }
}
