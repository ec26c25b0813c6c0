package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Claims the free CPU gift ("CPU ice cream") for the wallet's selected EOS account. Without an
 * account the user is sent to import one.
 */
@EActivity(R.layout.activity_eos_cpu_icecream)
public class EosCpuIcecreamActivity extends BaseDialogActivity {

    public static final int REQUEST_ACCOUNT = 202;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_remind)
    public TextView remindText;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @ViewById(R.id.v_eos_account)
    public View eosAccountLayout;
    @ViewById(R.id.v_account_import)
    public LinearLayout accountImportLayout;

    public final String coinCode = Coin.EOSM.getCode();

    @AfterViews
    public void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showAccount();
    }

    public String selectedAccountName() {
        EosAccountInfo account = CoinRegistry.getSelectedAccount(coinCode);
        return account == null ? null : account.getAccountName();
    }

    public void showAccount() {
        String name = selectedAccountName();
        boolean hasAccount = !Utils.isEmpty(name);
        accountNameText.setText(hasAccount ? name : "");
        eosAccountLayout.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
        accountImportLayout.setVisibility(hasAccount ? View.GONE : View.VISIBLE);
        okButton.setEnabled(hasAccount);
    }

    @Click(R.id.v_eos_account)
    public void onEosAccountClick() {
        EosAccountManagerActivity_.intent(this).coinCode(coinCode).startForResult(REQUEST_ACCOUNT);
    }

    /** Accounts are imported on the account manager screen */
    @Click(R.id.v_account_import)
    public void onAccountImportClick() {
        EosAccountManagerActivity_.intent(this).coinCode(coinCode).startForResult(REQUEST_ACCOUNT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ACCOUNT) {
            showAccount();
        }
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        if (Utils.isEmpty(selectedAccountName())) {
            return;
        }
        setLoading(true);
        runInBackground();
    }

    /** Claims the gift for the selected account. */
    @Background
    public void runInBackground() {
        try {
            boolean claimed = ApiClient2.getService(EOSService.class)
                    .claimCpuGift(selectedAccountName(), CoinHelper.getEosChainCode(coinCode)).getResult();
            setLoading(false);
            onClaimResult(claimed);
        } catch (RetrofitError e) {
            e.printStackTrace();
            setLoading(false);
            showError(e);
        }
    }

    @UiThread
    public void onClaimResult(boolean claimed) {
        String action = getString(R.string.token_factoty_confirm);
        if (claimed) {
            ToastUtils.show(this, getString(R.string.eos_res_op_success, action));
            finish();
        } else {
            ToastUtils.show(this, getString(R.string.eos_res_op_failed, action));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean loading) {
        if (loading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
        okButton.setEnabled(!loading);
    }

    @UiThread
    public void showError(RetrofitError e) {
        ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
    }
}
