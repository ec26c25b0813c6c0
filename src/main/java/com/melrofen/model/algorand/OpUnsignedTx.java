package com.melrofen.model.algorand;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.gxc.exception.AccountId2AddressException;
import com.melrofen.util.Utils;
import com.walletconnect.AlgorandWallet;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinUtils;

import org.spongycastle.crypto.digests.KeccakDigest;
import org.spongycastle.crypto.digests.SHA256Digest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * An operation-chain (Algorand, CKB, GXChain/Cocos, Conflux) transaction the server built: the raw
 * transaction to sign, the data sent back with the signature, its fee, and the operation it
 * performs. The app checks the operation against what the user asked for through a TxVerifier,
 * then signs the raw transaction locally with the wallet's key of the chain.
 */
public class OpUnsignedTx implements Serializable {
    private String rawTx;
    private String txData;
    private String fee;
    private String extraData;
    private String lockHash;
    private String data;
    private UnsignedTx unsignedTx;

    public OpUnsignedTx(UnsignedTx unsignedTx) {
        this.unsignedTx = unsignedTx;
    }

    public OpUnsignedTx() {
    }

    public String getRawTx() {
        if (Utils.isEmpty(rawTx) && unsignedTx != null) {
            return unsignedTx.rawUnsignedTx;
        }
        return rawTx;
    }

    public String getTxData() {
        return txData;
    }

    public String getFee() {
        if (Utils.isEmpty(fee) && unsignedTx != null) {
            return String.valueOf(unsignedTx.fee);
        }
        return fee;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getLockHash() {
        return lockHash;
    }

    public String getData() {
        return data;
    }

    /**
     * The operation the transaction performs, as the server describes it. A JSON object
     * with "to", "amount", "fee" and "memo" in data (or in the extra of a transaction built by the
     * piebank service). Algorand's operation is read from its raw bytes instead (getVerifier);
     * for the other chains no decoder of their raw formats stands in the tree.
     */
    public String getPayload() {
        if (!Utils.isEmpty(data)) {
            return data;
        }
        if (unsignedTx != null && unsignedTx.getExtra() != null) {
            return unsignedTx.getExtra().toString();
        }
        return null;
    }

    /**
     * The verifier of this transaction on the coin; null when it carries neither a raw transaction
     * nor an operation. Without a readable operation, the checks that need one fail.
     */
    public TxVerifier getVerifier(String coinCode) {
        return getVerifier(coinCode, null);
    }

    /**
     * Same as getVerifier(coinCode); the address is the receiver the user entered. An Algorand
     * transaction is read from the raw bytes that get signed; other chains from the payload.
     */
    public TxVerifier getVerifier(String coinCode, String address) {
        JsonObject operation = null;
        if (CoinHelper.isAlgoChain(coinCode) && !Utils.isEmpty(getRawTx())) {
            try {
                operation = AlgorandTxReader.readOperation(getRawTxBytes());
            } catch (RuntimeException e) {
                operation = null;
            }
        } else {
            operation = parseOperation(getPayload());
        }
        if (operation == null && Utils.isEmpty(getRawTx())) {
            return null;
        }
        return new TxVerifier(this, operation == null ? new JsonObject() : operation);
    }

    /** Same as getVerifier(coinCode). */
    public TxVerifier getOperation(String coinCode) {
        return getVerifier(coinCode);
    }

    /** Same as getVerifier(coinCode). */
    public TxVerifier getTransaction(String coinCode) {
        return getVerifier(coinCode);
    }

    /** Same as getVerifier(coinCode). */
    public TxVerifier getFeeInfo(String coinCode) {
        return getVerifier(coinCode);
    }

    /** The verifier with its fee in whole coins, for the confirm dialogs that show a decimal fee. */
    public TxParser getParser(String coinCode) {
        TxVerifier verifier = getVerifier(coinCode);
        return verifier == null ? null : new TxParser(verifier);
    }

    /** Same as signTx. */
    public String getSignedTx(String coinCode, boolean hasFromBurn) {
        return signTx(coinCode, hasFromBurn);
    }

    /**
     * Signs the raw transaction with the wallet's key of the chain and returns the signature in
     * hex, or null when it can't be signed. Algorand signs with its ed25519 account key
     * (AlgorandWallet adds the "TX" tag); the secp256k1 chains sign the chain's hash of the raw
     * bytes (CKB: ckb-hash, Conflux: keccak-256, GXChain/Cocos: sha-256) as r || s || v.
     * For the secp256k1 chains no signer of their full transaction formats stands in the
     * tree, so the plain hash of the raw transaction the server built is signed.
     */
    public String signTx(String coinCode, boolean hasFromBurn) {
        String raw = getRawTx();
        if (Utils.isEmpty(raw) || Utils.isEmpty(coinCode)) {
            return null;
        }
        try {
            if (CoinHelper.isAlgoChain(coinCode)) {
                return AlgorandWallet.signHex(AlgorandWallet.getInstance().deriveAccount(HDSeed.Path.External, 0), raw);
            }
            byte[] rawBytes = getRawTxBytes();
            byte[] hash;
            Coin chain;
            if (CoinHelper.isCkbChain(coinCode)) {
                chain = Coin.CKB;
                hash = OpUtils.ckbHash(rawBytes);
            } else if (CoinHelper.isCfxChain(coinCode)) {
                chain = Coin.CONFLUX;
                hash = digest(new KeccakDigest(256), rawBytes);
            } else if (CoinHelper.isCocos(coinCode)) {
                chain = Coin.COCOS;
                hash = digest(new SHA256Digest(), rawBytes);
            } else if (CoinHelper.isGxcChain(coinCode)) {
                chain = Coin.GXCHAIN;
                hash = digest(new SHA256Digest(), rawBytes);
            } else {
                return null;
            }
            ECKey key = HDSeed.getInstance().getCoinKey(chain);
            return CoinUtils.toHexString(key.sign(hash, true));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The raw transaction's bytes (its hex may carry a 0x prefix). */
    private byte[] getRawTxBytes() {
        String raw = getRawTx();
        return CoinUtils.hexToBytes(raw.startsWith("0x") ? raw.substring(2) : raw);
    }

    private static byte[] digest(org.spongycastle.crypto.Digest digest, byte[] data) {
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    /** The operation JSON object in text, or null when the text is empty or no JSON object. */
    static JsonObject parseOperation(String text) {
        if (Utils.isEmpty(text)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String stringOf(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static BigInteger amountOf(JsonObject object, String name) {
        String value = stringOf(object, name);
        if (Utils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value).toBigIntegerExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Checks the operation of an unsigned transaction against what the user asked for: amount,
     * fee, receiver and memo. Callers name the checks differently (verifyAmount / verifyTransfer /
     * checkAmount, verifyReceiver / verifyMemo / verify / checkAddress); each form runs the same
     * check.
     */
    public static class TxVerifier {
        private final OpUnsignedTx tx;
        private final JsonObject operation;

        TxVerifier(OpUnsignedTx tx, JsonObject operation) {
            this.tx = tx;
            this.operation = operation;
        }

        /**
         * The operation moves amount. When the whole balance is sent (sendAll) the fee may be
         * taken from it, so amount - fee also passes. The receiver is checked by verifyReceiver.
         */
        public boolean verifyAmount(BigInteger amount, String memo, boolean sendAll, String coinCode, String address, boolean incomingToken) {
            BigInteger txAmount = amountOf(operation, "amount");
            if (amount == null || txAmount == null) {
                return false;
            }
            if (txAmount.equals(amount)) {
                return true;
            }
            BigInteger fee = getFee(coinCode);
            return sendAll && fee != null && txAmount.add(fee).equals(amount);
        }

        /** Same as verifyAmount. */
        public boolean verifyTransfer(BigInteger amount, String memo, boolean sendAll, String coinCode, String address, boolean incomingToken) {
            return verifyAmount(amount, memo, sendAll, coinCode, address, incomingToken);
        }

        /** Same as verifyAmount. */
        public boolean checkAmount(BigInteger amount, String memo, boolean sendAll, String coinCode, String address, boolean incomingToken) {
            return verifyAmount(amount, memo, sendAll, coinCode, address, incomingToken);
        }

        /** The operation's fee is not negative and, when the server names a fee, equals it. */
        public boolean verifyFee(String fee, String coinCode) {
            BigInteger txFee = amountOf(operation, "fee");
            if (txFee == null || txFee.signum() < 0) {
                return false;
            }
            if (Utils.isEmpty(fee)) {
                return true;
            }
            try {
                return new BigDecimal(fee).compareTo(new BigDecimal(txFee)) == 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        /**
         * The operation (read from data when given, else the transaction's own) sends to address
         * and, when a memo is given, carries it. A GXChain/Cocos receiver given as an account id
         * (1.2.n) can't be resolved to an account name here and throws.
         */
        public boolean verifyReceiver(String address, String coinCode, String memo, String data) throws AccountId2AddressException {
            JsonObject checked = Utils.isEmpty(data) ? operation : parseOperation(data);
            if (checked == null && !Utils.isEmpty(data)) {
                return dataNamesAddress(data, address, coinCode);
            }
            String to = stringOf(checked, "to");
            if (Utils.isEmpty(address) || Utils.isEmpty(to)) {
                return false;
            }
            if (!to.equalsIgnoreCase(address)) {
                if (to.matches("\\d+\\.\\d+\\.\\d+")) {
                    throw new AccountId2AddressException("account id " + to + " does not resolve to " + address);
                }
                return false;
            }
            return Utils.isEmpty(memo) || memo.equals(stringOf(checked, "memo"));
        }

        /**
         * Data that is no operation object is the transaction's memo or its raw bytes in hex: it
         * names address when it is the address itself, or when (CKB) the raw transaction holds the
         * lock script the address stands for.
         */
        private static boolean dataNamesAddress(String data, String address, String coinCode) {
            if (Utils.isEmpty(address)) {
                return false;
            }
            if (data.trim().equalsIgnoreCase(address)) {
                return true;
            }
            if (CoinHelper.isCkbChain(coinCode)) {
                byte[] lockScript = ckbLockScript(address);
                String hex = data.startsWith("0x") ? data.substring(2) : data;
                return lockScript != null && hex.toLowerCase().contains(CoinUtils.toHexString(lockScript).toLowerCase());
            }
            return false;
        }

        /**
         * The molecule-serialized lock script (code hash, hash type, args) a CKB address stands
         * for (RFC 0021), or null when the address does not decode.
         */
        static byte[] ckbLockScript(String address) {
            try {
                Bech32Util.Decoded decoded = Bech32Util.getInstance().decodeString(address);
                byte[] payload = Bech32Util.convertBits(decoded.data, 5, 8, false);
                byte[] codeHash;
                byte hashType;
                byte[] args;
                if (payload[0] == 0x01 && payload.length == 22) {
                    // Short format: the index names a known type-hashed lock.
                    if (payload[1] == 0x00) {
                        codeHash = OpUtils.SECP256K1_BLAKE160_CODE_HASH;
                    } else if (payload[1] == 0x02) {
                        codeHash = OpUtils.ACP_CODE_HASH;
                    } else {
                        return null;
                    }
                    hashType = 0x01;
                    args = Arrays.copyOfRange(payload, 2, 22);
                } else if (payload[0] == 0x00 && payload.length >= 34) {
                    codeHash = Arrays.copyOfRange(payload, 1, 33);
                    hashType = payload[33];
                    args = Arrays.copyOfRange(payload, 34, payload.length);
                } else if ((payload[0] == 0x02 || payload[0] == 0x04) && payload.length >= 33) {
                    codeHash = Arrays.copyOfRange(payload, 1, 33);
                    hashType = payload[0] == 0x04 ? (byte) 0x01 : (byte) 0x00;
                    args = Arrays.copyOfRange(payload, 33, payload.length);
                } else {
                    return null;
                }
                // table Script { code_hash: Byte32, hash_type: byte, args: Bytes }
                int size = 16 + 32 + 1 + 4 + args.length;
                ByteBuffer script = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
                script.putInt(size).putInt(16).putInt(48).putInt(49);
                script.put(codeHash).put(hashType).putInt(args.length).put(args);
                return script.array();
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** Same as verifyReceiver. */
        public boolean verifyMemo(String address, String coinCode, String memo, String data) throws AccountId2AddressException {
            return verifyReceiver(address, coinCode, memo, data);
        }

        /** Same as verifyReceiver. */
        public boolean verify(String address, String coinCode, String memo, String data) throws AccountId2AddressException {
            return verifyReceiver(address, coinCode, memo, data);
        }

        /** verifyReceiver on the transaction's own operation. */
        public boolean checkAddress(String address, String memo, String coinCode) throws AccountId2AddressException {
            return verifyReceiver(address, coinCode, memo, null);
        }

        /** The payload describes the same transfer (receiver, amount, fee) as this operation. */
        public boolean checkPayload(String payload, String coinCode) {
            JsonObject other = parseOperation(payload);
            if (other == null) {
                return false;
            }
            for (String name : new String[]{"to", "amount", "fee"}) {
                String mine = stringOf(operation, name);
                if (mine == null ? stringOf(other, name) != null : !mine.equals(stringOf(other, name))) {
                    return false;
                }
            }
            return true;
        }

        /** The fee in the chain's smallest unit: the operation's, else the server's. */
        public BigInteger getFee(String coinCode) {
            BigInteger txFee = amountOf(operation, "fee");
            if (txFee != null) {
                return txFee;
            }
            try {
                return Utils.isEmpty(tx.getFee()) ? null : new BigDecimal(tx.getFee()).toBigInteger();
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** Same as getFee. */
        public BigInteger getDisplayFee(String coinCode) {
            return getFee(coinCode);
        }
    }

    /** A TxVerifier whose fee is given in whole coins of the chain. */
    public static class TxParser {
        private final TxVerifier verifier;

        TxParser(TxVerifier verifier) {
            this.verifier = verifier;
        }

        public boolean verify(String address, String coinCode, String memo, String data) throws AccountId2AddressException {
            return verifier.verify(address, coinCode, memo, data);
        }

        /** The fee in whole coins, e.g. 100000 shannon of CKB (precision 8) gives 0.00100000. */
        public BigDecimal getFee(String coinCode) {
            BigInteger fee = verifier.getFee(coinCode);
            int precision = Coin.fromValue(coinCode).getPrecision();
            return fee == null ? BigDecimal.ZERO : new BigDecimal(fee).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
        }
    }
}
