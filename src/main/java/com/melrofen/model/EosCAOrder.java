package com.melrofen.model;

import java.io.Serializable;

public class EosCAOrder implements Serializable {
    public static class Status implements Serializable {
    }
}
