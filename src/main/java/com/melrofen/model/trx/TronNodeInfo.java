package com.melrofen.model.trx;

import java.io.Serializable;

public class TronNodeInfo implements Serializable {
    private String url;
    private String grpc;

    public String getUrl() {
        return url;
    }

    public String getGrpc() {
        return grpc;
    }
}
