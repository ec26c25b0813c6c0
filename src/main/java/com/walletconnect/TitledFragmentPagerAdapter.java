/*
 * Pager adapter that shows one ColdQrCodeFragment per string in titles. Each fragment gets its
 * string, the total count and its own index, and all share one toggle listener. Page titles are
 * always empty.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public OnToggleListener listener;

    public TitledFragmentPagerAdapter(FragmentManager manager, List<String> titles, OnToggleListener listener) {
        super(manager);
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        ColdQrCodeFragment.Builder builder = ColdQrCodeFragment.builder();
        builder.setContent(titles.get(position));
        builder.setTotalCount(titles.size());
        builder.setCurrentIndex(position);
        BaseColdQrCodeFragment baseFragment = builder.build();
        // The shared listener is attached here to each newly built fragment.
        baseFragment.setOnToggleListener(listener);
        return baseFragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public interface OnToggleListener {
        void onToggled(boolean isHidden);
    }
}
