package com.melrofen.model.eth2;

import java.io.Serializable;

public class Eth2Notice implements Serializable {
    private boolean enabled;
    private String content;
    private String link;

    public boolean isEnabled() {
        return enabled;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
