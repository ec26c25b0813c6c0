package com.melrofen.model.cosmos;

import java.io.Serializable;

public class CosmosRewardsResult implements Serializable {
    public static class Reward implements Serializable {
    }
}
