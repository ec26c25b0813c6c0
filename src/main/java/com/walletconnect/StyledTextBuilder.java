package com.walletconnect;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Builds a text piece by piece; a style set after an append applies to that last piece only.
 */
public class StyledTextBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart = 0;

    public StyledTextBuilder append(CharSequence piece) {
        lastStart = text.length();
        text.append(piece == null ? "" : piece);
        return this;
    }

    /** Text size of the last appended piece, in dip when dip is true, else in pixels. */
    public StyledTextBuilder setSize(int size, boolean dip) {
        if (lastStart < text.length()) {
            text.setSpan(new AbsoluteSizeSpan(size, dip), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
