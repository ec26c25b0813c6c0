package com.melrofen.bitcoin.utils;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.melrofen.bitcoin.hd.HDSeed;

import org.spongycastle.crypto.digests.Blake2bDigest;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * Nervos CKB addresses (RFC 0021): the lock a key's address names, and the address of a key
 * for a lock. The default lock is SECP256K1/blake160 (args: the first 20 bytes of the key's
 * ckb-default-hash Blake2b); anyone-can-pay (ACP) locks also accept tokens.
 */
public class OpUtils {
    /** The lock, and format, of a CKB address. */
    public enum CKBAddressType {
        /** Default lock in the full format (0x00, bech32m). */
        NORMAL,
        /** Default lock in the deprecated short format (0x01 / index 0, bech32). */
        OLD,
        /** Anyone-can-pay lock in the deprecated short format (0x01 / index 2). */
        OLD_ACP,
        /** Anyone-can-pay lock in the full format. */
        NEW_ACP,
        /** Any other lock. */
        OTHER;

        public boolean isAcp() {
            return this == OLD_ACP || this == NEW_ACP;
        }

        public boolean isOldAcp() {
            return this == OLD_ACP;
        }

        public boolean isNewAcp() {
            return this == NEW_ACP;
        }

        /** Only anyone-can-pay locks take token (sUDT) transfers. */
        public boolean isReceiveToken() {
            return isAcp();
        }
    }

    private static final String MAINNET_HRP = "ckb";
    private static final String TESTNET_HRP = "ckt";
    public static final byte[] SECP256K1_BLAKE160_CODE_HASH =
            Hex.decode("9bd7e06f3ecf4be0f2fcd2188b23f1b9fcc88e5d4b65a8637b17723bbda3cce8");
    public static final byte[] ACP_CODE_HASH =
            Hex.decode("d369597ff47f29fbc0d47d2e3775370d1250b85140c670e4718af712983a2354");
    private static final byte HASH_TYPE_TYPE = 0x01;

    private static final OpUtils INSTANCE = new OpUtils();

    public static OpUtils getInstance() {
        return INSTANCE;
    }

    /** CKB's default hash: Blake2b-256 personalised "ckb-default-hash". */
    public static byte[] ckbHash(byte[] data) {
        Blake2bDigest digest = new Blake2bDigest(null, 32, null,
                "ckb-default-hash".getBytes(StandardCharsets.US_ASCII));
        digest.update(data, 0, data.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    /** The lock args of a public key: the first 20 bytes of its CKB hash. */
    public static byte[] blake160(byte[] publicKey) {
        return Arrays.copyOf(ckbHash(publicKey), 20);
    }

    /** The lock a CKB address names; throws AddressFormatException if it does not decode. */
    public CKBAddressType getCkbAddressType(String address) {
        Bech32Util.Decoded decoded = Bech32Util.getInstance().decodeString(address);
        if (!MAINNET_HRP.equals(decoded.hrp) && !TESTNET_HRP.equals(decoded.hrp)) {
            throw new AddressFormatException("Not a CKB address");
        }
        byte[] payload = Bech32Util.convertBits(decoded.data, 5, 8, false);
        if (payload.length == 22 && payload[0] == 0x01) {
            switch (payload[1]) {
                case 0x00:
                    return CKBAddressType.OLD;
                case 0x02:
                    return CKBAddressType.OLD_ACP;
                default:
                    return CKBAddressType.OTHER;
            }
        }
        if (payload.length >= 34 && (payload[0] == 0x00 || payload[0] == 0x04)) {
            byte[] codeHash = Arrays.copyOfRange(payload, 1, 33);
            if (Arrays.equals(codeHash, SECP256K1_BLAKE160_CODE_HASH)) {
                return CKBAddressType.NORMAL;
            }
            if (Arrays.equals(codeHash, ACP_CODE_HASH)) {
                return CKBAddressType.NEW_ACP;
            }
        }
        return CKBAddressType.OTHER;
    }

    /** The mainnet address of the lock type for a key's blake160 args. */
    public String toCkbAddress(byte[] pubKeyHash, String coinCode, CKBAddressType type) {
        byte[] payload;
        boolean full;
        switch (type) {
            case OLD:
                payload = concat(new byte[]{0x01, 0x00}, pubKeyHash);
                full = false;
                break;
            case OLD_ACP:
                payload = concat(new byte[]{0x01, 0x02}, pubKeyHash);
                full = false;
                break;
            case NEW_ACP:
                payload = concat(concat(new byte[]{0x00}, ACP_CODE_HASH), concat(new byte[]{HASH_TYPE_TYPE}, pubKeyHash));
                full = true;
                break;
            case NORMAL:
                payload = concat(concat(new byte[]{0x00}, SECP256K1_BLAKE160_CODE_HASH),
                        concat(new byte[]{HASH_TYPE_TYPE}, pubKeyHash));
                full = true;
                break;
            default:
                throw new IllegalArgumentException("No address for lock " + type);
        }
        return Bech32Util.getInstance().encode(MAINNET_HRP, Bech32Util.convertBits(payload, 8, 5, true), full);
    }

    /** As toCkbAddress(byte[], ...), for the blake160 args given in hex. */
    public String toCkbAddress(String pubKeyHashHex, String coinCode, CKBAddressType type) {
        return toCkbAddress(Hex.decode(pubKeyHashHex), coinCode, type);
    }

    /** The address of a public key (hex) for the lock type. */
    public String createAddress(String publicKeyHex, String coinCode, CKBAddressType type) {
        return toCkbAddress(blake160(Hex.decode(publicKeyHex.toLowerCase(Locale.US))), coinCode, type);
    }

    /** The seed's own (default lock) address on a CKB-family chain. */
    public String getOwnAddress(String coinCode) {
        return createAddress(HDSeed.getInstance().getCoinKey(Coin.CKB).getPublicKeyHex(), coinCode, CKBAddressType.NORMAL);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
