package com.melrofen.model.homepage;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The user's home page tools, stored as JSON: per coin code, the tool codes joined with commas.
 */
public class PrefHomePageTool implements Serializable {
    private HashMap<String,String> map;

    public PrefHomePageTool(HashMap<String,String> preferences) {
        this.map = preferences;
    }

    public PrefHomePageTool() {
    }

    public HashMap<String,String> getMap() {
        return map;
    }

    /**
     * The saved tool codes of the coin, or null when none are saved for it.
     */
    public String getToolCodes(String coinCode) {
        return map == null ? null : map.get(coinCode);
    }
}
