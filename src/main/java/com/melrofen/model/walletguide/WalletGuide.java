package com.melrofen.model.walletguide;

import java.io.Serializable;

public class WalletGuide implements Serializable {
    private String title;
    private String description;
    private String image;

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
