package com.walletconnect;

/**
 * The root key of the Bytom key tree (chain-key derivation over ed25519): the keyed hash of the
 * seed under "Root", its scalar half clamped like every private scalar of the tree.
 */
public class HdKeyFactory {

    public static Ed25519Key fromSeed(byte[] seed) {
        byte[] root = KeyedHash.digest(KeyedHash.newKey("Root".getBytes()), seed);
        root[0] = (byte) (root[0] & 248);
        root[31] = (byte) (root[31] & 31);
        root[31] = (byte) (root[31] | 64);
        return new Ed25519Key(root);
    }
}
