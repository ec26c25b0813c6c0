package com.melrofen.model.exception;

public class CosmosChainIdException extends Exception {
    public CosmosChainIdException() {
        super();
    }

    public CosmosChainIdException(String message) {
        super(message);
    }
}
