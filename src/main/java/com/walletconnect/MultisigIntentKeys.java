package com.walletconnect;

/**
 * Keys of the results the multisig screens hand back to the multisig list.
 */
public class MultisigIntentKeys {
    /** The id of the multisig account whose row is to be reloaded. */
    public static final String EXTRA_ID = "id";
    /** The coin picked for a new multisig account (a Coin). */
    public static final String EXTRA_COIN = "coin";
}
