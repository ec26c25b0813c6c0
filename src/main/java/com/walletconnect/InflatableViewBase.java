package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the generated InflatableView: a plain frame with no layout or views of its own
 * (the generated class binds none). FrameLayout, the container the app's views use most.
 */
public class InflatableViewBase extends FrameLayout {
    public InflatableViewBase(Context context) {
        super(context);
    }
}
