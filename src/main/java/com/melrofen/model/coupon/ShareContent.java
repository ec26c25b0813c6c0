package com.melrofen.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What the user shares to invite others: the invite code, a text, a picture and a link. */
public class ShareContent implements Serializable {
    private String code;
    private String title;
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("share_url")
    private String shareUrl;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /** The text handed to other apps: title, description and link, each when given. */
    public String getShareText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, shareUrl}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
