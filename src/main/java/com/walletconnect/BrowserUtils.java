package com.walletconnect;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Screen and view helpers: dp conversion, screen size, opening links, text setters and small
 * animations.
 */
public class BrowserUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    /** A size in pixels as scaled pixels (for TextView.setTextSize). */
    public static float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenCenterY() {
        return getScreenHeight() / 2;
    }

    /**
     * Opens url: in the phone's browser when external, else in the app's web screen.
     */
    public static void open(Context context, String url, boolean external) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent;
        if (external) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent().setClassName(context, "com.melrofen.activity.web.BPWebActivity_");
            intent.putExtra("webUrl", url);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the ad's web page in the in-app browser, for users who may not trade it in the app yet
     * (the page tells them what is missing).
     */
    public static void openAd(Context context, com.melrofen.model.Ad ad) {
        open(context, "https://wallet.example/otc/ad/" + ad.getId(), false);
    }

    public static void openUrl(Context context, String url, boolean external) {
        open(context, url, external);
    }

    /** A fiat amount held in cents as a decimal string, e.g. 1250 gives "12.50". */
    public static String toAmountString(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Fiat amounts: two decimals, half up. */
    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        return formatAmount(price);
    }

    public static void setTextSafely(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        setTextSafely(view, text);
    }

    /** Sets the text and fades it in, to show that a value changed. */
    public static void animateText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        AlphaAnimation fade = new AlphaAnimation(0.2f, 1f);
        fade.setDuration(300);
        view.startAnimation(fade);
    }

    public static void setTextWithAnimation(TextView view, CharSequence text) {
        animateText(view, text);
    }

    /** A short sideways shake for an input that holds a wrong value. */
    public static Animation shakeAnimation() {
        TranslateAnimation shake = new TranslateAnimation(0, dpToPx(6), 0, 0);
        shake.setInterpolator(new CycleInterpolator(4));
        shake.setDuration(400);
        return shake;
    }

    /** Refuses input that would give more than digits digits after the decimal point. */
    public static void limitDecimalDigits(EditText editText, final int digits) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && result.length() - dot - 1 > digits) {
                    return "";
                }
                return null;
            }
        }});
    }

    public static void focusAndShowKeyboard(View view, int flags) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, flags);
        }
    }
}
