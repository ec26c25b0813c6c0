package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrofen.model.User;
import com.melrofen.util.Utils;

/**
 * The signed-in user of each coin that has an account of its own on the server, kept per wallet
 * (by its account id) so that switching back to the coin needs no new sign-in.
 */
public class CoinUserStore {
    public static CoinUserStore instance;

    public final SharedPreferences store;

    public CoinUserStore() {
        store = AppContext.context.getSharedPreferences("coin_users", Context.MODE_PRIVATE);
    }

    public static synchronized CoinUserStore getInstance() {
        if (instance == null) {
            instance = new CoinUserStore();
        }
        return instance;
    }

    /** Whether the coin's user is kept here: coins that sign in coin by coin. */
    public static boolean contains(String coinCode) {
        return CoinHelper.requiresCoinLogin(coinCode);
    }

    /** Whether the current wallet has a user with an address for the coin. */
    public static boolean hasAddress(String coinCode) {
        User user = getInstance().load(coinCode, null, WalletManager.getInstance().getCurrentName());
        return user != null && !Utils.isEmpty(user.getAddress());
    }

    /** Keeps the coin's user for the wallet; a null user forgets it. */
    public void save(String coinCode, User user, String walletId) {
        String key = key(coinCode, walletId);
        if (user == null) {
            store.edit().remove(key).apply();
        } else {
            store.edit().putString(key, ApiClient2.gson.toJson(user)).apply();
        }
    }

    /**
     * The coin's user kept for the wallet; null when none is kept, or when userId is given and
     * the kept user is another one.
     */
    public User load(String coinCode, String userId, String walletId) {
        String json = store.getString(key(coinCode, walletId), null);
        if (Utils.isEmpty(json)) {
            return null;
        }
        try {
            User user = ApiClient2.gson.fromJson(json, User.class);
            if (user != null && userId != null && !userId.equals(String.valueOf(user.getUserId()))) {
                return null;
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String key(String coinCode, String walletId) {
        return walletId + "/" + (coinCode == null ? "" : coinCode.toUpperCase());
    }
}
