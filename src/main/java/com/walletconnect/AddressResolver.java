package com.walletconnect;

/**
 * Reads and stores the API token of the wallet's own (melrofen) account in the preferences.
 */
public class AddressResolver {

    public static String getToken(AppPreferences_ prefs, String defaultValue) {
        return prefs.userToken().getOr(defaultValue);
    }

    public static void saveToken(AppPreferences_ prefs, String token) {
        prefs.edit().userToken().put(token).apply();
    }

    /** The token of a connected hardware wallet's account, kept while it is connected. */
    public static String getPendingToken(AppPreferences_ prefs) {
        return prefs.pendingToken().getOr("");
    }
}
