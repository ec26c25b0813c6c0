package com.walletconnect;

import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;

/**
 * Final step: delivers the outcome decided in onSigned, with currentUser only on success. It then
 * clears currentUser for the next sign.
 */
public class LoginResultCallback implements CommandPresenter.CommandCallback {
    public final ConfirmCallback callback;

    public LoginResultCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
        callback.flow.deliverResult(callback.success, callback.success ? AccountLoginFlow.resolveCurrentUser(callback.flow) : null);
        callback.flow.dismissLoading();
        AccountLoginFlow.setCurrentUser(callback.flow, null);
    }
}
