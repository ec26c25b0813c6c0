package com.melrofen.model.instantordercomment;

import java.io.Serializable;

public class InstantOrderComment implements Serializable {
    private int withdrawCurrencyId;
    private int commentId;
    /** A message on an instant order: who wrote it, its text or picture, and when. */
    private long userId;
    private String txt;
    private String pic;
    private java.util.Date createdAt;

    public InstantOrderComment(int withdrawCurrencyId, int commentId) {
        this.withdrawCurrencyId = withdrawCurrencyId;
        this.commentId = commentId;
    }

    public InstantOrderComment() {
    }

    public long getUserId() {
        return userId;
    }

    public String getTxt() {
        return txt;
    }

    public String getPic() {
        return pic;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }
}
