package com.melrofen.model.systemconfigure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpReturnCoinsConfigure implements Serializable {
    private static OpReturnCoinsConfigure instance;

    /**
     * Codes of the coins whose transfers may carry an OP_RETURN note.
     */
    private List<String> coins = new ArrayList<>();

    public static synchronized OpReturnCoinsConfigure getInstance() {
        if (instance == null) {
            instance = new OpReturnCoinsConfigure();
        }
        return instance;
    }

    public List<String> getCoins() {
        return coins;
    }
}
