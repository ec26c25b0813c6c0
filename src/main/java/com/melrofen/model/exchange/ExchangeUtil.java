package com.melrofen.model.exchange;

import java.io.Serializable;

public class ExchangeUtil implements Serializable {
    public static class Market implements Serializable {
        public String lo2;
    }

    public static class Type implements Serializable {
    }
}
