package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.order.MultisigOrderDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.MultisigOrder;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Trades against a VIP OTC ad: the user enters the coin amount (the fiat amount follows from the
 * ad's price), agrees to the rules and confirms; the order is created on the server and its
 * detail screen opens. Selling to a buy ad is limited by the user's coin balance.
 */
@EActivity(R.layout.activity_otc_trade)
public class OTCTradeActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_unit_price)
    public TextView unitPriceText;
    @ViewById(R.id.tv_type)
    public TextView typeText;
    @ViewById(R.id.tv_alert)
    public TextView alertText;
    @ViewById(R.id.tv_limit)
    public TextView limitText;
    @ViewById(R.id.tv_sell_max)
    public TextView sellMaxText;
    @ViewById(R.id.tv_exchange_rate)
    public TextView exchangeRateText;
    @ViewById(R.id.tv_rules)
    public TextView rulesText;
    @ViewById(R.id.tv_pay_way_title)
    public TextView payWayTitleText;
    @ViewById(R.id.tv_selected_pay_way_balance)
    public TextView selectedPayWayBalanceText;
    @ViewById(R.id.tv_pie_bank_balance)
    public TextView pieBankBalanceText;
    @ViewById(R.id.iv_selected_pay_way)
    public ImageView selectedPayWayImage;
    @ViewById(R.id.ll_pay_way)
    public LinearLayout payWayLayout;
    @ViewById(R.id.ll_choose_pay_way)
    public LinearLayout choosePayWayLayout;
    @ViewById(R.id.fl_pay_way_wallet)
    public FrameLayout walletPayWayLayout;
    @ViewById(R.id.iv_avatar)
    public AvatarView avatarView;
    @ViewById(R.id.cav_currency)
    public CurrencyAmountView currencyAmountView;
    @ViewById(R.id.cav_fait)
    public CurrencyAmountView fiatAmountView;
    @ViewById(R.id.et_currency)
    public EditText currencyEdit;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.cb_rule_select)
    public CheckBox ruleCheckBox;
    @Pref
    public AppPreferences_ prefs;
    @Extra("ad")
    public Ad ad;
    @Extra("coin")
    public Coin coin;

    public BigInteger balance;

    public Coin getCoin() {
        if (coin == null) {
            coin = ad != null && ad.getCoin() != null ? ad.getCoin() : CoinThemes.getTheme().getCoin();
        }
        return coin;
    }

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        currencyAmountView.setBitcoinUnit(getCoin().getPrecision());
        currencyAmountView.setInputPrecision(getCoin().getPrecision());
        currencyAmountView.setListener(new CurrencyAmountView.Listener() {
            @Override
            public void onFocusChanged() {
            }

            @Override
            public void onAmountChanged() {
                updateFiatAmount();
                updateConfirmEnabled();
            }
        });
        choosePayWayLayout.setVisibility(View.GONE);
        showAd();
    }

    @AfterViews
    public void loadData() {
        loadAd();
        loadBalance();
    }

    /** Fills the fiat field from the coin amount at the ad's unit price. */
    public void updateFiatAmount() {
        BigInteger amount = currencyAmountView.getAmount();
        if (amount == null || ad == null || ad.getPrice() == null) {
            fiatAmountView.setValue("", false);
            return;
        }
        BigDecimal fiat = new BigDecimal(amount).movePointLeft(getCoin().getPrecision())
                .multiply(BigDecimal.valueOf(ad.getPrice())).setScale(2, BigDecimal.ROUND_DOWN);
        fiatAmountView.setValue(fiat.toPlainString(), false);
    }

    /** The user sells when the ad buys. */
    public boolean isUserSelling() {
        return ad != null && ad.getType() != null && !ad.getType().isSell();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAd() {
        if (ad == null || titleText == null) {
            return;
        }
        String code = CoinHelper.getSimpleCode(getCoin().getCode());
        titleText.setText((isUserSelling() ? getString(R.string.ads_sell) : getString(R.string.ads_buy)) + " " + code);
        typeText.setText(ad.getType() == null ? "" : ad.getType().displayName());
        if (ad.getPrice() != null) {
            String price = BigDecimal.valueOf(ad.getPrice()).stripTrailingZeros().toPlainString();
            unitPriceText.setText(price);
            exchangeRateText.setText("1 " + code + " = " + price
                    + (ad.getCurrency() == null ? "" : " " + ad.getCurrency().currencyCode()));
        }
        limitText.setText(emptyToDash(ad.getMinVol()) + " - " + emptyToDash(ad.getMaxVol()) + " " + code);
        alertText.setText(Utils.isEmpty(ad.getDescription()) ? "" : ad.getDescription());
        alertText.setVisibility(Utils.isEmpty(ad.getDescription()) ? View.GONE : View.VISIBLE);
        if (ad.getUser() != null) {
            avatarView.setUser(ad.getUser());
        }
        sellMaxText.setVisibility(isUserSelling() ? View.VISIBLE : View.GONE);
        updateConfirmEnabled();
    }

    public static String emptyToDash(String text) {
        return Utils.isEmpty(text) ? "-" : text;
    }

    /** Reloads the ad, so price and limits are the server's current ones. */
    @Background
    public void loadAd() {
        if (ad == null) {
            return;
        }
        try {
            List<Ad> ads = ApiClient2.getService(VipOtcService.class).getVipAdDetail(Integer.parseInt(ad.getId()));
            if (ads != null && !ads.isEmpty()) {
                ad = ads.get(0);
                showAd();
            }
        } catch (RetrofitError e) {
            showError(e);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Background
    public void loadBalance() {
        try {
            ArrayList<CoinAssetsBalance> balances = ApiClient2.getService(CoinAssetsService.class).getBalances();
            if (balances == null) {
                return;
            }
            for (CoinAssetsBalance coinBalance : balances) {
                if (coinBalance.getCoinCode() != null && coinBalance.getCoinCode().equalsIgnoreCase(getCoin().getCode())) {
                    showBalance(coinBalance.getAvailable());
                    return;
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBalance(BigInteger available) {
        balance = available;
        if (selectedPayWayBalanceText == null) {
            return;
        }
        String text = available == null ? "--"
                : CoinFormatUtil.formatBalance(available, getCoin().getPrecision()) + " "
                + CoinHelper.getSimpleCode(getCoin().getCode());
        selectedPayWayBalanceText.setText(text);
        pieBankBalanceText.setText(text);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateConfirmEnabled() {
        if (confirmButton == null) {
            return;
        }
        BigInteger amount = currencyAmountView.getAmount();
        confirmButton.setEnabled(ad != null && ruleCheckBox.isChecked() && amount != null && amount.signum() > 0);
    }

    @Click(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.cb_rule_select)
    public void onRuleClick() {
        updateConfirmEnabled();
    }

    @Click(R.id.ll_pay_way)
    public void onPayWayClick() {
        choosePayWayLayout.setVisibility(choosePayWayLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Pays from the wallet balance, the one way shown here. */
    @Click(R.id.fl_pay_way_wallet)
    public void onWalletPayWayClick() {
        choosePayWayLayout.setVisibility(View.GONE);
        selectedPayWayImage.setVisibility(View.VISIBLE);
    }

    @Click(R.id.tv_sell_max)
    public void onSellMaxClick() {
        if (balance == null) {
            return;
        }
        BigInteger max = balance;
        BigInteger adMax = toBaseUnits(ad == null ? null : ad.getMaxVol());
        if (adMax != null && adMax.compareTo(max) < 0) {
            max = adMax;
        }
        currencyAmountView.setAmount(max.toString(), true);
    }

    @Click(R.id.tv_exchange_rate)
    public void onExchangeRateClick() {
        loadAd();
    }

    public BigInteger toBaseUnits(String decimalText) {
        if (Utils.isEmpty(decimalText)) {
            return null;
        }
        try {
            return new BigDecimal(decimalText).movePointRight(getCoin().getPrecision()).toBigInteger();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        BigInteger amount = currencyAmountView.getAmount();
        if (ad == null || amount == null || amount.signum() <= 0 || !ruleCheckBox.isChecked()) {
            return;
        }
        BigInteger min = toBaseUnits(ad.getMinVol());
        BigInteger max = toBaseUnits(ad.getMaxVol());
        if (min != null && amount.compareTo(min) < 0) {
            ToastUtils.showToast(this, getString(R.string.advert_create_vol_limit_low, ad.getMinVol()));
            return;
        }
        if (max != null && amount.compareTo(max) > 0) {
            ToastUtils.showToast(this, getString(R.string.advert_create_vol_limit_high, ad.getMaxVol()));
            return;
        }
        if (isUserSelling() && balance != null && amount.compareTo(balance) > 0) {
            ToastUtils.showToast(this, getString(R.string.advert_create_vol_limit_high,
                    CoinFormatUtil.formatBalance(balance, getCoin().getPrecision())));
            return;
        }
        showDefaultWaitDialog();
        createOrder(amount);
    }

    @Background
    public void createOrder(BigInteger amount) {
        try {
            String vol = new BigDecimal(amount).movePointLeft(getCoin().getPrecision()).toPlainString();
            MultisigOrder order = ApiClient2.getService(VipOtcService.class).createVipOrder(ad.getId(), vol);
            onOrderCreated(order);
        } catch (RetrofitError e) {
            showError(e);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onOrderCreated(MultisigOrder order) {
        dismissProgressDialog();
        Intent intent = new Intent(this, MultisigOrderDetailActivity_.class);
        intent.putExtra("order", order);
        intent.putExtra("coin", getCoin());
        startActivity(intent);
        finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError error) {
        dismissProgressDialog();
        ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(error));
    }
}
