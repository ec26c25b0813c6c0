package com.melrofen.model.puretrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of receiving account the user can add for fiat trades (a bank, a payment app), as
 * listed in the add dialog: its name, a short description and whether it is marked as popular.
 */
public class PureTradeBankCardType implements Serializable {
    // Key names follow the server's snake_case style; the exact keys are not known.
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("is_hot")
    public boolean hot;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHot() {
        return hot;
    }
}
