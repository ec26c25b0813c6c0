package com.walletconnect;

import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multisig.MultisigOpenChoosePayCoinActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.MelrofenMultisigFee;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Opening the multisig service: what it offers, how many multisig accounts it opens, the coins
 * they can be of and its price (the price before a discount struck through). Opening goes on to
 * choosing the coin to pay with.
 */
@EActivity(R.layout.activity_multisig_open)
public class MultisigOpenActivity extends BaseDialogActivity {
    public static final String INSTRUCTION_URL = "https://docs.wallet.example/zh_CN/latest/multisig/index.html";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_open_des)
    public TextView tvOpenDes;
    @ViewById(R.id.tv_can_open_count)
    public TextView tvCanOpenCount;
    @ViewById(R.id.tv_support_coin)
    public TextView tvSupportCoin;
    @ViewById(R.id.tv_amount)
    public TextView tvAmount;
    @ViewById(R.id.tv_original_amount)
    public TextView tvOriginalAmount;
    @ViewById(R.id.btn_open)
    public Button btnOpen;

    public MelrofenMultisigFee fee;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvOriginalAmount.setPaintFlags(tvOriginalAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInBackground();
            }
        });
        resetOnUi();
        refreshOnUi();
    }

    /**
     * Shows the refresh indicator and loads the price.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshOnUi() {
        refresher.setRefreshing(true);
        loadInBackground();
    }

    @Background
    public void loadInBackground() {
        try {
            SystemConfigResult result = ApiClient2.getService(SystemConfigService.class).getMultisigFeeConfig();
            fee = result == null ? null : result.getMultisigFee();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
        updateOnUi();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateOnUi() {
        refresher.setRefreshing(false);
        if (fee == null) {
            resetOnUi();
            return;
        }
        String code = Utils.isEmpty(fee.getCoinCode()) ? "" : " " + CoinHelper.getSimpleCode(fee.getCoinCode());
        tvOpenDes.setText(fee.getDescription());
        tvCanOpenCount.setText(String.valueOf(fee.getOpenCount()));
        tvSupportCoin.setText(fee.getSupportCoins());
        tvAmount.setText(fee.getAmount() + code);
        tvOriginalAmount.setText(Utils.isEmpty(fee.getOriginalAmount()) ? "" : fee.getOriginalAmount() + code);
        btnOpen.setEnabled(!fee.getPayCoins().isEmpty());
    }

    /**
     * Nothing to open with until the price is known.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetOnUi() {
        tvOpenDes.setText("");
        tvCanOpenCount.setText("--");
        tvSupportCoin.setText("--");
        tvAmount.setText("--");
        tvOriginalAmount.setText("");
        btnOpen.setEnabled(false);
    }

    @Click(R.id.tv_instruction)
    public void onInstructionClick() {
        BrowserUtils.open(this, INSTRUCTION_URL, false);
    }

    @Click(R.id.btn_open)
    public void onOpenClick() {
        if (fee == null) {
            return;
        }
        MultisigOpenChoosePayCoinActivity_.builderFor(this).withCoinDetails(fee.getPayCoins()).start();
    }
}
