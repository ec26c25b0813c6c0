/*
 * Builds the fee confirmation dialog on the UI thread from a FeeFetchTask's fields plus the
 * fetched price and miner fee. It wires the send, confirm and back runnables to the confirm,
 * submit and cancel actions, which report to the task's callback, then shows the dialog in the
 * task's activity.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.CoinTxMinerFee;

import java.math.BigDecimal;

/**
 * UI-thread Runnable that constructs the fee confirmation dialog, sets callbacks,
 * and shows the dialog fragment.
 */
public class FeeUiTask implements Runnable {
    public final FeeFetchTask task;
    public final CoinTxMinerFee minerFee;
    public final PriceService.PriceResult priceResult;

    public FeeUiTask(FeeFetchTask task, PriceService.PriceResult priceResult,
              CoinTxMinerFee minerFee) {
        this.task = task;
        this.priceResult = priceResult;
        this.minerFee = minerFee;
    }

    public void run() {
        // A null or non-positive price becomes 0.0, so the builder always receives a number.
        double price = priceResult != null && priceResult.getPrice() > 0.0
            ? priceResult.getPrice() : 0.0;
        minerFee.setCoinCode(task.coinCode);

        TxConfirmDialogs.TxConfirmDialogBuilder builder = TxConfirmDialogs.createBuilder();
        builder.setShowFee(Boolean.TRUE);
        builder.setFiatPrice(price);
        // When signing info is present, its gas limit and gas price take the place of the task's
        // fromAddress and gasLimit values, and estimation is turned off.
        builder.setFromAddress(task.signingInfo == null ? task.fromAddress : task.signingInfo.getGasLimit().longValue());
        builder.setSimpleCode(Coin.fromValue(task.coinCode).getSimpleCoincode());
        // The gas price is multiplied by 10 to the 9th as a BigDecimal. For example, a gas price
        // of 2 gives the string 2000000000.
        builder.setAmount(task.signingInfo == null ? task.gasLimit : new BigDecimal(task.signingInfo.getGasPrice()).multiply(BigDecimal.valueOf(10L).pow(9)).toString());
        builder.setAddress(task.fee);
        builder.setSymbol(task.simpleSymbol);
        builder.setSender(task.sender);
        builder.setMinerFee(minerFee);
        builder.setNeedsEstimate(task.signingInfo == null);
        builder.setCoinCode(task.coinCode);

        TxFeeDialogFragment dialog = builder.build();
        dialog.setOnSendRunnable(new FeeDialogConfirmAction(this));
        dialog.setOnConfirmRunnable(new FeeDialogSubmitAction(this, dialog));
        dialog.setOnBackRunnable(new FeeDialogCancelAction(this));
        dialog.setActivity(task.activity);
        dialog.show(task.activity.getSupportFragmentManager(), "");
    }
}
