package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * Builds a default TRX transaction once the chain parameters arrive.
 */
public class MembershipChainParamsCallback implements TronChainParameterManager.ChainParameterCallback {
    public final Protocol$Transaction transaction;
    public final ByteString rawBytes;
    public final PayRunnable payRunnable;

    public MembershipChainParamsCallback(PayRunnable payRunnable, Protocol$Transaction transaction, ByteString rawBytes) {
        this.payRunnable = payRunnable;
        this.transaction = transaction;
        this.rawBytes = rawBytes;
    }

    @Override
    public void onFailure() {
        payRunnable.activity.dismissProgressDialog();
        // A failure only closes the wait dialog and shows a toast, without retrying.
        ToastUtils.showText(payRunnable.activity, payRunnable.activity.getString(R.string.trx_send_tx_chain_parameters_error));
    }

    @Override
    public void onSuccess(TronChainParameterCache cache) {
        Protocol$Transaction transaction = this.transaction;
        // The coin code and contract come from the activity's selectedCoin, which prepareCoinFee
        // set for this same coin.
        String coinCode = MembershipActivity.getSelectedCoin(payRunnable.activity).getCoinCode();
        PayRunnable payRunnable = this.payRunnable;
        // The fee is widened from info.fee to a BigInteger, and the builder is passed false and
        // zero.
        TransactionBuilder.buildWithChainParameters(transaction, coinCode, payRunnable.password, payRunnable.info.getTrxData() == null ? null : CoinUtils.toHexString(payRunnable.info.getTrxData().toByteArray()),
                MembershipActivity.getSelectedCoin(payRunnable.activity).getContract(),
                BigInteger.valueOf(payRunnable.info.fee), rawBytes, false, BigInteger.ZERO, cache,
                new TronBroadcastListener(this));
    }
}
