package com.melrofen.model.DCEnum;

public enum DCMessageType {
    Ad,
    Order;


    public static DCMessageType type(Integer arg0) {
        // UNRESOLVED
        return null;
    }
}
