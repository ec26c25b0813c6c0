package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeOrderQueryResult implements Serializable {
    // How many ads can fill the queried amount; 0 means none (the name is a guess from its one reader).
    private int adCount;

    public int getAdCount() {
        return adCount;
    }
}
