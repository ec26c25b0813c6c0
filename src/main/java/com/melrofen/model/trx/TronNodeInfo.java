package com.melrofen.model.trx;

import java.io.Serializable;

public class TronNodeInfo implements Serializable {
    private String url;
    private String grpc;
    private String wrapperEth;

    public TronNodeInfo(String url, String grpc, String wrapperEth) {
        this.url = url;
        this.grpc = grpc;
        this.wrapperEth = wrapperEth;
    }

    public String getUrl() {
        return url;
    }

    public String getGrpc() {
        return grpc;
    }

    public String getWrapperEth() {
        return wrapperEth;
    }
}
