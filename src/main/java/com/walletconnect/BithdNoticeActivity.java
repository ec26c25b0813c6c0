/*
 * Shows a notice screen with HTML-formatted text and buttons to create or import a wallet, each
 * opening the init activity in a different mode. On the first visit, a confirm dialog asks the
 * user to check the security code. Choosing OK stores a preference flag and opens the security
 * code screen, so the dialog no longer appears. Back and close both just finish the activity.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.BitHDSecurityCodeActivity_;
import com.melrofen.bithd.activity.BithdInitActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bithd_notice)
public class BithdNoticeActivity extends BaseDialogActivity {
    @ViewById
    public TextView noticeText;

    /**
     * Comes from getPreferences, so the flag is kept in a store private to this activity.
     */
    public SharedPreferences preferences;

    @AfterViews
    public void setupNotice() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.gray_bg));

        noticeText.setText(Html.fromHtml(getResources().getString(R.string.register_on_chain_notice_content_desc)));

        preferences = getPreferences(Context.MODE_PRIVATE);
        // The flag defaults to false; cancelling the dialog never sets it, so the prompt returns
        // on the next visit until OK is chosen.
        if (!preferences.getBoolean("hasEnsureSafeCode", false)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getResources().getString(R.string.bithd_note_check_code));
            builder.setOkText(getResources().getString(R.string.ok));
            builder.setCancelText(getResources().getString(R.string.cancel));

            ConfirmDialog dialog = builder.build();
            dialog.setOkRunnable(new Runnable() {
                @Override
                public void run() {
                    // The flag is written before the activity starts; apply saves it
                    // asynchronously.
                    preferences.edit().putBoolean("hasEnsureSafeCode", true).apply();
                    BitHDSecurityCodeActivity_.intent(BithdNoticeActivity.this).start();
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the superclass back handling.
        finish();
    }

    @Click
    public void onCreateWalletClick() {
        // The create action passes mode 0 and the import action passes mode 1.
        BithdInitActivity_.intent(this).mode(0).start();
    }

    @Click
    public void onImportWalletClick() {
        BithdInitActivity_.intent(this).mode(1).start();
    }

    @Click(R.id.btnBack)
    public void onCloseClick() {
        // The close button goes through onBackPressed, so both exits behave the same.
        onBackPressed();
    }
}
