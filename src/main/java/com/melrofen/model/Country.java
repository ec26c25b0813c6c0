package com.melrofen.model;

import java.io.Serializable;

public class Country implements Serializable {
    private String code;
    private String name;
    private String areaCode;
    private String isoCode;
    private String phoneCode;
    private String value;
    private String value2;
    private String value3;

    public Country(String value, String value2, String value3) {
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
    }

    public Country() {
    }

    public String getCode() {
        return code;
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
        return phoneCode;
    }
}
