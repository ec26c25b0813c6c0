package com.melrofen.model.markets;

import java.io.Serializable;
import java.util.List;

public class MarketDex implements Serializable {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
