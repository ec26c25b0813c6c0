package com.walletconnect;

/**
 * The WalletConnect v2 manager. The session members its other callers use (walletClient,
 * connectAndPair, approveSessionAsync, ...) are not written yet; this holds the signer whose
 * device PIN results the host activity hands back.
 */
public class WalletConnectManager {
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
}
