package com.melrofen.model;

import java.io.Serializable;

public class AdvertiseModel implements Serializable {
    private String imageUrl;
    private String title;
    private String desc;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
