package com.melrofen.model.rosetta;

import com.walletconnect.ApiClient2;

import java.io.Serializable;

public class RosettaParse implements Serializable {
    public String toJson() {
        return ApiClient2.gson.toJson(this);
    }
}
