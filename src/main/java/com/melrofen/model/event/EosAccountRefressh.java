package com.melrofen.model.event;

import java.io.Serializable;

public class EosAccountRefressh implements Serializable {
    public String coinCode;
    private Type value;

    public EosAccountRefressh(Type value, String coinCode) {
        this.value = value;
        this.coinCode = coinCode;
    }

    public EosAccountRefressh(Type value) {
        this.value = value;
    }

    public EosAccountRefressh() {
    }

    public enum Type {
        Change,
        EOS,
        Update;
    }
}
