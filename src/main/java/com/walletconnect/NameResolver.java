package com.walletconnect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.gxc.exception.EncrytedMemoException;
import com.melrofen.gxc.exception.MemoKeyException;
import com.melrofen.util.Utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * GXChain keys and memos: the text form of a public key, a memo encrypted for the receiving
 * account (the Graphene memo_data: from and to memo keys, nonce, encrypted message in hex), and
 * the decryption of a memo of a transaction.
 */
public class NameResolver {
    /** The prefix of GXChain public keys. */
    public static final String KEY_PREFIX = "GXC";

    private static NameResolver instance;

    public static synchronized NameResolver getInstance() {
        if (instance == null) {
            instance = new NameResolver();
        }
        return instance;
    }

    /** The public key as GXChain writes it: the prefix, then Base58 of the key and the first 4 bytes of its RIPEMD-160. */
    public static String toAddress(byte[] publicKey) {
        byte[] checksum = CoinUtils.ripemd160(publicKey);
        byte[] data = Arrays.copyOf(publicKey, publicKey.length + 4);
        System.arraycopy(checksum, 0, data, publicKey.length, 4);
        return KEY_PREFIX + Base58.encode(data);
    }

    /**
     * Encrypts memo from the wallet's GXChain key to the memo key of account toAccount. Throws
     * MemoKeyException when either key can't be had, EncrytedMemoException when encrypting fails.
     */
    public MemoData encryptMemo(String memo, String toAccount) throws MemoKeyException, EncrytedMemoException {
        ECKey senderKey;
        ECKey receiverKey;
        try {
            // The wallet's first GXChain key is its account's memo key (as WalletKeyManager's address)
            senderKey = HDSeed.getInstance().getAccount(Coin.GXCHAIN).getKey(HDSeed.Path.External, 0);
            receiverKey = ECKey.fromPublicOnly(WalletKeyManager.decodeWif(getMemoKey(toAccount)));
        } catch (RuntimeException e) {
            throw new MemoKeyException("No memo key for " + toAccount, e);
        }
        if (senderKey == null || !senderKey.hasPrivKey()) {
            throw new MemoKeyException("No private key to encrypt the memo with");
        }
        try {
            // Graphene: the nonce is a timestamp in microseconds with a random top byte (kept
            // positive here so its decimal form matches the unsigned one).
            long nonce = (System.currentTimeMillis() * 1000L & 0x00ffffffffffffffL)
                    | ((long) (new SecureRandom().nextInt(0x80)) << 56);
            MemoData data = new MemoData();
            data.from = toAddress(senderKey.getPubKey());
            data.to = toAddress(receiverKey.getPubKey());
            data.nonce = String.valueOf(nonce);
            data.message = CoinUtils.toHexString(encrypt(senderKey, receiverKey, nonce, memo));
            return data;
        } catch (Exception e) {
            throw new EncrytedMemoException("Memo can't be encrypted", e);
        }
    }

    /** The memo key of the account, as the chain plugin reports it. */
    private static String getMemoKey(String account) throws MemoKeyException {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        JsonObject result = ApiClient2.getService(PluginApi.class).getMemoKey(Coin.GXCHAIN.getCode(), body);
        JsonElement key = result == null ? null : result.get("memo_key");
        if (key == null || key.isJsonNull() || Utils.isEmpty(key.getAsString())) {
            throw new MemoKeyException("No memo key for " + account);
        }
        return key.getAsString();
    }

    /**
     * The memo sent between the wallet and the other party (a public key in text form), decrypted
     * from nonce (decimal) and message (hex); null when it can't be decrypted or its checksum fails.
     */
    public String decryptMemo(String otherPartyKey, String nonce, String message) {
        try {
            ECKey ownKey = HDSeed.getInstance().getAccount(Coin.GXCHAIN).getKey(HDSeed.Path.External, 0);
            ECKey otherKey = ECKey.fromPublicOnly(WalletKeyManager.decodeWif(otherPartyKey));
            byte[] plain = memoCipher(Cipher.DECRYPT_MODE, ownKey, otherKey, nonce).doFinal(CoinUtils.hexToBytes(message));
            byte[] text = Arrays.copyOfRange(plain, 4, plain.length);
            if (!Arrays.equals(Arrays.copyOf(plain, 4), Arrays.copyOf(CoinUtils.sha256(text), 4))) {
                return null;
            }
            return new String(text, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The plain text is the first 4 bytes of SHA-256(memo), then the memo. */
    static byte[] encrypt(ECKey senderKey, ECKey receiverKey, long nonce, String memo) throws Exception {
        byte[] text = memo.getBytes(StandardCharsets.UTF_8);
        byte[] plain = new byte[4 + text.length];
        System.arraycopy(CoinUtils.sha256(text), 0, plain, 0, 4);
        System.arraycopy(text, 0, plain, 4, text.length);
        return memoCipher(Cipher.ENCRYPT_MODE, senderKey, receiverKey, String.valueOf(nonce)).doFinal(plain);
    }

    /**
     * The Graphene memo cipher: the shared secret is SHA-512 of the x coordinate of the ECDH point
     * of one party's private key and the other's public key; SHA-512 of (nonce in decimal + hex of
     * that secret) gives the AES-256-CBC key (first 32 bytes) and iv (next 16).
     */
    private static Cipher memoCipher(int mode, ECKey privateKey, ECKey publicKey, String nonce) throws Exception {
        byte[] sharedX = publicKey.getPubKeyPoint().multiply(privateKey.getPrivKey()).normalize()
                .getAffineXCoord().getEncoded();
        byte[] secret = CoinUtils.sha512(sharedX);
        byte[] keyAndIv = CoinUtils.sha512((nonce + CoinUtils.toHexString(secret)).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(keyAndIv, 0, 32), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(keyAndIv, 32, 48)));
        return cipher;
    }

    /** An encrypted memo as the chain takes it. */
    public static class MemoData {
        public String from;
        public String to;
        /** Sent as a decimal string, which Graphene reads as its uint64 */
        public String nonce;
        public String message;
    }
}
