package com.melrofen.model;

import java.io.Serializable;

public class MultisigCommentAdmin implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
