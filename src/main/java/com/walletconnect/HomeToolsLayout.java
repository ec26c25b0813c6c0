package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.layout_home_tools)
public class HomeToolsLayout extends FrameLayout {

    public HomeToolsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
