/*
 * Releases CacheValue objects either immediately or later on the main looper.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageDispatcher {

    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatcher.DispatchCallback());
    public boolean dispatching;

    public synchronized void dispatch(CacheValue<?> cacheValue, boolean post) {
        // synchronized is reentrant, so a release that calls dispatch again on the same thread
        // sees dispatching true and is queued instead of recursing; post always queues.
        if (dispatching || post) {
            handler.obtainMessage(1, cacheValue).sendToTarget();
        } else {
            dispatching = true;
            cacheValue.release();
            dispatching = false;
        }
    }

    public static final class DispatchCallback implements android.os.Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1 is handled; other messages return false and go on to the handler.
            if (msg.what == 1) {
                ((CacheValue) msg.obj).release();
                return true;
            }
            return false;
        }
    }
}
