package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class PureTradeShowConfigure implements Serializable {
    public static String getInstance() {
        // UNRESOLVED
        return null;
    }
}
