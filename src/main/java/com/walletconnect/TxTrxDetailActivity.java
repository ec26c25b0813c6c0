package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.TxEt;
import com.melrofen.trx.protos.Protocol$TransactionInfo;
import com.melrofen.util.Utils;
import java.text.SimpleDateFormat;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Detail of one TRON transaction (extra txHash, of the coin coinCode): the server's record of it (amount, addresses,
 * memo, status) and, from the TRON node, its fee and result. Pull to refresh reloads both.
 */
@EActivity(R.layout.activity_tx_trx_detail)
public class TxTrxDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    /** TRX amounts and fees on the node are in sun, 6 decimals. */
    public static final int TRX_DECIMALS = 6;

    @Extra("txHash")
    public String txHash;
    @Extra("multisigAccountId")
    public int multisigAccountId;
    @Extra("coinCode")
    public String coinCode;
    @Extra("unitDecimal")
    public int unitDecimal;
    @Extra("txIndex")
    public Integer txIndex;

    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_hash)
    public TextView hashText;
    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.itv_value)
    public TextView valueText;
    @ViewById(R.id.tv_net_fee_title)
    public TextView netFeeTitle;
    @ViewById(R.id.tv_net_fee)
    public TextView netFeeText;
    @ViewById(R.id.tv_energy_fee_title)
    public TextView energyFeeTitle;
    @ViewById(R.id.tv_energy_fee)
    public TextView energyFeeText;
    @ViewById(R.id.tv_tx_status)
    public TextView statusText;
    @ViewById(R.id.tv_error_info)
    public TextView errorText;
    @ViewById(R.id.tv_memo)
    public TextView memoText;
    @ViewById(R.id.tv_fee_des)
    public TextView feeDesText;
    @ViewById(R.id.iv_fee_question)
    public ImageView feeQuestionIcon;
    @ViewById(R.id.ll_inputs)
    public LinearLayout inputsLayout;
    @ViewById(R.id.ll_output)
    public LinearLayout outputsLayout;
    @ViewById(R.id.v_resource_title)
    public LinearLayout resourceTitleRow;
    @ViewById(R.id.v_resource_value)
    public LinearLayout resourceValueRow;
    @ViewById(R.id.v_memo)
    public LinearLayout memoRow;
    @ViewById(R.id.ll_fee_des)
    public LinearLayout feeDesRow;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.fl_coin_detail)
    public FrameLayout coinDetailButton;

    /** Bound first, after the views (the binder calls it before startLoading). */
    public void initViews() {
        if (coinCode == null) {
            coinCode = Coin.TRX.getCode();
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText.setText(CoinHelper.getSimpleCode(coinCode) + " " + getString(R.string.tx_detail_title));
        hashText.setText(txHash);
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    public void startLoading() {
        refresher.setRefreshing(true);
        loadTx();
    }

    @Override
    public void onRefresh() {
        loadTx();
    }

    /** The server's record first, then the node's receipt; a failure of either ends the refresh with a message. */
    @Background
    public void loadTx() {
        try {
            showTx(ApiClient2.getService(TxService.class).getTx(coinCode, txHash, 0, txIndex));
            AccountQuery.getTransactionInfo(txHash, new AccountQuery.ResultCallback<Protocol$TransactionInfo>() {
                @Override
                public void onResult(Protocol$TransactionInfo info) {
                    showTransactionInfo(info);
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showError(this, ApiErrorParser.getErrorMessage(e));
        } catch (Exception e) {
            // The node could not be reached; the server's record stays shown.
            e.printStackTrace();
        }
        stopRefreshing();
    }

    @UiThread
    public void showTx(TxEt tx) {
        if (tx == null) {
            return;
        }
        int decimals = tx.getDecimal() > 0 ? tx.getDecimal() : (unitDecimal > 0 ? unitDecimal : TRX_DECIMALS);
        if (tx.getAmount() != null) {
            valueText.setText(UnitUtil.format(tx.getAmount(), decimals) + " " + CoinHelper.getSimpleCode(coinCode));
        }
        if (!Utils.isEmpty(tx.getTxHash())) {
            hashText.setText(tx.getTxHash());
        }
        dateText.setText(tx.getTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tx.getTime()));
        statusText.setText(tx.getConfirmations() > 0 ? R.string.tx_confirmed_status : R.string.tx_confirm_pending_status);
        errorText.setVisibility(Utils.isEmpty(tx.getError()) ? View.GONE : View.VISIBLE);
        errorText.setText(tx.getError());
        memoRow.setVisibility(Utils.isEmpty(tx.getMemo()) ? View.GONE : View.VISIBLE);
        memoText.setText(tx.getMemo());
        showAddress(inputsLayout, tx.getFromAddress());
        showAddress(outputsLayout, tx.getToAddress());
    }

    public final void showAddress(LinearLayout container, final String address) {
        container.removeAllViews();
        if (Utils.isEmpty(address)) {
            return;
        }
        TextView row = new TextView(this);
        row.setText(address);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardHelper.copy(address.trim());
                ToastUtils.show(TxTrxDetailActivity.this, R.string.me_address_copied);
            }
        });
        container.addView(row);
    }

    /**
     * The node's receipt: the fee burnt (in TRX) and, for a failed contract call, its message. The receipt
     * read here carries only the total fee, so it fills the first fee row and the energy row is hidden.
     */
    @UiThread
    public void showTransactionInfo(Protocol$TransactionInfo info) {
        if (info == null) {
            return;
        }
        netFeeTitle.setText(R.string.tx_fee);
        netFeeText.setText(UnitUtil.format(info.getFee(), TRX_DECIMALS) + " " + Coin.TRX.getCode());
        energyFeeTitle.setVisibility(View.GONE);
        energyFeeText.setVisibility(View.GONE);
        String message = info.getResMessage() == null ? null : info.getResMessage().toStringUtf8();
        if (!Utils.isEmpty(message)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(message);
        }
    }

    @UiThread
    public void stopRefreshing() {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    /** The fee row explains what a TRON transaction pays for. */
    public void onFeeDesClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageText(getString(R.string.send_miner_fee_tx_des, CoinHelper.getSimpleCode(coinCode), CoinHelper.getTokenChainSimpleCode(coinCode)));
        builder.setPositiveText(getString(R.string.ok));
        builder.build().show(getSupportFragmentManager());
    }

    /** Opens the transaction on the chain's block explorer. */
    public void onCoinDetailClick() {
        Coin coin = Coin.fromValue(coinCode);
        if (Utils.isEmpty(txHash) || coin.getBlockChainInfo() == null) {
            return;
        }
        BrowserUtils.openUrl(this, (String) coin.getBlockChainInfo().second + txHash, true);
    }

    public void onShareClick() {
        ScreenshotUtils.share(this, scrollView.getChildAt(0));
    }
}
