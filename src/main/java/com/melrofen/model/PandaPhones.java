package com.melrofen.model;

import java.io.Serializable;

/**
 * A phone number bound to the user; isDefault is 1 for the default number. Binding one also
 * returns the session key of the phone login.
 */
public class PandaPhones implements Serializable {
    private String phone;
    private int isDefault;
    private String sessionKey;

    public String getPhone() {
        return phone;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public enum IsDefault {
        isDefault(1);

        private final int value;

        IsDefault(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
