/*
 * Runs on the background thread that startCoinExtraction starts and asks the address service how
 * much of the target coin sits at the address, labelled with the source coin. A positive balance
 * closes progress and opens a confirm dialog. Its confirm action, BalanceDialogAction, carries
 * this task and the balance into the login and signing steps. A zero balance shows the no-assets
 * dialog instead, and a network failure only logs and closes progress.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;

import java.math.BigInteger;

public class BalanceCheckTask implements Runnable {

    public final SendFlowController controller;
    public final String address;
    public final Coin sourceCoin;
    public final Coin targetCoin;

    /**
     * Watch the argument order: targetCoin comes before sourceCoin. startCoinExtraction passes the
     * coin to extract as the target and the base coin as the source.
     */
    public BalanceCheckTask(SendFlowController controller, Coin targetCoin, Coin sourceCoin, String address) {
        this.controller = controller;
        this.targetCoin = targetCoin;
        this.sourceCoin = sourceCoin;
        this.address = address;
    }

    @Override
    public void run() {
        try {
            AddressApi service = ApiClient2.getService(AddressApi.class);
            String targetCoinLower = this.targetCoin.getCoinPathCode().toLowerCase();
            String sourceCoinLower = this.sourceCoin.getCoinPathCode().toLowerCase();
            BigInteger balance = service.getBalanceWithCurrentCoin(targetCoinLower, sourceCoinLower, this.address).getBalance();
            // BigInteger.compareTo returns 1 only when the balance is above zero, so a balance of
            // 0 falls through to the no-assets dialog below.
            if (balance.compareTo(BigInteger.ZERO) == 1) {
                this.controller.dismissProgress();
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                Object[] args = new Object[2];
                args[0] = this.targetCoin.getBalanceFormat(balance.toString());
                args[1] = this.targetCoin.getSimpleCoincode();
                dialogBuilder.message(String.format(this.controller.activity.getString(R.string.detect_exist_another_assets_alert), args));
                dialogBuilder.confirmText(this.controller.activity.getString(R.string.extract_assets));
                dialogBuilder.cancelText(this.controller.activity.getString(R.string.cancel));
                dialogBuilder.showCancel(true);
                ConfirmDialog dialog = dialogBuilder.build();
                // Cancelling only closes the dialog, which also ends this flow without signing
                // anything.
                dialog.setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                dialog.setOnConfirm(new BalanceDialogAction(this, balance));
                dialog.show(this.controller.activity.getSupportFragmentManager());
                return;
            }
            this.controller.dismissProgress();
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.messageRes(R.string.detect_no_assets_alert);
            dialogBuilder.build().show(this.controller.activity.getSupportFragmentManager());
        } catch (RetrofitError error) {
            error.printStackTrace();
            this.controller.dismissProgress();
        }
    }
}
