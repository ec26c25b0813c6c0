package com.walletconnect;

import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;

/**
 * Second step: ignores the command result and signs again. It carries the success flag on to
 * LoginResultCallback.
 */
public class ConfirmCallback implements CommandPresenter.CommandCallback {
    public final AccountLoginFlow flow;
    public final boolean success;

    public ConfirmCallback(AccountLoginFlow flow, boolean success) {
        this.flow = flow;
        this.success = success;
    }

    @Override
    public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
        AccountLoginFlow.resolvePresenter(flow).sign(new LoginResultCallback(this));
    }
}
