package com.melrofen.model.DCEnum;

public enum DCType {
    Credit,
    Debit;

    public String value() {
        return name();
    }
}
