package com.melrofen.model.scatter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The EOS transaction of a Scatter request: its header fields and its actions.
 */
public class ScatterTransaction implements Serializable {
    /** UTC "yyyy-MM-dd'T'HH:mm:ss". */
    private String expiration;
    @SerializedName("ref_block_num")
    private int refBlockNum;
    @SerializedName("ref_block_prefix")
    private long refBlockPrefix;
    @SerializedName("max_net_usage_words")
    private long maxNetUsageWords;
    @SerializedName("max_cpu_usage_ms")
    private int maxCpuUsageMs;
    @SerializedName("delay_sec")
    private long delaySec;
    private ArrayList<ScatterActionsItem> actions = new ArrayList<>();

    public String getExpiration() {
        return expiration;
    }

    public int getRefBlockNum() {
        return refBlockNum;
    }

    public long getRefBlockPrefix() {
        return refBlockPrefix;
    }

    public long getMaxNetUsageWords() {
        return maxNetUsageWords;
    }

    public int getMaxCpuUsageMs() {
        return maxCpuUsageMs;
    }

    public long getDelaySec() {
        return delaySec;
    }

    public ArrayList<ScatterActionsItem> getActions() {
        return actions;
    }
}
