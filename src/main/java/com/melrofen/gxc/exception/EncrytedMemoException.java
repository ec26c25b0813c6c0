package com.melrofen.gxc.exception;

/** A memo that cannot be encrypted for (or decrypted from) the other party. */
public class EncrytedMemoException extends Exception {
    public EncrytedMemoException(String message) {
        super(message);
    }

    public EncrytedMemoException(String message, Throwable cause) {
        super(message, cause);
    }
}
