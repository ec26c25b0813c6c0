package com.melrofen.model.importkey;

import com.melrofen.model.ExtractOtherAssets.ExtractBccUtxo;

import java.util.List;

import java.io.Serializable;

public class BchUtxoResult implements Serializable {
    private int code;
    private String message;
    private List<ExtractBccUtxo> data;

    public BchUtxoResult(int code, String message, List<ExtractBccUtxo> data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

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
