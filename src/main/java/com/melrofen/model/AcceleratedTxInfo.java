package com.melrofen.model;

import com.walletconnect.ApiClient2;

import java.io.Serializable;

public class AcceleratedTxInfo implements Serializable {
    private String arg0;
    private String arg1;
    private String arg2;
    private String arg3;
    private String arg4;
    private String arg5;
    private String arg6;
    private boolean arg7;

    public AcceleratedTxInfo(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, boolean arg7) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }

    public AcceleratedTxInfo() {
    }

    public String serialize() {
        return ApiClient2.gson.toJson(this);
    }
}
