package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.walletconnect.Approve;
import com.walletconnect.android.Core;
import com.walletconnect.web3.wallet.client.Wallet;
import com.walletconnect.web3.wallet.client.Web3Wallet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The WalletConnect v2 manager: pairs with a dapp from its wc: URI, hands the session proposal to
 * the screen that asked (ApproveCallback), settles or rejects it, and ends sessions. It also holds
 * the signer whose device PIN results the host activity hands back. The v2 client pairs over the
 * relay; its results come to the screens on the main thread.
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
    /** The dapp's proposal being approved. */
    public Wallet.Model.SessionProposal proposal;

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
     * Pairs with the dapp of the wc: URI: the callback gets the dapp's proposal, or null when the
     * pairing failed (on the main thread).
     */
    public void connectAndPair(String uri) {
        busy = true;
        pairingTopic = topicOf(uri);
        walletClient.setListener(clientListener);
        walletClient.pair(uri);
    }

    /** The client's results: a proposal goes to the approve callback, a settled session or a failure to the session listener. */
    private final Web3Wallet.Listener clientListener = new Web3Wallet.Listener() {
        @Override
        public void onSessionProposal(Wallet.Model.SessionProposal sessionProposal) {
            proposal = sessionProposal;
            Core.Model.AppMetaData dapp = sessionProposal.metaData;
            Map<String, Wallet.Model.Namespace.Proposal> asked = sessionProposal.requiredNamespaces.isEmpty()
                    ? sessionProposal.optionalNamespaces : sessionProposal.requiredNamespaces;
            final Approve approve = new Approve(sessionProposal.id, sessionProposal.proposerPublicKey, dapp.url, dapp.name, dapp.description,
                    dapp.icons == null || dapp.icons.isEmpty() ? null : dapp.icons.get(0), ApiClient2.gson.toJson(asked));
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    busy = false;
                    if (approveCallback != null) {
                        approveCallback.onApprove(approve);
                    }
                }
            });
        }

        @Override
        public void onSessionSettled(Wallet.Model.Session session) {
            connected = true;
            postConnectResult(true);
        }

        @Override
        public void onError(Throwable error) {
            if (!busy) {
                postConnectResult(false);
                return;
            }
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
    };

    /** The topic of a wc: URI ("wc:topic@2?..."). */
    public static String topicOf(String uri) {
        if (uri == null) {
            return null;
        }
        String rest = uri.startsWith("wc:") ? uri.substring(3) : uri;
        int end = rest.indexOf('@');
        return end < 0 ? rest : rest.substring(0, end);
    }

    /**
     * Settles the proposal with the address on each eip155 chain the dapp asked for; the listener
     * hears whether the dapp acknowledged it. Without a proposal there is none.
     */
    public void approveSessionAsync(String address, String chainCode) {
        if (proposal == null) {
            postConnectResult(false);
            return;
        }
        Wallet.Model.Namespace.Session granted = new Wallet.Model.Namespace.Session();
        for (Map<String, Wallet.Model.Namespace.Proposal> asked : Arrays.asList(proposal.requiredNamespaces, proposal.optionalNamespaces)) {
            Wallet.Model.Namespace.Proposal wanted = asked.get("eip155");
            if (wanted == null) {
                continue;
            }
            addAbsent(granted.chains, wanted.chains);
            addAbsent(granted.methods, wanted.methods);
            addAbsent(granted.events, wanted.events);
        }
        for (String chain : granted.chains) {
            granted.accounts.add(chain + ":" + address);
        }
        Map<String, Wallet.Model.Namespace.Session> namespaces = new HashMap<String, Wallet.Model.Namespace.Session>();
        namespaces.put("eip155", granted);
        Core.Model.AppMetaData wallet = new Core.Model.AppMetaData(MelrofenApplication_.getInstance().getString(R.string.app_name),
                "", "", new ArrayList<String>());
        walletClient.approveSession(proposal, namespaces, wallet);
    }

    private static void addAbsent(List<String> to, List<String> from) {
        for (int i = 0; from != null && i < from.size(); i++) {
            if (!to.contains(from.get(i))) {
                to.add(from.get(i));
            }
        }
    }

    private void postConnectResult(final boolean success) {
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
        if (proposal != null) {
            walletClient.rejectSession(proposal);
            proposal = null;
        }
        pairingTopic = null;
    }

    /**
     * Puts the address into every settled session's accounts ("namespace:chain:address") and sends
     * each session's accounts to its dapp.
     */
    public void updateSessionNamespaces(String address) {
        for (Wallet.Model.Session session : walletClient.getListOfActiveSessions()) {
            for (Wallet.Model.Namespace.Session namespace : session.namespaces.values()) {
                for (int i = 0; i < namespace.accounts.size(); i++) {
                    String account = namespace.accounts.get(i);
                    int index = account.lastIndexOf(':');
                    namespace.accounts.set(i, index < 0 ? address : account.substring(0, index + 1) + address);
                }
            }
            walletClient.updateSession(session.topic, session.namespaces);
        }
    }

    public void disconnectSession(String topic) {
        walletClient.disconnect(topic);
        connected = !walletClient.getListOfActiveSessions().isEmpty();
    }

    /** Ends the session settled from the current pairing. */
    public void disconnectCurrentSession() {
        for (Wallet.Model.Session session : walletClient.getListOfActiveSessions()) {
            if (session.pairingTopic != null && session.pairingTopic.equals(pairingTopic)) {
                disconnectSession(session.topic);
            }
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
