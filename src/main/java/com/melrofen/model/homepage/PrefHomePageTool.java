package com.melrofen.model.homepage;

import java.io.Serializable;
import java.util.HashMap;

public class PrefHomePageTool implements Serializable {
    private HashMap<String,String> map;
    private HashMap<String,String> preferences;

    public PrefHomePageTool(HashMap<String,String> preferences) {
        this.preferences = preferences;
    }

    public PrefHomePageTool() {
    }

    public HashMap<String,String> getMap() {
        return map;
    }
}
