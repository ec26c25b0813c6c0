/*
 * Shows the batch transaction confirmation dialog once BatchTxCallbacks.onBatchSigned posts it on
 * the UI thread. It converts the raw amount, gas fee and service fee into decimal display values
 * and combines gas and service fee into a single fee figure. The dialog's confirm action starts
 * BatchSendSigningRunnable to send the transaction, and its cancel action runs
 * BatchConfirmCancelRunnable to reset state.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.walletconnect.BatchTxConfirmDialog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public class BatchConfirmRunnable implements Runnable {
    public final BatchTxCallbacks callbacks;
    public final BigInteger amount;
    public final BigInteger gasFee;
    public final BigInteger serviceFee;
    /**
     * Raw list handed to the dialog unchanged; onBatchSigned fills it with MultSendAddress
     * entries.
     */
    public final List addresses;
    public final Transaction transaction;
    
    public BatchConfirmRunnable(BatchTxCallbacks callbacks, BigInteger amount,
                                BigInteger gasFee, BigInteger serviceFee,
                                List addresses, Transaction transaction) {
        this.callbacks = callbacks;
        this.amount = amount;
        this.gasFee = gasFee;
        this.serviceFee = serviceFee;
        this.addresses = addresses;
        this.transaction = transaction;
    }
    
    @Override
    public void run() {
        this.callbacks.fragment.hideProgress();
        
        BigDecimal displayAmount = BigDecimal.ZERO;
        // The send amount is scaled by the token precision and truncated; a null or non-positive
        // amount shows as zero.
        if (this.amount != null && this.amount.signum() > 0) {
            displayAmount = new BigDecimal(this.amount.toString())
                .divide(BigDecimal.TEN.pow(
                    MultSendFragment.getPrecision(this.callbacks.fragment)),
                    MultSendFragment.getPrecision(this.callbacks.fragment),
                    RoundingMode.DOWN);
        }
        
        BigDecimal totalAmount = BigDecimal.ZERO;
        // Gas fee and service fee are both scaled by the native coin precision, so they can be
        // added into one total. With precision 6, a raw 2000000 gas and 500000 service fee give
        // 2.5.
        if (this.gasFee != null && this.gasFee.signum() > 0) {
            totalAmount = totalAmount.add(
                new BigDecimal(this.gasFee.toString())
                    .divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()),
                        Coin.ETH.getPrecision(), RoundingMode.DOWN));
        }
        
        BigDecimal serviceFeeAmount = BigDecimal.ZERO;
        // feePrecision stays 0 unless a positive service fee is present, in which case it takes
        // the native coin precision.
        int feePrecision = 0;
        if (this.serviceFee != null && this.serviceFee.signum() > 0) {
            serviceFeeAmount = new BigDecimal(this.serviceFee.toString())
                .divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()),
                    Coin.ETH.getPrecision(), RoundingMode.DOWN);
            feePrecision = Coin.ETH.getPrecision();
        }
        
        if (serviceFeeAmount.signum() > 0) {
            totalAmount = totalAmount.add(serviceFeeAmount);
        }
        
        BatchTxConfirmDialog.Builder builder = BatchTxConfirmDialog.builder();
        builder.nativeSymbol(this.callbacks.fragment.getNativeSymbol());
        builder.coinCode(MultSendFragment.getCoinCode(this.callbacks.fragment));
        builder.senderDisplay(this.callbacks.fragment.getSenderDisplay());
        builder.currencyName(MultSendFragment.getCurrencyName(this.callbacks.fragment));
        builder.amount(displayAmount);
        builder.feeSymbol(this.callbacks.fragment.feeSettings.getFeeSymbol());
        // fee receives gas plus service fee, while serviceFee is also passed on its own.
        builder.fee(totalAmount);
        builder.networkName(MultSendFragment.getNetworkName(this.callbacks.fragment));
        builder.fromAddress(MultSendFragment.getFromAddress(this.callbacks.fragment));
        builder.feePrecision(feePrecision);
        builder.serviceFee(serviceFeeAmount);
        
        BatchTxConfirmDialog dialog = builder.build();
        dialog.setAddresses(this.addresses);
        dialog.setOnConfirm(new BatchSendSigningRunnable(this));
        dialog.setOnCancel(new BatchConfirmCancelRunnable(this));
        dialog.show(this.callbacks.fragment.getFragmentManager(), "batch tx confirm");
    }
}
