package com.walletconnect;

import com.google.protobuf.ByteString;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Builds, signs and measures Tron transactions for the send screens: a transaction is made by the
 * node (AccountQuery), signed with the wallet's key (TrxTransactionUtils), and reported with the
 * sender's bandwidth and its signed size for the resource check.
 */
public class TransactionBuilder {

    /** Fee limit of a TRC20 transfer in sun (1.5 TRX, the batch sender's high limit). */
    private static final long TRC20_FEE_LIMIT = 1_500_000L;

    // ---- signing a transaction the caller already holds ----

    /** The owner (sender) address of the transaction's first contract, in Base58. */
    private static String ownerOf(Protocol$Transaction transaction) {
        if (transaction.getRawData().getContractCount() == 0) {
            return null;
        }
        return TrxTransactionUtils.getContractParam(transaction.getRawData().getContract(0),
                TrxTransactionUtils.GetParamsType.OWNERADDRESS);
    }

    /**
     * Reports the signed transaction with its size and the owner's bandwidth: the given bandwidth
     * when the caller has one, else the node's. Null when the node can't be reached.
     */
    private static NetMessage measure(Protocol$Transaction signed, GrpcAPI$AccountNetMessage accountNet) {
        final GrpcAPI$AccountNetMessage[] net = {accountNet};
        if (net[0] == null) {
            try {
                AccountQuery.getAccountNet(HexUtils.decode(ownerOf(signed)), result -> net[0] = result);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            }
        }
        return net[0] == null ? null : new NetMessage(net[0], signed.getSerializedSize());
    }

    private static void report(Protocol$Transaction signed, GrpcAPI$AccountNetMessage accountNet, TronSigningListener listener) {
        NetMessage netMessage = measure(signed, accountNet);
        if (netMessage == null) {
            listener.onError(R.string.tx_send_failure);
        } else {
            listener.onSigned(signed, netMessage);
        }
    }

    /** Signs with the current wallet's key and reports it with its size and the sender's bandwidth. */
    public static void buildSignedTransaction(Protocol$Transaction transaction, String coinCode, String address, String fromAddress,
                                              String contractAddress, BigInteger amount, ByteString data, GrpcAPI$AccountNetMessage accountNet,
                                              boolean isNewAccount, BigInteger balance, TronChainParameterCache cache,
                                              TronSigningListener listener) throws AddressInvalidPrivateKeyException {
        report(TrxTransactionUtils.signWithDefaultKey(transaction), accountNet, listener);
    }

    public static void send(Protocol$Transaction transaction, String coinCode, String fromAddress, String toAddress,
                            String contractAddress, BigInteger amount, ByteString data, GrpcAPI$AccountNetMessage accountNet,
                            boolean flag, BigInteger fee, TronChainParameterCache cache,
                            TronSigningListener listener) throws AddressInvalidPrivateKeyException {
        report(TrxTransactionUtils.signWithDefaultKey(transaction), accountNet, listener);
    }

    public static void signWithPrivateKey(Protocol$Transaction transaction, String address, String toAddress, String memo,
                                          String tokenSymbol, BigInteger amount, ByteString data, GrpcAPI$AccountNetMessage accountNet,
                                          boolean flag, BigInteger fee, TronChainParameterCache cache,
                                          TronSigningListener listener) throws AddressInvalidPrivateKeyException {
        report(TrxTransactionUtils.signWithDefaultKey(transaction), accountNet, listener);
    }

    public static void signTransactionFallback(Protocol$Transaction transaction, String coinCode, String ownerAddress, String senderAddress,
                                               String memo, BigInteger amount, ByteString data, GrpcAPI$AccountNetMessage accountNet,
                                               boolean signed, BigInteger fee, TronChainParameterCache cache,
                                               TronSigningListener listener) throws AddressInvalidPrivateKeyException {
        report(TrxTransactionUtils.signWithDefaultKey(transaction), accountNet, listener);
    }

    /** As signTransactionFallback, signed with the key of the given batch-send address. */
    public static void signTransaction(MultSendAddress address, Protocol$Transaction transaction, String coinCode, String ownerAddress,
                                       String senderAddress, String memo, BigInteger amount, ByteString data,
                                       GrpcAPI$AccountNetMessage accountNet, boolean signed, BigInteger fee,
                                       TronChainParameterCache cache, TronSigningListener listener) throws AddressInvalidPrivateKeyException {
        report(TrxTransactionUtils.signForMultiSendAddress(address, transaction), accountNet, listener);
    }

    /** Signs with the HD key at account/index (a multisig member's key). */
    public static void sign(Protocol$Transaction transaction, String coinCode, int account, int index, String fromAddress,
                            String toAddress, String contractAddress, BigInteger amount, ByteString data,
                            GrpcAPI$AccountNetMessage accountNet, boolean skipCheck, BigInteger fee,
                            TronChainParameterCache cache, final SignListener listener) throws AddressInvalidPrivateKeyException {
        report(TrxTransactionUtils.signWithHdKey(transaction, account, index), accountNet, new TronSigningListener() {
            @Override
            public void onSigned(Protocol$Transaction signedTx, NetMessage netMessage) {
                listener.onSigned(signedTx, netMessage);
            }

            @Override
            public void onError(int messageRes) {
                listener.onFailed(messageRes);
            }
        });
    }

    /** Signs with the current wallet's key; a key that can't sign is reported as a failure. */
    private static Protocol$Transaction signOrNull(Protocol$Transaction transaction) {
        try {
            return TrxTransactionUtils.signWithDefaultKey(transaction);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void buildWithChainParameters(Protocol$Transaction transaction, String coinCode, String password, String data,
                                                String contractAddress, BigInteger fee, ByteString rawBytes, boolean flag,
                                                BigInteger extraFee, TronChainParameterCache cache, SingleTxCallback callback) {
        Protocol$Transaction signed = signOrNull(transaction);
        if (signed == null) {
            callback.onError(R.string.bithd_sendtx_error_signfailure);
        } else {
            callback.onBuilt(signed);
        }
    }

    public static void send(Protocol$Transaction transaction, String coinCode, String address, String ownerAddress,
                            String toAddress, BigInteger fee, ByteString rawBytes, boolean flag, BigInteger extraFee,
                            TronChainParameterCache cache, BroadcastCallback callback) {
        Protocol$Transaction signed = signOrNull(transaction);
        if (signed == null) {
            callback.onBroadcastFailed(R.string.bithd_sendtx_error_signfailure);
        } else {
            callback.onTransactionReady(signed);
        }
    }

    public static void buildAndSign(Protocol$Transaction transaction, String coinCode, String fromAddress, String toAddress,
                                    String memo, BigInteger amount, ByteString data, boolean multiSign, BigInteger feeLimit,
                                    TronChainParameterCache cache, BuildCallback callback) {
        Protocol$Transaction signed = signOrNull(AccountQuery.withMemo(transaction, memo));
        if (signed == null) {
            callback.onError(R.string.bithd_sendtx_error_signfailure);
        } else {
            callback.onSuccess(signed);
        }
    }

    /** Hands back the transaction as given together with its signed copy. */
    /** Signs with the wallet's key; a key that doesn't match the sender is thrown to the caller. */
    public static void buildTransaction(Protocol$Transaction transaction, String password, String contractAddress,
                                        ByteString rawBytes, TxPairCallback callback) throws AddressInvalidPrivateKeyException {
        callback.onBuilt(transaction, TrxTransactionUtils.signWithDefaultKey(transaction));
    }

    // ---- building a transfer on the node ----

    /**
     * A transfer of TRX, a TRC10 asset (token = asset id) or a TRC20 token (token = contract
     * address) from one address to another, built by the node and not signed.
     */
    private static void buildTransfer(String coinCode, String token, String fromAddress, String toAddress, BigInteger amount,
                                      String memo, boolean multisig, TxBuildCallback callback) {
        try {
            final Protocol$Transaction[] built = {null};
            ByteString data = ByteString.EMPTY;
            boolean contractCall = false;
            byte[] from = HexUtils.decode(fromAddress);
            byte[] to = HexUtils.decode(toAddress);
            if (Utils.isEmpty(token) || Coin.TRX.getCode().equals(coinCode)) {
                AccountQuery.transfer2(AccountQuery.buildTransfer(to, from, amount.longValue()), multisig, memo, tx -> built[0] = tx);
            } else if (coinCode != null && coinCode.startsWith(Coin.prefixTrxTrc10Code)) {
                AccountQuery.transferAsset(from, to, token.getBytes(StandardCharsets.UTF_8), amount.longValue(), multisig, memo,
                        tx -> built[0] = tx);
            } else {
                contractCall = true;
                data = AccountQuery.encodeTransfer(to, amount);
                AccountQuery.triggerSmartContract(data, token, fromAddress, false, TRC20_FEE_LIMIT, multisig, memo, tx -> built[0] = tx);
            }
            final GrpcAPI$AccountNetMessage[] net = {null};
            AccountQuery.getAccountNet(from, result -> net[0] = result);
            if (built[0] == null || built[0].getRawData().getContractCount() == 0) {
                callback.onError(AppContext.context.getString(R.string.tx_send_failure));
                return;
            }
            callback.onBuilt(built[0], net[0], contractCall, data, fromAddress);
        } catch (RuntimeException e) {
            e.printStackTrace();
            callback.onError(e.getMessage() != null ? e.getMessage() : AppContext.context.getString(R.string.tx_send_failure));
        }
    }

    /** The contract (TRC20) or asset id (TRC10) a token code names; null for TRX itself. */
    private static String tokenOf(String coinCode) {
        if (coinCode == null) {
            return null;
        }
        if (coinCode.startsWith(Coin.prefixTrxTrc20Code)) {
            return coinCode.substring(Coin.prefixTrxTrc20Code.length());
        }
        if (coinCode.startsWith(Coin.prefixTrxTrc10Code)) {
            return coinCode.substring(Coin.prefixTrxTrc10Code.length());
        }
        return null;
    }

    /** A transfer of amount from fromAddress to toAddress in the given coin. */
    public static void buildTransaction(String coinCode, String contractAddress, String fromAddress, BigInteger amount,
                                        String toAddress, boolean multisig, TxBuildCallback callback, String memo) {
        buildTransfer(coinCode, contractAddress != null ? contractAddress : tokenOf(coinCode), fromAddress, toAddress, amount,
                memo, multisig, callback);
    }

    public static void buildTransferTransaction(String coinCode, String toAddress, String fromAddress, BigInteger amount,
                                                String memo, boolean multisig, TxBuildCallback callback) {
        buildTransfer(coinCode, tokenOf(coinCode), fromAddress, toAddress, amount, memo, multisig, callback);
    }

    /** One batch entry: amount from fromAddress to toAddress. */
    public static void build(String coinCode, String toAddress, String fromAddress, String ownerAddress, BigInteger amount,
                             String memo, boolean multisig, TxBuildCallback callback, boolean shortExpiration, String contractAddress) {
        buildTransfer(coinCode, contractAddress != null ? contractAddress : tokenOf(coinCode), fromAddress, toAddress, amount,
                memo, multisig, callback);
    }

    /** A multisig account's transfer, built for its members to sign. */
    public static void prepare(String coinCode, String tokenId, String fromAddress, String toAddress, BigInteger amount,
                               String contractAddress, boolean shortExpiration, final BuildListener listener, boolean multisig,
                               String memo) {
        String token = !Utils.isEmpty(contractAddress) ? contractAddress : tokenId;
        buildTransfer(coinCode, token, fromAddress, toAddress, amount, memo, multisig, new TxBuildCallback() {
            @Override
            public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, boolean flag, ByteString data, String address) {
                listener.onPrepared(transaction, accountNet, flag, data, address);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    /** A built transaction with the sender's bandwidth, whether energy/activation applies, its data and owner. */
    public interface TxBuildCallback {
        void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, boolean flag, ByteString data, String address);

        void onError(String message);
    }

    /** The same result as TxBuildCallback, for the multisig send screen. */
    public interface BuildListener {
        void onPrepared(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, boolean useEnergy, ByteString data, String fromAddress);

        void onError(String message);
    }

    /** A built transaction with the sender's bandwidth; failures carry a string resource. */
    public interface TransactionCallback {
        void onFailure(int messageRes);

        void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet);
    }

    /** A signed transaction with its size and the sender's bandwidth; failures carry a string resource. */
    public interface TronSigningListener {
        void onSigned(Protocol$Transaction transaction, NetMessage netMessage);

        void onError(int messageRes);
    }

    /** As TronSigningListener, for the multisig send screen. */
    public interface SignListener {
        void onSigned(Protocol$Transaction transaction, NetMessage netMessage);

        void onFailed(int messageRes);
    }

    /** One signed transaction; failures carry a string resource. */
    public interface BuildCallback {
        void onError(int messageRes);

        void onSuccess(Protocol$Transaction transaction);
    }

    public interface SingleTxCallback {
        void onError(int messageRes);

        void onBuilt(Protocol$Transaction transaction);
    }

    public interface BroadcastCallback {
        void onBroadcastFailed(int messageRes);

        void onTransactionReady(Protocol$Transaction transaction);
    }

    public interface BitHdSignCallback {
        void onFailed(int messageRes);

        void onSigned(Protocol$Transaction transaction);
    }

    /** The transaction as given and its signed copy. */
    public interface TxPairCallback {
        void onError(int messageRes);

        void onBuilt(Protocol$Transaction transaction, Protocol$Transaction signed);
    }
}
