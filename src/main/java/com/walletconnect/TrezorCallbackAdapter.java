/*
 * Gives empty implementations of the RegisterView callbacks it lists, so a subclass overrides only
 * the events it handles and ignores the rest. It holds no state, and being abstract it is only
 * used through a subclass.
 */
package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;

public abstract class TrezorCallbackAdapter implements RegisterView {
    @Override
    public void onPublicKey(TrezorMessage.PublicKey publicKey) {

    }

    @Override
    public void onButtonRequestDone() {}

    @Override
    public void onEthereumMessageSigned(TrezorMessage.EthereumMessageSignature message) {

    }

    @Override
    public void onSuccess(TrezorMessage.Success success) {

    }

    /**
     * Failures are ignored unless a subclass overrides one of the three failure callbacks.
     */
    @Override
    public void onFailureReceived(TrezorMessage.Failure failure) {

    }

    @Override
    public void onTronSigned(TrezorMessage.TronSignature message) {

    }

    @Override
    public void onTronMessageSigned(TrezorMessage.TronMessageSignature message) {

    }

    @Override
    public void onFailureDismissed(TrezorMessage.Failure failure) {

    }

    @Override
    public void onFailureAborted(TrezorMessage.Failure failure) {

    }

    /**
     * Without an override, PIN matrix and passphrase requests are ignored here and nothing is done
     * with the response message.
     */
    @Override
    public void onPinMatrixRequested(TrezorMessage.PinMatrixRequest request, Message response) {

    }

    @Override
    public void onPassphraseRequested(TrezorMessage.PassphraseRequest request, Message response) {

    }

    @Override
    public void onMessageReceived(Message message) {

    }

    @Override
    public void onMessageSigned(TrezorMessage.MessageSignature message) {

    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onWordRequest(TrezorType.WordRequestType type) {
    }
}
