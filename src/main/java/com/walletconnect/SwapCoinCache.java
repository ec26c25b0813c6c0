package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrofen.model.swap.Coin;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of swap coins kept on the device per chain (as JSON in the app's private preferences);
 * SwapTokenListStore (the token list), SwapBanList (the ban list) and SwapCustomCoins (the user's own coins) each keep one.
 */
public class SwapCoinCache {
    public final String name;
    public final Gson gson = new Gson();

    public SwapCoinCache(String name) {
        this.name = name;
    }

    public SharedPreferences store() {
        return AppContext.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The coins kept for the chain (an empty list when none). */
    public synchronized List<Coin> getCoins(long chainId) {
        String json = store().getString(String.valueOf(chainId), null);
        List<Coin> coins = json == null ? null : gson.<List<Coin>>fromJson(json, new TypeToken<List<Coin>>() {
        }.getType());
        return coins == null ? new ArrayList<Coin>() : coins;
    }

    /** How many coins are kept for the chain. */
    public int getCoinCount(long chainId) {
        return getCoins(chainId).size();
    }

    /** Replaces the chain's list with the given coins; listKey names the list they came from. */
    public synchronized void saveCoins(String listKey, List<Coin> coins, long chainId) {
        store().edit().putString(String.valueOf(chainId), gson.toJson(coins == null ? new ArrayList<Coin>() : coins))
                .putString("listKey", listKey).apply();
    }

    /** Adds one coin to the chain's list, in place of a kept one that is the same token. */
    public synchronized void addCoin(String listKey, Coin coin, long chainId) {
        List<Coin> coins = getCoins(chainId);
        for (int i = coins.size() - 1; i >= 0; i--) {
            if (coins.get(i).isSameAs(coin)) {
                coins.remove(i);
            }
        }
        coins.add(coin);
        saveCoins(listKey, coins, chainId);
    }
}
