package com.melrofen.model.kyc;

import java.io.Serializable;

public class FaceIdReadNumber implements Serializable {
    private String number;
    private String token;
    private String readNumber;
    private Long numberId;
    private String id;

    public String getNumber() {
        return number;
    }

    public String getToken() {
        return token;
    }

    public String getReadNumber() {
        return readNumber;
    }

    public Long getNumberId() {
        return numberId;
    }

    public String getId() {
        return id;
    }
}
