package com.melrofen.model.eos;

import java.io.Serializable;

public class EosScanCreateAccount implements Serializable {
    private String accountName;
    private String ownerKey;
    private String activeKey;
    private boolean valid;

    public String getAccountName() {
        return accountName;
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    public String getActiveKey() {
        return activeKey;
    }

    public boolean isValid() {
        return valid;
    }
}
