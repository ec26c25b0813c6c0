/*
 * Holds one API access token record filled by Gson: a numeric id read from the api_access_token_id
 * key, the token string, its label, a creation date and an int privilege value. Each field is
 * exposed only through a getter.
 */
package com.melrofen.model.expieToken;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;
import java.util.Date;

public class ExpieToken implements Serializable {

    private Date createAt;

    public Date getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    @SerializedName("api_access_token_id")
    private int id;

    public String getToken() {
        return token;
    }

    public String getTokenLabel() {
        return tokenLabel;
    }

    public int getTokenPrivilege() {
        return tokenPrivilege;
    }

    private String token;
    private String tokenLabel;
    private int tokenPrivilege; // granted privileges. see ExpieTokenPrivileges for available values
}
