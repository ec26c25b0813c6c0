package com.melrofen.model.lightning;

import java.io.Serializable;
import java.util.List;

public class LightningApp implements Serializable {
    private List<String> selectors;
    private String attribute;
    private String url;
    private String method;

    public List<String> getSelectors() {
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
