package com.melrofen.model.pieopenkey;

import java.io.Serializable;

public class PieOpenKey implements Serializable {
    public static class Key implements Serializable {
    }
}
