package com.melrofen.model.event;

import java.io.Serializable;

public class RefreshVote implements Serializable {
    private String message;

    public RefreshVote(String message) {
        this.message = message;
    }

    public RefreshVote() {
    }
}
