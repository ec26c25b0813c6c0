package com.melrofen.model;

import java.io.Serializable;

public class Notice implements Serializable {
    private String text;

    public Notice(String text) {
        this.text = text;
    }

    public Notice() {
    }
}
