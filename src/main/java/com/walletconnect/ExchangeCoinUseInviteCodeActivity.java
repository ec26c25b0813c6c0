package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Enter (or scan) an invitation code for a coin exchange; it is submitted with
 * InvitationCodeService.submitInvitationCode and, once taken, handed back as the "inviteCode"
 * result extra.
 */
@EActivity(R.layout.activity_exchange_coin_use_invite_code)
public class ExchangeCoinUseInviteCodeActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_code)
    public EditText codeEdit;
    @ViewById(R.id.btn_use_code)
    public Button useCodeButton;

    public String code;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void onUseCodeClick() {
        String text = codeEdit.getText().toString().trim();
        if (Utils.isEmpty(text)) {
            return;
        }
        useCodeButton.setEnabled(false);
        submitCode(text);
    }

    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            codeEdit.setText(result.trim());
        }
    }

    @Background
    public void submitCode(String code) {
        try {
            BooleanResult result = ApiClient2.getService(InvitationCodeService.class).submitInvitationCode(code);
            if (result != null && result.getResult()) {
                this.code = code;
                onCodeAccepted();
            } else {
                onCodeRejected();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onCodeRejected();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCodeAccepted() {
        useCodeButton.setEnabled(true);
        setResult(RESULT_OK, new Intent().putExtra("inviteCode", code));
        finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCodeRejected() {
        useCodeButton.setEnabled(true);
        ToastUtils.show(this, R.string.invitation_code_unavailable_empty);
    }
}
