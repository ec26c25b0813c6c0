package com.melrofen.model.DCEnum;

public enum DCMessageType {
    // The codes follow the order of the constants.
    Ad(0),
    Order(1);

    private final int value;

    DCMessageType(int value) {
        this.value = value;
    }

    public static DCMessageType type(Integer value) {
        for (DCMessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
