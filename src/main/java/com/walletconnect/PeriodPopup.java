package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window around an inflated layout: onInit runs first, onBindViews once the content view
 * exists; show places it by the anchor as its PopupState says.
 */
public abstract class PeriodPopup {

    /** Where the popup goes relative to its anchor: BELOW drops it down, ABOVE puts it over. */
    public static class PopupState {
        public static final int BELOW = 1;
        public static final int ABOVE = 2;
        public final int position;

        public PopupState(int position) {
            this.position = position;
        }
    }

    private final View contentView;
    private final PopupWindow popupWindow;

    public PeriodPopup(Context context, int layoutRes, int width, int height) {
        onInit();
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        onBindViews();
    }

    public abstract void onInit();

    public abstract void onBindViews();

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(View anchor, PopupState state, int xOffset, int yOffset) {
        if (state != null && state.position == PopupState.ABOVE) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAsDropDown(anchor, xOffset, yOffset - anchor.getHeight() - contentView.getMeasuredHeight(), Gravity.START);
        } else {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.START);
        }
    }
}
