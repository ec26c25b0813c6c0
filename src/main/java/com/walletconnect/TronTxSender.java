package com.walletconnect;

import com.google.protobuf.ByteString;
import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.Utils;

import java.math.BigInteger;

/**
 * The Tron send steps as the send, trade and multisig screens call them: building a transfer from
 * the current wallet's TRX address and signing it. The node and key work is TransactionBuilder's;
 * builds run on their own thread and answer there.
 */
public class TronTxSender {

    /** A built transaction with the sender's bandwidth, whether it calls a contract, its data and owner. */
    public interface TxBuildCallback extends TransactionBuilder.TxBuildCallback {
    }

    /** A transaction and its paired raw transaction, ready for the next step; failures carry a string resource. */
    public interface TxSignListener {
        void onSigned(Protocol$Transaction transaction, Protocol$Transaction rawTransaction);

        void onError(int titleId);
    }

    /** As TxSignListener, once both transactions are signed with the wallet's key. */
    public interface TxSignStepListener {
        void onSigned(Protocol$Transaction transaction, Protocol$Transaction rawTransaction);

        void onError(int titleId);
    }

    /** A signed transaction with its size and the sender's bandwidth, ready to broadcast. */
    public interface TronBroadcastListenerBase {
        void onBroadcastReady(Protocol$Transaction transaction, NetMessage message);

        void onBroadcastError(int errorResId);
    }

    private static String currentAddress() {
        return AddressProvider.getInstance().getAddress();
    }

    /** A transfer of amount to toAddress (TRX, TRC10 tokenId or TRC20 contract) from the current TRX address. */
    public static void send(final String coinCode, final String tokenId, final String toAddress, final BigInteger amount,
                            final String contractAddress, final boolean multisig, final TxBuildCallback callback) {
        final String fromAddress = currentAddress();
        new Thread(() -> TransactionBuilder.prepare(coinCode, tokenId, fromAddress, toAddress, amount, contractAddress,
                false, new TransactionBuilder.BuildListener() {
                    @Override
                    public void onPrepared(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, boolean useEnergy,
                                           ByteString data, String from) {
                        callback.onBuilt(transaction, accountNet, useEnergy, data, from);
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                }, multisig, null)).start();
    }

    /** A multisig account's transfer from fromAddress, built for its members to sign. */
    public static void sendTokenTransfer(final String coinCode, final String tokenId, final String fromAddress, final String toAddress,
                                         final BigInteger amount, final String contractAddress, final boolean shortExpiration,
                                         final TransactionBuilder.TxBuildCallback callback, final boolean multisig, final String memo) {
        new Thread(() -> TransactionBuilder.prepare(coinCode, tokenId, fromAddress, toAddress, amount, contractAddress,
                shortExpiration, new TransactionBuilder.BuildListener() {
                    @Override
                    public void onPrepared(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, boolean useEnergy,
                                           ByteString data, String from) {
                        callback.onBuilt(transaction, accountNet, useEnergy, data, from);
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                }, multisig, memo)).start();
    }

    /**
     * A token transfer of amount to toAddress through contractAddress from the current TRX address.
     * isToken: the transfer calls a token contract (the contract address decides it here). txData
     * is the transaction's note when no memo is given.
     */
    public static void buildTokenTransfer(final String coinCode, final String toAddress, final String contractAddress,
                                          final BigInteger amount, final String memo, final boolean isToken,
                                          final TransactionBuilder.TxBuildCallback callback, final String txData) {
        final String fromAddress = currentAddress();
        final String note = Utils.isEmpty(memo) ? txData : memo;
        new Thread(() -> TransactionBuilder.buildTransaction(coinCode, contractAddress, fromAddress, amount, toAddress, false,
                callback, note)).start();
    }

    /** Signs a multisig member's transaction with the HD key at account/index and hands it on for broadcast. */
    public static void sendTrxTransaction(Protocol$Transaction transaction, String coinCode, int account, int index,
                                          String fromAddress, String toAddress, String contractAddress, BigInteger amount,
                                          ByteString data, GrpcAPI$AccountNetMessage accountNet, boolean skipCheck,
                                          BigInteger minBalance, TronChainParameterCache cache,
                                          final TronBroadcastListenerBase listener) throws AddressInvalidPrivateKeyException {
        TransactionBuilder.sign(transaction, coinCode, account, index, fromAddress, toAddress, contractAddress, amount, data,
                accountNet, skipCheck, minBalance, cache, new TransactionBuilder.SignListener() {
                    @Override
                    public void onSigned(Protocol$Transaction signed, NetMessage netMessage) {
                        listener.onBroadcastReady(signed, netMessage);
                    }

                    @Override
                    public void onFailed(int messageRes) {
                        listener.onBroadcastError(messageRes);
                    }
                });
    }

    /**
     * Puts the memo on transaction and signs it and its paired raw transaction with the current
     * wallet's key. A key that can't sign throws AddressInvalidPrivateKeyException.
     */
    public static void buildAndSignTx(Protocol$Transaction transaction, Protocol$Transaction rawTransaction, String owner,
                                      String memo, ByteString firstData, ByteString secondData,
                                      TxSignStepListener listener) throws AddressInvalidPrivateKeyException {
        Protocol$Transaction signed = TrxTransactionUtils.signWithDefaultKey(AccountQuery.withMemo(transaction, memo));
        Protocol$Transaction signedRaw = rawTransaction == null ? null : TrxTransactionUtils.signWithDefaultKey(rawTransaction);
        if (signed == null || (rawTransaction != null && signedRaw == null)) {
            listener.onError(R.string.bithd_sendtx_error_signfailure);
        } else {
            listener.onSigned(signed, signedRaw);
        }
    }

    /**
     * For an account whose key isn't held here (it signs elsewhere): puts the memo on transaction
     * and hands both on unsigned.
     */
    public static void buildSignTx(Protocol$Transaction transaction, Protocol$Transaction rawTransaction, String owner,
                                   String memo, ByteString firstData, ByteString secondData, TxSignListener listener) {
        listener.onSigned(AccountQuery.withMemo(transaction, memo), rawTransaction);
    }
}
