package com.melrofen.model.importkey;

import java.io.Serializable;

public class BchUtxoResult implements Serializable {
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
