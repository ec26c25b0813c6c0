package com.melrofen.model;

import java.io.Serializable;

public class NetworkLineInfo implements Serializable {
    private ApiDomain domain;
    private long delay;
    private boolean failed;
    private String retryCount;

    public ApiDomain getDomain() {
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

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public static class ApiDomain implements Serializable {
    }
}
