package com.melrofen.model.pieopenkey;

import java.io.Serializable;

public class PieOpenKey implements Serializable {
    private long id;
    private String appName;
    private String appKey;
    private String secretKey;
    private String importCallbackUrl;
    private String exportCallbackUrl;

    public long getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getImportCallbackUrl() {
        return importCallbackUrl;
    }

    public String getExportCallbackUrl() {
        return exportCallbackUrl;
    }

    /** A freshly issued key pair, before it is registered with the app's callbacks. */
    public static class Key implements Serializable {
        private String appKey;
        private String secretKey;

        public String getAppKey() {
            return appKey;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
