package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class DefragThresholdConfigure implements Serializable {
    private static DefragThresholdConfigure instance;

    public static synchronized DefragThresholdConfigure getInstance() {
        if (instance == null) {
            instance = new DefragThresholdConfigure();
        }
        return instance;
    }
}
