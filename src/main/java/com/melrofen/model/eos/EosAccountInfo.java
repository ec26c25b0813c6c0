package com.melrofen.model.eos;

import java.io.Serializable;

public class EosAccountInfo implements Serializable {
    private String accountName;
    private long balance;
    private String resourceInfo;
    private boolean permissions;
    private String permission;
    private String ownerKey;
    private EosCoinPrivateKey privateKey;

    public String getAccountName() {
        return accountName;
    }

    public long getBalance() {
        return balance;
    }

    public String getResourceInfo() {
        return resourceInfo;
    }

    public boolean hasPermissions() {
        return permissions;
    }

    public String getPermission() {
        return permission;
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setResourceInfo(String resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public void setPrivateKey(EosCoinPrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    /** An account registered without its private key: it can be watched, not signed for. */
    public boolean isWatchOnly() {
        return privateKey == null;
    }
}
