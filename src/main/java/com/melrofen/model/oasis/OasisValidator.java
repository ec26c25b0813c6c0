package com.melrofen.model.oasis;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An Oasis validator: name, icon (a full URL or a path on the API host), commission text and the
 * balance held in its escrow.
 */
public class OasisValidator implements Serializable {
    private String name;
    private String iconUrl;
    private String commission;
    private BigDecimal escrowBalance;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCommission() {
        return commission;
    }

    public BigDecimal getEscrowBalance() {
        return escrowBalance;
    }
}
