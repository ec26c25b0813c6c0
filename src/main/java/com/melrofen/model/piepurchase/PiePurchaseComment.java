package com.melrofen.model.piepurchase;

import java.io.Serializable;

public class PiePurchaseComment implements Serializable {
    private int id;
    private String content;
    private String createdAt;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
