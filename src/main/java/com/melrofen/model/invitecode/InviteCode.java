package com.melrofen.model.invitecode;

import java.io.Serializable;

public class InviteCode implements Serializable {
    private long id;
    private String code;
    private String description;
    private String rewards;
    private String usedCount;
    private String totalCount;
    private String createdAt;

    public String getCode() {
        return code;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public long getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }
}
