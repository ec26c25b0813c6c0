package com.melrofen.gxc.exception;

/** A memo key that is missing or cannot be read. */
public class MemoKeyException extends Exception {
    public MemoKeyException(String message) {
        super(message);
    }

    public MemoKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
