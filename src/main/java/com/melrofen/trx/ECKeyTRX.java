package com.melrofen.trx;

import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.ethereum.ECKeyEther;

import org.spongycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * A secp256k1 key as Tron signs with it: a recoverable signature r || s || v over a 32-byte hash,
 * v being 27 plus the recovery id.
 */
public class ECKeyTRX extends ECKey {

    public ECKeyTRX(BigInteger priv, ECPoint pub, boolean compressed) {
        super(priv, pub, compressed);
    }

    public ECKeyTRX(BigInteger priv, byte[] pubKey, boolean compressed) {
        super(priv, CURVE.getCurve().decodePoint(pubKey), compressed);
    }

    /** A Tron signature: r, s and the recovery byte v (27 or 28). */
    public static class ECDSASignature extends ECKeyEther.ECDSASignature {
        public ECDSASignature(BigInteger r, BigInteger s, byte v) {
            super(r, s, v);
        }
    }

    /** Signs a 32-byte hash (deterministic nonce, low S) and adds the recovery byte. */
    @Override
    public ECDSASignature sign(byte[] hash) {
        ECKey.Signature sig = super.sign(hash);
        byte[] pub = getUncompressedPubKey();
        for (int recId = 0; recId < 4; recId++) {
            ECKey k = recoverFromSignature(recId, sig, hash, false);
            if (k != null && Arrays.equals(k.getUncompressedPubKey(), pub)) {
                return new ECDSASignature(sig.r, sig.s, (byte) (27 + recId));
            }
        }
        throw new IllegalStateException("Could not construct a recoverable key");
    }
}
