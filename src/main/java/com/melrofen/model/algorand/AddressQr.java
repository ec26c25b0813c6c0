package com.melrofen.model.algorand;

import java.io.Serializable;

public class AddressQr implements Serializable {
    private String displayAddress;

    public AddressQr(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public AddressQr() {
    }
}
