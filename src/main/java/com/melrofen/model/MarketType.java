package com.melrofen.model;

public enum MarketType {
    ;
}
