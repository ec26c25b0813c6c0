package com.melrofen.model.puretrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PureTradeBankVideoInfo implements Serializable {
    // Key names follow the server's snake_case style; the exact keys are not known.
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("video_tutorial_url")
    public String videoTutorialUrl;

    public String getBankName() {
        return bankName;
    }

    public String getVideoTutorialUrl() {
        return videoTutorialUrl;
    }
}
