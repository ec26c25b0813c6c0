package com.walletconnect;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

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

    /**
     * Bolds the first head and the last tail characters and leaves the middle plain; a text shorter
     * than head + tail ends up bold throughout.
     */
    public static SpannableString highlightEnds(String text, int head, int tail) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(head, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, text.length() - tail), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
