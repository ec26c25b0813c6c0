package com.melrofen.model;

import java.io.Serializable;

public class ActionData implements Serializable {
    public String from;
    public String quantity;
    public String payer;
    public String account;
    public String creator;
    public String name;
    public String stakeNetQuantity;
    public String stakeCpuQuantity;
    public String unstakeNetQuantity;
    public String unstakeCpuQuantity;
    private String quant;
    private String bytes;

    /** The number part of a transfer's quantity ("1.5000 EOS" gives "1.5000"). */
    public String getAmount() {
        return quantity == null ? null : quantity.split(" ")[0];
    }

    public String getQuant() {
        return quant;
    }

    public String getBytes() {
        return bytes;
    }
}
