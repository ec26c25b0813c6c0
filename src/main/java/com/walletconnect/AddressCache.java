package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.Utils;

/**
 * The cold wallet's store: its account token and the xpub of each coin the cold device has
 * handed over, kept across restarts. Coin keys are compared without case.
 */
public class AddressCache {
    public static AddressCache instance;

    public SharedPreferences xpubs;

    public static synchronized AddressCache getInstance() {
        if (instance == null) {
            instance = new AddressCache();
        }
        return instance;
    }

    public AddressCache() {
        xpubs = AppContext.context.getSharedPreferences("cold_wallet_xpubs", Context.MODE_PRIVATE);
    }

    /**
     * After a cold login: the token becomes the cold account's token, the xpub the BTC xpub.
     */
    public void saveColdAccount(String token, String btcXpub) {
        new AppPreferences_(AppContext.context).coldToken().put(token);
        putXpub(Coin.BTC.code, btcXpub);
    }

    public void putXpub(String coinKey, String xpub) {
        xpubs.edit().putString(coinKey.toLowerCase(), xpub).apply();
    }

    public void removeXpub(String coinKey) {
        xpubs.edit().remove(coinKey.toLowerCase()).apply();
    }

    public String getXpub(String coinKey) {
        return xpubs.getString(coinKey.toLowerCase(), null);
    }

    /**
     * The address at index on the given branch of the coin's xpub; null while the xpub is unknown.
     */
    public String deriveAddress(String coinCode, int path, int index) {
        String xpub = getXpub(coinCode);
        Coin coin = Coin.fromValue(coinCode);
        if (Utils.isEmpty(xpub) || coin == null) {
            return null;
        }
        return DeterministicKey.fromXpub(xpub).derive(path).derive(index).toAltKey(coin).toAddress();
    }

    /**
     * The coin's first receiving address; null while no xpub of that coin is stored.
     */
    public String getAddress(String coinCode) {
        return deriveAddress(coinCode, HDSeed.Path.External.value(), 0);
    }

    /**
     * The cold account's token, the one requests of the cold account are signed with.
     */
    public String getColdToken() {
        return new AppPreferences_(AppContext.context).coldToken().getOr("");
    }

    public void clear() {
        xpubs.edit().clear().apply();
        new AppPreferences_(AppContext.context).coldToken().remove();
    }
}
