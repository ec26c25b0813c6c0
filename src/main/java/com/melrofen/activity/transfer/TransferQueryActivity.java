/*
 * Looks up the user for the pending token held by WalletManager and hands that user's id back to
 * the calling activity. onCreate shows the loading dialog and starts the lookup at once. A found
 * user ends the activity with RESULT_OK and a "user_id" string extra, and every other outcome goes
 * to onRequestFailed.
 */
package com.melrofen.activity.transfer;

import android.content.Intent;
import android.os.Bundle;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.walletconnect.ApiClient2;
import com.walletconnect.WalletManager;
import com.walletconnect.ExternalRequestActivity;

public class TransferQueryActivity extends ExternalRequestActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog.show(getSupportFragmentManager());
        queryUserId();
    }

    public void queryUserId() {
        // The request runs off the main thread. A null user or a RetrofitError goes to onRequestFailed, and
        // this class sets no result in that case.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserService service = ApiClient2.getService(UserService.class);
                    User user = service.getUser("", WalletManager.getInstance().getPendingToken());
                    if (user != null) {
                        // String.valueOf turns an id of 42 into "42", so the caller reads it with
                        // getStringExtra rather than a numeric getter.
                        returnExtraResult("user_id", String.valueOf(user.getId()));
                    } else {
                        onRequestFailed(null);
                    }
                } catch (RetrofitError error) {
                    error.printStackTrace();
                    onRequestFailed(error);
                }
            }
        }).start();
    }

    public final void returnExtraResult(String key, String value) {
        Intent extra = new Intent();
        extra.putExtra(key, value);
        // setResult comes before finish so the result is already in place when the activity
        // closes.
        setResult(RESULT_OK, extra);
        finish();
    }
}
