package com.melrofen.model.financialplan;

import java.io.Serializable;

public class FinancialPlan implements Serializable {
    public static String Type;
    public String j() {
        // UNRESOLVED
        return null;
    }

    public String q() {
        // UNRESOLVED
        return null;
    }

    public String A() {
        // UNRESOLVED
        return null;
    }

    public String i() {
        // UNRESOLVED
        return null;
    }

    public String F() {
        // UNRESOLVED
        return null;
    }

    public String r() {
        // UNRESOLVED
        return null;
    }

    public String f() {
        // UNRESOLVED
        return null;
    }

    public String z() {
        // UNRESOLVED
        return null;
    }

    public static class Type implements Serializable {
    }
}
