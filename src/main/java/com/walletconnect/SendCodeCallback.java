/*
 * Handles the reply to a code request from RegisterPhoneFragment. A successful HTTP status starts
 * a 90-second countdown; a failure or an error status brings the send button back. The countdown
 * is a Timer that fires each second with a CountdownTask holding this callback, the start time and
 * the timer. That lets each tick reach the fragment's views and cancel the timer.
 */
package com.walletconnect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.view.View;

import com.melrofen.api.result.BooleanResult;

import java.util.Timer;

public class SendCodeCallback implements Callback<BooleanResult> {

    public final RegisterPhoneFragment fragment;

    public SendCodeCallback(RegisterPhoneFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onFailure(Call<BooleanResult> call, Throwable t) {
        fragment.sendingView.setVisibility(View.GONE);
        fragment.countdownText.setVisibility(View.GONE);
        fragment.sendCodeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
        // Only the HTTP status is checked here; the BooleanResult body is not read.
        if (response.isSuccessful()) {
            fragment.sendingView.setVisibility(View.GONE);
            fragment.countdownText.setVisibility(View.VISIBLE);
            fragment.sendCodeButton.setVisibility(View.INVISIBLE);
            fragment.countdownText.setText(String.valueOf(90));
            fragment.codeEdit.requestFocus();
            final long startTime = System.currentTimeMillis();
            Timer timer = new Timer();
            // The first tick comes after 1000 ms, so the 90 set above stays shown for a second.
            timer.scheduleAtFixedRate(new CountdownTask(this, startTime, timer), 1000, 1000);
        } else {
            fragment.sendingView.setVisibility(View.GONE);
            fragment.countdownText.setVisibility(View.GONE);
            fragment.sendCodeButton.setVisibility(View.VISIBLE);
        }
    }
}
