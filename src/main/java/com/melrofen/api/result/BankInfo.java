package com.melrofen.api.result;

import java.io.Serializable;

/**
 * The bank a card number belongs to, which the payment account form fills in.
 */
public class BankInfo implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
