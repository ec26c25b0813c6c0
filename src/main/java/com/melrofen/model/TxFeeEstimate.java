package com.melrofen.model;

import java.io.Serializable;

public class TxFeeEstimate implements Serializable {
    private String energy;
    private String bandwidth;
    private String bandwidthCost;
    private String energyCost;

    public String getEnergy() {
        return energy;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public String getBandwidthCost() {
        return bandwidthCost;
    }

    public String getEnergyCost() {
        return energyCost;
    }
}
