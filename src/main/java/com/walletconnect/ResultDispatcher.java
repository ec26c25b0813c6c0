/*
 * Delivers the outcome of a font request to a FontRequestCallback on the given Handler's thread.
 * onResult checks the TypefaceResult and posts either the typeface or the failure reason. The
 * callback is read into a final local, so each posted Runnable captures that value.
 */
package com.walletconnect;

import android.graphics.Typeface;
import android.os.Handler;

public class ResultDispatcher {
    public final FontsContractCompat.FontRequestCallback callback;
    public final Handler handler;

    public ResultDispatcher(FontsContractCompat.FontRequestCallback fontRequestCallback, Handler handler) {
        this.callback = fontRequestCallback;
        this.handler = handler;
    }

    public final void postFailure(final int reason) {
        final FontsContractCompat.FontRequestCallback fontRequestCallback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                fontRequestCallback.onTypefaceRequestFailed(reason);
            }
        });
    }

    public final void postTypeface(final Typeface typeface) {
        final FontsContractCompat.FontRequestCallback fontRequestCallback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                fontRequestCallback.onTypefaceRetrieved(typeface);
            }
        });
    }

    public void onResult(FontRequestWorker.TypefaceResult result) {
        // On failure the mResult code is passed on unchanged as the reason.
        if (result.isSuccess()) {
            postTypeface(result.mTypeface);
        } else {
            postFailure(result.mResult);
        }
    }
}
