package com.melrofen.model.lightning;

import java.io.Serializable;

public class LightningInvoiceDecode implements Serializable {
    private String memo;
    private String amount;
    private String description;
    private boolean expired;
    private String expireTime;

    public String getMemo() {
        return memo;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
