package com.melrofen.model;

import java.io.Serializable;

public class Butxo implements Serializable {
    private String address;

    public String getAddress() {
        return address;
    }
}
