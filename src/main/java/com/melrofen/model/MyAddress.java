package com.melrofen.model;

import java.io.Serializable;

public class MyAddress implements Serializable {
    private String type;
    private String address;
    private AddressType addressType;
    private int index;

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public int getIndex() {
        return index;
    }
}
