package com.melrofen.model.PledgeOrderComment;

import com.melrofen.model.pledge.UserPledgeFlow;

import java.io.Serializable;
import java.util.Date;

public class PledgeOrderCommentAdmin implements Serializable {
    private String name;
    private String content;
    private Date createdAt;
    private UserPledgeFlow.Status status;

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public UserPledgeFlow.Status getStatus() {
        return status;
    }

    public void setStatus(UserPledgeFlow.Status status) {
        this.status = status;
    }

    public static class Builder {
        private final PledgeOrderCommentAdmin comment = new PledgeOrderCommentAdmin();

        public Builder name(String name) {
            comment.name = name;
            return this;
        }

        public Builder content(String content) {
            comment.content = content;
            return this;
        }

        public PledgeOrderCommentAdmin build() {
            return comment;
        }
    }
}
