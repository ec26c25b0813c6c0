package com.melrofen.datacache;

import java.io.Serializable;

/**
 * One cached entry: the data as JSON, the time it was stored (ms), and whether it was stored for a
 * hardware-wallet account.
 */
public class DataCacheObject implements Serializable {
    private String data;
    private long time;
    private boolean bithd;

    public DataCacheObject(String data, long time, boolean bithd) {
        this.data = data;
        this.time = time;
        this.bithd = bithd;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public boolean isBithd() {
        return bithd;
    }
}
