/*
 * Builds, signs and serializes transactions that spend a list of RawOut inputs for Bitcoin, Omni
 * tokens and several fork coins, and sends the result to a broadcast service. A caller first
 * stores the job with setupTransaction or setupOmniTransaction, then calls start2. start2 fetches
 * a fee rate when none is set, prepareSigning fetches a block hash for BCD, and signEachDetail
 * runs buildAndSign once per Omni detail or once for the plain input list. buildAndSign adds the
 * outputs and inputs, and finishSigning chooses segwit serialization, a remote mix signature or
 * legacy script signing before reporting through a SignCallback. The coin, pathLevel,
 * requiredSigs, feePerKb and fees fields are shared by all these steps, so setup has to come
 * before signing.
 */
package com.melrofen.util;

import android.app.Application;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.BroadCastService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.crypto.TransactionSignature;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.importkey.MixSigResult;
import com.melrofen.model.importkey.OmniDetail;
import com.walletconnect.MixApi;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUtils;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.ExpandingByteStream;
import com.walletconnect.Script;
import com.walletconnect.Transaction;
import com.walletconnect.TransactionInput;
import com.walletconnect.VarInt;
import com.walletconnect.FeeApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance holds the state of one signing job; the signing methods read its public fields
 * instead of taking them as arguments.
 */
public class TxTool {

    public Coin coin;
    /**
     * Inputs to spend when no Omni detail is given; signEachDetail reads it without a null check,
     * so it must be set.
     */
    public List<RawOut> rawOuts;
    public ArrayList<OmniDetail> omniDetails;
    public String address;
    public String changeAddress;
    /**
     * Omni balances keyed by address; signEachDetail sets an address to 0 when its detail cannot
     * pay the fee.
     */
    public HashMap<String, Long> omniBalances;
    public SignCallback resultCallback;
    /**
     * Fee rate per kilobyte; a value of 0 or less makes start2 fetch one from the fee service.
     */
    public long feePerKb;
    /**
     * Starts as Normal, and sumInputValue may replace it with the first signing key's level.
     */
    public HDSeed.PurposePathLevel pathLevel = HDSeed.PurposePathLevel.Normal;
    /**
     * Sum of only those inputs that have a signing key or multisig keys, set by sumInputValue.
     */
    public long totalValue;
    /**
     * Every miner fee estimated by calculateFee is appended here and nothing in this class clears
     * it, so getTotalFees covers all estimates made by this instance.
     */
    public ArrayList<Long> fees = new ArrayList<>();
    /**
     * Signatures needed per multisig input and the m in the m-of-n redeem script; defaults to 1.
     */
    public int requiredSigs = 1;

    /**
     * Called from the worker thread that fetchFeePerKb starts, not from the caller's thread.
     */
    public interface FeeCallback {
        void onFeeRate(long feeRate);

        void onError(TxToolError error);
    }

    /**
     * onSigned carries one serialized transaction, onSignedList carries one per Omni detail when
     * several are signed, and onError carries the reason nothing was produced.
     */
    public interface SignCallback {

        void onSigned(byte[] signedBytes);

        void onSignedList(ArrayList<byte[]> list);

        void onError(TxToolError error);

    }

    /**
     * success means the service answered with result 1, onFailure carries the service message (an
     * empty string on a network error), and onError is used when the service fails without a
     * message.
     */
    public interface BroadcastCallback {

        void success();

        void onFailure(String message);

        void onError(TxToolError error);

    }

    /**
     * Runs the request on a new thread and returns at once. BTC and Omni coins use the BTC fee
     * endpoint, and other coins are looked up by their path code. Any exception, including one
     * from a null reply, is reported as unKnown.
     */
    public static void fetchFeePerKb(final Coin coin, final FeeCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FeeApi service = ApiClient2.getService(FeeApi.class);
                FeeApi.FeeInfo feeRate;

                try {
                    if (coin == Coin.BTC || coin.isOmni()) {
                        feeRate = service.getBtcFee();
                    } else {
                        feeRate = service.getFee(coin.getCoinPathCode());
                    }
                    callback.onFeeRate(feeRate.getFee());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(TxToolError.unKnown);
                }
            }
        }).start();
    }

    /**
     * Enum constants are single shared instances, so a reason stored with setReason stays on
     * unKnown for later uses until it is set again.
     */
    public enum TxToolError {
        noNetwork,
        noAssets,
        moneyNotEnough,
        unKnown;

        private String reason;

        /**
         * Returns the same constant so it can be passed straight into onError.
         */
        public TxToolError setReason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * Resolves a localized message from the application's resources each time it is called;
         * unKnown shows its stored reason instead when that reason is not empty.
         */
        @Override
        public String toString() {
            Application application = MelrofenApplication_.getInstance();
            switch (this) {
                case noNetwork:
                    return application.getString(R.string.network_error);
                case noAssets:
                    return application.getString(R.string.import_key_error_no_money);
                case moneyNotEnough:
                    return application.getString(R.string.import_key_error_money_not_enough);
                case unKnown:
                    if (Utils.isEmpty(reason)) {
                        return application.getString(R.string.import_key_error_unknown);
                    } else {
                        return reason;
                    }

                default:
                    return application.getString(R.string.import_key_error_unknown);

            }
        }
    }


    /**
     * Picks the sighash type that signatures for the coin must carry; the three Bitcoin Cash
     * variants share BCC, and any coin not listed uses ALL.
     */
    public static TransactionSignature.SigHash sigHashFor(Coin targetCoin) {
        switch (targetCoin) {
            case BCC:
            case BCHSV:
            case BCHA:
                return TransactionSignature.SigHash.BCC;
            case LCH:
                return TransactionSignature.SigHash.LCH;
            case CDY:
                return TransactionSignature.SigHash.CDY;
            case BTG:
                return TransactionSignature.SigHash.BTG;
            case BTW:
                return TransactionSignature.SigHash.BTW;
            case BTF:
                return TransactionSignature.SigHash.BTF;
            case BTP:
                return TransactionSignature.SigHash.BTP;
            case BTNOLD:
                return TransactionSignature.SigHash.BTNOLD;
            case BTVOLD:
                return TransactionSignature.SigHash.BTVOLD;
            case BTV:
                return TransactionSignature.SigHash.BTV;
            case BPA:
                return TransactionSignature.SigHash.BPA;
            case BBC:
                return TransactionSignature.SigHash.BBC;
            case SBTC:
                return TransactionSignature.SigHash.SBTC;
            case BCX:
                return TransactionSignature.SigHash.BCX;
            default:
                return TransactionSignature.SigHash.ALL;
        }
    }


    /**
     * Only the first value of requiredSigs is used; with none given, the previous value (1 by
     * default) is kept. pathLevel is stored before sumInputValue runs because that call may
     * replace a non-segwit level with the first keyed input's level; for example, Normal with a
     * P2WPKH-keyed input becomes P2WPKH.
     */
    public TxTool setupTransaction(Coin coin, List<RawOut> rawOuts,
                                   String address, String changeAddress,
                                   HDSeed.PurposePathLevel pathLevel,
                                   ArrayList<OmniDetail> omniDetails,
                                   int... requiredSigs) {
        this.coin = coin;
        this.rawOuts = rawOuts;
        this.pathLevel = pathLevel;
        this.totalValue = sumInputValue(rawOuts);
        this.address = address;
        this.omniDetails = omniDetails;
        this.changeAddress = changeAddress;
        if (requiredSigs != null && requiredSigs.length > 0) {
            this.requiredSigs = requiredSigs[0];
        }
        return this;
    }

    /**
     * Leaves pathLevel as it is apart from what sumInputValue changes, and keeps omniBalances so
     * that signEachDetail can zero an address that cannot pay.
     */
    public TxTool setupOmniTransaction(Coin coin, List<RawOut> rawOuts,
                                       String address, String changeAddress,
                                       ArrayList<OmniDetail> omniDetails,
                                       HashMap<String, Long> omniBalances,
                                       int... requiredSigs) {
        this.coin = coin;
        this.rawOuts = rawOuts;
        this.totalValue = sumInputValue(rawOuts);
        this.address = address;
        this.omniDetails = omniDetails;
        this.changeAddress = changeAddress;
        if (requiredSigs != null && requiredSigs.length > 0) {
            this.requiredSigs = requiredSigs[0];
        }
        this.omniBalances = omniBalances;
        return this;
    }


    /**
     * Writes the segwit layout: version, marker 0x00, flag 0x01, inputs, outputs, one witness per
     * input in input order, and locktime. Inputs and witnesses go to separate writers during one
     * pass because they appear in different places in the result.
     */
    public final byte[] serializeTx(Transaction tx) {

        ByteWriter writer = ByteWriter.create();

        try {

            ByteWriter inputsWriter = ByteWriter.create();
            ByteWriter witnessesWriter = ByteWriter.create();

            // The input count is one byte, which matches the varint encoding only for counts below
            // 0xfd.
            inputsWriter.writeByte(tx.getInputs().size());
            for (TransactionInput input : tx.getInputs()) {
                inputsWriter.writeBytes(input.getPrevHash());
                // writeUint8 keeps the low 8 bits and writes 4 little-endian bytes, so index 1
                // becomes 01 00 00 00.
                inputsWriter.writeUint8((int) input.getPrevIndex());

                // Multisig and legacy inputs still need a witness entry to keep witnesses aligned
                // with inputs, so they write 0, meaning no witness items.
                if (input.keys != null) {
                    byte[] signScriptBytes = serializeMultiSig(input.keys, input.signature, tx.getCoin());
                    inputsWriter.writeByte(signScriptBytes.length);
                    inputsWriter.writeBytes(signScriptBytes);
                    witnessesWriter.writeByte(0);
                } else if (input.signingKey.purposePathLevel == HDSeed.PurposePathLevel.P2SHP2WPKH) {
                    // This script already starts with its own length byte (0x17), so no separate
                    // length is written here.
                    inputsWriter.writeBytes(buildP2shP2wpkhScript(input.signingKey));
                    byte[] sig = signInput(input.signingKey, input.signature, tx.getCoin());
                    witnessesWriter.writeBytes(buildP2wpkhWitness(input.signingKey, sig));
                } else if (input.signingKey.purposePathLevel == HDSeed.PurposePathLevel.P2WPKH) {
                    // A native P2WPKH input has an empty scriptSig; the signature and key go only
                    // into its witness.
                    inputsWriter.writeByte(0);
                    byte[] sig = signInput(input.signingKey, input.signature, tx.getCoin());
                    witnessesWriter.writeBytes(buildP2wpkhWitness(input.signingKey, sig));
                } else {
                    byte[] signScriptBytes = serializeSingleSig(input.signingKey, input.signature, tx.getCoin());
                    inputsWriter.writeByte(signScriptBytes.length);
                    inputsWriter.writeBytes(signScriptBytes);
                    witnessesWriter.writeByte(0);
                }

                // writeVarInt writes a fixed 4-byte little-endian value, which is the size of the
                // sequence field.
                inputsWriter.writeVarInt(input.getSequence());
            }

            ByteWriter outputsWriter = ByteWriter.create();
            outputsWriter.writeByte(tx.getOutputs().size());
            for (RawOut output : tx.getOutputs()) {
                // Each output is its 8-byte amount followed by its script with a varint length
                // prefix.
                outputsWriter.writeUint64(output.getValue());
                outputsWriter.writeVarBytes(output.getScriptBytes());
            }

            // Version and locktime are also written as 4-byte little-endian values through
            // writeVarInt.
            writer.writeVarInt(tx.getVersion());
            writer.writeByte(0x00);
            writer.writeByte(0x01);
            writer.append(inputsWriter);
            writer.append(outputsWriter);
            writer.append(witnessesWriter);
            writer.writeVarInt(tx.getLockTime());

        } catch (IOException e) {
            // IOException becomes unchecked, so callers see a RuntimeException rather than a
            // declared exception.
            throw new RuntimeException(e);
        }

        return writer.toByteArray();
    }


    /**
     * Reports exactly once through the callback before returning, on the calling thread; the mix
     * branch makes a blocking network call, so callers must not be on a thread that forbids that.
     */
    public final void finishSigning(Transaction tx, SignCallback callback, byte[]... extraBytes) {
        if (tx == null) {
            callback.onError(TxToolError.unKnown);
            return;
        }

        // Omni transfers are Bitcoin transactions, so they are signed and serialized as BTC.
        final Coin targetCoin = coin.isOmni() ? Coin.BTC : coin;
        if (targetCoin == Coin.BCD) {
            // BCD cannot be signed without the block hash that prepareSigning passes in as the
            // first extra byte array.
            if (extraBytes == null || extraBytes.length <= 0) {
                callback.onError(TxToolError.unKnown);
                return;
            }

            tx.setPrefixBytes(extraBytes[0]);
        }

        // Segwit BTC returns here, before setCoin and setVersion below, so the transaction keeps
        // the coin and version it was built with.
        if (targetCoin == Coin.BTC && pathLevel.isSegwit()) {
            tx.fillSignatureHashes(requiredSigs);
            callback.onSigned(serializeTx(tx));
            return;
        }

        tx.setCoin(targetCoin);
        tx.setVersion(targetCoin.getVersion());

        byte[] rawBytes;

        // Among segwit spends, only SBTC and BCD are handled; any other segwit coin falls through
        // to the error at the end.
        if (pathLevel.isSegwit()) {
            if (targetCoin == Coin.SBTC || targetCoin == Coin.BCD) {
                tx.rebuildTaprootScripts(targetCoin);
                rawBytes = serializeTx(tx);
                // Inserts the extra bytes right after the 4-byte version; for a 200-byte
                // transaction and 32 extra bytes, the result is 232 bytes: version, extra, then
                // bytes 4 to 199.
                if (extraBytes != null && extraBytes.length > 0) {
                    byte[] extria = extraBytes[0];

                    byte[] newRawBytes = new byte[rawBytes.length + extria.length];
                    System.arraycopy(rawBytes, 0, newRawBytes, 0, 4);
                    System.arraycopy(extria, 0, newRawBytes, 4, extria.length);
                    System.arraycopy(rawBytes, 4, newRawBytes, 4 + extria.length, rawBytes.length - 4);
                    callback.onSigned(newRawBytes);
                    return;
                }
                callback.onSigned(rawBytes);
                return;
            }
        } else if (targetCoin.isNeedMix()) {
            try {
                // The server returns a signature and public key for the unsigned transaction in
                // hex; a reply missing either is an error.
                MixSigResult mixSigResult = ApiClient2.getService(MixApi.class).signMixTx(targetCoin.code, CoinUtils.toHexString(tx.serializeToBytes()));
                if (mixSigResult == null || mixSigResult.getSignature() == null || mixSigResult.getPubKey() == null) {
                    callback.onError(TxToolError.unKnown);
                    return;
                }
                // The mix signature is put first in the signature list that buildSignedScript
                // fills.
                rawBytes = buildSignedScript(tx, buildMixSigMessage(mixSigResult.getSignature(), mixSigResult.getPubKey()), extraBytes);
                if (rawBytes != null) {
                    callback.onSigned(rawBytes);
                } else {
                    callback.onError(TxToolError.unKnown);
                }

            } catch (RetrofitError e) {
                e.printStackTrace();
                callback.onError(TxToolError.unKnown.setReason(ApiErrorParser.getErrorMessage(e)));
            } catch (IOException e) {
                e.printStackTrace();
                callback.onError(TxToolError.unKnown);
            }

            return;
        } else {
            // Legacy signing for all other coins; a null result (failed verification) drops to the
            // error below.
            rawBytes = buildSignedScript(tx, null, extraBytes);
            if (rawBytes != null) {
                callback.onSigned(rawBytes);
                return;
            }
        }

        callback.onError(TxToolError.unKnown);
    }

    /**
     * Returns two script pushes: the first argument with the coin's sighash byte appended, then
     * the second argument. finishSigning passes the server's signature first and its public key
     * second.
     */
    public final byte[] buildMixSigMessage(byte[] rpath, byte[] sig) throws IOException {
        ByteWriter txsigWriter = ByteWriter.create();
        ByteWriter mixSigWriter = ByteWriter.create();

        txsigWriter.writeBytes(rpath);
        txsigWriter.writeByte(sigHashFor(coin).getValue());
        mixSigWriter.writeVarBytes(txsigWriter.toByteArray());
        mixSigWriter.writeVarBytes(sig);

        return mixSigWriter.toByteArray();
    }

    /**
     * Blocks on the network call. The segwit flag sent to the service comes from pathLevel, not
     * from the bytes, and for non-BTC coins both the path code and the hex are lowercased.
     */
    public void broadcast(Coin coin, byte[] signedBytes, final BroadcastCallback callback) {
        BroadCastService service = ApiClient2.getService(BroadCastService.class);

        try {
            BroadCastService.BroadCastResult result;
            Coin targetCoin = coin;
            if (coin == Coin.BTC || coin.isOmni()) {
                result = service.broadcastBtc(Utils.bytesToHex(signedBytes), pathLevel.isSegwit() ? 1 : 0);
            } else {
                result = service.broadcast(targetCoin.getCoinPathCode().toLowerCase(), Utils.bytesToHex(signedBytes).toLowerCase(), pathLevel.isSegwit() ? 1 : 0);
            }

            // Only result 1 counts as success; any other value goes to onFailure when a message
            // exists, or onError otherwise.
            boolean success = result.getResult() == 1;
            if (success) {
                callback.success();
            } else {
                if (result.getMessage() != null) {
                    callback.onFailure(result.getMessage());
                } else {
                    callback.onError(TxToolError.unKnown);
                }
            }

        } catch (RetrofitError e) {
            e.printStackTrace();
            // A RetrofitError is reported as a failure with an empty message, not as a
            // TxToolError.
            callback.onFailure("");
        }
    }

    /**
     * Reports through resultCallback, so start2 (or another step that sets resultCallback) must
     * run first. extraBytes is passed unchanged to each buildAndSign call.
     */
    public final void signEachDetail(byte[]... extraBytes) {
        for (RawOut out : rawOuts) {
            // Any input with an empty script stops the whole job before anything is built.
            if (out.getScriptBytes().length <= 0) {
                resultCallback.onError(TxToolError.unKnown);
                return;
            }
        }

        if (omniDetails == null || omniDetails.size() == 0) {
            buildAndSign(null, resultCallback, extraBytes);
        } else if (omniDetails.size() == 1) {
            buildAndSign(omniDetails.get(0), resultCallback, extraBytes);
        } else {
            ArrayList<byte[]> sigs = new ArrayList<>();
            // A detail whose error is reported ends the signing: the caller gets that error and no list.
            final boolean[] failed = {false};
            // This loop works only because buildAndSign calls its callback before it returns; the
            // failed flag is therefore already set when it is checked below.
            for (final OmniDetail omniDetail : omniDetails) {
                buildAndSign(omniDetail, new SignCallback() {
                    @Override
                    public void onSigned(byte[] signedBytes) {
                        sigs.add(signedBytes);
                    }

                    @Override
                    public void onSignedList(ArrayList<byte[]> list) {

                    }

                    @Override
                    public void onError(TxToolError error) {
                        if (error == TxToolError.moneyNotEnough) {
                            // An Omni detail that cannot pay is skipped rather than fatal: its
                            // first input's address gets a balance of 0, it adds nothing to the
                            // list, and the loop goes on. If every detail is skipped, an empty
                            // list is delivered.
                            if (coin.isOmni() && omniDetail.getRawOuts().size() > 0 && omniBalances != null) {
                                omniBalances.put(omniDetail.getRawOuts().get(0).getAddress(), 0l);
                            } else {
                                failed[0] = true;
                                resultCallback.onError(error);
                            }
                        } else {
                            failed[0] = true;
                            resultCallback.onError(error);
                        }
                    }
                }, extraBytes);
                if (failed[0]) {
                    return;
                }
            }
            resultCallback.onSignedList(sigs);
        }
    }

    public final void prepareSigning() {
        // BCD needs the latest block hash as extra bytes, so it is fetched on a new thread and the
        // callback is later called from that thread; other coins are signed on the current thread.
        if (coin == Coin.BCD) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TxService txService = ApiClient2.getService(TxService.class);
                        TxService.ResultBlockHash resultBlockHash = txService.getLatestBlockHash(Coin.BCD.getCoinPathCode().toLowerCase());

                        if (resultBlockHash.getHash() != null) {
                            // The hash arrives as hex and is converted to raw bytes before being
                            // passed as the single extra byte array.
                            signEachDetail(CoinUtils.hexToBytes(resultBlockHash.getHash()));
                        } else {
                            resultCallback.onError(TxToolError.unKnown);
                        }
                    } catch (RetrofitError e) {
                        e.printStackTrace();
                        resultCallback.onError(TxToolError.unKnown);
                    }
                }
            }).start();
        } else {
            signEachDetail();
        }
    }


    /**
     * calculateFee both returns the amount left after the miner fee and records that fee in fees.
     * This happens even for attempts that fail the checks below.
     */
    public void buildAndSign(OmniDetail omniDetail, final SignCallback callback, byte[]... extraBytes) {
        List<RawOut> targetRawOuts = omniDetail == null ? rawOuts : omniDetail.getRawOuts();
        Long value = calculateFee(targetRawOuts);

        // Omni needs room for two dust-sized outputs
        if (value < (coin.isOmni() ? 1092L : 546L)) {
            callback.onError(TxToolError.moneyNotEnough);
            return;
        }

        // For mix coins the first input's value is sent back to its own address and the rest goes
        // to address. For example, inputs of 10000 and 5000 with a 1000 fee give a value of 14000:
        // 10000 is returned and 4000 is sent. The remainder must be positive.
        if (coin.isNeedMix()) {
            RawOut targetRawOut = targetRawOuts.get(0);
            long minerFee = value - targetRawOut.getValue();
            if (minerFee <= 0L) {
                callback.onError(TxToolError.moneyNotEnough);
                return;
            }
        }

        Transaction tx = new Transaction();

        // Omni spends pay in three outputs: a zero-value data output, change, and a 546 output to
        // the recipient address.
        if (coin.isOmni() && omniDetail != null) {
            tx.setCoin(Coin.BTC);

            final byte[] metaData = new byte[22];
            // OP_RETURN, a 20-byte push, "omni", version 0, simple send, property 31 (USDT)
            final byte[] type = new byte[]{0x6a, 0x14, 0x6f, 0x6d, 0x6e, 0x69, 0, 0, 0, 0, 0, 0, 0, 0x1f};
            // The token amount as 8 fixed bytes, stored in the last 8 of the 22 metadata bytes
            // after the 14-byte header.
            final byte[] omniValue = CoinUtils.bigIntegerToFixedBytes(BigInteger.valueOf(omniDetail.getAmount()), 8);

            int writeIndex = 0;
            System.arraycopy(type, 0, metaData, writeIndex, 14);
            writeIndex += 14;
            System.arraycopy(omniValue, 0, metaData, writeIndex, omniValue.length);

            tx.addOutputScript(0L, new Script(metaData));

            // Change goes to the detail's own address when it has one, otherwise to the job's
            // change address. A value of 5000 gives 4454 change and 546 to the recipient.
            String changeAddress = omniDetail.getAddress();
            if (changeAddress != null) {
                tx.addOutputString(value - 546L, changeAddress);
            } else {
                tx.addOutputString(value - 546L, this.changeAddress);
            }
            tx.addOutputString(546L, this.address);
        } else {
            tx.setCoin(coin);
            if (coin.isNeedMix()) {
                RawOut targetRawOut = targetRawOuts.get(0);
                tx.addOutputString(targetRawOut.getValue(), targetRawOut.getAddress());
                tx.addOutputString(value - targetRawOut.getValue(), this.address);
            } else {
                tx.addOutputString(value, this.address);
            }
        }

        for (final RawOut rawOut : targetRawOuts) {
            TransactionInput input = tx.addInputFromOutput(rawOut);
            // A single signing key takes priority over multisig keys. An input with neither is
            // added without keys.
            if (rawOut.signingKey != null) {
                input.signingKey = rawOut.signingKey;
            } else if (rawOut.multiSigKeys != null) {
                // A multisig input must have at least requiredSigs keys, because only the first
                // requiredSigs of them sign.
                if (rawOut.multiSigKeys.size() < requiredSigs) {
                    callback.onError(TxToolError.unKnown);
                    return;
                }
                input.keys = rawOut.multiSigKeys;
            }
            input.amount = rawOut.getValue();
        }

        finishSigning(tx, callback, extraBytes);
    }

    /**
     * Signs the transaction that extracts a fork coin's outs to toAddress: the miner fee (feePerKb
     * per kilobyte, estimated as calculateFee does) and the commission (feeRate percent of amount,
     * to commissionAddress) are taken off. Returns the signed bytes, or null when it can't be built
     * or signed. extraBytes are passed on to finishSigning (the block hash some coins need).
     */
    public byte[] signExtractTx(Coin coin, List<RawOut> outs, String toAddress, String commissionAddress, long amount,
                                long feePerKb, int feeRate, boolean p2shP2wpkh, byte[]... extraBytes) {
        // The commission address goes in as the change address, with no Omni details. requiredSigs
        // is not passed, so the earlier value stays.
        setupTransaction(coin, outs, toAddress, commissionAddress,
                p2shP2wpkh ? HDSeed.PurposePathLevel.P2SHP2WPKH : HDSeed.PurposePathLevel.Normal, null);
        this.feePerKb = feePerKb;
        // Integer percent, rounded down: an amount of 100000 at feeRate 2 gives 2000.
        long commission = feeRate > 0 ? amount * feeRate / 100 : 0L;
        // For one 100000 input at feePerKb 1000, the estimated size is 261 bytes and the fee is
        // 1000, so value = 99000 - 2000 = 97000.
        long value = calculateFee(outs) - commission;
        if (value < 546L) {
            return null;
        }
        Transaction tx = new Transaction();
        tx.setCoin(coin);
        tx.addOutputString(value, toAddress);
        // A commission below the dust limit is left to the miner.
        if (commission >= 546L) {
            tx.addOutputString(commission, commissionAddress);
        }
        for (RawOut rawOut : outs) {
            // Only single-key inputs can be extracted; an input without a signing key gives null.
            if (rawOut.signingKey == null) {
                return null;
            }
            TransactionInput input = tx.addInputFromOutput(rawOut);
            input.signingKey = rawOut.signingKey;
            input.amount = rawOut.getValue();
        }
        // finishSigning reports before it returns, so the array holds the result as soon as the
        // call ends. Any error leaves it null.
        final byte[][] signed = {null};
        finishSigning(tx, new SignCallback() {
            @Override
            public void onSigned(byte[] signedBytes) {
                signed[0] = signedBytes;
            }

            @Override
            public void onSignedList(ArrayList<byte[]> list) {
            }

            @Override
            public void onError(TxToolError error) {
            }
        }, extraBytes);
        return signed[0];
    }

    /**
     * Stores the callback for the later steps. A preset positive feePerKb skips the fee request,
     * and a fee error goes straight to this callback.
     */
    public void start2(final SignCallback callback) {
        resultCallback = callback;
        if (feePerKb > 0) {
            prepareSigning();
        } else {
            fetchFeePerKb(coin, new FeeCallback() {
                @Override
                public void onFeeRate(long feeRate) {
                    feePerKb = feeRate;
                    prepareSigning();
                }

                @Override
                public void onError(TxToolError error) {
                    callback.onError(error);
                }
            });
        }

    }

    /**
     * For Omni coins this is the sum of token amounts across details, not the sum of satoshi
     * inputs; the local variable hides the field.
     */
    public long getTotalValue() {
        if (coin.isOmni()) {
            long totalValue = 0l;
            if (omniDetails != null) {
                for (OmniDetail detail : omniDetails) {
                    totalValue += detail.getAmount();
                }
            }
            return totalValue;
        } else {
            return totalValue;
        }
    }

    /**
     * Only inputs with a signing key or multisig keys are counted. pathLevel follows each keyed
     * input while it is not segwit and stays fixed once a segwit level is set: levels Normal,
     * P2WPKH, Normal leave it at P2WPKH.
     */
    public final long sumInputValue(List<RawOut> rawOuts) {
        long total = 0;
        for (RawOut rawOut : rawOuts) {
            if (rawOut.signingKey != null || rawOut.multiSigKeys != null) {
                total += rawOut.getValue();
            }

            if (rawOut.signingKey != null && !pathLevel.isSegwit()) {
                this.pathLevel = rawOut.signingKey.purposePathLevel;
            }
        }

        return total;
    }

    /**
     * Includes fees estimated for details that were later skipped or failed.
     */
    public long getTotalFees() {
        long total = 0;
        for (long fee : fees) {
            total += fee;
        }
        return total;
    }

    public HashMap<String, Long> getOmniBalances() {
        return omniBalances;
    }

    /**
     * Thin helper around a growable byte stream. Despite their names, writeVarInt and writeUint8
     * both write 4 little-endian bytes.
     */
    public static class ByteWriter {
        public ByteArrayOutputStream buffer;

        public void writeByte(int value) {
            buffer.write(value);
        }

        public static ByteWriter create() {
            ByteWriter writer = new ByteWriter();
            writer.buffer = new ExpandingByteStream();
            return writer;
        }

        public void writeVarInt(long value) throws IOException {
            CoinUtils.writeUint32LE(value, buffer);
        }

        public void append(ByteWriter writer) throws IOException {
            writeBytes(writer.toByteArray());
        }

        public void writeBytes(byte[] value) throws IOException {
            buffer.write(value);
        }

        /**
         * A varint length and then the bytes; a 33-byte public key becomes 0x21 followed by the
         * key.
         */
        public void writeVarBytes(byte[] value) throws IOException {
            writeBytes(new VarInt(value.length).encode());

            writeBytes(value);
        }

        public void writeUint64(long value) throws IOException {
            CoinUtils.writeUint64BigInteger(BigInteger.valueOf(value), buffer);
        }

        /**
         * The value is masked to 0–255 before being written as a 4-byte field.
         */
        public void writeUint8(int value) throws IOException {
            CoinUtils.writeUint32LE((value & 255), buffer);
        }

        public byte[] toByteArray() {
            return buffer.toByteArray();
        }

        @Override
        public String toString() {
            return CoinUtils.toHexString(toByteArray());
        }
    }

    /**
     * Builds a legacy scriptSig as two pushes, signature then public key. For lengths below 0x4c,
     * the varint length byte is also the script's push opcode.
     */
    public final byte[] serializeSingleSig(DeterministicKey key, byte[] script, Coin coin) throws IOException {
        ByteWriter writer = ByteWriter.create();
        writer.writeVarBytes(signInput(key, script, coin));
        writer.writeVarBytes(key.getPubKey());
        return writer.toByteArray();
    }

    /**
     * Estimates 149 bytes per input plus 112 and charges whole kilobytes, always at least one: 3
     * inputs gives 559 bytes and 1 × feePerKb, and 7 inputs gives 1155 bytes and 2 × feePerKb. The
     * result can be negative, and callers reject anything below the dust limit.
     */
    public Long calculateFee(List<RawOut> rawOuts) {
        long transactionSize = rawOuts.size() * 149 + 10 + 102;
        long minerFee = (transactionSize / 1000 + 1) * feePerKb;

        fees.add(minerFee);
        return RawOut.sumValues(rawOuts) - minerFee;
    }


    /**
     * Signs with the first requiredSigs keys and wraps the input script with a varint length
     * prefix.
     */
    public final byte[] serializeMultiSig(ArrayList<DeterministicKey> keys, byte[] script, Coin coin) throws IOException {
        ByteWriter writer = ByteWriter.create();

        List<TransactionSignature> signatures = signAllKeys(keys, script, coin);
        writer.writeVarBytes(Script.createMultiSigInputScript(signatures, collectPubKeys(keys)).getProgram());

        return writer.toByteArray();
    }

    /**
     * Public keys go in the order of the key list, which must match the order used when the
     * multisig address was made.
     */
    public final byte[] collectPubKeys(ArrayList<DeterministicKey> keys) {

        ArrayList<byte[]> pubKeys = new ArrayList<>();

        for (ECKey key : keys) {
            pubKeys.add(((DeterministicKey) key).getPubKey());
        }

        return Script.createMultiSig(requiredSigs, pubKeys).getProgram();
    }

    /**
     * Returns the complete scriptSig, including its own length byte, for a P2SH-wrapped P2WPKH
     * input.
     */
    public final byte[] buildP2shP2wpkhScript(DeterministicKey key) throws IOException {
        ByteWriter writer = ByteWriter.create();

        // the script's length (23), a 22-byte push, then the witness program: version 0 and a 20-byte key hash
        writer.writeBytes(new byte[]{0x17, 0x16, 0x00, 0x14});
        writer.writeBytes(CoinUtils.hash160(key.getPubKey()));
        return writer.toByteArray();
    }

    /**
     * Every one of the first requiredSigs keys signs the same bytes. The list must hold at least
     * that many keys, or get throws.
     */
    public final List<TransactionSignature> signAllKeys(ArrayList<DeterministicKey> keys, byte[] script, Coin coin) {

        List<TransactionSignature> sigs = new ArrayList<>();
        TransactionSignature.SigHash sigHash = sigHashFor(coin);

        for (int i = 0; i < requiredSigs; i++) {
            DeterministicKey key = keys.get(i);
            sigs.add(new TransactionSignature(key.sign(script),
                    sigHash, false));
        }

        return sigs;
    }


    /**
     * The key signs the given bytes, and the result is encoded together with the coin's sighash
     * type.
     */
    public final byte[] signInput(DeterministicKey key, byte[] script, Coin coin) {
        TransactionSignature.SigHash sigHash = sigHashFor(coin);
        return new TransactionSignature(key.sign(script),
                sigHash, false).encodeToBitcoin();
    }

    /**
     * Returns the serialized transaction, or null when script verification fails. Verification is
     * skipped for mix coins.
     */
    public final byte[] buildSignedScript(Transaction tx, byte[] sig, byte[]... extraBytes) {

        // Must run before the loop, which signs the bytes held in each input's signature field.
        tx.fillForkHashes(requiredSigs);

        ArrayList<byte[]> signatures = new ArrayList<>();

        if (sig != null) {
            signatures.add(sig);
        }

        for (TransactionInput input : tx.getInputs()) {
            TransactionSignature.SigHash sigHash = sigHashFor(coin);
            if (input.keys != null) {
                List<TransactionSignature> sigs = new ArrayList<>();
                ArrayList<byte[]> pubKeyBytesList = new ArrayList<>();
                // Every key goes into the redeem script, but only the first requiredSigs keys
                // sign.
                for (int i = 0; i < input.keys.size(); i++) {
                    DeterministicKey key = input.keys.get(i);

                    pubKeyBytesList.add(key.getPubKey());
                    if (i < requiredSigs) {
                        sigs.add(new TransactionSignature(key.sign(input.signature), sigHash, false));
                    }
                }
                signatures.add(Script.createMultiSigInputScript(sigs, Script.createMultiSig(requiredSigs, pubKeyBytesList).getProgram()).getProgram());
            } else if (input.signingKey != null) {
                signatures.add(Script.createInputScript(new TransactionSignature(input.signingKey.sign(input.signature), sigHash, false), input.signingKey).getProgram());
            }
        }

        tx.setSignatures(signatures);

        if (coin.isNeedMix() || tx.verifyAllScripts()) {
            byte[] txBytes = tx.serializeToBytes();
            // The result is the coin's version bytes, then the extra bytes (the BCD block hash),
            // then the transaction.
            if (extraBytes != null && extraBytes.length > 0) {
                byte[] extria = extraBytes[0];
                byte[] prefix = HDSeed.versionToBytes(coin.getVersion());

                byte[] newTxBytes = new byte[txBytes.length + extria.length + prefix.length];
                System.arraycopy(prefix, 0, newTxBytes, 0, prefix.length);
                System.arraycopy(extria, 0, newTxBytes, prefix.length, extria.length);
                System.arraycopy(txBytes, 0, newTxBytes, prefix.length + extria.length, txBytes.length);

                return newTxBytes;
            } else {
                return txBytes;
            }
        } else {
            return null;
        }
    }


    /**
     * A P2WPKH witness stack: item count 2, then the signature and the public key, each with a
     * length prefix.
     */
    public final byte[] buildP2wpkhWitness(DeterministicKey key, byte[] sigBytes) throws IOException {
        ByteWriter writer = ByteWriter.create();

        writer.writeByte(0x02);
        writer.writeVarBytes(sigBytes);
        writer.writeVarBytes(key.getPubKey());

        return writer.toByteArray();
    }
}
