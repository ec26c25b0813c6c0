package com.melrofen.model;

public enum PandaPhones {
    IsDefault;

    private String sessionKey;
    private String phone;

    public String getSessionKey() {
        return sessionKey;
    }

    public String getPhone() {
        return phone;
    }
}
