package com.melrofen.model;

import com.melrofen.api.Domain;

import java.io.Serializable;

public class NetworkLineInfo implements Serializable {
    private Domain.ApiDomain domain;
    private long delay;
    private boolean failed;
    private int retryCount;

    /** A delay of -1 means the line has not been measured yet. */
    public NetworkLineInfo(Domain.ApiDomain domain) {
        this.domain = domain;
        this.delay = -1;
    }

    public Domain.ApiDomain getDomain() {
        return domain;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
