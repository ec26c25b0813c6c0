package com.melrofen.model;

import java.io.Serializable;

public class MultisigOrderStatusButton implements Serializable {
    private String status;
    private String title;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public static class Status implements Serializable {
    }
}
