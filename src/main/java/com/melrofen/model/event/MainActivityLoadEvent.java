package com.melrofen.model.event;

import java.io.Serializable;

public class MainActivityLoadEvent implements Serializable {
    private int value;

    public MainActivityLoadEvent(int value) {
        this.value = value;
    }

    public MainActivityLoadEvent() {
    }
}
