package com.melrofen.model.eth2;

import java.io.Serializable;

public class Eth2StakingOrder implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
