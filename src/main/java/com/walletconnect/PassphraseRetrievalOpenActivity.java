package com.walletconnect;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFee;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeType;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Opening the passphrase retrieval service: its price (system config) and the way to pay it.
 */
@EActivity(R.layout.activity_passphrase_retrieval_open)
public class PassphraseRetrievalOpenActivity extends BaseDialogActivity {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_amount)
    public TextView amountText;
    @ViewById(R.id.tv_tip_three)
    public TextView tipThreeText;
    @ViewById(R.id.btn_open)
    public Button openButton;

    public PassphraseRetrievalFee fee;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFee();
            }
        });
        resetFee();
        refresher.setRefreshing(true);
        loadFee();
    }

    @Background
    public void loadFee() {
        try {
            SystemConfigResult result = ApiClient2.getService(SystemConfigService.class).getPassphraseRetrievalFeeConfig();
            fee = result == null ? null : result.getPassphraseRetrievalFee();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
        stopRefreshing();
        if (fee == null) {
            resetFee();
        } else {
            showFee();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFee() {
        amountText.setText(fee.getAmount() + (Utils.isEmpty(fee.getCoinCode()) ? "" : " " + CoinHelper.getSimpleCode(fee.getCoinCode())));
        openButton.setEnabled(!fee.getPayCoins().isEmpty());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetFee() {
        amountText.setText("--");
        openButton.setEnabled(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @Click(R.id.tv_tutorials)
    public void onTutorialsClick() {
        BrowserUtils.open(this, com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity.HELP_URL, false);
    }

    /** Pays the price in one of its coins (the pay screen is opened by name: it is outside this part of the build). */
    @Click(R.id.btn_open)
    public void onOpenClick() {
        if (fee == null) {
            return;
        }
        Intent intent = new Intent().setClassName(this, getPackageName() + ".activity.passphraseretrieval.PassphraseRetrievalChoosePayCoinActivity_");
        intent.putExtra("feeType", PassphraseRetrievalFeeType.Open);
        intent.putExtra("coinDetails", fee.getPayCoins());
        startActivity(intent);
    }
}
