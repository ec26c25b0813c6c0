package com.melrofen.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrofen.model.guarantee.GuaranteeOrder;
import com.walletconnect.AppContext;
import com.walletconnect.EscrowOrderListFragment;

/**
 * The escrow list's pages, one per order status, all for one order type (1 = my orders, 0 = the
 * others'). Changing the type rebuilds every page.
 */
public class EscrowFragmnetAdapter extends FragmentStatePagerAdapter {

    // The statuses a user browses by; the server filters by their numbers.
    private static final GuaranteeOrder.Status[] PAGES = {
            GuaranteeOrder.Status.Created,
            GuaranteeOrder.Status.Confirmed,
            GuaranteeOrder.Status.Completed,
            GuaranteeOrder.Status.Canceled,
    };

    private int type;

    public EscrowFragmnetAdapter(FragmentManager fm, int type) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return EscrowOrderListFragment.newInstance(type, PAGES[position].getValue());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.context.getString(PAGES[position].getTitleRes());
    }
}
