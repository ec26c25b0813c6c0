/*
 * Pages three tabs for one coin address: incoming flow, outgoing flow and instant trade orders, in
 * that fixed order. getItem maps a position to its title and builds the matching fragment with the
 * current address and coin kind. Each built fragment is recorded in a shared list. updateArguments
 * later changes the address and coin kind and pushes them into every recorded fragment, so pages
 * already built and pages built afterwards both see the new values. The tab count and the titles
 * both come from the same title list.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.CoinAssetsFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Labels are resolved once, when the adapter is created, from the application instance; they
     * also serve as the keys getItem matches on.
     */
    public String inLabel = MelrofenApplication_.getInstance().getString(CoinAssetsFlow.AssetsType.In.nameRes());
    public String outLabel = MelrofenApplication_.getInstance().getString(CoinAssetsFlow.AssetsType.Out.nameRes());
    public String instantTradeLabel = MelrofenApplication_.getInstance().getString(R.string.instant_trade);
    public List<String> tabTitles = Arrays.asList(inLabel, outLabel, instantTradeLabel);
    public String address;
    public int coinKind;
    /**
     * Every fragment getItem has built; updateArguments walks this list to reload them.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public AssetsPagerAdapter(FragmentManager fm, String address, int coinKind) {
        super(fm);
        this.address = address;
        this.coinKind = coinKind;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The page kind is chosen by comparing the title, not the index; for example position 1
        // gives outLabel and so an Out flow fragment. An index outside 0 to 2 throws from get.
        String tabTitle = tabTitles.get(position);
        if (tabTitle.equals(instantTradeLabel)) {
            MyInstantOrdersFragment.MyInstantOrdersFragmentBuilder builder = MyInstantOrdersFragment.builder();
            builder.setCoinCode(address);
            fragment = builder.build();
            if (!this.fragments.contains(fragment)) {
                this.fragments.add(fragment);
            }
        } else if (tabTitle.equals(inLabel)) {
            AssetsFlowFragment_.AssetsFlowFragmentBuilder flowBuilder = AssetsFlowFragment_.builder();
            flowBuilder.setAssetsType(CoinAssetsFlow.AssetsType.In);
            flowBuilder.setAddress(address);
            flowBuilder.setCoinKind(coinKind);
            fragment = flowBuilder.build();
            if (!this.fragments.contains(fragment)) {
                this.fragments.add(fragment);
            }
        } else if (tabTitle.equals(outLabel)) {
            AssetsFlowFragment_.AssetsFlowFragmentBuilder flowBuilder = AssetsFlowFragment_.builder();
            flowBuilder.setAssetsType(CoinAssetsFlow.AssetsType.Out);
            flowBuilder.setAddress(address);
            flowBuilder.setCoinKind(coinKind);
            fragment = flowBuilder.build();
            if (!this.fragments.contains(fragment)) {
                this.fragments.add(fragment);
            }
        }

        // Stays null only if the title matched none of the three labels.
        return fragment;
    }

    public void updateArguments(String address, int coinKind) {
        this.address = address;
        this.coinKind = coinKind;

        // Instant order fragments reload with the address and a null second argument, while flow
        // fragments also get the coin kind; fragments of any other type are left alone.
        for (Fragment fragment : this.fragments) {
            if (fragment instanceof BaseInstantOrdersFragment) {
                ((BaseInstantOrdersFragment) fragment).reload(address, null);
            } else if (fragment instanceof AssetsFlowFragment) {
                ((AssetsFlowFragment) fragment).reload(this.address, this.coinKind);
            }
        }
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
