package com.melrofen.model.oasis;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An Oasis validator: name, icon (a full URL or a path on the API host), commission text and the
 * balance held in its escrow.
 */
public class OasisValidator implements Serializable {
    private String name;
    private String address;
    private String iconUrl;
    private String commission;
    private BigDecimal escrowBalance;
    /** For a debonding record: the block height at which the tokens come free (0 when unknown). */
    private long debondEndHeight;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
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

    public long getDebondEndHeight() {
        return debondEndHeight;
    }
}
