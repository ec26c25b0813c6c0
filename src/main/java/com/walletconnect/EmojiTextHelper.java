/*
 * Adds emoji handling to a TextView by delegating to an EmojiViewHelper built around it.
 * loadFromAttributes reads the view's style attributes once to decide whether emoji handling
 * starts on. The other methods pass the enabled state, input filters and all-caps setting through
 * to the helper.
 */
package com.walletconnect;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextHelper {

    public final TextView textView;
    public final EmojiViewHelper emojiHelper;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        this.emojiHelper = new EmojiViewHelper(textView, false);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a =
            textView.getContext().obtainStyledAttributes(attrs, ResourceIds.TEXT_VIEW, defStyle, 0);
        // Stays enabled unless the attribute is present and set to false.
        boolean emojiEnabled = true;
        try {
            final int index = ResourceIds.TEXT_VIEW_EMOJI_COMPAT_ENABLED;
            if (a.hasValue(index)) {
                emojiEnabled = a.getBoolean(index, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            a.recycle();
        }
        setEnabledState(emojiEnabled);
    }

    public void setEnabledState(boolean enabledState) {
        emojiHelper.setEnabled(enabledState);
    }

    public boolean isEnabled() {
        return emojiHelper.isEnabled();
    }

    public InputFilter[] filterInputs(InputFilter[] inputFilters) {
        return emojiHelper.getFilters(inputFilters);
    }

    public void setAllCaps(final boolean allCaps) {
        emojiHelper.setAllCaps(allCaps);
    }
}
