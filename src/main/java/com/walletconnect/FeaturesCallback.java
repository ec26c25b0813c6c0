package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

/**
 * What TrezorSession tells about the device's settings operations; each hook does nothing
 * unless overridden.
 */
public class FeaturesCallback implements BaseView {

    public void onFeatures(TrezorMessage.Features features) {
    }

    /**
     * The device waits for its button to be pressed.
     */
    public void onAwaitConfirmation() {
    }

    /**
     * The button request is acknowledged; the answer comes once the button is pressed.
     */
    public void onButtonRequestDone() {
    }

    /**
     * The device wants its PIN for message; answer with TrezorSession.sendPin or cancelPin.
     */
    public void onPinRequest(TrezorMessage.PinMatrixRequest request, Message message) {
    }

    public void onSuccess() {
    }

    public void onWipeFailed() {
    }

    /**
     * The device is wiped: recovery onto it can start.
     */
    public void onRecoverStart() {
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
    }
}
