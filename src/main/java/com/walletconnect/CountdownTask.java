/*
 * Timer-thread tick that posts a CountdownTick to the code field's UI thread, passing itself so
 * the tick can read the start time and cancel the timer.
 */
package com.walletconnect;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final SendCodeCallback callback;
    public final long startTime;
    public final Timer timer;

    public CountdownTask(SendCodeCallback callback, long startTime, Timer timer) {
        this.callback = callback;
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public void run() {
        callback.fragment.codeEdit.post(new CountdownTick(this));
    }
}
