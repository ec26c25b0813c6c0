package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrofen.model.collectibles.OpenSeaCollection;

/**
 * The pages of the collection screen (CollectiblesInfoActivity). One page, the items the
 * address owns in the collection; its tab shows the collection's symbol.
 */
public class CollectibleTabAdapter extends FragmentStatePagerAdapter {
    public final String coinCode;
    public final OpenSeaCollection collection;

    public CollectibleTabAdapter(FragmentManager manager, String coinCode, OpenSeaCollection collection) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.coinCode = coinCode;
        this.collection = collection;
    }

    @Override
    public Fragment getItem(int position) {
        return CollectibleItemsFragment.create(coinCode, collection);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return collection == null || collection.getSymbol() == null ? "" : collection.getSymbol().toUpperCase();
    }
}
