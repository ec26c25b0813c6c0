/*
 * Reads the app's version code from the package manager through the application singleton's
 * context, giving 0 if the lookup throws.
 */
package com.walletconnect;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.melrofen.MelrofenApplication_;

public class AppVersionUtil {

    public static final int getVersionCode() {
        int versionCode = 0;
        try {
            Context context = MelrofenApplication_.getInstance().getApplicationContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode =  packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clamps a negative code to 0, so callers see only zero or a positive code.
        return versionCode > 0 ? versionCode : 0;
    }
}
