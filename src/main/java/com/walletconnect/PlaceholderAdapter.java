/*
 * Abstract RecyclerView adapter whose getItemCount throws NullPointerException on every call.
 */
package com.walletconnect;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PlaceholderAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        throw null;
    }
}
