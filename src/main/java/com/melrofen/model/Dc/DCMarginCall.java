package com.melrofen.model.Dc;

import java.io.Serializable;

/**
 * A margin call on a DC loan: the coin, the amount the balance line shows,
 * and the margin suggested for the input.
 */
public class DCMarginCall implements Serializable {
    private String coinName;
    private String amount;
    private String marginAmount;

    public String getCoinName() {
        return coinName;
    }

    public String getAmount() {
        return amount;
    }

    public String getMarginAmount() {
        return marginAmount;
    }
}
