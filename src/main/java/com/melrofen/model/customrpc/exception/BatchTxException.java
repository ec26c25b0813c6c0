package com.melrofen.model.customrpc.exception;

public class BatchTxException extends Exception {
    public BatchTxException() {
        super();
    }

    public BatchTxException(String message) {
        super(message);
    }

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public enum ErrorType {
        GetNonceError,
        InvalidAddresses,
        InvalidAmounts,
        EncodeDataError,
        InvalidHost,
        GetBalanceError,
        EstimateFeeError,
        AllowanceError,
        BroadcastError;
    }
}
