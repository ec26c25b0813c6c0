package com.melrofen.model.exception.rosetta;

import com.walletconnect.SendTxActivity2;

public class GoBinaryException extends Exception {
    public GoBinaryException() {
        super();
    }

    public GoBinaryException(String message) {
        super(message);
    }

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
