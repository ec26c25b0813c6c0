package com.melrofen.model.event;

import java.io.Serializable;

public class ToolBadgeEvent implements Serializable {
    private String update;

    public ToolBadgeEvent(String update) {
        this.update = update;
    }

    public ToolBadgeEvent() {
    }
}
