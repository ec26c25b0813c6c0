package com.melrofen.model;

import java.io.Serializable;

public class MultisigOrderStatusButton implements Serializable {
    private Status status;
    private String title;

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public static class Status implements Serializable {
    }
}
