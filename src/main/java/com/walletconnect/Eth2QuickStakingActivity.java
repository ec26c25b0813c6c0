package com.walletconnect;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2QuickOrderListActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.eth2.Eth2StakingTicker;
import com.melrofen.model.ex.ExSocketResult;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Quick staking: buys ETH2 with the account's ETH at once on the exchange instead of waiting in
 * the staking queue. Shows the ETH that can be used and the most the order book takes now; the
 * amount (all of it with one tap) is submitted once the rule is accepted. The twin of
 * Eth2QuickUnstakingActivity.
 */
@EActivity(R.layout.activity_eth2_quick_staking)
public class Eth2QuickStakingActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_all)
    public TextView allView;
    @ViewById(R.id.tv_avl)
    public TextView availableView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.tv_rule)
    public TextView ruleView;
    @ViewById(R.id.tv_quick_maximum_amount)
    public TextView quickMaximumAmountView;
    @ViewById(R.id.tv_deposit)
    public TextView depositView;
    @ViewById(R.id.v_quick_maximum_amount)
    public LinearLayout quickMaximumAmountLayout;
    @ViewById(R.id.et_quantity)
    public EditText quantityInput;
    @ViewById(R.id.iv_clear)
    public ImageView clearView;
    @ViewById(R.id.cb_rule)
    public CheckBox ruleCheck;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    public Eth2StakingTicker ticker;
    public ExSocketResult.Depth depth;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** Loads the amounts and the order book side by side and ends the refresh when both are in. */
    @Override
    @Background
    public void onRefresh() {
        Semaphore loaded = new Semaphore(0);
        loadTicker(loaded);
        loadDepth(loaded);
        loaded.acquireUninterruptibly(2);
        finishRefresh();
    }

    @Background
    public void loadTicker(Semaphore sem) {
        try {
            showTicker(ApiClient2.getService(Eth2Service.class).getQuickStakingTicker());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            sem.release();
        }
    }

    @Background
    public void loadDepth(Semaphore sem) {
        try {
            showDepth(ApiClient2.getService(Eth2Service.class).getQuickDepth());
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            sem.release();
        }
    }

    @UiThread
    public void finishRefresh() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showTicker(Eth2StakingTicker stakingTicker) {
        ticker = stakingTicker;
        if (stakingTicker == null) {
            return;
        }
        availableView.setText(format(stakingTicker.getAvailable()) + " " + Coin.ETH.getSimpleCoincode());
        updateQuickMaximum();
    }

    @UiThread
    public void showDepth(ExSocketResult.Depth orderBook) {
        depth = orderBook;
        updateQuickMaximum();
    }

    /** The most that can be bought now: the ticker's limit, else the volume the asks hold. */
    public BigInteger quickMaximum() {
        if (ticker != null && ticker.getMaxAmount() != null) {
            return ticker.getMaxAmount();
        }
        if (depth == null || depth.asks == null) {
            return null;
        }
        BigDecimal volume = BigDecimal.ZERO;
        for (java.util.List<String> ask : depth.asks) {
            if (ask != null && ask.size() > 1) {
                volume = volume.add(new BigDecimal(ask.get(1)));
            }
        }
        return volume.movePointRight(Coin.ETH.getPrecision()).toBigInteger();
    }

    public void updateQuickMaximum() {
        BigInteger max = quickMaximum();
        quickMaximumAmountLayout.setVisibility(max == null ? View.GONE : View.VISIBLE);
        if (max != null) {
            quickMaximumAmountView.setText(format(max) + " " + Coin.ETH.getSimpleCoincode());
        }
    }

    @UiThread
    public void showError(RetrofitError e) {
        dismissProgressDialog();
        okButton.setEnabled(true);
        ToastUtils.show(this, e == null ? getString(R.string.coin_in_out_failed) : ApiErrorParser.getErrorMessage(e));
    }

    public static String format(BigInteger wei) {
        return UnitUtil.format(wei, Coin.ETH.getPrecision());
    }

    /** The typed amount in wei; null when it is not a positive number. */
    public BigInteger typedAmount() {
        try {
            BigInteger wei = new BigDecimal(quantityInput.getText().toString().trim())
                    .movePointRight(Coin.ETH.getPrecision()).toBigInteger();
            return wei.signum() > 0 ? wei : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @UiThread
    public void setAmount(BigInteger amount) {
        quantityInput.setText(format(amount));
        quantityInput.setSelection(quantityInput.getText().length());
    }

    @Click(R.id.tv_all)
    public void onAllClick() {
        if (ticker == null) {
            return;
        }
        BigInteger amount = ticker.getAvailable();
        BigInteger max = quickMaximum();
        setAmount(max != null && max.compareTo(amount) < 0 ? max : amount);
    }

    @Click(R.id.iv_clear)
    public void onClearClick() {
        quantityInput.setText("");
    }

    /** Not enough ETH in the account: its ETH page, where it can be deposited. */
    @Click(R.id.tv_deposit)
    public void onDepositClick() {
        CoinAssetsActivity_.intentBuilder(this).coinCode(Coin.ETH.getCode()).start();
    }

    @Click(R.id.iv_history)
    public void onHistoryClick() {
        Eth2QuickOrderListActivity_.createBuilder(this).start();
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        BigInteger amount = typedAmount();
        if (ticker == null || amount == null) {
            return;
        }
        if (amount.compareTo(ticker.getMinAmount()) < 0) {
            ToastUtils.show(this, getString(R.string.coin_input_amount_min, format(ticker.getMinAmount()), Coin.ETH.getSimpleCoincode()));
            return;
        }
        BigInteger max = quickMaximum();
        if (amount.compareTo(ticker.getAvailable()) > 0 || (max != null && amount.compareTo(max) > 0)) {
            ToastUtils.show(this, R.string.balance_insufficient);
            return;
        }
        if (!ruleCheck.isChecked()) {
            ToastUtils.show(this, R.string.cash_trade_rules_no_agree_alert);
            return;
        }
        okButton.setEnabled(false);
        showDefaultWaitDialog();
        // As in the queue staking: the hot wallet needs no signed message.
        stake(amount, null);
    }

    @Background
    public void stake(BigInteger amount, String signMsg) {
        try {
            BooleanResult result = ApiClient2.getService(Eth2Service.class).quickStake(amount.toString(), signMsg);
            if (result != null && result.getResult()) {
                onStaked();
            } else {
                showError(null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    @UiThread
    public void onStaked() {
        dismissProgressDialog();
        ToastUtils.show(this, R.string.coin_in_out_success);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
