package com.walletconnect;

import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Edits the user's real name: the current one is shown, confirm saves it with updateUser and
 * closes the screen with RESULT_OK.
 */
@EActivity(R.layout.activity_profile_realname)
public class PersonalProfileRealNameActivity extends BaseDialogActivity {
    @ViewById(R.id.et_real_name)
    public EditText realNameInput;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    @AfterViews
    public void initViews() {
        User user = User.getCurrentUser();
        if (user != null && !Utils.isEmpty(user.getRealName())) {
            realNameInput.setText(user.getRealName());
            realNameInput.setSelection(user.getRealName().length());
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        String realName = realNameInput.getText().toString().trim();
        if (Utils.isEmpty(realName)) {
            return;
        }
        User user = User.getCurrentUser();
        // An unchanged name closes the screen without a request.
        if (user != null && Utils.isEqual(user.getRealName(), realName)) {
            finish();
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(realNameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        showDefaultWaitDialog();
        saveRealName();
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }

    @Background
    public void saveRealName() {
        try {
            User user = ApiClient2.getService(UserService.class).updateUser(null, realNameInput.getText().toString().trim(), null, null);
            if (user != null) {
                User.save(user);
            }
            finishSaved(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            finishSaved(false);
        }
    }

    /** A failed save only closes the wait dialog, so the user can try again. */
    public void finishSaved(final boolean saved) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (saved) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
