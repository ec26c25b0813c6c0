/*
 * Continues TokenUserFetchTask after authenticateCoin succeeds. The returned user is ignored, and
 * fetchUserForToken loads the token user and reaches the task's callback.
 */
package com.walletconnect;

import com.melrofen.model.User;

// Called after authenticateCoin resolves.
public class TokenUserLoginCallback implements SendFlowController.UserResultCallback {
    public final TokenUserFetchTask task;

    public TokenUserLoginCallback(TokenUserFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResult(User user) {
        task.controller.fetchUserForToken(task.tokenInfo, task.callback);
    }
}
