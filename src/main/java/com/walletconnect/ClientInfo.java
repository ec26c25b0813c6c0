package com.walletconnect;

import android.content.Context;

import com.melrofen.util.Utils;

/**
 * Describes the client (app version, device, system) for the feedback sent to the server.
 */
public class ClientInfo {

    private static final ClientInfo INSTANCE = new ClientInfo();

    public static ClientInfo getInstance() {
        return INSTANCE;
    }

    /** e.g. "app 5.2.0; Android 14; Google Pixel 7". */
    public String getDescription(Context context) {
        return "app " + Utils.getAppVersionName() + "; Android " + Utils.getOsVersion() + "; " + Utils.getDeviceName();
    }
}
