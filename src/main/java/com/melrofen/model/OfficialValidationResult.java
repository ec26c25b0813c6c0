package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The answer to whether a contact (account, address, site) given to customer service is the app's own. */
public class OfficialValidationResult implements Serializable {
    @SerializedName("is_official")
    public boolean official;

    public boolean isOfficial() {
        return official;
    }
}
