package com.melrofen.model.event;

import java.io.Serializable;

public class PreferenceAccessEvent implements Serializable {
    private String message;

    public PreferenceAccessEvent(String message) {
        this.message = message;
    }

    public PreferenceAccessEvent() {
    }
}
