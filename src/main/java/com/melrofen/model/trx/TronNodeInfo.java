package com.melrofen.model.trx;

import java.io.Serializable;

public class TronNodeInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
