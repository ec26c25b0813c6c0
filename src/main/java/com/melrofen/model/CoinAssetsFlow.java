package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsFlow implements Serializable {
    public enum AssetsType {
        In,
        Out;
    }
}
