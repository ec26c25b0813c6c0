package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands an Alipay payment QR code to the Alipay app, when it is installed.
 */
public class AlipayHelper {
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isInstalled() {
        return AppContext.context != null
                && AppContext.context.getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE) != null;
    }

    /** Opens the QR code's payment link (https://qr.alipay.com/ + code) in Alipay. */
    public static void open(Activity activity, String qrCode) {
        if (activity == null || qrCode == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.alipay.com/" + qrCode));
        intent.setPackage(ALIPAY_PACKAGE);
        activity.startActivity(intent);
    }
}
