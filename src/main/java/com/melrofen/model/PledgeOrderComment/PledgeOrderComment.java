package com.melrofen.model.PledgeOrderComment;

import java.io.Serializable;

/** One line under a pledge flow: a status message written by the service (admin). */
public class PledgeOrderComment implements Serializable {
    private PledgeOrderCommentAdmin admin;

    public PledgeOrderComment() {
    }

    public PledgeOrderComment(PledgeOrderCommentAdmin admin) {
        this.admin = admin;
    }

    public PledgeOrderCommentAdmin getAdmin() {
        return admin;
    }
}
