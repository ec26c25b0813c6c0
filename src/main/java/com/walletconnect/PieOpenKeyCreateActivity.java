package com.walletconnect;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.pieopenkey.PieOpenKeyDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.pieopenkey.PieOpenKey;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Creates a PieOpen app key: a key pair is issued first, then registered under the app name with
 * the receive (import) and send (export) callback URLs; the new key opens in its detail.
 */
@EActivity(R.layout.activity_pieopen_key_create)
public class PieOpenKeyCreateActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.et_app_name)
    public EditText appNameEdit;
    @ViewById(R.id.et_receive_callback_url)
    public EditText receiveCallbackUrlEdit;
    @ViewById(R.id.et_send_callback_url)
    public EditText sendCallbackUrlEdit;
    @ViewById(R.id.btn_create)
    public Button createButton;

    public PieOpenKey.Key openKey;

    @AfterViews
    public void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @AfterViews
    public void initViews() {
        createButton.setEnabled(false);
        loadNewKey();
    }

    /** Asks for a new key pair; the create button waits for it. */
    @Background
    public void loadNewKey() {
        try {
            openKey = ApiClient2.getService(PieOpenKeyApi.class).createNewKey();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        refreshCreateButton();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshCreateButton() {
        createButton.setEnabled(openKey != null);
    }

    @Click(R.id.btn_create)
    public void createClicked() {
        if (Utils.isEmpty(appNameEdit.getText().toString().trim())) {
            appNameEdit.requestFocus();
            return;
        }
        createButton.setEnabled(false);
        showDefaultWaitDialog();
        submitKey(openKey);
    }

    /** Registers the issued key under the app name and callback URLs. */
    @Background
    public void submitKey(PieOpenKey.Key key) {
        try {
            PieOpenKey created = ApiClient2.getService(PieOpenKeyApi.class).createKey(appNameEdit.getText().toString().trim(),
                    receiveCallbackUrlEdit.getText().toString().trim(), sendCallbackUrlEdit.getText().toString().trim());
            dismissProgressDialog();
            if (created != null) {
                showKey(created);
            } else {
                refreshCreateButton();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            refreshCreateButton();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKey(PieOpenKey key) {
        PieOpenKeyDetailActivity_.intentBuilder(this).pieOpenKey(key).showDelete(false).start();
        setResult(RESULT_OK);
        finish();
    }
}
