package com.melrofen.model.ex;

import java.io.Serializable;

public class ExOrder implements Serializable {
    public static class ExRecord implements Serializable {
    }

    public enum Side {
        Buy,
        Sell;
    }

    public static class Type implements Serializable {
    }
}
