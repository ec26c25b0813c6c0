package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class DefragThresholdConfigure implements Serializable {
    private String threshold;

    public String getThreshold() {
        return threshold;
    }
}
