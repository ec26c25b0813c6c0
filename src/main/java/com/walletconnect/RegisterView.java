/*
 * Callback contract for a registration screen. It has loading and result callbacks for the server
 * registration and its API errors, plus one callback for each kind of reply a Trezor-protocol
 * device can send: failures, signatures, PIN and passphrase prompts, and recovery word requests.
 */
package com.walletconnect;

import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;

public interface RegisterView extends BaseView {
    void showLoading();

    void onRegisterSuccess(UserService.RegisterResult result);

    void hideLoading();

    /**
     * Five callbacks here take the same TrezorMessage.Failure type and differ only by name, so
     * each implementer decides what each case means.
     */
    void onDeviceFailure(TrezorMessage.Failure failure);

    void onApiError(ApiError error);

    void onDeviceError(TrezorMessage.Failure failure);

    // The device's replies during registration and recovery.
    void onPublicKey(TrezorMessage.PublicKey publicKey);

    void onButtonRequestDone();

    void onEthereumMessageSigned(TrezorMessage.EthereumMessageSignature message);

    void onSuccess(TrezorMessage.Success success);

    void onFailureReceived(TrezorMessage.Failure failure);

    void onTronSigned(TrezorMessage.TronSignature message);

    void onTronMessageSigned(TrezorMessage.TronMessageSignature message);

    void onFailureDismissed(TrezorMessage.Failure failure);

    void onFailureAborted(TrezorMessage.Failure failure);

    /**
     * Each prompt callback gets the device request together with a protobuf Message.
     */
    void onPinMatrixRequested(TrezorMessage.PinMatrixRequest request, Message response);

    void onPassphraseRequested(TrezorMessage.PassphraseRequest request, Message response);

    /**
     * Takes any protobuf Message, so it can carry a reply that none of the typed callbacks covers.
     */
    void onMessageReceived(Message message);

    void onMessageSigned(TrezorMessage.MessageSignature message);

    /** The device asks for the next seed word (or matrix position) of a recovery. */
    void onWordRequest(TrezorType.WordRequestType type);
}
