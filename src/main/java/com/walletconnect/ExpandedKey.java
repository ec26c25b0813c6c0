package com.walletconnect;

import net.i2p.crypto.eddsa.EdDSAEngine;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.math.GroupElement;
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec;

import java.security.MessageDigest;

/** Public key bytes of an ed25519 key: the 32-byte point, followed by the chain code where the key has one. */
public class ExpandedKey {
    public final byte[] bytes;

    public ExpandedKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /** The 32-byte point alone, without the chain code. */
    public byte[] getPublicKeyBytes() {
        byte[] point = new byte[32];
        System.arraycopy(bytes, 0, point, 0, 32);
        return point;
    }

    public String getHex() {
        return CoinUtils.toHexString(bytes);
    }

    /**
     * The public side of Ed25519Key.deriveNormalChild: the same keyed hash of "N", the point and
     * the index under this key's chain code; its clamped first half times the base point is added
     * to this point, its second half is the child's chain code.
     */
    public ExpandedKey deriveChild(byte[] index) {
        byte[] point = getPublicKeyBytes();
        byte[] chainCode = new byte[32];
        System.arraycopy(bytes, 32, chainCode, 0, 32);
        byte[] data = new byte[index.length + 33];
        System.arraycopy("N".getBytes(), 0, data, 0, 1);
        System.arraycopy(point, 0, data, 1, 32);
        System.arraycopy(index, 0, data, 33, index.length);
        byte[] digest = KeyedHash.digest(KeyedHash.newKey(chainCode), data);
        byte[] scalar = new byte[32];
        System.arraycopy(digest, 0, scalar, 0, 32);
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[29] = (byte) (scalar[29] & 1);
        scalar[30] = 0;
        scalar[31] = 0;
        GroupElement offset = EdDsaNamedCurves.ED25519.getB().scalarMultiply(scalar);
        GroupElement parent = new GroupElement(EdDsaNamedCurves.ED25519.getCurve(), point);
        byte[] childPoint = parent.add(offset.toCached()).toP3().toByteArray();
        byte[] child = new byte[64];
        System.arraycopy(childPoint, 0, child, 0, 32);
        System.arraycopy(digest, 32, child, 32, 32);
        return new ExpandedKey(child);
    }

    /** Checks an ed25519 signature of the message against the point. */
    public boolean verify(byte[] message, byte[] signature) {
        try {
            EdDSAEngine engine = new EdDSAEngine(MessageDigest.getInstance(EdDsaNamedCurves.ED25519.getHashAlgorithm()));
            engine.initVerify(new EdDSAPublicKey(new EdDSAPublicKeySpec(getPublicKeyBytes(), EdDsaNamedCurves.ED25519)));
            engine.update(message);
            return engine.verify(signature);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
