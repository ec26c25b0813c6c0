/*
 * Continues the default-address signing path: TxChainParamsCallback hands this listener to
 * TransactionBuilder.signTransactionFallback. Once the transaction is signed, it runs
 * HexUtils.checkResources with the current entry's coin code and amount, the summary from signing,
 * and the values kept in paramsCallback. The verdict goes to an AlternateSignResultCallback that
 * holds the signed transaction. Signing errors arrive as string resource ids and are forwarded to
 * the batch's error listener.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

import java.math.BigInteger;

/**
 * Receives the transaction signed by the fallback flow and checks the account's
 * resources before it is broadcast.
 */
public class AlternateSignCallback implements TransactionBuilder.TronSigningListener {
    public final TxChainParamsCallback paramsCallback;
    public final TronChainParameterCache cache;

    public AlternateSignCallback(TxChainParamsCallback paramsCallback,
                                 TronChainParameterCache cache) {
        this.paramsCallback = paramsCallback;
        this.cache = cache;
    }

    @Override
    public void onSigned(Protocol$Transaction signedTransaction,
                         NetMessage txSummary) {
        // Coin code and amount are read from the sender's current entry when the callback fires,
        // not from the signed transaction.
        String coinCode = this.paramsCallback.sender.currentAddress.getCoinCode();
        BigInteger amount = this.paramsCallback.sender.getCurrentFee();
        HexUtils.checkResources(coinCode, amount, txSummary,
                this.paramsCallback.currentFee,
                this.paramsCallback.signed,
                this.cache,
                new AlternateSignResultCallback(this, signedTransaction));
    }

    @Override
    public void onError(int resId) {
        // Only balance_insufficient gets the TRX short code and a space in front. Every other id
        // is shown as its plain string.
        if (resId == R.string.balance_insufficient) {
            this.paramsCallback.sender.notifyError(
                    Coin.TRX.getSimpleCoincode() + " "
                            + this.paramsCallback.sender.getStringFor(R.string.balance_insufficient));
        } else {
            this.paramsCallback.sender.notifyError(
                    this.paramsCallback.sender.getStringFor(resId));
        }
    }
}
