package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeBankCardInfo implements Serializable {
    public enum Type {
        Sell,
        Buy;
    }

    // which side of a pure trade the card is bound for
    private Type type;

    public Type getType() {
        return type;
    }
}
