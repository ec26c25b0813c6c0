package com.melrofen.model.homepage;

import java.io.Serializable;
import java.util.HashMap;

public class PrefHomePageTool implements Serializable {
    private String map;
    private HashMap<String,String> preferences;

    public PrefHomePageTool(HashMap<String,String> preferences) {
        this.preferences = preferences;
    }

    public PrefHomePageTool() {
    }

    public String getToolCodes(String arg0) {
        // UNRESOLVED
        return null;
    }

    public String getMap() {
        return map;
    }
}
