package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class DefragThresholdConfigure implements Serializable {
    private String threshold;

    public static DefragThresholdConfigure getInstance() {
        // UNRESOLVED
        return null;
    }

    public String getThreshold() {
        return threshold;
    }
}
