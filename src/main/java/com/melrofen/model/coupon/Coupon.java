package com.melrofen.model.coupon;

import java.io.Serializable;

/** A coupon the user entered or scanned: its id and code. */
public class Coupon implements Serializable {
    private int id;
    private String code;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
