package com.melrofen.model.event;

import java.io.Serializable;

public class EosAccountRefressh implements Serializable {
    public String coinCode;
    private Type type;

    public EosAccountRefressh(Type type, String coinCode) {
        this.type = type;
        this.coinCode = coinCode;
    }

    public EosAccountRefressh(Type type) {
        this.type = type;
    }

    public EosAccountRefressh() {
    }

    public enum Type {
        Change,
        EOS,
        Update;
    }
}
