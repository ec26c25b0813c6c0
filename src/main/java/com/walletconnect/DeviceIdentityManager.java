package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.melrofen.MelrofenApplication_;
import com.melrofen.util.Utils;

/**
 * Keeps the device id that the wallet's local data was bound to, and checks it against the id of
 * this device (Utils.getDeviceId, the id the login and restore calls send).
 * The original class stands nowhere in the tree; only what DecryptionFailedActivity calls is
 * written, in its plainest form. Nothing in the tree stores an id yet, so getStoredId is empty
 * until one is stored under KEY_STORED_ID.
 */
public class DeviceIdentityManager {

    private static final String PREFS_NAME = "device_identity";
    private static final String KEY_STORED_ID = "stored_device_id";

    private static final DeviceIdentityManager INSTANCE = new DeviceIdentityManager();

    public static DeviceIdentityManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MelrofenApplication_.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The device id the local data was bound to; empty when none is stored. */
    public String getStoredId() {
        return prefs().getString(KEY_STORED_ID, "");
    }

    /**
     * When the stored id matches this device's id, the data can be read again: the failure screen
     * closes. Otherwise the screen stays, pointing the user to customer service.
     */
    public void verify(Activity activity) {
        String storedId = getStoredId();
        if (!Utils.isEmpty(storedId) && storedId.equals(Utils.getDeviceId())) {
            activity.finish();
        }
    }
}
