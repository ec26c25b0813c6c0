package com.melrofen.model;

import java.io.Serializable;

public class VerifiedInfo implements Serializable {
    public enum Type {
        ;
    }
}
