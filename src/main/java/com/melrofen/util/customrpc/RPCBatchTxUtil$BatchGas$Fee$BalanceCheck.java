/*
 * Receives the result of checking the sender's balance against the batch's total cost. With enough
 * balance it fetches the sender's nonce through NonceFetch, passing on the service fee, gas values
 * and miner fee chosen by Fee. With too little balance it reports the needed and available
 * amounts, converted to whole coins, through notifyError.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AppContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class RPCBatchTxUtil$BatchGas$Fee$BalanceCheck implements RPCBatchTxUtil.BalanceListener {
    public final RPCBatchTxUtil$BatchGas$Fee parent;
    /**
     * The service fee in smallest units, zero when no positive fee multiplier is set.
     */
    public final BigInteger serviceFee;
    public final long gasLimit;
    public final BigInteger gasPrice;
    /**
     * gasLimit times gasPrice; it is reported to onBatchSigned separately from the service fee.
     */
    public final BigInteger minerFee;

    public RPCBatchTxUtil$BatchGas$Fee$BalanceCheck(RPCBatchTxUtil$BatchGas$Fee parent, BigInteger serviceFee, long gasLimit, BigInteger gasPrice, BigInteger minerFee) {
        this.parent = parent;
        this.serviceFee = serviceFee;
        this.gasLimit = gasLimit;
        this.gasPrice = gasPrice;
        this.minerFee = minerFee;
    }

    @Override
    public void onEnoughBalance() {
        RPCBatchTxUtil util = this.parent.parent.util;
        // The nonce belongs to the batch sender on the util's host.
        RPCBatchTxUtil.fetchNonce(RPCBatchTxUtil.getFromAddress(util), RPCBatchTxUtil.getHost(util), new RPCBatchTxUtil$BatchGas$Fee$BalanceCheck$NonceFetch(this, this.serviceFee));
    }

    @Override
    public void onInsufficientBalance(BigInteger amount, BigInteger balance) {
        String coinCode = RPCBatchTxUtil.getCoinCode(this.parent.parent.util);
        String balanceText = "0";
        String amountText;
        if (amount != null && amount.signum() > 0) {
            // The amount here is the total checked by Fee, so it includes the miner fee, the
            // service fee and, for a native batch, the summed amounts.
            amountText = new BigDecimal(amount.toString()).divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()), Coin.ETH.getPrecision(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } else {
            amountText = "0";
        }
        if (balance != null && balance.signum() > 0) {
            balanceText = new BigDecimal(balance.toString()).divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()), Coin.ETH.getPrecision(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
        // Null or non-positive values appear as 0, and each amount is followed by the coin code.
        this.parent.parent.util.notifyError(AppContext.context.getString(R.string.rpc_bacth_tx_balance_insufficient_error, coinCode, amountText + " " + coinCode, balanceText + " " + coinCode));
    }
}
