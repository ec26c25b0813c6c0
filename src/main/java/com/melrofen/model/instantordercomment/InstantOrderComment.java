package com.melrofen.model.instantordercomment;

import java.io.Serializable;

public class InstantOrderComment implements Serializable {
    private int withdrawCurrencyId;
    private int commentId;

    public InstantOrderComment(int withdrawCurrencyId, int commentId) {
        this.withdrawCurrencyId = withdrawCurrencyId;
        this.commentId = commentId;
    }

    public InstantOrderComment() {
    }
}
