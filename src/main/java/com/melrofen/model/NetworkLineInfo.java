package com.melrofen.model;

import java.io.Serializable;

public class NetworkLineInfo implements Serializable {
    private String domain;
    private String delay;
    private boolean failed;
    private String retryCount;

    public String getDomain() {
        return domain;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public String getRetryCount() {
        return retryCount;
    }
}
