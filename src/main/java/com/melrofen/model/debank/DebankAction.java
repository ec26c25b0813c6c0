package com.melrofen.model.debank;

import java.io.Serializable;

public class DebankAction implements Serializable {
    public static String DeBankApi;
    public static class DeBankApi implements Serializable {
    }
}
