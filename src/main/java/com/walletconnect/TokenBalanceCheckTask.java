/*
 * Token counterpart of BalanceCheckTask, run on a thread from startTokenExtraction. It asks the
 * address service for the token balance at the address, labelled with the base coin. A positive
 * balance opens a confirm dialog whose confirm action, TokenBalanceDialogAction, carries this task
 * and the balance into login and signing. A zero balance shows the no-assets dialog, and network
 * errors only log and close progress.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AnotherAssets;

import java.math.BigInteger;

public class TokenBalanceCheckTask implements Runnable {

    public final SendFlowController controller;
    public final String address;
    public final Coin coin;
    public final TokenService.TokenInfo tokenInfo;

    public TokenBalanceCheckTask(SendFlowController controller, TokenService.TokenInfo tokenInfo, Coin coin, String address) {
        this.controller = controller;
        this.tokenInfo = tokenInfo;
        this.coin = coin;
        this.address = address;
    }

    @Override
    public void run() {
        try {
            AddressApi service = ApiClient2.getService(AddressApi.class);
            String coinCode = this.tokenInfo.getCode().toLowerCase();
            String currentCoinCode = this.coin.getCoinPathCode().toLowerCase();
            // The reply carries two forms of the balance. The numeric balance is used for the
            // positive check and passed on; the balance text is what the dialog formats.
            AnotherAssets anotherAssets = service.getBalanceWithCurrentCoin(coinCode, currentCoinCode, this.address);
            BigInteger balance = anotherAssets.getBalance();
            // compareTo is 1 only for a balance above zero, so 0 goes to the no-assets dialog.
            if (balance.compareTo(BigInteger.ZERO) == 1) {
                this.controller.dismissProgress();
                ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                Object[] args = new Object[2];
                // The balance text is formatted with the token's unit decimals and labelled with
                // the display code rather than the raw code.
                args[0] = AddressFormatter.formatAmount(this.tokenInfo.getUnitDecimal(), anotherAssets.getBalanceText());
                args[1] = this.tokenInfo.getDisplayCode();
                dialog.message(String.format(this.controller.activity.getString(R.string.detect_exist_another_assets_alert), args));
                dialog.confirmText(this.controller.activity.getString(R.string.extract_assets));
                dialog.cancelText(this.controller.activity.getString(R.string.cancel));
                dialog.showCancel(true);
                ConfirmDialog confirmDialog = dialog.build();
                // Cancelling only closes the dialog and ends the flow.
                confirmDialog.setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                confirmDialog.setOnConfirm(new TokenBalanceDialogAction(this, balance));
                confirmDialog.show(this.controller.activity.getSupportFragmentManager());
                return;
            }
            this.controller.dismissProgress();
            ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
            dialog.messageRes(R.string.detect_no_assets_alert);
            dialog.build().show(this.controller.activity.getSupportFragmentManager());
        } catch (RetrofitError error) {
            error.printStackTrace();
            this.controller.dismissProgress();
        }
    }
}
