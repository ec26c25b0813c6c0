package com.melrofen.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AddressShare implements Serializable {
    private String displayAddress;
    private AddressType addressType;
    private Bitmap qrBitmap;
    private String displayName;

    public AddressShare(String displayAddress, AddressType addressType, Bitmap qrBitmap, String displayName) {
        this.displayAddress = displayAddress;
        this.addressType = addressType;
        this.qrBitmap = qrBitmap;
        this.displayName = displayName;
    }

    public AddressShare() {
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public String getDisplayName() {
        return displayName;
    }
}
