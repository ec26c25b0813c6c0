package com.melrofen.model.eos;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AccountInfo implements Serializable {
    private VoteInfo voteInfo;
    private List<Object> voteList;
    private String accountName;
    private Limit cpuLimit;
    private Limit netLimit;
    private long ramQuota;
    private long ramUsage;
    private Resources selfDelegatedBandwidth;
    private Resources totalResources;
    /** The account's permissions as the chain lists them (owner, active, ...). */
    private List<Permission> permissions;

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    /** What the account has staked for voting. */
    public static class VoteInfo implements Serializable {
        private BigDecimal votedAmount;

        public BigDecimal getVotedAmount() {
            return votedAmount == null ? BigDecimal.ZERO : votedAmount;
        }
    }

    public List<Object> getVoteList() {
        return voteList;
    }

    public String getAccountName() {
        return accountName;
    }

    /** The first key of the named permission, or null when it has none. */
    public String getPermissionKey(String permName) {
        if (permissions == null) {
            return null;
        }
        for (Permission permission : permissions) {
            if (permName.equals(permission.permName) && permission.requiredAuth != null
                    && permission.requiredAuth.keys != null && !permission.requiredAuth.keys.isEmpty()) {
                return permission.requiredAuth.keys.get(0).key;
            }
        }
        return null;
    }

    public static class Permission implements Serializable {
        private String permName;
        private String parent;
        private Authority requiredAuth;
    }

    public static class Authority implements Serializable {
        private int threshold;
        private List<KeyWeight> keys;
    }

    public static class KeyWeight implements Serializable {
        private String key;
        private int weight;
    }

    /** The limit of "CPU" or "NET" as the chain reports it; for "RAM" the quota and its usage in bytes. */
    public Limit getLimit(String resType) {
        if ("RAM".equals(resType)) {
            return new Limit(ramUsage, Math.max(0, ramQuota - ramUsage), ramQuota);
        }
        return "NET".equals(resType) ? netLimit : cpuLimit;
    }

    /** EOS the account staked to itself for "CPU" or "NET". */
    public BigDecimal getSelfStake(String resType) {
        return selfDelegatedBandwidth == null ? BigDecimal.ZERO : selfDelegatedBandwidth.getWeight(resType);
    }

    /** EOS staked to the account for "CPU" or "NET", by itself and by others. */
    public BigDecimal getTotalStake(String resType) {
        return totalResources == null ? BigDecimal.ZERO : totalResources.getWeight(resType);
    }

    public static class Limit implements Serializable {
        private long used;
        private long available;
        private long max;

        public Limit(long used, long available, long max) {
            this.used = used;
            this.available = available;
            this.max = max;
        }

        public long getUsed() {
            return used;
        }

        public long getAvailable() {
            return available;
        }

        public long getMax() {
            return max;
        }
    }

    /** Weights as "<amount> <symbol>" strings. */
    public static class Resources implements Serializable {
        private String cpuWeight;
        private String netWeight;

        public BigDecimal getWeight(String resType) {
            String weight = "NET".equals(resType) ? netWeight : cpuWeight;
            if (weight == null || weight.trim().isEmpty()) {
                return BigDecimal.ZERO;
            }
            return new BigDecimal(weight.trim().split(" ")[0]);
        }
    }
}
