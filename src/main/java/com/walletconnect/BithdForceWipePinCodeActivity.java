package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.connection.BithdForceWipePinCodeConfirmActivity_;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bithd_force_wipe_pin_code)
public class BithdForceWipePinCodeActivity extends BaseDialogActivity {


    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView tipText;

    @ViewById
    public Button nextButton;

    public long startTime = 0;

    @AfterViews
    public void initViews() {
        setupToolbar();
        tipText.setText(Html.fromHtml(getString(R.string.bithd_force_wipe_pin_code_des_one)));
        Date date = new Date();
        long time = date.getTime();
        // Whole seconds, so the countdown compares second counts only.
        startTime = time / 1000;
        // The first run is immediate, which disables the button before it shows.
        countdownRunnable.run();
    }

    /**
     * Re-posts itself every second until 10 seconds have passed since startTime. For example, 3 s
     * in, the label reads "(7s)". It is based on wall-clock time.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            Date date = new Date();
            long now = date.getTime() / 1000;
            long delay = now - startTime;
            long count = 10 - delay;
            if (count > 0) {
                nextButton.setText(getString(R.string.guide_next) + " (" + count + "s)");
                nextButton.setEnabled(false);

                MainHandler.getHandler().postDelayed(countdownRunnable, 1000);
            } else {
                nextButton.setText(getString(R.string.guide_next));
                nextButton.setEnabled(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        Activity activity = this;
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
    }


    @Click
    public void nextButton(){
        ForceWipeDialog isForceWipeDialog = ForceWipeBithdPinCodeDialog
                .builder()
                .build();
        isForceWipeDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Request code 7073 must match the check in onActivityResult.
                BithdForceWipePinCodeConfirmActivity_.intent(BithdForceWipePinCodeActivity.this).startForResult(7073);
            }
        });
        isForceWipeDialog.show(getSupportFragmentManager(), null);
    }

    public final void setupToolbar() {
        // A layout without a toolbar skips setup.
        if(toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result closes this screen, passing RESULT_OK on. Any other result
        // leaves it open.
        if (requestCode == 7073 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
