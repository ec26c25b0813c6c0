/*
 * Pager with three staking tabs built for Oasis: validators, delegations and undelegations.
 * getItem builds a new fragment for the tab's type, gives it the shared action listener, and adds
 * it to the fragments list. refreshAll later walks that list and calls onRefresh on each fragment.
 * The tab count and titles come from the same listTypes list, so the order there sets the tab
 * order everywhere.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.activity.Oasis.OasisValidatorDetailActivity;
import com.melrofen.model.cosmos.Staking;
import com.melrofen.model.oasis.OasisValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StakingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Position 0 is Validate, 1 is Delegate and 2 is Undelegate; getItem, getCount and
     * getPageTitle all index into this list.
     */
    public List<Staking.ListType> listTypes = Arrays.asList(Staking.ListType.Validate, Staking.ListType.Delegate, Staking.ListType.Undelegate);
    public List<Fragment> fragments = new ArrayList<>();
    public OnStakingActionListener listener;

    public StakingPagerAdapter(FragmentManager fm, OnStakingActionListener listener) {
        super(fm);
        this.listener = listener;
    }

    /**
     * The empty body replaces the base class handling, so nothing runs when the pager discards a
     * page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 1, for example, maps to Delegate and builds a MyEscrowFragment.
        switch (listTypes.get(position)) {
            case Undelegate: {
                fragment = DebondingFragmentFactory.builder().build();
                ((OasisDebondingFragment)fragment).setListener(listener);
                break;
            }
            case Delegate: {
                fragment = MyEscrowFragment.builder().build();
                ((DelegateFragment)fragment).setListener(listener);
                break;
            }
            case Validate: {
                fragment = OasisValidatorsFragment.builder().build();
                ((ValidatorFragment)fragment).setListener(listener);
                break;
            }
            default: {
                // Any other type yields no page and is not added to the fragments list.
                fragment = null;
            }
        }
        // Each non-null fragment is stored so refreshAll can reach it later.
        if (fragment != null) {
            fragments.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return listTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the string resource from the type's getOasisName, resolved through the
        // application context.
        return AppContext.context.getString(listTypes.get(position).getOasisName());
    }

    public void refreshAll() {
        // Dispatches on the concrete fragment class; a fragment of any other class is skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ValidatorFragment) {
                ((ValidatorFragment)fragment).onRefresh();
            } else if (fragment instanceof DelegateFragment) {
                ((DelegateFragment)fragment).onRefresh();
            } else if (fragment instanceof OasisDebondingFragment) {
                ((OasisDebondingFragment)fragment).onRefresh();
            }
        }
    }

    /**
     * Implemented by the host, which handles actions on a validator and refresh requests coming
     * from the tab fragments.
     */
    public interface OnStakingActionListener {
        void onValidatorAction(OasisValidator validator, OasisValidatorDetailActivity.Type type);
        void onRefresh();
    }
}
