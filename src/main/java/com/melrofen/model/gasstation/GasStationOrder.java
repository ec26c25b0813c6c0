package com.melrofen.model.gasstation;

import java.io.Serializable;
import java.math.BigInteger;

/** A gas station order: the gas bought (vol) for an address, its state and when it was made. */
public class GasStationOrder implements Serializable {
    private int id;
    private BigInteger vol;
    private String ethAddress;
    private String statusName;
    private String createdAt;

    public int getId() {
        return id;
    }

    public BigInteger getVol() {
        return vol;
    }

    public String getEthAddress() {
        return ethAddress;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
