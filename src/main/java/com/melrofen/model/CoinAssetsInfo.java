package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsInfo implements Serializable {
    private String message;
    private boolean forbidden;
    private String forbiddenMessage;
    private String remindMessage;

    public String getMessage() {
        return message;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public String getForbiddenMessage() {
        return forbiddenMessage;
    }

    public String getRemindMessage() {
        return remindMessage;
    }
}
