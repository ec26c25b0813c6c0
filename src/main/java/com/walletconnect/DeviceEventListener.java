package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;

/**
 * What a device session tells the screen driving it: the link (connected, status, lost), the
 * device's replies (keys, signatures, PIN and passphrase requests, failures), the progress of a
 * firmware upload or of writing data to the device, and the setup steps (init, registration).
 * Every event does nothing unless the screen handles it.
 */
public interface DeviceEventListener {
    default void onConnected() {
    }

    default void onStatusChanged(int status) {
    }

    default void onDisconnected() {
    }

    /** The session failed without a device reply. */
    default void onFailure() {
    }

    default void onFailure(TrezorMessage.Failure failure) {
    }

    default void onFailureReceived(TrezorMessage.Failure failure) {
    }

    default void onFailureReceived2(TrezorMessage.Failure failure) {
    }

    default void onFailureReceived3(TrezorMessage.Failure failure) {
    }

    default void onMessage(Message message) {
    }

    default void onPassphraseRequest(TrezorMessage.PassphraseRequest passphraseRequest, Message message) {
    }

    default void onPinMatrixRequest(TrezorMessage.PinMatrixRequest pinMatrixRequest, Message message) {
    }

    default void onPublicKey(TrezorMessage.PublicKey publicKey) {
    }

    default void onMessageSignature(TrezorMessage.MessageSignature signature) {
    }

    default void onEthereumSignature(TrezorMessage.EthereumMessageSignature signature) {
    }

    default void onEthereumMessageSignature(TrezorMessage.EthereumMessageSignature signature) {
    }

    default void onTronSignature(TrezorMessage.TronSignature signature) {
    }

    default void onTronMessageSignature(TrezorMessage.TronMessageSignature signature) {
    }

    default void onSignFailure(TrezorMessage.Failure failure) {
    }

    default void onSignMessageFailure(TrezorMessage.Failure failure) {
    }

    /** Upload progress of a firmware file, in percent. */
    default void onProgress(int percent) {
    }

    default void onUploadFailure() {
    }

    default void onWriteProgress(int progress) {
    }

    default void onEnsureProgress(int progress) {
    }

    default void onDeviceReady() {
    }

    default void onInitSuccess(TrezorMessage.Success success) {
    }

    default void onInitFailure(TrezorMessage.Failure failure) {
    }

    default void onAddressFailure(TrezorMessage.Failure failure) {
    }

    default void onRegistered(UserService.RegisterResult registerResult) {
    }

    default void onApiError(ApiError apiError) {
    }
}
