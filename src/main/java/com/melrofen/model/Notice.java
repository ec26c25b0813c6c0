package com.melrofen.model;

import java.io.Serializable;

public class Notice implements Serializable {
    private String value;

    public Notice(String value) {
        this.value = value;
    }

    public Notice() {
    }
}
