package com.melrofen.util.solana;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.Tx;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import com.melrofen.model.rosetta.PublicKey;
import com.melrofen.model.rosetta.RosettaAmount;
import com.melrofen.model.rosetta.RosettaCombine;
import com.melrofen.model.rosetta.RosettaMetedata;
import com.melrofen.model.rosetta.RosettaNetwork;
import com.melrofen.model.rosetta.RosettaParse;
import com.melrofen.model.rosetta.RosettaPreprocess;
import com.melrofen.model.rosetta.RosettaSignatures;
import com.melrofen.model.rosetta.RosettaUnsignedTx;
import com.melrofen.model.rosetta.Transaction;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinUtils;
import com.walletconnect.Ed25519PrivateKey;
import com.walletconnect.MainHandler;
import com.walletconnect.RosettaApi;
import com.walletconnect.RosettaCommands;
import com.walletconnect.RosettaNetworkStore;
import com.walletconnect.SolanaWallet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Solana sends through the Rosetta construction flow: sendTransfer builds and prices the transfer
 * (preprocess by the Rosetta binary, nonce and fee from the server's gateway) and hands it to the
 * listener to confirm (onRosettaTxSigned); sendTransaction then builds the payloads, signs them
 * with the seed's first Solana key, combines, checks the parsed result against the transfer and
 * submits it. Both are called off the main thread; listener calls run on the main thread.
 */
public class SendTransactionUtil {

    /** Hears a built transaction to confirm and the hash of a sent one. */
    public interface SendTxResultListener {
        /** The transfer is built and priced (getFee()); from and to are the two parties. */
        void onRosettaTxSigned(Transaction tx, String from, String to);

        void onTxBroadcast(String txHash);
    }

    public interface SendTxErrorListener {
        /** Building or sending failed; message is the server's text, or null. */
        void onSendFailed(String message);

        void onSignFailed();
    }

    public enum Operation {
        /** A token transfer that first creates the receiver's associated token account. */
        CreateTokenAccountWithTransfer,
        TokenTransfer,
        Transfer
    }

    public static final String SIGNATURE_TYPE = "ed25519";

    /**
     * Builds and prices a transfer of amount (base units) from from to to and hands it to the
     * listener to confirm. A SOL transfer moves the coin itself; any other coin of the family is an
     * SPL token transfer of mint between the owners' accounts. Sending the whole balance of SOL
     * takes the fee off the amount.
     */
    public static <L extends SendTxResultListener & SendTxErrorListener> void sendTransfer(String coinCode, String from,
            String to, BigInteger amount, String mint, int precision, L listener, boolean isSendMax) {
        sendTransfer(coinCode, from, to, amount, mint, precision, null, listener, isSendMax);
    }

    /** As sendTransfer, the transfer carrying memo as a memo instruction signed by the sender. */
    public static <L extends SendTxResultListener & SendTxErrorListener> void sendTransferWithMemo(String coinCode, String from,
            String to, String memo, int precision, BigInteger amount, String mint, L listener) {
        sendTransfer(coinCode, from, to, amount, mint, precision, memo, listener, false);
    }

    private static <L extends SendTxResultListener & SendTxErrorListener> void sendTransfer(String coinCode, String from,
            String to, BigInteger amount, String mint, int precision, String memo, L listener, boolean isSendMax) {
        try {
            RosettaNetwork network = RosettaNetworkStore.getInstance().getNetwork(coinCode);
            if (network == null) {
                notifyFailed(listener, null);
                return;
            }
            Transaction transaction = build(coinCode, from, to, amount, mint, precision, memo, network);
            BigInteger fee = price(coinCode, network, transaction);
            if (fee == null) {
                notifyFailed(listener, null);
                return;
            }
            if (isSendMax && CoinHelper.isSolana(coinCode)) {
                BigInteger rest = amount.subtract(fee);
                if (rest.signum() <= 0) {
                    notifyFailed(listener, null);
                    return;
                }
                transaction = build(coinCode, from, to, rest, mint, precision, memo, network);
                fee = price(coinCode, network, transaction);
                if (fee == null) {
                    notifyFailed(listener, null);
                    return;
                }
            }
            final Transaction ready = transaction;
            final String sender = from;
            final String receiver = to;
            final L target = listener;
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.onRosettaTxSigned(ready, sender, receiver);
                }
            });
        } catch (GoBinaryException e) {
            e.printStackTrace();
            notifyFailed(listener, null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyFailed(listener, ApiErrorParser.getErrorMessage(e));
        }
    }

    private static Transaction build(String coinCode, String from, String to, BigInteger amount, String mint,
                                     int precision, String memo, RosettaNetwork network) {
        Transaction transaction;
        if (CoinHelper.isSolana(coinCode)) {
            transaction = Transaction.createTransfer(coinCode, from, to, amount, network);
        } else {
            // Owners' addresses, the Rosetta side resolving their token accounts
            transaction = Transaction.createTokenTransferWithSystem(coinCode, from, to, amount, mint, precision, network);
        }
        if (!Utils.isEmpty(memo)) {
            // The memo operation names the sender as its signer
            Transaction.Operation memoOperation = new Transaction.Operation(transaction.getOperations().size(), from);
            memoOperation.setType(Transaction.SOL_Type.Memo.getKey());
            memoOperation.setMetadata(Transaction.Operation.Metadata.withMemo(memo));
            transaction.getOperations().add(memoOperation);
        }
        return transaction;
    }

    /** Preprocesses the transaction, sets the gateway's metadata and fee on it and returns the fee; null on failure. */
    private static BigInteger price(String coinCode, RosettaNetwork network, Transaction transaction) throws GoBinaryException {
        RosettaPreprocess preprocess = RosettaCommands.preprocessTransaction(coinCode, transaction);
        if (preprocess == null) {
            return null;
        }
        RosettaApi.ConstructionMetadata metadata = ApiClient2.getService(RosettaApi.class).getConstructionMetadata(coinCode,
                ApiClient2.gson.toJson(new RosettaMetedata(network, preprocess.getOptions(), transaction.getPublicKeys())));
        if (metadata == null || metadata.getMetadata() == null) {
            return null;
        }
        transaction.setMetadata(metadata.getMetadata());
        BigInteger fee = BigInteger.ZERO;
        if (metadata.getSuggestedFee() != null) {
            for (RosettaAmount suggested : metadata.getSuggestedFee()) {
                fee = fee.add(suggested.getValueAsBigInteger());
            }
        }
        transaction.setFee(fee);
        return fee;
    }

    /**
     * Signs and submits a transaction made by sendTransfer; call off the main thread. userId and
     * useCustomFee are not part of a Solana transfer (the transaction carries its fee).
     */
    public static <L extends SendTxResultListener & SendTxErrorListener> void sendTransaction(String coinCode, long userId,
            Transaction transaction, String from, String to, L listener, boolean useCustomFee) {
        try {
            RosettaNetwork network = transaction.getNetworkIdentifier();
            RosettaUnsignedTx unsignedTx = RosettaCommands.createPayloads(coinCode, transaction);
            if (unsignedTx == null || unsignedTx.getPayloads() == null) {
                notifyFailed(listener, null);
                return;
            }
            List<RosettaSignatures.Signature> signatures = new ArrayList<>();
            try {
                Ed25519PrivateKey key = SolanaWallet.getInstance().deriveKey(HDSeed.Path.External, 0);
                PublicKey publicKey = new PublicKey(CoinUtils.toHexString(key.toPublicKey().getPublicKeyBytes()));
                for (RosettaSignatures.SigningPayload payload : unsignedTx.getPayloads()) {
                    byte[] signature = key.sign(CoinUtils.hexToBytes(payload.getHexBytes()));
                    signatures.add(new RosettaSignatures.Signature(payload, publicKey, SIGNATURE_TYPE, CoinUtils.toHexString(signature)));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                notifySignFailed(listener);
                return;
            }
            RosettaCombine combine = RosettaCommands.combine(coinCode,
                    new RosettaSignatures(network, unsignedTx.getUnsignedTransaction(), signatures));
            if (combine == null || Utils.isEmpty(combine.getSignedTransaction())) {
                notifyFailed(listener, null);
                return;
            }
            // The signed transaction must still say what the user confirmed.
            Transaction parsed = RosettaCommands.parseTransaction(coinCode, new RosettaParse(network, true, combine.getSignedTransaction()));
            if (parsed == null || !matches(coinCode, parsed, transaction)) {
                notifyFailed(listener, null);
                return;
            }
            final Tx tx = ApiClient2.getService(RosettaApi.class).submitTransaction(coinCode,
                    ApiClient2.gson.toJson(new RosettaMetedata(network)), combine.getSignedTransaction());
            final L target = listener;
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.onTxBroadcast(tx == null ? null : tx.getTxHash());
                }
            });
        } catch (GoBinaryException e) {
            e.printStackTrace();
            notifyFailed(listener, null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyFailed(listener, ApiErrorParser.getErrorMessage(e));
        }
    }

    /** The parsed transaction moves the confirmed amount between the confirmed accounts. */
    private static boolean matches(String coinCode, Transaction parsed, Transaction confirmed) {
        List<Transaction.Operation> expected = confirmed.getOperations();
        List<Transaction.Operation> actual = parsed.getOperations();
        // The two transfer operations come first; a memo operation may follow them.
        if (expected == null || actual == null || expected.size() < 2 || actual.size() != expected.size()) {
            return false;
        }
        for (int i = 0; i < 2; i++) {
            Transaction.Operation want = expected.get(i);
            Transaction.Operation got = actual.get(i);
            if (got.getAccount() == null || got.getAmount() == null
                    || !want.getAccount().getAddress().equals(got.getAccount().getAddress())
                    || want.getAmount().getValueAsBigInteger().compareTo(got.getAmount().getValueAsBigInteger()) != 0) {
                return false;
            }
        }
        return true;
    }

    private static void notifyFailed(final SendTxErrorListener listener, final String message) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSendFailed(message);
            }
        });
    }

    private static void notifySignFailed(final SendTxErrorListener listener) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSignFailed();
            }
        });
    }
}
