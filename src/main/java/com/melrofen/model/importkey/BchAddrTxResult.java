package com.melrofen.model.importkey;

import java.io.Serializable;
import java.util.List;

public class BchAddrTxResult implements Serializable {
    private String code;
    private String message;
    private List<BchAddrTx> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BchAddrTx> getData() {
        return data;
    }
}
