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
}
