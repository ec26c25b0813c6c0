package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeMarkets;

/**
 * The pages of the exchange order screen: wallet-paid and PieBank-paid orders. DApp orders
 * (dappOrder) have only the wallet page, for their market type.
 */
public class OrdersPagerAdapter extends FragmentStatePagerAdapter {
    public final boolean dappOrder;
    public final ExchangeMarkets.Market.Type marketType;

    public OrdersPagerAdapter(FragmentManager manager, boolean dappOrder, ExchangeMarkets.Market.Type marketType) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.dappOrder = dappOrder;
        this.marketType = marketType;
    }

    @Override
    public Fragment getItem(int position) {
        return MyExchangeOrdersFragment.builder().setPieBank(position == 1).setType(marketType).build();
    }

    @Override
    public int getCount() {
        return dappOrder ? 1 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.instance.getString(position == 1 ? R.string.exchange_orders_piebank : R.string.exchange_orders_wallet);
    }
}
