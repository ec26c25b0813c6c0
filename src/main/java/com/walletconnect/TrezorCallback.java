/*
 * Callbacks for Trezor replies: device and operation failures arrive separately, plain messages as
 * strings, and signature results as cipher, iv, hmac and an index.
 */
package com.walletconnect;

import com.ixronex.trezor.lib.protobuf.TrezorMessage;

public interface TrezorCallback extends TrezorReplyCallbacks
{

    public abstract void onDeviceFailure(TrezorMessage.Failure failure);

    public abstract void onMessage(String message);

    public abstract void onOperationFailure(TrezorMessage.Failure failure);

    public abstract void onSignatureResult(String cipher, String iv, String hmac, int index);
}
