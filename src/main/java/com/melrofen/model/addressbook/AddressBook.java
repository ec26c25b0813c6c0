package com.melrofen.model.addressbook;

import java.io.Serializable;

public class AddressBook implements Serializable {
    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
