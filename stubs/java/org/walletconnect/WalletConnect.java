/*
 * Stand-in for the WalletConnect v1 client library (org.walletconnect), which the registry does not
 * serve. Only the members the app calls: opens a wallet-side Session for a scanned session URI.
 */
package org.walletconnect;

import java.io.File;

public class WalletConnect {

    /**
     * Creates the session for sessionUri (its bridge address and key come from the URI), keeps its
     * state under storeDir, registers callback and connects to the bridge.
     */
    public Session initSession(File storeDir, String sessionUri, Session.Callback callback) {
        Session session = new Session(storeDir, sessionUri);
        session.addCallback(callback);
        session.init();
        return session;
    }
}
