/*
 * Runs on the UI thread about once a second, showing the seconds left in a 90-second window; once
 * time is up it cancels the timer and brings the send button back.
 */
package com.walletconnect;

import android.view.View;

public class CountdownTick implements Runnable {
    public final CountdownTask task;

    public CountdownTick(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        final long elapsedInMilis = currentTime - task.startTime;
        // For example, 30500 ms elapsed leaves 59500 ms, shown as 59; the division truncates, so
        // the last partial second shows 0.
        long leftInMilis = 90000 - elapsedInMilis;
        task.callback.fragment.countdownText.setText(String.valueOf(leftInMilis / 1000));
        if (leftInMilis <= 0) {
            task.timer.cancel();
            task.callback.fragment.sendingView.setVisibility(View.GONE);
            task.callback.fragment.countdownText.setVisibility(View.GONE);
            task.callback.fragment.sendCodeButton.setVisibility(View.VISIBLE);
        }
    }
}
