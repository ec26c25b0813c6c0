package com.melrofen.model.register;

import java.io.Serializable;
import java.util.List;

public class RegisterSeed implements Serializable {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
