package com.walletconnect;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;

public class SpanUtils {
    /**
     * Appends five spaces and draws the icon over the fourth, e.g. "Fee" becomes length 8 with the
     * icon at index 6. 18 is SPAN_INCLUSIVE_INCLUSIVE.
     */
    public static SpannableString createIconText(Context context, String text, int iconRes) {
        text = text + "     ";
        SpannableString spannable = new SpannableString(text);
        ImageSpan iconSpan = new ImageSpan(context, iconRes, 0);
        spannable.setSpan(iconSpan, text.length() - 2, text.length() - 1, 18);
        return spannable;
    }
}
