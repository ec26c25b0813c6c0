package com.melrofen.model.eos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of an account's transfers, and whether more pages follow. */
public class Transactions implements Serializable {
    private List<EosParkTransaction> actions;
    private boolean hasMore;

    public List<EosParkTransaction> getActions() {
        return actions == null ? new ArrayList<EosParkTransaction>() : actions;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
