package com.melrofen.model.discover;

import java.io.Serializable;

public class DcInstruc implements Serializable {
    private String coinCode;
    private String address;
    private String memo;
    private String data;
    private String buttonTitle;
    private String message;

    public String getCoinCode() {
        return coinCode;
    }

    public String getAddress() {
        return address;
    }

    public String getMemo() {
        return memo;
    }

    public String getData() {
        return data;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getMessage() {
        return message;
    }

    public enum Type {
        InviteCode;
    }
}
