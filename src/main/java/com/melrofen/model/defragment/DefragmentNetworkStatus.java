package com.melrofen.model.defragment;

public enum DefragmentNetworkStatus {
    HeavyOngestion,
    SlightOngestion,
    Smooth;

    private int titleId;
    private int colorId;
    private int iconId;

    public int getTitleId() {
        return titleId;
    }

    public int getColorId() {
        return colorId;
    }

    public int getIconId() {
        return iconId;
    }
}
