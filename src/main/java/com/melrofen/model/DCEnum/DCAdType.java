package com.melrofen.model.DCEnum;

import java.io.Serializable;

public class DCAdType implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
