/*
 * Reacts to the outcome of a gas check for a TRX-chain payment and reaches the activity through
 * the chain of outer references: on success it signs and submits, on error it shows the message,
 * and on a shortfall it shows the required amount in TRX units.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class GasCheckCallback implements BlockchainInfoFetcher.GasCallback {

    public final ConfirmBalanceCheckCallback outer;

    public GasCheckCallback(ConfirmBalanceCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void next() {
        outer.outer.outer.signAndSubmit(outer.info, outer.outer.coin, outer.outer.address);
    }

    @Override
    public void error(String message) {
        outer.outer.outer.showErrorMessage(message);
    }

    @Override
    public void onInsufficientGas(BigInteger required) {
        // The raw integer amount goes through its string form so the BigDecimal holds the exact
        // value.
        BigDecimal amount = new BigDecimal(required.toString());
        BigDecimal exp = BigDecimal.TEN;
        Coin coin = Coin.TRX;
        exp = exp.pow(Coin.TRX.getPrecision());
        // Scales base units down to whole TRX. For example, if getPrecision() returns 6, a
        // required value of 1500000 becomes 1.500000, and stripTrailingZeros then turns it into
        // 1.5.
        amount = amount.divide(exp, Coin.TRX.getPrecision(), RoundingMode.HALF_UP);
        String balanceStr = amount.stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode();
        String msg = outer.outer.outer.getString(R.string.send_tx_address_res_balance_insufficient, coin.getSimpleCoincode(), balanceStr);
        outer.outer.outer.showErrorMessage(msg);
    }
}
