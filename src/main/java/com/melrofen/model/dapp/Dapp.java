package com.melrofen.model.dapp;

import java.io.Serializable;

public class Dapp implements Serializable {
    private String iconUrl;
    private String coinCode;
    private String ethereumIconUrl;
    private String name;
    private String url;
    private String logo;
    private Integer id;
    private String description;

    public Dapp(String name, String url, String coinCode) {
        this.name = name;
        this.url = url;
        this.coinCode = coinCode;
    }

    public Dapp() {
    }

    // Order of the middle arguments as the one caller passes them (DeFi market detail: name, url, -, -, "0", chain, -).
    public Dapp(String name, String url, String iconUrl, String logo, String id, String coinCode, String description) {
        this(name, url, coinCode);
        this.iconUrl = iconUrl;
        this.logo = logo;
        this.id = id == null ? null : Integer.valueOf(id);
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getEthereumIconUrl() {
        return ethereumIconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getId() {
        return id;
    }
}
