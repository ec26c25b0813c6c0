package com.melrofen.model;

import java.io.Serializable;

public class AddressHistory implements Serializable {
    public int address;
    private String pathType;
    private String index;
    private int value;
    private int value2;
    private long value3;
    private long value4;
    private String displayAddress;
    private AddressType addressType;

    public AddressHistory(int value, int value2, long value3, long value4, String address) {
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.address = address;
    }

    public AddressHistory(int address, String displayAddress, AddressType addressType) {
        this.address = address;
        this.displayAddress = displayAddress;
        this.addressType = addressType;
    }

    public AddressHistory() {
    }

    public String getAddress() {
        return address;
    }

    public String getPathType() {
        return pathType;
    }

    public String getIndex() {
        return index;
    }
}
