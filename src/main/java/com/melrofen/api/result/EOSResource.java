package com.melrofen.api.result;

import java.io.Serializable;

/**
 * Amounts (in the smallest unit) staked or unstaked for CPU and for network bandwidth.
 */
public class EOSResource implements Serializable {
    private final long cpu;
    private final long net;

    public EOSResource(long cpu, long net) {
        this.cpu = cpu;
        this.net = net;
    }

    public long getCpu() {
        return cpu;
    }

    public long getNet() {
        return net;
    }
}
