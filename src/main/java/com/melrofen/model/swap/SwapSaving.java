package com.melrofen.model.swap;

import java.io.Serializable;

/**
 * What the membership's swap fee discount has saved the user so far, as fiat text.
 */
public class SwapSaving implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
