package com.melrofen.model.trx;

import java.io.Serializable;

public class TronUnfrozen implements Serializable {
    private String resourceCode;
    private int resourceNameRes;
    private int amount;
    private long frozenBandwidth;
    private Object value;
    private Object value2;
    private long arg0;
    private long arg1;
    private Object arg2;

    public TronUnfrozen(long frozenBandwidth, Object value, Object value2) {
        this.frozenBandwidth = frozenBandwidth;
        this.value = value;
        this.value2 = value2;
    }

    public TronUnfrozen(long arg0, long arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public TronUnfrozen() {
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public int getResourceNameRes() {
        return resourceNameRes;
    }

    public int getAmount() {
        return amount;
    }
}
