package com.melrofen.model.cosmos;

import java.io.Serializable;

public class Staking implements Serializable {
    public static class ListType implements Serializable {
    }
}
