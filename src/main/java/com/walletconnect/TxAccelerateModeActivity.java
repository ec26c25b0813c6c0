package com.walletconnect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.accelerate.TxAcceleratedOrdersActivity_;
import com.melrofen.activity.accelerate.TxAcceleratorBuyActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.accelerate.AccelerateFeeByHash;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Speeding up a pending transaction given by its hash (typed, pasted or passed as txHash): either
 * by a replacing transaction with a higher fee or through a mining pool. The fee the server asks
 * is fetched here and paid on the buy screen.
 */
@EActivity(R.layout.activity_tx_accelerate_mode)
public class TxAccelerateModeActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String MODE_TX_ACCELERATE = "tx_accelerate";
    public static final String MODE_MINING_POOL = "mining_pool";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_hash)
    public EditText hashEdit;
    @ViewById(R.id.tv_paste)
    public TextView pasteText;
    @ViewById(R.id.tv_sub_title)
    public TextView subTitleText;
    @ViewById(R.id.tv_coupon_balance)
    public TextView couponBalanceText;
    @ViewById(R.id.tv_increase_tx_fee_des)
    public TextView increaseTxFeeDesText;
    @ViewById(R.id.iv_clear)
    public ImageView clearIcon;
    @ViewById(R.id.v_coupon)
    public LinearLayout couponLayout;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @Extra
    public String txHash;

    /** The way of speeding up the last fee query was for. */
    public String mode = MODE_TX_ACCELERATE;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        refresher.setOnRefreshListener(this);
        hashEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        if (!Utils.isEmpty(txHash)) {
            hashEdit.setText(txHash);
        }
        couponLayout.setVisibility(View.GONE);
        updateClearIcon();
    }

    @UiThread
    public void updateClearIcon() {
        clearIcon.setVisibility(Utils.isEmpty(hashEdit.getText()) ? View.GONE : View.VISIBLE);
    }

    public String getEnteredHash() {
        return hashEdit.getText().toString().trim();
    }

    /**
     * Asks the server what speeding up the entered transaction costs, in the chosen mode.
     */
    @Override
    @Background
    public void onRefresh() {
        String hash = getEnteredHash();
        if (Utils.isEmpty(hash)) {
            finishRefresh();
            return;
        }
        try {
            AccelerateFeeByHash fee = ApiClient2.getService(AccelerateService.class)
                    .getAccelerateFeeByHash(hash, MODE_TX_ACCELERATE.equals(mode));
            if (fee == null) {
                showErrorMessage(getString(R.string.accelerate_tx_request_fee_error));
            } else {
                showFee(fee, mode);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showErrorMessage(Utils.isEmpty(e.getMessage()) ? getString(R.string.accelerate_tx_request_fee_error) : e.getMessage());
        } finally {
            finishRefresh();
        }
    }

    @UiThread
    public void finishRefresh() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showFee(AccelerateFeeByHash feeByHash, String from) {
        showQueryTime(System.currentTimeMillis());
        TxAcceleratorBuyActivity_.intentBuilder(this).setFeeByHash(feeByHash).setTxHash(getEnteredHash()).start();
    }

    @UiThread
    public void showQueryTime(long time) {
        subTitleText.setText(getString(MODE_MINING_POOL.equals(mode) ? R.string.accelerate_mining_pool : R.string.accelerate_tx_fee_increase)
                + "  " + new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(time)));
    }

    @UiThread
    public void showErrorMessage(String msg) {
        ToastUtils.showError(this, msg);
    }

    @UiThread
    public void showMessage(String msg) {
        ToastUtils.showMessage(this, msg);
    }

    @UiThread
    public void runOnMain(Runnable r) {
        r.run();
    }

    public void query(String queryMode) {
        if (Utils.isEmpty(getEnteredHash())) {
            hashEdit.requestFocus();
            return;
        }
        mode = queryMode;
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Click
    public void onTxAccelerateClick() {
        query(MODE_TX_ACCELERATE);
    }

    @Click
    public void onMiningPoolClick() {
        query(MODE_MINING_POOL);
    }

    @Click
    public void onPasteClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
        if (item.getText() != null) {
            hashEdit.setText(item.getText().toString().trim());
            hashEdit.setSelection(hashEdit.getText().length());
        }
    }

    @Click
    public void onClearClick() {
        hashEdit.setText("");
    }

    @Click
    public void onRecordClick() {
        TxAcceleratedOrdersActivity_.intent(this).start();
    }

    @Click
    public void onCouponQuestionClick() {
        showMessage(getString(R.string.accelerate_coupon_tips));
    }

    @Click
    public void onIncreaseTxFeeDesClick() {
        showMessage(getString(R.string.accelerate_tx_fee_increase));
    }
}
