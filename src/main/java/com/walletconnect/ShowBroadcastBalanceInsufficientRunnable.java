/*
 * Reports a balance shortfall found while broadcasting by refreshing the list and showing an
 * alert. When both amounts are known, the message gives the amount needed for the transactions not
 * yet sent and the available balance, each scaled down by the TRX precision. Otherwise the coin
 * code and a generic insufficient-balance text are shown.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public class ShowBroadcastBalanceInsufficientRunnable implements Runnable {
    public final BroadcastCallback callback;
    public final BigInteger balance;
    /**
     * Amount for a single transaction; the requirement that is shown multiplies it by the number
     * of transactions left.
     */
    public final BigInteger perItemAmount;
    public final List list;
    public final int index;

    public ShowBroadcastBalanceInsufficientRunnable(BroadcastCallback callback, BigInteger balance, BigInteger perItemAmount, List list, int index) {
        this.callback = callback;
        this.balance = balance;
        this.perItemAmount = perItemAmount;
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        callback.activity.refreshData();
        String message;
        if (balance != null && perItemAmount != null) {
            // Transactions from the failed index on are still unsent: with 5 in the list and index
            // 2, three remain.
            int remaining = list.size() - index;
            int decimals = Coin.TRX.getPrecision();
            // Truncates to the precision and strips trailing zeros; with a precision of 6, 2500000
            // times 3 is 7500000, shown as 7.5, and toPlainString avoids exponent form.
            String required = new BigDecimal(perItemAmount.multiply(BigInteger.valueOf(remaining)).toString())
                    .divide(BigDecimal.valueOf(10).pow(decimals), decimals, RoundingMode.DOWN)
                    .stripTrailingZeros()
                    .toPlainString();
            String available = new BigDecimal(balance.toString())
                    .divide(BigDecimal.valueOf(10).pow(decimals), decimals, RoundingMode.DOWN)
                    .stripTrailingZeros()
                    .toPlainString();
            message = callback.activity.getString(R.string.trx_batch_delegate_resouce_balance_insufficient, required, available);
        } else {
            message = Coin.TRX.getSimpleCoincode() + " " + callback.activity.getString(R.string.balance_insufficient);
        }
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(callback.activity.getString(R.string.balance_insufficient));
        builder.setMessage(message);
        builder.setOkText(callback.activity.getString(R.string.ok));
        builder.build().show(callback.activity.getSupportFragmentManager());
    }
}
