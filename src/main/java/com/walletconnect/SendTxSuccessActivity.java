package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.AdvertiseModel;
import com.melrofen.model.SendTxSuccessAd;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Shown after a transfer was broadcast: the amount, the target address, the memo and the state of
 * the transaction (txHash on coinCode), which a pull on the page queries again.
 */
@EActivity(R.layout.activity_send_tx_success)
public class SendTxSuccessActivity extends BaseDialogActivity {
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_finish)
    public TextView tvFinish;
    @ViewById(R.id.tv_view_tx)
    public TextView tvViewTx;
    @ViewById(R.id.iv_state_logo)
    public ImageView ivStateLogo;
    @ViewById(R.id.tv_send_state)
    public TextView tvSendState;
    @ViewById(R.id.tv_send_amount_unit)
    public TextView tvSendAmountUnit;
    @ViewById(R.id.tv_send_amount)
    public TextView tvSendAmount;
    @ViewById(R.id.cl_address)
    public View clAddress;
    @ViewById(R.id.tv_send_address_label)
    public TextView tvSendAddressLabel;
    @ViewById(R.id.tv_send_address)
    public TextView tvSendAddress;
    @ViewById(R.id.iv_icon_list_arrow)
    public ImageView ivIconListArrow;
    @ViewById(R.id.ll_send_memo)
    public LinearLayout llSendMemo;
    @ViewById(R.id.tv_send_memo)
    public TextView tvSendMemo;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @Extra
    public String coinCode;
    @Extra
    public int decimal;
    @Extra
    public String txHash;
    @Extra
    public String sendAmount;
    @Extra
    public String targetAddress;
    @Extra
    public String memoInfo;
    @Extra
    public boolean isLightning;
    @Extra
    public boolean isMultSend;
    @Extra
    public boolean isOpCoinToken;
    @Extra
    public String tokenCode;
    @Extra
    public boolean isOasisTestnet;
    @Extra
    public String rpcTxExplorer;
    @Extra
    public boolean isRpc;

    public long startTime;

    @AfterViews
    public void afterViews() {
        startTime = System.currentTimeMillis();
        String unit = Utils.isEmpty(tokenCode) ? coinCode : tokenCode;
        tvSendAmountUnit.setText(unit == null ? "" : unit.toUpperCase());
        // sendAmount is in the coin's smallest unit; decimal places it.
        tvSendAmount.setText(Utils.isEmpty(sendAmount) ? sendAmount
                : new BigDecimal(sendAmount).movePointLeft(decimal).stripTrailingZeros().toPlainString());
        tvSendAddress.setText(targetAddress);
        // A batch send has no single target address to show.
        clAddress.setVisibility(isMultSend || Utils.isEmpty(targetAddress) ? View.GONE : View.VISIBLE);
        llSendMemo.setVisibility(Utils.isEmpty(memoInfo) ? View.GONE : View.VISIBLE);
        tvSendMemo.setText(memoInfo);
        // A lightning payment has no on-chain transaction to look at.
        tvViewTx.setVisibility(isLightning || Utils.isEmpty(txHash) ? View.GONE : View.VISIBLE);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        updateSendState(startTime, !isLightning && !Utils.isEmpty(txHash), isLightning);
        loadAd();
        refresh();
    }

    @Background
    public void refresh() {
        if (isLightning || Utils.isEmpty(txHash)) {
            updateSendState(startTime, false, true);
            return;
        }
        loadTxDetails(coinCode, txHash, false);
    }

    /**
     * Reads the transaction back from the server; a transaction the server doesn't know yet is
     * still pending.
     */
    @Background
    public void loadTxDetails(String tokenCode, String txHash, boolean isFireFlyTransfer) {
        try {
            Tx tx = ApiClient2.getService(TxService.class).getTxByHashAndIndex(tokenCode, txHash, 0);
            boolean pending = tx == null || tx.isPending() || !tx.isConfirmed();
            boolean failed = tx != null && !Utils.isEmpty(tx.getErrorMessage());
            updateSendState(startTime, pending && !failed, !failed);
        } catch (RetrofitError e) {
            e.printStackTrace();
            updateSendState(startTime, true, true);
        }
    }

    @UiThread
    public void updateSendState(long startTime, boolean isPendingFireflyTx, boolean isSuccess) {
        refresher.setRefreshing(false);
        if (isPendingFireflyTx) {
            tvSendState.setText(R.string.coin_record_status_pending);
        } else if (isSuccess) {
            tvSendState.setText(R.string.broadcast_success);
        } else {
            tvSendState.setText(R.string.coin_record_status_failure);
        }
    }

    /**
     * The app has no advertising service to ask; the page shows no advertisement.
     */
    @Background
    public void loadAd() {
        showAd(null);
    }

    @Background
    public void loadAdvertise(AdvertiseModel advertiseModel) {
        showAd(null);
    }

    @UiThread
    public void showAd(SendTxSuccessAd ad) {
        viewPager.setVisibility(ad == null ? View.GONE : View.VISIBLE);
    }

    @Click
    public void onFinishClick() {
        finish();
    }

    @Click
    public void onSendAddressClick() {
        copyAddress();
    }

    @Click
    public void onAddressLayoutClick() {
        copyAddress();
    }

    public void copyAddress() {
        if (Utils.isEmpty(targetAddress)) {
            return;
        }
        ClipboardHelper.copy(targetAddress);
        ToastUtils.showMessage(this, R.string.address_copy_success);
    }

    /**
     * A custom RPC chain shows the transaction on its own explorer; the others on the detail page.
     */
    @Click
    public void onViewTxClick() {
        if (isRpc && !Utils.isEmpty(rpcTxExplorer)) {
            BrowserUtils.open(this, rpcTxExplorer.endsWith("/") ? rpcTxExplorer + txHash : rpcTxExplorer + "/" + txHash, true);
            return;
        }
        TxDetailActivity_.createIntentBuilder(this).setCoinCode(coinCode).setTxHash(txHash)
                .setOpCoinToken(isOpCoinToken).setUnitDecimal(decimal).start();
    }
}
