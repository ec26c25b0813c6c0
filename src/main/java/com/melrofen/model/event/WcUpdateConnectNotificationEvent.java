package com.melrofen.model.event;

import java.io.Serializable;

public class WcUpdateConnectNotificationEvent implements Serializable {
    private String topic;

    public String getTopic() {
        return topic;
    }
}
