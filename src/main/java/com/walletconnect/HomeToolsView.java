package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.layout_home_tools)
public class HomeToolsView extends FrameLayout {

    public HomeToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
