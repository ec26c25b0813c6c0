package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A dark bubble above an anchor that shows a full address or amount (white text) until touched
 * outside.
 */
public class AddressPopup extends PopupWindow {

    public AddressPopup(Context context) {
        super(context);
        setBackgroundDrawable(new ColorDrawable(Color.argb(0xCC, 0, 0, 0)));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setWidth(params.width);
        setHeight(params.height);
        setContentView(view);
    }

    /** Shows the bubble centred above the anchor. */
    public void showAt(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = -(anchor.getHeight() + content.getMeasuredHeight());
        showAsDropDown(anchor, x, y);
    }
}
