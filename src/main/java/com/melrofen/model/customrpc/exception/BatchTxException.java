package com.melrofen.model.customrpc.exception;

public class BatchTxException extends Exception {
    public BatchTxException() {
        super();
    }

    public BatchTxException(String message) {
        super(message);
    }

    private String errorMsg;
    public static String ErrorType;

    public String getErrorMsg() {
        return errorMsg;
    }
}
