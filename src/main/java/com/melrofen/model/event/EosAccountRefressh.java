package com.melrofen.model.event;

import java.io.Serializable;

public class EosAccountRefressh implements Serializable {
    public String coinCode;

    public enum Type {
        ;
    }
}
