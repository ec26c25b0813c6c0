package com.melrofen.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class GiftItem implements Serializable {
    /** State of a gift ticket; the server sends it as a number (in the order below). */
    public enum Status {
        InActivate,
        Actovated,
        Used,
        Invalid;

        public static Status fromValue(int value) {
            return value >= 0 && value < values().length ? values()[value] : Invalid;
        }
    }

    @SerializedName("id")
    private int id;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("expire_at")
    private Date expireTime;
    @SerializedName("status")
    private int status;

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public Status getStatus() {
        return Status.fromValue(status);
    }
}
