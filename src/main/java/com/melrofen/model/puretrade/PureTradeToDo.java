package com.melrofen.model.puretrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A pure-trade order request waiting for the user's answer (the list pages by its id). */
public class PureTradeToDo implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("coin_code")
    public String coinCode;

    public int getId() {
        return id;
    }

    public String getCoinCode() {
        return coinCode;
    }
}
