package com.melrofen.view.wealth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.androidannotations.annotations.EViewGroup;

/**
 * The conditions block of the wealth plan and holding detail screens.
 */
@EViewGroup
public class WealthConditionsView extends LinearLayout {

    public WealthConditionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
