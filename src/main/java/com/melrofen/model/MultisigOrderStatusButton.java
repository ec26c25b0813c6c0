package com.melrofen.model;

import java.io.Serializable;

public class MultisigOrderStatusButton implements Serializable {
    private Status status;
    private String title;
    private int arg0;
    private Status arg1;

    public MultisigOrderStatusButton(int arg0, Status arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public MultisigOrderStatusButton() {
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public enum Status {
        Paid,
        Canceled,
        ExtensionTime,
        MoneyReceived,
        InterfereAccepted,
        InterfereCompleted,
        InterfereRerurned,
        Ongoing;
    }
}
