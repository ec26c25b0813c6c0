package com.melrofen.model.addressbook;

import java.io.Serializable;

/**
 * An entry of the user's address book: an address of a coin under a name (the user's notes).
 */
public class AddressBook implements Serializable {
    private long id;
    private String address;
    private String coinCode;
    private String name;

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getName() {
        return name;
    }
}
