package com.melrofen.model.swap;

import java.io.Serializable;

public class SwapConfigure implements Serializable {
    private String feeTip;
    private String description;

    public String getFeeTip() {
        return feeTip;
    }

    public String getDescription() {
        return description;
    }
}
