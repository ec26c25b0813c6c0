package com.walletconnect;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the app knows of the connected BITHD hardware wallet: its name and the firmware and
 * Bluetooth versions it reported, as kept in the preferences. The same facts go to the server in
 * the Bithd-Info header and decide which coins the device can sign.
 */
public class BithdInfoProvider {

    /**
     * The Bithd-Info header value: device name, firmware and Bluetooth versions as JSON.
     */
    public static String getInfo() {
        AppPreferences_ prefs = new AppPreferences_(AppContext.context);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("name", prefs.getDeviceName().getOr(""));
        info.put("firmware", prefs.getMajorVersion().getOr(0) + "." + prefs.getMinorVersion().getOr(0)
                + "." + prefs.getPatchVersion().getOr(0));
        info.put("ble", prefs.getBleMajorVersion().getOr(0) + "." + prefs.getBleMinorVersion().getOr(0)
                + "." + prefs.getBlePatchVersion().getOr(0));
        return ApiClient2.gson.toJson(info);
    }

    /**
     * A Razor device holds every coin the app offers.
     */
    public static boolean supportsAll(Context context, boolean razor) {
        return razor;
    }

    /**
     * The extra coins need a device that has reported its firmware (a version above 0.0.0).
     */
    public static boolean supportsExtended(Context context, boolean razor) {
        if (razor) {
            return true;
        }
        AppPreferences_ prefs = new AppPreferences_(context);
        return prefs.getMajorVersion().getOr(0) > 0 || prefs.getMinorVersion().getOr(0) > 0
                || prefs.getPatchVersion().getOr(0) > 0;
    }

    /**
     * Tells the user the device's firmware must be upgraded for this action (messageRes says why).
     */
    public static void showUpgradeTip(FragmentActivity activity, int messageRes) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(activity.getString(messageRes));
        builder.build().showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Whether the current account can use coinCode: always for software accounts; for a hardware
     * account only when the device supports the coin, otherwise the user is told it does not.
     */
    public static boolean checkCoinSupported(FragmentActivity activity, String coinCode) {
        if (!WalletManager.getInstance().isCustomAccount()
                || CoinHelper.isHardwareSupported(coinCode, activity, BleConnectionManager.getInstance().isRazorDevice())) {
            return true;
        }
        ToastUtils.showToast(activity, activity.getString(R.string.bithd_not_support));
        return false;
    }
}
