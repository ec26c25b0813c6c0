package com.melrofen.model.exception;

public class RpcNodeListException extends Exception {
    public RpcNodeListException() {
        super();
    }

    public RpcNodeListException(String message) {
        super(message);
    }
}
