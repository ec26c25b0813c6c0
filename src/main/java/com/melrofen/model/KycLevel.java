package com.melrofen.model;

import com.melrofen.R;

public enum KycLevel {
    // The codes follow the order of the constants.
    Level0(0),
    Level11(1),
    Level12(2),
    Level13(3),
    Level14(4),
    Level15(5),
    Level21(6),
    Level22(7),
    Level23(8),
    Level6(9),
    LevelPure(10),
    LevelX(11);

    private final int value;

    KycLevel(int value) {
        this.value = value;
    }

    public String stringName() {
        return name();
    }

    /** The level named in a tips dialog: the same name the verified-info row shows. */
    public String displayTipsName() {
        return stringName();
    }

    /** Row background of a level list: rounded on the outer edges of the first and last row. */
    public static int iconRes(int position, int count) {
        if (count <= 1) {
            return R.drawable.icon_home_list_bg;
        } else if (position == 0) {
            return R.drawable.icon_home_list_bg_top;
        } else if (position == count - 1) {
            return R.drawable.icon_home_list_bg_bottom;
        }
        return R.drawable.icon_home_list_bg_center;
    }

    public int getValue() {
        return value;
    }

    /** Inverse of stringName(); null for an unknown name. */
    public static KycLevel fromName(String name) {
        for (KycLevel item : values()) {
            if (item.stringName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public static KycLevel fromValue(int value) {
        for (KycLevel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
