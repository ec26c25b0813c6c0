package com.walletconnect;

/**
 * Whether this install came from Google Play, judged by the installer the system recorded.
 */
public class PlayStoreChecker {
    public static boolean isGooglePlay() {
        try {
            return "com.android.vending".equals(AppContext.context.getPackageManager()
                    .getInstallerPackageName(AppContext.context.getPackageName()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
