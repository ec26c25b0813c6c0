package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class PureTradeShowConfigure implements Serializable {
    private static PureTradeShowConfigure instance;

    /**
     * Whether the pure-trade entries are shown; off until the setting says otherwise.
     */
    private boolean show;

    public static synchronized PureTradeShowConfigure getInstance() {
        if (instance == null) {
            instance = new PureTradeShowConfigure();
        }
        return instance;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Back to hidden, as for a wallet that has not loaded the setting.
     */
    public void reset() {
        show = false;
    }
}
