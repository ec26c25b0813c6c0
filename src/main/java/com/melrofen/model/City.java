package com.melrofen.model;

import com.melrofen.util.Utils;

import java.io.Serializable;

/**
 * A city of the address picker, with an optional subtitle (its region).
 */
public class City implements Serializable {
    private String name;
    private String subtitle;

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean hasSubtitle() {
        return !Utils.isEmpty(subtitle);
    }
}
