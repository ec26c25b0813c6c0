package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsFlow implements Serializable {
    public static String AssetsType;
    public static class AssetsType implements Serializable {
        public int nameRes() {
            // UNRESOLVED
            return 0;
        }
    }
}
