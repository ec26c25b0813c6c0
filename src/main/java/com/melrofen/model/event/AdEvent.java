package com.melrofen.model.event;

import com.melrofen.model.Ad;

import java.io.Serializable;

public class AdEvent implements Serializable {
    private Ad ad;

    public AdEvent(Ad ad) {
        this.ad = ad;
    }

    public AdEvent() {
    }
}
