/*
 * Receives the checkBalance outcome for an allowance transaction's miner fee. Enough balance leads
 * to a nonce fetch whose NonceFetch builds the transaction. Too little balance becomes a message
 * that shows the needed and available amounts in whole coin units.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AppContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class RPCBatchTxUtil$AllowanceFee$BalanceCheck implements RPCBatchTxUtil.BalanceListener {
    /**
     * The estimated gas limit, later turned into a BigInteger for the transaction.
     */
    public final long gasLimit;
    public final BigInteger gasPrice;
    /**
     * gasLimit times gasPrice in the smallest unit. It is both the amount checked and the fee
     * reported to the sign listener.
     */
    public final BigInteger minerFee;
    public final RPCBatchTxUtil$AllowanceFee parent;

    public RPCBatchTxUtil$AllowanceFee$BalanceCheck(RPCBatchTxUtil$AllowanceFee parent, long gasLimit, BigInteger gasPrice, BigInteger minerFee) {
        this.parent = parent;
        this.gasLimit = gasLimit;
        this.gasPrice = gasPrice;
        this.minerFee = minerFee;
    }

    @Override
    public void onEnoughBalance() {
        // The nonce is fetched for the sender of the allowance transaction, on the host held by
        // AllowanceFee.
        RPCBatchTxUtil.fetchNonce(this.parent.fromAddress, this.parent.host, new RPCBatchTxUtil$AllowanceFee$BalanceCheck$NonceFetch(this));
    }

    @Override
    public void onInsufficientBalance(BigInteger amount, BigInteger balance) {
        String coinCode = RPCBatchTxUtil.getCoinCode(this.parent.util);
        String balanceText = "0";
        String amountText;
        if (amount != null && amount.signum() > 0) {
            // Converts from smallest units using ETH's precision, rounds half up at that many
            // places and drops trailing zeros; with a precision of 18, 21000000000000 becomes
            // 0.000021.
            amountText = new BigDecimal(amount.toString()).divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()), Coin.ETH.getPrecision(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } else {
            amountText = "0";
        }
        // A null or non-positive balance keeps the preset text 0.
        if (balance != null && balance.signum() > 0) {
            balanceText = new BigDecimal(balance.toString()).divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()), Coin.ETH.getPrecision(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
        // The coin code fills the first placeholder and is appended to both amounts, for example
        // 0.000021 followed by the code.
        this.parent.util.notifyError(AppContext.context.getString(R.string.rpc_bacth_tx_balance_insufficient_error, coinCode, amountText + " " + coinCode, balanceText + " " + coinCode));
    }
}
