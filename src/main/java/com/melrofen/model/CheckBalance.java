package com.melrofen.model;

import java.io.Serializable;

public class CheckBalance implements Serializable {
    private boolean correct;
    private String balance;

    public boolean isCorrect() {
        return correct;
    }

    public String getBalance() {
        return balance;
    }
}
