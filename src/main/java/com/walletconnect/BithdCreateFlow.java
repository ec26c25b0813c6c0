package com.walletconnect;

import android.content.Intent;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigAccount;

/**
 * Creating the drafted multisig account from a hardware-wallet account (coins other than the
 * Ethereum family): the creator's address is the device account's own address, which the wallet
 * already holds, so no device request (and no screen result) is involved.
 */
public class BithdCreateFlow {
    public final MultisigSetupStep3Activity activity;

    public BithdCreateFlow(MultisigSetupStep3Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.showWaitDialogRes(R.string.bithd_multisig_create_pd_start);
        new MultisigCreateFlow(new MultisigCreateFlow.MultisigCreateCallback() {
            @Override
            public void onFailure() {
                activity.dismissProgressDialog();
            }

            @Override
            public void onCreated(MultisigAccount account) {
                activity.onAccountCreated(account);
            }
        }).start();
    }

    /** No screen this flow opens returns a result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
