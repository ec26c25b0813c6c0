package com.walletconnect;

/**
 * A screen that owns an ActivityResultHelper (the PIN / unlock check before signing); a dialog
 * shown in it runs its work through that helper.
 */
public interface ActivityResultHelperProvider {
    ActivityResultHelper getActivityResultHelper();
}
