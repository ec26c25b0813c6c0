package com.walletconnect;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.CoinAddressInfo;
import com.rey.material.widget.ProgressView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Has the server hand out 1, 10, 50 or 100 new addresses of a coin, all with the memo typed in,
 * one after the other with a running count. When all are made the caller's confirm action
 * (setOnConfirm) runs; a failure stops the run and lets the user try again.
 */
@EFragment(R.layout.dialog_batch_generate_addresses)
public class BatchAddressGenerateDialog extends BaseDialogFragment {
    @FragmentArg("coinCode")
    public String coinCode;

    @ViewById(R.id.tv_single_address)
    public TextView singleAddressView;
    @ViewById(R.id.tv_ten_address)
    public TextView tenAddressView;
    @ViewById(R.id.tv_fifty_address)
    public TextView fiftyAddressView;
    @ViewById(R.id.tv_hundred_address)
    public TextView hundredAddressView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.tv_generate_index)
    public TextView generateIndexView;
    @ViewById(R.id.v_container)
    public LinearLayout containerView;
    @ViewById(R.id.v_progress)
    public LinearLayout progressContainerView;
    @ViewById(R.id.pb)
    public ProgressView progressBar;
    @ViewById(R.id.iv_close)
    public ImageView closeButton;
    @ViewById(R.id.et_address_memo)
    public EditText memoEditText;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    @SystemService
    public InputMethodManager inputMethodManager;

    public int count = 1;
    public boolean generating;

    @AfterViews
    public void refreshViews() {
        singleAddressView.setSelected(count == 1);
        tenAddressView.setSelected(count == 10);
        fiftyAddressView.setSelected(count == 50);
        hundredAddressView.setSelected(count == 100);
        containerView.setVisibility(generating ? View.GONE : View.VISIBLE);
        progressContainerView.setVisibility(generating ? View.VISIBLE : View.GONE);
        confirmButton.setEnabled(!generating);
        closeButton.setEnabled(!generating);
    }

    @Click(R.id.tv_single_address)
    public void onSingleClicked() {
        selectCount(1);
    }

    @Click(R.id.tv_ten_address)
    public void onTenClicked() {
        selectCount(10);
    }

    @Click(R.id.tv_fifty_address)
    public void onFiftyClicked() {
        selectCount(50);
    }

    @Click(R.id.tv_hundred_address)
    public void onHundredClicked() {
        selectCount(100);
    }

    public void selectCount(int count) {
        if (!generating) {
            this.count = count;
            refreshViews();
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClicked() {
        if (generating) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(memoEditText.getWindowToken(), 0);
        dismissAllowingStateLoss();
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClicked() {
        inputMethodManager.hideSoftInputFromWindow(memoEditText.getWindowToken(), 0);
        String memo = memoEditText.getText().toString().trim();
        onStateChanged(false, 0);
        onIndexChanged(0);
        generate(count, memo.isEmpty() ? null : memo);
    }

    @Background
    public void generate(int total, String memo) {
        int made = 0;
        try {
            for (; made < total; made++) {
                CoinAddressInfo info = ApiClient2.getService(EthereumService.class).getNextAddress(coinCode, memo);
                if (info == null) {
                    break;
                }
                onIndexChanged(made + 1);
            }
        } catch (RetrofitError e) {
            showError(ApiErrorParser.getErrorMessage(e));
        }
        onStateChanged(true, made);
    }

    @UiThread
    public void showError(String message) {
        if (isAdded()) {
            ToastUtils.showMessage(getActivity(), message);
        }
    }

    /**
     * enabled false: a run has started; true: it ended after position addresses.
     */
    @UiThread
    public void onStateChanged(boolean enabled, int position) {
        if (!isAdded()) {
            return;
        }
        generating = !enabled;
        refreshViews();
        if (enabled && position >= count) {
            dismissAllowingStateLoss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        }
    }

    @UiThread
    public void onIndexChanged(int position) {
        if (isAdded()) {
            generateIndexView.setText(position + "/" + count);
        }
    }
}
