/*
 * Finishes a typed-data sign after the hardware device reconnects, signing the hex-encoded message
 * held in data with the final flag true.
 */
package com.walletconnect;

public class SignTypedDataConfirmAction implements BitHdConnector.ReconnectListener {
    public final SignTypedDataTask task;
    public final String data;

    public SignTypedDataConfirmAction(SignTypedDataTask task, String data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public void onReconnected() {
        task.manager.signMessageWithKey(task.request.getId(), data, false, true);
    }
}
