package com.melrofen.gxc.exception;

/** A GXChain account id that does not resolve to an address. */
public class AccountId2AddressException extends Exception {
    public AccountId2AddressException(String message) {
        super(message);
    }

    public AccountId2AddressException(String message, Throwable cause) {
        super(message, cause);
    }
}
