package com.melrofen.model.discover;

import java.io.Serializable;

public class DcProjectGroup implements Serializable {
    private boolean showWatch;

    public void setShowWatch(boolean showWatch) {
        this.showWatch = showWatch;
    }
}
