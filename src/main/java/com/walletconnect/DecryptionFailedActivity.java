/*
 * Explains a decryption failure and points to feedback. The service text gets a clickable span
 * over the feedback link phrase, the alert text is rendered from HTML, and a separate feedback
 * button opens the same feedback screen. When DeviceIdentityManager holds a stored id, device
 * verification starts, after first asking for READ_PHONE_STATE on releases below Android Q if it
 * is not yet granted. Request code 7 ties that permission request to onRequestPermissionsResult.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.feedback.FeedBackActivity_;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_decryption_failed)
public class DecryptionFailedActivity extends BaseActivity {

    @ViewById
    public TextView serviceText;

    @ViewById
    public TextView alertText;

    /**
     * Inner, non-static class so that updateDrawState can read the activity's resources.
     */
    public class FeedbackClickableSpan extends ClickableSpan {

        public BaseActivity activity;

        public FeedbackClickableSpan(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View widget) {
            TextView textView = (TextView) widget;
            // Resets the selection that LinkMovementMethod leaves on the tapped span, so the link
            // text does not stay highlighted.
            Selection.setSelection((Spannable) textView.getText(), 0);
            FeedBackActivity_.createIntentBuilder(activity).start();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.blue_light_light));
            ds.setUnderlineText(false);    //去掉下划线
        }
    }

    @AfterViews
    public void initViews() {
        String content = getString(R.string.decryption_failed_service);
        SpannableString spannableString = new SpannableString(content);
        String find = getString(R.string.fiat_trade_detail_feedback_link);
        // The feedback phrase must occur in the service text; if indexOf returns -1, start becomes
        // -1 and setSpan throws.
        int start = content.indexOf(find);
        int end = start + find.length();

        spannableString.setSpan(new FeedbackClickableSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceText.setText(spannableString);
        serviceText.setMovementMethod(LinkMovementMethod.getInstance());

        alertText.setText(Html.fromHtml(getString(R.string.decryption_failed_alert)));

        // Verification runs only when an id is already stored.
        if (!Utils.isEmpty(DeviceIdentityManager.getInstance().getStoredId())) {
            runWithPhonePermission(new Runnable() {
                @Override
                public void run() {
                    startVerification();
                }
            });
        }
    }

    @Click
    public void onFeedbackClicked() {
        FeedBackActivity_.createIntentBuilder(this).start();
    }

    /**
     * From Android Q the permission is not checked at all. Below it, a missing permission triggers
     * a request and the runnable is dropped; verification then comes from
     * onRequestPermissionsResult instead.
     */
    public final void runWithPhonePermission(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            runnable.run();
        } else {
            requestPermissions(new String[] {
                    Manifest.permission.READ_PHONE_STATE
            }, 7);
        }
    }

    public final void startVerification() {
        DeviceIdentityManager.getInstance().verify(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts verification whatever the grant result, so a denial still reaches verify.
        if (requestCode == 7) {
            startVerification();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
