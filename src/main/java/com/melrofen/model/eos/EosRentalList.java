package com.melrofen.model.eos;

import java.io.Serializable;
import java.util.Collection;

public class EosRentalList implements Serializable {
    private String nextCursor;
    private Collection<? extends EosStakeResource> resources;

    public String getNextCursor() {
        return nextCursor;
    }

    public Collection<? extends EosStakeResource> getResources() {
        return resources;
    }
}
