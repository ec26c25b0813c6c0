package com.melrofen.model;

import java.io.Serializable;

public class GasStationTicker implements Serializable {
    public static class GasTicker implements Serializable {
    }

    public static class Type implements Serializable {
    }
}
