package com.walletconnect;

import android.os.Handler;

/**
 * Work run on its own thread that reports its progress as messages to a handler: a state is a
 * message with only a code, a result carries its data as the message object.
 */
public abstract class HandlerTask implements Runnable {
    public Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void sendState(int state) {
        if (handler != null) {
            handler.sendEmptyMessage(state);
        }
    }

    public void sendResult(int state, Object result) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(state, result));
        }
    }
}
