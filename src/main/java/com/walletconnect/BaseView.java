package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

/**
 * What every screen or helper driving the device through a CommandHandler hears.
 */
public interface BaseView {
    void onMessage(Message message);

    void onFailure(TrezorMessage.Failure failure);
}
