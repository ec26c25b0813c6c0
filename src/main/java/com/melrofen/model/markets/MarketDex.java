package com.melrofen.model.markets;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketDex implements Serializable {
    private ArrayList<MarketDexData> list;

    public ArrayList<MarketDexData> getList() {
        return list;
    }
}
