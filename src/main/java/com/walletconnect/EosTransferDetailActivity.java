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
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.EosActionTrace;
import com.melrofen.model.EosTxList;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One EOS transfer of ownerAccountName: the action trace given, else the action of transaction
 * trxId in the account's action list; with copying of the hash and the accounts and sharing of
 * the transfer.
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
        if (eosActionTrace == null) {
            refresher.setRefreshing(true);
            onRefresh();
        } else {
            showTransfer();
        }
    }

    /**
     * The transfer is looked up in the account's action list (the EOS service has no look-up of
     * one action by id): the action of transaction trxId, shown once found.
     */
    @Override
    @Background
    public void onRefresh() {
        if (!Utils.isEmpty(ownerAccountName)) {
            try {
                EosTxList list = ApiClient2.getService(TxService.class).getEosTxList(CoinHelper.getEosChainCode(coinCode),
                        ownerAccountName, null);
                if (list != null && list.actions != null) {
                    for (EosActionTrace action : list.actions) {
                        if (action.getTxId() != null && action.getTxId().equals(trxId)) {
                            eosActionTrace = action;
                        }
                    }
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
            }
        }
        showTransfer();
    }

    @UiThread
    public void showTransfer() {
        refresher.setRefreshing(false);
        if (!Utils.isEmpty(displayCode)) {
            titleText.setText(displayCode + " " + getString(R.string.tx_detail_title));
        }
        accountNameText.setText(ownerAccountName);
        if (eosActionTrace != null) {
            if (Utils.isEmpty(trxId)) {
                trxId = eosActionTrace.getTxId();
            }
            dateText.setText(eosActionTrace.getBlockTime());
            valueText.setText(eosActionTrace.getQuantity());
            memoText.setText(eosActionTrace.getMemo());
            inAccountText.setText(eosActionTrace.getFrom());
            outAccountText.setText(eosActionTrace.getTo());
        }
        hashText.setText(trxId);
        memoLayout.setVisibility(Utils.isEmpty(memoText.getText()) ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.ibtn_share)
    public void onShareClick() {
        if (Utils.isEmpty(trxId)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, trxId);
        startActivity(Intent.createChooser(intent, getString(R.string.tx_detail_title)));
    }

    @Click(R.id.tv_in_account)
    public void onInAccountClick() {
        copyAccount(inAccountText.getText().toString());
    }

    @Click(R.id.tv_out_account)
    public void onOutAccountClick() {
        copyAccount(outAccountText.getText().toString());
    }

    @Click(R.id.tv_hash)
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
