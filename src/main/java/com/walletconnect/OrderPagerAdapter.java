package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrofen.R;

/**
 * The pages of the ETH2 queue order list: staking orders (tab 0) and unstaking orders (tab 1),
 * both lists of Eth2QueueUnstakingOrderFragment, told which one by the "isStaking" argument.
 */
public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    public OrderPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return QueueUnstakingOrderFragment.newBuilder().arg("isStaking", position == 0).build();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.context.getString(position == 0 ? R.string.eth2_queue_order_staking : R.string.eth2_queue_order_unstaking);
    }
}
