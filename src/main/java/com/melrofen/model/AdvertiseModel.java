package com.melrofen.model;

import java.io.Serializable;

public class AdvertiseModel implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
