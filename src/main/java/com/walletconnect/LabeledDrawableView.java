/*
 * View holding label text, an icon and an integer icon position in public fields, adding no
 * drawing of its own.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class LabeledDrawableView extends View {

    public CharSequence text;

    public Drawable icon;

    public int iconPosition;

    public LabeledDrawableView(Context context) {
        super(context);
    }

}
