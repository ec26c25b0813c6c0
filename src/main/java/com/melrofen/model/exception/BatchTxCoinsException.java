package com.melrofen.model.exception;

public class BatchTxCoinsException extends Exception {
    public BatchTxCoinsException() {
        super();
    }

    public BatchTxCoinsException(String message) {
        super(message);
    }
}
