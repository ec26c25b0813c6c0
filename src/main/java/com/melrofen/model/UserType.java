package com.melrofen.model;

public enum UserType {
    Melrofen;

    private String value;

    public String getValue() {
        return value;
    }

    public static UserType fromValue(int arg0, int arg1) {
        // UNRESOLVED
        return null;
    }
}
