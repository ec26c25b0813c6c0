package com.walletconnect;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.eos.EosCreateAccountOtherCoinDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.Tx;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.GetExchangeCreateAccountOrder;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Creates the EOS account accountName with this wallet's EOS key, paid in another coin: shows the
 * account's resources and price, lets the user pick the paying coin (one of markets, else one the
 * user holds), orders the account for that coin, then builds, signs and sends the payment and
 * reports it to the order.
 */
@EActivity(R.layout.activity_create_account_other_coin)
public class EosCreateAccountOtherCoinConfrimActivity extends BaseDialogActivity {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ORDER_FAILED = 1;
    public static final int RESULT_SIGN_FAILED = 2;
    public static final int RESULT_SEND_FAILED = 3;

    @Extra("accountName")
    public String accountName;
    @Extra("markets")
    public ArrayList<ExchangeMarkets.Market> markets;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_new_account)
    public TextView tvNewAccount;
    @ViewById(R.id.tv_coin)
    public TextView tvCoin;
    @ViewById(R.id.tv_owner_pubkey)
    public TextView tvOwnerPubkey;
    @ViewById(R.id.tv_active_pubkey)
    public TextView tvActivePubkey;
    @ViewById(R.id.tv_spend_title)
    public TextView tvSpendTitle;
    @ViewById(R.id.itv_spend)
    public IconTextView itvSpend;
    @ViewById(R.id.itv_ram)
    public IconTextView itvRam;
    @ViewById(R.id.itv_cpu)
    public IconTextView itvCpu;
    @ViewById(R.id.itv_net)
    public IconTextView itvNet;
    @ViewById(R.id.itv_balance)
    public IconTextView itvBalance;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.btn_ok)
    public Button btnOk;

    /** The new account's key: the wallet's first external EOS key, for both owner and active. */
    public String publicKey;
    public String payCoinCode;
    public List<UserService.CoinBalance> coinBalances = new ArrayList<>();
    public EOSService.NewAccountPrice newAccountPrice;
    public GetExchangeCreateAccountOrder order;
    public TxService.TxSigningInfo signingInfo;
    public String errorMessage;

    @AfterViews
    public void afterViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvNewAccount.setText(accountName);
        publicKey = loadPublicKey();
        tvOwnerPubkey.setText(publicKey);
        tvActivePubkey.setText(publicKey);
        btnOk.setEnabled(false);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNewAccountPrice();
                loadCoinBalances();
            }
        });
        refresher.setRefreshing(true);
        loadNewAccountPrice();
        loadCoinBalances();
    }

    public String loadPublicKey() {
        try {
            return EosKeyFormatter.format((WalletManager.getInstance().isCustomAccount()
                    ? new HdKeyDeriver().getNormalKey(Coin.EOSM).derive(HDSeed.Path.External.value()).derive(0)
                    : HDSeed.getInstance().getAccount(Coin.EOSM).deriveKey(HDSeed.Path.External, 0)).getPubKey());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Background
    public void loadNewAccountPrice() {
        try {
            EOSService service = ApiClient2.getService(EOSService.class);
            EOSService.NewAccountPrice price = service.getNewAccountPrice(Coin.EOSM.getCoinPathCode());
            EOSService.RamPrice ramPrice = service.getRamPrice(Coin.EOSM.getCoinPathCode());
            showNewAccountPrice(price, ramPrice == null ? null : ramPrice.getRamPrice());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        stopRefreshing();
    }

    @Background
    public void loadCoinBalances() {
        try {
            List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).listCoinBalances();
            if (balances != null) {
                showCoinBalances(balances);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNewAccountPrice(EOSService.NewAccountPrice newAccountPrice, BigDecimal ramPrice) {
        if (newAccountPrice == null) {
            return;
        }
        this.newAccountPrice = newAccountPrice;
        String eos = " " + Coin.EOSM.getSimpleCoincode();
        itvRam.setText(newAccountPrice.getRamString()
                + (ramPrice == null ? "" : " (" + ramPrice.stripTrailingZeros().toPlainString() + eos + "/KB)"));
        itvCpu.setText(newAccountPrice.getCpu().stripTrailingZeros().toPlainString() + eos);
        itvNet.setText(newAccountPrice.getNet().stripTrailingZeros().toPlainString() + eos);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoinBalances(List<UserService.CoinBalance> coinBalances) {
        this.coinBalances = coinBalances;
        updateBalance();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder(GetExchangeCreateAccountOrder order) {
        this.order = order;
        hideLoading();
        if (order == null) {
            return;
        }
        itvSpend.setText(CoinHelper.formatCoinAmount(order.getAmount(), order.getCoinCode()) + " "
                + order.getCoinCode().toUpperCase(Locale.ROOT));
        updateBalance();
    }

    /** The paying coin's balance; confirming needs it to cover the order. */
    public void updateBalance() {
        if (Utils.isEmpty(payCoinCode)) {
            itvBalance.setText("");
            return;
        }
        BigInteger balance = balanceOf(payCoinCode);
        itvBalance.setText(CoinHelper.formatCoinAmount(balance, payCoinCode) + " " + payCoinCode.toUpperCase(Locale.ROOT));
        btnOk.setEnabled(order != null && balance.compareTo(order.getAmount()) >= 0);
    }

    public BigInteger balanceOf(String coinCode) {
        if (coinBalances != null) {
            for (UserService.CoinBalance balance : coinBalances) {
                if (coinCode.equalsIgnoreCase(balance.getCoinCode())) {
                    return balance.getBalanceBigInteger();
                }
            }
        }
        return BigInteger.ZERO;
    }

    /** The coins the account can be paid in: the markets' money coins, else the coins held. */
    public List<String> payCoinCodes() {
        List<String> codes = new ArrayList<>();
        if (markets != null && !markets.isEmpty()) {
            for (ExchangeMarkets.Market market : markets) {
                if (!Utils.isEmpty(market.moneyCoinCode) && !codes.contains(market.moneyCoinCode)) {
                    codes.add(market.moneyCoinCode);
                }
            }
        } else if (coinBalances != null) {
            for (UserService.CoinBalance balance : coinBalances) {
                if (!Utils.isEmpty(balance.getCoinCode()) && balance.getBalanceBigInteger().signum() > 0
                        && !codes.contains(balance.getCoinCode())) {
                    codes.add(balance.getCoinCode());
                }
            }
        }
        return codes;
    }

    @Click(R.id.v_pay_coin)
    public void onPayCoinClick() {
        final List<String> codes = payCoinCodes();
        if (codes.isEmpty()) {
            return;
        }
        final String[] names = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            names[i] = codes.get(i).toUpperCase(Locale.ROOT);
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectPayCoin(codes.get(which), names[which]);
            }
        }).show();
    }

    public void selectPayCoin(String code, String name) {
        payCoinCode = code;
        tvCoin.setText(name);
        order = null;
        btnOk.setEnabled(false);
        updateBalance();
        showDefaultWaitDialog();
        createOrder();
    }

    @Background
    public void createOrder() {
        try {
            showOrder(ApiClient2.getService(EOSService.class).createExchangeCreateAccountOrder(Coin.EOSM.getCoinPathCode(),
                    accountName, publicKey, publicKey, payCoinCode));
        } catch (RetrofitError e) {
            e.printStackTrace();
            errorMessage = ApiErrorParser.getErrorMessage(e);
            showResult(RESULT_ORDER_FAILED);
        }
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        if (order == null || Utils.isEmpty(order.getAddress())) {
            return;
        }
        if (balanceOf(order.getCoinCode()).compareTo(order.getAmount()) < 0) {
            ToastUtils.showMessage(this, R.string.eos_create_account_balance_insufficient);
            return;
        }
        btnOk.setEnabled(false);
        showDefaultWaitDialog();
        buildTransaction(TxService.SendTx.Type.Exchange.getValue(), order.getMemo(), null);
    }

    /**
     * The payment of the order from the wallet's address of the paying coin; des is the memo that
     * marks it as this order's payment. entryWay is the send type the server files it under.
     */
    @Background
    public void buildTransaction(int entryWay, String des, BigInteger gasLimit) {
        try {
            String coinCode = order.getCoinCode();
            TxService.TxSigningInfo info = ApiClient2.getService(TxService.class).getSigningInfo(
                    Coin.fromValue(coinCode).getCoinPathUrl(), CoinAddressChecker.getStoredAddress(coinCode),
                    order.getAddress(), order.getAmount().toString(), null, gasLimit == null ? null : gasLimit.toString(),
                    des, null, null, false);
            signTransaction(info, false, entryWay);
        } catch (RetrofitError e) {
            e.printStackTrace();
            errorMessage = ApiErrorParser.getErrorMessage(e);
            showResult(RESULT_SEND_FAILED);
        }
    }

    /**
     * Signs with the wallet's key. isPassword tells whether the user unlocked with the wallet
     * password (signing is the same either way; nothing else reads it here).
     */
    @Background
    public void signTransaction(TxService.TxSigningInfo txSigningInfo, boolean isPassword, int entryWay) {
        if (txSigningInfo == null) {
            showResult(RESULT_SEND_FAILED);
            return;
        }
        signingInfo = txSigningInfo;
        try {
            sendTransaction(txSigningInfo.sign(Coin.fromValue(order.getCoinCode())), entryWay);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            errorMessage = getString(R.string.ethereum_import_private_key_sign_error);
            showResult(RESULT_SIGN_FAILED);
        }
    }

    @Background
    public void sendTransaction(String tx, int entryWay) {
        try {
            Tx sent = ApiClient2.getService(TxService.class).sendTx(Coin.fromValue(order.getCoinCode()).getCoinPathUrl(),
                    signingInfo.unsignedTxId, tx, entryWay, null, null, null);
            reportTransaction(entryWay, sent == null ? null : sent.getTxHash(), signingInfo.getFee());
        } catch (RetrofitError e) {
            e.printStackTrace();
            errorMessage = ApiErrorParser.getErrorMessage(e);
            showResult(RESULT_SEND_FAILED);
        }
    }

    /** Tells the order which transaction paid it; the payment stands even if this fails. */
    @Background
    public void reportTransaction(int type, String hash, BigInteger actualFee) {
        try {
            ApiClient2.getService(EOSService.class).reportExchangeCreateAccountTx(Coin.EOSM.getCoinPathCode(), order.getId(),
                    type, hash, actualFee == null ? null : actualFee.toString());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showResult(RESULT_SUCCESS);
    }

    /** On success opens the order's detail and closes; otherwise shows why and allows a retry. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showResult(int type) {
        hideLoading();
        if (type == RESULT_SUCCESS) {
            ToastUtils.showMessage(this, R.string.tx_send_success);
            EosCreateAccountOtherCoinDetailActivity_.intentBuilder(this).coinCode(Coin.EOSM.getCode()).id(order.getId()).start();
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        if (!Utils.isEmpty(errorMessage)) {
            ToastUtils.showMessage(this, errorMessage);
        }
        errorMessage = null;
        updateBalance();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideLoading() {
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @Click(R.id.iv_total_price_des)
    public void onTotalPriceDesClick() {
        if (newAccountPrice != null) {
            showMessage(newAccountPrice.getAll().stripTrailingZeros().toPlainString() + " " + Coin.EOSM.getSimpleCoincode());
        }
    }

    @Click(R.id.iv_doubt)
    public void onDoubtClick() {
        showMessage(getString(R.string.eos_create_account_instant_trade_des));
    }

    public void showMessage(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.positiveText(getString(R.string.ok));
        builder.build().show(getSupportFragmentManager());
    }
}
