package com.melrofen.model.nodes;

import java.io.Serializable;

public class Node implements Serializable {
    private String tag;
    private String url;
    private long latency;

    public Node(String tag, String url, long latency) {
        this.tag = tag;
        this.url = url;
        this.latency = latency;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public long getLatency() {
        return latency;
    }
}
