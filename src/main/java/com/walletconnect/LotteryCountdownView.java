package com.walletconnect;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import java.util.Date;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Time left until a lottery draw as two-digit hours, minutes and seconds, one digit per box.
 * startTime is the current (server) time and endTime the draw; the listener hears when it runs out.
 */
@EViewGroup(R.layout.view_lottry_countdown)
public class LotteryCountdownView extends LinearLayout {

    public interface OnCountdownListener {
        void onCountdownFinished();
    }

    @ViewById(R.id.tv_h1)
    public TextView hourTensText;
    @ViewById(R.id.tv_h2)
    public TextView hourUnitsText;
    @ViewById(R.id.tv_min1)
    public TextView minuteTensText;
    @ViewById(R.id.tv_min2)
    public TextView minuteUnitsText;
    @ViewById(R.id.tv_sec1)
    public TextView secondTensText;
    @ViewById(R.id.tv_sec2)
    public TextView secondUnitsText;

    public CountDownTimer timer;

    public LotteryCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @UiThread
    public void start(Date startTime, Date endTime, final OnCountdownListener listener) {
        if (timer != null) {
            timer.cancel();
        }
        long left = Math.max(0, endTime.getTime() - startTime.getTime());
        showTime(left);
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            }
        };
        timer.start();
    }

    public void showTime(long millis) {
        long seconds = millis / 1000;
        long hours = Math.min(99, seconds / 3600);
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        hourTensText.setText(String.valueOf(hours / 10));
        hourUnitsText.setText(String.valueOf(hours % 10));
        minuteTensText.setText(String.valueOf(minutes / 10));
        minuteUnitsText.setText(String.valueOf(minutes % 10));
        secondTensText.setText(String.valueOf(secs / 10));
        secondUnitsText.setText(String.valueOf(secs % 10));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
