package com.melrofen.model.event;

import java.io.Serializable;

public class WcNotificationEvent implements Serializable {
    private boolean value;

    public WcNotificationEvent(boolean value) {
        this.value = value;
    }

    public WcNotificationEvent() {
    }
}
