package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.activity.fiattrade.FiatTradeFastDetailActivity_;
import com.melrofen.activity.idverification.FaceIdWebViewActivity_;
import com.melrofen.activity.idverification.KycFaceIdActivity_;
import com.melrofen.activity.instanttrade.InstantTradeBuyDetailActivity_;
import com.melrofen.activity.instanttrade.InstantTradeSellDetailActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitPriceService;
import com.melrofen.api.result.InstantTicker;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.AdPrice;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.InstantCurrencyInfo;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.InstantTrxOrderAddress;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.TradeType;
import com.melrofen.model.User;
import com.melrofen.model.coin.InstantTradeCoin;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.InstantOrderRefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.fiattrade.CoinPayType;
import com.melrofen.model.fiattrade.FiatTradeFastPrice;
import com.melrofen.model.fiattrade.FiatTradeFastTicker;
import com.melrofen.model.fiattrade.FiatTradePaymentMethod;
import com.melrofen.model.fiattrade.FiatTradeType;
import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.list.item.CenterLayoutManager;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EFragment(com.melrofen.R.layout.fragment_fiat_trade_fast)
public class InstantTradeFragment extends BaseTradeFragment implements CurrencyAmountView.AmountChangeListener, SwipeRefreshLayout.OnRefreshListener {
    @ViewById
    public ImageView arrowIcon;
    @ViewById
    public ImageView feeTipIcon;
    @ViewById
    public ImageView helpIcon;
    @ViewById
    public ImageView scrollDownIcon;
    @ViewById
    public LinearLayout headerLayout;
    @ViewById
    public LinearLayout sellLayout;
    @ViewById
    public LinearLayout buyTabLayout;
    @ViewById
    public LinearLayout addressLayout;
    @ViewById
    public LinearLayout fiatLayout;
    @ViewById
    public LinearLayout detailLayout;
    @ViewById
    public LinearLayout cryptoLayout;
    @ViewById
    public FrameLayout bottomFrame;
    @ViewById
    public TextView amountLabel;
    @ViewById
    public TextView amountValue;
    @ViewById
    public TextView amountValueAlt;
    @ViewById
    public View dividerTop;
    @ViewById
    public View dividerBottom;
    @ViewById
    public View divider;
    @ViewById
    public TextView feeLabel;
    @ViewById
    public TextView feeCoinView;
    @ViewById
    public TextView feeAmountView;
    @ViewById
    public TextView rulesView;
    @ViewById
    public TextView actionTitleView;
    @ViewById
    public TextView riskView;
    @ViewById
    public CheckBox agreeCheckBox;
    /**
     * The coin and fiat inputs are both handed to adBuyState and are reconfigured by
     * setupCurrencyInputs whenever the coin or currency changes.
     */
    @ViewById
    public CurrencyAmountView amountInput;
    @ViewById
    public CurrencyAmountView fiatAmountInput;
    @ViewById
    public EditText amountEdit;
    @ViewById
    public EditText fiatEdit;
    /**
     * Generated shared preferences. The keys used here cover the rules agreement, the default
     * coin, the scroll hint, the sell currency notice, the saved coin codes and the server time
     * offset.
     */
    @Pref
    public AppPreferences_ prefs;
    @ViewById
    public RecyclerView coinList;
    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created in setupCurrencyInputs and replaced on every coin or currency change. It is null
     * before then, and only getInputAmount guards against that, so other readers must run after
     * onViewsReady.
     */
    public AmountFieldsHelper adBuyState;
    @ViewById
    public Button buyTab;
    @ViewById
    public Button sellTab;
    /**
     * Read from the "coin_code" argument in onCreateView. When it is empty, onViewsReady falls
     * back to the saved default coin and then to BTC.
     */
    public String initialCoinCode;
    /**
     * Built once, on the first setupCoinList call, and reused afterwards; its selection callback
     * drives onCoinSelected.
     */
    public InstantTradeCoinAdapter coinSelectAdapter;
    @ViewById
    public Button submitButton;
    public CenterLayoutManager layoutManager;
    @ViewById
    public TextView actionTitle;
    @ViewById
    public TextView priceHint;
    /**
     * Set in onViewsReady and by onCoinSelected. Nearly every method dereferences it without a
     * null check, so nothing may run before a coin is chosen. With an empty coin list it stays
     * null, and onViewsReady ends the screen instead.
     */
    public InstantTradeCoin selectedCoin;
    @ViewById
    public TextView addressLabel;
    @ViewById
    public TextView addressValue;
    @ViewById
    public TextView rateToggleView;
    /**
     * Shows the text from getLimitHint, or is hidden when that text is empty.
     */
    @ViewById
    public TextView errorText;
    /**
     * The bank asset entry last found for the coin or the currency. Null means not loaded yet and
     * is shown as "--". resetBalances clears it on a coin or currency change.
     */
    public CoinAssetsBalance bankBalance;
    @ViewById
    public TextView priceText;
    /**
     * Wallet balance in the coin's smallest unit, or null while unknown. It is written by
     * applyWalletBalances, by updateWalletBalance and, in non-CNY sell mode, by
     * updateBalanceLabel; onAllAmountClick copies it into the amount field.
     */
    public BigInteger walletBalance;
    @ViewById
    public TextView tradeTypeText;
    /**
     * Optional; each use below checks it for null before calling it.
     */
    public StateCallback stateCallback;
    @ViewById
    public TextView payTypeText;
    /**
     * Latest non-CNY buy ticker. applyTicker stores it even while the sell tab is showing, so
     * refreshRateToggle and canSubmit find it cached after a tab switch.
     */
    public InstantTicker buyTicker;
    @ViewById
    public TextView balanceView;
    /**
     * Sell-side counterpart of buyTicker, cached the same way.
     */
    public InstantTicker sellTicker;
    @ViewById
    public TextView balanceLabel;
    /**
     * The buy order created by submitOrder, kept so that checkPendingOrder can match it against
     * the server's order list after a face check returns.
     */
    public InstantOrder lastOrder;
    @ViewById
    public TextView balanceHint;
    @ViewById
    public ImageView scrollUpIcon;
    /**
     * CNY-mode ticker lists per side, cached by applyFastTickers. Null or empty means no offers,
     * which getLimitHint reports and hasBuyOrSellTickers uses to block submission.
     */
    public List<FiatTradeFastTicker> buyTickers;
    @ViewById
    public ImageView pieWalletIcon;
    public List<FiatTradeFastTicker> sellTickers;
    @ViewById
    public ImageView pieBankIcon;
    /**
     * Divisor applied to non-CNY ticker prices; refreshRateToggle sets it to 1.0 or to 1 /
     * getCnyRate(currency), so dividing by it equals multiplying by that rate. If getCnyRate
     * returned 7.0, rate would be about 0.142857 and a price of 100 would show as 700. submitOrder
     * multiplies fiat entries by it, so 700 × 0.142857 gives about 100.
     */
    public double rate = 1.0;
    /**
     * Tradable coins, loaded when the fragment object is constructed. The coin picker and the
     * starting-coin search in onViewsReady both index into this list.
     */
    public ArrayList<InstantTradeCoin> coins = InstantCoinUtils.loadInstantTradeCoins();
    /**
     * Its currency decides CNY mode through isCnyMode, and its buy and sell ids go into the order
     * requests. setCurrencyInfo replaces it and reloads the form.
     */
    public InstantCurrencyInfo currencyInfo = InstantCurrencyInfo.getDefault();
    /**
     * Currency in which prices are shown. It equals currencyInfo's currency unless the CNY toggle
     * is on in non-CNY mode, in which case refreshRateToggle sets it to CNY.
     */
    public Currency currency = Currency.CNY;
    /**
     * Wallet or bank as the source of the trade. Wallet is the default, and setPayType changes it.
     */
    public CoinPayType payType = CoinPayType.PieWallet;
    /**
     * The selected tab. setTradeType changes it and reloads that tab's tickers and balances.
     */
    public FiatTradeType tradeType = FiatTradeType.Buy;
    // TRX balance that pays the fee of TRC20 sells
    public BigInteger trxBalance = BigInteger.ZERO;
    /**
     * Set by resetBalances just before it clears amountEdit. The next onAmountChanged call only
     * clears the flag and skips validation and repricing.
     */
    public boolean skipNextUpdate = false;
    /** Trade steps that move funds run only after the PIN unlock. */
    public ActivityResultHelper tradeGuard = new ActivityResultHelper(this);
    /**
     * Posted 60 seconds after refreshTickers runs in buy mode. It loads tickers once and does not
     * repost itself, so the next reload needs another refreshTickers call. The isAdded check drops
     * a run that arrives after the fragment has left its activity.
     */
    public Runnable buyRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            if (isCnyMode()) {
                loadTickers(true);
            } else {
                loadRenRenTicker(true);
            }
        }
    };
    /**
     * Sell-side twin of buyRefreshRunnable. onDestroy removes both.
     */
    public Runnable sellRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            if (isCnyMode()) {
                loadTickers(false);
            } else {
                loadRenRenTicker(false);
            }
        }
    };

    /**
     * Removes any pending reloads so that neither runnable fires against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        MainHandler.get().removeCallbacks(buyRefreshRunnable);
        MainHandler.get().removeCallbacks(sellRefreshRunnable);
        super.onDestroy();
    }

    /**
     * After the base class has handled the error, the submit button comes back. Paths that end in
     * onError therefore need not re-enable it themselves.
     */
    @Override
    public void onError(RetrofitError error) {
        super.onError(error);
        setButtonEnabled(true);
    }

    /**
     * Flips the stored show-in-CNY choice. The view is first set to the opposite of the stored
     * value, and that new state is then written back, so view and preference agree before
     * refreshRateToggle reprices.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRateToggleClick() {
        rateToggleView.setSelected(!UserUtil.getInstance().isShowCnyPrice());
        UserUtil.getInstance().setShowCnyPrice(rateToggleView.isSelected());
        refreshRateToggle();
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * Recomputes currency and rate when fetchRates runs its callback, then reprices. The toggle's
     * selected state is set at the end of this method, without waiting for the callback. When
     * currencyInfo is already CNY, the callback forces CNY with a rate of 1.0 and reprices
     * nothing.
     */
    public void refreshRateToggle() {
        UserUtil.getInstance().fetchRates(new Runnable() {
            @Override
            public void run() {
                Currency infoCurrency = currencyInfo.getCurrency();
                Currency cny = Currency.CNY;
                if (infoCurrency == cny) {
                    currency = cny;
                    rate = 1.0;
                    return;
                }
                // With the toggle on, prices show in CNY through rate = 1 / getCnyRate(currency);
                // with it off, they show in the currency itself with a rate of 1.0.
                if (UserUtil.getInstance().isShowCnyPrice()) {
                    currency = cny;
                    rate = 1.0 / UserUtil.getInstance().getCnyRate(currencyInfo.getCurrency());
                } else {
                    rate = 1.0;
                    currency = currencyInfo.getCurrency();
                }
                // A cached ticker for the current tab only needs repricing at the new rate.
                // Without one, refreshTickers loads it, and applyTicker prices the form when it
                // arrives.
                if ((isBuyMode() && buyTicker != null) || (!isBuyMode() && sellTicker != null)) {
                    refreshCryptoPrice();
                } else {
                    refreshTickers();
                }
            }
        });
        rateToggleView.setSelected(UserUtil.getInstance().isShowCnyPrice());
    }

    /**
     * Shows a bank balance from the asset list: with isFiatBalance the entry for the currency
     * code, otherwise the entry for the coin. A null list, which loadBalances passes on a failed
     * load, shows the coin balance as unknown. A missing entry counts as zero ("0.00" for fiat).
     * Fiat figures are only written on the buy tab; coin figures go through updateBalanceLabel,
     * which routes them by mode and pay type.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyBankBalances(ArrayList<CoinAssetsBalance> balances, boolean isFiatBalance) {
        BigInteger amount = null;
        if (balances == null) {
            showBalance(selectedCoin.getCode(), null, false);
            dismissLoading();
            return;
        }
        // findBankBalance matches codes ignoring case and lets an EOS entry answer a lookup for
        // EOSM.
        CoinAssetsBalance balance = findBankBalance(balances, isFiatBalance ? currencyInfo.getCode() : selectedCoin.getCode());
        bankBalance = balance;
        String balanceValue;
        if (balance != null) {
            if (isFiatBalance) {
                // The fiat path formats the bank amount at the entry's precision but leaves amount
                // null, because only the coin path passes amount on to updateBalanceLabel.
                balanceValue = InstantTradeCoin.formatFiatBalance(balance.getBankBalance(), bankBalance.getPrecision());
            } else {
                balanceValue = selectedCoin.formatBalance(balance.getBalance().toString());
                amount = bankBalance.getBankBalance();
            }
        } else {
            amount = BigInteger.ZERO;
            balanceValue = "0.00";
        }
        if (isFiatBalance) {
            if (isBuyMode()) {
                balanceValue = balanceValue + " " + (isFiatBalance ? currencyInfo.getCode() : selectedCoin.getDisplayCode());
                balanceView.setText(balanceValue);
            }
        } else if (bankBalance != null) {
            updateBalanceLabel(selectedCoin.getCode(), amount, false, bankBalance.getPrecision());
        } else {
            updateBalanceLabel(selectedCoin.getCode(), BigInteger.ZERO, false, selectedCoin.getPrecision());
        }
        dismissLoading();
    }

    @Click
    public void onPieBankClick() {
        setPayType(CoinPayType.PieBank);
    }

    /**
     * Picks the selected coin out of the account's balance list with an exact, case-sensitive code
     * match and shows it as the wallet balance. A coin missing from the list counts as zero, not
     * as unknown.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyWalletBalances(List<UserService.CoinBalance> balances) {
        String coinCode = selectedCoin.getCode();
        UserService.CoinBalance balance = findWalletBalance(balances, coinCode);
        if (balance != null) {
            walletBalance = BigInteger.valueOf(balance.getBalance());
        } else {
            walletBalance = BigInteger.valueOf(0L);
        }
        showBalance(coinCode, walletBalance, true);
    }

    /**
     * Returns the account an order should use: the current Ethereum address for coins that need
     * one, the selected account name for EOS-account coins, and null otherwise, including when
     * that address or account is not set. Order requests pass a null result on as it is.
     */
    public final String getSelectedAddress() {
        if (selectedCoin.needsEthAddress()) {
            if (!Utils.isEmpty(AccountManager.getInstance().getAddress())) {
                return AccountManager.getInstance().getAddress();
            }
        } else if (selectedCoin.needsEosAccount() && CoinRegistry.hasSelectedAccount(selectedCoin.getCode())) {
            return CoinRegistry.getSelectedAccountName(selectedCoin.getCode());
        }
        return null;
    }

    /**
     * Loading is dismissed before the dialog, so picking a method shows it again while
     * confirmWithPaymentMethod converts the amount; cancelling only brings the submit button back.
     * The captured isBuy, amount and inputType are the ones fetchTickers used to build the list.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPaymentMethodChooser(boolean isBuy, ArrayList<FiatTradePaymentMethod> paymentMethods, BigInteger amount, int inputType) {
        dismissLoading();
        PaymentMethodChooserDialogBuilder.Builder builder = PaymentMethodChooserDialogBuilder.builder();
        builder.paymentMethods(paymentMethods);
        builder.buy(isBuy);
        PaymentMethodChooserDialog dialog = builder.build();
        dialog.setCallback(new PaymentMethodChooserDialog.PaymentMethodCallback() {
            @Override
            public void onMethodSelected(FiatTradePaymentMethod method) {
                showLoading();
                confirmWithPaymentMethod(isBuy, amount, inputType, method);
            }

            @Override
            public void cancel() {
                setButtonEnabled(true);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Merges the payment methods of every ticker whose limits admit the entered amount into one
     * entry per method value. It marks as best the entries of the best ticker so far: lowest rate
     * for a buy, highest for a sell, with ties going to the later ticker. An existing entry takes
     * a new rate only from a ticker that is best so far. Example, a buy with valid rates 700 {A},
     * then 690 {A, B}, then 695 {A, C}: A ends at 690 and best, B at 690 and best, C at 695 and
     * not best. The result is built from HashMap values, so its order is not fixed.
     */
    public ArrayList<FiatTradePaymentMethod> buildPaymentMethods(boolean isBuy, List<FiatTradeFastTicker> tickers, BigInteger amount, int inputType) {
        HashMap<Integer, FiatTradePaymentMethod> map = new HashMap<>();
        boolean invert = isRateInverted(inputType);
        FiatTradeFastTicker lowestTicker = null;

        for (FiatTradeFastTicker ticker : tickers) {
            ArrayList<FiatTradeFastPrice> prices = ticker.getPrices();
            BigInteger rate = ticker.getRate();

            if (prices != null && rate != null && rate.signum() > 0) {
                boolean lowest = false;
                boolean valid;
                if (invert) {
                    // For a fiat entry, the coin amount at this ticker's rate is checked against
                    // the ticker's limits: entered amount ÷ rate, at the coin's precision. For a
                    // coin entry, the entered amount is checked directly. Tickers whose prices or
                    // rate is null, or whose rate is zero or less, are skipped entirely.
                    BigInteger coinAmount = AmountFormatter.divideScaled(amount, rate, selectedCoin.getPrecision());
                    if (coinAmount.compareTo(ticker.getMinAmount()) < 0 || coinAmount.compareTo(ticker.getMaxAmount()) > 0) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                } else {
                    if (amount.compareTo(ticker.getMinAmount()) < 0 || amount.compareTo(ticker.getMaxAmount()) > 0) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                }

                if (valid) {
                    if (lowestTicker != null) {
                        BigInteger lowestRate = lowestTicker.getRate();
                        if ((isBuy && lowestRate.compareTo(rate) >= 0) || (!isBuy && lowestRate.compareTo(rate) <= 0)) {
                            lowestTicker = ticker;
                            lowest = true;
                        }
                    } else {
                        lowestTicker = ticker;
                        lowest = true;
                    }
                    for (FiatTradeFastPrice price : prices) {
                        AdPrice.PaymentMethod paymentMethod = price.getPaymentMethod();

                        FiatTradePaymentMethod item;
                        if (map.containsKey(paymentMethod.value())) {
                            item = map.get(paymentMethod.value());
                            if (lowest) {
                                item.setBest(lowest);
                                item.setRate(rate);
                            }
                        } else {
                            item = new FiatTradePaymentMethod(paymentMethod, rate, lowest);
                        }

                        map.put(paymentMethod.value(), item);
                    }
                }
            }
        }
        return new ArrayList<>(map.values());
    }

    /**
     * Returns the first entry whose coin code equals coinCode ignoring case; an entry coded EOS
     * also answers a request for EOSM. Returns null when nothing matches, which applyBankBalances
     * treats as zero.
     */
    public CoinAssetsBalance findBankBalance(ArrayList<CoinAssetsBalance> balances, String coinCode) {
        for (int i = 0; i < balances.size(); i++) {
            String code = balances.get(i).getCoinCode().toUpperCase();
            if (code.equals(coinCode.toUpperCase()) || code.equals(Coin.EOS.code) && coinCode.toUpperCase().equals(Coin.EOSM.code)) {
                return balances.get(i);
            }
        }
        return null;
    }

    /**
     * Shows the server's order prompt, with the network fee appended on its own line as "(<fee
     * label> <fee>)" when one is given. Confirming runs the pending step through runGuarded, so it
     * only happens after the PIN unlock. An empty prompt counts as a failed order: a toast shows
     * and the pending step is dropped.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCreateOrderConfirm(RenRenBitPriceService.InstantCreateOrderInfo info, Runnable runnable, String fee) {
        dismissLoading();
        if (!Utils.isEmpty(info.getPrompt())) {
            String prompt = info.getPrompt();
            String message = !Utils.isEmpty(fee)
                    ? prompt + "\n(" + getString(com.melrofen.R.string.tx_fee) + " " + fee + ")" : prompt;
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.cancelable(false);
            builder.cancelText(getString(com.melrofen.R.string.cancel));
            builder.confirmText(getString(com.melrofen.R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    runGuarded(runnable);
                }
            });
            dialog.showDialog(getFragmentManager());
        } else {
            showToast(com.melrofen.R.string.instant_order_status_failed);
        }
    }

    /**
     * Linear search with an exact, case-sensitive code match and, unlike findBankBalance, no EOS
     * alias. Returns null when the coin is absent.
     */
    public UserService.CoinBalance findWalletBalance(List<UserService.CoinBalance> balances, String coinCode) {
        for (int i = 0; i < balances.size(); i++) {
            if (balances.get(i).coinCode.equals(coinCode)) {
                return balances.get(i);
            }
        }
        return null;
    }

    /**
     * Gives the CNY-mode price to show. With no amount entered, it returns the first ticker's
     * price unchecked. Otherwise it returns the best price among tickers whose limits admit the
     * amount (lowest for a buy, highest for a sell), judging a fiat entry by its coin equivalent
     * at each ticker's rate. When no ticker qualifies it falls back to the first ticker. The list
     * must be non-empty; updateFiatPrice checks that through hasBuyOrSellTickers before calling.
     */
    public double getLowestRate(List<FiatTradeFastTicker> tickers, boolean isBuy) {
        BigInteger amount = adBuyState.getAmount();
        if (amount.compareTo(BigInteger.ZERO) == 0) {
            return tickers.get(0).getPrice();
        }
        Double lowest = null;

        boolean invert = isRateInverted(adBuyState.getInputType());
        for (FiatTradeFastTicker ticker : tickers) {
            BigInteger rate = ticker.getRate();
            // A rate of zero or below excludes the ticker before any division by it.
            if (rate != null && rate.compareTo(BigInteger.ZERO) <= 0) {
                continue;
            }
            boolean valid = true;
            if (invert) {
                BigInteger coinAmount = AmountFormatter.divideScaled(amount, ticker.getRate(), selectedCoin.getPrecision());
                if (coinAmount.compareTo(ticker.getMinAmount()) < 0 || coinAmount.compareTo(ticker.getMaxAmount()) > 0) {
                    valid = false;
                }
            } else if (amount.compareTo(ticker.getMinAmount()) < 0 || amount.compareTo(ticker.getMaxAmount()) > 0) {
                valid = false;
            }
            if (valid) {
                Double price = ticker.getPrice();
                // Strict comparisons keep the earlier ticker when two prices are equal.
                if (lowest == null || (isBuy && lowest > price) || (!isBuy && lowest < price)) {
                    lowest = price;
                }
            }
        }
        return lowest == null ? tickers.get(0).getPrice() : lowest;
    }

    /**
     * Receives error messages from the Tron transaction builder. When the message is the localized
     * insufficient-balance text, it is shown with the TRX code in front; any other message is
     * shown unchanged. The button and the loading state are reset first.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorMessage(String errorMessage) {
        setButtonEnabled(true);
        dismissLoading();
        showToastMessage(getString(com.melrofen.R.string.balance_insufficient).equals(errorMessage)
                ? Coin.TRX.getSimpleCoincode() + " " + getString(com.melrofen.R.string.balance_insufficient) : errorMessage);
    }

    /**
     * Names the coin a network fee is stated in, for formatFee together with getPrecisionForCalc.
     * isFeeCoinSelected is true when the token's own fee option is chosen, because refreshFeeInfo
     * puts the token code on feeAmountView. Omni coins then use the Omni token code and otherwise
     * BTC; Ethereum tokens use the token and otherwise ETH; every other coin uses its own code.
     */
    public String getCoinCodeForCalc() {
        if (CoinHelper.isOmni(selectedCoin.getCode())) {
            return (isFeeCoinSelected() ? Coin.USDTOMNI : Coin.BTC).code;
        }
        if (CoinHelper.isEthToken(selectedCoin.getCode())) {
            return isFeeCoinSelected() ? selectedCoin.getCode() : Coin.ETH.code;
        }
        return selectedCoin.getCode();
    }

    /**
     * Caches a CNY ticker list for its side and, if that side is still on screen, updates the fee
     * label, limits, hint and price. A null list only refreshes the limit hint. The limits are the
     * widest the list offers: the smallest minimum and the largest maximum. The best ticker has
     * the lowest rate for a buy or the highest for a sell, and the first one wins ties.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyFastTickers(List<FiatTradeFastTicker> tickers, boolean isBuy) {
        if (tickers == null) {
            String hint = getLimitHint();
            if (!Utils.isEmpty(hint)) {
                errorText.setText(hint);
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
            }
            return;
        }
        if (isBuy) {
            buyTickers = tickers;
            // The list is cached even when the user has switched tabs, but only the visible side
            // touches the views.
            if (!isBuyMode()) {
                return;
            }
        } else {
            sellTickers = tickers;
            if (isBuyMode()) {
                return;
            }
        }

        // Caching happens before this check, so a list that arrives after detach is still kept.
        if (!isAdded()) {
            return;
        }

        feeLabel.setText(com.melrofen.R.string.fiat_trade_fast_fee_des);
        feeTipIcon.setVisibility(View.VISIBLE);

        BigInteger minLimit = null;
        FiatTradeFastTicker lowestTicker = null;
        BigInteger maxLimit = null;
        for (FiatTradeFastTicker ticker : tickers) {
            if (minLimit == null || minLimit.compareTo(ticker.getMinAmount()) > 0) {
                minLimit = ticker.getMinAmount();
            }
            if (maxLimit == null || maxLimit.compareTo(ticker.getMaxAmount()) < 0) {
                maxLimit = ticker.getMaxAmount();
            }

            BigInteger r = ticker.getRate();
            if (lowestTicker == null
                    || (isBuy && lowestTicker.getRate().compareTo(r) > 0)
                    || (!isBuy && lowestTicker.getRate().compareTo(r) < 0)) {
                lowestTicker = ticker;
            }
        }

        // The hint shows the current coin amount when it already meets the minimum. Otherwise it
        // shows the best ticker's minimum in coin units at the coin's precision, or the plain
        // smallest minimum when that is null. With a minimum of 100, an entered 250 gives a hint
        // of 250, while an entered 40 gives the best ticker's coin minimum.
        if (minLimit != null) {
            adBuyState.setMinAmount(minLimit);

            if (adBuyState.getCoinAmount().compareTo(minLimit) >= 0) {
                minLimit = adBuyState.getCoinAmount();
            } else if (lowestTicker != null) {
                BigInteger minCoinAmount = lowestTicker.getMinCoinAmount(selectedCoin.getPrecision());
                if (minCoinAmount != null) {
                    minLimit = minCoinAmount;
                }
            }
            adBuyState.setHintAmount(minLimit.toString());
        }

        if (maxLimit != null) {
            adBuyState.setMaxAmount(maxLimit);
        }
        adBuyState.setActive(true);
        updatePrice();

        String hint = getLimitHint();
        if (!Utils.isEmpty(hint)) {
            errorText.setText(hint);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * A signer address comes back only for a token-fee payment that has Ethereum signing data;
     * otherwise the result is null, and createSignedOrder sends it as it is.
     */
    public String getEthSignerAddress(TxService.TxSigningInfo signingInfo) throws AddressInvalidPrivateKeyException {
        if (isFeeCoinSelected() && signingInfo != null && signingInfo.getEthSigningInfo() != null) {
            return signingInfo.getEthSigningInfo().getSignerAddress(Coin.ETH);
        }
        return null;
    }

    /**
     * Shown when a new buy order carries a face-check URL. Confirming opens the web check under
     * result code 1101, after which onActivityResult runs checkPendingOrder to find the order.
     * Outside taps do not dismiss the dialog.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFaceIdAlert(String url) {
        dismissLoading();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(com.melrofen.R.string.dialog_verification_kyc_level_large_buy_face_id_alert);
        builder.cancelText(getString(com.melrofen.R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                FaceIdWebViewActivity_.intent(InstantTradeFragment.this).url(url).startForResult(1101);
            }
        });
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Decimal places matching getCoinCodeForCalc case for case, so the fee prints at the precision
     * of the coin it is named in.
     */
    public int getPrecisionForCalc() {
        if (CoinHelper.isOmni(selectedCoin.getCode())) {
            return CoinHelper.getDecimals((isFeeCoinSelected() ? Coin.USDTOMNI : Coin.BTC).getCode());
        }
        if (CoinHelper.isEthToken(selectedCoin.getCode())) {
            return isFeeCoinSelected() ? selectedCoin.getPrecision() : Coin.ETH.getPrecision();
        }
        return selectedCoin.getPrecision();
    }

    /**
     * Same dialog as showFaceIdAlert, used when the order carries a KYC transaction id. It opens a
     * separate face-check activity with that id and the user id under the same result code 1101,
     * so both paths end in checkPendingOrder.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKycFaceIdAlert(String transactionId, long userId) {
        dismissLoading();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(com.melrofen.R.string.dialog_verification_kyc_level_large_buy_face_id_alert);
        builder.cancelText(getString(com.melrofen.R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                KycFaceIdActivity_.intent(InstantTradeFragment.this).readNumber(transactionId).numberId(userId).startForResult(1101);
            }
        });
        dialog.setOutsideCancelable(false);
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Gas limit from the server's Ethereum signing data, under the same condition as
     * getEthSignerAddress. Otherwise it returns null, which createSignedOrder passes on.
     */
    public Long getGasLimit(TxService.TxSigningInfo signingInfo) {
        if (isFeeCoinSelected() && signingInfo != null && signingInfo.getEthSigningInfo() != null) {
            return signingInfo.getEthSigningInfo().getGasLimit();
        }
        return null;
    }

    /**
     * Fills priceText from the fiat_trade_price template with the currency symbol and a formatted
     * price or "--".
     */
    public void showPrice(String faSymbol, String price) {
        priceText.setText(getString(com.melrofen.R.string.fiat_trade_price, faSymbol, price));
    }

    /**
     * Current amount in coin units from the paired inputs, or zero before setupCurrencyInputs has
     * created adBuyState. Limit checks and sell requests use it, while buy requests take
     * adBuyState.getAmount together with its input type.
     */
    public BigInteger getInputAmount() {
        AmountFieldsHelper state = adBuyState;
        if (state == null) {
            return BigInteger.ZERO;
        }
        return state.getCoinAmount();
    }

    /**
     * Shows the configured suspension message only when the coin's token fee is marked suspended,
     * the message is non-empty and no dialog tagged "suspended" is currently added, so repeated
     * taps do not stack dialogs.
     */
    public void showSuspendedDialog() {
        if (TokenFeeSuspendedConfigure.getInstance().isSuspended(selectedCoin.getCode())
                && (getFragmentManager().findFragmentByTag("suspended") == null
                || !getFragmentManager().findFragmentByTag("suspended").isAdded())) {
            String prompt = TokenFeeSuspendedConfigure.getInstance().getSuspendedMessage(selectedCoin.getCode());
            if (!Utils.isEmpty(prompt)) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(prompt);
                builder.build().show(getFragmentManager(), "suspended");
            }
        }
    }

    public InstantTradeCoin getSelectedCoin() {
        return selectedCoin;
    }

    public void onAmountEditStarted() {}

    /**
     * Balance that pays Tron fees: for TRX itself the wallet balance, for any other coin the
     * separate trxBalance that loadAddressBalance fills. sendTrxTransaction checks it before a
     * TRC20 sale.
     */
    public BigInteger getBalanceForCoin() {
        if (CoinHelper.isTrx(selectedCoin.getCode())) {
            return walletBalance;
        }
        return trxBalance;
    }

    /**
     * Non-CNY counterpart of applyFastTickers: it caches the ticker for its side and, when that
     * side is on screen, prices the form. A null ticker is ignored and leaves the cache as it was.
     * The fee tip icon is shown only when the fee rate is zero.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyTicker(InstantTicker ticker, boolean isBuy) {
        if (!isAdded()) {
            return;
        }
        if (ticker == null) {
            return;
        }
        if (isBuy) {
            buyTicker = ticker;
            if (!isBuyMode()) {
                return;
            }
        } else {
            sellTicker = ticker;
            if (isBuyMode()) {
                return;
            }
        }
        feeLabel.setText(getString(com.melrofen.R.string.instant_ad_buy_fee_label) + " " + ticker.getFeeRatePercent() + "%");
        feeTipIcon.setVisibility(ticker.getFeeRatePercent() == 0.0F ? View.VISIBLE : View.GONE);
        BigInteger amount;
        // The price is quoted for the larger of the entered coin amount and the ticker minimum,
        // and that amount also becomes the input hint.
        if (adBuyState.getCoinAmount().compareTo(ticker.getMinAmount()) > 0) {
            amount = adBuyState.getCoinAmount();
        } else {
            amount = ticker.getMinAmount();
        }
        // A buy adds the fee, a sell deducts it, and then the display divisor applies. With a
        // quote of 100 and a rate of 1.0, a buy with getFeeRateDecimal 0.005 costs 100.5, and a
        // sell with getFeeRate 50 pays 100 × 9950 / 10000 = 99.5.
        double price = (isBuy
                ? ticker.getPriceForAmount(amount, selectedCoin.getPrecision()) * (ticker.getFeeRateDecimal() + 1.0)
                : ticker.getPriceForAmount(amount, selectedCoin.getPrecision()) * (10000 - ticker.getFeeRate()) / 10000.0) / rate;
        adBuyState.setPrice(price);
        adBuyState.setMinAmount(ticker.getMinAmount());
        adBuyState.setMaxAmount(ticker.getMaxAmount());
        adBuyState.setHintAmount(amount.toString());
        adBuyState.setActive(true);
        updatePrice();
    }

    /**
     * Hides the keyboard for both edits, since either of them may hold focus.
     */
    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(amountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        inputMethodManager.hideSoftInputFromWindow(fiatEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the final summary of a CNY trade and, on confirm, hands every value to a
     * TradeConfirmListener, which picks the order path. signingInfo is non-null only for wallet
     * sells prepared by createOrderAsync; confirmWithPaymentMethod passes null, null and false.
     * Cancelling re-enables submit.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTradeConfirm(boolean isBuy, BigInteger coinAmount, BigInteger price, BigInteger fiatAmount, int inputType,
            AdPrice.PaymentMethod method, boolean walletSell, TxService.TxSigningInfo signingInfo, String fee, boolean omniTx) {
        dismissLoading();
        FiatTradeConfirmDialogBuilder.Builder dialogBuilder = FiatTradeConfirmDialogBuilder.builder();
        dialogBuilder.coinAmount(coinAmount);
        dialogBuilder.precision(selectedCoin.getPrecision());
        dialogBuilder.price(price);
        dialogBuilder.fiatAmount(fiatAmount);
        dialogBuilder.currency(currencyInfo.getCurrency());
        dialogBuilder.coinName(selectedCoin.getDisplayCode());
        dialogBuilder.paymentMethod(method.displayName());
        dialogBuilder.fee(fee);
        FiatTradeConfirmDialog dialog = dialogBuilder.build();
        dialog.setConfirmAction(new TradeConfirmListener(this, walletSell, coinAmount, method, omniTx, signingInfo, isBuy, inputType, fiatAmount));
        dialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                setButtonEnabled(true);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Sets the coin input to the coin's precision and the fiat input to two decimals with a
     * currency shift of precision − 2, which is 6 for an 8-decimal coin. It then replaces
     * adBuyState with a new helper that reports changes to onAmountChanged. The helper stays
     * inactive until a ticker handler sets limits and price and calls setActive(true).
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setupCurrencyInputs() {
        int precision = selectedCoin.getPrecision();
        String symbol = selectedCoin.getIcon();
        if (symbol != null) {
            amountInput.setCurrencySymbol(new IconDrawable(getContext(), symbol));
        } else {
            amountInput.clearCurrencySymbol();
        }
        amountInput.setInputPrecision(precision);
        amountInput.setHintPrecision(precision);
        amountInput.setShift(0);
        amountInput.setBitcoinUnit(precision);
        amountInput.setDecimalDigits(precision);

        fiatAmountInput.setInputPrecision(2);
        fiatAmountInput.setHintPrecision(2);
        fiatAmountInput.setBitcoinUnit(precision);
        fiatAmountInput.setDecimalDigits(2);
        fiatAmountInput.setCurrencyShift(precision - 2);
        fiatAmountInput.setCurrencySymbol(new IconDrawable(getContext(), currencyInfo.getCurrency().faIcon()));
        adBuyState = new AmountFieldsHelper(amountInput, fiatAmountInput);
        adBuyState.setActive(false);
        adBuyState.setListener(this);
    }

    /**
     * Non-CNY only: the buy tab shows the bank balance with its hint and the sell tab the wallet
     * balance, each as "--" while unknown. In CNY mode the labels stay as they are, and
     * updateBalanceLabel fills them.
     */
    public final void refreshBalanceLabel() {
        if (isCnyMode()) {
            return;
        }
        if (isBuyMode()) {
            balanceLabel.setText(com.melrofen.R.string.coin_deposit_withdarwal_bank_available_balance);
            balanceHint.setVisibility(View.VISIBLE);
            if (bankBalance != null) {
                updateBalanceView(selectedCoin.getCode(), bankBalance.getBankBalance(), bankBalance.getPrecision());
            } else {
                balanceView.setText("--");
            }
        } else {
            balanceLabel.setText(com.melrofen.R.string.coin_deposit_withdarwal_wanllet_balance);
            balanceHint.setVisibility(View.GONE);
            if (walletBalance != null) {
                updateBalanceView(selectedCoin.getCode(), walletBalance, selectedCoin.getPrecision());
            } else {
                balanceView.setText("--");
            }
        }
    }

    /**
     * After 400 ms the spinner is shown and onRefresh loads the first tickers; the refresh layout
     * then calls onRefresh on every pull.
     */
    public void setupRefresher() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(com.melrofen.R.array.material_colors));
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 400L);
    }

    /** Shows text with the characters from start to end in the highlight colour (all plain when start is -1). */
    public void setHighlightText(TextView view, String text, int start, int end) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        if (start >= 0 && end <= text.length()) {
            spannable.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(com.melrofen.R.color.new_orange)),
                    start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    /**
     * Picks the risk text by mode. The CNY sell text highlights the phrase from
     * coin_exchange_order_tip2_attribute; if the phrase is absent, indexOf gives -1 and
     * setHighlightText leaves the text plain. In non-CNY mode, USD gets an HTML alert with
     * clickable links and every other currency gets no text.
     */
    public final void setupRiskText() {
        if (isCnyMode()) {
            if (!isBuyMode()) {
                String desc = getString(com.melrofen.R.string.instant_trade_risk_control_prompt_sell) + "\n\n"
                        + getString(com.melrofen.R.string.instant_trade_risk_tips) + "\n\n"
                        + getString(com.melrofen.R.string.instant_trade_tx_confirmation_tips);
                String key = getString(com.melrofen.R.string.coin_exchange_order_tip2_attribute);
                int start = desc.indexOf(key);
                int end = key.length() + start;
                setHighlightText(riskView, desc, start, end);
            } else {
                riskView.setText(getString(com.melrofen.R.string.instant_trade_risk_control_prompt_buy) + "\n\n"
                        + getString(com.melrofen.R.string.instant_trade_risk_tips));
            }
        } else {
            if (currencyInfo.getCurrency() == Currency.USD) {
                riskView.setText(Html.fromHtml(getString(com.melrofen.R.string.instant_trade_foreign_alert,
                        currencyInfo.getCurrency().displayName(),
                        "<br><br>" + getString(com.melrofen.R.string.instant_trade_risk_tips))));
                riskView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                riskView.setText("");
            }
        }
    }

    /**
     * Restores the agreement box from preferences (false when never saved) and renders the rules
     * HTML with clickable links. onAgreeClick stores later changes.
     */
    public void setupRules() {
        agreeCheckBox.setChecked(prefs.instantTradeRulesAgreed().getOr(Boolean.FALSE));
        rulesView.setText(Html.fromHtml(getString(com.melrofen.R.string.instant_trade_rules)));
        rulesView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets divider, then fixes the line next to the detail panel. With the panel open, a visible
     * divider hides both dividerBottom and dividerTop, and a hidden one shows dividerTop. With the
     * panel closed, a visible divider shows dividerBottom, and a hidden one changes nothing more.
     * updatePayViews follows the same rules when the panel toggles.
     */
    public final void setAltLayoutVisibility(int visibility) {
        divider.setVisibility(visibility);
        int nextVisibility = View.VISIBLE;
        View target;
        if (detailLayout.getVisibility() == View.VISIBLE) {
            if (divider.getVisibility() == View.VISIBLE) {
                dividerBottom.setVisibility(View.GONE);
                nextVisibility = View.GONE;
            }
            target = dividerTop;
        } else {
            if (divider.getVisibility() != View.VISIBLE) {
                return;
            }
            target = dividerBottom;
        }
        target.setVisibility(nextVisibility);
    }

    /**
     * Called once the server has returned the order account or address, before the transfer is
     * sent.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAcceptStatus() {
        showLoadingMessage(com.melrofen.R.string.instant_create_sell_accept_status_alert);
    }

    /**
     * Installs a horizontal coin list with selectIndex preselected. Tapping a coin scrolls the
     * list to it and switches to it through onCoinSelected. The scroll listener drives the hint
     * arrows: reaching the last item while scrolling forward hides both, and scrolling back shows
     * scrollUpIcon again, plus scrollDownIcon unless the hint was dismissed.
     */
    public final void setupCoinList(int selectIndex) {
        if (coinSelectAdapter == null) {
            coinSelectAdapter = new InstantTradeCoinAdapter(coins, selectIndex, new InstantTradeCoinAdapter.CoinSelectListener() {
                @Override
                public void onCoinSelected(InstantTradeCoin coin, int scrollPosition) {
                    layoutManager.smoothScrollToPosition(coinList, new RecyclerView.State(), scrollPosition);
                    InstantTradeFragment.this.onCoinSelected(coin);
                }
            });
        }
        layoutManager = new CenterLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        coinList.setLayoutManager(layoutManager);

        coinList.setAdapter(coinSelectAdapter);
        coinList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only an idle list resting on its last item after forward scrolling hides the
                // arrows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown) {
                    scrollUpIcon.setVisibility(View.GONE);
                    if (scrollDownIcon.getVisibility() == View.VISIBLE) {
                        scrollDownIcon.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    scrolledDown = true;
                } else if (dx < 0) {
                    scrolledDown = false;
                    if (scrollUpIcon.getVisibility() == View.GONE) {
                        scrollUpIcon.setVisibility(View.VISIBLE);
                        if (prefs.showScrollHint().getOr(Boolean.TRUE)) {
                            scrollDownIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Logs the user in with the selected coin's account, then runs onLoggedIn on the main thread.
     * A failed login brings the submit button back.
     */
    public void requireLogin(final Runnable onLoggedIn) {
        new AccountLoginFlow(this).loginWithAddress(selectedCoin.getCode(), new AccountLoginFlow.ResultListener() {
            @Override
            public void onResult(boolean success, User user) {
                if (success) {
                    MainHandler.get().post(onLoggedIn);
                } else {
                    setButtonEnabled(true);
                }
            }
        });
    }

    /**
     * The signed-message check a trade needs (as BaseKycActivity.requireLogin does for its
     * screens): when the server holds no verified signature yet, the user confirms, unlocks with
     * the PIN, and the wallet's message signature is verified. Both outcomes run on the main
     * thread. Hardware-wallet accounts sign on the device, a flow only BaseKycActivity screens
     * hold; here the wallet's own key signs.
     */
    public void requireTradeVerification(final Runnable onVerified, final Runnable onFailed) {
        final UserUtil userUtil = new UserUtil(getActivity());
        final Runnable verified = new Runnable() {
            @Override
            public void run() {
                MainHandler.get().post(onVerified);
            }
        };
        final Runnable failed = new Runnable() {
            @Override
            public void run() {
                MainHandler.get().post(onFailed);
            }
        };
        // checkRemoteStatus takes three outcomes: already verified, needs a signature, and failed.
        // The needs-a-signature path moves to the main thread to show the confirm dialog, then the
        // PIN unlock, then signs and verifies. Declining the dialog or the unlock calls onFailed
        // directly, while the signing result arrives through the posted wrappers.
        userUtil.checkRemoteStatus(verified, new Runnable() {
            @Override
            public void run() {
                MainHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        userUtil.showConfirmDialog(new Runnable() {
                            @Override
                            public void run() {
                                tradeGuard.verify(new Runnable() {
                                    @Override
                                    public void run() {
                                        userUtil.verifyMultisigMessage(verified, failed);
                                    }
                                }, onFailed);
                            }
                        }, onFailed, false);
                    }
                });
            }
        }, failed);
    }

    /**
     * The account check before a trade (as BaseKycActivity.requireKycForCoin): BTC passes unless
     * forceCheck is set; with a server account, a coin passes once the server knows it (known codes
     * are kept in savedCoinCodes); without one, the coin's account is imported and logged in
     * first. A failure brings the submit button back.
     */
    public void verifyBeforeTrade(final String coinCode, boolean forceCheck, final Runnable onVerified) {
        if (!forceCheck && coinCode.toUpperCase().equals(Coin.BTC.code)) {
            onVerified.run();
            return;
        }
        if (User.hasAccount()) {
            final String savedCodes = prefs.savedCoinCodes().getOr("");
            // Known codes are stored as a comma-separated list such as "ETH,EOS". Matching is
            // exact and case-sensitive, and an empty preference splits into a single empty string
            // that matches no coin.
            if (Arrays.asList(savedCodes.split(",")).contains(coinCode)) {
                onVerified.run();
                return;
            }
            CoinUserLoader.getInstance().checkCoin(coinCode, new CoinUserLoader.CoinDetailCallback() {
                @Override
                public void onSuccess(User user) {
                    // The code is appended only after the server confirms the coin, so later
                    // trades of it skip the request. savedCodes is the value read before the
                    // request was made.
                    prefs.edit().savedCoinCodes().put(savedCodes.isEmpty() ? coinCode : savedCodes + "," + coinCode).apply();
                    onVerified.run();
                }

                @Override
                public void onError(RetrofitError error) {
                    error.printStackTrace();
                    // Routing the failure through the fragment's onError also brings the submit
                    // button back.
                    InstantTradeFragment.this.onError(error);
                }
            });
        } else {
            new AccountLoginFlow(this).startImport(coinCode, forceCheck, new AccountLoginFlow.ResultListener() {
                @Override
                public void onResult(boolean success, User user) {
                    if (success) {
                        onVerified.run();
                    } else {
                        setButtonEnabled(true);
                    }
                }
            });
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void runGuarded(Runnable runnable) {
        tradeGuard.verify(runnable);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onOrderCreated(boolean isBuy, InstantOrder order) {
        dismissLoading();
        showToast(com.melrofen.R.string.dialog_bottom_create_order_success);
        EventBus.getDefault().post(new InstantOrderRefreshEvent("InstantOrderRefreshEvent"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                (isBuy ? InstantTradeBuyDetailActivity_.intent(InstantTradeFragment.this).withInstantOrder(order).withInstantOrderId(order.getOrderId())
                        : InstantTradeSellDetailActivity_.getIntentBuilderFromFragment(InstantTradeFragment.this).instantOrder(order).instantOrderId(order.getOrderId())).start();
                if (stateCallback != null) {
                    stateCallback.onFinish();
                }
            }
        }, 500L);
    }

    /**
     * Chooses the starting coin from initialCoinCode, else the saved default, else BTC, comparing
     * codes ignoring case. The loop stops at the target, remembering BTC and its index on the way,
     * so a missing target lands on BTC, or on the first coin when there is no BTC. An empty coin
     * list ends the screen through stateCallback and skips all setup.
     */
    @AfterViews
    public void onViewsReady() {
        String targetCode = Utils.isEmpty(initialCoinCode) ? prefs.defaultInstantCoin().getOr(Coin.BTC.code) : initialCoinCode;

        int selectIndex = 0;
        InstantTradeCoin btc = null;
        for (int i = 0; i < coins.size(); i++) {
            InstantTradeCoin coin = coins.get(i);
            if (coin.getCode().toUpperCase().equals(targetCode.toUpperCase())) {
                selectedCoin = coin;
                selectIndex = i;
                break;
            }
            if (coin.getCode().toUpperCase().equals(Coin.BTC.code)) {
                btc = coin;
                selectIndex = i;
            }
        }
        if (selectedCoin == null) {
            if (btc != null) {
                selectedCoin = btc;
            } else if (coins.size() > 0) {
                selectedCoin = coins.get(0);
                selectIndex = 0;
            } else {
                if (stateCallback != null) {
                    stateCallback.onFinish();
                }
                return;
            }
        }
        // setupCurrencyInputs creates adBuyState, which the ticker handlers read; the first ticker
        // load comes 400 ms later from setupRefresher.
        refreshRateToggle();
        setupCoinList(selectIndex);
        setupRefresher();
        setupRules();
        setupCurrencyInputs();
        setupRiskText();

        // tradeType starts as Buy, so the buy tab is marked here directly; setTradeType would
        // return early for an unchanged type.
        buyTab.setSelected(true);

        updateAddressVisibility();
        // The scroll hint shows only when it has not been dismissed and scrollUpIcon is visible.
        if (prefs.showScrollHint().getOr(Boolean.TRUE) && scrollUpIcon.getVisibility() == View.VISIBLE) {
            scrollDownIcon.setVisibility(View.VISIBLE);
        }

        // The cast requires the host activity to be a BaseDialogActivity.
        NoticeChecker.check(null, (BaseDialogActivity) getActivity());
    }

    /**
     * Continues a non-CNY submit once login and message verification have passed. An EOS coin
     * without a selected account opens the account manager and stops here. Buys fetch and show the
     * server's order prompt, and after the PIN unlock they run verifyBeforeTrade with a forced
     * check and then submitOrder. Sells first show the currency notice unless it was turned off.
     * Both of its buttons continue to startSellOrder, and the cancel button also turns the notice
     * off for good.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTradeVerified() {
        dismissLoading();
        submitButton.setEnabled(true);

        if (selectedCoin.isEos() && !CoinRegistry.hasSelectedAccount(selectedCoin.getCode())) {
            EosAccountManagerActivity_.intent(this).coinCode(selectedCoin.getCode()).start();
            return;
        }

        if (isBuyMode()) {
            showWaitAndRun(new Runnable() {
                @Override
                public void run() {
                    submitButton.setEnabled(false);
                    showLoadingMessage(com.melrofen.R.string.dialog_bottom_pie_product_buying_load);
                    verifyBeforeTrade(selectedCoin.getCode(), true, new Runnable() {
                        @Override
                        public void run() {
                            submitOrder();
                        }
                    });
                }
            }, null);
        } else if (prefs.showSellCurrencyAlert().getOr(Boolean.TRUE)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getString(com.melrofen.R.string.instant_trade_order_detail_currency_sell_prompt, currencyInfo.getCurrency().currencyCode()));
            builder.cancelable(false);
            builder.cancelText(getString(com.melrofen.R.string.instant_trade_sell_currency_alert_never_notify));
            builder.confirmText(getString(com.melrofen.R.string.instant_trade_sell_currency_alert_know));
            ConfirmDialog confirmPopup = builder.build();
            confirmPopup.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    startSellOrder();
                }
            });
            confirmPopup.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    prefs.edit().showSellCurrencyAlert().put(false).apply();
                    startSellOrder();
                }
            });
            confirmPopup.setOutsideCancelable(false);
            confirmPopup.showDialog(getFragmentManager());
        } else {
            startSellOrder();
        }
    }

    public final boolean isBuyMode() {
        return tradeType == FiatTradeType.Buy;
    }

    /**
     * Turns the entry into coin and fiat amounts at the chosen method's rate. A fiat entry gives
     * coins by scaled division; a coin entry gives fiat by scaled multiplication from the coin's
     * precision to two decimals. A wallet sell of a non-EOS coin goes to createOrderAsync, which
     * prepares the transaction before confirming, with input type 0, the non-fiat value, because
     * coinAmount is already in coins. EOS wallet sells confirm with walletSell set and no signing
     * data; every other case confirms as a fast order.
     */
    public void confirmWithPaymentMethod(boolean isBuy, BigInteger amount, int inputType, FiatTradePaymentMethod method) {
        BigInteger enteredAmount = amount;
        boolean invert = isRateInverted(inputType);
        BigInteger coinRate = method.getRate();
        BigInteger coinAmount;
        if (invert) {
            coinAmount = AmountFormatter.divideScaled(amount, coinRate, selectedCoin.getPrecision());
        } else {
            coinAmount = enteredAmount;
        }
        BigInteger fiatAmount = !invert ? AmountFormatter.multiplyScaled(amount, coinRate, selectedCoin.getPrecision(), 2) : enteredAmount;
        AdPrice.PaymentMethod paymentMethod = method.getPaymentMethod();
        boolean walletSell;
        if (!isBuy && isPieWalletPay()) {
            if (!selectedCoin.isEos()) {
                createOrderAsync(coinAmount, coinRate, fiatAmount, 0, paymentMethod);
                return;
            }
            walletSell = true;
        } else {
            walletSell = false;
        }
        showTradeConfirm(isBuy, coinAmount, coinRate, fiatAmount, inputType, paymentMethod, walletSell, null, null, false);
    }

    @Click
    public void onBuyTabClick() {
        setTradeType(FiatTradeType.Buy);
    }

    /**
     * True when feeAmountView, the token's own fee option, is selected; setFeeSelected(false)
     * selects it.
     */
    public boolean isFeeCoinSelected() {
        return feeAmountView.isSelected();
    }

    /**
     * Fetches fresh CNY tickers at submit time instead of using the cache. It builds the payment
     * methods for the entered amount and caches the list through applyFastTickers before checking
     * that any method qualifies. An empty ticker list, or no qualifying method, shows the side's
     * no-offer toast and resets the form; a network error resets it without a message.
     */
    @Background
    public void fetchTickers(boolean isBuy, BigInteger amount, int inputType) {
        try {
            // 0 requests buy tickers and 1 sell tickers, as in loadTickers.
            List<FiatTradeFastTicker> tickers = ApiClient2.getService(FiatTradeFastService.class)
                    .getTickers(isBuy ? 0 : 1, selectedCoin.getCode(), currencyInfo.getCode());

            if (tickers == null || tickers.size() == 0) {
                showToast(isBuy ? com.melrofen.R.string.instant_ticker_buy_valid_error : com.melrofen.R.string.instant_ticker_sell_valid_error);
                dismissLoading();
                setButtonEnabled(true);
                return;
            }
            ArrayList<FiatTradePaymentMethod> paymentMethods = buildPaymentMethods(isBuy, tickers, amount, inputType);
            applyFastTickers(tickers, isBuy);

            if (paymentMethods.size() == 0) {
                showToast(isBuy ? com.melrofen.R.string.instant_ticker_buy_valid_error : com.melrofen.R.string.instant_ticker_sell_valid_error);
                dismissLoading();
                setButtonEnabled(true);
                return;
            }
            showPaymentMethodChooser(isBuy, paymentMethods, amount, inputType);
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
            setButtonEnabled(true);
        }
    }

    /**
     * Runs the form checks in order and stops at the first failure: the private key check, then a
     * refusal for Tron-chain coins, a missing Ethereum address or EOS account, a zero amount, a
     * limit hint, an empty address row, and unaccepted rules. The button is disabled only after
     * every check has passed.
     */
    @Click
    public void onSubmitClick() {
        hideKeyboard();
        amountEdit.clearFocus();
        fiatEdit.clearFocus();

        if (!AddressPrivateKeyUtils.checkPrivateKey(selectedCoin.getCode(), this)) {
            return;
        }

        if (selectedCoin.isTronChain()) {
            showToastMessage(getString(com.melrofen.R.string.language_not_support_feature, selectedCoin.getDisplayCode()));
            return;
        }

        if (selectedCoin.needsEthAddress() && Utils.isEmpty(AccountManager.getInstance().getAddress())) {
            showToastMessage(getString(com.melrofen.R.string.ethereum_address_selected, selectedCoin.getDisplayCode()));
            return;
        }

        if (selectedCoin.needsEosAccount() && !CoinRegistry.hasSelectedAccount(selectedCoin.getCode())) {
            showToastMessage(getString(com.melrofen.R.string.eos_select_account_name, selectedCoin.getDisplayCode()));
            return;
        }

        if (getInputAmount().compareTo(BigInteger.ZERO) <= 0) {
            showToastMessage(getString(isBuyMode() ? com.melrofen.R.string.fiat_trade_fast_buy_amount_hint
                    : com.melrofen.R.string.fiat_trade_fast_sell_amount_hint));
            return;
        }

        String limitHint = getLimitHint();
        if (!Utils.isEmpty(limitHint)) {
            showToastMessage(limitHint);
            return;
        }

        if (addressLayout.getVisibility() == View.VISIBLE && Utils.isEmpty(addressValue.getText().toString())) {
            showToastMessage(getString(com.melrofen.R.string.fiat_trade_fast_please_select, addressLabel.getText().toString()));
            return;
        }

        if (!agreeCheckBox.isChecked()) {
            showToast(com.melrofen.R.string.instant_trade_rules_no_agree_alert);
            return;
        }
        // CNY trades go straight to the ticker fetch with the raw entry and its input type; other
        // currencies first need a logged-in, verified user.
        if (isCnyMode()) {
            setButtonEnabled(false);
            showLoading();
            BigInteger amount = adBuyState.getAmount();
            int inputType = adBuyState.getInputType();
            fetchTickers(isBuyMode(), amount, inputType);
        } else {
            submitWithLogin();
        }
    }

    public boolean isPieWalletPay() {
        return payType == CoinPayType.PieWallet;
    }

    public final boolean isCnyMode() {
        return currencyInfo.getCurrency() == Currency.CNY;
    }

    @Click
    public void onSellTabClick() {
        setTradeType(FiatTradeType.Sell);
    }

    /**
     * True when the current tab's CNY list holds at least one ticker.
     */
    public boolean hasBuyOrSellTickers() {
        if (isBuyMode()) {
            if (buyTickers == null || buyTickers.size() == 0) {
                return false;
            }
        }
        if (!isBuyMode()) {
            if (sellTickers == null || sellTickers.size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A logged-out user is logged in first and onSubmitClick is run again, so every form check
     * repeats with the new account. A logged-in user goes through message verification with the
     * button disabled: failure re-enables it, and success continues in onTradeVerified.
     */
    public void submitWithLogin() {
        if (!User.getInstance().isLoggedIn()) {
            requireLogin(new Runnable() {
                @Override
                public void run() {
                    onSubmitClick();
                }
            });
            return;
        }

        submitButton.setEnabled(false);
        showLoading();
        requireTradeVerification(new Runnable() {
            @Override
            public void run() {
                onTradeVerified();
            }
        }, new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
    }

    @Click
    public void onAgreeClick() {
        // Stores each change of the rules box so that setupRules restores it next time.
        prefs.edit().instantTradeRulesAgreed().put(agreeCheckBox.isChecked()).apply();
    }

    /**
     * For coins that can be sold to the bank while the sell tab is selected, bank pay means the
     * bank pay type is chosen; in every other case the coin's own isBankPay flag decides. The
     * order-prompt and pending-order lookups use this result.
     */
    public boolean isBankPayMode() {
        if (selectedCoin.supportsBankSell() && sellTab.isSelected()) {
            return payType == CoinPayType.PieBank;
        }
        return selectedCoin.isBankPay();
    }

    /**
     * Registers a signed Tron transaction by id, sending its serialized bytes as hex. A null order
     * or an error goes to onError.
     */
    @Background
    public void submitTrxOrder(Protocol$Transaction transaction, long txId) {
        try {
            InstantOrder order = ApiClient2.getService(InstantTradeService.class)
                    .createTrxOrder(selectedCoin.getCode(), txId, Utils.bytesToHex(transaction.toByteArray()), null, "");
            if (order != null) {
                onOrderCreated(false, order);
            } else {
                onError(null);
            }
        } catch (RetrofitError error) {
            onError(error);
        }
    }

    /**
     * Result of request code 121, which onAddressClick uses for both the Ethereum address manager
     * and the EOS account manager. On success it tells other screens the account changed and
     * reloads the address row and the wallet balance; any other result changes nothing.
     */
    @OnActivityResult(121)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEosAccountResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change, selectedCoin.getCode()));
            showLoading();
            updateAddressLabel();
            loadBalance();
        }
    }

    /**
     * True when the current tab's non-CNY ticker is cached.
     */
    public boolean hasTickerForMode() {
        return !((isBuyMode() && buyTicker == null)
                || !isBuyMode() && sellTicker == null);
    }

    @Background
    public void sendTronTx(InstantTrxOrderAddress address, BigInteger amount, Protocol$Transaction transaction,
            GrpcAPI$AccountNetMessage netMessage, boolean isTrc10, ByteString contractData, String receiveAddress, String txHash) {
        // The built transaction and the order address go to an InstantTronTxTask on the shared
        // executor.
        TronTxExecutor.getInstance().execute(new InstantTronTxTask(this, transaction, address));
    }

    /**
     * Switches the form to another coin; reselecting the current one does nothing. The inputs are
     * reconfigured for its precision. If the coin does not offer the current currency, its first
     * currency is taken and reported through stateCallback, so each coin must offer at least one.
     * Balances are cleared and reloaded, and tickers are fetched 500 ms later.
     */
    public void onCoinSelected(InstantTradeCoin coin) {
        if (selectedCoin.getCode().equals(coin.getCode())) {
            return;
        }
        selectedCoin = coin;

        String symbol = coin.getIcon();
        if (symbol != null) {
            amountInput.setCurrencySymbol(new IconDrawable(getContext(), symbol));
        } else {
            amountInput.clearCurrencySymbol();
        }

        setupCurrencyInputs();

        showLoading();

        boolean supported = false;
        for (InstantCurrencyInfo info : coin.getCurrencies()) {
            if (info.getCode().equals(currencyInfo.getCode())) {
                supported = true;
                break;
            }
        }

        if (!supported) {
            setCurrencyInfo(currencyInfo = coin.getCurrencies().get(0));
            if (stateCallback != null) {
                stateCallback.onCurrencyChanged(currencyInfo);
            }
        }

        resetBalances();

        updateAddressVisibility();
        refreshBalances();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTickers();
            }
        }, 500L);
    }

    // Input type 1 means the amount was entered in fiat
    public final boolean isRateInverted(int inputType) {
        return inputType == 1;
    }

    /**
     * Selects the token's own fee option when it is not yet selected, and shows the suspension
     * message if the coin's token fee is suspended.
     */
    @Click
    public void onTokenFeeClick() {
        if (!isFeeCoinSelected()) {
            setFeeSelected(false);
            showSuspendedDialog();
        }
    }

    /**
     * Switches between wallet and bank pay; choosing the current type does nothing. On the sell
     * tab, amountLabel takes the text of the value line for the new type. updateAddressVisibility
     * redoes the address row and fee options, and updatePayViews then toggles the detail panel,
     * opening it when closed and closing it when open.
     */
    public final void setPayType(CoinPayType type) {
        if (payType == type) {
            return;
        }
        payType = type;
        pieWalletIcon.setVisibility(type == CoinPayType.PieWallet ? View.VISIBLE : View.GONE);
        pieBankIcon.setVisibility(type == CoinPayType.PieBank ? View.VISIBLE : View.GONE);
        payTypeText.setText(type.getNameRes());
        payTypeText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(type.getIconRes()), null, null, null);

        if (!isBuyMode()) {
            amountLabel.setText((type == CoinPayType.PieWallet ? amountValue : amountValueAlt).getText().toString());
        }

        updateAddressVisibility();
        updatePayViews();
    }

    /**
     * Whether tickers for the current tab are in hand, taken from the CNY lists or the single
     * ticker depending on mode. setTradeType shows loading when they are not.
     */
    public boolean canSubmit() {
        if (isCnyMode()) {
            return hasBuyOrSellTickers();
        }
        return hasTickerForMode();
    }

    @Click
    public void onRateClick() {
        // runWithRates gets the toggle as its follow-up, so exchange rates are in place before the
        // display currency flips.
        UserUtil.getInstance().runWithRates(getActivity(), new Runnable() {
            @Override
            public void run() {
                onRateToggleClick();
            }
        });
    }

    /**
     * Null-safe and run on the main thread, so background error paths can call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setButtonEnabled(boolean enabled) {
        Button button = submitButton;
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    /**
     * Explains the fee choice with a matching pair of coins: for an Omni coin the Omni token and
     * BTC, otherwise Coin.USDT and ETH. They fill the template's five placeholders in the order c,
     * c, t, t, t.
     */
    @Click
    public void onOmniFeeClick() {
        Coin feeCoin = CoinHelper.isUsdtOmni(selectedCoin.getCode()) ? Coin.USDTOMNI : Coin.USDT;
        Coin txFeeCoin = CoinHelper.isUsdtOmni(selectedCoin.getCode()) ? Coin.BTC : Coin.ETH;
        String c = feeCoin.getSimpleCoincode();
        String t = txFeeCoin.getSimpleCoincode();
        showTipDialog(getString(
                com.melrofen.R.string.omni_send_tx_option_fee_des, c, c, t, t, t));
    }

    @Click
    public void onMyOrdersClick() {
        TradeNavigator.openMyInstantOrders((BaseActivity) getActivity(), selectedCoin.getCode());
    }

    /**
     * Toggles the payment detail panel. Opening it on the sell tab loads the other balance shown
     * there: with wallet pay the bank coin balances, showing loading only if that line is still
     * empty; with bank pay the wallet balance. Closing it only swaps the arrow and the dividers.
     */
    public final void updatePayViews() {
        boolean isHidden = detailLayout.getVisibility() == View.GONE;
        if (isHidden) {
            detailLayout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(com.melrofen.R.drawable.icon_arrow_open);
            if (divider.getVisibility() == View.VISIBLE) {
                dividerBottom.setVisibility(View.GONE);
                dividerTop.setVisibility(View.GONE);
            } else {
                dividerTop.setVisibility(View.VISIBLE);
            }
            if (isBuyMode()) {
                return;
            }
            if (isPieWalletPay()) {
                if (Utils.isEmpty(amountValueAlt.getText().toString())) {
                    showLoading();
                }
                loadDefaultBalances();
            } else {
                loadBalance();
            }

        } else {
            detailLayout.setVisibility(View.GONE);
            arrowIcon.setImageResource(com.melrofen.R.drawable.icon_arrow_close);
            dividerTop.setVisibility(View.GONE);
            if (divider.getVisibility() == View.VISIBLE) {
                dividerBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Click
    public void onFeeInfoClick() {
        showTipDialog(getString(isCnyMode() ? com.melrofen.R.string.fiat_trade_fast_fee_des : com.melrofen.R.string.instant_trade_fee_des));
    }

    /**
     * Switches back to the main-chain fee coin (BTC or ETH) when the token option is currently
     * selected.
     */
    @Click
    public void onFeeCoinClick() {
        if (isFeeCoinSelected()) {
            setFeeSelected(true);
        }
    }

    /**
     * Switches between the buy and sell tabs; the same type does nothing. The coin amount is reset
     * to zero and the price to "--", and the sell-only rows are shown or hidden. Loading shows
     * when that tab's tickers are not cached yet. It ends by reloading balances and tickers for
     * the new tab.
     */
    public final void setTradeType(FiatTradeType type) {
        if (tradeType == type) {
            return;
        }
        tradeType = type;
        boolean buyMode = isBuyMode();

        buyTab.setSelected(buyMode);
        buyTab.setTextSize(buyMode ? 22.0F : 15.0F);
        sellTab.setSelected(!buyMode);
        sellTab.setTextSize(buyMode ? 15.0F : 22.0F);

        adBuyState.setCoinAmount(0L);
        actionTitle.setText(type.getActionTitle());
        priceHint.setVisibility(buyMode ? View.GONE : View.VISIBLE);
        actionTitleView.setText(type.getActionTitle());
        showPrice(currency.faSymbol(), "--");
        tradeTypeText.setText(type.getCoinTypeTitle());

        buyTabLayout.setVisibility(buyMode ? View.VISIBLE : View.GONE);
        int sellVisibility = buyMode ? View.GONE : View.VISIBLE;
        amountLabel.setVisibility(sellVisibility);
        amountValue.setVisibility(sellVisibility);
        amountValueAlt.setVisibility(sellVisibility);

        updateAddressVisibility();
        setupRiskText();
        if (!canSubmit()) {
            showLoading();
        }
        refreshBalanceLabel();
        updatePrice();
        refreshBalances();
        onRefresh();
    }

    @Click
    public void onMinerFeeInfoClick() {
        showTipDialog(getString(isCnyMode() ? com.melrofen.R.string.fiat_trade_fast_miners_fee_des
                : com.melrofen.R.string.instant_trade_new_miners_fee_des));
    }

    @Click
    public void onBankAssetsClick() {
        CoinAssetsActivity_.intentBuilder(this).coinCode(currencyInfo.getCode()).start();
    }

    /**
     * true selects the main-chain fee coin view and false the token's own option, so exactly one
     * is selected afterwards. Nothing happens while the fragment is not added.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setFeeSelected(boolean selected) {
        if (!isAdded()) {
            return;
        }
        if (selected) {
            feeCoinView.setSelected(true);
            feeAmountView.setSelected(false);
        } else {
            feeCoinView.setSelected(false);
            feeAmountView.setSelected(true);
        }
    }

    /**
     * Dismisses the scroll hint for good and scrolls to the last coin.
     */
    @Click
    public void onScrollHintClick() {
        if (prefs.showScrollHint().getOr(Boolean.TRUE)) {
            prefs.edit().showScrollHint().put(false).apply();
        }
        coinList.smoothScrollToPosition(coins.size() - 1);
    }

    /**
     * Fills the amount with the whole available balance: the wallet balance when paying from the
     * wallet in CNY mode or when selling in non-CNY mode, the bank balance otherwise. A wallet
     * balance that is unknown or not above zero leaves the field untouched, and so does an unknown
     * bank balance.
     */
    @Click
    public void onAllAmountClick() {
        boolean useWalletBalance = isCnyMode() ? isPieWalletPay() : !isBuyMode();
        if (useWalletBalance) {
            if (walletBalance == null || walletBalance.compareTo(BigInteger.ZERO) <= 0) {
                return;
            }
            amountEdit.setText(UnitUtil.format(walletBalance, selectedCoin.getPrecision()));
            return;
        }
        if (bankBalance == null) {
            return;
        }
        amountEdit.setText(UnitUtil.format(bankBalance.getBankBalance(), bankBalance.getPrecision()));
    }

    /**
     * Clears both balances and the price after a coin or currency change, so figures from the old
     * selection do not remain. skipNextUpdate is set before the amount text is cleared, so the
     * next onAmountChanged call is skipped. Both balance lines are redrawn as unknown.
     */
    public final void resetBalances() {
        bankBalance = null;
        walletBalance = null;
        adBuyState.setPrice(0.0);
        skipNextUpdate = true;
        amountEdit.setText("");
        showPrice(currency.faSymbol(), "--");
        updateBalanceLabel(selectedCoin.getCode(), null, false, selectedCoin.getPrecision());
        updateBalanceLabel(selectedCoin.getCode(), null, true, selectedCoin.getPrecision());
    }

    /**
     * Opens the Ethereum address manager for coins that need an address and the EOS account
     * manager otherwise, both under result code 121, which onEosAccountResult handles.
     */
    @Click
    public void onAddressClick() {
        if (selectedCoin.needsEthAddress()) {
            MultAddressManagerActivity_.intentBuilder(this)
                    .withCoinCode(selectedCoin.getCode())
                    .withContractAddress(selectedCoin.getContractAddress())
                    .startForResult(121);
        } else {
            EosAccountManagerActivity_.intent(this).coinCode(selectedCoin.getCode()).startForResult(121);
        }
    }

    @Click
    public void onHelpClick() {
        BrowserUtils.open(getContext(), "http://docs.wallet.example/zh_CN/latest/InstantTrade/index.html", true);
    }

    /**
     * Shows a wait message and asks the server for the order prompt. The runnable runs only if the
     * user confirms the prompt and passes the PIN unlock, through showCreateOrderConfirm and then
     * runGuarded; a non-empty fee is appended to the prompt.
     */
    public void showWaitAndRun(Runnable runnable, String fee) {
        showLoadingMessage(com.melrofen.R.string.please_wait);
        resolvePaymentAsync(runnable, fee);
    }

    @Click
    public void onPayDetailClick() {
        updatePayViews();
    }

    /**
     * Labels the address row as the receiving account on the buy tab and the paying one on the
     * sell tab. It shows the formatted Ethereum address or the EOS account name, or a prompt to
     * choose one when none is set.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAddressLabel() {
        if (selectedCoin.needsEthAddress()) {
            addressLabel.setText(isBuyMode() ? com.melrofen.R.string.address_history_receive : com.melrofen.R.string.transfer_payment_address);
            if (!Utils.isEmpty(AccountManager.getInstance().getAddress())) {
                addressValue.setText(AddressFormatter.format(AccountManager.getInstance().getAddress()));
            } else {
                addressValue.setText(getString(com.melrofen.R.string.ethereum_address_selected, selectedCoin.getDisplayCode()));
            }
        } else {
            addressLabel.setText(isBuyMode() ? com.melrofen.R.string.eosm_account_name_receive : com.melrofen.R.string.send_eosm_account_name);
            if (!CoinRegistry.hasSelectedAccount(selectedCoin.getCode())) {
                addressValue.setText(getString(com.melrofen.R.string.eos_select_account_name, selectedCoin.getDisplayCode()));
            } else {
                addressValue.setText(CoinRegistry.getSelectedAccountName(selectedCoin.getCode()));
            }
        }
    }

    /**
     * Asks the server for the EOS account and memo an order must be paid to: buys through the
     * fast-trade service with the receiving account and input type, sells through the instant
     * service by trade code, both with the currency's sell id. With an account, the status text
     * changes and, after the PIN unlock, sendEosOrder makes the transfer. A null account or an
     * error ends in onOrderError.
     */
    @Background
    public void fetchOrderAccount(boolean isBuy, BigInteger amount, Integer inputType) {
        try {
            InstantOrderAccount account = isBuy
                    ? ApiClient2.getService(FiatTradeFastService.class).createEosBuyOrderAccount(selectedCoin.getCode(),
                            currencyInfo.getSellId(), amount, getSelectedAddress(), inputType)
                    : ApiClient2.getService(InstantTradeService.class).createEosSellOrderAccount(selectedCoin.getTradeCode(),
                            currencyInfo.getSellId(), amount, null, "");
            if (account != null) {
                showAcceptStatus();
                runGuarded(new Runnable() {
                    @Override
                    public void run() {
                        sendEosOrder(isBuy, account, amount, inputType);
                    }
                });
            } else {
                onOrderError(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            onOrderError(error);
        }
    }

    @Click
    public void onPieWalletClick() {
        setPayType(CoinPayType.PieWallet);
    }

    /**
     * Routes a balance through updateBalanceLabel at the selected coin's precision.
     */
    public void showBalance(String coinCode, BigInteger balance, boolean isWallet) {
        updateBalanceLabel(coinCode, balance, isWallet, selectedCoin.getPrecision());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads tickers only; balances load through refreshBalances.
        refreshTickers();
    }

    /**
     * A null error means the server returned nothing and shows a generic failure toast; a real
     * error goes through onError. The button comes back in both cases.
     */
    public void onOrderError(RetrofitError error) {
        setButtonEnabled(true);
        if (error == null) {
            showToast(com.melrofen.R.string.import_hd_key_detect_error);
        } else {
            onError(error);
        }
    }

    /**
     * Loads tickers for the current tab on the background thread, then replaces that tab's pending
     * reload with a new one 60 seconds out, so at most one reload per tab waits at a time. The
     * other tab's pending reload is left in place.
     */
    @Background
    public void refreshTickers() {
        if (isCnyMode()) {
            loadTickers(isBuyMode());
        } else {
            loadRenRenTicker(isBuyMode());
        }
        Handler handler;
        Runnable runnable;
        if (isBuyMode()) {
            MainHandler.get().removeCallbacks(buyRefreshRunnable);
            handler = MainHandler.get();
            runnable = buyRefreshRunnable;
        } else {
            MainHandler.get().removeCallbacks(sellRefreshRunnable);
            handler = MainHandler.get();
            runnable = sellRefreshRunnable;
        }
        handler.postDelayed(runnable, 60000L);
    }

    /**
     * In CNY mode, the two figures are routed by pay type so that amountValue always shows the
     * wallet figure and amountValueAlt the bank one, while amountLabel gets the figure of the
     * chosen pay type. In non-CNY sell mode the figure is stored and shown as the wallet balance;
     * in non-CNY buy mode nothing is shown here, since the bank balance comes through the fiat
     * path of applyBankBalances. Loading is dismissed in every case.
     */
    public void updateBalanceLabel(String coinCode, BigInteger balance, boolean isWallet, int precision) {
        if (isCnyMode()) {
            if (isPieWalletPay() ? !isWallet : isWallet) {
                updateBalanceText(coinCode, balance, precision);
            } else {
                updateWalletBalance(coinCode, balance, precision);
            }
        } else if (!isBuyMode()) {
            walletBalance = balance;
            updateBalanceView(coinCode, balance, precision);
        }
        dismissLoading();
    }

    /**
     * Prepares a CNY wallet sell transaction and shows the confirmation with its fee. Omni coins
     * with the token option use prepareSellTx when MinerFeeUtil allows, and its outputs must total
     * the coin amount in the Omni token; otherwise they use a generic prepareTx whose outputs must
     * go to platform addresses, and the confirmation is marked omniTx. Other coins use
     * prepareSellTx, with the contract for Ethereum tokens. A failed check or a null result shows
     * the key error, and network errors go to onError.
     */
    @Background
    public void createOrderAsync(BigInteger coinAmount, BigInteger price, BigInteger fiatAmount, int inputType, AdPrice.PaymentMethod method) {
        try {
            String coinCode = selectedCoin.getCode();
            FiatTradeFastService api = ApiClient2.getService(FiatTradeFastService.class);
            int methodValue = method.value();
            TxService.TxSigningInfo signingInfo;
            boolean omniTx;
            if (CoinHelper.isOmni(coinCode) && isFeeCoinSelected()) {
                boolean tokenFee = MinerFeeUtil.useTokenFee(selectedCoin.getCode(), isFeeCoinSelected());
                if (tokenFee) {
                    TxService.TxSigningInfo tokenFeeInfo = api.prepareSellTx(selectedCoin.getTradeCode(), currencyInfo.getSellId(),
                            coinAmount, inputType, null, methodValue,
                            FeeCalculator.getInstance().supportsTokenFee(selectedCoin.getCode()) ? Boolean.valueOf(!isFeeCoinSelected()) : null,
                            isFeeCoinSelected(), tokenFee);
                    // This early confirmation carries no fee text and omniTx false, so
                    // TradeConfirmListener signs it through signAndSend.
                    if (tokenFeeInfo != null && tokenFeeInfo.unsignedTx.verifyOutputsAmount(coinAmount.longValue(), Coin.USDTOMNI)) {
                        showTradeConfirm(false, coinAmount, price, fiatAmount, inputType, method, true, tokenFeeInfo, null, false);
                        return;
                    }
                    onDetectKeyError();
                    return;
                }
                signingInfo = ApiClient2.getService(TxService.class)
                        .prepareTx(selectedCoin.getTradeCode(), true, null, coinAmount.longValue(), Boolean.TRUE, null, null, Boolean.FALSE, false);
                if (signingInfo == null || !signingInfo.unsignedTx.verifyPlatformAddressOutputs()) {
                    onDetectKeyError();
                    return;
                }
                omniTx = true;
            } else {
                signingInfo = api.prepareSellTx(selectedCoin.getTradeCode(), currencyInfo.getSellId(), coinAmount, inputType,
                        (CoinHelper.isEthToken(selectedCoin.getCode()) ? selectedCoin.getContractAddress() : null), methodValue,
                        FeeCalculator.getInstance().supportsTokenFee(selectedCoin.getCode()) ? Boolean.valueOf(!isFeeCoinSelected()) : null,
                        false, Boolean.FALSE);
                if (signingInfo == null) {
                    onDetectKeyError();
                    return;
                }
                omniTx = false;
            }
            // The fee shown is the Ethereum fee in the main-chain coin for a token paying its own
            // fee, the fee transaction's miner fee for such an Omni coin, and the plain fee
            // otherwise, formatted in the coin from getCoinCodeForCalc.
            showTradeConfirm(false, coinAmount, price, fiatAmount, inputType, method, true, signingInfo,
                    FormatUtils.formatFee(CoinHelper.isEthToken(coinCode) && isFeeCoinSelected() && signingInfo.getEthSigningInfo() != null
                            ? signingInfo.getEthSigningInfo().getFee(CoinHelper.getMainChainCode(coinCode))
                            : BigInteger.valueOf(CoinHelper.isOmni(coinCode) && isFeeCoinSelected() ? signingInfo.getFeeTxMinerFee() : signingInfo.fee),
                            getCoinCodeForCalc(), getPrecisionForCalc()), omniTx);
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
            onError(error);
        }
    }

    /**
     * CNY price display. It shows "--" when the tab has no tickers or the price is not above zero,
     * and otherwise the price from getLowestRate, which also goes into adBuyState.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateFiatPrice() {
        String faSymbol = currencyInfo.getCurrency().faSymbol();
        if (!hasBuyOrSellTickers()) {
            showPrice(faSymbol, "--");
            return;
        }
        boolean isBuy = isBuyMode();
        double price = getLowestRate(isBuy ? buyTickers : sellTickers, isBuy);
        adBuyState.setPrice(price);
        if (price > 0.0) {
            showPrice(faSymbol, BrowserUtils.formatPrice(price));
        } else {
            showPrice(faSymbol, "--");
        }
    }

    /**
     * Creates a sell order for a coin amount. Before opening the order, it stores expiry minus
     * local time as the server time offset; an order expiring 15 minutes ahead stores 900000 ms.
     */
    @Background
    public void createCoinOrder(BigInteger coinAmount) {
        try {
            InstantOrder order = ApiClient2.getService(InstantTradeService.class).createCoinOrder(selectedCoin.getTradeCode(),
                    currencyInfo.getSellId(), coinAmount, adBuyState.getInputType(), 0, "", null);
            if (order != null) {
                long timeInterval = order.getExpiredAt().getTime() - new Date().getTime();
                prefs.edit().serverTimeOffset().put(timeInterval).apply();
                onOrderCreated(false, order);
            } else {
                onError(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            onError(error);
        }
    }

    /**
     * Posted through rateToggleView, so the repricing and the icon change run on the main thread.
     * The icon follows currency, which may be CNY while currencyInfo is not.
     */
    public void refreshCryptoPrice() {
        rateToggleView.post(new Runnable() {
            @Override
            public void run() {
                updateCryptoPrice();
                fiatAmountInput.setCurrencySymbol(new IconDrawable(getContext(), currency.faIcon()));
            }
        });
    }

    /**
     * Refreshes the fee options first. The address row appears only for wallet pay with an EOS
     * coin or an Ethereum token.
     */
    public final void updateAddressVisibility() {
        refreshFeeInfo();
        if (isPieWalletPay() && (selectedCoin.isEos() || CoinHelper.isEthToken(selectedCoin.getCode()))) {
            addressLayout.setVisibility(View.VISIBLE);
            updateAddressLabel();
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared end for a prepared transaction that is missing or fails its output check.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDetectKeyError() {
        dismissLoading();
        showToast(com.melrofen.R.string.import_hd_key_detect_error);
        setButtonEnabled(true);
    }

    /**
     * Loads the balances the current view needs. A CNY buy loads nothing. A CNY sell loads the
     * balance of the pay type, plus the other one when the detail panel is open. A non-CNY buy
     * loads the bank fiat balance, and a non-CNY sell the wallet balance.
     */
    @Background
    public void refreshBalances() {
        if (isCnyMode()) {
            if (isBuyMode()) {
                return;
            }
            boolean isHidden = detailLayout.getVisibility() == View.GONE;
            if (isPieWalletPay()) {
                loadBalance();
                if (!isHidden) {
                    loadDefaultBalances();
                }
                return;
            }
            loadDefaultBalances();
            if (isHidden) {
                return;
            }
        } else if (isBuyMode()) {
            loadBalances(true);
            return;
        }
        loadBalance();
    }

    /**
     * Non-CNY repricing for the current amount. adBuyState gets the fee-adjusted price, with the
     * same formula as applyTicker, while the label shows the raw quote divided by rate. With a
     * quote of 100, a buy fee decimal of 0.01 and a rate of 1.0, the inputs convert at 101 and the
     * label reads 100. With no ticker for the tab, the label shows "--" and adBuyState keeps its
     * previous price.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateCryptoPrice() {
        boolean isBuy = isBuyMode();
        String faSymbol = currency.faSymbol();
        if ((isBuy && buyTicker == null) || (!isBuy && sellTicker == null)) {
            showPrice(faSymbol, "--");
            return;
        }
        InstantTicker ticker = isBuy ? buyTicker : sellTicker;
        double tickerPrice = ticker.getPriceForAmount(adBuyState.getCoinAmount(), selectedCoin.getPrecision());
        double price = (isBuy ? (ticker.getFeeRateDecimal() + 1.0) * tickerPrice : (10000 - ticker.getFeeRate()) * tickerPrice / 10000.0) / rate;

        adBuyState.setPrice(price);

        if (tickerPrice > 0.0) {
            showPrice(faSymbol, BrowserUtils.formatPrice(tickerPrice / rate));
        } else {
            showPrice(faSymbol, "--");
        }
    }

    /**
     * Signs a prepared transaction with the wallet key and submits it through createSignedOrder,
     * adding gas limit and signer only for token-fee Ethereum payments. A BCD coin needs the
     * current block hash from the server to sign: a missing hash shows the key error, and a
     * network error only clears loading. A key that cannot sign resets the form, and the
     * sign-error toast shows only when checkPrivateKey returns true.
     */
    @Background
    public void signAndSend(TxService.TxSigningInfo signingInfo, Integer inputType) {
        try {
            Coin coin = Coin.fromValue(selectedCoin.getCode());
            String targetCode = selectedCoin.getCode().toUpperCase();
            Coin bcd = Coin.BCD;
            String signedTx;
            if (targetCode.equals(bcd.code)) {
                try {
                    TxService.ResultBlockHash blockHash = ApiClient2.getService(TxService.class).getBlockHash(bcd.getCoinPathCode().toLowerCase());
                    if (blockHash == null || Utils.isEmpty(blockHash.getHash())) {
                        dismissLoading();
                        showToast(com.melrofen.R.string.import_hd_key_detect_error);
                        return;
                    }
                    signedTx = signingInfo.sign(coin, blockHash.getHash());
                } catch (RetrofitError error) {
                    error.printStackTrace();
                    dismissLoading();
                    return;
                }
            } else {
                signedTx = signingInfo.sign(Coin.fromValue(selectedCoin.getCode()));
            }
            createSignedOrder(signingInfo.getUnsignedTxId(), signedTx, getGasLimit(signingInfo), getEthSignerAddress(signingInfo), inputType);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissLoading();
            setButtonEnabled(true);
            if (AddressPrivateKeyUtils.checkPrivateKey(selectedCoin.getCode(), this)) {
                showToastMessage(getString(com.melrofen.R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    /**
     * Drops results for a coin that is no longer selected, since loads may finish after a switch.
     * Null or negative shows "--". The text reads " : <formatted amount> <coin code>" and goes on
     * the value line of the pay type not chosen.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalanceText(String coinCode, BigInteger balance, int precision) {
        if (!coinCode.equals(selectedCoin.getCode())) {
            return;
        }
        CharSequence balanceValue = TextUtils.concat(" : ",
                balance == null || balance.compareTo(BigInteger.ZERO) < 0 ? "--" : CoinFormatUtil.format(balance, precision), " " + selectedCoin.getDisplayCode());
        (isPieWalletPay() ? amountValueAlt : amountValue).setText(balanceValue);
    }

    /**
     * tradeGuard sees each result first and consumes its own. Result 1101 comes back from either
     * face check and triggers the search for the new order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tradeGuard.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 1101) {
            checkPendingOrder();
        }
    }

    /**
     * Reads the starting coin before the layout is inflated. getArguments() is null for a fragment
     * created without arguments, and this line would then throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initialCoinCode = getArguments().getString("coin_code");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Prepares a non-CNY wallet sell and asks for confirmation through showWaitAndRun with the
     * fee. Omni coins with the token option use the token-fee preparation when MinerFeeUtil
     * allows, checked to pay the input amount in the Omni token; otherwise they use a generic
     * transaction checked for platform outputs, which is signed and sent with its id to the
     * server, and the server returns a second transaction to sign. Other coins prepare a sell and
     * sign it with signAndSend. The input type stays null, which selects the instant-service
     * branch of createSignedOrder.
     */
    @Background
    public void submitOrderAsync() {
        try {
            String coinCode = selectedCoin.getCode();
            TxService.TxSigningInfo signingInfo;
            Runnable action;
            if (CoinHelper.isOmni(coinCode) && isFeeCoinSelected()) {
                boolean tokenFee = MinerFeeUtil.useTokenFee(coinCode, isFeeCoinSelected());
                if (tokenFee) {
                    TxService.TxSigningInfo tokenFeeInfo = ApiClient2.getService(InstantTradeService.class)
                            .prepareSellTx(selectedCoin.getTradeCode(), currencyInfo.getSellId(), getInputAmount(), null, "",
                                    (CoinHelper.isEthToken(coinCode) ? selectedCoin.getContractAddress() : null),
                                    FeeCalculator.getInstance().supportsTokenFee(coinCode) ? Boolean.valueOf(!isFeeCoinSelected()) : null,
                                    isFeeCoinSelected(), tokenFee, 0);
                    if (tokenFeeInfo != null && tokenFeeInfo.unsignedTx.verifyOutputsAmount(getInputAmount().longValue(), Coin.USDTOMNI)) {
                        showWaitAndRun(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingMessage(com.melrofen.R.string.request_usdt_tx_message);
                                signAndSend(tokenFeeInfo, null);
                            }
                        }, "");
                        return;
                    }
                    onDetectKeyError();
                    return;
                }
                signingInfo = ApiClient2.getService(TxService.class)
                        .prepareTx(selectedCoin.getTradeCode(), true, null, getInputAmount().longValue(), Boolean.TRUE, null, null, Boolean.FALSE, false);
                if (signingInfo == null || !signingInfo.unsignedTx.verifyPlatformAddressOutputs()) {
                    onDetectKeyError();
                    return;
                }
                TxService.TxSigningInfo txResult = signingInfo;
                action = new Runnable() {
                    @Override
                    public void run() {
                        showLoadingMessage(com.melrofen.R.string.request_usdt_tx_message);
                        try {
                            sendTxBitHd(getInputAmount(), txResult.getUnsignedTxId(),
                                    txResult.sign(Coin.fromValue(selectedCoin.getCode())));
                        } catch (AddressInvalidPrivateKeyException e) {
                            e.printStackTrace();
                            dismissLoading();
                            setButtonEnabled(true);
                            if (AddressPrivateKeyUtils.checkPrivateKey(selectedCoin.getCode(), InstantTradeFragment.this)) {
                                ToastUtils.show(InstantTradeFragment.this.getContext(), InstantTradeFragment.this.getString(com.melrofen.R.string.ethereum_import_private_key_sign_error));
                            }
                        }
                    }
                };
            } else {
                signingInfo = ApiClient2.getService(InstantTradeService.class)
                        .prepareSellTx(selectedCoin.getTradeCode(), currencyInfo.getSellId(), getInputAmount(), null, "",
                                (CoinHelper.isEthToken(coinCode) ? selectedCoin.getContractAddress() : null),
                                FeeCalculator.getInstance().supportsTokenFee(coinCode) ? Boolean.valueOf(!isFeeCoinSelected()) : null,
                                false, Boolean.FALSE, 0);
                TxService.TxSigningInfo txResult = signingInfo;
                action = new Runnable() {
                    @Override
                    public void run() {
                        showLoadingMessage(com.melrofen.R.string.request_usdt_tx_message);
                        signAndSend(txResult, null);
                    }
                };
            }

            // The fee text follows the same rules as in createOrderAsync.
            showWaitAndRun(action,
                    FormatUtils.formatFee(CoinHelper.isEthToken(coinCode) && isFeeCoinSelected() && signingInfo.getEthSigningInfo() != null
                            ? signingInfo.getEthSigningInfo().getFee(CoinHelper.getMainChainCode(coinCode))
                            : BigInteger.valueOf(CoinHelper.isOmni(coinCode) && isFeeCoinSelected() ? signingInfo.getFeeTxMinerFee() : signingInfo.fee),
                            getCoinCodeForCalc(), getPrecisionForCalc()));
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Fetches the order prompt for the current tab from the price service: buys send the raw entry
     * with its input type, and sells send the coin amount. Errors clear loading and show the
     * error, and the pending step is dropped.
     */
    @Background
    public void resolvePaymentAsync(Runnable runnable, String fee) {
        try {
            showCreateOrderConfirm(isBuyMode()
                    ? ApiClient2.getService(RenRenBitPriceService.class).getBuyOrderInfo(selectedCoin.getCode(), isBankPayMode(),
                            adBuyState.getAmount(), adBuyState.getInputType(), currencyInfo.getCode())
                    : ApiClient2.getService(RenRenBitPriceService.class).getSellOrderInfo(selectedCoin.getCode(), isBankPayMode(),
                            getInputAmount(), currencyInfo.getCode(), 0), runnable, fee);
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
            showError(error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updatePrice() {
        if (isCnyMode()) {
            updateFiatPrice();
        } else {
            updateCryptoPrice();
        }
    }

    /**
     * Creates a non-CNY buy order. A fiat entry is multiplied by rate (700 at 0.142857 gives about
     * 100); a coin entry goes unchanged. EOS coins send the receiving account, and Ethereum tokens
     * send their contract. The order's expiry sets the server time offset. A KYC transaction id
     * then leads to the face-check activity, else a face-check URL leads to the web check, else
     * the order opens directly.
     */
    @Background
    public void submitOrder() {
        try {
            BigInteger amount = adBuyState.getAmount();
            int inputType = adBuyState.getInputType();
            if (isRateInverted(inputType)) {
                amount = new BigDecimal(amount).multiply(BigDecimal.valueOf(rate)).toBigInteger();
            }
            int buyId = currencyInfo.getBuyId();
            InstantOrder order;
            if (selectedCoin.isEos()) {
                order = ApiClient2.getService(InstantTradeService.class).createEosBuyOrder(selectedCoin.getTradeCode(), buyId,
                        getSelectedAddress(), amount, inputType, 1, "");
            } else {
                order = ApiClient2.getService(InstantTradeService.class).createBuyOrder(selectedCoin.getTradeCode(), buyId, amount,
                        inputType, 1, "", (CoinHelper.isEthToken(selectedCoin.getCode()) ? selectedCoin.getContractAddress() : null), false);
            }
            if (order != null) {
                lastOrder = order;
                long timeInterval = order.getExpiredAt().getTime() - new Date().getTime();
                prefs.edit().serverTimeOffset().put(timeInterval).apply();

                String kycTransactionId = order.getKycTransactionId();
                if (!Utils.isEmpty(kycTransactionId)) {
                    showKycFaceIdAlert(kycTransactionId, order.getKycUserId());
                } else if (!Utils.isEmpty(order.getFaceIdUrl())) {
                    showFaceIdAlert(order.getFaceIdUrl());
                } else {
                    onOrderCreated(true, order);
                }
            } else {
                onError(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            // A failure shows the parsed server message and also goes through onError.
            showToastMessage(ApiErrorParser.getErrorMessage(error));
            onError(error);
        }
    }

    /**
     * Second step of an Omni wallet sell on the CNY path. The signed fee transaction and its id go
     * to the fast-trade service, which returns another transaction to sign. signAndSend then
     * submits it with inputType, taking the fast-trade branch of createSignedOrder.
     */
    @Background
    public void sendBitHdTx(BigInteger amount, long txId, String signedTx, int inputType) {
        try {
            TxService.TxSigningInfo signingInfo = ApiClient2.getService(FiatTradeFastService.class)
                    .prepareBitHdSellTx(selectedCoin.getCode(), currencyInfo.getSellId(), amount, inputType, true, txId, signedTx);
            showLoadingMessage(com.melrofen.R.string.bithd_sendtx_progress_bro);
            signAndSend(signingInfo, inputType);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
            setButtonEnabled(true);
        }
    }

    /**
     * Skipped while the fragment is detached. It stores the figure as walletBalance and shows it
     * on amountLabel and on the value line of the chosen pay type, dropping results for a coin no
     * longer selected.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateWalletBalance(String coinCode, BigInteger balance, int precision) {
        if (!coinCode.equals(selectedCoin.getCode())) {
            return;
        }
        walletBalance = balance;

        CharSequence balanceValue = TextUtils.concat(" : ",
                balance == null || balance.compareTo(BigInteger.ZERO) < 0 ? "--" : CoinFormatUtil.format(walletBalance, precision), " " + selectedCoin.getDisplayCode());
        amountLabel.setText(balanceValue);
        (isPieWalletPay() ? amountValue : amountValueAlt).setText(balanceValue);
    }

    /**
     * Starts a non-CNY sell. Coins that are neither EOS nor Tron-chain run the pre-trade check and
     * then submitOrderAsync, which asks for confirmation itself; isBuyMode() is false here, so BTC
     * skips the check. EOS and Tron-chain coins confirm the server prompt first, then run the
     * check and either request the EOS order account or build the Tron transfer.
     */
    public final void startSellOrder() {
        if (!selectedCoin.isEos() && !selectedCoin.isTronChain()) {
            showLoading();
            verifyBeforeTrade(selectedCoin.getCode(), isBuyMode(), new Runnable() {
                @Override
                public void run() {
                    submitOrderAsync();
                }
            });
        } else {
            showWaitAndRun(new Runnable() {
                @Override
                public void run() {
                    submitButton.setEnabled(false);
                    showLoading();
                    if (!selectedCoin.isEos() && !selectedCoin.isTronChain()) {
                        createCoinOrder(adBuyState.getAmount());
                    } else {
                        verifyBeforeTrade(selectedCoin.getCode(), isBuyMode(), new Runnable() {
                            @Override
                            public void run() {
                                if (selectedCoin.isEos()) {
                                    fetchOrderAccount(false, getInputAmount(), null);
                                } else {
                                    sendTrxTransaction();
                                }
                            }
                        });
                    }
                }
            }, null);
        }
    }

    /**
     * Writes the non-CNY balance line with the currency code on the buy tab and the coin code on
     * the sell tab. Null or negative shows "--", and results for a coin no longer selected are
     * dropped.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalanceView(String coinCode, BigInteger balance, int precision) {
        if (!coinCode.equals(selectedCoin.getCode())) {
            return;
        }
        String suffix = isBuyMode() ? currencyInfo.getCode() : selectedCoin.getDisplayCode();

        CharSequence balanceValue = TextUtils.concat(balance == null || balance.compareTo(BigInteger.ZERO) < 0 ? "--" : CoinFormatUtil.format(balance, precision), " " + suffix);
        balanceView.setText(balanceValue);
    }

    /**
     * Sells a Tron-chain coin. A TRC20 token first needs a TRX balance above zero and at least 10
     * × 10^precision base units, which would be 10,000,000 at a precision of 6; below that, the
     * fee dialog shows and nothing is sent. The transfer is built to the configured receive
     * address, then the server registers it by hash, with any contract data as hex, and returns
     * the order address; only then is the transaction sent.
     */
    @Background
    public void sendTrxTransaction() {
        if (CoinHelper.isTrc20(selectedCoin.getCode())
                && (getBalanceForCoin().signum() <= 0
                || getBalanceForCoin().subtract(BigInteger.TEN.pow(Coin.TRX.getPrecision()).multiply(BigInteger.valueOf(10L))).signum() < 0)) {
            dismissLoading();
            setButtonEnabled(true);
            TrxFeeDialog.show(this);
            return;
        }
        BigInteger amount = getInputAmount();
        String receiveAddress = WalletKeys.getTronReceiveAddress();

        TronTxSender.send(selectedCoin.getCode(), selectedCoin.getTokenId(), receiveAddress, amount, selectedCoin.getContractAddress(), false, new TronTxSender.TxBuildCallback() {
            @Override
            public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage, boolean isTrc10,
                    ByteString contractData, String txHash) {
                try {
                    InstantTrxOrderAddress address = ApiClient2.getService(InstantTradeService.class)
                            .createTrxOrderAddress(selectedCoin.getTradeCode(), currencyInfo.getSellId(), amount, txHash,
                                    selectedCoin.getContractAddress(),
                                    contractData != null ? Utils.bytesToHex(contractData.toByteArray()) : null, null, "");
                    if (address != null) {
                        showAcceptStatus();
                        sendTronTx(address, amount, transaction, netMessage, isTrc10, contractData, receiveAddress, txHash);
                    } else {
                        onOrderError(null);
                    }
                } catch (RetrofitError error) {
                    error.printStackTrace();
                    onOrderError(error);
                }
            }

            @Override
            public void onError(String message) {
                showErrorMessage(message);
            }
        });
    }

    /**
     * Loads the CNY ticker list for one side and hands it to applyFastTickers. Loading and the
     * spinner stop in every case, and an error also brings back the submit button.
     */
    @Background
    public void loadTickers(boolean isBuy) {
        try {
            applyFastTickers(ApiClient2.getService(FiatTradeFastService.class)
                    .getTickers(isBuy ? 0 : 1, selectedCoin.getCode(), currencyInfo.getCode()), isBuy);
            dismissLoading();
            stopRefreshing();
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
            stopRefreshing();
            setButtonEnabled(true);
        }
    }

    /**
     * Loads a Tron-chain coin's balance, treating null or non-positive values as zero. For tokens
     * it then loads the TRX balance into trxBalance, with null becoming zero, and dismisses
     * loading only after that second call.
     */
    public void loadAddressBalance(String coinCode) {
        TronBalanceLoader.load(coinCode, new TronBalanceLoader.BalanceCallback() {
            @Override
            public void onBalance(Long balance) {
                if (balance != null && balance > 0L) {
                    showBalance(coinCode, BigInteger.valueOf(balance), true);
                } else {
                    showBalance(coinCode, BigInteger.ZERO, true);
                }
                if (CoinHelper.isTrxChain(coinCode) && !CoinHelper.isTrx(coinCode)) {
                    TronBalanceLoader.loadTrxBalance(new TronBalanceLoader.BalanceCallback() {
                        @Override
                        public void onBalance(Long trx) {
                            dismissLoading();
                            if (trx != null) {
                                trxBalance = BigInteger.valueOf(trx);
                            } else {
                                trxBalance = BigInteger.ZERO;
                            }
                        }
                    });
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Submits a signed sale. An empty signature resets the form. A non-null inputType comes from
     * the CNY confirmation path and goes to the fast-trade service, ending in
     * onMultisigOrderCreated; a null one goes to the instant service and onOrderCreated. The Omni
     * fee flag is sent only for Omni coins. A null order or an error goes to onError.
     */
    @Background
    public void createSignedOrder(long txId, String signedTx, Long gasLimit, String signerAddress, Integer inputType) {
        if (Utils.isEmpty(signedTx)) {
            showToast(com.melrofen.R.string.import_hd_key_detect_error);
            dismissLoading();
            setButtonEnabled(true);
            return;
        }
        try {
            if (inputType != null) {
                MultisigOrder order = ApiClient2.getService(FiatTradeFastService.class)
                        .submitSignedSellOrder(selectedCoin.getTradeCode(), txId, signedTx, inputType,
                                CoinHelper.isOmni(selectedCoin.getCode()) ? isFeeCoinSelected() : false, gasLimit, signerAddress,
                                MinerFeeUtil.useTokenFee(selectedCoin.getCode(), isFeeCoinSelected()));
                if (order != null) {
                    onMultisigOrderCreated(order);
                    return;
                }
            } else {
                InstantOrder order = ApiClient2.getService(InstantTradeService.class)
                        .submitSignedSellOrder(selectedCoin.getTradeCode(), txId, signedTx, null, "",
                                CoinHelper.isOmni(selectedCoin.getCode()) ? isFeeCoinSelected() : false, gasLimit, signerAddress,
                                MinerFeeUtil.useTokenFee(selectedCoin.getCode(), isFeeCoinSelected()), 0);
                if (order != null) {
                    onOrderCreated(false, order);
                    return;
                }
            }
            onError(null);
        } catch (RetrofitError error) {
            error.printStackTrace();
            onError(error);
        }
    }

    /**
     * Runs after a face check returns. On the buy tab with a remembered order, it lists orders
     * (bank or wallet, by isBankPayMode) and, when the first one has the remembered id, opens it
     * as created; otherwise nothing more happens. Loading is dismissed in every case.
     */
    @Background
    public void checkPendingOrder() {
        if (lastOrder != null && isBuyMode()) {
            try {
                List<InstantOrder> orders;
                if (!isBankPayMode()) {
                    orders = ApiClient2.getService(InstantTradeService.class).getOrders(selectedCoin.getTradeCode(), null);
                } else {
                    orders = ApiClient2.getService(InstantTradeService.class).getBankOrders(selectedCoin.getTradeCode(), null);
                }
                if (orders != null && orders.size() > 0) {
                    InstantOrder order = orders.get(0);
                    if (order.getOrderId() == lastOrder.getOrderId()) {
                        onOrderCreated(true, order);
                    }
                }
            } catch (RetrofitError error) {
                error.printStackTrace();
                showError(error);
            } finally {
                dismissLoading();
            }
            return;
        }
        dismissLoading();
    }

    /**
     * Offers the fee-coin choice only for wallet sells. When the coin supports token fees, the
     * choice shows the main-chain coin (BTC for Omni coins, else ETH) beside the token and starts
     * on the main-chain coin. Unless token fees are suspended, checkSendable then keeps the
     * main-chain coin when it reports sendable and switches to the token otherwise. Unsupported
     * coins and other modes hide the choice.
     */
    public void refreshFeeInfo() {
        if (!isBuyMode() && isPieWalletPay()) {
            FeeCalculator.getInstance().checkTokenFee(getActivity(),
                    selectedCoin.getCode(),
                    new FeeCalculator.FeeCallback() {
                        @Override
                        public void onResult(boolean success, int minerFeeType) {
                            if (success) {
                                setAltLayoutVisibility(View.VISIBLE);
                                feeCoinView.setText(CoinHelper.isOmni(selectedCoin.getCode())
                                        ? Coin.BTC.getSimpleCoincode() : Coin.ETH.getSimpleCoincode());
                                feeAmountView.setText(selectedCoin.getDisplayCode());
                                setFeeSelected(true);
                                if (!TokenFeeSuspendedConfigure.getInstance().isSuspended(selectedCoin.getCode())) {
                                    MinerFeeUtil.checkSendable(selectedCoin.getCode(), new MinerFeeUtil.SendableCallback() {
                                        @Override
                                        public void onResult(boolean sendable) {
                                            setFeeSelected(sendable);
                                        }
                                    });
                                }
                            } else {
                                setAltLayoutVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            setAltLayoutVisibility(View.GONE);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        SwipeRefreshLayout layout = refreshLayout;
        if (layout != null && layout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Instant-service twin of sendBitHdTx for non-CNY sells; the null input type sends the final
     * submission down the instant branch of createSignedOrder. Errors only clear loading.
     */
    @Background
    public void sendTxBitHd(BigInteger amount, long txId, String signedTx) {
        try {
            TxService.TxSigningInfo signingInfo = ApiClient2.getService(InstantTradeService.class)
                    .prepareBitHdSellTx(selectedCoin.getTradeCode(), currencyInfo.getSellId(), amount, null, "", true, txId, signedTx);
            showLoadingMessage(com.melrofen.R.string.bithd_sendtx_progress_bro);
            signAndSend(signingInfo, null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Revalidates and reprices on each amount change, except the one resetBalances asked to skip.
     * Only a null hint enables submit: a zero amount yields "", which hides the error text but
     * keeps the button disabled.
     */
    @Override
    public void onAmountChanged() {
        if (skipNextUpdate) {
            skipNextUpdate = false;
        } else {
            String hint = getLimitHint();
            if (!Utils.isEmpty(hint)) {
                errorText.setText(hint);
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
            }
            submitButton.setEnabled(hint == null);
            updatePrice();
        }
    }

    /**
     * Transfers an EOS-chain coin from the selected account, using the server's memo as the order
     * number. The receiver is a configured account for stable coins and for coins isEosPaxe
     * matches. Any other coin must be paid to an account in the configured receive list, or a
     * validation-fail dialog shows and nothing is sent. Native EOS uses the standard token
     * contract and other coins their own. A buy yields a multisig order, a sell an instant order.
     */
    @Background
    public void sendEosOrder(boolean isBuy, InstantOrderAccount account, BigInteger amount, Integer inputType) {
        String accountName = CoinRegistry.getSelectedAccountName(selectedCoin.getCode());
        long amountValue = amount.longValue();
        long orderNo = account.getMemo();
        try {
            String symbol = selectedCoin.getDisplayCode();
            String contract = selectedCoin.isEosNative() ? "eosio.token" : selectedCoin.getContractAddress();
            int precision = selectedCoin.getPrecision();
            String receiver;
            if (selectedCoin.isEosStable()) {
                receiver = WalletKeys.getConfig("INSTANT_TRADE_EOS_STABLE");
            } else if (!CoinHelper.isEosPaxe(selectedCoin.getCode())) {
                ArrayList<String> receiveAccounts = WalletKeys.getEosReceiveAccounts();
                if (account.getAccount() == null || !receiveAccounts.contains(account.getAccount())) {
                    showAddressValidationFail();
                    return;
                }
                receiver = account.getAccount();
            } else {
                receiver = WalletKeys.getConfig("EXCHANGE_COIN_EOS_PAXE");
            }
            EOSDataManager manager = new EOSDataManager();
            if (isBuy) {
                onMultisigOrderCreated(manager.createFiatTradeOrder(selectedCoin.getCode(), accountName, receiver, amountValue,
                        String.valueOf(orderNo), contract, symbol, precision, CoinRegistry.getSelectedAccount(selectedCoin.getCode()), orderNo, inputType));
            } else {
                InstantOrder order = manager.createInstantOrder(selectedCoin.getCode(), accountName, receiver, amountValue,
                        String.valueOf(orderNo), contract, symbol, precision, CoinRegistry.getSelectedAccount(selectedCoin.getCode()), orderNo, null, "");
                if (order != null) {
                    onOrderCreated(false, order);
                } else {
                    onError(null);
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * Loads all bank asset balances. A network error is passed on as a null list, which
     * applyBankBalances shows as unknown.
     */
    @Background
    public void loadBalances(boolean isFiatBalance) {
        try {
            applyBankBalances(ApiClient2.getService(CoinAssetsService.class).getBalances(), isFiatBalance);
        } catch (RetrofitError error) {
            error.printStackTrace();
            applyBankBalances(null, isFiatBalance);
        }
    }

    /**
     * Puts the user's validation limit into the message; outside taps do not dismiss the dialog.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddressValidationFail() {
        dismissLoading();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(com.melrofen.R.string.user_address_validation_fail,
                Integer.valueOf(User.getInstance().getValidationLimit())));
        ConfirmDialog confirmPopup = builder.build();
        confirmPopup.setOutsideCancelable(false);
        confirmPopup.showDialog(getFragmentManager());
    }

    /**
     * Places a CNY fast order after confirmation. With wallet pay only buys go through, and a sell
     * just resets the form; the buy picks the Ethereum, EOS or plain call by coin and sends the
     * address only when the address row is visible. With bank pay, any order, buy or sell, calls
     * createBankSellOrder with the side's currency id.
     */
    @Background
    public void createFastOrder(boolean isBuy, BigInteger amount, int inputType, AdPrice.PaymentMethod method) {
        try {
            FiatTradeFastService api = ApiClient2.getService(FiatTradeFastService.class);
            String coinCode = selectedCoin.getTradeCode();
            int currencyId = isBuy ? currencyInfo.getBuyId() : currencyInfo.getSellId();
            int methodValue = method.value();
            if (isPieWalletPay()) {
                String address = addressLayout.getVisibility() == View.VISIBLE ? getSelectedAddress() : null;
                if (!isBuy) {
                    dismissLoading();
                    setButtonEnabled(true);
                    return;
                }
                onMultisigOrderCreated(selectedCoin.needsEthAddress()
                        ? api.createEthBuyOrder(coinCode, currencyId, amount, inputType, address, methodValue)
                        : selectedCoin.needsEosAccount()
                        ? api.createEosBuyOrder(coinCode, currencyId, amount, inputType, address, methodValue)
                        : api.createBuyOrder(coinCode, currencyId, amount, inputType, methodValue));
            } else {
                onMultisigOrderCreated(api.createBankSellOrder(selectedCoin.getCode(), currencyId, amount, inputType, methodValue));
            }
            dismissLoading();
        } catch (RetrofitError error) {
            error.printStackTrace();
            onError(error);
        }
    }

    /**
     * Loads bank balances looked up by coin rather than by currency.
     */
    public void loadDefaultBalances() {
        loadBalances(false);
    }

    /**
     * Checks the coin amount against the widest limits among tickers with a positive rate: the
     * smallest minimum and the largest maximum, with zero meaning not yet set. It returns the max
     * or min error text, or null when the amount fits. Limits of 100–500 and 50–300 give 50–500,
     * so 600 returns the max error, 40 the min error and 200 null.
     */
    public final String describeLimit(List<FiatTradeFastTicker> tickers, boolean isBuy) {
        BigInteger coinAmount = getInputAmount();
        BigInteger maxLimit = BigInteger.ZERO;
        BigInteger minLimit = BigInteger.ZERO;
        for (FiatTradeFastTicker ticker : tickers) {
            BigInteger rate = ticker.getRate();
            if (rate.compareTo(BigInteger.ZERO) <= 0) {
                continue;
            }
            if (minLimit.compareTo(BigInteger.ZERO) == 0 || minLimit.compareTo(ticker.getMinAmount()) > 0) {
                minLimit = ticker.getMinAmount();
            }
            if (maxLimit.compareTo(BigInteger.ZERO) == 0 || maxLimit.compareTo(ticker.getMaxAmount()) < 0) {
                maxLimit = ticker.getMaxAmount();
            }
        }
        if (coinAmount.compareTo(BigInteger.ZERO) <= 0) {
            return InstantTicker.formatMinLimitError(minLimit, selectedCoin, isBuy);
        }
        if (coinAmount.compareTo(maxLimit) > 0) {
            return InstantTicker.formatMaxLimitError(maxLimit, selectedCoin, isBuy);
        }
        if (coinAmount.compareTo(minLimit) < 0) {
            return InstantTicker.formatMinLimitError(minLimit, selectedCoin, isBuy);
        }
        return null;
    }

    /**
     * Ends a fast-trade or EOS buy order. A null order shows a server error and re-enables submit.
     * Otherwise the buyer deadline minus local time is stored as the server time offset, order
     * lists are told to refresh, and 500 ms later the order detail opens and stateCallback is told
     * the screen is done.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onMultisigOrderCreated(MultisigOrder order) {
        dismissLoading();
        if (order == null) {
            showToast(com.melrofen.R.string.network_server_error);
            setButtonEnabled(true);
            return;
        }
        long timeInterval = order.getBuyerDeadline().getTime() - new Date().getTime();
        prefs.edit().serverTimeOffset().put(timeInterval).apply();
        showToast(com.melrofen.R.string.dialog_bottom_create_order_success);

        EventBus.getDefault().post(new InstantOrderRefreshEvent("InstantOrderRefreshEvent"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FiatTradeFastDetailActivity_.intentBuilder(InstantTradeFragment.this).setOrderId(order.getId())
                        .setCoinCode(selectedCoin.getCode()).start();
                if (stateCallback != null) {
                    stateCallback.onFinish();
                }
            }
        }, 500L);
    }

    /**
     * Loads the non-CNY ticker for one side from the price service. An HTTP 403 response shows the
     * forbidden-region dialog instead of the error.
     */
    @Background
    public void loadRenRenTicker(boolean isBuy) {
        try {
            RenRenBitPriceService service = ApiClient2.getService(RenRenBitPriceService.class);
            applyTicker(isBuy ? service.getBuyTicker(selectedCoin.getCode(), currencyInfo.getCode(), TradeType.Instant.getValue())
                    : service.getSellTicker(selectedCoin.getCode(), currencyInfo.getCode(), TradeType.Instant.getValue()), isBuy);
            dismissLoading();
            stopRefreshing();
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
            stopRefreshing();
            setButtonEnabled(true);
            if (error.getResponse() != null && error.getResponse().code() == 403) {
                ForbiddenRegionDialog.show((BaseDialogActivity) getActivity());
                return;
            }
            showError(error);
        }
    }

    /**
     * Returns the text explaining why the amount cannot be traded, with "" for no amount. CNY mode
     * checks the tab's ticker list through describeLimit, which gives null when the amount fits.
     * Other currencies report a closed buy side when there is no buy id, a missing ticker, or else
     * the ticker's own validation result.
     */
    public final String getLimitHint() {
        if (getInputAmount().compareTo(BigInteger.ZERO) <= 0) {
            return "";
        }
        if (isCnyMode()) {
            if (isBuyMode()) {
                if (buyTickers != null && buyTickers.size() != 0) {
                    return describeLimit(buyTickers, true);
                } else {
                    return getResources().getString(com.melrofen.R.string.instant_ticker_buy_valid_error);
                }

            } else {
                if (sellTickers != null && sellTickers.size() != 0) {
                    return describeLimit(sellTickers, false);
                } else {
                    return getResources().getString(com.melrofen.R.string.instant_ticker_sell_valid_error);
                }

            }
        } else {
            if (isBuyMode()) {
                if (currencyInfo.getBuyId() == null) {
                    return getString(com.melrofen.R.string.instant_trade_buy_currency_close_prompt);
                }
                InstantTicker ticker = buyTicker;
                if (ticker == null) {
                    return getResources().getString(com.melrofen.R.string.instant_ticker_buy_valid_error);
                } else {
                    return ticker.validateAmount(getInputAmount(), selectedCoin, true);
                }
            } else {
                InstantTicker ticker = sellTicker;
                if (ticker == null) {
                    return getResources().getString(com.melrofen.R.string.instant_ticker_sell_valid_error);
                } else {
                    return ticker.validateAmount(getInputAmount(), selectedCoin, false);
                }
            }
        }

    }

    /**
     * Loads the selected coin's wallet balance by chain. Ethereum tokens are read from the chain
     * by address and contract, and a failure counts as zero. EOS coins are read for the selected
     * account, and an error shows unknown. Tron-chain coins go through loadAddressBalance, and all
     * others come from the account's balance list. A token without an address, an EOS coin without
     * an account, or a failed list ends with the balance unknown.
     */
    @Background
    public void loadBalance() {
        String coinCode = selectedCoin.getCode();

        if (CoinHelper.isEthToken(coinCode)) {
            if (!Utils.isEmpty(AccountManager.getInstance().getAddress())) {
                BalanceLoader.load(coinCode, AccountManager.getInstance().getAddress(), selectedCoin.getContractAddress(), new BalanceLoader.BalanceCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure() {
                        showBalance(coinCode, BigInteger.ZERO, true);
                    }

                    @Override
                    public void onSuccess(EthereumService.Balance balance) {
                        showBalance(coinCode, new BigInteger(balance.getBalance()), true);
                    }
                });
                return;
            }
        } else if (selectedCoin.isEos()) {
            if (CoinRegistry.hasSelectedAccount(coinCode)) {
                EosBalanceLoader.loadBalance(coinCode, new EosBalanceLoader.BalanceCallback() {
                    @Override
                    public void onError(RetrofitError error) {
                        showBalance(coinCode, null, true);
                    }

                    @Override
                    public void onBalance(BigInteger balance, String code) {
                        showBalance(code, balance, true);
                    }
                });
                return;
            }
        } else {
            if (CoinHelper.isTrxChain(coinCode)) {
                loadAddressBalance(coinCode);
                return;
            }
            try {
                List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).listCoinBalances();
                if (balances != null) {
                    applyWalletBalances(balances);
                    return;
                }
                showBalance(coinCode, null, true);
                return;
            } catch (RetrofitError error) {
                error.printStackTrace();
            }
        }
        showBalance(coinCode, null, true);
    }

    /**
     * Wallet pay runs the pre-trade check first, forced on buys, and then FastOrderTask; bank pay
     * needs only the PIN unlock before createFastOrder.
     */
    public void startFastOrder(boolean isBuy, BigInteger amount, int inputType, AdPrice.PaymentMethod method) {
        if (isPieWalletPay()) {
            verifyBeforeTrade(selectedCoin.getCode(), isBuy, new FastOrderTask(this, isBuy, amount, inputType, method));
        } else {
            runGuarded(new Runnable() {
                @Override
                public void run() {
                    createFastOrder(isBuy, amount, inputType, method);
                }
            });
        }
    }

    /**
     * Switches to another currency and rebuilds the form: the CNY or non-CNY layout, the spinner,
     * a rate of 1.0, the inputs and the balances, then tickers and risk text. In non-CNY mode the
     * currency is never CNY, so the stored CNY toggle is turned off and refreshRateToggle prices
     * in the currency itself.
     */
    public void setCurrencyInfo(InstantCurrencyInfo info) {
        this.currencyInfo = info;
        boolean cnyMode = isCnyMode();
        fiatLayout.setVisibility(cnyMode ? View.VISIBLE : View.GONE);
        cryptoLayout.setVisibility(cnyMode ? View.GONE : View.VISIBLE);
        SwipeRefreshLayout layout = refreshLayout;
        if (layout != null && !layout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        rateToggleView.setVisibility(!cnyMode ? View.VISIBLE : View.GONE);
        currency = info.getCurrency();
        rate = 1.0;
        if (!cnyMode) {
            UserUtil.getInstance().setShowCnyPrice(currency == Currency.CNY);
            rateToggleView.setSelected(UserUtil.getInstance().isShowCnyPrice());
            refreshRateToggle();
        }
        resetBalances();
        setupCurrencyInputs();
        refreshBalanceLabel();
        refreshBalances();
        onRefresh();
        setupRiskText();
    }

    /**
     * Lets the host react: onFinish after an order opens or when there is no coin to trade, and
     * onCurrencyChanged when a coin switch forces another currency.
     */
    public interface StateCallback {
        void onFinish();

        void onCurrencyChanged(InstantCurrencyInfo info);
    }

    /**
     * Places the order the trade confirmation showed, with the values it was built from: an EOS
     * wallet sale asks for the order account, a prepared wallet sale is signed (an Omni one
     * through the BitHD-style submission, as in submitOrderAsync), anything else is a fast order
     * of the entered amount.
     */
    public static class TradeConfirmListener implements Runnable {
        /**
         * Values fixed when the confirmation was built, so later edits to the form do not change
         * the order placed.
         */
        public final InstantTradeFragment fragment;
        public final boolean walletSell;
        public final BigInteger coinAmount;
        public final AdPrice.PaymentMethod method;
        public final boolean omniTx;
        public final TxService.TxSigningInfo signingInfo;
        public final boolean isBuy;
        public final int inputType;
        public final BigInteger fiatAmount;

        public TradeConfirmListener(InstantTradeFragment fragment, boolean walletSell, BigInteger coinAmount, AdPrice.PaymentMethod method,
                boolean omniTx, TxService.TxSigningInfo signingInfo, boolean isBuy, int inputType, BigInteger fiatAmount) {
            this.fragment = fragment;
            this.walletSell = walletSell;
            this.coinAmount = coinAmount;
            this.method = method;
            this.omniTx = omniTx;
            this.signingInfo = signingInfo;
            this.isBuy = isBuy;
            this.inputType = inputType;
            this.fiatAmount = fiatAmount;
        }

        @Override
        public void run() {
            fragment.showLoading();
            if (walletSell && signingInfo == null) {
                fragment.fetchOrderAccount(false, coinAmount, inputType);
            } else if (walletSell && omniTx) {
                try {
                    fragment.sendBitHdTx(coinAmount, signingInfo.getUnsignedTxId(),
                            signingInfo.sign(Coin.fromValue(fragment.selectedCoin.getCode())), inputType);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    fragment.dismissLoading();
                    fragment.setButtonEnabled(true);
                    if (AddressPrivateKeyUtils.checkPrivateKey(fragment.selectedCoin.getCode(), fragment)) {
                        fragment.showToastMessage(fragment.getString(com.melrofen.R.string.ethereum_import_private_key_sign_error));
                    }
                }
            } else if (walletSell) {
                fragment.signAndSend(signingInfo, inputType);
            } else {
                // isRateInverted picks fiatAmount for fiat entries and coinAmount otherwise. For a
                // fiat entry, fiatAmount is the original entry, so the rate conversion does not
                // alter what is sent.
                fragment.startFastOrder(isBuy, fragment.isRateInverted(inputType) ? fiatAmount : coinAmount, inputType, method);
            }
        }
    }

    /** A fast order placed once the pre-trade verification has passed. */
    public static class FastOrderTask implements Runnable {
        public final InstantTradeFragment fragment;
        public final boolean isBuy;
        public final BigInteger amount;
        public final int inputType;
        public final AdPrice.PaymentMethod method;

        public FastOrderTask(InstantTradeFragment fragment, boolean isBuy, BigInteger amount, int inputType, AdPrice.PaymentMethod method) {
            this.fragment = fragment;
            this.isBuy = isBuy;
            this.amount = amount;
            this.inputType = inputType;
            this.method = method;
        }

        @Override
        public void run() {
            fragment.createFastOrder(isBuy, amount, inputType, method);
        }
    }
}
