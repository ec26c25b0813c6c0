package com.melrofen.model.PledgeOrderComment;

import java.io.Serializable;

public class PledgeOrderCommentAdmin implements Serializable {
    public enum Builder {
        ;
    }
}
