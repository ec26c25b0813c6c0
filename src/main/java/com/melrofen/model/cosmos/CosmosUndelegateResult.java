package com.melrofen.model.cosmos;

import java.io.Serializable;

public class CosmosUndelegateResult implements Serializable {
    public static class UnDelegator implements Serializable {
    }
}
