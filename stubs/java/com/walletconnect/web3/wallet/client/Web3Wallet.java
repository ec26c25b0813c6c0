/*
 * Stand-in for the WalletConnect v2 wallet client (com.walletconnect:web3wallet, Web3Wallet). The
 * served client (web3wallet 1.11.0 on android-core 1.18.0) can't load in this build: its relay
 * connection is built on Scarlet and its keys on kethereum, which the registry does not serve (see
 * the README). It keeps the sessions this wallet has settled; it opens no relay connection, so it
 * settles none itself and the list stays as the app's own calls leave it.
 */
package com.walletconnect.web3.wallet.client;

import java.util.ArrayList;
import java.util.List;

public final class Web3Wallet {
    private final List<Wallet.Model.Session> sessions = new ArrayList<Wallet.Model.Session>();

    public synchronized List<Wallet.Model.Session> getListOfActiveSessions() {
        return new ArrayList<Wallet.Model.Session>(sessions);
    }

    /** The session with that topic; null when there is none. */
    public synchronized Wallet.Model.Session getActiveSessionByTopic(String topic) {
        for (Wallet.Model.Session session : sessions) {
            if (session.topic != null && session.topic.equals(topic)) {
                return session;
            }
        }
        return null;
    }

    /** Ends the session with that topic. */
    public synchronized void disconnect(String topic) {
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (sessions.get(i).topic != null && sessions.get(i).topic.equals(topic)) {
                sessions.remove(i);
            }
        }
    }
}
