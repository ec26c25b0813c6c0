package com.walletconnect;

import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Edits the memo (the user's label) of one of the user's addresses and saves it on the server;
 * after a save the caller's confirm action (setOnConfirm) runs.
 */
@EFragment(R.layout.dialog_memo_changed)
public class AddressMemoDialog extends BaseDialogFragment {
    @FragmentArg("addressInfo")
    public CoinAddressInfo addressInfo;

    @ViewById(R.id.tv_address)
    public TextView addressText;
    @ViewById(R.id.et_memo)
    public EditText memoEdit;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    @SystemService
    public InputMethodManager inputMethodManager;

    @AfterViews
    public void initViews() {
        addressText.setText(addressInfo.getAddress());
        if (!Utils.isEmpty(addressInfo.getMemo())) {
            memoEdit.setText(addressInfo.getMemo());
            memoEdit.setSelection(memoEdit.getText().length());
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        inputMethodManager.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);
        dismissAllowingStateLoss();
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        inputMethodManager.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);
        confirmButton.setEnabled(false);
        showLoading(getString(R.string.please_wait));
        saveMemo(memoEdit.getText().toString().trim());
    }

    @Background
    public void saveMemo(String memo) {
        try {
            BooleanResult result = ApiClient2.getService(EthereumService.class)
                    .setMemo(addressInfo.getCoinCode(), addressInfo.getAddress(), memo);
            onSaved(result != null && result.isSuccess(), null);
        } catch (RetrofitError e) {
            onSaved(false, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void onSaved(boolean success, String errorMessage) {
        if (!isAdded()) {
            return;
        }
        dismissLoading();
        confirmButton.setEnabled(true);
        if (success) {
            dismissAllowingStateLoss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        } else {
            ToastUtils.show(getActivity(), Utils.isEmpty(errorMessage) ? getString(R.string.network_error) : errorMessage);
        }
    }
}
