/*
 * A BaseListAdapter whose content section is empty: it reports zero content items and view type 0,
 * creates no holder (it returns null) and binds nothing.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyListAdapter extends BaseListAdapter {
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public int getContentItemCount() {
        return 0;
    }

}
