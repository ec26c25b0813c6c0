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
    private String amount;
    private String quant;
    private String bytes;

    public String getAmount() {
        return amount;
    }

    public String getQuant() {
        return quant;
    }

    public String getBytes() {
        return bytes;
    }
}
