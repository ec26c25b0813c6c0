/*
 * Combines an EditText holding the typed digits with two PinCodeDotsView rows that show progress.
 * Every text change updates the filled count, and once the text reaches pinCodeLength the listener
 * receives it after 100 ms. slideToNewDots moves the current row out and a second row in, then
 * clears the input so the host screen has an empty row for its next stage. showWrongPin shakes,
 * vibrates and clears instead. setType decides which helper texts are visible, and
 * setPinCodeLength resizes the dots and caps the input length.
 */
package com.melrofen.pin;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.PinCodeType;
import com.walletconnect.BrowserUtils;
import com.walletconnect.AppPreferences_;

/**
 * pin码输入头部
 */
public class PinCodeEnterView extends FrameLayout implements TextWatcher {

    public TextView titleView;
    public TextView tipsView;
    public TextView settingRemindView;
    public EditText editText;
    public PinCodeDotsView filledDots;
    public PinCodeDotsView newDots;
    public FrameLayout dotsContainer;
    /**
     * Serves both as the EditText's maximum length and as the number of dot cells.
     */
    public int pinCodeLength;
    public PinCodeListener listener;

    public Vibrator vibrator;

    public TextView forgotPinView;
    /**
     * Loaded once and reused for every wrong entry.
     */
    public Animation wrongAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pin_code_wrong);

    public InputMethodManager inputMethodManager = null;

    public PinCodeEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // Any existing children are removed before inflating, so the inflated layout is the only
        // content.
        removeAllViews();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_pin_code_enter, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        editText = (EditText) findViewById(R.id.et);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        settingRemindView = (TextView) findViewById(R.id.tv_setting_remind);
        forgotPinView = (TextView) findViewById(R.id.tv_pin_code_forget);
        LinearLayout llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        filledDots = (PinCodeDotsView) findViewById(R.id.dv);
        newDots = (PinCodeDotsView) findViewById(R.id.dv_new);
        dotsContainer = (FrameLayout) findViewById(R.id.fl_dv);

        filledDots.setDotColor(getResources().getColor(R.color.real_black));
        // Both rows share one colour, so the swap during slideToNewDots looks seamless.
        newDots.setDotColor(filledDots.getDotColor());
        editText.addTextChangedListener(this);
        editText.requestFocus();

        // Defaults to unlock mode and to the stored PIN type's length; host screens override these
        // with setType and setPinCodeLength.
        setType(Type.unlock);
        setPinCodeLength(PinCodeType.fromValue(new AppPreferences_(MelrofenApplication_.getInstance()).pinCodeType().get()).pinCodeLength());

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping either dot row reopens the keyboard, but only when the input service was
        // obtained.
        if (null != inputMethodManager) {
            filledDots.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputMethodManager.showSoftInput(editText, 0);
                }
            });
            newDots.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputMethodManager.showSoftInput(editText, 0);
                }
            });
        }

        forgotPinView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgotPin();
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Tracks every change, including deletions and clears, so clearInput sets the filled count
        // back to 0.
        filledDots.setFilledCount(s.length());
        // Submission waits 100 ms and then reads the text again. If the text was cleared or
        // shortened in the meantime, nothing is sent.
        if (s.length() >= getPinCodeLength()) {
            if (listener != null) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (editText.getEditableText().length() >= getPinCodeLength()) {
                            listener.onPinEntered(editText.getEditableText().toString());
                        }
                    }
                }, 100);
            }
        }
    }

    public int getPinCodeLength() {
        return pinCodeLength;
    }

    public void setMessage(@StringRes int messageResId) {
        titleView.setText(messageResId);
    }

    public void setMessage(CharSequence message) {
        titleView.setText(message);
    }

    public void setListener(PinCodeListener listener) {
        this.listener = listener;
    }

    /**
     * filledDots moves left by its own width plus the side margin, which puts it beyond the view's
     * left edge, while newDots starts the same distance to the right and moves to its place, both
     * over 400 ms. Example: w = 1080 and dotsWidth = 800 give an offset of 800 + 140 = 940 px.
     * When newDots finishes, animationListener clears the input and brings back filledDots, now
     * empty.
     */
    public void slideToNewDots() {
        int w = getWidth();
        int dotsWidth = filledDots.getWidth();
        TranslateAnimation translateFilledDots = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, -(dotsWidth + (w - dotsWidth) / 2), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateFilledDots.setInterpolator(new AccelerateDecelerateInterpolator());
        translateFilledDots.setFillAfter(true);
        translateFilledDots.setDuration(400);
        TranslateAnimation translateNewDots = new TranslateAnimation(Animation.ABSOLUTE,
                (dotsWidth + (w - dotsWidth) / 2), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateNewDots.setInterpolator(new AccelerateDecelerateInterpolator());
        translateNewDots.setFillBefore(true);
        translateNewDots.setDuration(400);
        translateNewDots.setAnimationListener(animationListener);
        newDots.setVisibility(VISIBLE);
        filledDots.startAnimation(translateFilledDots);
        newDots.startAnimation(translateNewDots);
    }

    /**
     * The container width is the smaller of the screen width minus 30 dp and 50 dp per digit, and
     * its height is width / length, which keeps the cells square. Example: 4 digits on a wide
     * screen give 200 dp × 50 dp; 6 digits on a 320 dp screen give min(290, 300) = 290 dp wide and
     * about 48 dp tall. The length must be positive. Typed text is not cleared here, so callers
     * clear it themselves.
     */
    public void setPinCodeLength(int pinCodeLength) {
        this.pinCodeLength = pinCodeLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinCodeLength)});

        // 设置大小
        int w = BrowserUtils.getScreenWidth() - BrowserUtils.dp2px(30.0F);
        int streamWidth = BrowserUtils.dp2px(50.0F);
        w = Math.min(w, pinCodeLength * streamWidth);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w / pinCodeLength);
        dotsContainer.setLayoutParams(layoutParams);
        newDots.setTotalDotCount(pinCodeLength);
        filledDots.setTotalDotCount(pinCodeLength);
    }

    public void vibrate() {
        vibrator.vibrate(100);
    }

    @Override
    public boolean isEnabled() {
        return editText.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    /**
     * Clearing the input also resets the filled count to 0 through afterTextChanged.
     */
    public void showWrongPin() {
        filledDots.startAnimation(wrongAnimation);
        vibrate();
        clearInput();
    }

    public void clearInput() {
        editText.setText("");
    }

    public void hideForgotPin() {
        forgotPinView.setVisibility(GONE);
    }

    /**
     * The screen modes the header supports; setType maps each one to title size and to which
     * helper texts are visible.
     */
    public enum Type {
        setting(0), settingAgain(1), change(2), unlock(3);
        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public void setType(Type type) {
        // The setup modes use a 20 sp title and change uses 15. The forgot link is visible only in
        // change and unlock, and the tips only in unlock.
        switch (type) {
            case setting:
                tipsView.setVisibility(GONE);
                titleView.setTextSize(20);
                settingRemindView.setVisibility(VISIBLE);
                forgotPinView.setVisibility(GONE);
                break;
            case settingAgain:
                tipsView.setVisibility(GONE);
                titleView.setTextSize(20);
                settingRemindView.setVisibility(GONE);
                forgotPinView.setVisibility(GONE);
                break;
            case change:
                tipsView.setVisibility(GONE);
                titleView.setTextSize(15);
                settingRemindView.setVisibility(GONE);
                forgotPinView.setVisibility(VISIBLE);
                break;
            case unlock:
                tipsView.setVisibility(VISIBLE);
                titleView.setTextSize(20);
                settingRemindView.setVisibility(GONE);
                forgotPinView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * onPinEntered gets the full text once it reaches pinCodeLength, and onForgotPin fires from
     * the forgot link.
     */
    public interface PinCodeListener {
        void onPinEntered(String pinCode);

        void onForgotPin();
    }

    /**
     * Attached only to the newDots animation, so the reset runs once per slide.
     */
    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The input is cleared only after the slide, so the finished entry's dots stay visible
            // while they move out.
            clearInput();
            newDots.clearAnimation();
            newDots.setVisibility(GONE);
            filledDots.clearAnimation();
            filledDots.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
}
