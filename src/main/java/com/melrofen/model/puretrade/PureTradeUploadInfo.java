package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeUploadInfo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
