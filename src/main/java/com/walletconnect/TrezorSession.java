package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

/**
 * Reads the device's features (its firmware version kept in the preferences) and runs its
 * settings operations (label, wipe) inside an open session. The operation's Success or Failure
 * comes after the device's button is pressed.
 */
public class TrezorSession extends CommandHandler {
    public final FeaturesCallback callback;
    /**
     * The operation under way, which the final Success or Failure answers.
     */
    private Message operation;

    public TrezorSession(FeaturesCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void readFeatures() {
        start(TrezorMessage.Initialize.getDefaultInstance());
    }

    public void changeLabel(String label) {
        start(TrezorMessage.ApplySettings.newBuilder().setLabel(label).build());
    }

    public void wipeDevice() {
        start(TrezorMessage.WipeDevice.getDefaultInstance());
    }

    private void start(Message request) {
        operation = request;
        sendMessage(request, false);
    }

    @Override
    public void onResponse(Message incoming, Message outgoing) {
        super.onResponse(incoming, outgoing);
        switch (getMessageType(incoming)) {
            case MessageType_Features:
                TrezorMessage.Features features = (TrezorMessage.Features) incoming;
                new AppPreferences_(AppContext.context).edit().majorVersionEditor().put(features.getMajorVersion())
                        .minorVersionEditor().put(features.getMinorVersion()).patchVersionEditor().put(features.getPatchVersion()).apply();
                callback.onFeatures(features);
                break;
            case MessageType_PinMatrixRequest:
                callback.onPinRequest((TrezorMessage.PinMatrixRequest) incoming, outgoing);
                break;
            case MessageType_ButtonRequest:
                callback.onAwaitConfirmation();
                callback.onButtonRequestDone();
                break;
            case MessageType_Success:
                if (operation instanceof TrezorMessage.WipeDevice) {
                    callback.onRecoverStart();
                } else {
                    callback.onSuccess();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        if (operation instanceof TrezorMessage.WipeDevice) {
            callback.onWipeFailed();
        } else {
            callback.onFailure(failure);
        }
    }
}
