package com.walletconnect;

/** A coin page of the coin screen whose coins the sort button can reorder. */
public interface RefreshableCoinPage {
    void sortCoins();
}
