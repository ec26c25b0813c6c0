/*
 * Supplies a ViewPager with one DeFiMarketsFragment per title, built with that title as its chain,
 * and uses the title as the tab label. Fragments are kept in cachedPages and matched by comparing
 * their category with the title. destroyItem is left empty, so a page once created is reused
 * rather than rebuilt.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import android.view.ViewGroup;

import java.util.ArrayList;

public class TitledPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * Grows by one fragment for each title that had no match; nothing is ever removed.
     */
    public ArrayList<DeFiMarketsFragment> cachedPages = new ArrayList<>();

    public TitledPagerAdapter(FragmentManager fragmentManagerHolder, ArrayList<String> arrayList) {
        super(fragmentManagerHolder);
        this.titles = arrayList;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public DeFiMarketsFragment getItem(int i) {
        String title = this.titles.get(i);
        for (DeFiMarketsFragment cached : this.cachedPages) {
            String category = cached.category;
            if (category != null && category.equals(title)) {
                return cached;
            }
        }
        DeFiMarketsFragmentFactory.Builder builder = DeFiMarketsFragmentFactory.newBuilder();
        builder.withChain(title);
        DeFiMarketsFragment fragment = builder.build();
        this.cachedPages.add(fragment);
        return fragment;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages stay cached, so nothing is destroyed here
    }

    /**
     * A null title list means no pages.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        ArrayList<String> arrayList = this.titles;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int i) {
        ArrayList<String> arrayList = this.titles;
        if (arrayList == null) {
            return "";
        }
        return arrayList.get(i);
    }
}
