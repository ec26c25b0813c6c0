package com.melrofen.model.register;

import java.io.Serializable;

public class RegisterSeed implements Serializable {
    private String words;

    public String getWords() {
        return words;
    }
}
