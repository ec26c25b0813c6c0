/*
 * Shows a list of ads in a RecyclerView with a single row type, binding each row to the ad at its
 * position and passing taps to an optional listener. setAds swaps in a new list and redraws
 * everything.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.Dc.DCAd;

import java.util.ArrayList;
import java.util.List;

public class DCAdAdapter extends BaseListAdapter {
    /**
     * Held by reference: setAds stores the caller's list and getAds hands out that same list.
     */
    public List<DCAd> ads = new ArrayList<>();
    public AdClickListener clickListener;

    public DCAdAdapter(DCAdAdapter.AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setNoMoreData(boolean visible) {
        super.setNoMoreData(visible);
        // Only turning the no-more-data state on forces a full redraw.
        if (visible) {
            this.notifyDataSetChanged();
        }
    }

    public List<DCAd> getAds() {
        return ads;
    }

    public void setAds(List<DCAd> ads) {
        this.ads = ads;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        // Rows whose view is not a DcAdView are left unbound.
        if (itemView instanceof DcAdView) {
            DcAdView dcAdView = (DcAdView) itemView;
            dcAdView.bind(ads.get(position));
            // The tap handler looks up the ad at the bound position when the tap happens, from
            // whatever list is current then; with a null listener taps do nothing.
            dcAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onAdClick(ads.get(position));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DCAdAdapter.AdViewHolder(DcAdItemView.create(parent.getContext()));
    }

    public interface AdClickListener {
        void onAdClick(DCAd ad);
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View view) {
            super(view);
            // Rows fill the parent's width and size their height to their content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
