/*
 * Runs once the wallet is unlocked and makes sure the chosen coin has a default address before fee
 * preparation. With an address it goes straight to prepareCoinFee. Without one it starts an import
 * through the activity's AccountLoginFlow, and PasswordResultListener resumes with prepareCoinFee
 * afterwards.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.util.Utils;

public class PasswordCheckRunnable implements Runnable {
    public final PaymentSelectListener listener;
    public final MembershipInfo.PayCoin payCoin;

    public PasswordCheckRunnable(PaymentSelectListener listener, MembershipInfo.PayCoin payCoin) {
        this.listener = listener;
        this.payCoin = payCoin;
    }

    @Override
    public void run() {
        Coin coin = Coin.fromValue(payCoin.getCoinCode());
        if (Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(coin))) {
            // The AccountLoginFlow is created once and kept on the activity, so onActivityResult
            // can hand results to it.
            if (MembershipActivity.getPasswordManager(listener.activity) == null) {
                MembershipActivity.setPasswordManager(listener.activity, new AccountLoginFlow(listener.activity));
            }
            listener.activity.showWaitDialogText(listener.activity.getString(R.string.please_wait));
            MembershipActivity.getPasswordManager(listener.activity).startImport(payCoin.getCoinCode(), false,
                    new PasswordResultListener(this));
        } else {
            listener.activity.showWaitDialogText(listener.activity.getString(R.string.please_wait));
            listener.activity.prepareCoinFee(payCoin);
        }
    }
}
