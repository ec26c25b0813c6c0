package com.walletconnect;

import android.widget.ImageButton;

/**
 * Keeps track of the visibility requested through {@link #setVisibility(int)},
 * separately from visibility changes made with {@link #setVisibilityInternal(int, boolean)}.
 */
public class VisibilityImageButton extends ImageButton {
    /**
     * Defaults to 0, which equals View.VISIBLE, until setVisibility is first called.
     */
    public int userSetVisibility;

    /**
     * With fromUser false, the shown visibility changes but userSetVisibility keeps the last
     * requested value.
     */
    final public void setVisibilityInternal(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    protected VisibilityImageButton() {
        super(null);
    }
}
