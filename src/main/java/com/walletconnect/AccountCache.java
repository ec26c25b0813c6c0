package com.walletconnect;

import com.melrofen.datacache.addresses.AddressesCacheUtil;
import com.melrofen.datacache.coins.CoinsCacheUtil;
import com.melrofen.datacache.collection.CollectionsCacheUtil;
import com.melrofen.datacache.debank.DeFiCacheUtil;
import com.melrofen.datacache.txs.TxsCacheUtil;

/**
 * The data cached on the phone for the account in use (addresses, coins, collections, DeFi
 * positions, transactions). It is dropped when another wallet takes the account's place; the
 * system coin list, the same for every account, stays.
 */
public class AccountCache {

    public static void clear() {
        AddressesCacheUtil.getInstance().clearAll();
        CoinsCacheUtil.getInstance().clearAll();
        CollectionsCacheUtil.getInstance().clearAll();
        DeFiCacheUtil.getInstance().clearTable();
        TxsCacheUtil.getInstance().clearTable();
    }
}
