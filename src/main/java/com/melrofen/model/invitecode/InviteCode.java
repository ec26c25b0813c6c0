package com.melrofen.model.invitecode;

import java.io.Serializable;

public class InviteCode implements Serializable {
    private String code;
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
}
