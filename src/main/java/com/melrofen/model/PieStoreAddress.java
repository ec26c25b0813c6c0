package com.melrofen.model;

import java.io.Serializable;

/**
 * A shipping address of the user's store orders: recipient name, address line and a subtitle.
 */
public class PieStoreAddress implements Serializable {
    private int id;
    private String name;
    private String address;
    private String subtitle;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
