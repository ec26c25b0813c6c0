/*
 * Receives the confirm dialog's answer and carries the amount, fee, coin and signing info that
 * signAndPay gave it. On confirm it either loads a balance and lets BalanceCheckListener decide,
 * or goes straight to payAfterBalanceCheck. Errors show a dialog, and the help action shows the
 * fee reminder.
 */
package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.membership.MembershipInfo;

import java.math.BigInteger;

public class PlaceOrderListener implements MembershipPayConfirmDialog.Listener {
    public final MembershipInfo.PayCoin coin;
    public final BigInteger feeAmount;
    public final BigInteger amount;
    public final TxService.TxSigningInfo info;
    public final MembershipActivity activity;

    public PlaceOrderListener(MembershipActivity activity, MembershipInfo.PayCoin payCoin,
            BigInteger feeAmount, BigInteger amount, TxService.TxSigningInfo info) {
        this.activity = activity;
        this.coin = payCoin;
        this.feeAmount = feeAmount;
        this.amount = amount;
        this.info = info;
    }

    @Override
    public void onError(String message) {
        activity.showErrorDialog(message);
    }

    @Override
    public void onConfirm(String address, boolean useDefaultTx) {
        String storedAddress = CoinAddressChecker.getStoredAddress(address);
        // The balance is checked first only when CoinHelper.isTrxChain accepts the given value.
        // BalanceCheckListener closes the wait dialog shown here.
        if (CoinHelper.isTrxChain(address)) {
            activity.showDefaultWaitDialog();
            BalanceLoader.loadBalance(address, storedAddress, coin.getContract(),
                    new BalanceCheckListener(this, useDefaultTx, address));
        } else {
            activity.payAfterBalanceCheck(info, coin, CoinAddressChecker.getStoredAddress(address), useDefaultTx);
        }
    }

    @Override
    public void onFeeHelp() {
        activity.showFeeReminder();
    }
}
