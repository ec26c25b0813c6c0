package com.melrofen.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.walletconnect.AppContext;
import com.walletconnect.CoinFlowDetailActivity;
import com.walletconnect.CoinFlowDetailBaseFragment;
import com.walletconnect.CoinFlowDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a coin's detail screen: its transactions, all of them and then by direction. A pull to refresh on any
 * page also asks the screen to reload its balance through the callback.
 */
public class CoinFlowDetailFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Which transactions a page lists. The value is the server's "type" filter of the transaction list
     * (null for all), and the titles are the direction names.
     */
    public enum FlowType {
        All(null, R.string.coin_flow_tab_all),
        In(1, R.string.coin_flow_tab_in),
        Out(2, R.string.coin_flow_tab_out);

        public final Integer type;
        public final int titleRes;

        FlowType(Integer type, int titleRes) {
            this.type = type;
            this.titleRes = titleRes;
        }
    }

    public final CoinDetail coinDetail;
    public final CoinFlowDetailActivity.RefreshCallback refreshCallback;
    /** The pages alive now, so refresh() reaches each of them. */
    public final List<CoinFlowDetailBaseFragment> pages = new ArrayList<>();

    public CoinFlowDetailFragmentAdapter(FragmentManager fm, CoinDetail coinDetail, CoinFlowDetailActivity.RefreshCallback refreshCallback) {
        super(fm);
        this.coinDetail = coinDetail;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public Fragment getItem(int position) {
        return CoinFlowDetailFragment.builder().coinDetail(coinDetail).type(FlowType.values()[position]).build();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CoinFlowDetailBaseFragment page = (CoinFlowDetailBaseFragment) super.instantiateItem(container, position);
        page.refreshCallback = refreshCallback;
        if (!pages.contains(page)) {
            pages.add(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return FlowType.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.context.getString(FlowType.values()[position].titleRes);
    }

    /** Reloads every live page from its first transaction. */
    public void refresh() {
        for (CoinFlowDetailBaseFragment page : new ArrayList<>(pages)) {
            page.refresh();
        }
    }
}
