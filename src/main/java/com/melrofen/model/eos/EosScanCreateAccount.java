package com.melrofen.model.eos;

import java.io.Serializable;

public class EosScanCreateAccount implements Serializable {
    private String accountName;
    private String ownerKey;
    private String activeKey;
    private boolean valid;

    public EosScanCreateAccount() {
    }

    /** A new account of the wallet's own key (owner and active alike), as the name check builds it. */
    public EosScanCreateAccount(String accountName, String ownerKey, String activeKey) {
        this.accountName = accountName;
        this.ownerKey = ownerKey;
        this.activeKey = activeKey;
        this.valid = true;
    }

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
