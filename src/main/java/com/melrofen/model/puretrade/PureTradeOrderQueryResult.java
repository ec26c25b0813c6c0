package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeOrderQueryResult implements Serializable {
    // How many ads can fill the queried amount; 0 means none.
    private int adCount;

    public int getAdCount() {
        return adCount;
    }
}
