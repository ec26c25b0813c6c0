package com.melrofen.model.walletconnect;

import java.io.Serializable;

/**
 * A dapp's WalletConnect connection request: the request id, the peer and its metadata, the
 * namespaces it asks for (JSON, v2), and the wallet address it was approved with.
 */
public class Approve implements Serializable {
    private long id;
    private String peerId;
    private String namespaces;
    private String name;
    private String description;
    private String url;
    private String icon;
    private String address;

    public Approve(long id, String peerId, String url, String name, String description, String icon, String namespaces) {
        this.id = id;
        this.peerId = peerId;
        this.url = url;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.namespaces = namespaces;
    }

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

    public void setAddress(String address) {
        this.address = address;
    }
}
