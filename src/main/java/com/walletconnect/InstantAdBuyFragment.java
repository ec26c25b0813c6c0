/*
 * A fragment that lets the user choose a buy amount between the ticker's default fee satoshis and
 * its maximum satoshi amount, keeping a slider and an amount field helper in step. refreshQuote
 * runs in the background, calls refreshTicker on the UI thread to fill in the price, limits and
 * slider range, and reposts itself every 10 seconds while a view exists. A user slider move sets
 * the amount, and an amount edit moves the slider back; the updatingSlider flag stops the two from
 * feeding each other. A buy click checks the amount against the limits, then hides the keyboard,
 * shows the loading view and calls submitBuy.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.result.RenRenBitTicker;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.ui.base.CurrencyAmountView;
import com.rey.material.widget.Slider;

import java.math.BigInteger;
import java.text.DecimalFormat;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_instant_ad_buy)
public class InstantAdBuyFragment extends Fragment implements Slider.OnPositionChangeListener, CurrencyAmountView.AmountListener {

    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public TextView minAmountText;
    @ViewById
    public TextView maxAmountText;
    @ViewById
    public TextView priceText;
    @ViewById
    public TextView ratioText;
    @ViewById
    public TextView fiatText;
    @ViewById
    public Slider amountSlider;
    @ViewById
    public View inputPanel;
    @ViewById
    public View loadingView;
    @ViewById
    public View actionPanel;
    @ViewById
    public View emptyView;
    @ViewById
    public View contentView;
    @FragmentArg
    public RenRenBitTicker ticker;
    /**
     * Holds the entered amount and the price and limits that refreshTicker pushes in; the click,
     * slider and amount callbacks all read it.
     */
    public AmountFieldsHelper adBuyModel;
    /**
     * True only while a user slider move writes the amount, so that onAmountChanged does not move
     * the slider again.
     */
    public boolean updatingSlider = false;

    /**
     * Posted on the fragment's view to repeat refreshQuote; keeping one instance lets
     * removeCallbacks cancel a pending run.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshQuote();
        }
    };

    /**
     * Confirming from the amount field goes through the same checks as the buy button.
     */
    @Override
    public void onBuyConfirm() {
        onBuyClick();
    }

    public static final EventBus eventBus = EventBus.builder().build();

    @Click
    public void onBuyClick() {
        if (!adBuyModel.isValid()) {
            return;
        }

        if (ticker == null) {
            ToastUtils.showTextRes(getActivity(), R.string.instant_ad_buy_service_unavailable);
            return;
        }

        final long amount = adBuyModel.getAmount().longValue();
        // Amounts outside the range are dropped silently: with a minimum of 1000 and a maximum of
        // 50000, an amount of 500 does nothing.
        if (amount < ticker.getDefaultFeeSatoshis() || amount > ticker.getMaxSatoshiAmount()) {
            return;
        }

        // Wrapped in a Runnable so that an activity's result helper can decide when it runs.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                inputMethodManager.hideSoftInputFromWindow(maxAmountText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                inputPanel.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                actionPanel.setVisibility(View.INVISIBLE);

                submitBuy(amount);
            }
        };
        // Activities that implement CoinSystemTypeListener route the work through their helper;
        // any other activity runs it at once.
        if (getActivity() instanceof CoinSystemTypeListener) {
            ((CoinSystemTypeListener) getActivity()).getActivityResultHelper().execute(runnable);
        } else {
            runnable.run();
        }
    }

    @Background
    public void submitBuy(long amount) {
    }

    @Background
    public void refreshQuote() {
        // refreshTicker is a UiThread method, so this call is handed to the main thread.
        refreshTicker();
        // Reschedules after 10 seconds (1000 * 10 ms), but only while a view exists. A pending
        // refresh is dropped first, so the loads from onAttach and onViewCreated keep one cycle.
        if (getView() != null) {
            getView().removeCallbacks(refreshRunnable);
            getView().postDelayed(refreshRunnable, 1000 * 10);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        refreshQuote();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshQuote();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPositionChanged(Slider slider, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        // Only user drags change the amount; other position changes are ignored here.
        if (fromUser) {
            updatingSlider = true;
            // map the slider position linearly onto the ticker's amount range
            double ratio = (double) (newValue - amountSlider.getMinValue()) / (amountSlider.getMaxValue() - amountSlider.getMinValue());
            // With a slider range of 0 to 49000, a value of 24500 gives a ratio of 0.5, and 1000 +
            // 49000 * 0.5 = 25500 satoshis.
            adBuyModel.setAmount((long) (ticker.getDefaultFeeSatoshis() + (ticker.getMaxSatoshiAmount() - ticker.getDefaultFeeSatoshis()) * ratio));
            updateRatioAndFiat();
            updatingSlider = false;
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateRatioAndFiat() {
        // The "#.##%" pattern multiplies by 100, so a fee rate of 0.0123 shows as "1.23%".
        ratioText.setText(new DecimalFormat("#.##%").format(ticker.getFeeRate(adBuyModel.getAmount().longValue())));
        fiatText.setText(BrowserUtils.formatAmount(ticker.getFeeAmount(adBuyModel.getAmount().longValue())));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshTicker() {
        // The call from onAttach, made before any view exists, returns here.
        if (getView() == null || !getView().isShown()) {
            return;
        }

        // Without a ticker, the empty view replaces the content and both inputs are disabled.
        if (ticker == null) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            adBuyModel.setInputEnabled(false);
            amountSlider.setEnabled(false);
            return;
        } else {
            adBuyModel.setInputEnabled(true);
            amountSlider.setEnabled(true);
        }
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        priceText.setText(BrowserUtils.formatAmount(ticker.getLast()));
        adBuyModel.setPrice(ticker.getLast());
        adBuyModel.setMinAmount(BigInteger.valueOf(ticker.getDefaultFeeSatoshis()));
        adBuyModel.setMaxAmount(BigInteger.valueOf(ticker.getMaxSatoshiAmount()));

        minAmountText.setText(BitcoinUnit.BTC.format(ticker.getDefaultFeeSatoshis()));
        maxAmountText.setText(BitcoinUnit.BTC.format(ticker.getMaxSatoshiAmount()));

        // The range is 0 to max minus min, so each step is one satoshi; it is capped at
        // Integer.MAX_VALUE because the slider takes ints.
        amountSlider.setValueRange(0, (int) Math.min(ticker.getMaxSatoshiAmount() - ticker.getDefaultFeeSatoshis(), Integer.MAX_VALUE), false);

        updateRatioAndFiat();
    }

    @Override
    public void onAmountChanged() {
        // Skips amount changes caused by a slider drag, and skips any change while there is no
        // ticker.
        if (updatingSlider || ticker == null) {
            return;
        }
        long amount = adBuyModel.getAmount().longValue();
        if (amount > 0) {
            // This reverses the slider mapping: 25500 with a minimum of 1000 and a maximum of
            // 50000 gives a ratio of 0.5, which is slider value 24500.
            double ratio = (double) (amount - ticker.getDefaultFeeSatoshis()) / (ticker.getMaxSatoshiAmount() - ticker.getDefaultFeeSatoshis());
            amountSlider.setValue((int) (ratio * (amountSlider.getMaxValue() - amountSlider.getMinValue())), true);
        } else {
            // An amount of zero or less puts the slider back at its minimum.
            amountSlider.setValue(amountSlider.getMinValue(), true);
        }
        updateRatioAndFiat();
    }
}
