package com.melrofen.bitcoin.exception;

/** A script that cannot be parsed or run. */
public class ScriptException extends RuntimeException {
    public ScriptException(String message) {
        super(message);
    }
}
