package com.melrofen.view.wealth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.androidannotations.annotations.EViewGroup;

/**
 * The features block of the wealth plan and holding detail screens.
 */
@EViewGroup
public class WealthFeaturesView extends LinearLayout {

    public WealthFeaturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
