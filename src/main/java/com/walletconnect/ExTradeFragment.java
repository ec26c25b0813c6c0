/*
 * Runs the order-entry screen of an exchange market: it keeps price, amount and total inputs
 * consistent, shows the order book, depth chart, recent deals, balance and a CNY valuation, then
 * submits orders. Inputs are linked through three DecimalInputWatcher instances that call
 * updateLinkedFields, so editing one recomputes another. Submission goes onSubmitClicked, then
 * showOrderConfirm, then the background submitOrder, which may sign a server message and retry, or
 * pass through showDoubleCheck and resubmit. Shared state (market, side, type, depth, balance,
 * lastPrice) is read by both UI-thread and background methods, and initViews must run before any
 * watcher or adapter is used.
 */
package com.walletconnect;

import androidx.appcompat.app.AlertDialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.exchange.ExchangeKlineActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.bithdpiebank.PiebankMsgSerialized;
import com.melrofen.model.bithdpiebank.PiebankSignMsgHandle;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.model.ex.ExSocketResult;
import com.melrofen.util.Utils;
import com.melrofen.widget.chart.DepthView2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_ex_trade)
public class ExTradeFragment extends SignMsgFragment {

    // Keeps an input within its decimal precision and updates the linked inputs.
    public class DecimalInputWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to. It is compared with priceInput to decide whether
         * the valuation must be refreshed.
         */
        public EditText input;
        /**
         * Maximum number of decimal places allowed in input. onMarketChanged replaces it when the
         * market changes.
         */
        public int precision;

        public DecimalInputWatcher(EditText input, int precision) {
            this.input = input;
            this.precision = precision;
        }

        /**
         * Lowers the value by one unit of the last decimal place, for example 1.25 becomes 1.24 at
         * precision 2. An empty field counts as zero.
         */
        public void stepDown() {
            String amountStr = input.getText().toString();
            BigDecimal amount = amountStr.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountStr);
            // One step is 1 / 10^precision; division by a power of ten always terminates, so the
            // BigDecimal divide cannot throw for a non-negative precision.
            amount = amount.subtract(BigDecimal.ONE.divide(BigDecimal.valueOf(10).pow(precision)));
            // A step that would reach zero or go below it is dropped and the text is left as it
            // was, so the value stays positive.
            if (amount.compareTo(BigDecimal.ZERO) <= 0)
                return;
            // setText fires this watcher again, and the focus rule there decides whether linking
            // happens twice. The explicit call below covers the case where the field has no focus.
            input.setText(truncateDecimal(amount.toPlainString(), precision));
            updateLinkedFields(input);
        }

        /**
         * Raises the value by one unit of the last decimal place, for example 1.25 becomes 1.26 at
         * precision 2, with empty treated as zero. There is no upper bound.
         */
        public void stepUp() {
            String amountStr = input.getText().toString();
            BigDecimal amount = amountStr.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountStr);
            amount = amount.add(BigDecimal.ONE.divide(BigDecimal.valueOf(10).pow(precision)));

            input.setText(truncateDecimal(amount.toPlainString(), precision));
            updateLinkedFields(input);
        }

        public void setPrecision(int precision) {
            this.precision = precision;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Valuation follows every price change, including programmatic ones such as
            // fillDefaultPrice, so this check comes before the focus test.
            if (input.equals(priceInput))
                updateValuation();

            // Only the field the user is typing in enforces precision and drives linking. Text set
            // into the other fields by updateLinkedFields reaches their watchers unfocused and
            // stops here, which keeps the fields from rewriting each other in a loop.
            if (!input.hasFocus())
                return;
            String value = input.getText().toString();
            if (!value.isEmpty()) {
                if (!AddressValidator.isValidPrecision(value, precision)) {
                    // On a precision violation everything from the edit position onward is cut.
                    // For example, typing 4 after "1.23" at precision 2 gives start 4, so the text
                    // goes back to "1.23".
                    value = value.substring(0, start);
                    input.setText(value);
                }
                // Keeps the cursor at the end after a truncation, which would otherwise reset its
                // position.
                input.setSelection(value.length());
            }
            updateLinkedFields(input);
        }

        @Override
        public void afterTextChanged(Editable s) { }

    }

    /**
     * Callback for the host, invoked from the background thread after the server returns a
     * non-null order record.
     */
    public interface OnOrderPlacedListener {
        void onOrderPlaced();
    }

    /**
     * Shared by showOrderConfirm and showDoubleCheck. dismissLoading closes it only when it has
     * been added.
     */
    public LoadingDialog loadingDialog = LoadingDialogBuilder.builder()
            .message(R.string.please_wait)
            .build();

    @ViewById
    public TextView orderTypeText, sideLabel, typeLabel, bestPriceText, feeText, availableText, sideButton,
    priceLabel, amountLabel, lastPriceText, tipText, marketHintText, valuationText, latestPriceText, priceLabel2, amountLabel2;

    @ViewById
    public EditText priceInput, amountInput, totalInput;

    @ViewById
    public ListView sellList, buyList;

    @ViewById
    public LinearLayout marketTipsLayout, tagsLayout;

    @ViewById
    public ListView  dealsListView;

    @ViewById
    public DepthView2 depthView;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Pref
    public AppPreferences_ prefs;

    /**
     * Optional listener. When it is null, a successful order neither notifies anyone nor refreshes
     * the balance.
     */
    public OnOrderPlacedListener orderPlacedListener;

    /**
     * Latest order book snapshot from updateOrderBook. fillDefaultPrice reads it to suggest a
     * price for the current side.
     */
    public ExSocketResult.Depth depth;

    public ExOrder.Side side = ExOrder.Side.Buy;
    public ExOrder.Type type = ExOrder.Type.Limit;
    /**
     * Replaced from fragment arguments in onCreateView before views are built, so the default only
     * lasts until then.
     */
    public ExMarket market = ExMarket.getDefault();
    public OrderBookAdapter buyAdapter, sellAdapter;
    public DealAdapter dealAdapter;
    public DecimalInputWatcher priceWatcher, amountWatcher, totalWatcher;
    /**
     * Balance for the coin spent on the current side, set only when refreshBalance gets a matching
     * coin. Until then fillByPercent does nothing and the confirm dialog starts unchecked.
     */
    public CoinAssetsBalance balance;

    /**
     * Set from depth.getLatestPrice() in updateOrderBook and reset to zero when the book is
     * cleared.
     */
    public BigDecimal bestBid = BigDecimal.ZERO;
    /**
     * Quote coin price in CNY from loadLegalPrice. While it is zero or below, updateValuation
     * shows nothing.
     */
    public BigDecimal lastPrice = bestBid;

    /**
     * Price grouping precision for the order book, chosen in the market picker and cached per
     * market. It stays -1 until onMarketChanged or a picker choice sets it.
     */
    public int pricePrecision = -1;


    /**
     * Setting the fields programmatically while they are unfocused does not trigger linking, so
     * all three simply become empty.
     */
    public void clearInputs() {
        priceInput.setText("");
        amountInput.setText("");
        totalInput.setText("");
    }

    /**
     * Runs on the UI thread after every submission outcome. The loading dialog is always
     * dismissed, but the side button is re-enabled only when no double check is pending. In that
     * case showDoubleCheck's buttons re-enable it or resubmit.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void handleOrderResult(boolean doubleCheckError, String amount, String price, boolean useBitDrop) {
        dismissLoading();

        if (doubleCheckError) {
            showDoubleCheck(amount, price, useBitDrop);
        } else {
            sideButton.setEnabled(true);
        }
    }

    /**
     * Takes the amount already converted to smallest units by onSubmitClicked and asks the user to
     * confirm before anything is sent.
     */
    public final void showOrderConfirm(final BigInteger amount) {
        String price = null;
        String message;

        if (type == ExOrder.Type.Limit) {
            // A limit price that converts to zero smallest units ends the flow silently, with no
            // dialog and no error.
            final BigInteger totalPriceUnits = CoinHelper.toBaseUnits(priceInput.getText().toString(), market.getQuoteUnitDecimal());
            if (totalPriceUnits.compareTo(BigInteger.ZERO) == 0) {
                return;
            }
            price = priceInput.getText().toString();
            message = getString(R.string.exchange_create_limit_order_tips,
                    priceInput.getText().toString() + " " + market.getQuoteCoinName(),
                    getString(side.getNameRes()),
                    amountInput.getText().toString() + " " + market.getBaseCoinName());
        } else {
            // Market orders send no price. For a buy the amount field holds a quote-coin total,
            // which is why the unit name switches with side.
            message = getString(R.string.exchange_create_market_order_tips,
                    getString(side.getNameRes()),
                    amountInput.getText().toString() + " " + ((side == ExOrder.Side.Buy) ? market.getQuoteCoinName() : market.getBaseCoinName()));
        }

        final String finalPrice = price;
        // The checkbox starts from the balance's own flag, or unchecked when no balance has loaded
        // yet.
        final boolean isDropChecked = balance != null ? balance.isBitDropEnabled() : false;
        ExOrderConfirmDialog confirmDialog = ExOrderConfirmDialogBuilder.create()
                .setMessage(message)
                .setChecked(isDropChecked)
                .build();
        confirmDialog.setConfirmListener(new ExOrderConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean isChecked) {
                loadingDialog.show(getFragmentManager());
                // Disabling the button here blocks duplicate submissions until handleOrderResult
                // or the double-check dialog turns it back on.
                sideButton.setEnabled(false);
                // The first attempt never skips the double check and carries no signature.
                submitOrder(amount.toString(), finalPrice, false, isChecked, null);
            }
        });
        confirmDialog.show(getFragmentManager());
    }

    /**
     * Runs off the UI thread and may call itself again, once with a signature after signing or,
     * through showDoubleCheck, with ignoreDoubleCheck set. Every path ends in a handleOrderResult
     * call.
     */
    @Background
    public void submitOrder(final String amount, final String price, final boolean ignoreDoubleCheck, final boolean useBitDrop, final String signMsg) {
        try {
            ExOrder.ExRecord record = ApiClient2.getService(ExchangeApi.class).createOrder(market.getName(),
                    side.getValue(),
                    amount,
                    price,
                    ignoreDoubleCheck ? 1 : 0, useBitDrop ? 1 : 0, signMsg);
            // Called before the record is checked, so the loading dialog closes and the button is
            // re-enabled even when the server returns no record.
            handleOrderResult(false, null, null, useBitDrop);
            if (record != null && orderPlacedListener != null) {
                orderPlacedListener.onOrderPlaced();
                refreshBalance();
            }
            ToastUtils.showToast(getActivity(), getString(record != null ? R.string.exchange_pending_orders_successful : R.string.exchange_pending_orders_failed));
        } catch (RetrofitError e) {
            e.printStackTrace();
            // When the error carries a message to sign, the order is retried with the signature.
            // If that message cannot be read, or signing fails, the UI is reset and a generic
            // error is shown.
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signMsg) {
                            submitOrder(amount, price, ignoreDoubleCheck, useBitDrop, signMsg);
                        }

                        @Override
                        public void onError(String error) {
                            handleOrderResult(false, null, null, useBitDrop);
                            showError();
                        }
                    });
                } else {
                    handleOrderResult(false, null, null, useBitDrop);
                    showError();
                }
            } else {
                Integer errorCode = ApiErrorParser.getErrorCode(e);
                // The server wants the order confirmed once more
                if (errorCode != null && errorCode == 90213) {
                    // This path keeps the amount and price so that the confirmation dialog can
                    // resend exactly the same order with ignoreDoubleCheck set.
                    handleOrderResult(true, amount, price, useBitDrop);
                } else {
                    handleOrderResult(false, null, null, useBitDrop);
                    ToastUtils.showToast(getActivity(), ApiErrorParser.getErrorMessage(e));
                }
            }
        }
    }

    /**
     * Fetches the balance of the coin the current side spends, quote for buy and base for sell,
     * and shows it only if the response still matches that coin.
     */
    @Background
    public void refreshBalance() {
        try {
            final CoinAssetsBalance coinBalance = ApiClient2.getService(CoinAssetsService.class).getBalance(side.getAvblCoinCode(market));
            if (coinBalance != null) {
                String assetCode = coinBalance.getCoinCode();
                // The returned code is normalised with getSimpleCode, except for the literal
                // "BCC", which is compared as is.
                if (!assetCode.equals("BCC")) {
                    assetCode = CoinHelper.getSimpleCode(assetCode);
                }

                // side and market are read again here, so if the user switched side during the
                // request, a response for the other coin is dropped instead of replacing the
                // balance.
                if (assetCode.equals(CoinHelper.getSimpleCode(side.getAvblCoinCode(market))) ||
                    assetCode.equals(side.getAvblCoinCode(market))) {
                    this.balance = coinBalance;
                    showAvailable(coinBalance.getAvailableAmount());
                }
            } else {
                // A null response shows zero but leaves the previously stored balance in place.
                showAvailable("0");
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showToast(getActivity(), ApiErrorParser.getErrorMessage(e));
        }
    }

    /**
     * For a market buy the amount field expects the quote-coin total. Every other combination
     * expects the base-coin amount.
     */
    public void updateHint() {
        String hint = (type == ExOrder.Type.Market && side == ExOrder.Side.Buy) ?
                String.format(getString(R.string.exchange_total_des), market.getQuoteCoinName()) :
                String.format(getString(R.string.exchange_amount_des), market.getBaseCoinName());
        amountInput.setHint(hint);
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void showAvailable(String balance) {
        if (availableText == null)
            return;
        availableText.setText(TextUtils.concat(
                AmountDisplayFormatter.spanUnitDefault(new BigInteger(balance), side.getAvblUnitDecimal(market)),
                " " + side.getAvblShowCoinCode(market)
        ));
    }

    /**
     * Always applies the new market's precisions, labels and hints. The order book, deals, inputs,
     * balance and CNY price are reset only when the market name actually changes.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void onMarketChanged(ExMarket exMarket) {
        if (exMarket == null)
            return;

        ExMarket oldMarket = market;
        market = exMarket;
        pricePrecision = exMarket.getPricePrecision();
        priceWatcher.setPrecision(exMarket.getPricePrecision());
        amountWatcher.setPrecision(exMarket.getAmountPrecision());
        // A total can carry as many decimals as a price times an amount, for example 4 price
        // decimals plus 2 amount decimals gives 6.
        totalWatcher.setPrecision(exMarket.getAmountPrecision() + exMarket.getPricePrecision());

        sellAdapter.setMarket(exMarket);
        buyAdapter.setMarket(exMarket);

        String priceDes = String.format(getString(R.string.exchange_price_des), exMarket.getQuoteCoinName());
        String amountDes = String.format(getString(R.string.exchange_amount_des), exMarket.getBaseCoinName());
        priceLabel.setText(priceDes);
        amountLabel.setText(amountDes);
        priceInput.setHint(priceDes);

        totalInput.setHint(String.format(getString(R.string.exchange_total_des), exMarket.getQuoteCoinName()));
        priceLabel2.setText(priceDes);
        amountLabel2.setText(amountDes);

        updateHint();

        String[] tags = exMarket.getPrecisionTitles();
        if (tags != null && tags.length > 0) {
            // The last precision title is shown as the current grouping.
            latestPriceText.setText(tags[tags.length-1]);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

        // Same market name: only the metadata above is refreshed, and the user's inputs and order
        // book stay.
        if (oldMarket.getName().equals(exMarket.getName())) {
            return;
        }

        clearInputs();
        updateOrderBook(null, pricePrecision);
        updateDeals(new ArrayList<ExSocketResult.Deal>());
        // Resets the cached grouping for the new market to its default price precision, matching
        // the value passed to updateOrderBook.
        ExCache.getInstance().resetPrecision(exMarket.getName(), pricePrecision);
        lastPriceText.setText("--");
        refreshBalance();
        loadLegalPrice();
    }

    /**
     * Suggests the book's default price for the current side. With clear false it only fills an
     * empty field, so depth updates never overwrite a price the user typed.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void fillDefaultPrice(boolean clear) {
        if (clear)
            priceInput.setText("");
        if (priceInput.getText().toString().length() > 0)
            return;

        if (depth != null && depth.getDefaultPrice(side) != null)
            priceInput.setText(depth.getDefaultPrice(side));
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void onSideChanged(ExOrder.Side side) {
        this.side = side;
        // The price is cleared first so the suggestion for the new side replaces the old side's
        // price.
        fillDefaultPrice(true);
        sideButton.setText(side.getNameRes());
        sideButton.setBackgroundResource(side.getBgIconRes());
        availableText.setText("--");

        updateHint();
        refreshBalance();

        // The notice appears only when selling a market whose base code is "ETH-ETH2", compared
        // case-insensitively, and only until the user picks the no-longer-prompt button, which
        // stores false.
        if (prefs.showEth2Notice().getOr(true) &&
            side == ExOrder.Side.Sell &&
            !Utils.isEmpty(market.getBaseCoinCode()) &&
            market.getBaseCoinCode().toUpperCase().equals("ETH-ETH2")) {
            ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                    .setMessageRes(R.string.pie_bank_exchange_eth2_rewards)
                    .setPositiveButton(getString(R.string.no_longer_prompt))
                    .setNegativeButton(getString(R.string.ok))
                    .build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    prefs.edit().showEth2Notice().put(false).apply();
                }
            });
            dialog.setCancelable(false);
            dialog.show(getFragmentManager());
        }
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void showLastPrice(String price) {
        lastPriceText.setText(price);
    }

    @Click
    public void onKlineClicked() {
        // Opens the kline screen for this market on tab index 1 with request code 301.
        ExchangeKlineActivity_.createIntentBuilder(getContext()).withMarket(market).extra("tabPosition", 1).startForResult(301);
    }

    /**
     * Validates the entered order against the market minimums and shows a blocking dialog on the
     * first failure. Otherwise it moves on to confirmation.
     */
    @Click
    public void onSubmitClicked() {
        hideKeyboard();
        final boolean isMarketBuy = (type == ExOrder.Type.Market && side == ExOrder.Side.Buy);
        // For a market buy the field holds a quote total, so quote decimals are used. Otherwise it
        // is a base amount in base decimals.
        BigInteger amountInSmallestUnits = CoinHelper.toBaseUnits(amountInput.getText().toString(),
                isMarketBuy ? market.getQuoteUnitDecimal() : market.getBaseUnitDecimal());
        String validation = null;
        if ((type == ExOrder.Type.Limit) || isMarketBuy) {
            // For a market buy the converted amount is itself the total, and for a limit order the
            // total field is used. Market sells have no total check.
            BigInteger totalInSmallestUnits = isMarketBuy ? amountInSmallestUnits :
                    CoinHelper.toBaseUnits(totalInput.getText().toString(), market.getQuoteUnitDecimal());
            if (totalInSmallestUnits.compareTo(market.getMinTotal(isMarketBuy)) < 0) {
                validation = String.format(getString(R.string.exchange_order_money_min_tip), market.getMinTotalText(isMarketBuy));
            }
        }
        // A market buy is entered as a total, so the minimum amount does not apply
        if (validation == null && !isMarketBuy && amountInSmallestUnits.compareTo(market.getMinAmount()) < 0) {
            validation = String.format(getString(R.string.exchange_order_vol_min_tip), market.getMinAmountText());
        }

        if (validation != null) {
            ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder().setMessage(validation).setPositiveButton(getString(R.string.ok)).build();
            confirmDialog.setCancelable(false);
            confirmDialog.show(getFragmentManager());
            return;
        }

        // Custom accounts defer confirmation through runWhenReady. The amount is copied into a
        // final local so that the anonymous Runnable can capture it.
        if (WalletManager.getInstance().isCustomAccount()) {
            final BigInteger finalAmountInSmallestUnits = amountInSmallestUnits;
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    showOrderConfirm(finalAmountInSmallestUnits);
                }
            });
        } else {
            showOrderConfirm(amountInSmallestUnits);
        }

    }

    @Click
    public void onBalanceClicked() {
        // Opens the asset screen for the coin the current side spends, flagged as exchange
        // context.
        CoinAssetsActivity_.intentBuilder(this).coinCode(this.side.getAvblCoinCode(this.market)).isEx(true).start();
    }

    @Click
    public void onMarketPickerClicked() {
        hideKeyboard();

        final String[] tags = market.getPrecisionTitles();
        ListPickerDialog dialog = ListPickerDialog.create(getContext())
                .setCancel(R.string.cancel).setItems(tags)
                .setItemSelectListener(new ListPickerDialog.ItemSelectListener() {

                    @Override
                    public boolean onItemSelected(AlertDialog alertDialog, int position) {
                        // Position 0 is ignored, so the list items correspond to position - 1 in
                        // both the titles and getPrecisions().
                        if (position == 0)
                            return false;

                        // The chosen grouping is cached per market name so that it can be restored
                        // for that market later.
                        pricePrecision = market.getPrecisions()[position-1];
                        ExCache.getInstance().savePrecision(market.getName(), pricePrecision);
                        latestPriceText.setText(tags[position-1]);
                        return false;
                    }
                });
        dialog.build().show();
    }

    @Click
    public void onOrderTypeClicked() {
        hideKeyboard();

        final int limitId = ExOrder.Type.Limit.getNameRes();
        final int marketId = ExOrder.Type.Market.getNameRes();
        // Market orders are offered only when the market enables them, so the picker may hold a
        // single item.
        final int[] itemIds = market.isMarketOrderEnabled() ? new int[]{limitId, marketId} : new int[]{limitId};

        ListPickerDialog dialog = ListPickerDialog.create(getContext())
                .setCancel(R.string.cancel).setItemIds(itemIds)
                .setItemSelectListener(new ListPickerDialog.ItemSelectListener() {

                    @Override
                    public boolean onItemSelected(AlertDialog alertDialog, int position) {
                        if (position == 0)
                            return false;
                        // Positions start at 1 for items, as in the precision picker, so position
                        // - 1 indexes itemIds.
                        int type = itemIds[position-1];
                        if (type == limitId) {
                            setOrderType(ExOrder.Type.Limit);
                        } else if (type == marketId) {
                            setOrderType(ExOrder.Type.Market);
                        }
                        return false;
                    }
                });
        dialog.build().show();
    }


    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void dismissLoading() {
        // The isAdded check avoids dismissing a dialog that was never shown, since
        // handleOrderResult calls this on every outcome.
        if (loadingDialog.isAdded())
            loadingDialog.dismiss();
    }

    /**
     * Asks the user to confirm an order the server flagged. OK resubmits the same amount and price
     * with the check skipped and no signature, and Cancel only re-enables the side button.
     */
    public void showDoubleCheck(final String amount, final String price, final boolean useBitDrop) {
        int alertTipsStrResId = side == ExOrder.Side.Buy ? R.string.exchange_double_check_buy_alert : R.string.exchange_double_check_sell_alert;
        ConfirmDialog dialog = ConfirmDialogBuilder.builder().setMessageRes(alertTipsStrResId)
                .setNegativeButton(getString(R.string.cancel))
                .setPositiveButton(getString(R.string.ok)).build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show(getFragmentManager());
                submitOrder(amount, price, true, useBitDrop, null);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                sideButton.setEnabled(true);
            }
        });
        // Not cancelable, so the user must press one of the two buttons and the side button is
        // never left disabled.
        dialog.setCancelable(false);
        dialog.show(getFragmentManager());
    }

    @Click
    public void increaseAmount() {
        amountWatcher.stepDown();
    }

    @Click
    public void decreaseAmount() {
        amountWatcher.stepUp();
    }

    @Click
    public void increasePrice() {
        priceWatcher.stepDown();
    }

    @Click
    public void decreasePrice() {
        priceWatcher.stepUp();
    }

    /**
     * Fills the amount, or the total for a limit buy, with a share of the available balance.
     * Example: available 150000000 smallest units, 8 decimals, fraction 0.5, gives 75000000 and
     * then "0.75".
     */
    public void fillByPercent(final float fraction) {
        hideKeyboard();
        if (balance == null) {
            return;
        }
        // The fractions passed in (0.25, 0.5, 0.75, 1) are exact in binary, so BigDecimal.valueOf
        // adds no rounding noise. Dividing by a power of ten always terminates.
        BigDecimal assets = new BigDecimal(balance.getAvailableAmount().toString());

        assets = assets.multiply(BigDecimal.valueOf(fraction));
        assets = assets.divide(new BigDecimal(10).pow(balance.getDecimals()));
        String amount = assets.toPlainString();
        EditText input;
        // A limit buy spends quote coin, so the share goes into the total. In every other case it
        // goes into the amount, which for a market buy is itself a quote total.
        if (type == ExOrder.Type.Limit && side == ExOrder.Side.Buy) {
            totalInput.setText(truncateDecimal(amount, totalWatcher.precision));
            // If the field is focused, its own watcher already ran updateLinkedFields on setText,
            // so it is not repeated here.
            if (totalInput.hasFocus())
                return;
            input = totalInput;
        } else {
            amountInput.setText(truncateDecimal(amount, amountWatcher.precision));
            if (amountInput.hasFocus())
                return;
            input = amountInput;
        }
        updateLinkedFields(input);
    }

    /**
     * REUSE runs the body directly when the caller is already on the UI thread, as the price
     * watcher is. loadLegalPrice calls it from a background thread.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateValuation() {
        // Until a positive CNY price is loaded, the old valuation text is left untouched.
        if (lastPrice.compareTo(BigDecimal.ZERO) <= 0) {
            return;
        }
        String priceString = priceInput.getText().toString();
        BigDecimal price;
        try {
            price = Utils.isEmpty(priceString) ? BigDecimal.ZERO : new BigDecimal(priceString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            price = BigDecimal.ZERO;
        }
        // price × CNY price, cut to 4 decimals. Values of at least 0.01 are shown with 2 decimals,
        // for example 0.5 × 6.8 = 3.4000 shows "3.40", while 0.0001 × 6.8 = 0.00068 shows
        // "0.0006". Zero shows "--".
        BigDecimal valuation = price.multiply(lastPrice).setScale(4, BigDecimal.ROUND_DOWN);
        String valuationStr = valuation.compareTo(BigDecimal.ZERO) > 0 ?
                (valuation.compareTo(BigDecimal.valueOf(0.01)) >= 0 ? valuation.setScale(2, BigDecimal.ROUND_DOWN) : valuation).toPlainString()
                : "--";
        // The isAdded check protects getString, and market orders clear the valuation line.
        if (isAdded())
            valuationText.setText(type == ExOrder.Type.Limit ? getString(R.string.exchange_valuation, valuationStr) : "");
    }

    /**
     * Rebuilds the depth chart only when the snapshot has both asks and bids. Otherwise the chart
     * keeps its previous data.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void updateDepthChart(ExSocketResult.Depth depthInfo) {
        if(depthInfo == null){
            return;
        }

        if(depthInfo.asks == null){
            return;
        }

        if(depthInfo.bids == null){
            return;
        }

        List<AskEntry> asks = new ArrayList<>();
        List<BidEntry> bids = new ArrayList<>();

        for (int i=0;i<depthInfo.asks.size();i++){
            ArrayList<String> info = depthInfo.asks.get(i);
            // Each level is a two-string list with the price at index 0, as fillPrice reads it.
            // Index 1 is passed first to the entry constructor, and a non-numeric string makes
            // Double.valueOf throw.
            asks.add(new AskEntry(Double.valueOf(info.get(1)),Double.valueOf(info.get(0))));
        }

        for (int i=0;i<depthInfo.bids.size();i++){
            ArrayList<String> info = depthInfo.bids.get(i);
            bids.add(new BidEntry(Double.valueOf(info.get(1)),Double.valueOf(info.get(0))));
        }

        depthView.bottomTextFormat = market.getPricePrecision();
        depthView.setData(bids,asks);
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void updateDeals(ArrayList<ExSocketResult.Deal> data) {
        if (dealAdapter == null || dealsListView == null)
            return;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dealsListView.getLayoutParams();
        // Sizes the list to 20dp per deal so that it shows every row within the page layout. An
        // empty list gets zero height.
        params.height = BrowserUtils.dpToPx(20.0F)*data.size();
        dealsListView.setLayoutParams(params);

        dealAdapter.setDeals(data,market.getPricePrecision());

    }

    /**
     * Stores the snapshot and its latest price, then refreshes both book sides at the given
     * grouping precision. A null depth empties both lists.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void updateOrderBook(ExSocketResult.Depth depth, int pricePrecision) {
        this.depth = depth;
        this.bestBid = depth == null ? BigDecimal.ZERO : depth.getLatestPrice();
        // Runs before the adapter check, so the default price is filled even if the adapters are
        // not set up yet.
        fillDefaultPrice(false);
        if (buyAdapter == null || sellAdapter == null)
            return;

        if (depth == null) {
            buyAdapter.refresh(new ArrayList<ArrayList<String>>(), bestBid, pricePrecision);
            sellAdapter.refresh(new ArrayList<ArrayList<String>>(), bestBid, pricePrecision);
        } else {
            buyAdapter.refresh(depth.bids, bestBid, pricePrecision);
            sellAdapter.refresh(depth.asks, bestBid, pricePrecision);
        }
    }

    /**
     * Runs once views are bound. The adapters and watchers must exist before any UI-thread update,
     * such as onMarketChanged, uses them.
     */
    @AfterViews
    public void initViews() {
        setupAdapters();
        bindWatchers();
        loadLegalPrice();
    }

    /**
     * Loads the quote coin's CNY price on a background thread. Failures and non-positive prices
     * keep the previous lastPrice.
     */
    @Background
    public void loadLegalPrice() {
        try {
            PriceService.PriceResult result = ApiClient2.getService(PriceService.class).getPrice(
                    CoinHelper.getCodePrefix(market.getQuoteCoinCode()),
                    Currency.CNY.currencyCode());
            if (result == null || result.getPrice() <= 0)
                return;

            lastPrice = BigDecimal.valueOf(result.getPrice());
            updateValuation();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapters are created only once and reattached each time views are built, so their data
     * survives view recreation. Tapping a level on either side fills the price.
     */
    public void setupAdapters() {
        if (buyAdapter == null) {
            buyAdapter = new OrderBookAdapter(ExOrder.Side.Buy, market, new OrderBookAdapter.PriceSelectListener() {
                @Override
                public void onPriceSelected(ArrayList<String> item) {
                    fillPrice(item);
                }
            });
        }
        buyList.setAdapter(buyAdapter);

        if (sellAdapter == null) {
            sellAdapter = new OrderBookAdapter(ExOrder.Side.Sell, market, new OrderBookAdapter.PriceSelectListener() {
                @Override
                public void onPriceSelected(ArrayList<String> item) {
                    fillPrice(item);
                }
            });
        }
        sellList.setAdapter(sellAdapter);

        if (dealAdapter == null) {
            dealAdapter = new DealAdapter();
        }
        dealsListView.setAdapter(dealAdapter);

    }

    /**
     * Fills the price from a tapped book level and then the total. The explicit update is needed
     * because the price field is usually unfocused, so its watcher does not link.
     */
    public final void fillPrice(ArrayList<String> item) {
        // Levels without exactly two elements are ignored.
        if (item.size() != 2)
            return;
        priceInput.setText(WalletTextUtils.formatDecimalString(item.get(0), market.getPricePrecision()));
        updateLinkedFields(priceInput);
    }

    /**
     * Cuts extra decimals without rounding, for example "12.3456" at precision 2 gives "12.34".
     * Strings without a dot, or with nothing after it, come back unchanged.
     */
    public final String truncateDecimal(String value, int precision) {
        if(value.contains(".") && value.split("\\.").length > 1 && !value.split("\\.")[1].isEmpty() && value.split("\\.")[1].length() > precision) {
            value = value.split("\\.")[0] + "." + value.split("\\.")[1].substring(0, precision);
        }
        return value;
    }

    // Recomputes the input the user did not edit from the other two.
    public final void updateLinkedFields(EditText input) {
        // Price or amount edited: total = price × amount, cut to the total precision, for example
        // 0.25 × 3 = 0.75. If either is empty, the total is cleared.
        if (input.equals(priceInput) || input.equals(amountInput)) {
            String priceStr = priceInput.getText().toString();
            String amountStr = amountInput.getText().toString();

            if (priceStr.isEmpty() || amountStr.isEmpty()) {
                if (!totalInput.getText().toString().isEmpty())
                    totalInput.setText("");
                return;
            }
            BigDecimal price = new BigDecimal(priceStr);
            BigDecimal amount = new BigDecimal(amountStr);
            BigDecimal total = price.multiply(amount);
            totalInput.setText(truncateDecimal(total.toPlainString(), totalWatcher.precision));
        } else {
            String totalStr = totalInput.getText().toString();
            String priceStr = priceInput.getText().toString();
            String amountStr = amountInput.getText().toString();
            if (totalStr.isEmpty() || (priceStr.isEmpty() && amountStr.isEmpty())) {
                // This branch runs when the total was emptied while price and amount are both
                // filled. The amount is cleared so the three fields stay consistent.
                if (!priceStr.isEmpty() && !amountStr.isEmpty())
                    amountInput.setText("");
                return;
            }
            BigDecimal total = new BigDecimal(totalStr);
            BigDecimal dec;
            int precision;
            EditText target;
            // Solves for whichever of price or amount is missing. A known price takes priority, so
            // the amount is recomputed, for example total 10 ÷ price 3 at amount precision 2 gives
            // 3.33, rounded down.
            if (priceStr.isEmpty()){
                BigDecimal amount = new BigDecimal(amountStr);
                // A zero or negative divisor leaves the target unchanged instead of dividing by
                // zero.
                if (amount.compareTo(BigDecimal.ZERO) <= 0)
                    return;
                dec = total.divide(amount, priceWatcher.precision, BigDecimal.ROUND_DOWN)
                        .stripTrailingZeros();
                precision = priceWatcher.precision;
                target = priceInput;
            } else {
                BigDecimal price = new BigDecimal(priceStr);
                if (price.compareTo(BigDecimal.ZERO) <= 0)
                    return;
                dec = total.divide(price, amountWatcher.precision, BigDecimal.ROUND_DOWN)
                        .stripTrailingZeros();
                precision = amountWatcher.precision;
                target = amountInput;
            }
            target.setText(truncateDecimal(dec.toPlainString(), precision));
        }
    }

    /**
     * The total's precision is the sum of the price and amount precisions, the same rule
     * onMarketChanged applies when the market changes.
     */
    public void bindWatchers() {
        priceWatcher = new DecimalInputWatcher(priceInput, market.getPricePrecision());
        priceInput.addTextChangedListener(priceWatcher);
        amountWatcher = new DecimalInputWatcher(amountInput, market.getAmountPrecision());
        amountInput.addTextChangedListener(amountWatcher);
        totalWatcher = new DecimalInputWatcher(totalInput, market.getPricePrecision() + market.getAmountPrecision());
        totalInput.addTextChangedListener(totalWatcher);

    }

    /**
     * Switching type clears the inputs and valuation and updates the total field, hints and tips.
     * Choosing the current type does nothing.
     */
    public void setOrderType(ExOrder.Type type) {
        if (type == this.type)
            return;

        this.type = type;
        boolean isLimit = type == ExOrder.Type.Limit;

        clearInputs();
        updateValuation();
        orderTypeText.setText(this.type.getNameRes());
        // INVISIBLE rather than GONE keeps the total field's space in the layout for market
        // orders.
        totalInput.setVisibility(isLimit ? View.VISIBLE : View.INVISIBLE);

        marketHintText.setVisibility(isLimit ? View.GONE : View.VISIBLE);
        marketTipsLayout.setVisibility(isLimit ? View.VISIBLE : View.GONE);

        updateHint();
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Click
    public void fillFull() {
        fillByPercent(1);
    }

    @Click
    public void fillQuarter() {
        fillByPercent(0.25f);
    }

    @Click
    public void fillHalf() {
        fillByPercent(0.5f);
    }

    @Click
    public void fillThreeQuarters() {
        fillByPercent(0.75f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The market comes from the "ex_market" argument before the views are built, so initViews
        // and bindWatchers see the passed market.
        market = (ExMarket)getArguments().getSerializable("ex_market");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public ArrayList<ExSocketResult.Deal> getDeals() {
        // Returns null before setupAdapters has run.
        return dealAdapter == null ? null : dealAdapter.getDeals();
    }

    public ExSocketResult.Depth getDepth() {
        return depth;
    }

    /**
     * Returns the order book grouping precision, which stays -1 until a market change or picker
     * choice sets it.
     */
    public int getPricePrecision() {
        return pricePrecision;
    }
}
