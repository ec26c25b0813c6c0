package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;

public class PassphrasePasswordType implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
