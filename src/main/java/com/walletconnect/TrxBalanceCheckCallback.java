/*
 * Second step of the TRX minimum-balance check, used for a TrxTransferTask whose address is not
 * plain TRX. It converts the loaded TRX balance from raw units to TRX and compares it with the
 * minimum passed in as balanceTrx. A shortfall shows the insufficient-balance screen; otherwise
 * the transfer is sent with the raw balance. A failed load or an empty balance dismisses the
 * progress dialog and reports a balance error.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.Coin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class TrxBalanceCheckCallback implements BalanceLoader.BalanceCallback {

    public TrxBalanceCheckCallback(TrxMinBalanceCallback trxMinBalanceCallback, BigDecimal minBalanceTrx) {
        this.minBalanceCallback = trxMinBalanceCallback;
        this.balanceTrx = minBalanceTrx;
    }

    public final TrxMinBalanceCallback minBalanceCallback;

    /**
     * Holds the minimum balance, already scaled to TRX by TrxMinBalanceCallback.
     */
    public final BigDecimal balanceTrx;

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        minBalanceCallback.trxTask.exchangeActivity.dismissProgressDialog();
        ToastUtils.showMessage(minBalanceCallback.trxTask.exchangeActivity, minBalanceCallback.trxTask.exchangeActivity.getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
    }

    @Override
    public void onSuccess(EthereumService.Balance balance) {
        // A null balance and a null amount are both treated like a failed request.
        if (balance != null && balance.getBalanceAmount() != null) {
            // minAmount holds the loaded raw balance here. For example, if the precision were 6, a
            // raw value of 2500000 would divide to 2.500000 TRX.
            final BigDecimal minAmount = new BigDecimal(balance.getBalanceAmount().toString());
            final BigDecimal availableTrx = minAmount.divide(
                    BigDecimal.TEN.pow(Coin.TRX.getPrecision()),
                    Coin.TRX.getPrecision(), RoundingMode.DOWN);
            // The scaled balance must be at least the minimum; an equal balance passes because
            // signum is then zero.
            if (availableTrx.subtract(balanceTrx).signum() < 0) {
                minBalanceCallback.trxTask.exchangeActivity.showTronBalanceInsufficient(balanceTrx);
            } else {
                // The unscaled BigInteger balance is passed on, not the scaled value.
                final BigInteger balanceAmount = balance.getBalanceAmount();
                final TrxTransferTask trxTask = minBalanceCallback.trxTask;
                trxTask.exchangeActivity.sendTronTx(trxTask.transaction,
                        trxTask.accountNet,
                        trxTask.fromAddress,
                        trxTask.toAddress,
                        trxTask.amount,
                        trxTask.signature,
                        trxTask.flag,
                        balanceAmount,
                        trxTask.delay);
            }
        } else {
            minBalanceCallback.trxTask.exchangeActivity.dismissProgressDialog();
            ToastUtils.showMessage(minBalanceCallback.trxTask.exchangeActivity, minBalanceCallback.trxTask.exchangeActivity.getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
        }
    }
}
