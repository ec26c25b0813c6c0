package com.melrofen.model.defragment;

public enum DefragmentNetworkStatus {
    HeavyOngestion,
    SlightOngestion,
    Smooth;
}
