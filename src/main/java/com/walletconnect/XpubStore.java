package com.walletconnect;

/**
 * The extended public key the wallet signed in with, kept in the xpub preference.
 */
public class XpubStore {

    public static void save(String xpub) {
        new AppPreferences_(AppContext.context).edit().xpubEditor().put(xpub).apply();
    }
}
