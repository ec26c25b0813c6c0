/*
 * Performs the multisig account creation once the permission helper runs it. It shows a wait
 * dialog, then passes the runnable's stored values, the activity's account index and the stored
 * account's threshold and members to TrxMultisigCreator.
 */
package com.walletconnect;

import com.melrofen.R;

public class CreateTrxAccountTask implements Runnable {
    public final CreateTrxAccountRunnable runnable;

    public CreateTrxAccountTask(CreateTrxAccountRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // The dialog opened here is closed by CreateTrxAccountCallback on error or validation
        // failure.
        runnable.activity.showWaitDialogRes(R.string.bithd_multisig_create_pd_start);
        TrxMultisigCreator.create(this.runnable.amount, this.runnable.activity.accountIndex, this.runnable.transaction,
                this.runnable.permissionId, this.runnable.threshold,
                this.runnable.address, MultisigSetupStep3Activity.getAccountStatic(this.runnable.activity).getThreshold(),
                MultisigSetupStep3Activity.getAccountStatic(this.runnable.activity).getMembers(),
                this.runnable.message, new CreateTrxAccountCallback(this));
    }
}
