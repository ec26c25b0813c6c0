/*
 * Lets a user edit an ad's price either as a signed percentage offset from a chosen market or
 * exchange price (floating) or as a fixed amount, and shows a live preview of the resulting price.
 * setHost must come before bind, which returns early without a host. bind then reads an existing
 * AdPrice, or the host's defaults, to pick the price type, sign and exchange, attaches text
 * watchers and starts background fetches. Background methods (getMarketPrice, loadFiatTickers)
 * fetch prices off the UI thread and pass results to @UiThread methods that update the labels.
 * setCurrency and toggleReference set the rate used for the converted preview, and getPrice turns
 * the inputs back into an AdPrice in hundredths.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.AdService;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.api.service.ExAdservice.MarketExchange;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.Currency;
import com.melrofen.model.MarketType;
import com.melrofen.model.fiattrade.FiatTradeFastTicker;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_ad_price_view)
public class AdPriceView extends FrameLayout {

    @ViewById
    public TextView symbolText;
    @ViewById
    public TextView marketNameText;
    @ViewById
    public TextView referenceToggle;
    @ViewById
    public TextView referencePriceText;
    @ViewById
    public LinearLayout fixedPriceLayout, floatingPriceLayout;
    @ViewById
    public FrameLayout rootFrame;
    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * Supplies the currency and ad type; bind, getMarketTypes, createExchange, getMarketPrice and
     * loadFiatTickers all dereference it, so it must be set first.
     */
    private AdPriceHost host;

    @ViewById
    public EditText floatingInput, fixedInput;
    @ViewById
    public Button floatingButton, fixedButton;
    @ViewById
    public IconTextView fixedHintView, symbolIcon;
    @ViewById
    public RelativeLayout cnyHintLayout;

    /**
     * Written on the UI thread and read from the background thread in getMarketPrice, which
     * compares its snapshot against this field to drop results for an exchange the user has since
     * replaced.
     */
    private volatile MarketExchange selectedExchange;
    private AdPrice.Type priceType = AdPrice.Type.Floating;
    private int fixedValue;
    /**
     * Multiplier applied to the preview price: 1 for CNY, OKU or when the reference toggle is off,
     * otherwise the CNY rate for the current currency.
     */
    private double exchangeRate;
    /**
     * Sign of the floating offset, "-" or "+"; updateFloatingPrice and getPrice test it with ==
     * against the literal "-", so it must only be assigned string literals (getSymbols supplies
     * the same literals). The initial " " behaves like "+".
     */
    private String symbol = " ";
    /**
     * Last price fetched for selectedExchange; 0 until getMarketPrice succeeds, so the preview
     * reads 0.00 before then.
     */
    private double marketPrice;

    /**
     * Last non-empty ticker list for each side, reused by updateReferencePrice when a fetch
     * returns nothing or fails.
     */
    private List<FiatTradeFastTicker> buyTickers, sellTickers;
    /**
     * Kept only so getPrice can copy its reference onto the rebuilt price.
     */
    private AdPrice currentPrice;
    private Coin coin = CoinThemes.getTheme().getCoin();
    private Currency currency;
    private Ad.Type adType;
    /**
     * False when the price is fixed-only or the coin has no exchanges for the host currency; it
     * blocks switching to floating mode.
     */
    private boolean exchangeSupported = false;

    public AdPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.fl_float_price)
    public void onFloatingClick() {
        if (!exchangeSupported) {
            ToastUtils.show((BaseDialogActivity) getContext(), getContext().getString(R.string.language_not_support_feature, ""));
            return;
        }
        priceType = AdPrice.Type.Floating;
        // Besides the label, this starts a fresh market price fetch for the selected exchange.
        updateMarketLabel();
        refreshPriceType();
    }

    // hide soft keyboard, then handle the click
    @Click({R.id.fl_price_reference, R.id.fl_symbol, R.id.fl_fixed_price})
    public void onPriceOptionClick(View view) {
        // If the call returns false no result callback is expected, so the click is dispatched at
        // once; otherwise KeyboardHideReceiver dispatches it once the keyboard result arrives.
        boolean handled = inputMethodManager.hideSoftInputFromWindow(floatingInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS,
                new KeyboardHideReceiver(this, new Handler(), view));
        if (!handled) {
            dispatchOptionClick(view);
        }
    }

    /**
     * Runs on a background thread. It first redraws from the cached tickers (or "--"), then from
     * the fetched list; on a network error it falls back to the cache again. The first API
     * argument is 0 for buy tickers and 1 for sell tickers.
     */
    @Background
    public void loadFiatTickers(boolean isBuy) {
        updateReferencePrice(null, isBuy);
        try {
            List<FiatTradeFastTicker> tickers = ApiClient2.getService(FiatTradeFastService.class).getTickers(
                    isBuy ? 0 : 1, coin.code, host.getCurrency().currencyCode());
            updateReferencePrice(tickers, isBuy);
        } catch (RetrofitError e) {
            e.printStackTrace();
            updateReferencePrice(null, isBuy);
        }
    }

    @Click(R.id.iv_fixed_type)
    public void onFixedClick() {
        // Unlike floating mode, fixed mode is always allowed.
        priceType = AdPrice.Type.Fixed;
        updateFixedHint();
        refreshPriceType();
    }
    @Click(R.id.llc_exchange_rate_settings)
    public void onToggleReferenceClick() {
        // The toggle runs as a callback handed to runWithRates, so toggleReference only happens
        // when that helper invokes it.
        UserUtil.getInstance().runWithRates((BaseDialogActivity) getContext(), new Runnable() {
            @Override
            public void run() {
                toggleReference();
            }
        });
    }

    public AdPriceView setCurrency(Currency currency) {
        this.currency = currency;
        // CNY and OKU need no conversion, so the rate is 1 and the reference toggle is hidden;
        // only CNY shows the extra hint row.
        if (currency == Currency.CNY) {
            exchangeRate = 1f;
            referenceToggle.setVisibility(GONE);
            updateFloatingPrice();
            updateFixedHint();
            cnyHintLayout.setVisibility(VISIBLE);
        } else if (currency == Currency.OKU) {
            exchangeRate = 1f;
            referenceToggle.setVisibility(GONE);
            updateFloatingPrice();
            updateFixedHint();
            cnyHintLayout.setVisibility(GONE);
        } else if (currency != Currency.CNY && currency != Currency.OKU) {
            // toggleReference flips the toggle's current state, so calling setCurrency twice with
            // a non-CNY currency turns the reference back off.
            toggleReference();
            referenceToggle.setVisibility(VISIBLE);
            cnyHintLayout.setVisibility(GONE);
        }

        return this;
    }

    public AdPriceView bind(AdPrice price, Ad.Type adType, Coin coin) {
        this.coin = coin;
        this.currentPrice = price;
        // Fields are still null before injection; coin and currentPrice are kept, but nothing else
        // is set up.
        if (marketNameText == null) {
            return this;
        }
        if (host == null) {
            return this;
        }
        if (price != null) {
            priceType = price.getType();

            // Falls back to fixed mode when the price is fixed-only, or when the coin uses
            // exchanges and none are listed for the host currency.
            if (price.isFixedOnly() || (coin.isSupportEx()
                    && (CoinListLoader.getInstance().getExchanges(host.getCurrency(), coin) == null || CoinListLoader.getInstance().getExchanges(host.getCurrency(), coin).size() == 0))) {
                priceType = AdPrice.Type.Fixed;
                exchangeSupported = false;
            } else {
                // Defaults to the first matching exchange; for a floating price it is replaced
                // just below by the saved one.
                List<MarketExchange> marketExchanges = getMarketTypes();
                selectedExchange = marketExchanges.get(0);
                exchangeSupported = true;
            }

            if (priceType == AdPrice.Type.Floating) {
                // The floating value is stored in hundredths of a percent with the sign split off.
                // For example, -250 gives symbol "-" and text "2.5", since the "##.##" pattern
                // drops trailing zeros.
                int v = price.getFloatingValue();
                if (v < 0) {
                    symbol = "-";
                    v = 0 - v;
                } else {
                    symbol = "+";
                }
                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                floatingInput.setText(decimalFormat.format(v / 100f));
                // Coins without exchange support rebuild the exchange from the saved market type;
                // the others look up the saved exchange code.
                if (!coin.isSupportEx()) {
                    selectedExchange = createExchange(price.getMarketType());
                } else {
                    selectedExchange = CoinListLoader.getInstance().findExchange(price.getExchangeCode(), coin);
                }
            } else {
                // Fixed prices carry no sign of their own, so the symbol defaults by ad type (buy
                // gives "-", sell gives "+"). A stored fixed value of 12345 shows as "123.45".
                symbol = adType == Ad.Type.Buy ? "-" : "+";
                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                fixedInput.setText(decimalFormat.format(price.getFixedValue() / 100f));
            }
            this.adType = adType;
        } else {
            // With no existing price, the same fixed-mode fallback applies, except there is no
            // fixed-only flag to check.
            if ((coin.isSupportEx()
                    && (CoinListLoader.getInstance().getExchanges(host.getCurrency(), coin) == null || CoinListLoader.getInstance().getExchanges(host.getCurrency(), coin).size() == 0))) {
                priceType = AdPrice.Type.Fixed;
                exchangeSupported = false;
            } else {
                exchangeSupported = true;
                List<MarketExchange> marketExchanges = getMarketTypes();
                selectedExchange = marketExchanges.get(0);
            }
            this.adType = host.getAdType();
            symbol = this.adType == Ad.Type.Buy ? "-" : "+";
        }
        // Each bind call adds another pair of text watchers. updateMarketLabel also starts the
        // market price fetch.
        refreshPriceType();
        addFloatingWatcher();
        addFixedWatcher();
        symbolText.setText(symbol);
        updateMarketLabel();
        updateFixedHint();
        // A sell ad loads buy-side tickers and a buy ad loads sell-side ones; this uses the adType
        // argument, not this.adType.
        if (currency != null && currency == Currency.CNY)
            loadFiatTickers(adType.isSell());
        return this;
    }

    private void addFloatingWatcher() {
        floatingInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateFloatingPrice();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unparsable text counts as 0. Anything of 100 or more, e.g. "150", is
                // replaced with "99.99". That replacement re-enters this watcher, which then
                // passes the check and updates the preview.
                float vv = Utils.isEmpty(s.toString()) ? 0 :
                        parseOffset(floatingInput.getText().toString());
                if (vv >= 100) {
                    s.replace(0, s.length(), "99.99");
                } else {
                    updateFloatingPrice();
                }
            }
        });
    }

    private void addFixedWatcher() {
        fixedInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateFixedHint();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns 0 for text that is not a number, such as "." or "-", which can appear mid-typing.
     */
    private static float parseOffset(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Going through Float.toString and BigDecimal avoids binary float error: 2.3f * 100 is about
     * 229.99998 and would truncate to 229, while BigDecimal gives 230. Extra digits are truncated,
     * e.g. 1.234 becomes 123.
     */
    private static int toHundredths(float value) {
        return new BigDecimal(Float.toString(value)).movePointRight(2).intValue();
    }

    private List<String> getSymbols() {
        String[] symbols = new String[]{
                "-", "+"
        };
        List<String> symbolList = new ArrayList<>(Arrays.asList(symbols));
        return symbolList;
    }

    /**
     * For coins without exchange support, it builds one entry per MarketType that lists both the
     * host currency and this coin. Otherwise it filters the loader's exchanges by the view's own
     * currency field and by an upper-cased coin code. If that field differs from the host's
     * currency, the result is empty.
     */
    private List<MarketExchange> getMarketTypes() {
        List<MarketExchange> marketExchanges = new ArrayList<>();

        if (!coin.isSupportEx()) {
            List<MarketType> marketTypes = new ArrayList<>();

            for (MarketType type : MarketType.values()) {
                if (Arrays.asList(type.currency()).contains(host.getCurrency()) &&
                        Arrays.asList(type.supportCoin()).contains(coin)) {

                    marketTypes.add(type);
                }
            }

            for (MarketType type : marketTypes) {
                marketExchanges.add(createExchange(type));
            }
        } else {
            List<MarketExchange> exchanges = CoinListLoader.getInstance().getExchanges(host.getCurrency(), coin);
            for (MarketExchange marketExchange : exchanges) {
                if (marketExchange.getCurrency() == currency &&
                        marketExchange.getCoinCode().toUpperCase().equals(coin.code)) {
                    marketExchanges.add(marketExchange);
                }
            }
        }

        return marketExchanges;
    }

    /**
     * The id is the enum ordinal, and it is sent to the price API and in getPrice, so reordering
     * MarketType changes which market an id means.
     */
    protected MarketExchange createExchange(final MarketType marketType) {
        return new MarketExchange(host.getCurrency(), marketType.ordinal(), marketType.displayName());
    }

    public AdPriceView setHost(AdPriceHost host) {
        this.host = host;
        return this;
    }

    /**
     * REUSE runs the body directly when already on the UI thread and posts it otherwise. The fixed
     * branch reads currency.faSymbol(), so setCurrency must have been called first. The visible
     * input then gets focus and a forced keyboard.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshPriceType() {
        EditText focusInput;
        if (priceType == AdPrice.Type.Floating) {
            floatingButton.setSelected(true);
            fixedButton.setSelected(!floatingButton.isSelected());
            fixedPriceLayout.setVisibility(GONE);
            floatingPriceLayout.setVisibility(VISIBLE);
            focusInput = floatingInput;
        } else {
            fixedButton.setSelected(true);
            floatingButton.setSelected(!fixedButton.isSelected());
            fixedPriceLayout.setVisibility(VISIBLE);
            symbolIcon.setText(currency.faSymbol());
            floatingPriceLayout.setVisibility(GONE);
            focusInput = fixedInput;
        }
        BrowserUtils.focusAndShowKeyboard(focusInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * In fixed mode nothing changes and no price is fetched.
     */
    private void updateMarketLabel() {
        if (priceType == AdPrice.Type.Floating) {
            if (selectedExchange != null) {
                marketNameText.setText(selectedExchange.getName());
                getMarketPrice();
            }
        }
    }

    private void updateSymbolLabel() {
        symbolText.setText(symbol);
        updateFloatingPrice();
    }

    /**
     * The preview is marketPrice × (100 ± offset) / 100, with the offset truncated to hundredths.
     * Example: marketPrice 50000, symbol "-", text "2.5" gives vv 250, rate 97.5 and price 48750.
     * Empty input shows the market price itself.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateFloatingPrice() {
        if (priceType != AdPrice.Type.Floating) {
            return;
        }

        double price;
        if (Utils.isEmpty(floatingInput.getText())) {
            price = marketPrice;
        } else {
            float v = parseOffset(floatingInput.getText().toString());
            double rate;
            if (symbol == "-") {
                int vv = (int) (v * 100);
                rate = 100 - vv / 100.0;
            } else {
                int vv = (int) (v * 100);
                rate = vv / 100.0 + 100;
            }
            price = rate / 100 * marketPrice;
        }
        // When the reference toggle is on, the preview is converted with exchangeRate and shown
        // with the CNY symbol; otherwise it stays in the ad currency. Both round down to two
        // decimals.
        if (UserUtil.getInstance().isAutoRefreshEnabled()) {
            fixedHintView.setText(Currency.CNY.faSymbol() + " " + BigDecimal.valueOf(price * exchangeRate).setScale(2, RoundingMode.DOWN).toPlainString());
        } else {
            fixedHintView.setText(currency.faSymbol() + " " + BigDecimal.valueOf(price).setScale(2, RoundingMode.DOWN).toPlainString());
        }
    }

    /**
     * There are three cases. OKU shows "1 <coin> = <value> <currency>". A non-CNY currency with
     * the reference on shows the CNY equivalent, e.g. input 7.5 at rate 7 gives 52.50, or 0.00
     * when the input is empty or unparsable. Everything else clears the hint.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateFixedHint() {
        if (priceType != AdPrice.Type.Fixed)
            return;
        if (currency == Currency.OKU) {
            if (!Utils.isEmpty(fixedInput.getText().toString())) {
                fixedHintView.setText("1 " + CoinHelper.getSimpleCode(coin.code) + " = " + fixedInput.getText().toString() + " " + currency.getCurrencyStr());
            } else {
                fixedHintView.setText("");
            }
        }else if (currency != Currency.CNY && UserUtil.getInstance().isAutoRefreshEnabled()) {
            if (Utils.isEmpty(fixedInput.getText().toString())) {
                fixedHintView.setText(Currency.CNY.faSymbol() + " " + "0.00");
            } else {
                try {
                    fixedHintView.setText(Currency.CNY.faSymbol() + " " + BigDecimal.valueOf(Double.valueOf(fixedInput.getText().toString()) * exchangeRate).setScale(2, RoundingMode.DOWN).toPlainString());
                } catch (NumberFormatException e) {
                    fixedHintView.setText(Currency.CNY.faSymbol() + " " + "0.00");
                }
            }
        }else {
            fixedHintView.setText("");
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void toggleReference() {
        referenceToggle.setSelected(!referenceToggle.isSelected());
        // Persists the new state; the preview methods read it back through isAutoRefreshEnabled.
        UserUtil.getInstance().setAutoRefreshEnabled(referenceToggle.isSelected());
        if (referenceToggle.isSelected()) {
            exchangeRate = UserUtil.getInstance().getCnyRate(currency);
        }else {
            exchangeRate = 1f;
        }
        updateFloatingPrice();
        updateFixedHint();
    }

    /**
     * Runs on a background thread. It snapshots the selection and picks the ad-price or
     * exchange-price service by coin.isSupportEx(). The result or error is applied only if the
     * selection is unchanged, so a slow reply for an old exchange cannot overwrite the preview.
     */
    @Background
    public void getMarketPrice() {
        final MarketExchange exchange = selectedExchange;
        try {
            double price = (!coin.isSupportEx()
                    ? ApiClient2.getService(AdService.class).getAdPrice(exchange.getId(), host.getCurrency().currencyCode())
                    : ApiClient2.getService(ExAdservice.class).getExchangePrice(exchange.getId(), coin.getCoinPathCode().toLowerCase(), host.getCurrency().currencyCode())).getPrice();
            if (exchange == selectedExchange) {
                marketPrice = price;
                updateFloatingPrice();
            }
        } catch (final RetrofitError error) {
            if (exchange == selectedExchange) {
                clearPriceHint();
            }
            error.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void clearPriceHint() {
        fixedHintView.setText("");
    }

    public AdPrice getPrice() {
        int vv;
        // The offset becomes signed hundredths, e.g. "-" with "12.34" gives -1234.
        // Float.parseFloat throws NumberFormatException on unparsable text here, unlike
        // parseOffset.
        if (Utils.isEmpty(floatingInput.getText())) {
            vv = 0;
        } else {
            if (symbol == "-") {
                vv = -toHundredths(Float.parseFloat(floatingInput.getText().toString()));
            } else {
                vv = toHundredths(Float.parseFloat(floatingInput.getText().toString()));
            }
        }


        int ffv;
        ffv = Utils.isEmpty(fixedInput.getText()) ? 0 :
                toHundredths(Float.parseFloat(fixedInput.getText().toString()));
        this.fixedValue = ffv;
        AdPrice adPrice;
        // The fixed price still carries the floating value vv alongside fixedValue.
        if (priceType == AdPrice.Type.Fixed) {
            AdPrice.Builder builder = AdPrice.newBuilder();
            builder.setValue(vv);
            builder.setType(priceType);
            builder.setFixedValue(fixedValue);
            adPrice = builder.build();

        } else {
            AdPrice.Builder builder = AdPrice.newBuilder();
            builder.setValue(vv);
            // Only the exchange id is sent; floating mode needs selectedExchange to be non-null
            // here.
            builder.setExchange(new ExAdservice.MarketExchange(selectedExchange.getId()));
            builder.setType(priceType);
            adPrice = builder.buildFloating();
        }
        if (currentPrice != null) {
            // Keeps the reference from the price passed to bind, if any.
            adPrice.setReference(currentPrice.getReference());
        }
        return adPrice;
    }

    public static interface AdPriceHost {
        Currency getCurrency();

        Ad.Type getAdType();
    }


    /**
     * Package-private so DispatchClickRunnable can call it after the keyboard hides; a click on
     * the fixed-price row matches neither id and only hides the keyboard.
     */
    void dispatchOptionClick(View view) {
        if (view.getId() == R.id.fl_price_reference) {
            showExchangePopup(view);
            return;
        }
        if (view.getId() == R.id.fl_symbol) {
            showSymbolPopup(view);
            return;
        }
    }

    private void showExchangePopup(View view) {
        // The list is rebuilt on each opening, and items are added in the same order, so the
        // clicked index i maps directly to exchanges.get(i).
        final List<MarketExchange> exchanges = getMarketTypes();

        List<String> items = new ArrayList<>();
        for (MarketExchange marketExchange : exchanges) {
            items.add(marketExchange.getName());
        }

        final ListPopup popup = new ListPopup(view.getContext());
        popup.setAnchorView(view);
        popup.setModal(true);
        popup.setFocusable(true);
        popup.setDropDownGravity(Gravity.CENTER_VERTICAL);
        popup.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_min));
        popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_huge_larger));
        popup.setContentWidth(getResources().getDimensionPixelSize(R.dimen.popup_window_width_normal));
        popup.setContentHeight(getResources().getDimensionPixelSize(R.dimen.popup_window_height_large));
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup_b_t_2));
        PopupListAdapter<String> spinnerAdapter = new PopupListAdapter<>(getContext(), items.toArray(new String[items.size()]));
        popup.setAdapter(spinnerAdapter);
        popup.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing an exchange updates the label and refetches the market price for it.
                selectedExchange = exchanges.get(i);
                popup.dismiss();
                updateMarketLabel();
            }
        });
        popup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedExchange = exchanges.get(i);
                popup.dismiss();
                updateMarketLabel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On every dismissal focus goes back to the floating input with a forced keyboard.
                floatingInput.requestFocus();
                inputMethodManager.showSoftInput(floatingInput, InputMethodManager.SHOW_FORCED);
            }
        });
        // The list view is adjusted only after show().
        popup.show();
        popup.getListView().setDivider(null);
        popup.getListView().setVerticalScrollBarEnabled(false);
    }

    private void showSymbolPopup(View view) {
        final List<String> symbols = getSymbols();

        final ListPopup popup = new ListPopup(view.getContext());
        popup.setAnchorView(view);
        popup.setModal(true);
        popup.setFocusable(true);
        popup.setDropDownGravity(Gravity.CENTER_VERTICAL);
        popup.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_min));
        popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_large_middle));
        popup.setContentWidth(getResources().getDimensionPixelSize(R.dimen.popup_window_width));
        popup.setContentHeight(getResources().getDimensionPixelSize(R.dimen.popup_window_height_normal));
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup_b_t_2));
        PopupListAdapter<String> spinnerAdapter = new PopupListAdapter<>(getContext(), symbols.toArray(new String[symbols.size()]));
        popup.setAdapter(spinnerAdapter);
        popup.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen entry is one of getSymbols' literals, which keeps the == comparisons
                // with "-" working; updateSymbolLabel then recomputes the preview.
                symbol = symbols.get(i);
                popup.dismiss();
                updateSymbolLabel();
            }
        });
        popup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                symbol = symbols.get(i);
                popup.dismiss();
                updateSymbolLabel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                floatingInput.requestFocus();
                inputMethodManager.showSoftInput(floatingInput, InputMethodManager.SHOW_FORCED);
            }
        });
        popup.show();
        popup.getListView().setDivider(null);
        popup.getListView().setVerticalScrollBarEnabled(false);
    }

    /**
     * With no fresh tickers, it falls back to the cache for the requested side, but only when that
     * side matches the ad (buy tickers for a sell ad, sell tickers for a buy ad). A fresh list is
     * cached first and then shown under the same matching rule.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateReferencePrice(List<FiatTradeFastTicker> tickers, boolean isBuy) {
        if (tickers == null || tickers.size() == 0) {
            boolean isSell = adType.isSell();

            if (isBuy) {
                if (!isSell)
                    return;
                tickers = buyTickers;
            } else {
                if (isSell)
                    return;
                tickers = sellTickers;
            }

            if (tickers == null || tickers.size() == 0) {
                referencePriceText.setText("--");
                return;
            }

        } else {
            if (isBuy) {
                buyTickers = tickers;
                if (!adType.isSell())
                    return;
            } else {
                sellTickers = tickers;
                if (adType.isSell())
                    return;
            }
        }
        BigInteger reference = null;
        // Buy tickers keep the smallest amount and sell tickers the largest.
        for (FiatTradeFastTicker ticker : tickers) {
            BigInteger o = ticker.getAmount();
            if (reference == null
                    || (isBuy && reference.compareTo(o) > 0)
                    || (!isBuy && reference.compareTo(o) < 0)) {
                reference = o;
            }
        }

        if (reference == null || reference.compareTo(BigInteger.ZERO) <= 0) {
            referencePriceText.setText("--");
        } else {
            // Amounts are in hundredths, e.g. 12345 shows as 123.45. Dividing by 100 leaves at
            // most two decimals, so setScale(2) needs no rounding mode.
            referencePriceText.setText(host.getCurrency().faSymbol() + " " +
                    new BigDecimal(reference).divide(BigDecimal.TEN.pow(2)).setScale(2).toPlainString());
        }
    }
}
