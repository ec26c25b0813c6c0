package com.melrofen.model.exchange;

import java.io.Serializable;

public class ExchangeUtil implements Serializable {
    public static String getPairSymbol(Market arg0, String arg1, Type arg2) {
        // UNRESOLVED
        return null;
    }

    public static int getUnitDecimal(Market arg0, String arg1, Type arg2) {
        // UNRESOLVED
        return 0;
    }

    public static class Market implements Serializable {
        public String lo2;
    }

    public static class Type implements Serializable {
    }
}
