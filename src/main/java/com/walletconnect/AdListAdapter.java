/*
 * Presents two ad lists as one scrolling sequence, with the top ads first and the bottom ads after
 * them. Each row is a VipOtcTradeItem, bound with its ad, a display index and a flag that says
 * whether to show an expand control.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.Ad;

import java.util.ArrayList;
import java.util.List;

public class AdListAdapter extends BaseListAdapter {

    public List<Ad> topAds = new ArrayList<>();
    public List<Ad> bottomAds = new ArrayList<>();

    public void setAds(List<Ad> topAds, List<Ad> bottomAds) {
        this.topAds = topAds;
        this.bottomAds = bottomAds;
        // Both lists are replaced as given and every row is redrawn; a null list would make
        // getItemCount throw.
        notifyDataSetChanged();
    }

    public AdListAdapter() {
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return topAds.size() + bottomAds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Ad ad;
        int index;
        boolean showExpand = false;
        if (position < topAds.size()) {
            ad = topAds.get(position);
            // Top ads are numbered in reverse: with 3 top ads, positions 0, 1 and 2 get indexes 3,
            // 2 and 1.
            index = topAds.size() - position;
            // Only the last top row gets the expand flag, and only when at least one bottom ad
            // follows.
            showExpand = (position == topAds.size() - 1) && bottomAds.size() > 0;
        } else {
            ad = bottomAds.get(position - topAds.size());
            // Bottom ads are numbered from 1: with 3 top ads, position 3 maps to bottomAds[0] and
            // gets index 1.
            index = position - topAds.size() + 1;
        }
        VipOtcTradeItem item = (VipOtcTradeItem) holder.itemView;
        item.bindAd(ad, index, showExpand);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VipOtcTradeItem item = VipOtcTradeItemView.create(parent.getContext());
        return new AdViewHolder(item);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            VipOtcTradeItem view = (VipOtcTradeItem) itemView;
        }
    }
}
