package com.melrofen.model.eos;

import java.io.Serializable;

public class ForgetModeBalance implements Serializable {
    private String remainCpu;
    private boolean enabled;

    public String getRemainCpu() {
        return remainCpu;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
