package com.melrofen.model.dapp.tron;

import java.io.Serializable;
import java.util.ArrayList;

public class TronDAppRequest implements Serializable {
    private String hashHex;
    private ArrayList<String> signatures;

    public String getHashHex() {
        return hashHex;
    }

    public void setSignatures(ArrayList<String> signatures) {
        this.signatures = signatures;
    }
}
