package com.melrofen.model.DCEnum;

import java.io.Serializable;

public class DCOrderType implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
