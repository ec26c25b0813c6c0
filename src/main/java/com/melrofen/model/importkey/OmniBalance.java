package com.melrofen.model.importkey;

import java.io.Serializable;
import java.util.List;

public class OmniBalance implements Serializable {
    /** Omni Layer property id of USDT, the one Omni coin the wallet holds. */
    private static final long USDT_PROPERTY_ID = 31L;

    private List<OmniBalance.Coin> balance;

    /** The address's balance (base units) of the coin's Omni property; 0 when it holds none. */
    public long getBalance(com.melrofen.bitcoin.alt.Coin coin) {
        if (balance == null || coin == null || !coin.isOmni()) {
            return 0L;
        }
        for (OmniBalance.Coin entry : balance) {
            if (entry.propertyid == USDT_PROPERTY_ID && entry.value != null) {
                return Long.parseLong(entry.value);
            }
        }
        return 0L;
    }

    public static class Coin implements Serializable {
        private long propertyid;
        private String value;
    }
}
