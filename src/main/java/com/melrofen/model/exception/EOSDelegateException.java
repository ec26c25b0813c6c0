package com.melrofen.model.exception;

public class EOSDelegateException extends Exception {
    public EOSDelegateException() {
        super();
    }

    public EOSDelegateException(String message) {
        super(message);
    }
}
