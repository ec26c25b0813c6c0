package com.melrofen.model.importkey;

import java.io.Serializable;

public class BtcComUtxoResult implements Serializable {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
