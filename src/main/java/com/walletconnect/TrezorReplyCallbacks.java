/*
 * Callback set for replies from a Trezor hardware-wallet session: signed Ethereum, Tron and
 * generic messages, public keys, PIN and passphrase prompts paired with a message, failures in
 * several forms, and completion.
 */
package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

public interface TrezorReplyCallbacks extends BaseView {
    void onEthereumMessageSigned(TrezorMessage.EthereumMessageSignature ethereumMessageSignature);

    void onFailure(TrezorMessage.Failure failure);

    void onFailureNotified(TrezorMessage.Failure failure);

    void onFailureRetry(TrezorMessage.Failure failure);

    void onFinished();

    void onMessage(Message message);

    void onMessageSigned(TrezorMessage.MessageSignature messageSignature);

    void onPassphraseRequest(TrezorMessage.PassphraseRequest passphraseRequest, Message message);

    void onPinMatrixRequest(TrezorMessage.PinMatrixRequest pinMatrixRequest, Message message);

    void onPublicKey(TrezorMessage.PublicKey publicKey);

    void onTronMessageSigned(TrezorMessage.TronMessageSignature tronMessageSignature);

    void onTronSigned(TrezorMessage.TronSignature tronSignature);
}
