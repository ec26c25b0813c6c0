package com.melrofen.model.walletguide;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class WalletGuide implements Serializable {
    private String title;
    private String description;
    private String image;
    private Drawable drawable;
    private String string;
    private String string2;

    public WalletGuide(Drawable drawable, String string, String string2) {
        this.drawable = drawable;
        this.string = string;
        this.string2 = string2;
    }

    public WalletGuide() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
