package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Asks the server for a broadcast transaction (txHash on coinCode) whose state the sending screen
 * could not learn, and shows whether it is on chain.
 */
@EActivity(R.layout.activity_tx_status_query)
public class TxStatusQueryActivity extends BaseDialogActivity {
    public enum QueryStatus {
        Querying, Pending, Failed
    }

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_icon)
    public ImageView ivIcon;
    @ViewById(R.id.tv_status)
    public TextView tvStatus;
    @ViewById(R.id.tv_hash)
    public TextView tvHash;
    @ViewById(R.id.tv_tips)
    public TextView tvTips;
    @ViewById(R.id.tv_complete)
    public TextView tvComplete;
    @ViewById(R.id.v_bottom)
    public LinearLayout vBottom;

    @Extra
    public String txHash;
    @Extra
    public String coinCode;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        tvHash.setText(txHash);
        showLoading();
        queryTransaction();
    }

    /** Shows the query under way at once, so an answer posted after it is not covered by it. */
    @UiThread
    public void showLoading() {
        setStatus(QueryStatus.Querying);
    }

    @Background
    public void queryTransaction() {
        try {
            Tx tx = ApiClient2.getService(TxService.class).getTxByHashAndIndex(coinCode, txHash, 0);
            if (tx == null || !Utils.isEmpty(tx.getErrorMessage())) {
                showStatus(QueryStatus.Failed);
            } else if (tx.isPending() && !tx.isConfirmed()) {
                showStatus(QueryStatus.Pending);
            } else {
                showSuccess();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    @Background
    public void retryQuery() {
        showLoading();
        queryTransaction();
    }

    @UiThread
    public void showError(String msg) {
        setStatus(QueryStatus.Failed);
        if (!Utils.isEmpty(msg)) {
            tvTips.setText(msg);
        }
    }

    @UiThread
    public void showStatus(QueryStatus status) {
        setStatus(status);
    }

    public void setStatus(QueryStatus status) {
        tvTips.setText("");
        switch (status) {
            case Querying:
                tvStatus.setText(R.string.tx_status_error_query);
                vBottom.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                break;
            case Pending:
                tvStatus.setText(R.string.coin_record_status_pending);
                vBottom.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
                break;
            default:
                tvStatus.setText(R.string.coin_record_status_failure);
                vBottom.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
                break;
        }
    }

    @UiThread
    public void showSuccess() {
        tvStatus.setText(R.string.broadcast_success);
        tvTips.setText("");
        vBottom.setVisibility(View.GONE);
        tvComplete.setVisibility(View.VISIBLE);
    }

    @Click
    public void onTryAgainClick() {
        retryQuery();
    }

    @Click
    public void onCompleteClick() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Click
    public void onHashClick() {
        ClipboardHelper.copy(txHash);
        ToastUtils.showMessage(this, R.string.instant_order_copy_success);
    }
}
