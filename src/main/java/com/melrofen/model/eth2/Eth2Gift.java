package com.melrofen.model.eth2;

import java.io.Serializable;

public class Eth2Gift implements Serializable {
    private String recipient;
    private String message;
    private boolean submitted;
    private boolean completed;
    private boolean claimable;
    private boolean hasGift;

    public String getRecipient() {
        return recipient;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isClaimable() {
        return claimable;
    }

    public boolean hasGift() {
        return hasGift;
    }
}
