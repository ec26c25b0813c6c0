package com.melrofen.model.trx;

import java.io.Serializable;

public class TronTxResInfo implements Serializable {
    private long feeUsed;
    private long fee;
    private TronChainParameterCache chainParameterCache;
    private long netUsed;
    private long energyUsed;
    private long freeNet;
    private long freeEnergy;
    private TronChainParameterCache resourceInfo;
    private String txId;
    private String sender;
    private String target;
    private String recipient;
    private long expiration;
    private TronChainParameterCache chainParameters;
    private String energy;
    private String bandwidth;
    private String memo;

    public long getFeeUsed() {
        return feeUsed;
    }

    public long getFee() {
        return fee;
    }

    public TronChainParameterCache getChainParameterCache() {
        return chainParameterCache;
    }

    public long getNetUsed() {
        return netUsed;
    }

    public long getEnergyUsed() {
        return energyUsed;
    }

    public long getFreeNet() {
        return freeNet;
    }

    public long getFreeEnergy() {
        return freeEnergy;
    }

    public TronChainParameterCache getResourceInfo() {
        return resourceInfo;
    }

    public String getTxId() {
        return txId;
    }

    public String getSender() {
        return sender;
    }

    public String getTarget() {
        return target;
    }

    public String getRecipient() {
        return recipient;
    }

    public long getExpiration() {
        return expiration;
    }

    public TronChainParameterCache getChainParameters() {
        return chainParameters;
    }

    public String getEnergy() {
        return energy;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public String getMemo() {
        return memo;
    }
}
