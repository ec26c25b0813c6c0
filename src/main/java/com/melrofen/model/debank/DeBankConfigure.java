package com.melrofen.model.debank;

import java.io.Serializable;
import java.util.List;

/**
 * The DeBank configuration from the system config: the DeBank server to ask (and a fallback) and
 * the chains it covers.
 */
public class DeBankConfigure implements Serializable {
    private String serverUrl;
    private String fallbackUrl;
    private List<DeBankChain> chains;

    public String getServerUrl() {
        return serverUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public List<DeBankChain> getChains() {
        return chains;
    }
}
