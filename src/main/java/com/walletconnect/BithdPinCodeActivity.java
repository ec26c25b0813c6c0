package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.connection.BithdForgetPinCodeActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.util.Utils;
import com.ixronex.trezor.lib.protobuf.TrezorType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Collects a PIN from digit buttons and returns it in the "pincode" extra with RESULT_OK. A
 * successful forget-PIN flow returns 7003, and every other exit returns RESULT_CANCELED.
 */
@EActivity(R.layout.activity_bithd_pincode)
public class BithdPinCodeActivity
        extends BaseDialogActivity
        implements CircleProgressView.CompletionListener
{
    @ViewById
    public Toolbar           toolbar;
    @ViewById
    public TextView          promptText;
    @ViewById
    public TextView          warningText;
    @ViewById(R.id.et_password)
    public EditText          pinInput;
    @ViewById
    public CircleProgressView progressView;
    @Extra
    public int                             retryCount;
    @Extra
    public String                          pinSecret;
    @Extra
    public TrezorType.PinMatrixRequestType pinType;
    @SystemService
    public InputMethodManager              inputMethodManager;

    /**
     * Holds the real digits, while the EditText shows only one '*' per digit.
     */
    public StringBuilder pinBuffer  = new StringBuilder();
    /**
     * Set when the activity is constructed; onActivityResult uses it to measure elapsed time.
     */
    public long          startTime  = System.currentTimeMillis();
    public boolean       pinConfirmed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void initViews() {
        setupToolbar();

        progressView.setNewStyle(true);

        // All three listeners hide the soft keyboard. The touch and long-click listeners return
        // true, so the EditText does not handle those events itself.
        pinInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                return true;
            }
        });

        pinInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
            }
        });

        pinInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                return true;
            }
        });

        // A missing extra is treated as a request for the current PIN.
        if (pinType == null) {
            pinType = TrezorType.PinMatrixRequestType.PinMatrixRequestType_Current;
        }
        switch (pinType) {
            case PinMatrixRequestType_Current:
                promptText.setText(R.string.bithd_pin_current_prompt);
                break;
            case PinMatrixRequestType_NewFirst:
                promptText.setText(R.string.bithd_pin_new_prompt);
                break;
            case PinMatrixRequestType_NewSecond:
                promptText.setText(R.string.bithd_pin_repeat_prompt);
                break;
        }

        // When the progress view completes, onProgressComplete finishes the activity as cancelled.
        progressView.setMaxProgress(40);
        progressView.setListener(this);

        // The warning is shown only when a pinSecret extra was supplied.
        warningText.setVisibility(Utils.isEmpty(pinSecret) ? View.GONE : View.VISIBLE);
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.f);
        }
    }

    @Click(R.id.button_clear)
    public void onClearClicked() {
        pinInput.setText("");
        // Both the masked text and the digit buffer restart empty, keeping the two in step.
        pinBuffer = new StringBuilder();
    }

    @Click(R.id.button_confirm)
    public void onConfirmClicked() {
        String pincode = pinBuffer.toString();
        if (pincode.length() == 0) {
            ToastUtils.show(this, R.string.bithd_pin_current_prompt);
            return;
        }

        // The minimum of 6 digits applies only to the first entry of a new PIN. Current and repeat
        // entries accept any non-empty PIN.
        if (TrezorType.PinMatrixRequestType.PinMatrixRequestType_NewFirst == pinType) {
            if (pincode.length() < 6) {
                ToastUtils.show(this, R.string.bithd_pin_short);
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("pincode", pincode);
        setResult(RESULT_OK, intent);
        // Must be set before finish, otherwise the override replaces RESULT_OK with
        // RESULT_CANCELED.
        pinConfirmed = true;
        finish();
    }

    @Click
    public void onForgetPinClicked() {
        // Request code 7071 is matched in onActivityResult.
        BithdForgetPinCodeActivity_
                .intent(this)
                .normalAccountToken(pinSecret)
                .firmwareVersion(retryCount)
                .startForResult(7071);
    }

    /**
     * Handles digits 1 to 9 only; an unmatched view id appends nothing to the buffer.
     */
    public void btnNumClicked(View v) {
        String num = "";
        switch (v.getId()) {
            case R.id.button1:
                num = "1";
                break;
            case R.id.button2:
                num = "2";
                break;
            case R.id.button3:
                num = "3";
                break;
            case R.id.button4:
                num = "4";
                break;
            case R.id.button5:
                num = "5";
                break;
            case R.id.button6:
                num = "6";
                break;
            case R.id.button7:
                num = "7";
                break;
            case R.id.button8:
                num = "8";
                break;
            case R.id.button9:
                num = "9";
                break;
        }
        pinBuffer.append(num);
        this.pinInput.append("*");
    }

    /**
     * Any exit without a confirmed PIN reports RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if (!pinConfirmed) {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onProgressComplete() {
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode,
            final int resultCode,
            final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7071) {
            if (resultCode == RESULT_OK) {
                // Calling super.finish bypasses the override, so 7003 is not replaced by
                // RESULT_CANCELED.
                setResult(7003);
                super.finish();
            } else if (System.currentTimeMillis() - startTime > 40000L) {
                onProgressComplete();
            }
        }
    }
}
