/*
 * Holds a prepared TRX transfer and, when run, fetches the minimum balance for its address.
 * TrxMinBalanceCallback, and TrxBalanceCheckCallback for non-TRX addresses, read these public
 * fields to check funds and then call sendTronTx with them. address is what the minimum is fetched
 * for and what decides the branch; fromAddress and toAddress are passed to the send unchanged.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

public class TrxTransferTask implements Runnable {

    public TrxTransferTask(ExchangeCoinActivity exchangeCoinActivity, String address, String tokenCode, Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, String fromAddress, String toAddress, BigInteger amount, ByteString signature, boolean flag, long delay) {
        this.exchangeActivity = exchangeCoinActivity;
        this.address = address;
        this.tokenCode = tokenCode;
        this.transaction = transaction;
        this.accountNet = accountNet;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.amount = amount;
        this.signature = signature;
        this.flag = flag;
        this.delay = delay;
    }

    public final ExchangeCoinActivity exchangeActivity;

    public final String address;

    /**
     * Passed to the balance load only on the path for addresses that are not plain TRX.
     */
    public final String tokenCode;

    public final Protocol$Transaction transaction;

    public final GrpcAPI$AccountNetMessage accountNet;

    public final String fromAddress;

    public final String toAddress;

    public final BigInteger amount;

    public final ByteString signature;

    public final boolean flag;

    public final long delay;

    @Override
    public void run() {
        BlockchainInfoFetcher.fetchMinBalance(address, new TrxMinBalanceCallback(this));
    }
}
