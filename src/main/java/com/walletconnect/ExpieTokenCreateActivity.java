package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.ExpieTokenService;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.expieToken.ExpieToken;
import com.melrofen.model.expieToken.ExpieTokenPrivileges;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates an exchange API access token: the user picks privileges and a label; the server's token hash is
 * signed with the wallet's master key (as the wallet signs its other server challenges) and sent back.
 */
@EActivity(R.layout.activity_expie_token_create)
public class ExpieTokenCreateActivity extends BaseDialogActivity {
    public static final String EXTRA_TOKEN = "token";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_description)
    public EditText etDescription;
    @ViewById(R.id.ll_privileges)
    public LinearLayout llPrivileges;
    @ViewById(R.id.btn_create)
    public Button btnCreate;

    public List<ExpieTokenPrivileges> privileges = new ArrayList<>();
    public final List<CheckBox> privilegeBoxes = new ArrayList<>();
    public String label;
    public String privilegeMask;

    public void init() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void startLoadingPrivileges() {
        showDefaultWaitDialog();
        loadPrivileges();
    }

    @Background
    public void loadPrivileges() {
        try {
            List<ExpieTokenPrivileges> result = ApiClient2.getService(ExpieTokenService.class).getPrivileges();
            if (result != null) {
                privileges = result;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
        showPrivileges();
    }

    @UiThread
    public void showPrivileges() {
        dismissProgressDialog();
        llPrivileges.removeAllViews();
        privilegeBoxes.clear();
        for (ExpieTokenPrivileges privilege : privileges) {
            CheckBox box = new CheckBox(this);
            box.setText(privilege.getName());
            llPrivileges.addView(box);
            privilegeBoxes.add(box);
        }
    }

    /** The chosen privileges as one mask (a token's tokenPrivilege is such a mask). */
    public String selectedPrivileges() {
        int mask = 0;
        for (int i = 0; i < privilegeBoxes.size(); i++) {
            if (privilegeBoxes.get(i).isChecked()) {
                mask |= Integer.parseInt(privileges.get(i).bitsAsString());
            }
        }
        return String.valueOf(mask);
    }

    public void onCreateClick() {
        label = etDescription.getText().toString().trim();
        privilegeMask = selectedPrivileges();
        showDefaultWaitDialog();
        requestTokenHash();
    }

    @Background
    public void requestTokenHash() {
        try {
            ExpieTokenService.TokenHash hash = ApiClient2.getService(ExpieTokenService.class).getNewTokenHash();
            signAndCreate(hash.getTokenHash());
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            onCreateFailed();
        }
    }

    @Background
    public void signAndCreate(String tokenHash) {
        try {
            HDSeed hdSeed = new HDSeed(appSettings.hdSeed().getOr(""));
            DeterministicKey key = hdSeed.getMasterKey();
            String signature = key.signMessage(tokenHash);
            key.wipe();
            ExpieToken token = ApiClient2.getService(ExpieTokenService.class)
                    .createToken(privilegeMask, signature, label);
            onTokenCreated(token);
        } catch (IllegalArgumentException e) {
            // no wallet seed kept: nothing to sign with
            ToastUtils.showMessage(this, R.string.recover_seed_not_existed);
            onCreateFailed();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            onCreateFailed();
        }
    }

    @UiThread
    public void onCreateFailed() {
        dismissProgressDialog();
    }

    @UiThread
    public void onTokenCreated(ExpieToken token) {
        dismissProgressDialog();
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token));
        finish();
    }
}
