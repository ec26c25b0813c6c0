/*
 * Runs after the balance fetch started by BalanceCheckCallback and decides whether the batch can
 * go ahead. It rejects a missing or empty balance with a toast and computes the total cost and a
 * service fee from the fee model. On chains the coin helper accepts, it adds the fee value scaled
 * to the coin precision. It then either reports an insufficient balance or passes the fee, total
 * cost and service fee to confirmBatch.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.ToastUtils;
import com.walletconnect.CoinHelper;

import java.math.BigDecimal;
import java.math.BigInteger;

public class BalanceCheckResultCallback implements MultSendFragment.AmountCallback {
    public final BalanceCheckCallback check;
    public final BigInteger estimatedFee;
    
    public BalanceCheckResultCallback(BalanceCheckCallback check, BigInteger fee) {
        this.check = check;
        this.estimatedFee = fee;
    }
    
    @Override
    public void onAmount(BigInteger balance) {
        this.check.fragment.hideProgress();
        
        // hideProgress has already run, so the spinner is cleared on every exit, including this
        // early return for a null or non-positive balance.
        if (balance == null || balance.signum() <= 0) {
            Coin coin = CoinHelper.getMainChainCoin(
                MultSendFragment.getCoinCode(this.check.fragment));
            ToastUtils.show(this.check.fragment.getActivity(),
                coin.getSimpleCoincode() + " " +
                this.check.fragment.getString(R.string.import_key_error_money_not_enough));
            return;
        }
        
        BigInteger totalCost = this.check.fragment.calculateTotalCost(
            this.check.fee, this.estimatedFee);
        BigInteger serviceFee = BigInteger.ZERO;
        
        // The service fee is computed only when the fee is rate-based and both the fixed amount
        // and the multiplier are positive. For example, a fixed amount of 1000 with multiplier 0.5
        // gives 500, truncated toward zero.
        if (this.check.fee.getFixedAmount() != null &&
            this.check.fee.getFixedAmount().signum() > 0 &&
            this.check.fee.isRateBased() &&
            this.check.fee.getMultiplier() != null &&
            this.check.fee.getMultiplier().signum() > 0) {
            
            BigDecimal feeBase = new BigDecimal(this.check.fee.getFixedAmount());
            BigDecimal multiplier = this.check.fee.getMultiplier();
            serviceFee = feeBase.multiply(multiplier).toBigInteger();
        }
        
        BigInteger gasFee = BigInteger.ZERO;
        // second check: an ETH-chain test
        boolean isEth = CoinHelper.isEnabledCoin(
            MultSendFragment.getCoinCode(this.check.fragment)) ||
            CoinHelper.isEthChain(MultSendFragment.getCoinCode(this.check.fragment));
        
        // On these chains the fee value is added to the required amount
        if (isEth) {
            BigInteger gasAmount = MultSendFragment.getFeeValue(this.check.fragment)
                .multiply(
                    BigDecimal.valueOf(10).pow(
                        MultSendFragment.getPrecision(this.check.fragment)))
                .toBigInteger();
            gasFee = gasFee.add(gasAmount);
        }
        
        // The check uses total cost plus gas, but the insufficient-balance message receives the
        // total cost alone.
        if (balance.subtract(totalCost.add(gasFee)).signum() < 0) {
            this.check.fragment.showInsufficientBalance(totalCost, balance);
            return;
        }
        
        this.check.fragment.confirmBatch(this.check.fee, totalCost, serviceFee);
    }
}
