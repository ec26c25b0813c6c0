package com.melrofen.model;

import java.io.Serializable;

/** An outside service offered for a coin on its flow screens (for example, buying the coin): its name, icon and page. */
public class ExTool implements Serializable {
    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
