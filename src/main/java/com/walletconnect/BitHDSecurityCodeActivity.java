package com.walletconnect;

import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The BITHD security-code check, opened from the notice once the user agrees to check the code.
 * Nothing in the app names this screen's content, so it shows the check-code note and
 * closes on OK.
 */
@EActivity(R.layout.activity_bithd_security_code)
public class BitHDSecurityCodeActivity extends BaseDialogActivity {
    @ViewById(R.id.notice_title)
    public TextView noticeText;

    @AfterViews
    public void setupViews() {
        noticeText.setText(R.string.bithd_note_check_code);
    }

    @Click(R.id.btn_back)
    public void onOkClick() {
        finish();
    }
}
