package com.melrofen.model;

import java.io.Serializable;

public class PieProduct implements Serializable {
    private String name;
    public static String Name;

    public String getName() {
        return name;
    }

    public static class Name implements Serializable {
    }

    public static class Type implements Serializable {
    }
}
