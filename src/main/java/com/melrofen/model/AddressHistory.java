package com.melrofen.model;

import java.io.Serializable;

/**
 * One address of the wallet's address list: its index on the derivation path (path 0 external,
 * 1 change), balance in smallest units, number of transactions, and the address as shown.
 */
public class AddressHistory implements Serializable {
    private int index;
    private int path;
    private long balance;
    private long txCount;
    private String address;
    private AddressType addressType = AddressType.Normal;

    public AddressHistory(int index, int path, long balance, long txCount, String address) {
        this.index = index;
        this.path = path;
        this.balance = balance;
        this.txCount = txCount;
        this.address = address;
    }

    public AddressHistory(int index, String address, AddressType addressType) {
        this.index = index;
        this.address = address;
        this.addressType = addressType;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The address type, whose purpose level locates the address's key.
     */
    public AddressType getPathType() {
        return addressType;
    }

    public String getAddress() {
        return address;
    }
}
