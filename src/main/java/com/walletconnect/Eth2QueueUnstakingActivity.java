package com.walletconnect;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2QueueOrderListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.eth2.Eth2Notice;
import com.melrofen.model.eth2.Eth2StakingInfo;
import com.melrofen.util.Utils;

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
 * Queues ETH from ETH2 staking for unstaking: shows what can be unstaked, takes the amount (all of
 * it with one tap) and, once the rule is accepted, submits it. The queue's orders are one tap away.
 */
@EActivity(R.layout.activity_eth2_queue_unstaking)
public class Eth2QueueUnstakingActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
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

    public Eth2StakingInfo stakingInfo;
    /** The ETH2 notice from the last refresh, shown as the reminder when there is one. */
    public String notice;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** Loads the unstaking info and the notice side by side and ends the refresh when both are in. */
    @Override
    @Background
    public void onRefresh() {
        Semaphore loaded = new Semaphore(0);
        loadInfo(loaded);
        loadNotice(loaded);
        loaded.acquireUninterruptibly(2);
        finishRefresh();
    }

    @Background
    public void loadInfo(Semaphore sem) {
        try {
            showInfo(ApiClient2.getService(Eth2Service.class).getUnstakingInfo());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            sem.release();
        }
    }

    @Background
    public void loadNotice(Semaphore sem) {
        try {
            Eth2Notice eth2Notice = ApiClient2.getService(Eth2Service.class).getNotice();
            notice = eth2Notice != null && eth2Notice.isEnabled() ? eth2Notice.getContent() : null;
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            sem.release();
        }
    }

    @UiThread
    public void finishRefresh() {
        refresher.setRefreshing(false);
        if (!Utils.isEmpty(notice)) {
            remindView.setText(notice);
        }
    }

    @UiThread
    public void showInfo(Eth2StakingInfo info) {
        stakingInfo = info;
        if (info == null) {
            return;
        }
        availableView.setText(format(info.getAvailable()) + " " + Coin.ETH.getSimpleCoincode());
        if (!Utils.isEmpty(info.getRemind())) {
            remindView.setText(info.getRemind());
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
        if (stakingInfo != null) {
            setAmount(stakingInfo.getAvailable());
        }
    }

    @Click(R.id.iv_clear)
    public void onClearClick() {
        quantityInput.setText("");
    }

    @Click(R.id.iv_history)
    public void onHistoryClick() {
        Eth2QueueOrderListActivity_.intentFor(this).setQueueStaking(false).start();
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        BigInteger amount = typedAmount();
        if (stakingInfo == null || amount == null) {
            return;
        }
        if (amount.compareTo(stakingInfo.getMinAmount()) < 0) {
            ToastUtils.show(this, getString(R.string.coin_input_amount_min, format(stakingInfo.getMinAmount()), Coin.ETH.getSimpleCoincode()));
            return;
        }
        if (amount.compareTo(stakingInfo.getAvailable()) > 0) {
            ToastUtils.show(this, R.string.balance_insufficient);
            return;
        }
        if (!ruleCheck.isChecked()) {
            ToastUtils.show(this, R.string.cash_trade_rules_no_agree_alert);
            return;
        }
        okButton.setEnabled(false);
        showDefaultWaitDialog();
        // The hot wallet needs no signed message; hardware wallets are not offered this screen's
        // signing here.
        unstake(amount, null);
    }

    @Background
    public void unstake(BigInteger amount, String signMsg) {
        try {
            BooleanResult result = ApiClient2.getService(Eth2Service.class).unstake(amount.toString(), signMsg);
            if (result != null && result.getResult()) {
                onUnstaked();
            } else {
                showError(null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    @UiThread
    public void onUnstaked() {
        dismissProgressDialog();
        ToastUtils.show(this, R.string.coin_in_out_success);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
