package com.melrofen.model.Dc;

import java.io.Serializable;

/** The user's lending (DC) summary on the DC home screen: amount in use, income, past total. */
public class DCOverview implements Serializable {
    private String usedAmount;
    private String income;
    private String historyAmount;
    private String date;

    public String getUsedAmount() {
        return usedAmount;
    }

    public String getIncome() {
        return income;
    }

    public String getHistoryAmount() {
        return historyAmount;
    }

    public String getDate() {
        return date;
    }
}
