package com.melrofen.activity.mov;

import com.walletconnect.CoinHelper;

/** The coin the cross-chain screen opens with. */
public class DefaultCoinProvider {
    /** The first coin that maps to the Vapor side chain (the screen names no other default). */
    public static String getDefaultCode() {
        return CoinHelper.getVaporMappedCodes().get(0);
    }
}
