package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.AdPost;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.Currency;
import com.melrofen.model.event.AdEvent;
import com.melrofen.model.systemconfigure.ExOtcCurrenciesConfigure;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

/**
 * Creates a VIP OTC ad, or edits the one handed in as "ad": the side (buy or sell), the volume
 * range, the payment timeout (hours and minutes), the ad text and the price setting of the
 * shared price view. Saving posts the ad and returns RESULT_OK.
 */
@EActivity(R.layout.activity_vip_ad_create)
public class VipAdvertCreateActivity extends BaseDialogActivity implements AdPriceView.AdPriceHost {
    @ViewById(R.id.tv_amount_label)
    public TextView amountLabelText;
    @ViewById(R.id.tv_time_label)
    public TextView timeLabelText;
    @ViewById(R.id.et_vol_min)
    public EditText volMinEdit;
    @ViewById(R.id.et_vol_max)
    public EditText volMaxEdit;
    @ViewById(R.id.et_timeout_hour)
    public EditText timeoutHourEdit;
    @ViewById(R.id.et_timeout_minute)
    public EditText timeoutMinuteEdit;
    @ViewById(R.id.et_ads_info)
    public EditText adInfoEdit;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.v_ad_price)
    public AdPriceView priceView;
    @ViewById(R.id.btn_buy)
    public Button buyButton;
    @ViewById(R.id.btn_sell)
    public Button sellButton;
    @SystemService
    public InputMethodManager inputMethodManager;
    @Pref
    public AppPreferences_ prefs;
    @Extra("ad")
    public Ad ad;

    public Ad.Type adType;
    public Currency currency;
    public final Coin coin = CoinThemes.getTheme().getCoin();

    @Override
    public Currency getCurrency() {
        if (currency == null) {
            if (ad != null && ad.getCurrency() != null) {
                currency = ad.getCurrency();
            } else {
                List<Currency> currencies = ExOtcCurrenciesConfigure.getLocalCurrencies();
                currency = currencies.contains(Currency.CNY) || currencies.isEmpty() ? Currency.CNY : currencies.get(0);
            }
        }
        return currency;
    }

    @Override
    public Ad.Type getAdType() {
        if (adType == null) {
            adType = ad != null && ad.getType() != null ? ad.getType() : Ad.Type.Sell;
        }
        return adType;
    }

    @AfterViews
    public void init() {
        if (toolbar != null) {
            toolbar.setTitle(ad == null ? R.string.advert_create_title_text : R.string.advert_edit_title_text);
            setSupportActionBar(toolbar);
        }
        priceView.setCurrency(getCurrency());
        priceView.setHost(this);
        priceView.bind(ad == null || ad.getPrices() == null || ad.getPrices().isEmpty() ? null : ad.getPrices().get(0),
                getAdType(), coin);
        refreshTypeViews();
        if (ad != null) {
            showAd(ad);
            loadAdDetail(ad);
        } else {
            updateTimeoutHint();
        }
    }

    /** Reloads the edited ad, so the form shows what the server holds now. */
    @Background
    public void loadAdDetail(Ad editAd) {
        try {
            List<Ad> ads = ApiClient2.getService(VipOtcService.class).getVipAdDetail(Integer.parseInt(editAd.getId()));
            if (ads != null && !ads.isEmpty()) {
                showAd(ads.get(0));
            }
        } catch (RetrofitError e) {
            showError(e);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showAd(Ad shownAd) {
        if (volMinEdit == null) {
            return;
        }
        volMinEdit.setText(Utils.isEmpty(shownAd.getMinVol()) ? "" : shownAd.getMinVol());
        volMaxEdit.setText(Utils.isEmpty(shownAd.getMaxVol()) ? "" : shownAd.getMaxVol());
        adInfoEdit.setText(Utils.isEmpty(shownAd.getDescription()) ? "" : shownAd.getDescription());
        if (shownAd.getPayTimeout() > 0) {
            timeoutHourEdit.setText(String.valueOf(shownAd.getPayTimeout() / 60));
            timeoutMinuteEdit.setText(String.valueOf(shownAd.getPayTimeout() % 60));
        }
        if (shownAd.getType() != null) {
            adType = shownAd.getType();
        }
        if (shownAd.getCurrency() != null) {
            currency = shownAd.getCurrency();
            priceView.setCurrency(currency);
        }
        if (shownAd.getPrices() != null && !shownAd.getPrices().isEmpty()) {
            priceView.bind(shownAd.getPrices().get(0), getAdType(), coin);
        }
        refreshTypeViews();
        updateTimeoutHint();
    }

    @Click(R.id.btn_buy)
    public void onBuyClick() {
        if (ad == null) {
            adType = Ad.Type.Buy;
            refreshTypeViews();
            loadMyAdOfType();
        }
    }

    @Click(R.id.btn_sell)
    public void onSellClick() {
        if (ad == null) {
            adType = Ad.Type.Sell;
            refreshTypeViews();
            loadMyAdOfType();
        }
    }

    /**
     * A VIP user keeps one ad per side, so picking a side on a new ad looks for the user's
     * own ad of that side and, if there is one, edits it instead.
     */
    @Background
    public void loadMyAdOfType() {
        try {
            List<Ad> mine = ApiClient2.getService(VipOtcService.class).getMyVipAds(null);
            if (mine == null) {
                return;
            }
            for (Ad myAd : mine) {
                if (myAd.getType() == getAdType()) {
                    ad = myAd;
                    showAd(myAd);
                    return;
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** Marks the chosen side and labels the amount for it. */
    @UiThread
    public void refreshTypeViews() {
        if (buyButton == null) {
            return;
        }
        boolean sell = getAdType().isSell();
        buyButton.setSelected(!sell);
        sellButton.setSelected(sell);
        buyButton.setEnabled(ad == null || !sell);
        sellButton.setEnabled(ad == null || sell);
        amountLabelText.setText(sell ? R.string.advert_vip_sell_minnum : R.string.advert_vip_buy_minnum);
        priceView.bind(priceView.getPrice(), getAdType(), coin);
    }

    @UiThread
    public void updateTimeoutHint() {
        if (timeLabelText == null) {
            return;
        }
        int minutes = getTimeoutMinutes();
        timeLabelText.setText(getString(R.string.advert_vip_timeout_hint,
                minutes > 0 ? (minutes / 60) + ":" + String.format(java.util.Locale.US, "%02d", minutes % 60) : "-"));
    }

    @Click(R.id.iv_vol_max_clear)
    public void onVolMaxClearClick() {
        volMaxEdit.setText("");
    }

    @Click(R.id.iv_vol_min_clear)
    public void onVolMinClearClick() {
        volMinEdit.setText("");
    }

    public int getTimeoutMinutes() {
        return parseInt(timeoutHourEdit.getText().toString()) * 60 + parseInt(timeoutMinuteEdit.getText().toString());
    }

    public static int parseInt(String text) {
        try {
            return Utils.isEmpty(text) ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Click(R.id.btn_save)
    public void onSaveClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        String minVol = volMinEdit.getText().toString().trim();
        String maxVol = volMaxEdit.getText().toString().trim();
        BigDecimal min;
        BigDecimal max;
        try {
            min = new BigDecimal(minVol);
            max = new BigDecimal(maxVol);
        } catch (NumberFormatException e) {
            showInvalidInput(R.string.advert_create_vol_validation);
            return;
        }
        if (min.signum() <= 0 || max.compareTo(min) < 0) {
            showInvalidInput(max.compareTo(min) < 0 ? R.string.advert_create_vol_max_low : R.string.advert_create_vol_validation);
            return;
        }
        AdPrice price = priceView.getPrice();
        if (price == null) {
            showInvalidInput(R.string.advert_create_prices_validation);
            return;
        }
        Ad newAd = Ad.builder()
                .type(getAdType())
                .currency(getCurrency())
                .minVol(minVol)
                .maxVol(maxVol)
                .description(adInfoEdit.getText().toString().trim())
                .payTimeout(getTimeoutMinutes())
                .build();
        showProgress();
        if (ad == null) {
            createAd(newAd, price);
        } else {
            updateAd(newAd, price);
        }
    }

    @Background
    public void createAd(Ad newAd, AdPrice price) {
        try {
            ApiClient2.getService(VipOtcService.class).createVipAd(new AdPost(newAd, price, null, coin.getCode()));
            onAdSaved(newAd);
        } catch (RetrofitError e) {
            showError(e);
        }
    }

    @Background
    public void updateAd(Ad newAd, AdPrice price) {
        try {
            ApiClient2.getService(VipOtcService.class).updateVipAd(ad.getId(), new AdPost(newAd, price, null, coin.getCode()));
            onAdSaved(newAd);
        } catch (RetrofitError e) {
            showError(e);
        }
    }

    @UiThread
    public void onAdSaved(Ad savedAd) {
        hideProgress();
        EventBus.getDefault().post(new AdEvent(savedAd));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread
    public void showError(RetrofitError error) {
        hideProgress();
        ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(error));
    }

    @UiThread
    public void showInvalidInput(int messageRes) {
        ToastUtils.showToast(this, messageRes);
    }

    @UiThread
    public void showProgress() {
        showDefaultWaitDialog();
    }

    @UiThread
    public void hideProgress() {
        dismissProgressDialog();
    }
}
