package com.melrofen.model.event;

import java.io.Serializable;

public class ToolBadgeEvent implements Serializable {
    private String message;

    public ToolBadgeEvent(String message) {
        this.message = message;
    }

    public ToolBadgeEvent() {
    }
}
