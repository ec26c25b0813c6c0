package com.melrofen.model.tokenapproval;

import java.io.Serializable;

public class TokenApproval implements Serializable {
    private String revokeData;
    private String tokenAddress;
    private boolean revoked;
    private String uniqueKey;
    private Integer pageIndex;
    private String spender;

    public String getRevokeData() {
        return revokeData;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    public boolean isRevoked() {
        return revoked;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public String getSpender() {
        return spender;
    }
}
