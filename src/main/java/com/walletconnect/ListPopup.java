package com.walletconnect;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * The app's drop-down list popup: a ListPopupWindow that callers can also make focusable, keep
 * from closing on outside touches, and size by its content height.
 */
public class ListPopup extends ListPopupWindow {

    public ListPopup(Context context) {
        super(context);
    }

    /** A focusable popup takes all touch and key input while shown, as a modal one does. */
    public void setFocusable(boolean focusable) {
        setModal(focusable);
    }

    /** When false, touches outside the popup are ignored instead of dismissing it. */
    public void setOutsideTouchable(boolean touchable) {
        setForceIgnoreOutsideTouch(!touchable);
    }

    /** Sets the height so the list content gets the given height inside the background's padding. */
    public void setContentHeight(int height) {
        Drawable background = getBackground();
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            setHeight(padding.top + padding.bottom + height);
        } else {
            setHeight(height);
        }
    }
}
