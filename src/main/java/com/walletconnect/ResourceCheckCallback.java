/*
 * Continues the custom-sender signing path: TxChainParamsCallback passes this listener to
 * TransactionBuilder.signTransaction. Once signed, it runs HexUtils.checkResources with the
 * current entry's coin code and amount, the signing summary, and the currentFee and signed values
 * kept by paramsCallback. A ResourceResultCallback holding the signed transaction receives the
 * verdict. Errors arrive as string resource ids and are forwarded through
 * BatchTxSender.notifyError.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

import java.math.BigInteger;

/**
 * Receives the signed transaction and checks the account's resources before it is broadcast.
 */
public class ResourceCheckCallback implements TransactionBuilder.TronSigningListener {
    public final TxChainParamsCallback paramsCallback;
    public final TronChainParameterCache cache;

    public ResourceCheckCallback(TxChainParamsCallback paramsCallback,
                                 TronChainParameterCache cache) {
        this.paramsCallback = paramsCallback;
        this.cache = cache;
    }

    @Override
    public void onSigned(Protocol$Transaction signedTransaction,
                         NetMessage txSummary) {
        // Both values are read from the sender's current entry when the callback fires.
        String coinCode = this.paramsCallback.sender.currentAddress.getCoinCode();
        BigInteger amount = this.paramsCallback.sender.getCurrentFee();
        HexUtils.checkResources(coinCode, amount, txSummary,
                this.paramsCallback.currentFee,
                this.paramsCallback.signed,
                this.cache,
                new ResourceResultCallback(this, signedTransaction));
    }

    @Override
    public void onError(int resId) {
        // Only balance_insufficient gets the TRX short code and a space in front; every other id
        // is shown unchanged.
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
