package com.walletconnect;

/**
 * One key of an EOS permission: a public key and its weight (1: each member's signature counts
 * once towards the threshold).
 */
public class EosPermissionKey {
    public final Key key;
    public final int weight;

    public EosPermissionKey(String publicKey) {
        this(publicKey, 1);
    }

    public EosPermissionKey(String publicKey, int weight) {
        this.key = new Key(publicKey);
        this.weight = weight;
    }

    public Key getKey() {
        return key;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * The public key in its text form ("EOS..." or "PUB_K1_...").
     */
    public static class Key {
        public final String value;

        public Key(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
