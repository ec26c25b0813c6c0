package com.walletconnect;

import com.melrofen.fragment.coinsystem.CoinSystemInterface;
import com.melrofen.model.coin.CoinDetail;

import java.util.List;

/**
 * A coin page of the coin screen: the coins it lists, and the listeners that hear which coin was
 * picked and which coin system is now in use.
 */
public interface BithdCoinSystemContract {
    List<CoinDetail> getCoinDetails();

    /** Whether the page already shows coins. */
    boolean hasCoins();

    void setCoins(List<CoinDetail> coins);

    /**
     * A page of coins: the first page replaces the list, later ones are appended.
     */
    void showCoins(boolean firstPage, List<CoinDetail> coins);

    void updateEmptyState(boolean haveCoins);

    void setSelectListener(OnCoinSelectedListener listener);

    void setSystemListener(OnCoinActionListener listener);

    interface OnCoinSelectedListener {
        void onCoinSelected(CoinDetail coinDetail);
    }

    interface OnCoinActionListener {
        void onTypeSelected(CoinSystemInterface.Type type);
    }
}
