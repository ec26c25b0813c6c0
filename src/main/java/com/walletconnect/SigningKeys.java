package com.walletconnect;

/** The signing keys that need no key material of their own. */
public final class SigningKeys {
    /** Signs with the wallet's own Bytom key. */
    public static final SigningKey DEFAULT = new SigningKey(null);

    private SigningKeys() {
    }
}
