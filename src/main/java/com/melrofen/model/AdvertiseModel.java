package com.melrofen.model;

import java.io.Serializable;

public class AdvertiseModel implements Serializable {
    private String imageUrl;
    private String title;
    private String desc;
    // The page a banner opens (the DApp tab's banners link to it).
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
