/*
 * ListView adapter over a list of bank video entries that may be null. It reuses a passed-in
 * BankVideoItemView when it can. Otherwise it builds a new row through VideoTutorialItemView, and
 * it tells each row whether it is the last.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrofen.model.puretrade.PureTradeBankVideoInfo;

import java.util.ArrayList;

public class PureTradeBankVideoAdapter extends BaseAdapter {
    public ArrayList<PureTradeBankVideoInfo> items;

    public PureTradeBankVideoAdapter(ArrayList<PureTradeBankVideoInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero rows.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public PureTradeBankVideoInfo getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankVideoItemView itemView;
        // Only a convert view of the expected type is reused. Any other view is discarded.
        if (convertView != null && convertView instanceof BankVideoItemView) {
            itemView = (BankVideoItemView) convertView;
        } else {
            itemView = VideoTutorialItemView.build(parent.getContext());
        }
        // The flag is true only for the final row; with 3 items, only position 2 passes true.
        itemView.bind(getItem(position), position == items.size() - 1);
        return itemView;
    }
}
