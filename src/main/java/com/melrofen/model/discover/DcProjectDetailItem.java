package com.melrofen.model.discover;

import java.io.Serializable;

public class DcProjectDetailItem implements Serializable {
    private DcProject data;

    public void setData(DcProject data) {
        this.data = data;
    }

    public enum Type {
        ;
    }
}
