package com.walletconnect;

import com.melrofen.model.User;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

/**
 * Screen methods beyond TrezorReplyCallbacks. Failures arrive as protocol messages, errors as plain
 * text.
 */
public interface TrezorView extends TrezorReplyCallbacks {

    void dismissDialog();

    void showUser(User user);

    void showFailure(TrezorMessage.Failure failure);

    void showError(String error);
}
