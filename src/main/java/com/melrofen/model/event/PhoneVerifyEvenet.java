package com.melrofen.model.event;

import java.io.Serializable;

public class PhoneVerifyEvenet implements Serializable {
    private String message;

    public PhoneVerifyEvenet(String message) {
        this.message = message;
    }

    public PhoneVerifyEvenet() {
    }
}
