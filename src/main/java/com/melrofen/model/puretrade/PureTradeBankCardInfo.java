package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeBankCardInfo implements Serializable {
    public enum Type {
        Sell,
        Buy;
    }
}
