/*
 * Computes the batch cost from the estimated fee and the balance fetched earlier, then either
 * reports an insufficient balance or goes on to confirmBatch. The fee is charged once per selected
 * address, plus once more when a service fee applies. The service fee is written back into the
 * shared fee model through setAmount. A failed estimate shows a miner fee error.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.R;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class FeeAmountCallback implements MultSendFragment.FeeResultCallback {
    public final BatchFeeEstimateCallback estimate;
    public final BigInteger balance;
    
    public FeeAmountCallback(BatchFeeEstimateCallback estimate, BigInteger balance) {
        this.estimate = estimate;
        this.balance = balance;
    }
    
    @Override
    public void onSuccess(BigInteger fee) {
        BigInteger serviceFee = BigInteger.ZERO;
        int feeCount = this.estimate.fragment.getSelectedAddresses().size();
        
        if (fee != null && fee.signum() > 0 &&
            this.estimate.fee != null &&
            this.estimate.fee.getRate() > 0) {
            
            BigDecimal feeValue;
            BigDecimal multiplier;
            
            // A rate-based fee with a positive multiplier uses fee times rate times multiplier;
            // otherwise it uses fee times rate. Both are truncated to a whole number, so fee 100
            // and rate 3 give 300.
            if (this.estimate.fee.isRateBased() &&
                this.estimate.fee.getMultiplier() != null &&
                this.estimate.fee.getMultiplier().signum() > 0) {
                feeValue = new BigDecimal(fee.toString())
                    .multiply(BigDecimal.valueOf(this.estimate.fee.getRate()));
                multiplier = this.estimate.fee.getMultiplier();
            } else {
                feeValue = new BigDecimal(fee.toString());
                multiplier = BigDecimal.valueOf(this.estimate.fee.getRate());
            }
            
            serviceFee = feeValue.multiply(multiplier)
                .setScale(0, java.math.RoundingMode.DOWN)
                .toBigInteger();
            
            this.estimate.fee.setAmount(serviceFee.toString());
            feeCount++;
        }
        
        // With 3 addresses, fee 100 and service fee 300, feeCount becomes 4 and the total is 300 +
        // 400 = 700.
        BigInteger totalCost = serviceFee.add(
            fee.multiply(BigInteger.valueOf(feeCount)));
        
        // The required amount also covers the send amount when no token is set
        BigInteger required = totalCost;
        if (Utils.isEmpty(this.estimate.fragment.getTokenCode())) {
            if (this.estimate.fragment.getBalance().signum() > 0) {
                required = totalCost.add(this.estimate.fragment.getBalance());
            }
        }
        
        // The insufficient-balance message gets totalCost, not required, even when the send amount
        // was added.
        if (this.balance.subtract(required).signum() < 0) {
            this.estimate.fragment.showInsufficientBalance(totalCost, this.balance);
            return;
        }
        
        this.estimate.fragment.confirmBatch(this.estimate.fee, totalCost, serviceFee);
    }
    
    @Override
    public void onFailure() {
        this.estimate.fragment.showError(
            this.estimate.fragment.getString(R.string.rpc_bacth_tx_miner_fee_error));
    }
}
