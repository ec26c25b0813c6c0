package com.melrofen.model.cosmos;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The account's undelegations still unbonding: per validator, the amount (smallest unit) and when
 * it becomes free.
 */
public class CosmosUndelegateResult implements Serializable {
    private List<UnDelegator> entries;

    public List<UnDelegator> getEntries() {
        return entries;
    }

    public static class UnDelegator implements Serializable {
        private String validatorAddress;
        private String validatorName;
        private String amount;
        private Date completionTime;

        public String getValidatorAddress() {
            return validatorAddress;
        }

        public String getValidatorName() {
            return validatorName;
        }

        public String getAmount() {
            return amount;
        }

        public Date getCompletionTime() {
            return completionTime;
        }
    }
}
