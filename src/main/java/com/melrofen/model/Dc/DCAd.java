package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCAd implements Serializable {
    private String adId;

    public String getAdId() {
        return adId;
    }

    public static class DCPledges implements Serializable {
    }
}
