package com.walletconnect;

import android.widget.CheckBox;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.mnemonic.BackupMnemonicRemindActivity_;
import com.melrofen.activity.mnemonic.RecoverMnemonicRemindActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Start guide of the BITHD build: create a wallet (backup reminder) or recover one, both behind
 * the user agreement box, as on WalletGuideActivity.
 */
@EActivity(R.layout.activity_wallet_guide_bithd)
public class BithdWalletGuideActivity extends BaseDialogActivity {
    @ViewById(R.id.cb_user_agreement)
    public CheckBox agreementCheckBox;
    @ViewById(R.id.tv_user_agreement)
    public TextView agreementText;

    @AfterViews
    public void initViews() {
        agreementText.setText(R.string.wallet_guide_user_agreement);
    }

    /** The box toggles itself; a tick also closes a shown agreement tip. */
    @Click(R.id.cb_user_agreement)
    public void onAgreementClick() {
        if (agreementCheckBox.isChecked()) {
            agreementText.setError(null);
        }
    }

    @Click(R.id.ll_signup)
    public void onSignupClick() {
        if (!agreementCheckBox.isChecked()) {
            showAgreementTips();
            return;
        }
        BackupMnemonicRemindActivity_.createIntentBuilder(this).startForResult(10005);
    }

    @Click(R.id.ll_recover)
    public void onRecoverClick() {
        if (!agreementCheckBox.isChecked()) {
            showAgreementTips();
            return;
        }
        RecoverMnemonicRemindActivity_.recoverMnemonicRemindIntentBuilder(this).startForResult(10002);
    }

    public void showAgreementTips() {
        ToastUtils.show(this, getString(R.string.wallet_guide_user_agreement_tips));
    }
}
