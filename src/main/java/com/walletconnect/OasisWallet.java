package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.hd.HDSeed;

import org.spongycastle.crypto.digests.SHA512tDigest;
import org.spongycastle.util.encoders.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Ed25519 keys of the Oasis (ROSE) coin seed, as SolanaWallet's. The private key is written as
 * Oasis writes it (base64 of secret and public key), and the address is the staking address:
 * bech32 "oasis" of version 0 and the first 20 bytes of SHA-512/256 over the address context,
 * the version and the public key.
 */
public class OasisWallet extends Ed25519HdWallet {
    public static final String ADDRESS_CONTEXT = "oasis-core/address: staking";

    public static OasisWallet instance;

    public OasisWallet(byte[] seed) {
        super(seed);
    }

    /** The wallet of the current seed, made on first use. */
    public static OasisWallet getInstance() {
        if (instance == null) {
            byte[] seed = HDSeed.getInstance().getAccount(Coin.OASIS).getKey().getPrivKeyBytes();
            if (seed == null || seed.length == 0) {
                throw new RuntimeException("seed doest not exist!");
            }
            instance = new OasisWallet(seed);
        }
        return instance;
    }

    /** The first external account's secret and public key (64 bytes), base64. */
    public String getPrivateKey() {
        Ed25519PrivateKey key = getExternalKey();
        byte[] pair = new byte[64];
        System.arraycopy(key.getKeyBytes(), 0, pair, 0, 32);
        System.arraycopy(key.toPublicKey().getPublicKeyBytes(), 0, pair, 32, 32);
        return new String(Base64.encode(pair), StandardCharsets.UTF_8);
    }

    /** The first external account's public key, base64. */
    public String getPublicKey() {
        return new String(Base64.encode(getExternalKey().toPublicKey().getPublicKeyBytes()), StandardCharsets.UTF_8);
    }

    public String getAddress(HDSeed.Path path, int index) {
        return toAddress(deriveKey(path, index).toPublicKey().getPublicKeyBytes());
    }

    /** The staking address of an Ed25519 public key: bech32 of the first 20 bytes of its context hash, after a zero version byte. */
    public static String toAddress(byte[] publicKey) {
        byte[] context = ADDRESS_CONTEXT.getBytes(StandardCharsets.US_ASCII);
        SHA512tDigest digest = new SHA512tDigest(256);
        digest.update(context, 0, context.length);
        digest.update((byte) 0);
        digest.update(publicKey, 0, publicKey.length);
        byte[] hash = new byte[32];
        digest.doFinal(hash, 0);
        byte[] address = new byte[21];
        System.arraycopy(hash, 0, address, 1, 20);
        return Bech32Util.getInstance().encode(Coin.OASIS.getHrp(), Bech32Util.convertBits(address, 8, 5, true), false);
    }
}
