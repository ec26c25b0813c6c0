package com.melrofen.model.debank;

import java.io.Serializable;

/**
 * What the user chose for one protocol row of the home list: whether its portfolios are expanded.
 */
public class DeBankPreferenceCache implements Serializable {
    private boolean expanded;

    public DeBankPreferenceCache() {
    }

    public DeBankPreferenceCache(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
