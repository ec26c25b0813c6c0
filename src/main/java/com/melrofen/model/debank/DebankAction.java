package com.melrofen.model.debank;

import java.io.Serializable;

public class DebankAction implements Serializable {
    public static class DeBankApi implements Serializable {
    }
}
