/*
 * Shows a confirmation dialog before a token authorization is reset. onResetApproveSigned posts it
 * on the UI thread. It formats the gas fee in native units and the token amount in token units and
 * inserts both into the reset message. On confirm, it starts ResetApproveSigningRunnable to sign
 * and send the prepared transaction.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ResetApproveDialogRunnable implements Runnable {
    public final BatchTxCallbacks callbacks;
    /**
     * Raw gas cost in the smallest native unit, taken from onResetApproveSigned's allowance
     * argument.
     */
    public final BigInteger gasFee;
    public final BigInteger tokenAmount;
    public final Transaction transaction;
    
    public ResetApproveDialogRunnable(BatchTxCallbacks callbacks, BigInteger gasFee,
                                       BigInteger tokenAmount, Transaction transaction) {
        this.callbacks = callbacks;
        this.gasFee = gasFee;
        this.tokenAmount = tokenAmount;
        this.transaction = transaction;
    }
    
    @Override
    public void run() {
        this.callbacks.fragment.hideProgress();
        
        String nativeSymbol = this.callbacks.fragment.getNativeSymbol();
        // Neither divide takes a scale, which is exact because the divisor is a power of ten.
        // stripTrailingZeros then drops the padding, so 1500000 at precision 6 shows as 1.5.
        String gasText = new BigDecimal(this.gasFee.toString())
            .divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()))
            .stripTrailingZeros().toPlainString() + " " + nativeSymbol;
        
        String tokenText = new BigDecimal(this.tokenAmount.toString())
            .divide(BigDecimal.TEN.pow(MultSendFragment.getPrecision(this.callbacks.fragment)))
            .stripTrailingZeros().toPlainString() + " " +
            MultSendFragment.getTokenSymbol(this.callbacks.fragment);
        
        String message = this.callbacks.fragment.getString(
            R.string.mult_send_reset_authorize, tokenText, gasText);
        
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.confirmText(
            this.callbacks.fragment.getString(R.string.mult_send_reset_authorize_confirm));
        builder.cancelText(this.callbacks.fragment.getString(R.string.cancel));
        
        ConfirmDialog dialog = builder.build();
        // Only a confirm action is attached here, unlike the batch confirm dialog, which also sets
        // a cancel action.
        dialog.setOnConfirm(new ResetApproveSigningRunnable(this));
        dialog.show(this.callbacks.fragment.getFragmentManager());
    }
}
