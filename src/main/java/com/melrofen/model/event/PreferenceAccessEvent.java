package com.melrofen.model.event;

import java.io.Serializable;

public class PreferenceAccessEvent implements Serializable {
    private String refresh;

    public PreferenceAccessEvent(String refresh) {
        this.refresh = refresh;
    }

    public PreferenceAccessEvent() {
    }
}
