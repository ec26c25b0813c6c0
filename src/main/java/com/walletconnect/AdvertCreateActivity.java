package com.walletconnect;

import retrofit2.Callback;
import retrofit2.Response;

import retrofit2.Call;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.P2PTrade.P2pApplyActivity;
import com.melrofen.activity.P2PTrade.P2pApplyActivity_;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.advert.AdAutoReplyActivity_;
import com.melrofen.activity.advert.AdvertCreateChooseCoinActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.AdPost;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.AdService;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.event.AdEvent;
import com.melrofen.model.systemconfigure.ExOtcCurrenciesConfigure;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.kyleduo.switchbutton.SwitchButton;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen for creating a new ad or editing one. A non-null editAd switches to edit mode, where
 * coin, currency and ad type are fixed to the ad's values and the coin and currency selectors are
 * disabled.
 */
@EActivity(R.layout.activity_ad_create)
public class AdvertCreateActivity extends BaseDialogActivity implements AdPriceView.AdPriceHost {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView titleText;

    @ViewById
    public TextView buyTab;

    @ViewById
    public TextView sellTab;

    @ViewById
    public TextView coinNameText;

    @ViewById
    public IconTextView coinIcon;

    @ViewById
    public TextView currencyTitleText;

    @ViewById
    public TextView currencyValueText;

    @ViewById
    public EditText amountEdit;

    @ViewById
    public EditText maxAmountEdit;

    @ViewById
    public EditText descriptionEdit;

    @ViewById
    public TextView paymentHintText;

    @ViewById
    public TextView autoReplyView;

    @ViewById
    public TextView editModeText;

    @ViewById
    public TextView balanceText;

    @ViewById
    public AdPriceView priceView;

    @ViewById
    public RelativeLayout contentLayout;

    @ViewById
    public LinearLayout sellContainer;

    @ViewById
    public LinearLayout paymentContainer;

    @ViewById
    public SwitchButton autoSwitch;

    /**
     * Used when no coin extra is passed. Picking another coin replaces it (request 7005).
     */
    @Extra
    public Coin coin = CoinThemes.getTheme().getCoin();

    @Extra
    public Ad editAd;

    /**
     * All three limits stay zero until loadOrderVolLimit fills them. Every submit refetches them
     * first, so validation uses the latest values from the server.
     */
    public BigDecimal minVolume = BigDecimal.valueOf(0);
    public BigDecimal maxVolume = BigDecimal.valueOf(0);
    /**
     * Lower bound for the maximum amount, not an upper bound. validateForm rejects a maximum below
     * it.
     */
    public BigDecimal limitVolume = BigDecimal.valueOf(0);
    public Currency currency;
    /**
     * Starts from the local config. In create mode loadCurrencies replaces it with the fetched
     * list.
     */
    public ArrayList<Currency> currencies = ExOtcCurrenciesConfigure.getLocalCurrencies();
    public ArrayList<AdPrice.PaymentMethod> paymentMethods = new ArrayList<>();
    public ArrayList<CoinAssetsBalance> coinBalances = new ArrayList<>();
    public Ad.Type adType;
    public String autoReply;

    /**
     * Resolved lazily and cached, so later changes to currencies do not move it. Edit mode always
     * keeps the ad's currency. Otherwise OKU is chosen only for USDT, then CNY, then the first
     * entry. An empty list makes get(0) throw.
     */
    @Override
    public Currency getCurrency() {
        if (currency == null) {
            if (editAd == null) {
                if (currencies.contains(Currency.OKU) && coin == Coin.USDT) {
                    currency = Currency.OKU;
                } else if (currencies.contains(Currency.CNY)) {
                    currency = Currency.CNY;
                } else {
                    currency = currencies.get(0);
                }
            } else {
                currency = editAd.getCurrency();
            }
        }
        return currency;
    }

    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * Static entry used by DelayedViewClickRunnable to replay a click that was deferred until the
     * keyboard closed.
     */
    public static void handleViewClick(AdvertCreateActivity activity, View view) {
        activity.onCoinOrCurrencyClick(view);
    }

    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    /**
     * Shows the wait dialog before the login check. Market exchanges are fetched only when nothing
     * is cached for this currency and coin.
     */
    @AfterViews
    public void afterViews() {
        setupToolbar();
        showDefaultWaitDialog();
        UserUtil.getInstance().checkLogin(new Runnable() {
            @Override
            public void run() {
                List<ExAdservice.MarketExchange> marketExchanges =
                        CoinListLoader.getInstance().getExchanges(currency, coin);
                if (marketExchanges != null && marketExchanges.size() > 0) {
                    onMarketLoaded();
                } else {
                    loadMarketExchanges();
                }
            }
        });
    }

    /**
     * Failure is only logged and still goes on to onMarketLoaded, so the screen never waits on
     * this call. Only a successful, non-empty list is cached. An empty result is therefore fetched
     * again next time.
     */
    @Background
    public void loadMarketExchanges() {
        ApiClient2.getService(ExAdservice.class).getExchangeList(coin.getCoinPathCode(), null).enqueue(new Callback<List<ExAdservice.MarketExchange>>() {
            @Override
            public void onFailure(Call<List<ExAdservice.MarketExchange>> call, Throwable t) {
                t.printStackTrace();
                onMarketLoaded();
            }

            @Override
            public void onResponse(Call<List<ExAdservice.MarketExchange>> call,
                                   Response<List<ExAdservice.MarketExchange>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    final List<ExAdservice.MarketExchange> marketExchanges = response.body();
                    CoinListLoader.getInstance().saveMarketExchanges(coin.code, marketExchanges);
                }
                onMarketLoaded();
            }
        });
    }

    /**
     * Edit mode skips the currency fetch because the currency comes from the ad.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onMarketLoaded() {
        if (editAd != null) {
            refreshViews();
        } else {
            loadCurrencies();
        }
        dismissProgressDialog();
    }

    /**
     * loadCurrencies runs in the background, so the dismiss in onMarketLoaded runs before it
     * finishes. A dialog reopened by the fetch callback is closed by the 400 ms delayed dismiss
     * below. OKU is dropped for every coin except USDT, matching the rule in getCurrency.
     */
    @Background
    public void loadCurrencies() {
        currencies = ExOtcCurrenciesConfigure.getInstance().fetchCurrencies(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
            }
        });
        if (currencies != null && coin != Coin.USDT && currencies.contains(Currency.OKU)) {
            currencies.remove(Currency.OKU);
        }
        if (currencies == null || currencies.isEmpty()) {
            // No currency to price the ad in: the screen can't go on.
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    ToastUtils.showToastRes(AdvertCreateActivity.this, R.string.network_error);
                    finish();
                }
            });
            return;
        }
        refreshViews();
        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 400);
    }

    /**
     * Closes the keyboard before the window goes, so it does not stay open over the previous
     * screen.
     */
    @Override
    public void finish() {
        inputMethodManager.hideSoftInputFromWindow(maxAmountEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        super.finish();
    }

    @Click
    public void focusDescription() {
        descriptionEdit.requestFocus();
        inputMethodManager.showSoftInput(descriptionEdit, InputMethodManager.SHOW_FORCED);
    }

    @Click
    public void openAutoReply() {
        // Request code 7008 is handled in onActivityResult.
        AdAutoReplyActivity_.intentBuilder(this).setAutoReply(autoReply).startForResult(7008);
    }

    @Click
    public void openPaymentWays() {
        // Passes the current selection so it shows as preselected. The result comes back under
        // request 7004 and replaces the list as a whole.
        PaymentWayActivity_.intentBuilder(this).isAdChoose(true).noNeedSelect(false).allowSelection(true).selectedPayments(paymentMethods)
                .currency(getCurrency())
                .startForResult(7004);
    }

    /**
     * Called again on every ad type or currency change, so each step must be safe to repeat. Both
     * amount fields are capped at 8 decimal places.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshViews() {
        coinIcon.setText(coin.getIconfont());
        descriptionEdit.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        descriptionEdit.setSingleLine(false);
        descriptionEdit.setHorizontallyScrolling(false);
        BrowserUtils.limitDecimalDigits(amountEdit, 8);
        BrowserUtils.limitDecimalDigits(maxAmountEdit, 8);
        priceView.setCurrency(getCurrency());
        priceView.setHost(this);
        // Sell ads show the balance. The cached balance is drawn at once, then refreshed from the
        // server.
        if (getAdType() == Ad.Type.Sell) {
            sellContainer.setVisibility(View.VISIBLE);
            updateBalanceText();
            loadCoinBalances();
        } else {
            sellContainer.setVisibility(View.GONE);
        }
        // The tab for the other type is hidden, and the coin and currency rows are disabled with
        // their compound drawables removed. This keeps an edited ad on its original type, coin and
        // currency.
        if (editAd != null) { // edit
            titleText.setText(R.string.advert_edit_title_text);
            amountEdit.setText(coin.getBalanceFormat(editAd.getMinVol()));
            maxAmountEdit.setText(coin.getBalanceFormat(editAd.getMaxVol()));
            descriptionEdit.setText(editAd.getDescription());
            autoSwitch.setChecked(editAd.isAutoSwitch());

            boolean isSell = getAdType().isSell();
            buyTab.setVisibility(isSell ? View.GONE : View.VISIBLE);
            sellTab.setVisibility(isSell ? View.VISIBLE : View.GONE);

            contentLayout.setEnabled(false);
            coinNameText.setText(CoinHelper.getSimpleCode(coin.code));
            coinNameText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            currencyValueText.setEnabled(false);
            updateCurrencyLabel(editAd.getCurrency());
            currencyValueText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Only the first price drives the price view. Payment methods below are collected from
            // all prices.
            AdPrice adPrice =
                    editAd.getPrices() != null && editAd.getPrices().size() > 0 ? editAd.getPrices().get(0) : null;
            priceView.bind(adPrice, getAdType(), coin);
            // Rebuilt from the ad's prices with duplicates and nulls skipped.
            paymentMethods.clear();
            if (editAd.getPrices() != null) {
                for (AdPrice price : editAd.getPrices()) {
                    AdPrice.PaymentMethod pm = price.getPaymentMethod();
                    if (pm != null && !paymentMethods.contains(pm)) {
                        paymentMethods.add(pm);
                    }
                }
            }
            renderPaymentMethods();
            // A reply already returned by the auto-reply screen is kept. The ad's own reply is
            // used only when none is set.
            if (Utils.isEmpty(autoReply)) {
                autoReply = editAd.getAutoReply();
            }
            if (!Utils.isEmpty(autoReply)) {
                autoReplyView.setText(autoReply);
            }
            editModeText.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(R.string.advert_create_title_text);
            // A new ad opens on the sell tab unless a tab is already selected.
            if (!buyTab.isSelected() && !sellTab.isSelected()) {
                sellTab.setSelected(true);
                buyTab.setEnabled(true);
            }
            coinNameText.setText(CoinHelper.getSimpleCode(coin.code));
            updateCurrencyLabel(getCurrency());
            priceView.bind(null, getAdType(), coin);
        }
    }

    /**
     * When the hide call returns true, the click is not handled now. AdCreateKeyboardHideReceiver replays
     * it after the keyboard is dismissed, so the coin screen or currency popup opens only once the
     * keyboard is gone.
     */
    @Click({R.id.rl_choose_coin, R.id.ll_currency})
    public void onSelectClick(final View view) {
        if (inputMethodManager.hideSoftInputFromWindow(descriptionEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS, new AdCreateKeyboardHideReceiver(this, new Handler(), view))) {
            return;
        }
        onCoinOrCurrencyClick(view);
    }

    public final void onCoinOrCurrencyClick(View view) {
        if (view.getId() == R.id.rl_choose_coin) {
            // Request code 7005 is handled in onActivityResult.
            AdvertCreateChooseCoinActivity_.intent(AdvertCreateActivity.this).withCoin(coin)
                    .startForResult(7005);
        } else if (view.getId() == R.id.ll_currency) {
            showCurrencyPopup(currencyValueText);
        }
    }

    /**
     * Deletion starts only from the confirm action. The wait dialog stays up until deleteAd
     * reports back.
     */
    @Click
    public void onDeleteClick() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessageRes(R.string.tx_send_delete);
        dialogBuilder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deleteAd();
            }
        });
        dialog.setCancelEnabled(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * This is the submit path. Limits are fetched first, and submitForm runs only after that fetch
     * succeeds.
     */
    @Click
    public void onRefreshClick() {
        refreshOrderLimit();
    }

    public void refreshOrderLimit() {
        showDefaultWaitDialog();
        loadOrderVolLimit();
    }

    @Click
    public void onBuyClick() {
        setAdType(Ad.Type.Buy);
    }

    @Click
    public void onSellClick() {
        setAdType(Ad.Type.Sell);
    }

    /**
     * Selecting the current type does nothing, so refreshViews is not rerun. The active tab is
     * disabled and the other enabled, so only a switch is possible.
     */
    public final void setAdType(final Ad.Type adType) {
        if (adType == getAdType()) {
            return;
        }
        this.adType = adType;
        boolean sell = adType.isSell();
        buyTab.setEnabled(sell);
        buyTab.setSelected(!sell);
        sellTab.setEnabled(!sell);
        sellTab.setSelected(sell);
        refreshViews();
    }

    /**
     * A new ad defaults to Sell. An edited ad keeps its own type.
     */
    @Override
    public Ad.Type getAdType() {
        if (adType == null) {
            if (editAd != null) {
                adType = editAd.getType();
            } else {
                adType = Ad.Type.Sell;
            }
        }
        return adType;
    }

    /**
     * Blocking network calls, run off the UI thread. Coins that support exchange are updated
     * through the exchange id and service, other coins through the plain id. On error,
     * finishWithResult(false) only closes the dialog, so the form stays open for the retry paths
     * in handleSubmitError.
     */
    @Background
    public void updateAd(final AdPost adPost, final Ad ad) {
        try {
            if (!coin.isSupportEx()) {
                ApiClient2.getService(AdService.class).updateAd(editAd.getId(), adPost);
            } else {
                ApiClient2.getService(ExAdservice.class).updateOtcAd(editAd.getExId(), adPost);
            }
            EventBus.getDefault().post(new AdEvent(ad));
            finishWithResult(true);
        } catch (RetrofitError err) {
            finishWithResult(false);
            handleSubmitError(err, ad, adPost, false);
        }
    }

    /**
     * Both the Ad itself and an AdEvent are posted, so subscribers to either type are notified.
     */
    @Background
    public void createAd(AdPost adPost, Ad ad) {
        try {
            if (!coin.isSupportEx()) {
                ApiClient2.getService(AdService.class).createAd(adPost);
            } else {
                ApiClient2.getService(ExAdservice.class).createOtcAd(adPost);
            }
            EventBus.getDefault().post(ad);
            EventBus.getDefault().post(new AdEvent(ad));
            finishWithResult(true);
        } catch (RetrofitError err) {
            finishWithResult(false);
            handleSubmitError(err, ad, adPost, true);
        }
    }

    /**
     * Errors are only logged, and the previous balances and text stay in place. A null response
     * also leaves the old list.
     */
    @Background
    public void loadCoinBalances() {
        try {
            ArrayList<CoinAssetsBalance> balances =
                    ApiClient2.getService(CoinAssetsService.class).getBalances();
            if (balances != null) {
                this.coinBalances = balances;
                updateBalanceText();
            }
        } catch (RetrofitError err) {
            err.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalanceText() {
        CoinAssetsBalance balance = findCoinBalance();
        if (balance == null) {
            balanceText.setText("--");
        } else {
            balanceText.setText(TextUtils.concat(CoinFormatUtil
                            .formatBalance(new BigInteger(balance.getBalance()), CoinHelper.getCoinDecimals(coin)),
                    " " + CoinHelper.getSimpleCode(coin.code)));
        }
    }

    /**
     * The server code is upper-cased before comparison. EOSM has no entry of its own and is shown
     * with the EOS balance. The first match wins.
     */
    public CoinAssetsBalance findCoinBalance() {
        if (coinBalances == null || coinBalances.size() == 0) {
            return null;
        }
        for (CoinAssetsBalance coinAssetsBalance : coinBalances) {
            String symbol = coinAssetsBalance.getCoinCode().toUpperCase();
            if (symbol.equals(coin.code)) {
                return coinAssetsBalance;
            } else if (symbol.equals(Coin.EOS.code) && coin.code.equals(Coin.EOSM.code)) {
                return coinAssetsBalance;
            }
        }
        return null;
    }

    /**
     * Exchange coins get a side-specific maximum and a separate floor for the maximum amount.
     * Other coins use the same value for max and limit. submitForm runs only when the fetch
     * succeeded. The progress dialog is hidden in either case, and submitForm shows its own.
     */
    @Background
    public void loadOrderVolLimit() {
        try {
            String min;
            String max;
            String limit;
            if (coin.isSupportEx()) {
                ExAdservice.OrderVolLimit orderVolLimit =
                        ApiClient2.getService(ExAdservice.class).getOrderVolLimit(coin.getCoinPathCode());
                min = orderVolLimit.getMinVol();
                max = (getAdType() == Ad.Type.Sell) ? orderVolLimit.getSellMaxVol() : orderVolLimit.getBuyMaxVol();
                limit = orderVolLimit.getMaxVolFloor();
            } else {
                AdService.OrderVolLimit orderVolLimit =
                        ApiClient2.getService(AdService.class).getOrderVolLimit();
                min = String.valueOf(orderVolLimit.getMinVol());
                max = String.valueOf(orderVolLimit.getMaxVol());
                limit = String.valueOf(orderVolLimit.getMaxVol());
            }
            setBalances(min, max, limit);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submitForm();
                }
            });
        } catch (RetrofitError err) {
            err.printStackTrace();
            ToastUtils.showToastRes(this, R.string.network_error);
        } finally {
            hideProgress();
        }
    }

    /**
     * Each value is passed through the coin's balance format before it is parsed.
     */
    public void setBalances(String min, String max, String limit) {
        minVolume = new BigDecimal(coin.getBalanceFormat(min));
        maxVolume = new BigDecimal(coin.getBalanceFormat(max));
        limitVolume = new BigDecimal(coin.getBalanceFormat(limit));
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * Width is wider when OKU is in the list. Height is 50 dp per row; for example, 3 currencies
     * give dpToPx(150).
     */
    public final void showCurrencyPopup(View view) {
        final ListPopup popup = new ListPopup(view.getContext());
        popup.setAnchorView(view);
        popup.setModal(true);
        popup.setOutsideTouchable(true);
        popup.setDropDownGravity(Gravity.CENTER_VERTICAL);
        if (currencies.contains(Currency.OKU)) {
            popup.setContentWidth(getResources().getDimensionPixelSize(R.dimen.popup_window_width_normal));
        } else {
            popup.setContentWidth(getResources().getDimensionPixelSize(R.dimen.popup_window_width_small));
        }
        popup.setHeight(BrowserUtils.dpToPx(currencies.size() * 50));
        popup.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_min));
        popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_large_middle));
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup_b_t_2));
        popup.setAdapter(new PopupListAdapter<>(view.getContext(), currencies));
        popup.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
        // Both the click and the select listener call setCurrency. Repeats are ignored there.
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                setCurrency(currencies.get(position));
            }
        });
        popup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                setCurrency(currencies.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                popup.dismiss();
            }

        });
        popup.show();
        popup.getListView().setDivider(null);
        popup.getListView().setVerticalScrollBarEnabled(false);
    }

    /**
     * The check is by identity, so re-picking the current currency skips the refresh.
     */
    public final void setCurrency(Currency currency) {
        if (currency == getCurrency()) {
            return;
        }
        this.currency = currency;
        updateCurrencyLabel(currency);
        refreshViews();
    }

    public final void updateCurrencyLabel(Currency currency) {
        currencyTitleText.setText(currency == Currency.OKU ? R.string.coupon_instant_trade_coupon_code_use : R.string.ad_fiat_title);
        currencyValueText.setText(currency.displayName());
    }

    /**
     * On false only the dialog is dismissed and the screen stays open. On success the caller
     * receives the coin code under "AD_COIN".
     */
    @UiThread
    public void finishWithResult(boolean result) {
        dismissProgressDialog();
        if (result) {
            Intent intent = new Intent();
            intent.putExtra("AD_COIN", coin.code);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Each handled code shows its own dialog and returns without a toast. Only unhandled API
     * errors and non-API failures fall through to the toast.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleSubmitError(final RetrofitError err, final Ad ad,
                                  final AdPost adPost,
                                  final boolean isCreate) {
        String message = null;
        ApiError error = ApiErrorParser.getApiError(err);
        if (error != null) {
            int code = error.getCode();
            // Confirm opens the ad application screen.
            if (code == 10201
                    || code == 10209) {
                ConfirmDialog dialog = null;
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.setMessageRes(R.string.p2p_ad_need_prompt);
                dialog = dialogBuilder.build();
                dialog.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        P2pApplyActivity_.intent(AdvertCreateActivity.this)
                                .type(P2pApplyActivity.ApplyType.Ad).start();
                    }
                });
                dialog.show(getSupportFragmentManager());
                return;
            } else if (code == 10323) {
                ConfirmDialog dialog = null;
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.setMessage(getString(R.string.otc_online_ad_limit));
                dialog = dialogBuilder.build();
                dialog.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                dialog.show(getSupportFragmentManager());
                return;
            } else if (code == 10213
                    || code == 10212) {
                if (!Utils.isEmpty(error.getMessage())) {
                    message = error.getMessage();
                } else {
                    message = getString(R.string.otc_update_ad_price_double_checked);
                }
                ConfirmDialog dialog = null;
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.setMessage(message);
                dialogBuilder.setConfirmText(getString(R.string.otc_update_ad_price_double_checked_ok));
                dialogBuilder.setCancelText(getString(R.string.cancel));
                dialog = dialogBuilder.build();
                dialog.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        retryAfterPriceUpdate(ad, adPost, isCreate);
                    }
                });
                dialog.show(getSupportFragmentManager());
                return;
            } else if (ErrorCodeChecks.isPaymentMethodError(code)) {
                showNoPaymentDialog(error.getMessage());
                return;
            } else {
                message = error.getMessage();
            }
        } else {
            message = ApiErrorParser.getErrorMessage(err);
        }
        ToastUtils.showToast(this, message);
    }

    /**
     * Reuses the original Ad and AdPost, only setting the confirmation flag. Create and update are
     * kept as in the first attempt.
     */
    @UiThread
    public void retryAfterPriceUpdate(Ad ad, AdPost adPost, boolean isCreate) {
        showDefaultWaitDialog();
        adPost.setPriceConfirmed(true);
        if (isCreate) {
            createAd(adPost, ad);
        } else {
            updateAd(adPost, ad);
        }
    }

    /**
     * Duplicates by value() are dropped, and the first-seen order is kept.
     */
    public ArrayList<Integer> getPaymentMethodIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (AdPrice.PaymentMethod pm : paymentMethods) {
            if (ids.contains(pm.value())) {
                continue;
            }
            ids.add(pm.value());
        }
        return ids;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void renderPaymentMethods() {
        // Cleared first, so repeated calls do not stack icons. The hint shows only when the list
        // is empty.
        paymentContainer.removeAllViews();
        if (paymentMethods.size() > 0) {
            for (AdPrice.PaymentMethod paymentMethod : paymentMethods) {
                AdPaymentIconView adPaymentIconView =
                        PaymentIconViewFactory
                                .create(paymentContainer.getContext());
                paymentContainer.addView(adPaymentIconView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                adPaymentIconView.setIconForMethod(paymentMethod);
            }
            paymentHintText.setVisibility(View.GONE);
        } else {
            paymentHintText.setVisibility(View.VISIBLE);
        }
    }

    public void showNoPaymentDialog(String message) {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        // Falls back to the default text when the server gives no message. Confirm opens payment
        // method selection.
        dialogBuilder.setMessage(Utils.isEmpty(message) ? getString(R.string.ads_defalut_payment_is_null) : message);
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                openPaymentWays();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showDeleteError(String message) {
        // A null or empty message closes the dialog without a toast.
        if (!Utils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDeleteSuccess() {
        dismissProgressDialog();
        ToastUtils.showToastRes(this, R.string.expie_token_delete_success);
        // The 1000 ms delay keeps the toast visible before the screen closes. The result code is
        // 7006, not RESULT_OK.
        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(7006);
                finish();
            }
        }, 1000);

    }

    @Background
    public void deleteAd() {
        try {
            // Delete always goes through the exchange service, even for coins that do not support
            // exchange. The chosen id is sent as both arguments.
            int adId = !coin.isSupportEx() ? Integer.parseInt(editAd.getId()) : editAd.getExId();
            boolean success =
                    ApiClient2.getService(ExAdservice.class).delete(adId, adId).isSuccess();
            if (success) {
                onDeleteSuccess();
            } else {
                showDeleteError(getString(R.string.expie_token_delete_failed));
            }
        } catch (RetrofitError err) {
            err.printStackTrace();
            showDeleteError(null);
        }
    }

    /**
     * Must run after loadOrderVolLimit so the limits are current. Parsing here relies on
     * validateForm having accepted both fields.
     */
    public void submitForm() {
        if (!validateForm()) {
            return;
        }
        BigDecimal amount = new BigDecimal(amountEdit.getText().toString());
        BigDecimal maxAmount = new BigDecimal(maxAmountEdit.getText().toString());
        String description = descriptionEdit.getText().toString();
        Ad.Builder builder;
        String maxVol;
        if (!coin.isSupportEx()) {
            builder = Ad.builder();
            builder.currency(getCurrency());
            // Amount times unit.satoshis, with any fraction dropped by longValue(). If satoshis is
            // 100000000, 0.5 becomes "50000000".
            BitcoinUnit unit = BitcoinUnit.BTC;
            builder.minVol(String.valueOf(
                    amount.multiply(BigDecimal.valueOf(unit.satoshis)).longValue()));
            maxVol = String.valueOf(
                    maxAmount.multiply(BigDecimal.valueOf(unit.satoshis)).longValue());
        } else {
            builder = Ad.builder();
            builder.currency(getCurrency());
            // New ads send exId 0.
            builder.exId((editAd != null) ? editAd.getExId() : 0);
            // Same scaling with the coin's own unit, with the fraction dropped by toBigInteger().
            builder.minVol(String.valueOf(amount.multiply(new BigDecimal(coin.getUnit())).toBigInteger()));
            maxVol = String.valueOf(
                    maxAmount.multiply(new BigDecimal(coin.getUnit())).toBigInteger());
        }
        builder.maxVol(maxVol);
        builder.description(description);
        builder.type(getAdType());
        builder.autoSwitch(autoSwitch.isChecked());
        builder.autoReply(autoReply);
        final Ad ad = builder.build();
        final AdPost adPost;
        showDefaultWaitDialog();
        adPost = new AdPost(ad, priceView.getPrice(),
                getPaymentMethodIds(), coin.getCode());
        if (editAd == null) {
            createAd(adPost, ad);
        } else {
            updateAd(adPost, ad);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which gets focus and a message.
     * Comparisons use the sign of a subtraction, so scale is ignored (1.0 equals 1).
     */
    public final boolean validateForm() {
        if (!CoinAddressValidator.isValidAmount(amountEdit.getText())) {
            amountEdit.requestFocus();
            ToastUtils.showToastRes(this, R.string.advert_create_vol_validation);
            return false;
        }
        if (!CoinAddressValidator.isValidAmount(maxAmountEdit.getText())) {
            maxAmountEdit.requestFocus();
            ToastUtils.showToastRes(this, R.string.advert_create_vol_validation);
            return false;
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            amountEdit.requestFocus();
            ToastUtils.showToastRes(this, R.string.advert_create_vol_validation);
            return false;
        }
        if (amount.subtract(minVolume).signum() < 0) {
            amountEdit.requestFocus();
            ToastUtils.showToast(this,
                    String.format(getString(R.string.advert_create_vol_limit_low), minVolume.toString())
                            + " " + coin.getSimpleCoincode());
            return false;
        }
        if (amount.subtract(maxVolume).signum() > 0) {
            amountEdit.requestFocus();
            // Returning true here skips every later check: max amount, limit floor, price and
            // payment methods. With the switch on, the recharge warning is shown instead.
            if (coin.isSupportEx() && getAdType() == Ad.Type.Sell) {
                if (autoSwitch.isChecked()) {
                    showLimitWarning();
                    return false;
                }
                // exchange sell ads above the limit are accepted while the switch is off
                return true;
            } else {
                ToastUtils.showToast(this,
                        String.format(getString(R.string.advert_create_vol_limit_high),
                                maxVolume.toString()) + " "
                                + coin.getSimpleCoincode());
                return false;
            }
        }
        BigDecimal maxAmount;
        try {
            maxAmount = new BigDecimal(maxAmountEdit.getText().toString());
        } catch (NumberFormatException e) {
            maxAmountEdit.requestFocus();
            ToastUtils.showToastRes(this, R.string.advert_create_vol_validation);
            return false;
        }
        if (maxAmount.subtract(amount).signum() < 0) {
            maxAmountEdit.requestFocus();
            ToastUtils.showToastRes(this, R.string.advert_create_vol_max_low);
            return false;
        }
        // For example, limit 100 and maximum 50 is rejected.
        if (maxAmount.subtract(limitVolume).signum() < 0) {
            maxAmountEdit.requestFocus();
            ToastUtils.showToast(this,
                    String.format(getString(R.string.advert_create_vol_limit_high_above),
                            limitVolume.toString())
                            + " " + coin.getSimpleCoincode());
            return false;
        }
        if (maxAmount.subtract(maxVolume).signum() > 0) {
            maxAmountEdit.requestFocus();
            // Same rule as for the minimum amount. An early true skips the price and payment
            // checks.
            if (coin.isSupportEx() && getAdType() == Ad.Type.Sell) {
                if (autoSwitch.isChecked()) {
                    showLimitWarning();
                    return false;
                }
                return true;
            } else {
                ToastUtils.showToast(this,
                        String.format(getString(R.string.advert_create_vol_limit_high),
                                maxVolume.toString())
                                + " " + coin.getSimpleCoincode());
                return false;
            }
        }
        // Only fixed prices are checked, and zero is rejected. Floating prices pass.
        if (priceView.getPrice().getType() != AdPrice.Type.Floating) {
            if (priceView.getPrice().getFixedPrice() == 0) {
                ToastUtils.showToastRes(this, R.string.advert_create_prices_validation);
                return false;
            }
        }
        if (paymentMethods.size() == 0) {
            ToastUtils.showToastRes(this, R.string.advert_creat_payment_method_message);
            return false;
        }
        return true;
    }

    /**
     * Shown only for exchange sell ads with the switch on. Confirm opens the assets screen for
     * this coin.
     */
    public void showLimitWarning() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessage(String.format(getString(R.string.multisig_ad_limit_warming), maxVolume.toString(),
                coin.getSimpleCoincode()));
        dialogBuilder.setConfirmText(getString(R.string.coin_recharge));
        dialogBuilder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                CoinAssetsActivity_.intentBuilder(AdvertCreateActivity.this)
                        .coinCode(coin.getCode())
                        .start();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7004:
                if (resultCode == Activity.RESULT_OK && data != null
                        && data.hasExtra(PaymentWayExtras.KEY_PAYMENT_METHODS)) {
                    // Replaces the whole list with the returned one.
                    paymentMethods =
                            (ArrayList<AdPrice.PaymentMethod>) data
                                    .getSerializableExtra(
                                            PaymentWayExtras.KEY_PAYMENT_METHODS);
                    renderPaymentMethods();
                }
                break;
            case 7005:
                if (resultCode == Activity.RESULT_OK && data != null
                        && data.hasExtra(AdvertCreateChooseCoinActivity.KEY_COIN)) {
                    Coin selectedCoin =
                            (Coin) data.getSerializableExtra(AdvertCreateChooseCoinActivity.KEY_COIN);
                    // The price view is rebound with no price, which drops any entered price. The
                    // currency is kept. Balance is refreshed only for sell ads.
                    coin = selectedCoin;
                    priceView.bind(null, getAdType(), coin);
                    coinNameText.setText(CoinHelper.getSimpleCode(coin.code));
                    coinIcon.setText(coin.getIconfont());
                    if (getAdType() == Ad.Type.Sell) {
                        updateBalanceText();
                        loadCoinBalances();
                    }
                }
                break;
            case 7008:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra(AdAutoReplyActivity.KEY_REPLY)) {
                        autoReply = data.getStringExtra(AdAutoReplyActivity.KEY_REPLY);
                        // An empty reply shows the placeholder text in place of the old reply.
                        if (!Utils.isEmpty(autoReply)) {
                            autoReplyView.setText(autoReply);
                        } else {
                            autoReplyView.setText(R.string.ad_auto_reply_empty_des);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent goes through onNewIntent, the same path as later intents.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

}
