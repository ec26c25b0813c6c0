package com.walletconnect;

/**
 * What a multisig device request reports back: the public key or address read from the device,
 * an error text, and the end of the request.
 */
public interface TrezorCallbacks extends BaseView {
    void onPublicKeyReceived(byte[] publicKey);

    void onAddressReceived(String address);

    void onError(String errorMessage);

    void onFinished();
}
