package com.melrofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The printable mnemonic area of the seed display screen. */
public class MyRelativeLayout extends RelativeLayout {
    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
