package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class TokenFeeSuspendedConfigure implements Serializable {
    private static TokenFeeSuspendedConfigure instance;

    public static synchronized TokenFeeSuspendedConfigure getInstance() {
        if (instance == null) {
            instance = new TokenFeeSuspendedConfigure();
        }
        return instance;
    }
}
