/*
 * Overview: two permission helpers. allGranted reads request results; hasAll queries the current
 * grant state through AppContext.context.
 */
package com.walletconnect;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public class PermissionChecks {

    /**
     * Only grantResults values are tested; permissions only has to match its length. Two empty
     * arrays give true.
     */
    public static boolean allGranted(String[] permissions, int[] grantResults)
    {
        if (permissions.length != grantResults.length) {
            return false;
        }
        for(int result: grantResults){
            if (result!=PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true for an empty array and stops at the first permission that is not granted.
     */
    public static boolean hasAll(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContext.context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
