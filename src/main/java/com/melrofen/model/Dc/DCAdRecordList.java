package com.melrofen.model.Dc;

import java.io.Serializable;

/** One order taken on a lending (DC) ad (the record screen's fields: who, how much, when). */
public class DCAdRecordList implements Serializable {
    private String userName;
    private String amount;
    private String createdAt;

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
