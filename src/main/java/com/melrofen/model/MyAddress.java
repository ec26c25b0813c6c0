package com.melrofen.model;

import java.io.Serializable;

public class MyAddress implements Serializable {
    private String type;
    private String address;
    private AddressType addressType;
    private String index;

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public String getIndex() {
        return index;
    }
}
