package com.melrofen.model.event;

import java.io.Serializable;

public class SwapStopRateUpdateEvent implements Serializable {
    private boolean stop;

    public boolean isStop() {
        return stop;
    }
}
