package com.walletconnect;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.fiattrade.FiatTradeType;

/**
 * The two pages of the OKU trade screen: page 0 buys, page 1 sells, both for the same currency
 * and the selected coin.
 */
public class OkuPagerAdapter extends FragmentPagerAdapter {
    public final TradePage.TradePageCallback callback;
    public final Currency currency;
    public Coin coin;
    public final TradePage[] pages = new TradePage[2];

    public OkuPagerAdapter(FragmentManager fragmentManager, TradePage.TradePageCallback callback, Currency currency, Coin coin) {
        super(fragmentManager);
        this.callback = callback;
        this.currency = currency;
        this.coin = coin;
    }

    @Override
    public Fragment getItem(int position) {
        return TradePage.newInstance(position == 0 ? FiatTradeType.Buy : FiatTradeType.Sell, currency, coin);
    }

    /** Also reached for pages the fragment manager restored, so each page gets the callback and the current coin. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TradePage page = (TradePage) super.instantiateItem(container, position);
        page.setCallback(callback);
        page.setCoin(coin);
        pages[position] = page;
        return page;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    /** Switches both pages to the coin chosen in the coin tabs. */
    public void setCoin(Coin coin) {
        this.coin = coin;
        for (TradePage page : pages) {
            if (page != null) {
                page.setCoin(coin);
            }
        }
    }
}
