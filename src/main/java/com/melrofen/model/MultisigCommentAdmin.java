package com.melrofen.model;

import java.io.Serializable;

public class MultisigCommentAdmin implements Serializable {
    private String content;
    /** The order status this note belongs to. */
    @com.google.gson.annotations.SerializedName("order_status")
    private MultisigOrder.Status status;

    public MultisigOrder.Status getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
