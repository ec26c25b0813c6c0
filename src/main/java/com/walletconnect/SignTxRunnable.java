/*
 * Carries every input of a TRON send as public fields that later callbacks read: addresses,
 * amount, contract data, multisig flag, fee limit, chain parameters and account net message. run
 * shows the signing progress message, then builds and signs using the activity's coin code and
 * memo.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * Starts the TRON hardware-signing chain. It builds and signs the transaction, then passes itself
 * to TrxBuildSignCallback so that every later step can reach the activity and these fields.
 */
public class SignTxRunnable implements Runnable {
    public final SendSingleTxActivity activity;
    public final Protocol$Transaction transaction;
    public final String addressFrom;
    public final String addressTo;
    public final BigInteger amount;
    public final ByteString data;
    public final boolean multiSign;
    public final BigInteger feeLimit;
    public final TronChainParameterCache chainCache;
    /**
     * run itself does not use this value; it stays reachable through this object for the
     * callbacks.
     */
    public final GrpcAPI$AccountNetMessage accountNetMessage;

    public SignTxRunnable(SendSingleTxActivity activity, Protocol$Transaction transaction, String addressFrom, String addressTo, BigInteger amount, ByteString data, boolean multiSign, BigInteger feeLimit, TronChainParameterCache cache, GrpcAPI$AccountNetMessage accountNetMessage) {
        this.activity = activity;
        this.transaction = transaction;
        this.addressFrom = addressFrom;
        this.addressTo = addressTo;
        this.amount = amount;
        this.data = data;
        this.multiSign = multiSign;
        this.feeLimit = feeLimit;
        this.chainCache = cache;
        this.accountNetMessage = accountNetMessage;
    }

    @Override
    public void run() {
        // The progress message is shown before building starts, so it is visible while signing and
        // the callback chain run.
        activity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);

        TransactionBuilder.buildAndSign(transaction, activity.coinCode, addressFrom, addressTo, activity.getMemo(),
                amount, data, multiSign, feeLimit, chainCache,
                new TrxBuildSignCallback(this));
    }
}
