package com.melrofen.model.importkey;

import java.io.Serializable;

public class BtcComUtxoResult implements Serializable {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
