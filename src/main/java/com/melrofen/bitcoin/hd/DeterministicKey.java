package com.melrofen.bitcoin.hd;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.walletconnect.Base58;
import com.walletconnect.CoinUtils;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.math.ec.ECPoint;
import org.spongycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;

/** A BIP-32 extended key: a secp256k1 key with its chain code and place in the tree. */
public class DeterministicKey extends ECKey {
    public static final int HARDENED_BIT = 0x80000000;
    private static final int XPUB_VERSION = 0x0488B21E;
    private static final int XPRV_VERSION = 0x0488ADE4;

    protected final byte[] chainCode;
    protected final int depth;
    protected final int childNumber;
    protected final int parentFingerprint;
    public HDSeed.PurposePathLevel purposePathLevel = HDSeed.PurposePathLevel.Normal;

    public DeterministicKey(BigInteger priv, ECPoint pub, byte[] chainCode, int depth, int childNumber, int parentFingerprint) {
        super(priv, pub, true);
        this.chainCode = chainCode;
        this.depth = depth;
        this.childNumber = childNumber;
        this.parentFingerprint = parentFingerprint;
    }

    /** An imported private key whose public key is given in compressed or uncompressed form (pub null: from priv). */
    public DeterministicKey(BigInteger priv, ECPoint pub, boolean compressed) {
        super(priv, pub != null ? pub : publicPointFromPrivate(priv), compressed);
        this.chainCode = new byte[32];
        this.depth = 0;
        this.childNumber = 0;
        this.parentFingerprint = 0;
    }

    /** The master key of a BIP-32 seed. */
    public static DeterministicKey fromSeed(byte[] seed) {
        byte[] i = hmacSha512("Bitcoin seed".getBytes(), seed);
        BigInteger priv = new BigInteger(1, Arrays.copyOfRange(i, 0, 32));
        if (priv.signum() == 0 || priv.compareTo(CURVE.getN()) >= 0) {
            throw new IllegalArgumentException("Unusable seed");
        }
        return new DeterministicKey(priv, publicPointFromPrivate(priv), Arrays.copyOfRange(i, 32, 64), 0, 0, 0);
    }

    static byte[] hmacSha512(byte[] key, byte[] data) {
        HMac mac = new HMac(new SHA512Digest());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[64];
        mac.doFinal(out, 0);
        return out;
    }

    public int getFingerprint() {
        return ByteBuffer.wrap(getPubKeyHash()).getInt();
    }

    public byte[] getChainCode() {
        return chainCode;
    }

    public int getDepth() {
        return depth;
    }

    public int getChildNumber() {
        return childNumber;
    }

    /** The child at index; an index with the high bit set is hardened and needs the private key. */
    public DeterministicKey derive(int index) {
        boolean hardened = (index & HARDENED_BIT) != 0;
        ByteBuffer data = ByteBuffer.allocate(37);
        if (hardened) {
            data.put((byte) 0).put(getPrivKeyBytes());
        } else {
            data.put(getPubKeyPoint().getEncoded(true));
        }
        data.putInt(index);
        byte[] i = hmacSha512(chainCode, data.array());
        BigInteger il = new BigInteger(1, Arrays.copyOfRange(i, 0, 32));
        byte[] childChainCode = Arrays.copyOfRange(i, 32, 64);
        if (il.compareTo(CURVE.getN()) >= 0) {
            throw new IllegalArgumentException("Invalid child " + index + "; derive the next index");
        }
        if (hasPrivKey()) {
            BigInteger childPriv = il.add(priv).mod(CURVE.getN());
            return new DeterministicKey(childPriv, publicPointFromPrivate(childPriv), childChainCode, depth + 1, index, getFingerprint());
        }
        ECPoint childPub = publicPointFromPrivate(il).add(pub);
        return new DeterministicKey(null, childPub, childChainCode, depth + 1, index, getFingerprint());
    }

    public DeterministicKey deriveHardened(int index) {
        return derive(index | HARDENED_BIT);
    }

    /** Appends the first four bytes of the double SHA-256. */
    public static byte[] addChecksum(byte[] input) {
        byte[] checksum = CoinUtils.doubleSha256(input);
        byte[] out = Arrays.copyOf(input, input.length + 4);
        System.arraycopy(checksum, 0, out, input.length, 4);
        return out;
    }

    private byte[] serialize(boolean pub) {
        ByteBuffer ser = ByteBuffer.allocate(78);
        ser.putInt(pub ? XPUB_VERSION : XPRV_VERSION);
        ser.put((byte) depth);
        ser.putInt(parentFingerprint);
        ser.putInt(childNumber);
        ser.put(chainCode);
        if (pub) {
            ser.put(getPubKeyPoint().getEncoded(true));
        } else {
            ser.put((byte) 0).put(getPrivKeyBytes());
        }
        return ser.array();
    }

    public String toXpub() {
        return Base58.encode(addChecksum(serialize(true)));
    }

    public String toXprv() {
        return Base58.encode(addChecksum(serialize(false)));
    }

    /** Reads an xpub or xprv string. */
    public static DeterministicKey deserialize(String serialized) {
        ByteBuffer buffer = ByteBuffer.wrap(Base58.decodeChecked(serialized));
        int version = buffer.getInt();
        int depth = buffer.get() & 0xff;
        int parentFingerprint = buffer.getInt();
        int childNumber = buffer.getInt();
        byte[] chainCode = new byte[32];
        buffer.get(chainCode);
        byte[] key = new byte[33];
        buffer.get(key);
        if (version == XPRV_VERSION || key[0] == 0) {
            BigInteger priv = new BigInteger(1, Arrays.copyOfRange(key, 1, 33));
            return new DeterministicKey(priv, publicPointFromPrivate(priv), chainCode, depth, childNumber, parentFingerprint);
        }
        return new DeterministicKey(null, CURVE.getCurve().decodePoint(key), chainCode, depth, childNumber, parentFingerprint);
    }

    /** The same key, read as a key of coin (its addresses follow the coin). */
    public AltDeterministicKey toAltKey(Coin coin) {
        AltDeterministicKey key = new AltDeterministicKey(this, coin);
        key.purposePathLevel = purposePathLevel;
        return key;
    }

    public String getPrivateKeyHex() {
        return Hex.toHexString(getPrivKeyBytes());
    }

    /** An imported private key (no chain code, no place in a tree). */
    public static DeterministicKey fromPrivateKey(byte[] privKeyBytes) {
        BigInteger priv = new BigInteger(1, privKeyBytes);
        return new DeterministicKey(priv, publicPointFromPrivate(priv), new byte[32], 0, 0, 0);
    }

    /** A key whose private key is the given 32 bytes (as fromPrivateKey). */
    public static DeterministicKey create(byte[] privKeyBytes) {
        return fromPrivateKey(privKeyBytes);
    }

    /** A key from a Bitcoin WIF string (version 0x80). */
    public static DeterministicKey fromWif(String wif) {
        return fromWif(wif, 0x80);
    }

    /** A key from a Dogecoin WIF string (version 0x9e). */
    public static DeterministicKey fromAltWif(String wif) {
        return fromWif(wif, 0x9e);
    }

    private static DeterministicKey fromWif(String wif, int version) {
        byte[] payload = Base58.decodeChecked(wif);
        if ((payload[0] & 0xff) != version || (payload.length != 33 && !(payload.length == 34 && payload[33] == 1))) {
            throw new com.melrofen.bitcoin.exception.AddressFormatException("Not a private key of this coin");
        }
        // a 34-byte payload ends in the 0x01 marker of a compressed public key
        return new DeterministicKey(new BigInteger(1, Arrays.copyOfRange(payload, 1, 33)), null, payload.length == 34);
    }

    public static DeterministicKey fromXpub(String xpub) {
        return deserialize(xpub);
    }

    /** The private key in Dogecoin's wallet import format. */
    public String getDogePrivateKeyWif() {
        return CoinUtils.encodeAltWif(getPrivateKeyHex(), true);
    }

    /** Clears the chain code; the key must not be used afterwards. */
    public void wipe() {
        Arrays.fill(chainCode, (byte) 0);
    }
}
