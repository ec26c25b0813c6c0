package com.melrofen.model.defragment;

public enum DefragmentNetworkStatus {
    HeavyOngestion,
    SlightOngestion,
    Smooth;

    private String titleId;
    private String colorId;
    private String iconId;

    public String getTitleId() {
        return titleId;
    }

    public String getColorId() {
        return colorId;
    }

    public String getIconId() {
        return iconId;
    }
}
