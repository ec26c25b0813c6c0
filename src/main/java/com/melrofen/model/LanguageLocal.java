package com.melrofen.model;

import java.io.Serializable;

public class LanguageLocal implements Serializable {
    private String text;

    public String getText() {
        return text;
    }
}
