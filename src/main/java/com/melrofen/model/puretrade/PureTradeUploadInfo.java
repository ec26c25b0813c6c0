package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeUploadInfo implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }
}
