package com.melrofen.model;

import java.io.Serializable;

public class PieProduct implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public static class Name implements Serializable {
        public String bithdOrder;
        public String bithdFinal;
        public String bithdSell;
    }

    public static class Type implements Serializable {
    }
}
