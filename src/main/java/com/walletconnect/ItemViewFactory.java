package com.walletconnect;

import android.content.Context;

/** Makes the rows of ItemListAdapter. */
public final class ItemViewFactory {

    private ItemViewFactory() {
    }

    public static ListItemView create(Context context) {
        return new ListItemView(context);
    }
}
