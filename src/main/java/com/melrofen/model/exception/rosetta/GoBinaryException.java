package com.melrofen.model.exception.rosetta;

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
