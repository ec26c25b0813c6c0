/*
 * Builds and shows a confirmation dialog for one withdrawal before anything is submitted. The
 * message comes from a format string filled with the asset-type label, the amount formatted with
 * the current coin's decimals, the fee formatted in the coin's chain token, and the unsigned
 * transaction's size. Cancelling goes to ConfirmDialogCancelTask and confirming goes to
 * ShowConfirmDialogTask. Both of those read this task's fields later, so the amount, signing info
 * and onSuccess here are the values that reach submitTransfer.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.CoinAssetsFlow;

import java.math.BigInteger;

public class ConfirmWithdrawTask implements Runnable {
    public final CashTradeActivity activity;
    public final BigInteger amount;
    public final TxService.TxSigningInfo signingInfo;
    public final Runnable onSuccess;

    public ConfirmWithdrawTask(CashTradeActivity activity, BigInteger amount, TxService.TxSigningInfo signingInfo, Runnable onSuccess) {
        this.activity = activity;
        this.amount = amount;
        this.signingInfo = signingInfo;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        // The format string takes five arguments in this order. The asset-type label is passed
        // both first and last, so reordering the arguments changes the wording of the message.
        String message = String.format(activity.getString(R.string.coin_withdraw_dialog_message),
                activity.getString(CoinAssetsFlow.AssetsType.In.nameRes()), WalletTextUtils.formatTokenAmount(amount, CashTradeActivity.getCurrentCoin(activity).getCoin(),
                        CashTradeActivity.getCurrentCoin(activity).getDecimals()),
                WalletTextUtils.formatTokenAmount(BigInteger.valueOf(signingInfo.unsignedTx.getFee()), CoinHelper.getTokenChainCode(CashTradeActivity.getCurrentCoin(activity).getCoin())),
                String.valueOf(signingInfo.unsignedTx.getSize()), activity.getString(CoinAssetsFlow.AssetsType.In.nameRes()));

        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.negativeText(activity.getString(R.string.cancel));
        builder.positiveText(activity.getString(R.string.ok));
        final ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnCancelListener(new ConfirmDialogCancelTask(this));
        confirmDialog.setOnConfirmListener(new ShowConfirmDialogTask(this));
        // With setCancelable(false), a back press or an outside tap does not dismiss the dialog,
        // so it closes through its negative or positive button.
        confirmDialog.setCancelable(false);
        confirmDialog.show(activity.getSupportFragmentManager());
    }
}
