package com.melrofen.model.cosmos;

import java.io.Serializable;
import java.util.List;

/**
 * The account's staking rewards: one entry per validator and their total, in the smallest unit.
 */
public class CosmosRewardsResult implements Serializable {
    private List<Reward> rewards;
    private String total;

    public List<Reward> getRewards() {
        return rewards;
    }

    public String getTotal() {
        return total;
    }

    public static class Reward implements Serializable {
        private String validatorAddress;
        private String validatorName;
        private String amount;

        public String getValidatorAddress() {
            return validatorAddress;
        }

        public String getValidatorName() {
            return validatorName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
