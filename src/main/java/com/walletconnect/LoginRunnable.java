/*
 * Holds one login attempt's activity, UserUtil and final callbacks, and shows UserUtil's confirm
 * dialog. The dialog's two branches continue in LoginCheckRunnable and OnDeniedRunnable, which
 * reach these fields through this object.
 */
package com.walletconnect;

import com.melrofen.util.UserUtil;

public class LoginRunnable implements Runnable {

    public final BaseKycActivity activity;
    public final UserUtil userUtil;
    public final Runnable onConfirmed;
    public final Runnable onCancelled;

    public LoginRunnable(BaseKycActivity activity, UserUtil userUtil, Runnable onConfirmed, Runnable onCancelled) {
        this.activity = activity;
        this.userUtil = userUtil;
        this.onConfirmed = onConfirmed;
        this.onCancelled = onCancelled;
    }

    @Override
    public void run() {
        userUtil.showConfirmDialog(
                new LoginCheckRunnable(this),
                new OnDeniedRunnable(this),
                false);
    }

}
