/*
 * Handles the pay-coin dialog. For the current Melrofen wallet it goes straight to fee
 * preparation; otherwise it first runs runAfterUnlock and then PasswordCheckRunnable, which may
 * import an address. Managing addresses opens the address picker, whose result reopens the dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipInfo;

public class PaymentSelectListener implements PayCoinSelectDialog.Listener {
    public final MembershipActivity activity;

    public PaymentSelectListener(MembershipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayCoinSelected(MembershipInfo.PayCoin payCoin) {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            activity.showWaitDialogText(activity.getString(R.string.please_wait));
            activity.prepareCoinFee(payCoin);
        } else {
            MembershipActivity.runWithPassword(activity, new PasswordCheckRunnable(this, payCoin));
        }
    }

    @Override
    public void onManageAddress(MembershipInfo.PayCoin payCoin) {
        activity.openAddressPicker(payCoin);
    }
}
