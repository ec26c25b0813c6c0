/*
 * Builds the request body for a cross-chain call. It holds an address plus the fixed refCode
 * "000000" and ver "1", and toJson serializes it with ApiClient2's shared Gson instance.
 */
package com.melrofen.model.mov;

import com.walletconnect.ApiClient2;

import java.io.Serializable;

public class MovCrossChainInputData implements Serializable {

    private String address;
    private String refCode;
    private String ver;

    public String getAddress() {
        return address;
    }

    public MovCrossChainInputData(String address) {
        this.address = address;
        this.refCode = "000000";
        this.ver = "1";
    }

    public String toJson() {
        return ApiClient2.gson.toJson(this);
    }
}
