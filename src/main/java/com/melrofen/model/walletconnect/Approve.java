package com.melrofen.model.walletconnect;

import java.io.Serializable;

public class Approve implements Serializable {
    private String namespaces;
    private String name;
    private String url;
    private String icon;

    public String getNamespaces() {
        return namespaces;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
