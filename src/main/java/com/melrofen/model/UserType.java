package com.melrofen.model;

public enum UserType {
    Melrofen;

    private String value;

    public String getValue() {
        return value;
    }
}
