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
     * Whether the device's firmware can do the hardware actions that need a newer firmware (TRX,
     * BSV, ETH multisig and tokens). No minimum firmware version is known in this code, so this is
     * the same test as supportsExtended: a Razor device, or one that has reported its firmware.
     */
    public static boolean isFirmwareSupported(Context context, boolean razor) {
        return supportsExtended(context, razor);
    }

    /** The firmware test for the device now connected (see isFirmwareSupported). */
    public static boolean isFirmwareUpToDate(Context context) {
        return isFirmwareSupported(context, BleConnectionManager.getInstance().isRazorDevice());
    }

    /** Omni signing on the connected device (see isFirmwareSupported; no threshold is known). */
    public static boolean isVersionSupported(Context context) {
        return isFirmwareUpToDate(context);
    }

    /** TRX signing (see isFirmwareSupported; no threshold is known). */
    public static boolean isVersionSupported(Context context, boolean razor) {
        return isFirmwareSupported(context, razor);
    }

    /** ETH multisig signing (see isFirmwareSupported; no threshold is known). */
    public static boolean isVersionSupportedFor(Context context, boolean razor) {
        return isFirmwareSupported(context, razor);
    }

    /** ETH token signing (see isFirmwareSupported; no threshold is known). */
    public static boolean isVersionOk(Context context, boolean razor) {
        return isFirmwareSupported(context, razor);
    }

    /** ETH multisig sending (see isFirmwareSupported; no threshold is known). */
    public static boolean isEthVersionOk(Context context, boolean razor) {
        return isFirmwareSupported(context, razor);
    }

    /** EOS multisig sending on the connected device (see isFirmwareSupported). */
    public static boolean isEosVersionOk(Context context) {
        return isFirmwareUpToDate(context);
    }

    /**
     * Whether the device can show the signed text in another language than English, so the user
     * is asked for one. No firmware version for this is known; the test is supportsExtended's.
     */
    public static boolean needsLanguageSelection(Context context, boolean razor) {
        return supportsExtended(context, razor);
    }

    /** Whether the connected device can hold coinCode. */
    public static boolean isSupported(String coinCode) {
        return CoinHelper.isHardwareSupported(coinCode, AppContext.context,
                BleConnectionManager.getInstance().isRazorDevice());
    }

    /**
     * Tells the user the device's firmware must be upgraded; afterClose runs when the dialog
     * closes, whichever way.
     */
    public static void showUpgradeDialog(FragmentActivity activity, int messageRes, Runnable afterClose) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(activity.getString(messageRes));
        builder.singleButton(true);
        ConfirmDialog dialog = builder.build();
        dialog.setOnDismiss(afterClose);
        dialog.showDialog(activity.getSupportFragmentManager());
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
