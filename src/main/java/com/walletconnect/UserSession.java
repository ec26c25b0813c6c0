package com.walletconnect;

import com.melrofen.model.User;

/**
 * What a phone verification leaves behind: the confirmed phone on the stored user, and the cookie
 * the exchange handed out for that phone.
 */
public class UserSession {
    private static UserSession instance;

    public String cookie;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void savePhone(String phone) {
        User user = User.getInstance();
        user.setPhone(phone);
        User.save(user);
    }

    public void savePhoneAndToken(String phone, String cookie) {
        this.cookie = cookie;
        savePhone(phone);
    }
}
