package com.melrofen.model.importkey;

import java.io.Serializable;
import java.util.List;

public class BchAddrTxResult implements Serializable {
    private int code;
    private String message;
    private List<BchAddrTx> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BchAddrTx> getData() {
        return data;
    }
}
