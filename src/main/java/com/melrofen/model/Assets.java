package com.melrofen.model;

import java.io.Serializable;

/**
 * An asset the user can pick: its coin code, display name and icon URL.
 */
public class Assets implements Serializable {
    private String coinCode;
    private String name;
    private String iconUrl;

    public String getCoinCode() {
        return coinCode;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
