package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrofen.model.eos.EosAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The EOS-family accounts of the wallet, per chain coin code: the accounts found for the wallet's
 * keys, and the one selected to act with.
 */
public class CoinRegistry {
    private static final String PREFS = "eos_accounts";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the accounts found for the coin, replacing the earlier list. */
    public static void saveAccounts(List<EosAccountInfo> accounts, String coinCode) {
        prefs().edit().putString("accounts_" + coinCode, gson.toJson(accounts)).apply();
    }

    private static List<EosAccountInfo> getAccounts(String coinCode) {
        List<EosAccountInfo> list = gson.fromJson(prefs().getString("accounts_" + coinCode, null),
                new TypeToken<List<EosAccountInfo>>() {}.getType());
        return list == null ? new ArrayList<EosAccountInfo>() : list;
    }

    public static boolean hasCachedAccount(String accountName, String coinCode) {
        return getCachedAccount(accountName, coinCode) != null;
    }

    public static EosAccountInfo getCachedAccount(String accountName, String coinCode) {
        for (EosAccountInfo info : getAccounts(coinCode)) {
            if (accountName != null && accountName.equals(info.getAccountName())) {
                return info;
            }
        }
        return null;
    }

    public static void setSelectedAccount(EosAccountInfo account, String coinCode) {
        prefs().edit().putString("selected_" + coinCode, gson.toJson(account)).apply();
    }

    public static EosAccountInfo getSelectedAccount(String coinCode) {
        return gson.fromJson(prefs().getString("selected_" + coinCode, null), EosAccountInfo.class);
    }

    public static boolean hasSelectedAccount(String coinCode) {
        return getSelectedAccount(coinCode) != null;
    }

    public static String getSelectedAccountName(String coinCode) {
        EosAccountInfo account = getSelectedAccount(coinCode);
        return account == null ? null : account.getAccountName();
    }
}
