/*
 * Reports whether the active network counts as metered, taking the platform's own answer through
 * the nested helper on SDK 16 and later and falling back to a check of the network type on older
 * releases.
 */
package com.walletconnect;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class ConnectivityUtils {

    public static boolean isMeteredNetwork(ConnectivityManager cm) {
        if (Build.VERSION.SDK_INT >= 16) {
            return MeteredNetworkApi16.isMetered(cm);
        }

        // With no active network the check falls through and reports metered.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_BLUETOOTH:
                case ConnectivityManager.TYPE_ETHERNET:
                    return false;
                default:
                    return true;
            }
        }

        return true;
    }

    public static class MeteredNetworkApi16 {

        public static boolean isMetered(ConnectivityManager cm) {
            return cm.isActiveNetworkMetered();
        }
    }
}
