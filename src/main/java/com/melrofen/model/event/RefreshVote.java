package com.melrofen.model.event;

import java.io.Serializable;

public class RefreshVote implements Serializable {
    private String amount;

    public RefreshVote(String amount) {
        this.amount = amount;
    }

    public RefreshVote() {
    }
}
