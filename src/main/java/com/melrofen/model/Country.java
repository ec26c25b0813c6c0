package com.melrofen.model;

import java.io.Serializable;

public class Country implements Serializable {
    private String name;
    private String areaCode;
    private String isoCode;

    public Country(String areaCode, String name, String isoCode) {
        this.areaCode = areaCode;
        this.name = name;
        this.isoCode = isoCode;
    }

    public Country() {
    }

    public String getCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getPhoneCode() {
        return areaCode;
    }
}
