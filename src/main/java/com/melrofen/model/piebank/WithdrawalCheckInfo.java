package com.melrofen.model.piebank;

import java.io.Serializable;

public class WithdrawalCheckInfo implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
