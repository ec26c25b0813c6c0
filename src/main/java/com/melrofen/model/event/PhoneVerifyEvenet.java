package com.melrofen.model.event;

import java.io.Serializable;

public class PhoneVerifyEvenet implements Serializable {
    private String refresh;

    public PhoneVerifyEvenet(String refresh) {
        this.refresh = refresh;
    }

    public PhoneVerifyEvenet() {
    }
}
