package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class DetectApprovalChainsConfigure implements Serializable {
    private static DetectApprovalChainsConfigure instance;

    public static synchronized DetectApprovalChainsConfigure getInstance() {
        if (instance == null) {
            instance = new DetectApprovalChainsConfigure();
        }
        return instance;
    }
}
