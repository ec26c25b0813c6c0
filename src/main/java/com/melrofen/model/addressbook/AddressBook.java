package com.melrofen.model.addressbook;

import java.io.Serializable;

public class AddressBook implements Serializable {
    private String address;
    private Integer name;

    public String getAddress() {
        return address;
    }

    public Integer getName() {
        return name;
    }
}
