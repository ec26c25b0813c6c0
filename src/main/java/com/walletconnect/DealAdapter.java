/*
 * Supplies deal records to an Android list view. setDeals stores a new list and display mode, then
 * triggers a redraw. getView reuses a recycled DealItemView when it can, or builds a new one, and
 * binds the deal at each position with the current mode.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrofen.model.ex.ExSocketResult;

import java.util.ArrayList;

public class DealAdapter extends BaseAdapter {
    public ArrayList<ExSocketResult.Deal> deals;
    public int mode;

    public ArrayList<ExSocketResult.Deal> getDeals() {
        return deals;
    }

    @Override
    public int getCount() {
        if (deals == null) {
            return 0;
        } else {
            return deals.size();
        }
    }

    @Override
    public ExSocketResult.Deal getItem(int position) {
        if (deals == null) {
            return null;
        }
        return deals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list is kept by reference, so later changes made through the caller's list show up here.
     * A null list reports zero items.
     */
    public void setDeals(ArrayList<ExSocketResult.Deal> deals, int mode) {
        this.deals = deals;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealItemView view;
        // A recycled row of any other view class is dropped and a fresh DealItemView is built in
        // its place.
        if (convertView == null || !(convertView instanceof DealItemView)) {
            view = DealItemViewFactory.build(parent.getContext());
        } else {
            view = (DealItemView) convertView;
        }
        view.bind(deals.get(position), mode);
        return view;
    }
}
