package com.walletconnect;

import android.content.Context;

/**
 * The items of a wheel, as text.
 */
public abstract class WheelTextAdapter {
    public final Context context;

    public WheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
