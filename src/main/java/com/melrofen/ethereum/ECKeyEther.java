package com.melrofen.ethereum;

import com.melrofen.bitcoin.crypto.ECKey;

import org.spongycastle.util.BigIntegers;

import java.math.BigInteger;
import java.util.Arrays;

/** A secp256k1 key as Ethereum uses it: recoverable signatures (r, s, v) and Keccak addresses. */
public class ECKeyEther extends ECKey {

    public ECKeyEther(byte[] privKeyBytes, byte[] pubKey, boolean compressed) {
        this(privKeyBytes == null ? null : new BigInteger(1, privKeyBytes), pubKey, compressed);
    }

    public ECKeyEther(BigInteger priv, byte[] pubKey, boolean compressed) {
        super(priv, CURVE.getCurve().decodePoint(pubKey), compressed);
    }

    public static ECKeyEther fromPrivate(byte[] privKeyBytes) {
        BigInteger priv = new BigInteger(1, privKeyBytes);
        return new ECKeyEther(priv, publicPointFromPrivate(priv).getEncoded(true), true);
    }

    /** An Ethereum signature: r, s and the recovery byte v (27 or 28). */
    public static class ECDSASignature extends ECKey.Signature {
        public final byte v;

        public ECDSASignature(BigInteger r, BigInteger s, byte v) {
            super(r, s);
            this.v = v;
        }

        /** From the 65 bytes r || s || v (v may be 0/1 or 27/28). */
        public static ECDSASignature fromBytes(byte[] bytes) {
            if (bytes == null || bytes.length != 65) {
                throw new IllegalArgumentException("An Ethereum signature has 65 bytes");
            }
            byte v = bytes[64];
            if (v < 27) {
                v += 27;
            }
            return new ECDSASignature(new BigInteger(1, Arrays.copyOfRange(bytes, 0, 32)),
                    new BigInteger(1, Arrays.copyOfRange(bytes, 32, 64)), v);
        }

        public byte[] toByteArray() {
            byte[] out = new byte[65];
            System.arraycopy(BigIntegers.asUnsignedByteArray(32, r), 0, out, 0, 32);
            System.arraycopy(BigIntegers.asUnsignedByteArray(32, s), 0, out, 32, 32);
            out[64] = v;
            return out;
        }
    }

    /** Signs a 32-byte hash; v is 27 plus the recovery id. */
    public ECDSASignature signHash(byte[] hash) {
        ECKey.Signature sig = sign(hash);
        byte[] pub = getUncompressedPubKey();
        for (int recId = 0; recId < 4; recId++) {
            ECKey k = recoverFromSignature(recId, sig, hash, false);
            if (k != null && Arrays.equals(k.getUncompressedPubKey(), pub)) {
                return new ECDSASignature(sig.r, sig.s, (byte) (27 + recId));
            }
        }
        throw new IllegalStateException("Could not construct a recoverable key");
    }

    /** The 20-byte address of this key. */
    public byte[] getAddress() {
        return ethereumAddressBytes();
    }

    /** The key that made a signature of hash. */
    public static ECKeyEther signatureToKey(byte[] hash, ECDSASignature sig) {
        ECKey key = recoverFromSignature(sig.v - 27, sig, hash, false);
        if (key == null) {
            throw new IllegalArgumentException("Signature does not recover a key");
        }
        return new ECKeyEther((BigInteger) null, key.getUncompressedPubKey(), false);
    }
}
