package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.util.Utils;

public class AddressValidator {
    public static boolean isEthAddress(String data) {
        // Null or empty input is rejected before the ETH check.
        if (Utils.isNullOrEmpty(data))
            return false;
        return AddressValidator2.isValidAddress(data, Coin.ETH);
    }

    /** A Tron address in its hex form: the 0x41 prefix and 20 address bytes (42 hex digits). */
    public static boolean isValidAlternative(String address) {
        return address != null && address.matches("41[0-9a-fA-F]{40}");
    }
}
