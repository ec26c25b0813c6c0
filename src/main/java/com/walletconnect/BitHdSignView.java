package com.walletconnect;

import com.google.protobuf.Message;

/**
 * What a signing helper hears from BitHdSignPresenter.
 */
public interface BitHdSignView extends BaseView {
    /**
     * A message signature as text.
     */
    void onSignResult(String result);

    /**
     * A signed transaction, encoded for broadcast.
     */
    void onSigned(byte[] signedTx);

    void onError(String error);

    void onClose();

    /**
     * The device wants its PIN before it answers request; the answer goes to
     * CommandHandler.sendPin or cancelPin.
     */
    void requestPin(Message request);
}
