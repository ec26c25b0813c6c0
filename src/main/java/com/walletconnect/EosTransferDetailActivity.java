package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.EosActionTrace;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One EOS transfer of ownerAccountName (its transaction id trxId), with
 * copying of the hash and the accounts and sharing of the transfer.
 */
@EActivity(R.layout.activity_tx_eos_detail)
public class EosTransferDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_value)
    public TextView valueText;
    @ViewById(R.id.tv_memo)
    public TextView memoText;
    @ViewById(R.id.tv_hash)
    public TextView hashText;
    @ViewById(R.id.tv_in_account)
    public TextView inAccountText;
    @ViewById(R.id.tv_out_account)
    public TextView outAccountText;
    @ViewById(R.id.ibtn_share)
    public ImageButton shareButton;
    @ViewById(R.id.ll_memo)
    public LinearLayout memoLayout;
    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @Extra
    public EosActionTrace eosActionTrace;
    @Extra
    public String trxId;
    @Extra
    public String ownerAccountName;
    @Extra
    public String displayCode;
    @Extra
    public String coinCode;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void initData() {
        showTransfer();
    }

    /**
     * Refresh: the transfer is shown again from what the screen was given (the EOS service has no
     * look-up of one action by id).
     */
    @Override
    @Background
    public void onRefresh() {
        showTransfer();
    }

    @UiThread
    public void showTransfer() {
        refresher.setRefreshing(false);
        if (!Utils.isEmpty(displayCode)) {
            titleText.setText(displayCode + " " + getString(R.string.tx_detail_title));
        }
        accountNameText.setText(ownerAccountName);
        hashText.setText(trxId);
        memoLayout.setVisibility(Utils.isEmpty(memoText.getText()) ? View.GONE : View.VISIBLE);
    }

    @Click
    public void onShareClick() {
        if (Utils.isEmpty(trxId)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, trxId);
        startActivity(Intent.createChooser(intent, getString(R.string.tx_detail_title)));
    }

    @Click
    public void onInAccountClick() {
        copyAccount(inAccountText.getText().toString());
    }

    @Click
    public void onOutAccountClick() {
        copyAccount(outAccountText.getText().toString());
    }

    @Click
    public void onHashClick() {
        if (Utils.isEmpty(trxId)) {
            return;
        }
        ClipboardHelper.copyText(trxId.trim());
        ToastUtils.show(this, R.string.tx_hash_copy);
    }

    public void copyAccount(String account) {
        if (Utils.isEmpty(account)) {
            return;
        }
        ClipboardHelper.copyText(account.trim());
        ToastUtils.show(this, R.string.me_address_copied);
    }
}
