package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCAd implements Serializable {
    private Integer adId;

    public Integer getAdId() {
        return adId;
    }

    public static class DCPledges implements Serializable {
    }
}
