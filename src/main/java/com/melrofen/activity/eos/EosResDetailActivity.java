package com.melrofen.activity.eos;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.EOSRefunds;
import com.melrofen.api.result.EOSResource;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.coupon.GiftItem;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.util.Utils;
import com.google.gson.JsonObject;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.CoinRegistry;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.TradeNavigator;
import com.walletconnect.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.concurrent.CountDownLatch;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One EOS resource (CPU, NET or RAM) of the selected account: what is used and available, what is
 * staked and waiting for refund, and the ways to get more: pledge or redeem (buy or sell for RAM),
 * power up, instant buy by bank, Alipay or Pie Bank. needBuyAmt, when given, is the amount a
 * failed transaction lacked; it is filled in as the amount to get.
 */
@EActivity(R.layout.activity_eos_res_detail)
public class EosResDetailActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;
    public static final int REQUEST_ACCOUNT = 202;
    public static final int REQUEST_PAY = 203;
    /*
     * Screens this one opens that are built apart from it, named so that this screen (opened from
     * every screen's error handling) builds without them.
     */
    public static final String SCAN_SCREEN = "com.melrofen.activity.qrcode.ScanActivity_";
    public static final String ORDER_SCREEN = "com.melrofen.activity.order.MyInstantOrderDetailActivity_";
    public static final String ICECREAM_SCREEN = "com.melrofen.activity.eos.EosCpuIcecreamActivity_";
    public static final String EMERGENCY_SCREEN = "com.melrofen.activity.eos.rewards.EosCpuEmergencyActivity_";
    public static final String RENTAL_SCREEN = "com.melrofen.activity.eos.EosRentalListActivity_";
    public static final String CPU_RENTAL_SCREEN = "com.melrofen.activity.eos.rental.CpuRentalActivity_";
    /** EOS amounts are whole numbers of 1/10^4 EOS. */
    public static final int EOS_DECIMALS = 4;

    /** The resource this screen shows. */
    public enum ResType {
        CPU, NET, RAM;

        public String getShortTitle() {
            return name();
        }

        /** The type of a server's resource info of the same short title; CPU if none matches. */
        public static ResType of(InstantOrder.ResType serverType) {
            for (ResType type : values()) {
                if (serverType != null && type.name().equalsIgnoreCase(serverType.getShortTitle())) {
                    return type;
                }
            }
            return CPU;
        }
    }

    /** Which way an operation goes: pledge (buy RAM) or redeem (sell RAM). */
    public enum StatusType {
        Pledge, Redeem
    }

    @Extra("resType")
    public ResType resType = ResType.CPU;
    @Extra("needBuyAmt")
    public BigInteger needBuyAmount;
    @Extra("coinPathCode")
    public String coinPathCode = Coin.EOSM.getCode();

    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_pledge)
    public TextView tvPledge;
    @ViewById(R.id.tv_redeem_pending)
    public TextView tvRedeemPending;
    @ViewById(R.id.tv_used)
    public TextView tvUsed;
    @ViewById(R.id.tv_available)
    public TextView tvAvailable;
    @ViewById(R.id.tv_available_amount)
    public TextView tvAvailableAmount;
    @ViewById(R.id.tv_pledge_btn)
    public TextView tvPledgeBtn;
    @ViewById(R.id.tv_redeem_btn)
    public TextView tvRedeemBtn;
    @ViewById(R.id.tv_pledge_amount)
    public TextView tvPledgeAmount;
    @ViewById(R.id.tv_remaind)
    public TextView tvRemaind;
    @ViewById(R.id.tv_pledge_title)
    public TextView tvPledgeTitle;
    @ViewById(R.id.tv_redeem_title)
    public TextView tvRedeemTitle;
    @ViewById(R.id.tv_ram_rate)
    public TextView tvRamRate;
    @ViewById(R.id.tv_ram_rate_title)
    public TextView tvRamRateTitle;
    @ViewById(R.id.tv_refund_question)
    public TextView tvRefundQuestion;
    @ViewById(R.id.tv_instant_buy_des)
    public TextView tvInstantBuyDes;
    @ViewById(R.id.tv_sos)
    public TextView tvSos;
    @ViewById(R.id.tv_bank)
    public TextView tvBank;
    @ViewById(R.id.tv_alipay)
    public TextView tvAlipay;
    @ViewById(R.id.tv_pie_bank)
    public TextView tvPieBank;
    @ViewById(R.id.tv_balance)
    public TextView tvBalance;
    @ViewById(R.id.btn_all_exchange)
    public TextView btnAllExchange;
    @ViewById(R.id.tv_cpu_icecream)
    public TextView tvCpuIcecream;
    @ViewById(R.id.tv_stake_own)
    public TextView tvStakeOwn;
    @ViewById(R.id.tv_stake_other)
    public TextView tvStakeOther;
    @ViewById(R.id.tv_total_stake_title)
    public TextView tvTotalStakeTitle;
    @ViewById(R.id.tv_unstake_pending_title)
    public TextView tvUnstakePendingTitle;
    @ViewById(R.id.tv_own_stake_title)
    public TextView tvOwnStakeTitle;
    @ViewById(R.id.tv_others_stake_title)
    public TextView tvOthersStakeTitle;
    @ViewById(R.id.tv_power_up_fee)
    public TextView tvPowerUpFee;
    @ViewById(R.id.tv_for_others)
    public TextView tvForOthers;
    @ViewById(R.id.tv_res_type_name)
    public TextView tvResTypeName;
    @ViewById(R.id.tv_power_up_balance)
    public TextView tvPowerUpBalance;
    @ViewById(R.id.et_pledge)
    public EditText etPledge;
    @ViewById(R.id.et_redeem)
    public EditText etRedeem;
    @ViewById(R.id.et_account)
    public EditText etAccount;
    @ViewById(R.id.et_instant_buy)
    public EditText etInstantBuy;
    @ViewById(R.id.et_power_up)
    public EditText etPowerUp;
    @ViewById(R.id.v_pledge_redeem)
    public LinearLayout vPledgeRedeem;
    @ViewById(R.id.v_pledge_redeem_value)
    public LinearLayout vPledgeRedeemValue;
    @ViewById(R.id.v_refund)
    public LinearLayout vRefund;
    @ViewById(R.id.v_pledge)
    public LinearLayout vPledgeLayout;
    @ViewById(R.id.v_redeem)
    public LinearLayout vRedeemLayout;
    @ViewById(R.id.v_account)
    public LinearLayout vAccount;
    @ViewById(R.id.ll_pie_bank_balance)
    public LinearLayout llPieBankBalance;
    @ViewById(R.id.v_stake_info)
    public LinearLayout vStakeInfo;
    @ViewById(R.id.v_power_up)
    public LinearLayout vPowerUp;
    @ViewById(R.id.v_bottom_btn)
    public LinearLayout vBottomBtn;
    @ViewById(R.id.v_action_tab)
    public LinearLayout vActionTab;
    @ViewById(R.id.v_delegate_content)
    public LinearLayout vDelegateContent;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_account)
    public ImageView ivAccount;
    @ViewById(R.id.btn_power_up)
    public Button btnPowerUp;
    @ViewById(R.id.btn_delegate)
    public Button btnDelegate;
    @ViewById(R.id.btn_lend)
    public Button btnLend;

    public EOSDataManager dataManager = new EOSDataManager();
    public EosAccountInfo account;
    public AccountInfo accountInfo;
    public BigInteger balance = BigInteger.ZERO;
    public EOSRefunds refunds;
    public EOSService.RamPrice ramPrice;
    public CoinAssetsBalance pieBankBalance;
    public StatusType status = StatusType.Pledge;
    /** Counted down when the first load has finished, successfully or not. */
    public CountDownLatch loaded = new CountDownLatch(1);

    public Intent screen(String className) {
        return new Intent().setClassName(this, className);
    }

    public EOSService eosService() {
        return ApiClient2.getService(EOSService.class);
    }

    public String accountName() {
        return account == null ? null : account.getAccountName();
    }

    /** The account the resources go to: the one typed in "for others", else the own account. */
    public String receiver() {
        if (vAccount != null && vAccount.getVisibility() == View.VISIBLE && etAccount != null) {
            String other = etAccount.getText().toString().trim();
            if (!Utils.isEmpty(other)) {
                return other;
            }
        }
        return accountName();
    }

    /** Parses an EOS amount as typed into the smallest unit, or -1 when it is empty or invalid. */
    public static long parseAmount(EditText editText) {
        if (editText == null) {
            return -1;
        }
        try {
            BigDecimal value = new BigDecimal(editText.getText().toString().trim());
            if (value.signum() <= 0) {
                return -1;
            }
            return value.movePointRight(EOS_DECIMALS).setScale(0, RoundingMode.DOWN).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return -1;
        }
    }

    public static String formatAmount(BigInteger amount) {
        return new BigDecimal(amount == null ? BigInteger.ZERO : amount, EOS_DECIMALS).toPlainString();
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        boolean ram = resType == ResType.RAM;
        if (tvTitle != null) {
            tvTitle.setText(resType.getShortTitle());
        }
        if (tvResTypeName != null) {
            tvResTypeName.setText(resType.getShortTitle());
        }
        // RAM is bought and sold at the market rate; CPU and NET are staked, refunded and
        // powered up.
        setVisible(tvRamRate, ram);
        setVisible(tvRamRateTitle, ram);
        setVisible(vStakeInfo, !ram);
        setVisible(vRefund, !ram);
        setVisible(vPowerUp, !ram);
        setVisible(tvCpuIcecream, resType == ResType.CPU);
        setVisible(tvSos, resType == ResType.CPU);
        setVisible(vAccount, false);
        showTab(StatusType.Pledge);
    }

    public void initEvents() {
        if (refresher != null) {
            refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadData();
                }
            });
        }
        if (etPledge != null) {
            etPledge.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    pledgeInput = parseAmount(etPledge);
                    calculateStake();
                }
            });
        }
    }

    /** The pledge amount last typed, in the smallest unit (-1 when none). */
    public volatile long pledgeInput = -1;

    public void init() {
        account = CoinRegistry.getSelectedAccount(coinPathCode);
        dataManager.eosAccount = coinPathCode;
        setLoading(true);
        loadData();
        if (needBuyAmount != null) {
            if (resType == ResType.RAM) {
                setRamAmount(needBuyAmount);
            } else {
                updateNeedAmount(needBuyAmount);
            }
        }
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showTab(StatusType type) {
        status = type;
        setVisible(vPledgeLayout, type == StatusType.Pledge);
        setVisible(vRedeemLayout, type == StatusType.Redeem);
        if (tvPledgeBtn != null) {
            tvPledgeBtn.setSelected(type == StatusType.Pledge);
        }
        if (tvRedeemBtn != null) {
            tvRedeemBtn.setSelected(type == StatusType.Redeem);
        }
    }

    @Background
    public void loadData() {
        try {
            ramPrice = eosService().getRamPrice(coinPathCode);
            try {
                pieBankBalance = ApiClient2.getService(CoinAssetsService.class).getBalance(coinPathCode);
                updateBalance(pieBankBalance);
            } catch (RetrofitError e) {
                // Without a Pie Bank balance the screen still shows the chain resources.
                e.printStackTrace();
            }
            loadAccount();
        } catch (RetrofitError e) {
            e.printStackTrace();
            loaded.countDown();
            showRequestError(e);
        }
    }

    @Background
    public void loadAccount() {
        try {
            String name = accountName();
            if (name == null) {
                loaded.countDown();
                hideProgress();
                return;
            }
            AccountInfo info = eosService().getAccountInfo(coinPathCode, name);
            BigInteger liquid = eosService().getAccountBalance(coinPathCode, name);
            EOSRefunds pending = eosService().getTableRows(coinPathCode, "eosio", name, "refunds", "");
            showAccountRefunds(info, liquid, pending);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRequestError(e);
        } finally {
            loaded.countDown();
        }
    }

    /** Pull to refresh, and the reload after an operation: everything is fetched again. */
    @Background
    public void reloadData() {
        loaded = new CountDownLatch(1);
        loadData();
    }

    /** After an operation: the account is read again once the chain has taken the transaction in. */
    @Background
    public void refreshStake() {
        try {
            // A block every half second: the next one holds the transaction.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        loadAccount();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAccountRefunds(AccountInfo info, BigInteger liquid, EOSRefunds pending) {
        accountInfo = info;
        balance = liquid == null ? BigInteger.ZERO : liquid;
        refunds = pending;
        onDataReady();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDataReady() {
        hideProgress();
        refreshUi();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshUi() {
        String symbol = Coin.EOSM.getSymbol();
        if (tvAvailableAmount != null) {
            tvAvailableAmount.setText(formatAmount(balance) + " " + symbol);
        }
        if (accountInfo != null) {
            AccountInfo.Limit limit = accountInfo.getLimit(resType.name());
            if (limit != null && tvUsed != null && tvAvailable != null) {
                if (resType == ResType.RAM) {
                    tvUsed.setText(Utils.formatBytes(limit.getUsed()));
                    tvAvailable.setText(Utils.formatBytes(limit.getAvailable()));
                } else {
                    tvUsed.setText(String.valueOf(limit.getUsed()));
                    tvAvailable.setText(String.valueOf(limit.getAvailable()));
                }
            }
            if (resType != ResType.RAM) {
                BigDecimal own = accountInfo.getSelfStake(resType.name());
                BigDecimal total = accountInfo.getTotalStake(resType.name());
                setText(tvPledge, total.toPlainString() + " " + symbol);
                setText(tvStakeOwn, own.toPlainString() + " " + symbol);
                setText(tvStakeOther, total.subtract(own).toPlainString() + " " + symbol);
            }
        }
        BigDecimal refunding = BigDecimal.ZERO;
        if (refunds != null && refunds.getRows() != null) {
            for (EOSRefunds.Refund refund : refunds.getRows()) {
                String amount = resType == ResType.NET ? refund.getNetAmount() : refund.getCpuAmount();
                if (!Utils.isEmpty(amount) && amount.contains(" ")) {
                    refunding = refunding.add(new BigDecimal(amount.split(" ")[0]));
                }
            }
        }
        setText(tvRedeemPending, refunding.toPlainString() + " " + symbol);
        if (ramPrice != null && ramPrice.getRamPrice() != null) {
            setText(tvRamRate, ramPrice.getRamPrice().toPlainString() + " " + symbol + "/KB");
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalance(CoinAssetsBalance assetsBalance) {
        pieBankBalance = assetsBalance;
        setVisible(llPieBankBalance, assetsBalance != null);
        if (assetsBalance != null) {
            setText(tvBalance, formatAmount(assetsBalance.getAvailable()) + " " + Coin.EOSM.getSymbol());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean... loading) {
        boolean on = loading.length == 0 || loading[0];
        if (refresher != null) {
            refresher.setRefreshing(on);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideProgress() {
        dismissProgressDialog();
        setLoading(false);
    }

    /** A failed load: its message, as a toast. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRequestError(RetrofitError error) {
        hideProgress();
        ToastUtils.show(this, ApiErrorParser.getErrorMessage(error));
    }

    /** A failed operation: the common handling, which also offers help for a lack of resources. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showApiError(RetrofitError error) {
        hideProgress();
        onEventMainThread(error);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessage(String message) {
        hideProgress();
        ToastUtils.show(this, message);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showToast(String message, long duration) {
        Toast.makeText(this, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @UiThread
    public void clearInputs() {
        EditText[] inputs = {etPledge, etRedeem, etAccount, etInstantBuy, etPowerUp};
        for (EditText input : inputs) {
            if (input != null) {
                input.setText("");
                input.clearFocus();
            }
        }
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** The outcome of an operation: a toast, and on success fresh data. */
    @UiThread
    public void updateStatus(boolean success, StatusType type) {
        hideProgress();
        String action = type == StatusType.Pledge ? tvPledgeBtn != null ? tvPledgeBtn.getText().toString() : type.name()
                : tvRedeemBtn != null ? tvRedeemBtn.getText().toString() : type.name();
        if (success) {
            ToastUtils.show(this, getString(R.string.eos_res_op_success, action));
            clearInputs();
            refreshStake();
        } else {
            ToastUtils.show(this, getString(R.string.eos_res_op_failed, action));
        }
    }

    /** Checks a CPU/NET pledge or redeem against the fresh balance or stake, then sends it. */
    @Background
    public void refreshResource(long amount, EOSResource resource, StatusType type) {
        try {
            String name = accountName();
            BigInteger available;
            if (type == StatusType.Pledge) {
                available = eosService().getAccountBalance(coinPathCode, name);
            } else {
                AccountInfo info = eosService().getAccountInfo(coinPathCode, name);
                available = info == null ? BigInteger.ZERO
                        : info.getSelfStake(resType.name()).movePointRight(EOS_DECIMALS).toBigInteger();
            }
            if (available == null || available.compareTo(BigInteger.valueOf(amount)) < 0) {
                showMessage(getString(R.string.eos_res_op_failed, resType.getShortTitle()));
                return;
            }
            updateResource(amount, resource, type);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showApiError(e);
        }
    }

    /** Stakes (Pledge) or unstakes (Redeem) the given CPU and NET amounts. */
    @Background
    public void updateResource(long amount, EOSResource resource, StatusType type) {
        try {
            JsonObject result;
            if (type == StatusType.Pledge) {
                result = dataManager.pledgeResources(receiver(), amount, resource, account);
            } else {
                result = dataManager.redeemResources(receiver(), resource, account);
            }
            updateStatus(result != null, type);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showApiError(e);
        }
    }

    /** Checks a RAM buy (EOS amount) or sell (bytes) against the balance or free RAM, then sends it. */
    @Background
    public void refreshResourceStatus(long amount, StatusType type) {
        try {
            String name = accountName();
            long available;
            if (type == StatusType.Pledge) {
                BigInteger liquid = eosService().getAccountBalance(coinPathCode, name);
                available = liquid == null ? 0 : liquid.longValue();
            } else {
                AccountInfo info = eosService().getAccountInfo(coinPathCode, name);
                AccountInfo.Limit ram = info == null ? null : info.getLimit(ResType.RAM.name());
                available = ram == null ? 0 : ram.getAvailable();
            }
            if (available < amount) {
                showMessage(getString(R.string.eos_res_op_failed, ResType.RAM.getShortTitle()));
                return;
            }
            updateResourceStatus(amount, type);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showApiError(e);
        }
    }

    /** Buys RAM for an EOS amount (Pledge) or sells a number of bytes (Redeem). */
    @Background
    public void updateResourceStatus(long amount, StatusType type) {
        try {
            JsonObject result = type == StatusType.Pledge
                    ? dataManager.buyRam(receiver(), amount, account)
                    : dataManager.sellRam(amount, account);
            updateStatus(result != null, type);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showApiError(e);
        }
    }

    /**
     * What the typed pledge comes to: for RAM the bytes it buys at the current rate, for CPU and
     * NET the stake it makes in total.
     */
    @Background
    public void calculateStake() {
        final long input = pledgeInput;
        if (input <= 0) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    setText(tvRemaind, "");
                }
            });
            return;
        }
        final String text;
        if (resType == ResType.RAM) {
            BigDecimal price = ramPrice == null ? null : ramPrice.getRamPrice();
            if (price == null || price.signum() <= 0) {
                return;
            }
            // The rate is EOS per KB; the input is in 1/10^4 EOS.
            long bytes = BigDecimal.valueOf(input).movePointLeft(EOS_DECIMALS)
                    .divide(price, 8, RoundingMode.DOWN).multiply(BigDecimal.valueOf(1024)).longValue();
            text = Utils.formatBytes(bytes);
        } else {
            BigDecimal total = accountInfo == null ? BigDecimal.ZERO : accountInfo.getTotalStake(resType.name());
            text = total.add(BigDecimal.valueOf(input).movePointLeft(EOS_DECIMALS)).toPlainString() + " " + Coin.EOSM.getSymbol();
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                setText(tvRemaind, text);
            }
        });
    }

    /** Runs the task on a worker once the first load has finished. */
    @Background
    public void runAfterLoad(Runnable task) {
        try {
            loaded.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        task.run();
    }

    /** Waits for the first load, then runs the task on the main thread. */
    @Background
    public void runOnUi(Runnable task) {
        try {
            loaded.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        runOnUiThread(task);
    }

    /** Fills in the EOS needed to buy the given RAM bytes at the current rate. */
    @Background
    public void setRamAmount(BigInteger bytes) {
        try {
            EOSService.RamPrice price = ramPrice != null ? ramPrice : eosService().getRamPrice(coinPathCode);
            if (price == null || price.getRamPrice() == null) {
                return;
            }
            final String eos = price.getRamPrice().multiply(new BigDecimal(bytes))
                    .divide(BigDecimal.valueOf(1024), EOS_DECIMALS, RoundingMode.UP).toPlainString();
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    showTab(StatusType.Pledge);
                    setText(etPledge, eos);
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRequestError(e);
        }
    }

    /**
     * Fills in the CPU/NET amount still needed: as a pledge when the balance covers it, else as an
     * instant buy of what the balance lacks.
     */
    @Background
    public void updateNeedAmount(BigInteger need) {
        try {
            BigInteger liquid = accountName() == null ? BigInteger.ZERO
                    : eosService().getAccountBalance(coinPathCode, accountName());
            final boolean covered = liquid != null && liquid.compareTo(need) >= 0;
            final String amount = formatAmount(covered ? need : need.subtract(liquid == null ? BigInteger.ZERO : liquid));
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    setText(covered ? etPledge : etInstantBuy, amount);
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRequestError(e);
        }
    }

    /** Asks before buying RAM at the given rate; the purchase runs on confirm. */
    @UiThread
    public void buyRam(EOSService.RamPrice price, final Runnable purchase) {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(ResType.RAM.getShortTitle() + ": " + price.getRamPrice() + " " + Coin.EOSM.getSymbol() + "/KB")
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.ok))
                .build();
        dialog.setOnConfirm(purchase);
        dialog.showDialog(getSupportFragmentManager());
    }

    /** Asks to confirm a Pie Bank withdrawal to the account, showing its fee. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleWithdraw(final CoinAssetsService.WithdrawInfo info, final BigInteger amount) {
        hideProgress();
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(formatAmount(amount) + " " + Coin.EOSM.getSymbol() + " (" + info.getFee() + ")")
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.ok))
                .build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                submitWithdraw(info, amount);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void submitWithdraw(CoinAssetsService.WithdrawInfo info, BigInteger amount) {
        try {
            Object result = ApiClient2.getService(CoinAssetsService.class).withdraw(coinPathCode, formatAmount(amount),
                    info.getAddress() != null ? info.getAddress() : receiver(), coinPathCode, info.getFee(), false, null);
            handleBooleanResult(new BooleanResult(result != null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showApiError(e);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleBooleanResult(BooleanResult result) {
        updateStatus(result != null && result.getResult(), StatusType.Pledge);
    }

    /** An instant buy order was made: it opens for payment. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleInstantOrder(InstantOrder order) {
        hideProgress();
        if (order == null) {
            updateStatus(false, StatusType.Pledge);
            return;
        }
        startActivityForResult(screen(ORDER_SCREEN).putExtra("instantOrder", order).putExtra("coinCode", coinPathCode),
                REQUEST_PAY);
    }

    /** Buys EOS with money on the cash trade screen; its result comes back as a payment. */
    public void instantBuy() {
        TradeNavigator.openBuy(this, coinPathCode, REQUEST_PAY);
    }

    @Click(R.id.tv_bank)
    public void onBankClick() {
        instantBuy();
    }

    @Click(R.id.tv_alipay)
    public void onAlipayClick() {
        instantBuy();
    }

    /** Moves the typed amount from Pie Bank to the account, after its fee is shown. */
    @Click(R.id.tv_pie_bank)
    public void onPieBankClick() {
        final long amount = parseAmount(etInstantBuy);
        if (amount <= 0) {
            return;
        }
        showDefaultWaitDialog();
        final String name = receiver();
        runAfterLoad(new Runnable() {
            @Override
            public void run() {
                try {
                    BigInteger value = BigInteger.valueOf(amount);
                    handleWithdraw(ApiClient2.getService(CoinAssetsService.class).getWithdrawInfo(coinPathCode,
                            formatAmount(value), coinPathCode, name, false, null), value);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    showApiError(e);
                }
            }
        });
    }

    /** Puts the whole Pie Bank balance into the instant buy amount. */
    @Click(R.id.btn_all_exchange)
    public void onAllExchangeClick() {
        if (pieBankBalance != null && etInstantBuy != null) {
            etInstantBuy.setText(formatAmount(pieBankBalance.getAvailable()));
        }
    }

    @Click(R.id.tv_cpu_icecream)
    public void onCpuIcecreamClick() {
        startActivity(screen(ICECREAM_SCREEN));
    }

    /**
     * Emergency CPU is paid by a gift ticket: the first activated one of the user's gifts to use
     * (state 0, the gift list's first page) goes with it as its coupon.
     */
    @Click(R.id.tv_sos)
    public void onSosClick() {
        showDefaultWaitDialog();
        runAfterLoad(new Runnable() {
            @Override
            public void run() {
                try {
                    GiftItem coupon = null;
                    for (GiftItem gift : ApiClient2.getService(UserService.class).listGiftItems(0, null)) {
                        if (coupon == null && gift.getStatus() == GiftItem.Status.Actovated) {
                            coupon = gift;
                        }
                    }
                    openEmergency(coupon);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    showRequestError(e);
                }
            }
        });
    }

    public void openEmergency(final GiftItem coupon) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (coupon == null) {
                    ToastUtils.show(EosResDetailActivity.this, R.string.eos_res_emergency_no_gift);
                } else {
                    startActivity(screen(EMERGENCY_SCREEN).putExtra("couponId", coupon.getId()));
                }
            }
        });
    }

    /** Rents CPU paid with money instead of staked EOS. */
    @Click(R.id.tv_cpu_rental)
    public void onCpuRentalClick() {
        startActivity(screen(CPU_RENTAL_SCREEN));
    }

    /** Picks another account of the wallet. */
    @Click(R.id.tv_address)
    public void onAddressClick() {
        EosAccountManagerActivity_.intent(this).coinCode(coinPathCode).startForResult(REQUEST_ACCOUNT);
    }

    @Click(R.id.tv_scan)
    public void onScanClick() {
        startActivityForResult(screen(SCAN_SCREEN), REQUEST_SCAN);
    }

    @Click(R.id.tv_pledge_btn)
    public void onPledgeBtnClick() {
        showTab(StatusType.Pledge);
    }

    @Click(R.id.tv_redeem_btn)
    public void onRedeemBtnClick() {
        showTab(StatusType.Redeem);
    }

    /** Explains the refund delay of redeemed stake. */
    @Click(R.id.v_refund)
    public void onRefundClick() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                .message(tvRefundQuestion != null ? tvRefundQuestion.getText() : "")
                .confirmText(getString(R.string.ok))
                .build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /** Shows or hides the split of the stake between own and others'. */
    @Click(R.id.tv_staked_list)
    public void onStakedListClick() {
        setVisible(vStakeInfo, vStakeInfo != null && vStakeInfo.getVisibility() != View.VISIBLE);
    }

    /** Rents the resource for the typed EOS through the chain's power up. */
    @Click(R.id.btn_power_up)
    public void onPowerUpClick() {
        final long payment = parseAmount(etPowerUp);
        if (payment <= 0 || accountName() == null) {
            return;
        }
        showDefaultWaitDialog();
        final String name = receiver();
        runAfterLoad(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject result = dataManager.powerUp(name, payment, resType == ResType.NET, account);
                    updateStatus(result != null, StatusType.Pledge);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    showApiError(e);
                }
            }
        });
    }

    /** Sends the current tab's operation for the own account or the one typed for others. */
    @Click(R.id.btn_delegate)
    public void onDelegateClick() {
        if (accountName() == null) {
            return;
        }
        if (resType == ResType.RAM) {
            if (status == StatusType.Pledge) {
                final long amount = parseAmount(etPledge);
                if (amount > 0 && ramPrice != null) {
                    buyRam(ramPrice, new Runnable() {
                        @Override
                        public void run() {
                            showDefaultWaitDialog();
                            refreshResourceStatus(amount, StatusType.Pledge);
                        }
                    });
                }
            } else {
                long bytes;
                try {
                    bytes = Long.parseLong(etRedeem.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                if (bytes > 0) {
                    showDefaultWaitDialog();
                    refreshResourceStatus(bytes, StatusType.Redeem);
                }
            }
            return;
        }
        long amount = parseAmount(status == StatusType.Pledge ? etPledge : etRedeem);
        if (amount <= 0) {
            return;
        }
        EOSResource resource = resType == ResType.CPU ? new EOSResource(amount, 0) : new EOSResource(0, amount);
        showDefaultWaitDialog();
        refreshResource(amount, resource, status);
    }

    /** Opens the stake lent to other accounts, where it can be redeemed. */
    @Click(R.id.btn_lend)
    public void onLendClick() {
        startActivity(screen(RENTAL_SCREEN).putExtra("coinCode", coinPathCode));
    }

    /** Shows or hides the receiving account field. */
    @Click(R.id.tv_for_others)
    public void onForOthersClick() {
        setVisible(vAccount, vAccount != null && vAccount.getVisibility() != View.VISIBLE);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result) && etAccount != null) {
            setVisible(vAccount, true);
            etAccount.setText(result.trim());
        }
    }

    /** Another account was chosen: everything is loaded for it. */
    @OnActivityResult(REQUEST_ACCOUNT)
    public void onSignResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            account = CoinRegistry.getSelectedAccount(coinPathCode);
            setLoading(true);
            reloadData();
        }
    }

    @OnActivityResult(REQUEST_PAY)
    public void onPayResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            clearInputs();
            setLoading(true);
            reloadData();
        }
    }
}
