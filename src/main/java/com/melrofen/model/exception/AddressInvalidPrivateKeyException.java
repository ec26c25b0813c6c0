package com.melrofen.model.exception;

public class AddressInvalidPrivateKeyException extends Exception {
    public AddressInvalidPrivateKeyException() {
        super();
    }

    public AddressInvalidPrivateKeyException(String message) {
        super(message);
    }
}
