package com.melrofen.model;

import java.io.Serializable;

/** Whether the user has signed the server's message of one version (message/signature/N). */
public class MessageSignature implements Serializable {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
