package com.melrofen.model;

import java.io.Serializable;

public class PieProduct implements Serializable {
    private Name name;

    public Name getName() {
        return name;
    }

    public enum Name {
        bithdOrder,
        bithdFinal,
        bithdSell;
    }

    public static class Type implements Serializable {
    }
}
