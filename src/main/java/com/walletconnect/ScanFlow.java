package com.walletconnect;

import com.melrofen.R;
import com.melrofen.util.Utils;

/**
 * First step after a QR scan: an empty result is reported as an invalid code; any other text is
 * handed on to the caller's parser through onReady. No other check is named by the callers.
 */
public class ScanFlow {

    public interface Callback {
        void onReady();
    }

    public static void handle(String text, BaseDialogActivity activity, Callback callback) {
        if (Utils.isEmpty(text) || text.trim().length() == 0) {
            ToastUtils.show(activity, activity.getString(R.string.scan_qr_invalid));
            return;
        }
        callback.onReady();
    }
}
