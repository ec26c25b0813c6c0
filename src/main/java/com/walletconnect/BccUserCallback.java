package com.walletconnect;

import com.melrofen.model.User;

// Called when the user login completes after the assets were fetched.
public class BccUserCallback implements SendFlowController.UserCallback {
    public final BccUtxoFetchTask task;

    public BccUserCallback(BccUtxoFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResult(User user) {
        task.controller.dismissProgress();
        task.controller.showDetectConfirm(task.sendContext);
    }
}
