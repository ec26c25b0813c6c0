package com.melrofen.model.importkey;

import com.melrofen.model.ExtractOtherAssets.ExtractBccUtxo;

import java.util.List;

import java.io.Serializable;

public class BtcComUtxoResult implements Serializable {
    private int code;
    private String message;
    private List<ExtractBccUtxo> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ExtractBccUtxo> getData() {
        return data;
    }
}
