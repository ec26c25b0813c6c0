package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

/**
 * The coins the user has switched to while this account is in use, the latest first. A new or
 * recovered wallet starts with none.
 */
public class CoinEventRecorder {
    public static final List<String> coinCodes = new ArrayList<>();

    public static synchronized void record(String coinCode) {
        coinCodes.remove(coinCode);
        coinCodes.add(0, coinCode);
    }

    public static synchronized void reset() {
        coinCodes.clear();
    }
}
