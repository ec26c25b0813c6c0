package com.melrofen.model.algorand;

import com.google.common.io.BaseEncoding;
import com.google.gson.JsonObject;

import org.spongycastle.crypto.digests.SHA512tDigest;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the operation of an Algorand transaction as it is signed: the msgpack-encoded txn (a
 * payment, "pay", or an asset transfer, "axfer", which with no amount to oneself is an opt-in)
 * gives the receiver address, amount, fee and note, in the form OpUnsignedTx.TxVerifier checks.
 */
public final class AlgorandTxReader {
    private final byte[] data;
    private int position;

    private AlgorandTxReader(byte[] data) {
        this.data = data;
    }

    /**
     * The operation of the raw transaction: "to", "amount", "fee", "memo" (and "asset_id" for an
     * asset transfer); null when the bytes are no msgpack transaction.
     */
    public static JsonObject readOperation(byte[] rawTx) {
        if (rawTx == null || rawTx.length == 0) {
            return null;
        }
        int start = rawTx.length > 2 && rawTx[0] == 'T' && rawTx[1] == 'X' ? 2 : 0;
        try {
            Object value = new AlgorandTxReader(Arrays.copyOfRange(rawTx, start, rawTx.length)).read();
            if (!(value instanceof Map)) {
                return null;
            }
            Map<?, ?> txn = (Map<?, ?>) value;
            if (txn.get("txn") instanceof Map) {
                txn = (Map<?, ?>) txn.get("txn");
            }
            boolean assetTransfer = "axfer".equals(txn.get("type"));
            Object receiver = txn.get(assetTransfer ? "arcv" : "rcv");
            Object amount = txn.get(assetTransfer ? "aamt" : "amt");
            JsonObject operation = new JsonObject();
            if (receiver instanceof byte[]) {
                operation.addProperty("to", toAddress((byte[]) receiver));
            }
            operation.addProperty("amount", amount == null ? "0" : amount.toString());
            operation.addProperty("fee", txn.get("fee") == null ? "0" : txn.get("fee").toString());
            if (txn.get("note") instanceof byte[]) {
                operation.addProperty("memo", new String((byte[]) txn.get("note"), StandardCharsets.UTF_8));
            }
            if (assetTransfer && txn.get("xaid") != null) {
                operation.addProperty("asset_id", txn.get("xaid").toString());
            }
            return operation;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An Algorand address: base32 of the public key and the last 4 bytes of its SHA-512/256. */
    public static String toAddress(byte[] publicKey) {
        SHA512tDigest digest = new SHA512tDigest(256);
        digest.update(publicKey, 0, publicKey.length);
        byte[] hash = new byte[32];
        digest.doFinal(hash, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(publicKey, 0, publicKey.length);
        out.write(hash, 28, 4);
        return BaseEncoding.base32().omitPadding().encode(out.toByteArray());
    }

    /** One msgpack value: maps, arrays, strings, binary, integers, booleans and nil. */
    private Object read() {
        int type = next();
        if (type <= 0x7f) {
            return BigInteger.valueOf(type);
        } else if (type >= 0x80 && type <= 0x8f) {
            return readMap(type & 0x0f);
        } else if (type >= 0x90 && type <= 0x9f) {
            return readArray(type & 0x0f);
        } else if (type >= 0xa0 && type <= 0xbf) {
            return new String(take(type & 0x1f), StandardCharsets.UTF_8);
        } else if (type >= 0xe0) {
            return BigInteger.valueOf((byte) type);
        }
        switch (type) {
            case 0xc0:
                return null;
            case 0xc2:
                return Boolean.FALSE;
            case 0xc3:
                return Boolean.TRUE;
            case 0xc4:
                return take(unsigned(1).intValue());
            case 0xc5:
                return take(unsigned(2).intValue());
            case 0xc6:
                return take(unsigned(4).intValue());
            case 0xcc:
                return unsigned(1);
            case 0xcd:
                return unsigned(2);
            case 0xce:
                return unsigned(4);
            case 0xcf:
                return unsigned(8);
            case 0xd0:
                return BigInteger.valueOf((byte) next());
            case 0xd1:
                return BigInteger.valueOf((short) unsigned(2).intValue());
            case 0xd2:
                return BigInteger.valueOf(unsigned(4).intValue());
            case 0xd3:
                return BigInteger.valueOf(unsigned(8).longValue());
            case 0xd9:
                return new String(take(unsigned(1).intValue()), StandardCharsets.UTF_8);
            case 0xda:
                return new String(take(unsigned(2).intValue()), StandardCharsets.UTF_8);
            case 0xdb:
                return new String(take(unsigned(4).intValue()), StandardCharsets.UTF_8);
            case 0xdc:
                return readArray(unsigned(2).intValue());
            case 0xdd:
                return readArray(unsigned(4).intValue());
            case 0xde:
                return readMap(unsigned(2).intValue());
            case 0xdf:
                return readMap(unsigned(4).intValue());
            default:
                throw new IllegalArgumentException("unsupported msgpack type " + type);
        }
    }

    private Map<Object, Object> readMap(int size) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            Object key = read();
            map.put(key, read());
        }
        return map;
    }

    private Object[] readArray(int size) {
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = read();
        }
        return array;
    }

    private int next() {
        if (position >= data.length) {
            throw new IllegalArgumentException("msgpack data ends early");
        }
        return data[position++] & 0xff;
    }

    private byte[] take(int length) {
        if (length < 0 || position + length > data.length) {
            throw new IllegalArgumentException("msgpack data ends early");
        }
        byte[] out = Arrays.copyOfRange(data, position, position + length);
        position += length;
        return out;
    }

    /** A big-endian unsigned integer of length bytes. */
    private BigInteger unsigned(int length) {
        return new BigInteger(1, take(length));
    }
}
