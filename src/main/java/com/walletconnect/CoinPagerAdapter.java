/*
 * Feeds a fragment pager one page per title string. Each page is a CoinPageFragment built from
 * that title as its coin code and the shared showAll flag, and the same title also gives the tab
 * label.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public class CoinPagerAdapter extends FragmentPagerAdapter
{

    public boolean showAll;
    public List<String> titles;

    public CoinPagerAdapter(FragmentManager fragmentmanagerholder, List<String> list, boolean flag)
    {
        super(fragmentmanagerholder);
        titles = list;
        showAll = flag;
    }

    @Override
    public int getCount()
    {
        // Null and empty lists both give zero pages, so the pager has no positions to request from
        // getItem or getPageTitle.
        if (titles != null && titles.size() > 0)
        {
            return titles.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int i)
    {
        // A new fragment is built on each call. FragmentPagerAdapter calls this only when its
        // manager holds no fragment for the position, so a later change to showAll reaches only
        // pages not yet created.
        CoinPageFragment.Builder d = CoinPageFragment.builder();
        d.coinCode(titles.get(i));
        d.showAll(showAll);
        return d.build();
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        // A title whose uppercase form equals CoinHelper.ethBethCode gets the fixed label ETH2.
        if (titles.get(i).toUpperCase().equals(CoinHelper.ethBethCode))
        {
            return "ETH2";
        } else
        {
            return CoinHelper.getSimpleCode(titles.get(i));
        }
    }
}
