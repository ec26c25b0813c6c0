package com.melrofen.model;

import java.io.Serializable;

public class Address implements Serializable {
    private String alias;

    public String getAlias() {
        return alias;
    }
}
