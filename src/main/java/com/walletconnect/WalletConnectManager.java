package com.walletconnect;

import com.melrofen.model.walletconnect.Approve;
import com.walletconnect.web3.wallet.client.Wallet;
import com.walletconnect.web3.wallet.client.Web3Wallet;

/**
 * The WalletConnect v2 manager: pairs with a dapp from its wc: URI, hands the session proposal to
 * the screen that asked (ApproveCallback), settles or rejects it, and ends sessions. It also holds
 * the signer whose device PIN results the host activity hands back. The v2 client is a stand-in
 * (stubs/) that opens no relay connection, so a pairing fails, which the callbacks report.
 */
public class WalletConnectManager {
    public interface ApproveCallback {
        /** The dapp's session proposal; null when the pairing failed. */
        void onApprove(Approve approve);
    }

    public interface SessionListener {
        void onConnectResult(boolean success);

        void onAddressChangeEnabled();
    }

    public Web3Wallet walletClient = new Web3Wallet();
    /** Whether a session is settled and the relay reachable. */
    public boolean connected;
    /** The topic of the pairing being approved. */
    public String pairingTopic;
    public ApproveCallback approveCallback;
    public SessionListener sessionListener;
    /** The screen requests of the session are shown on. */
    public BaseDialogActivity host;
    /** Whether the dapp browser started the connection (its page gets the results). */
    public boolean fromDappBrowser;
    public boolean busy;

    public static WalletConnectManager instance = null;

    /**
     * The hardware-wallet signer of the request being signed; null when none is.
     */
    public TxSigningHelper signingDialog;

    public static WalletConnectManager getInstance() {
        if (instance == null) {
            instance = new WalletConnectManager();
        }
        return instance;
    }

    public TxSigningHelper getHardwareSigner() {
        return signingDialog;
    }

    public void setApproveCallback(ApproveCallback callback) {
        approveCallback = callback;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setHost(BaseDialogActivity host) {
        this.host = host;
        fromDappBrowser = false;
    }

    /** The dapp browser as host; null when it closes. */
    public void setHostAndUpdateFlag(BaseDialogActivity host) {
        this.host = host;
        fromDappBrowser = host != null;
    }

    public void setBusy(Boolean busy) {
        this.busy = Boolean.TRUE.equals(busy);
    }

    /**
     * Pairs with the dapp of the wc: URI. The client opens no relay connection, so the pairing
     * fails and the callback gets null (on the main thread).
     */
    public void connectAndPair(String uri) {
        busy = true;
        pairingTopic = topicOf(uri);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                busy = false;
                if (approveCallback != null) {
                    approveCallback.onApprove(null);
                }
            }
        });
    }

    /** The topic of a wc: URI ("wc:topic@2?..."). */
    public static String topicOf(String uri) {
        if (uri == null) {
            return null;
        }
        String rest = uri.startsWith("wc:") ? uri.substring(3) : uri;
        int end = rest.indexOf('@');
        return end < 0 ? rest : rest.substring(0, end);
    }

    /** Settles the proposal with the address on the chain; without a pairing there is none. */
    public void approveSessionAsync(String address, String chainCode) {
        final boolean success = false;
        connected = success;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onConnectResult(success);
                }
            }
        });
    }

    public void rejectSession() {
        pairingTopic = null;
    }

    /** Puts the address into every settled session's accounts ("namespace:chain:address"). */
    public void updateSessionNamespaces(String address) {
        for (Wallet.Model.Session session : walletClient.getListOfActiveSessions()) {
            for (Wallet.Model.Namespace.Session namespace : session.namespaces.values()) {
                for (int i = 0; i < namespace.accounts.size(); i++) {
                    String account = namespace.accounts.get(i);
                    int index = account.lastIndexOf(':');
                    namespace.accounts.set(i, index < 0 ? address : account.substring(0, index + 1) + address);
                }
            }
        }
    }

    public void disconnectSession(String topic) {
        walletClient.disconnect(topic);
        connected = !walletClient.getListOfActiveSessions().isEmpty();
    }

    public void disconnectCurrentSession() {
        if (pairingTopic != null) {
            disconnectSession(pairingTopic);
        }
        pairingTopic = null;
    }

    public void disconnectAllAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Wallet.Model.Session session : walletClient.getListOfActiveSessions()) {
                    walletClient.disconnect(session.topic);
                }
                connected = false;
            }
        }).start();
    }
}
