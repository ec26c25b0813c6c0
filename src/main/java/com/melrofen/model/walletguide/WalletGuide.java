package com.melrofen.model.walletguide;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class WalletGuide implements Serializable {
    private String title;
    private String description;
    private Drawable image;

    public WalletGuide(Drawable image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    public WalletGuide() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getImage() {
        return image;
    }
}
