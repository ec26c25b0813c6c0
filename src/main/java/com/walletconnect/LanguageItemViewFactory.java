package com.walletconnect;

import android.content.Context;

/**
 * Makes the row view of LanguageAdapter.
 */
public class LanguageItemViewFactory {
    public static LanguageItemView build(Context context) {
        return new LanguageItemView(context);
    }
}
