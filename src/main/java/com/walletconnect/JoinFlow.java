package com.walletconnect;

import android.content.Intent;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.model.MultisigAccount;

/**
 * Joining a multisig account from a hardware-wallet account: the member's address is the device
 * account's own address of the coin, which the wallet already holds, so no device request (and
 * no screen result) is involved.
 */
public class JoinFlow {
    public final MultisigSetupStep3Activity activity;
    public final Coin coin;

    public JoinFlow(MultisigSetupStep3Activity activity, Coin coin) {
        this.activity = activity;
        this.coin = coin;
    }

    public void join(MultisigAccount account) {
        activity.showWaitDialogRes(R.string.bithd_multisig_join_pd_start);
        new MultisigJoinFlow(coin, new MultisigJoinFlow.JoinCallback() {
            @Override
            public void onFailure() {
                activity.dismissProgressDialog();
            }

            @Override
            public void onJoined(MultisigAccount multisigAccount) {
                activity.onJoinSuccess();
            }
        }).join(account);
    }

    /** No screen this flow opens returns a result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
