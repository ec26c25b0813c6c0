package com.melrofen.model.systemconfigure;

import com.melrofen.model.InstantCoins;

import java.io.Serializable;

public class ExInstantCoinsConfigure implements Serializable {
    private static ExInstantCoinsConfigure instance;

    public static synchronized ExInstantCoinsConfigure getInstance() {
        if (instance == null) {
            instance = new ExInstantCoinsConfigure();
        }
        return instance;
    }

    /**
     * The coins of the fiat (instant) trade: the stored instant-trade coin list.
     */
    public InstantCoins getInstantCoins(Runnable onLoading) {
        return InstantCoinsConfigure.getInstance().getInstantCoins(onLoading);
    }
}
