package com.melrofen.model.scatter;

import java.io.Serializable;

/**
 * One authorization of an action: the account and the permission it acts with.
 */
public class ScatterAuthorizationItem implements Serializable {
    private String actor;
    private String permission;

    public String getActor() {
        return actor;
    }

    public String getPermission() {
        return permission;
    }
}
