package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;

import org.androidannotations.annotations.EViewGroup;

/**
 * Plain frame base of AnnotatedFrameLayout and InflatingView; it inflates no layout and holds no views.
 */
@EViewGroup
public class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(Context context) {
        super(context);
    }
}
