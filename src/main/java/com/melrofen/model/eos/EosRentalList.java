package com.melrofen.model.eos;

import java.io.Serializable;

public class EosRentalList implements Serializable {
    private String nextCursor;
    private String resources;

    public String getNextCursor() {
        return nextCursor;
    }

    public String getResources() {
        return resources;
    }
}
