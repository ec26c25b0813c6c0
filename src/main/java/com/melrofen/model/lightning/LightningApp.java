package com.melrofen.model.lightning;

import java.io.Serializable;

public class LightningApp implements Serializable {
    private String selectors;
    private String attribute;
    private String url;
    private String method;

    public String getSelectors() {
        return selectors;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }
}
