/*
 * Holds a 64-byte extended Ed25519 key: the first 32 bytes are the private scalar and the last 32
 * are used as the chain code. It derives child keys and signs messages. Hardened children hash the
 * scalar and normal children hash the public point, both keyed by the chain code, and the normal
 * path then adds the parent scalar to the result. sign first expands the key into a seed key and
 * then produces a 64-byte signature made of the nonce point followed by the response scalar.
 */
package com.walletconnect;

import net.i2p.crypto.eddsa.spec.EdDSAParameterSpec;

public class Ed25519Key {
    public byte[] keyBytes;
    public static int signatureLength = 64;

    public Ed25519Key(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    private void clampPrivateScalar(byte[] scalar) {
        // Clears the low three bits so the scalar is a multiple of 8. The last byte keeps only its
        // low five bits and then gets bit 6 set, so 0xFF becomes 0x5F.
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[31] = (byte) (scalar[31] & 31);
        scalar[31] = (byte) (scalar[31] | 64);
    }

    public ExpandedKey toPublicKey() {
        byte[] scalar = new byte[32];
        System.arraycopy(getKeyBytes(), 0, scalar, 0, 32);
        // The public point is the curve base point multiplied by the first 32 bytes, encoded in 32
        // bytes.
        byte[] point = EdDsaNamedCurves.ED25519.getB().scalarMultiply(scalar).toByteArray();
        byte[] extended = new byte[64];
        System.arraycopy(point, 0, extended, 0, 32);
        // The public key carries the same chain code, so deriveNormalChild can read it from the
        // public key alone.
        System.arraycopy(getKeyBytes(), 32, extended, 32, 32);
        return new ExpandedKey(extended);
    }

    public Ed25519PrivateKey toCurveKey() {
        return new Ed25519PrivateKey(getKeyBytes());
    }

    public Ed25519Key deriveChild(byte[] index, boolean hardened) {
        if (hardened) {
            return deriveHardenedChild(index);
        }
        return deriveNormalChild(index);
    }

    public Ed25519SeedKey expandKey() {
        byte[] hashKey = KeyedHash.newKey("Expand".getBytes());
        byte[] keyBytes2 = getKeyBytes();
        byte[] expanded = KeyedHash.digest(hashKey, keyBytes2);
        // The keyed digest supplies the upper half of the expanded key, and its first 32 bytes are
        // overwritten with this key's scalar. The digest must be at least 32 bytes long for this
        // copy to succeed.
        System.arraycopy(getKeyBytes(), 0, expanded, 0, 32);
        return new Ed25519SeedKey(expanded);
    }

    public Ed25519Key deriveHardenedChild(byte[] index) {
        byte[] chainCode = new byte[32];
        System.arraycopy(getKeyBytes(), 32, chainCode, 0, 32);
        byte[] data = new byte[(index.length + 33)];
        // Hash input is one tag byte, then 32 scalar bytes, then the index bytes, so a 4-byte
        // index gives 37 bytes.
        System.arraycopy("H".getBytes(), 0, data, 0, 1);
        System.arraycopy(getKeyBytes(), 0, data, 1, 32);
        System.arraycopy(index, 0, data, 33, index.length);
        byte[] childKey = KeyedHash.digest(KeyedHash.newKey(chainCode), data);
        clampPrivateScalar(childKey);
        return new Ed25519Key(childKey);
    }

    public Ed25519Key deriveNormalChild(byte[] index) {
        // Builds the hash input from the public point and the chain code taken from the public
        // key. The private scalar enters only in the addition below.
        byte[] publicKeyBytes = toPublicKey().getBytes();
        byte[] chainCode = new byte[32];
        System.arraycopy(publicKeyBytes, 32, chainCode, 0, 32);
        int i = 0;
        byte[] data = new byte[(index.length + 33)];
        System.arraycopy("N".getBytes(), 0, data, 0, 1);
        System.arraycopy(publicKeyBytes, 0, data, 1, 32);
        System.arraycopy(index, 0, data, 33, index.length);
        byte[] childKey = KeyedHash.digest(KeyedHash.newKey(chainCode), data);
        clampChildScalar(childKey);
        // Adds the parent key to the derived scalar, little-endian with carry
        int sum = 0;
        while (i < 32) {
            // sum >> 8 is the carry from the previous byte. For example, 0xFF + 0x02 = 0x101 stores
            // 0x01 and carries 1.
            int carry = sum >> 8;
            sum = carry + (getKeyBytes()[i] & 255) + (childKey[i] & 255);
            childKey[i] = (byte) (sum & 255);
            i++;
        }
        if (sum >> 8 == 0) {
            return new Ed25519Key(childKey);
        }
        throw new IllegalArgumentException("sum does not fit in 256-bit int");
    }

    public final void clampChildScalar(byte[] scalar) {
        // Keeps bytes 0 to 28 and the low bit of byte 29, limiting the derived value to 233 bits
        // before the parent scalar is added to it.
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[29] = (byte) (scalar[29] & 1);
        scalar[30] = 0;
        scalar[31] = 0;
    }

    public byte[] sign(byte[] message) {
        Ed25519SeedKey expandKey = expandKey();
        byte[] key = expandKey.getKey();
        // The expanded key must have exactly KEY_SIZE bytes; any other length fails with the
        // exception below.
        if (key.length == Ed25519SeedKey.KEY_SIZE) {
            byte[] nonceInput = new byte[(message.length + 32)];
            // The nonce comes from hashing the upper half of the expanded key followed by the
            // message with SHA-512, then reducing the hash modulo the group order.
            System.arraycopy(key, 32, nonceInput, 0, 32);
            System.arraycopy(message, 0, nonceInput, 32, message.length);
            byte[] nonceHash = Sha512.hash(nonceInput);
            EdDSAParameterSpec edDSAParameterSpec = EdDsaNamedCurves.ED25519;
            byte[] nonce = edDSAParameterSpec.getScalarOps().reduce(nonceHash);
            byte[] noncePoint = edDSAParameterSpec.getB().scalarMultiply(nonce).toByteArray();
            byte[] publicKey = expandKey.getPublicKey();
            byte[] challengeInput = new byte[(noncePoint.length + publicKey.length + message.length)];
            System.arraycopy(noncePoint, 0, challengeInput, 0, noncePoint.length);
            System.arraycopy(publicKey, 0, challengeInput, noncePoint.length, publicKey.length);
            System.arraycopy(message, 0, challengeInput, noncePoint.length + publicKey.length, message.length);
            // The challenge is SHA-512 of nonce point, public key and message, reduced to a
            // scalar.
            byte[] challenge = edDSAParameterSpec.getScalarOps().reduce(Sha512.hash(challengeInput));
            byte[] scalar = new byte[32];
            System.arraycopy(key, 0, scalar, 0, 32);
            // multiplyAndAdd computes challenge * scalar + nonce modulo the group order, giving
            // the response half of the signature.
            byte[] signatureScalar = edDSAParameterSpec.getScalarOps().multiplyAndAdd(challenge, scalar, nonce);
            byte[] signature = new byte[signatureLength];
            // The signature layout is 32 bytes of nonce point, then 32 bytes of response scalar.
            System.arraycopy(noncePoint, 0, signature, 0, 32);
            System.arraycopy(signatureScalar, 0, signature, 32, 32);
            return signature;
        }
        throw new IllegalArgumentException("ed25519: bad private key length:" + String.valueOf(key.length));
    }

    public byte[] getKeyBytes() {
        return this.keyBytes;
    }
}
