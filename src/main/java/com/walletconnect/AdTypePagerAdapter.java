/*
 * Shows a pager of list fragments, one page for each entry of either the ad-type array or the
 * order-type array. showAdTypes picks the array that sets the page count, each page's fragment and
 * its title, and it is also passed on to every fragment built.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import androidx.fragment.app.Fragment;

import com.melrofen.model.DCEnum.DCAdType;
import com.melrofen.model.DCEnum.DCOrderType;

public class AdTypePagerAdapter extends FragmentStatePagerAdapter {
    public DCAdType[] adTypes;
    public DCOrderType[] orderTypes;
    public Boolean showAdTypes;

    public AdTypePagerAdapter(FragmentManager fmHolder, DCAdType[] adTypes, DCOrderType[] orderTypes, Boolean showAdTypes) {
        super(fmHolder);
        this.adTypes = adTypes;
        this.orderTypes = orderTypes;
        this.showAdTypes = showAdTypes;
    }

    @Override
    public Fragment getItem(int position) {
        DCListFragment.Builder builder;
        // showAdTypes is a Boolean, so a null value throws when it is unboxed here, in getCount
        // and in getPageTitle.
        if (showAdTypes) {
            builder = DCListFragment.builder();
            builder.adType(adTypes[position]);
        } else {
            builder = DCListFragment.builder();
            builder.orderType(orderTypes[position]);
        }
        builder.showAdTypes(showAdTypes);
        return builder.build();
    }

    /**
     * Linear search by identity. It returns 0 both for a match at index 0 and for no match, so a
     * missing type selects the first page.
     */
    public int getAdTypePosition(DCAdType type){
        for (int i = 0; i < adTypes.length; i++) {
            if(type == adTypes[i]){
                return i;
            }
        }
        return 0;
    }

    public int getOrderTypePosition(DCOrderType type){
        for (int i = 0; i < orderTypes.length; i++) {
            if(type == orderTypes[i]){
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages, which keeps getItem and getPageTitle from indexing
        // it.
        return showAdTypes ?
                (adTypes != null ? adTypes.length : 0) :
                (orderTypes != null ? orderTypes.length : 0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return showAdTypes ? adTypes[position].getTitle() :
                orderTypes[position].getTitle();
    }

}
