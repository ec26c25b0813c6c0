package com.melrofen.model;

import java.io.Serializable;

public class NetworkLineInfo implements Serializable {
    private String domain;
    private long delay;
    private boolean failed;
    private String retryCount;

    public String getDomain() {
        return domain;
    }

    public long getDelay() {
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
