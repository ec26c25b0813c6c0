/*
 * Drives a RecyclerView of ads in which each ad's type value and buy flag pick one of four view
 * types, and the view type decides whether an advert item view or a VIP ad item view is created
 * and bound. Holders for advert item views are kept in a list, so later price changes can be
 * pushed into views that already exist. Paging is switched off, because loadMore at once reports
 * that no data remains.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.Currency;
import com.melrofen.model.InstantAd;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends BaseListAdapter implements BaseAdvertItemView.AdListener, BaseListAdapter.OnLoadMoreListener {

    /**
     * Backs both getItemCount and getItemViewType. The constructor always replaces this empty list
     * with its argument.
     */
    public List<Ad> ads = new ArrayList<Ad>();
    public List<InstantAd> instantAds;

    public Coin coin;

    /**
     * Grows by one for each advert holder that onCreateViewHolder creates. VIP holders are never
     * added, and nothing here removes entries.
     */
    public List<AdHolder> holders = new ArrayList<>();

    public AdAdapter(List<Ad> ads, List<InstantAd> instantAds, Coin coin) {
        super();
        this.ads = ads;
        this.instantAds = instantAds;
        this.coin = coin;
    }

    @Override
    public void onAdSelected(Ad ad) {

    }

    /**
     * Hands the new currency and CNY price to every remembered advert holder. VIP ad views are not
     * reached, because their holders are not in the list.
     */
    public void updatePrices(Currency currency, double cnyPrice) {
        if (holders != null && holders.size() > 0) {
            for (int i = 0; i < holders.size(); i++) {
                holders.get(i).view.updatePrice(currency, cnyPrice);
            }
        }
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    /** The ads come whole through the constructor, so there is never a further page (no caller pages them). */
    @Override
    public void loadMore() {
        setLoading(false);
        setNoMoreData(true);
    }

    @Override
    public void onClear() {

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    // 0 and 1 use the advert item view, 3 and 4 the VIP ad item view
    @Override
    public int getItemViewType(int position) {
        // Example: an ad with type value 1 and isAdBuy true gives 4, and the same ad as a sell
        // gives 1. Any type value other than 0 or 1 is treated like 0.
        boolean isAdBuy = ads.get(position).isAdBuy();
        if (ads.get(position).getType().value() == 0) {
            return isAdBuy ? 3 : 0;
        } else if (ads.get(position).getType().value() == 1) {
            return isAdBuy ? 4 : 1;
        }
        return isAdBuy ? 3 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind mode passed is 0 for view types 1 and 4 and 1 for view types 0 and 3.
        if (getItemViewType(position) == 1) {
            if (holder.itemView instanceof BaseAdvertItemView)
                ((AdvertItemView) holder.itemView).bindAdvert(ads.get(position), 0, coin);
        }
        if (getItemViewType(position) == 0) {
            if (holder.itemView instanceof BaseAdvertItemView)
                ((AdvertItemView) holder.itemView).bindAdvert(ads.get(position), 1, coin);
        }

        if (getItemViewType(position) == 4) {
            if (holder.itemView instanceof VipAdItemView)
                ((VipAdItemViewImpl) holder.itemView).bindAd(ads.get(position), 0);
        }
        if (getItemViewType(position) == 3) {
            if (holder.itemView instanceof VipAdItemView)
                ((VipAdItemViewImpl) holder.itemView).bindAd(ads.get(position), 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only advert holders are recorded in holders, which lets updatePrices find them. The
        // buy/sell flag given at creation is 0 for types 0 and 3 and 1 for types 1 and 4.
        if (viewType == 0) {
            AdHolder adHolder = new AdHolder(AdvertItemView.create(parent.getContext()), 0);
            holders.add(adHolder);
            return adHolder;
        } else if (viewType == 1) {
            AdHolder adHolder = new AdHolder(AdvertItemView.create(parent.getContext()), 1);
            holders.add(adHolder);
            return adHolder;
        } else if (viewType == 3) {
            return new InstantAdHolder(VipAdItemViewImpl.create(parent.getContext()), 0);
        } else if (viewType == 4) {
            return new InstantAdHolder(VipAdItemViewImpl.create(parent.getContext()), 1);
        }
        // Not reached for the types that getItemViewType produces, since it only returns 0, 1, 3
        // or 4.
        return null;
    }

    /**
     * Wraps a VIP ad item view at full parent width and content height, and sets its buy/sell
     * button from i when the holder is created.
     */
    public class InstantAdHolder extends RecyclerView.ViewHolder {
        public VipAdItemView view;

        public InstantAdHolder(View itemView, int i) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.view = (VipAdItemView) itemView;
            this.view.setBtnBuyOrSell(i);
        }
    }

    /**
     * Works like InstantAdHolder for the advert item view. Its view field is what updatePrices
     * calls into.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public BaseAdvertItemView view;

        public AdHolder(View itemView, int i) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.view = (BaseAdvertItemView) itemView;
            this.view.setBtnBuyOrSell(i);
        }
    }
}
