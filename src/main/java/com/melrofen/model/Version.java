package com.melrofen.model;

import java.io.Serializable;

public class Version implements Serializable {
    private String downloadUrl;
    private int versionCode;
    private String versionName;
    private int build;
    private String description;
    private String hash;
    private String sign;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getBuild() {
        return build;
    }

    public String getDescription() {
        return description;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHash() {
        return hash;
    }

    public enum Status {
        PublicTesting,
        Release;
    }
}
