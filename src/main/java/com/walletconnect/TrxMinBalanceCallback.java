/*
 * Handles the minimum TRX balance fetched for a TrxTransferTask. The minimum is scaled from raw
 * units to TRX. For an address that is not plain TRX, a TRX balance load follows and
 * TrxBalanceCheckCallback takes over. A plain TRX address is checked here against the activity's
 * balance plus the transfer amount. Enough funds lead to sendTronTx; too little shows the
 * insufficient-balance screen with the required total.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class TrxMinBalanceCallback implements BlockchainInfoFetcher.MinBalanceCallback {

    public TrxMinBalanceCallback(TrxTransferTask trxTransferTask) {
        this.trxTask = trxTransferTask;
    }

    public final TrxTransferTask trxTask;

    @Override
    public void onFailed() {
        trxTask.exchangeActivity.dismissProgressDialog();
        ToastUtils.showMessage(trxTask.exchangeActivity, trxTask.exchangeActivity.getString(R.string.request_trx_tx_min_balance_error));
    }

    @Override
    public void onMinBalance(BigInteger minBalance) {
        // Raw amounts are scaled down by the TRX precision before comparing
        final BigDecimal minAmount = new BigDecimal(minBalance.toString());
        // Dividing by ten to the precision, at that same scale, keeps every digit of a whole raw
        // value. For example, if the precision were 6, a raw value of 1100000 would give 1.100000.
        final BigDecimal minBalanceTrx = minAmount.divide(
                BigDecimal.TEN.pow(Coin.TRX.getPrecision()),
                Coin.TRX.getPrecision(), RoundingMode.DOWN);
        // An address that CoinHelper.isTrx rejects takes the separate balance-load path and
        // returns here.
        if (!CoinHelper.isTrx(trxTask.address)) {
            final String coinCode = Coin.TRX.code;
            final String fromAddress = trxTask.exchangeActivity.formatAddress(trxTask.address);
            final String tokenCode = trxTask.tokenCode;
            BalanceLoader.loadBalance(coinCode,
                    fromAddress,
                    tokenCode,
                    new TrxBalanceCheckCallback(this, minBalanceTrx));
            return;
        }
        final BigDecimal balanceTrx = new BigDecimal(ExchangeCoinActivity.getBalance(trxTask.exchangeActivity).toString()).divide(
                BigDecimal.TEN.pow(Coin.TRX.getPrecision()),
                Coin.TRX.getPrecision(),
                RoundingMode.DOWN);
        final BigDecimal amount = new BigDecimal(trxTask.amount.toString()).divide(
                BigDecimal.TEN.pow(Coin.TRX.getPrecision()),
                Coin.TRX.getPrecision(), RoundingMode.DOWN);
        // The balance must cover the minimum plus the amount. For example, with a minimum of 1.1,
        // an amount of 5 and a balance of 6, 6 − 6.1 is negative, so the screen reports 6.1 as
        // needed.
        if (balanceTrx.subtract(minBalanceTrx.add(amount)).signum() < 0) {
            trxTask.exchangeActivity.showTronBalanceInsufficient(minBalanceTrx.add(amount));
            return;
        }
        final TrxTransferTask trxTask = this.trxTask;
        // The raw activity balance, not the scaled one, is passed to sendTronTx.
        trxTask.exchangeActivity.sendTronTx(trxTask.transaction,
                trxTask.accountNet,
                trxTask.fromAddress,
                trxTask.toAddress,
                trxTask.amount,
                trxTask.signature,
                trxTask.flag,
                ExchangeCoinActivity.getBalance(trxTask.exchangeActivity),
                trxTask.delay);
    }
}
