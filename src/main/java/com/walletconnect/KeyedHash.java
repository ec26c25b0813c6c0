package com.walletconnect;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC-SHA512, the keyed hash of the ed25519 key derivation (key "Expand" or the chain code). */
public class KeyedHash {

    public static byte[] newKey(byte[] key) {
        return key.clone();
    }

    public static byte[] digest(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key, "HmacSHA512"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
