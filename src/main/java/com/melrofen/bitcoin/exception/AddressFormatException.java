package com.melrofen.bitcoin.exception;

/** An address or key string that does not decode. */
public class AddressFormatException extends IllegalArgumentException {
    public AddressFormatException() {
    }

    public AddressFormatException(String message) {
        super(message);
    }
}
