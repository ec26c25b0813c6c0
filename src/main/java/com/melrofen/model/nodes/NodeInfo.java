package com.melrofen.model.nodes;

import java.io.Serializable;

public class NodeInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
