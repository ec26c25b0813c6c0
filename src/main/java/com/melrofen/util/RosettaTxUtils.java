package com.melrofen.util;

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
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUtils;
import com.walletconnect.Ed25519PrivateKey;
import com.walletconnect.MainHandler;
import com.walletconnect.OasisWallet;
import com.walletconnect.RosettaApi;
import com.walletconnect.RosettaCommands;
import com.walletconnect.RosettaNetworkStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends an Oasis transfer through the Rosetta construction flow: the operations are preprocessed
 * by the Rosetta binary, the server's gateway gives the nonce and fee, and the listener confirms
 * the transaction (onRosettaTxReady); sendTransaction then builds the payloads, signs them with
 * the seed's Ed25519 key, combines, checks the parsed result against the transfer and submits it.
 * Listener calls run on the main thread.
 */
public class RosettaTxUtils {

    public enum TransferType {
        transfer,
        addescrow,
        reclaimescrow
    }

    public interface RosettaTxListener {
        /** The transaction is built and priced (getFee()); from and to are the two parties. */
        void onRosettaTxReady(Transaction transaction, String from, String to);

        void onTxSent(Tx tx);

        /** A request failed; null when the failure has no server answer. */
        void onSendFailed(RetrofitError error);

        void onGoBinaryError(GoBinaryException e);
    }

    public static final String SIGNATURE_TYPE = "ed25519";

    public static RosettaTxUtils instance;

    public String coinCode;
    public TransferType transferType = TransferType.transfer;
    public BigInteger amount;
    public BigInteger gasAmount;
    public RosettaTxListener listener;

    public static synchronized RosettaTxUtils getInstance() {
        if (instance == null) {
            instance = new RosettaTxUtils();
        }
        return instance;
    }

    /** A plain transfer; memo is not part of an Oasis transfer's operations. Call off the main thread. */
    public void sendTransfer(String coinCode, String memo, int precision, String from, String to, BigInteger amount,
                             BigInteger gasAmount, RosettaTxListener listener) {
        sendTransfer(TransferType.transfer, coinCode, from, to, amount, gasAmount, listener);
    }

    /** Builds and prices a transfer, escrow or reclaim; call off the main thread. */
    public void sendTransfer(TransferType type, String coinCode, final String from, final String to, BigInteger amount,
                             BigInteger gasAmount, RosettaTxListener listener) {
        this.coinCode = coinCode;
        this.transferType = type;
        this.amount = amount;
        this.gasAmount = gasAmount;
        this.listener = listener;
        try {
            RosettaNetwork network = RosettaNetworkStore.getInstance().getNetwork(coinCode);
            if (network == null) {
                notifyFailed(null);
                return;
            }
            final Transaction transaction = Transaction.createTransferByType(type, network, from, to, amount, gasAmount);
            RosettaPreprocess preprocess = RosettaCommands.preprocessTransaction(coinCode, transaction);
            if (preprocess == null) {
                notifyFailed(null);
                return;
            }
            RosettaApi.ConstructionMetadata metadata = ApiClient2.getService(RosettaApi.class).getConstructionMetadata(coinCode,
                    ApiClient2.gson.toJson(new RosettaMetedata(network, preprocess.getOptions(), transaction.getPublicKeys())));
            if (metadata == null || metadata.getMetadata() == null) {
                notifyFailed(null);
                return;
            }
            transaction.setMetadata(metadata.getMetadata());
            BigInteger fee = BigInteger.ZERO;
            if (metadata.getSuggestedFee() != null) {
                for (RosettaAmount suggested : metadata.getSuggestedFee()) {
                    fee = fee.add(suggested.getValueAsBigInteger());
                }
            }
            transaction.setFee(fee);
            final RosettaTxListener target = listener;
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.onRosettaTxReady(transaction, from, to);
                }
            });
        } catch (GoBinaryException e) {
            notifyBinaryError(e);
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyFailed(e);
        }
    }

    /**
     * Signs and submits a transaction made by sendTransfer, on a thread of its own. useCustomFee
     * tells whether the user changed the fee; the transaction carries the fee either way.
     */
    public void sendTransaction(final Transaction transaction, final String from, final String to, boolean useCustomFee) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                submit(transaction, from, to);
            }
        }).start();
    }

    public void submit(Transaction transaction, String from, String to) {
        try {
            RosettaNetwork network = transaction.getNetworkIdentifier();
            RosettaUnsignedTx unsignedTx = RosettaCommands.createPayloads(coinCode, transaction);
            if (unsignedTx == null || unsignedTx.getPayloads() == null) {
                notifyFailed(null);
                return;
            }
            Ed25519PrivateKey key = OasisWallet.getInstance().deriveKey(HDSeed.Path.External, 0);
            PublicKey publicKey = new PublicKey(CoinUtils.toHexString(key.toPublicKey().getPublicKeyBytes()));
            List<RosettaSignatures.Signature> signatures = new ArrayList<>();
            for (RosettaSignatures.SigningPayload payload : unsignedTx.getPayloads()) {
                byte[] signature = key.sign(CoinUtils.hexToBytes(payload.getHexBytes()));
                signatures.add(new RosettaSignatures.Signature(payload, publicKey, SIGNATURE_TYPE, CoinUtils.toHexString(signature)));
            }
            RosettaCombine combine = RosettaCommands.combine(coinCode,
                    new RosettaSignatures(network, unsignedTx.getUnsignedTransaction(), signatures));
            if (combine == null || Utils.isEmpty(combine.getSignedTransaction())) {
                notifyFailed(null);
                return;
            }
            // The signed transaction must still say what the user confirmed.
            Transaction parsed = RosettaCommands.parseTransaction(coinCode, new RosettaParse(network, true, combine.getSignedTransaction()));
            if (parsed == null || !matches(parsed, from, to)) {
                notifyFailed(null);
                return;
            }
            final Tx tx = ApiClient2.getService(RosettaApi.class).submitTransaction(coinCode,
                    ApiClient2.gson.toJson(new RosettaMetedata(network)), combine.getSignedTransaction());
            final RosettaTxListener target = listener;
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onTxSent(tx);
                    }
                }
            });
        } catch (GoBinaryException e) {
            notifyBinaryError(e);
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyFailed(e);
        }
    }

    public boolean matches(Transaction parsed, String from, String to) {
        switch (transferType) {
            case addescrow:
                return parsed.matchesAddEscrow(from, to, amount, gasAmount);
            case reclaimescrow:
                return parsed.matchesReclaimEscrow(from, to, amount, gasAmount);
            default:
                return parsed.matchesTransfer(from, to, amount, gasAmount);
        }
    }

    public void notifyFailed(final RetrofitError error) {
        final RosettaTxListener target = listener;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onSendFailed(error);
                }
            }
        });
    }

    public void notifyBinaryError(final GoBinaryException e) {
        final RosettaTxListener target = listener;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGoBinaryError(e);
                }
            }
        });
    }
}
