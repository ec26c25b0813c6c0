package com.walletconnect;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.User;
import com.melrofen.model.kyc.KycVerifyInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The advanced KYC step in its second form (with a help text): the same document photo as
 * AdvancedKycActivity, after the user's advanced KYC info has been loaded.
 */
@EActivity(R.layout.activity_kycb_advanced)
public class KycBAdvancedActivity extends AdvancedKycActivity {

    @ViewById(R.id.tv_help_des)
    public TextView helpDesText;
    @ViewById(R.id.btn_submit)
    public Button submitButton;

    @AfterViews
    @Override
    public void initViews() {
        super.initViews();
        showDefaultWaitDialog();
        loadKycInfo();
    }

    @Background
    public void loadKycInfo() {
        try {
            User user = User.getCurrentUser();
            showKycInfo(ApiClient2.getService(KycApi.class).getHighKycInfo(user == null ? 0 : (int) user.getId()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
        finishLoading();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKycInfo(KycVerifyInfo info) {
        if (info != null) {
            kycVerifyInfo = info;
        }
    }

    @UiThread
    public void finishLoading() {
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(String content) {
        ToastUtils.showError(this, content);
    }

    @Click(R.id.tv_help_des)
    public void onHelpClick() {
        new AlertDialog.Builder(this).setMessage(R.string.kyc_camera_tips).setPositiveButton(R.string.ok, null).show();
    }
}
