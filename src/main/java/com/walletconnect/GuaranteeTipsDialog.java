package com.walletconnect;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melrofen.R;

/**
 * Shows an order's tip text in a TextView; each customer-service contact named in the text can be
 * tapped to copy it.
 */
public class GuaranteeTipsDialog {

    public static void show(final Activity activity, TextView view, String text, String contact, String name) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        markContact(activity, span, contact);
        markContact(activity, span, name);
        view.setText(span);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void bindPrompt(Activity activity, TextView view, String text, String contact, String name) {
        show(activity, view, text, contact, name);
    }

    public static void showCustomerServiceDialog(Activity activity, TextView view, String text, String contact, String name) {
        show(activity, view, text, contact, name);
    }

    /** A status text that names no contact is shown as it is. */
    public static void showTipsDialog(Activity activity, TextView view, String text) {
        show(activity, view, text, null, null);
    }

    private static void markContact(final Activity activity, SpannableString span, final String contact) {
        if (TextUtils.isEmpty(contact)) {
            return;
        }
        int start = span.toString().indexOf(contact);
        if (start < 0) {
            return;
        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ClipboardHelper.copy(contact);
                ToastUtils.showToast(activity, R.string.instant_order_copy_success);
            }
        }, start, start + contact.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
