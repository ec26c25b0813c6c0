/*
 * Continues TRX signing once Tron chain parameters are fetched. On success it builds and sends the
 * transaction from the stored transaction and raw bytes; on failure it resets the activity so the
 * user can retry.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

public class TronChainParamsCallback implements TronChainParameterManager.ChainParameterCallback {

    public final TxSigningRunnable outer;
    public final Protocol$Transaction tx;
    public final ByteString rawBytes;

    public TronChainParamsCallback(TxSigningRunnable outer, Protocol$Transaction tx, ByteString rawBytes) {
        this.outer = outer;
        this.tx = tx;
        this.rawBytes = rawBytes;
    }

    @Override
    public void onSuccess(TronChainParameterCache parameterCache) {
        // Passes the pay coin code, the payer address, the signing key's address, the pay coin's
        // receiving address, the fee and the chain parameters; the build outcome is reported to
        // AccelerateTronBuildCallback.
        TransactionBuilder.send(tx, outer.outer.payCoin.getCode(), outer.address, outer.info.getKeyInfo().getAddress(),
                outer.outer.payCoin.getAddress(), BigInteger.valueOf(outer.info.fee), rawBytes, false,
                BigInteger.ZERO, parameterCache, new AccelerateTronBuildCallback(this));
    }

    @Override
    public void onFailure() {
        // Closes the progress dialog and re-enables the confirm button before the toast, so the
        // user can confirm again after the parameter fetch fails.
        outer.outer.dismissProgressDialog();

        outer.outer.enableConfirmButton();
        ToastUtils.showMessage(outer.outer, outer.outer.getString(R.string.trx_send_tx_chain_parameters_error));
    }
}
