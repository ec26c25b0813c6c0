package com.melrofen.model.defragment;

import com.melrofen.R;

/** The network's load as the defragment screen shows it: text, colour and dot of each state. */
public enum DefragmentNetworkStatus {
    // The strings at hand name congestion and its absence ("nil"); slight congestion shares the congestion text.
    HeavyOngestion(R.string.defragment_network_status_ongestion, R.color.red, R.drawable.red_dot),
    SlightOngestion(R.string.defragment_network_status_ongestion, R.color.orange, R.drawable.red_dot),
    Smooth(R.string.defragment_network_status_nil, R.color.green, R.drawable.green_dot);

    private final int titleId;
    private final int colorId;
    private final int iconId;

    DefragmentNetworkStatus(int titleId, int colorId, int iconId) {
        this.titleId = titleId;
        this.colorId = colorId;
        this.iconId = iconId;
    }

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
