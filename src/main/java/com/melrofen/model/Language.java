package com.melrofen.model;

import java.util.List;

public enum Language {
    En;


    public static List<Object> fromMnemonicWordList(int arg0) {
        // UNRESOLVED
        return null;
    }
}
