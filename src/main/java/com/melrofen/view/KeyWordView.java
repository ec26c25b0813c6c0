package com.melrofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Holds the mnemonic word cells of the seed screens. */
public class KeyWordView extends LinearLayout {
    public KeyWordView(Context context) {
        super(context);
    }

    public KeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
