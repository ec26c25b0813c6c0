package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeBankCardInfo implements Serializable {
    public static class Type implements Serializable {
    }
}
