package com.walletconnect;

/**
 * Formatting of addresses and amounts for display.
 */
public class AddressFormatter {
    /**
     * Decimals of a token whose contract names none: the ERC-20 customary 18.
     */
    public static final int TOKEN_DECIMALS = 18;

    public static int getTokenDecimals() {
        return TOKEN_DECIMALS;
    }
}
