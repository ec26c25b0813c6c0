/*
 * Callback that receives either a string result or a cancellation.
 */
package com.walletconnect;

public interface OnResultListener {
    void onResult(String result);

    void onCancel();
}
