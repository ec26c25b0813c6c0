package com.melrofen.model;

import java.io.Serializable;

public class TxFeeEstimate implements Serializable {
    private long energy;
    private long bandwidth;
    private String bandwidthCost;
    private String energyCost;

    public long getEnergy() {
        return energy;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public String getBandwidthCost() {
        return bandwidthCost;
    }

    public String getEnergyCost() {
        return energyCost;
    }
}
