package com.melrofen.model.lottery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A lottery activity: its artwork and the pages of its games and rules. */
public class LotteryActivity implements Serializable {
    private int id;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("dice_url")
    private String diceUrl;
    @SerializedName("lottery_url")
    private String lotteryUrl;
    @SerializedName("rule_url")
    private String ruleUrl;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDiceUrl() {
        return diceUrl;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
