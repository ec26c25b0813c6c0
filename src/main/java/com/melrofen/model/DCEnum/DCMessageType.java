package com.melrofen.model.DCEnum;

public enum DCMessageType {
    Ad,
    Order;
}
