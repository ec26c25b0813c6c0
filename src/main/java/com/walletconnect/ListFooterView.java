package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The blank row after the last item of a list, so the last item can scroll clear of the screen's
 * bottom edge.
 */
public class ListFooterView extends View {

    public ListFooterView(Context context) {
        super(context);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public static ListFooterView build(Context context) {
        return new ListFooterView(context);
    }
}
