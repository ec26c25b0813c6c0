package com.melrofen.model.piebank;

import java.io.Serializable;

public class WithdrawalNote implements Serializable {
    private String note;

    public String getNote() {
        return note;
    }
}
