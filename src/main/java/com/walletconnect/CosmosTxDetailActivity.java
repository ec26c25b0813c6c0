package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.cosmos.BlocksLatest;
import com.melrofen.model.cosmos.CosmosTxDetail;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A transaction of a Cosmos-SDK chain (txHash on coinCode, shown as displayCode): amount, fee,
 * gas, memo, sender and receiver, and its confirmations against the newest block.
 */
@EActivity(R.layout.activity_tx_cosmos_detail)
public class CosmosTxDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_amount_type_title)
    public TextView amountTypeTitleText;
    @ViewById(R.id.tv_value)
    public TextView valueText;
    @ViewById(R.id.tv_fee)
    public TextView feeText;
    @ViewById(R.id.tv_gas)
    public TextView gasText;
    @ViewById(R.id.tv_gas_used)
    public TextView gasUsedText;
    @ViewById(R.id.tv_confirmation)
    public TextView confirmationText;
    @ViewById(R.id.tv_memo)
    public TextView memoText;
    @ViewById(R.id.tv_hash)
    public TextView hashText;
    @ViewById(R.id.tv_note_title)
    public TextView noteTitleText;
    @ViewById(R.id.tv_note)
    public TextView noteText;
    @ViewById(R.id.tv_error_info)
    public TextView errorInfoText;
    @ViewById(R.id.v_memo)
    public LinearLayout memoLayout;
    @ViewById(R.id.v_output)
    public LinearLayout outputLayout;
    @ViewById(R.id.v_input)
    public TextView inputText;
    @ViewById(R.id.itv_value)
    public TextView valueIconText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;

    @Extra("txHash")
    public String txHash;
    @Extra("coinCode")
    public String coinCode;
    @Extra("displayCode")
    public String displayCode;

    /** The transaction's block height, kept to count confirmations once the newest block is known. */
    public long txHeight;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        hashText.setText(txHash);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void startLoading() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            TxService service = ApiClient2.getService(TxService.class);
            showTx(service.getCosmosTx(coinCode, txHash));
            showLatestBlock(service.getCosmosLatestBlock(coinCode));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLatestBlock(null);
        }
    }

    @UiThread
    public void showTx(CosmosTxDetail tx) {
        if (tx == null) {
            return;
        }
        String code = Utils.isEmpty(displayCode) ? CoinHelper.getSimpleCode(coinCode) : displayCode;
        txHeight = tx.getHeight();
        dateText.setText(tx.getTime());
        valueText.setText(tx.getAmount() + " " + code);
        valueIconText.setText(code);
        feeText.setText(tx.getFee() + " " + code);
        gasText.setText(String.valueOf(tx.getGasWanted()));
        gasUsedText.setText(String.valueOf(tx.getGasUsed()));
        memoLayout.setVisibility(Utils.isEmpty(tx.getMemo()) ? View.GONE : View.VISIBLE);
        memoText.setText(tx.getMemo());
        boolean hasNote = !Utils.isEmpty(tx.getNote());
        noteTitleText.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        noteText.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        noteText.setText(tx.getNote());
        errorInfoText.setVisibility(Utils.isEmpty(tx.getErrorInfo()) ? View.GONE : View.VISIBLE);
        errorInfoText.setText(tx.getErrorInfo());
        inputText.setText(tx.getFromAddress());
        outputLayout.removeAllViews();
        TextView to = new TextView(this);
        to.setText(tx.getToAddress());
        outputLayout.addView(to);
    }

    /** Confirmations: blocks from the transaction's to the newest, counting its own. */
    @UiThread
    public void showLatestBlock(BlocksLatest latest) {
        refresher.setRefreshing(false);
        if (latest == null || txHeight <= 0) {
            return;
        }
        confirmationText.setText(String.valueOf(Math.max(0, latest.getHeight() - txHeight + 1)));
    }

    @Click(R.id.tv_hash)
    public void onHashClick() {
        ClipboardHelper.copy(txHash);
        ToastUtils.show(this, R.string.tx_hash_copy);
    }

    @Click(R.id.ibtn_share)
    public void onShareClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, txHash);
        startActivity(Intent.createChooser(intent, getString(R.string.tx_detail_title)));
    }
}
