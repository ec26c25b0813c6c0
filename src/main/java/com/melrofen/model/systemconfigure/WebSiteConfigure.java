package com.melrofen.model.systemconfigure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebSiteConfigure implements Serializable {
    private static WebSiteConfigure instance;

    /**
     * The app's official websites (host names or URLs) listed on the me tab.
     */
    private List<String> websites = new ArrayList<>();

    public static synchronized WebSiteConfigure getInstance() {
        if (instance == null) {
            instance = new WebSiteConfigure();
        }
        return instance;
    }

    public List<String> getWebsites() {
        return websites;
    }
}
