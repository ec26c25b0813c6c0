/*
 * Runs the screen for buying or selling a coin against a fiat currency at a chosen bank card
 * location, with a one-hour trade slot on sells. After the views are bound, the chosen coin,
 * currency and buy/sell mode lead to a ticker fetch, which feeds the linked coin and fiat amount
 * fields; a one-shot task fetches the ticker again 60 seconds after each refresh. Submitting runs
 * a fixed chain of checks and then forks: buys go through a PIN dialog to createBuyOrder, while
 * sells go through a deposit check, KYC and signing by software or hardware wallet before the
 * order is created. Most methods share selectedCoin, currencyInfo, isBuy, the two tickers and
 * amountInput, so any step that changes one of them re-runs the matching refresh.
 */
package com.walletconnect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.cashtrade.CashTradeChoosePlaceActivity_;
import com.melrofen.activity.cashtrade.CashTradeChooseTimeActivity_;
import com.melrofen.activity.idverification.FaceIdWebViewActivity_;
import com.melrofen.activity.idverification.KycFaceIdActivity_;
import com.melrofen.model.fiattrade.CoinPayType;
import com.melrofen.activity.instanttrade.InstantTradeBuyDetailActivity_;
import com.melrofen.activity.instanttrade.InstantTradeSellDetailActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitPriceService;
import com.melrofen.api.result.InstantTicker;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UnconfirmedTxStats;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.Ad;
import com.melrofen.model.BankCard;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.InstantCurrencyInfo;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.TradeType;
import com.melrofen.model.User;
import com.melrofen.model.coin.InstantTradeCoin;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.InstantOrderRefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.systemconfigure.InstantCashCoinsConfigure;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.IconDrawable;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

/**
 * The screen is its own listener for three things: edits to either amount field through
 * AmountFieldsHelper, EOS balance results from EosBalanceLoader, and pull-to-refresh from the
 * swipe layout.
 */
@EActivity(R.layout.activity_cash_trade)
public class CashTradeActivity extends BaseKycActivity implements CurrencyAmountView.AmountChangeListener, EosBalanceLoader.BalanceCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView coinNameView;

    @ViewById
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Coin-side amount field; AmountFieldsHelper links it to fiatAmountView so that an edit in one
     * recomputes the other from the current price.
     */
    @ViewById
    public CurrencyAmountView inputAmountView;

    @ViewById
    public CurrencyAmountView fiatAmountView;

    @ViewById
    public EditText inputEdit;

    @ViewById
    public EditText secondEdit;

    @ViewById
    public TextView balanceView;

    @ViewById
    public TextView priceView;

    @ViewById
    public TextView totalView;

    @ViewById
    public Button buyButton;

    @ViewById
    public Button sellButton;

    @ViewById
    public Button submitButton;

    @ViewById
    public TextView rateView;

    @ViewById
    public TextView feeLabelView;

    @ViewById
    public CheckBox rulesCheckBox;

    @ViewById
    public TextView rulesView;

    @ViewById
    public ImageView stepFeeIcon;

    @ViewById
    public TextView currencySwitchView;

    @ViewById
    public LinearLayout sellLayout;

    /**
     * Shown only for wallet buys; updatePayTypeViews and updateMinerFeeVisibility both hide it for
     * bank pay, and the latter also hides it for EOS coins.
     */
    @ViewById
    public LinearLayout minerFeeLayout;

    @ViewById
    public LinearLayout addressLayout;

    @ViewById
    public TextView accountNameView;

    @ViewById
    public ImageView payTypeArrow;

    @ViewById
    public LinearLayout payTypeLayout;

    @ViewById
    public TextView payTypeView;

    @ViewById
    public ImageView payTypeIcon;

    /**
     * Drop-down that holds the two pay type options; updatePayTypeSelection closes it every time
     * it runs.
     */
    @ViewById
    public LinearLayout payTypeMenu;

    @ViewById
    public ImageView pieWalletOption;

    @ViewById
    public ImageView bankOption;

    @ViewById
    public TextView bankTipView;

    @ViewById
    public TextView alertView;

    /**
     * Bank card picker row; updatePayTypeViews shows it only in buy mode.
     */
    @ViewById
    public RelativeLayout bankCardLayout;

    @ViewById
    public FrameLayout bankInfoContainer;

    @ViewById
    public TextView currencyView;

    @ViewById
    public TextView bankNameView;

    @ViewById
    public TextView subBranchView;

    /**
     * Trade slot row; shown only in sell mode, where checkBeforeSubmit requires a slot that the
     * server still offers.
     */
    @ViewById
    public RelativeLayout tradeTimeLayout;

    @ViewById
    public TextView tradeTimeView;

    @ViewById
    public TextView accountLabelView;

    /**
     * Shows the validation message from getBuyError or getSellError on every amount change.
     */
    @ViewById
    public TextView alertTextView;

    /**
     * Matched case-insensitively against coinList in initViews; when empty it falls back to the
     * current theme coin, then BTC, then the first listed coin.
     */
    @Extra
    public String coinCode; // 默认选中coin

    /**
     * Set only through setBuySellMode after launch; almost every method reads it to pick the
     * ticker, the layout and the submit path.
     */
    @Extra
    public boolean isBuy = true;

    /**
     * Starting amount for buys: applyBuyTicker uses it when it is non-zero and not below the
     * ticker minimum. onTxSigned also passes it to broadcastTransaction.
     */
    @Extra
    public BigInteger presetAmount = BigInteger.valueOf(0L);

    public InstantTradeCoin selectedCoin; // 币种
    public Currency selectedCurrency = Currency.USD; // 法币
    /**
     * Every ticker price is divided by this value before display; loadCurrencyRate computes it and
     * refreshCurrency puts it back to 1.0.
     */
    public double currencyRate = 1.0; // 显示金额的汇率转换
    /**
     * Only the ticker for the current mode is kept current; applyBuyTicker and applySellTicker
     * drop tickers that arrive after the mode has changed.
     */
    public InstantTicker buyTicker, sellTicker;
    /**
     * Filled by loadUnconfirmedStats for buys, zero for bank pay, and handed to amountInput by
     * applyBuyTicker.
     */
    public BigInteger unconfirmedBalance;
    /**
     * Base-unit balance that onMaxClick puts in the amount field; onBalance, showAssetBalance and
     * showCoinBalance all write it, so the last one to finish wins.
     */
    public BigInteger balanceAmount = BigInteger.valueOf(0L);
    /**
     * Built when the activity object is created, before initViews, which finishes the screen if it
     * comes back null or empty; loadCoinList replaces it later.
     */
    public ArrayList<InstantTradeCoin> coinList = InstantCoinUtils.loadInstantTradeCoins();
    /**
     * Chosen fiat market; its currency code is sent with every ticker and bank card request.
     */
    public InstantCurrencyInfo currencyInfo = InstantCurrencyInfo.getDefault();

    /**
     * Set by createBuyOrder before face verification starts, so checkOrderStatus can match it
     * against the newest order after the verification screen returns.
     */
    public InstantOrder pendingOrder; // 待轮询订单

    /**
     * Only takes effect when the coin supports bank sells and sell mode is on; see isBankPay.
     */
    public CoinPayType payType = CoinPayType.PieWallet;
    /**
     * Sent as the trade type with every buy and sell ticker request.
     */
    public int tradeTypeValue = TradeType.Cash.getValue();

    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * Largest per-coin sum from computeMaxFee; passed to CoinTableAdapter when the coin popup is
     * built.
     */
    public float maxFeeWidth;
    /**
     * Bank-side balance for the selected coin, or null when it has not loaded or the coin is
     * missing from the list; checkBankBalanceThenSell compares the sell amount against it.
     */
    public CoinAssetsBalance coinAssetsBalance;
    /**
     * Created by setupAmountViews and built again on every coin change, so listeners and limits
     * set on an older instance are dropped.
     */
    public AmountFieldsHelper amountInput;
    /**
     * Start of the chosen one-hour sell slot; startSellOrder reads it without a null check, which
     * is why checkBeforeSubmit rejects a null value first.
     */
    public Date tradeTime;
    /**
     * Required by onSubmitClick for both modes; refreshCurrency clears it whenever the currency
     * changes, because cards are listed per currency.
     */
    public BankCard selectedBankCard;
    public List<BankCard> bankCards;

    /**
     * Epoch-second strings for the sell slot, stored by startSellOrder because onTxSigned must
     * reuse them once signing finishes.
     */
    public String startTime;
    public String endTime;

    @Pref
    public AppPreferences_ prefs;

    /**
     * Phone verification helper; onActivityResult gives it the first chance to consume every
     * result.
     */
    public PhoneVerifyHelper loginHelper;
    public ActivityResultHelper resultHelper;
    /** Signs EOS orders on the hardware wallet; null for wallets whose keys are in the app. */
    public BithdEOSDataManager bithdEosDataManager;

    @ViewById
    public TextView btcToggleView;

    @ViewById
    public TextView usdtToggleView;

    /**
     * The selected state of the two toggle views is the only record of the BTC/USDT choice;
     * feeCoinCode, feeCoinDecimals and the Omni sell paths all read it.
     */
    public boolean isUsdtSelected() {
        return usdtToggleView.isSelected();
    }

    public boolean isBtcSelected() {
        return btcToggleView.isSelected();
    }

    @Click
    public void onUsdtClick() {
        // Repeated taps on the toggle that is already selected do nothing.
        if (isUsdtSelected()) {
            return;
        }

        selectBtcToggle(Coin.USDT);
    }

    @Click
    public void onBtcClick() {
        if (isBtcSelected()) {
            return;
        }

        selectBtcToggle(Coin.BTC);
    }

    /**
     * Keeps exactly one toggle selected; any coin for which isBtc() is false selects the USDT
     * toggle.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void selectBtcToggle(Coin coin) {
        if (coin.isBtc()) {
            btcToggleView.setSelected(true);
            usdtToggleView.setSelected(false);
        } else {
            btcToggleView.setSelected(false);
            usdtToggleView.setSelected(true);
        }
    }

    @AfterViews
    public void initViews() {
        // The wait dialog opened here is closed later by the balance or account callbacks, or by
        // finishLoading once the first ticker fetch ends.
        showDefaultWaitDialog();

        setupToolbar();
        // Without any tradable coin there is nothing to show, so the screen closes at once.
        if (coinList == null || coinList.size() == 0) {
            finish();
            return;
        }

        if (Utils.isEmpty(coinCode)) {
            coinCode = CoinThemes.getCurrentCoin().code;
        }

        // Matches case-insensitively and then takes the list's own spelling, so later equals()
        // checks against getCoinCode() line up. Example: an extra of "eth" resolves to whatever
        // code the list holds for that coin.
        for (InstantTradeCoin coin : coinList) {
            if (coin.getCoinCode().toUpperCase().equals(coinCode.toUpperCase())) {
                selectedCoin = coin;
                coinCode = selectedCoin.getCoinCode();
                break;
            }
        }
        // Fallback chain when the requested coin is not listed: BTC if present, otherwise the
        // first coin. Example: a request for a coin missing from a list of [USDT, BTC] selects
        // BTC.
        if (selectedCoin == null) {
            for (InstantTradeCoin coin : coinList) {
                if (coin.getCoinCode().toUpperCase().equals(Coin.BTC.code)) {
                    coinCode = Coin.BTC.code;
                    selectedCoin = coin;
                    break;
                }
            }

            if (selectedCoin == null && coinList.size() > 0) {
                selectedCoin = coinList.get(0);
                coinCode = selectedCoin.getCoinCode();
            }

            if (selectedCoin == null) {
                finish();
                return;
            }
        }

        // Runs before the amount views exist; it sets the display currency and starts the bank
        // card load for currencyInfo.
        refreshCurrency();
        setupRulesText();
        coinNameView.setText(selectedCoin.getDisplayCode());
        setupAmountViews();
        setupRefresh();
        buyButton.setSelected(true);
        updateButtonLabels();
        updatePayTypeViews();
        updatePayTypeSelection();
        // Ends in runPriceRefresh, which loads the first ticker for the current mode and schedules
        // the next one.
        loadCurrencyRate(false);
        refreshBalances(false);

        // For EOS and address-based coins the balance comes from updateAccountInfo;
        // refreshBalances returns early for them in wallet mode.
        if (selectedCoin.isEos() || CoinAddressChecker.isSupportedAddress(selectedCoin.getCoinCode())) {
            addressLayout.setVisibility(View.VISIBLE);
            updateAccountInfo();
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        // Needs coinList, so it runs after the early exits above.
        computeMaxFee();
    }

    /**
     * Blank title with home-as-up; the toolbar is flattened by setting elevation to zero.
     */
    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAccountInfo() {
        // Address coins show the chosen wallet address and load a token balance for it; EOS-style
        // coins show the chosen account name and load through EosBalanceLoader, which reports back
        // to onBalance.
        if (selectedCoin.isAddressAccount()) {
            accountLabelView.setText(isBuy ? R.string.address_history_receive : R.string.transfer_payment_address);

            if (!Utils.isEmpty(AccountManager.getInstance().getAddress())) {
                accountNameView.setText(AddressFormatter.format(AccountManager.getInstance().getAddress()));
                accountNameView.setVisibility(View.VISIBLE);
                BalanceLoader.loadTokenBalance(selectedCoin.getCoinCode(), AccountManager.getInstance().getAddress(), selectedCoin.getContract(), new BalanceLoader.BalanceCallback() {
                    @Override
                    public void onSuccess(EthereumService.Balance balance) {
                        onBalance(balance.getBalanceAmount(), selectedCoin.getCoinCode());
                    }

                    @Override
                    public void onFailure() {
                        // A failed balance load is shown as zero instead of an error, and
                        // onBalance still dismisses the wait dialog.
                        onBalance(BigInteger.ZERO, selectedCoin.getCoinCode());
                    }

                    @Override
                    public void onStart() {
                    }
                });
            } else {
                // With no address chosen no callback will close the dialog, so it is closed here
                // and a zero balance is shown with a prompt to pick an address.
                dismissProgressDialog();
                accountNameView.setText(getString(R.string.ethereum_address_selected, selectedCoin.getDisplayCode()));
                balanceView.setText(getString(R.string.btc_balance, selectedCoin.getBankName(), "0.00"));
            }
        } else {
            accountLabelView.setText(isBuy ? R.string.eosm_account_name_receive : R.string.send_eosm_account_name);
            if (CoinRegistry.hasSelectedAccount(selectedCoin.getCoinCode())) {
                EosBalanceLoader.loadBalance(selectedCoin.getCoinCode(), this);
                accountNameView.setText(CoinRegistry.getSelectedAccount(selectedCoin.getCoinCode()).getAccountName());
                accountNameView.setVisibility(View.VISIBLE);
            } else {
                dismissProgressDialog();
                accountNameView.setText(getString(R.string.eos_select_account_name, selectedCoin.getDisplayCode()));
                balanceView.setText(getString(R.string.btc_balance, selectedCoin.getBankName(), "0.00"));
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setupAmountViews() {
        // The coin field takes as many decimals as the coin has; the fiat field always takes two,
        // with a currency shift of decimals minus 2. Example: a coin with 8 decimals gives a fiat
        // shift of 6.
        int maxDigits = selectedCoin.getDecimals();
        if (selectedCoin.getIcon() != null) {
            inputAmountView.setCurrencySymbol(new IconDrawable(this, selectedCoin.getIcon()));
        } else {
            inputAmountView.clearCurrencySymbol();
        }
        inputAmountView.setInputPrecision(maxDigits);
        inputAmountView.setHintPrecision(maxDigits);
        inputAmountView.setShift(0);
        inputAmountView.setBitcoinUnit(maxDigits);
        inputAmountView.setDecimalDigits(maxDigits);

        fiatAmountView.setInputPrecision(2);
        fiatAmountView.setHintPrecision(2);
        fiatAmountView.setBitcoinUnit(maxDigits);
        fiatAmountView.setDecimalDigits(2);
        fiatAmountView.setCurrencyShift(maxDigits - 2);

        // The helper starts inactive and is switched on by applyBuyTicker or applySellTicker once
        // a price is known.
        amountInput = new AmountFieldsHelper(inputAmountView, fiatAmountView);
        amountInput.setActive(false);
        amountInput.setListener(this);
    }

    public void setupRefresh() {
        // A pull on the list calls onRefresh, which runs runPriceRefresh.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    public void updateButtonLabels() {
        // Coins marked as coin transfers are labelled as deposit and withdrawal instead of buy and
        // sell.
        boolean isCoinTransfer = selectedCoin.isCoinTransfer();
        buyButton.setText(isCoinTransfer ? R.string.coin_recharge : R.string.advert_list_buy_text);
        sellButton.setText(isCoinTransfer ? R.string.coin_withdraw : R.string.advert_list_sell_text);
    }

    public void setupRulesText() {
        // The agreement state is restored from preferences; onRulesCheckChanged stores every
        // change.
        rulesCheckBox.setChecked(prefs.cashTradeRulesAgreed().getOr(Boolean.FALSE));
        rulesView.setText(Html.fromHtml(getString(R.string.cash_trade_rules)));
        // Without LinkMovementMethod the links in the HTML rules text could not be tapped.
        rulesView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click
    public void onCoinPickerClick() {
        // The coin list reload runs in the background while the popup opens with the list
        // currently held; the arrow icon switches to the close icon until the popup dismisses.
        loadCoinList();
        showCoinTablePopup();
        coinNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_eth_details_close_g), null);
    }

    @Click
    public void onBuyClick() {
        if (buyButton.isSelected()) {
            return;
        }

        // The mode must change first, since every call below reads isBuy or the button selection.
        setBuySellMode(true);
        updateAlertText();

        updatePayTypeViews();
        // Only the polling task for the new mode may stay scheduled, so the pending sell task is
        // removed; runPriceRefresh posts the buy task later.
        MainHandler.get().removeCallbacks(refreshSellTask);
        // Old amounts and prices were computed from the other side's ticker, so they are zeroed
        // before the new ticker arrives.
        resetAmounts();

        loadCurrencyRate(false);
        updatePayTypeSelection();
    }

    @Click
    public void onSellClick() {
        if (sellButton.isSelected()) {
            return;
        }

        setBuySellMode(false);
        updateAlertText();

        updatePayTypeViews();
        // Mirrors onBuyClick: the pending buy polling task is removed before the sell ticker is
        // loaded.
        MainHandler.get().removeCallbacks(refreshBuyTask);
        resetAmounts();

        loadCurrencyRate(false);
        updatePayTypeSelection();
    }

    @Click
    public void onAccountManageClick() {
        if (selectedCoin.isAddressAccount()) {
            // Both account pickers use request code 121, which onEosAccountResult handles.
            MultAddressManagerActivity_.intentBuilder(this).withCoinCode(selectedCoin.getCoinCode()).startForResult(121);
        } else {
            EosAccountManagerActivity_.intent(this).coinCode(selectedCoin.getCoinCode()).startForResult(121);
        }
    }

    public final void updateAlertText() {
        alertView.setText(isBuy ? R.string.cash_trade_alert : R.string.cash_trade_sell_alert);
    }

    public final void setBuySellMode(boolean buy) {
        isBuy = buy;
        // The button selection is state, not just looks: isBankPay and updatePayTypeSelection read
        // sellButton.isSelected().
        buyButton.setSelected(buy);
        sellButton.setSelected(!buy);
        buyButton.setTextSize(buy ? 16 : 14);
        sellButton.setTextSize(buy ? 14 : 16);

        // The active button is disabled so that only the other side can be tapped.
        buyButton.setEnabled(!buy);
        sellButton.setEnabled(buy);
    }

    public final void updatePayTypeViews() {
        hideKeyboard();

        if (selectedCoin.isEos()) {
            accountLabelView.setText(isBuy ? R.string.eosm_account_name_receive : R.string.send_eosm_account_name);
        } else if (CoinAddressChecker.isSupportedAddress(selectedCoin.getCoinCode())) {
            accountLabelView.setText(isBuy ? R.string.address_history_receive : R.string.transfer_payment_address);
        }

        // The miner fee row applies only to wallet buys, where the coin is sent to the user.
        minerFeeLayout.setVisibility(isBuy && !isBankPay() ? View.VISIBLE : View.GONE);
        sellLayout.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        updateBankTip();
        bankCardLayout.setVisibility(isBuy ? View.VISIBLE : View.GONE);

        if(!isBuy){
            // A sell needs a slot that the server still offers; when the current one is missing or
            // no longer listed, the first offered slot is taken, and with no slots the old value
            // stays.
            List<Date> tradeTimeList = TradeTimeHelper.getTradeTimes();
            if (tradeTime == null || !tradeTimeList.contains(tradeTime)) {
                if (tradeTimeList.size() > 0) {
                    setTradeTime(tradeTimeList.get(0));
                }
            }

            tradeTimeLayout.setVisibility(View.VISIBLE);
        } else {
            tradeTimeLayout.setVisibility(View.GONE);
        }


        // Buys need a card with a sub-branch; if the selected one has none, the first card that
        // has one replaces it. When none qualifies, showBankCard(null) keeps the current
        // selection, since it only clears an empty one.
        if(isBuy){
            if (selectedBankCard != null && Utils.isEmpty(selectedBankCard.subBranch)) {
                if (bankCards == null || bankCards.size() == 0) {
                    showBankCard(null);
                    return;
                }

                BankCard foundCard = null;
                for (BankCard bankCard : bankCards) {
                    if (Utils.isEmpty(bankCard.subBranch)) {
                        continue;
                    }

                    foundCard = bankCard;
                    break;
                }
                showBankCard(foundCard);
            }
        }
    }

    public final void hideKeyboard() {
        // Hiding the keyboard needs the focused view's window token; with no focus there is
        // nothing to hide.
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void updateBankTip() {
        if (isBankPay()) {
            // Picks one of four tips from two flags. Example: a coin-transfer coin in sell mode
            // gets the sell tip for coin transfers.
            int resId = selectedCoin.isCoinTransfer()
                    ? (isBuy ? R.string.instant_bank_order_buy_scny_tip : R.string.instant_bank_order_sell_scny_tip)
                    : (isBuy ? R.string.instant_bank_order_buy_tip : R.string.instant_bank_order_sell_tip);
            bankTipView.setText(getString(resId));
            bankTipView.setVisibility(View.VISIBLE);
        } else {
            bankTipView.setVisibility(View.GONE);
        }
    }

    public final void updateMinerFeeVisibility() {
        // Bank pay and EOS coins never show a miner fee, whatever the mode.
        if (isBankPay() || selectedCoin.isEos()) {
            minerFeeLayout.setVisibility(View.GONE);
            return;
        }

        // In sell mode, or before the buy ticker arrives, the row keeps whatever visibility
        // updatePayTypeViews set.
        if (!isBuy || buyTicker == null) {
            return;
        }

        feeLabelView.setText(R.string.instant_trade_miners_fee_small);
        minerFeeLayout.setVisibility(View.VISIBLE);
    }

    public void resetAmounts() {
        // Clearing fee and price makes amountInput derive zero fiat until a new ticker sets them
        // again.
        amountInput.setUnconfirmedAmount(BigInteger.valueOf(0L));
        amountInput.setMinerFee(BigInteger.valueOf(0L));
        amountInput.setPrice(0);

        priceView.setText(selectedCurrency.faSymbol() + " 0.00");
        totalView.setText(selectedCurrency.faSymbol() + "  0.00");
    }

    public void updatePayTypeSelection() {
        payTypeMenu.setVisibility(View.GONE);
        // The pay type choice exists only for coins that support bank sells and only while sell
        // mode is on; the menu is closed and the arrow reset each time.
        if (selectedCoin.supportsBankSell() && sellButton.isSelected()) {
            payTypeLayout.setVisibility(View.VISIBLE);
            payTypeView.setText(getString(payType.getNameRes()));
            payTypeIcon.setImageResource(payType.getIconRes());
            payTypeArrow.setSelected(false);
        } else {
            payTypeLayout.setVisibility(View.GONE);
        }
    }

    @Click
    public void onPayTypeToggle() {
        if (payTypeMenu.getVisibility() == View.VISIBLE) {
            payTypeMenu.setVisibility(View.GONE);
        } else {
            payTypeMenu.setVisibility(View.VISIBLE);

            // When the menu opens, the option matching payType is highlighted.
            if (payType == CoinPayType.PieWallet) {
                pieWalletOption.setSelected(true);
                bankOption.setSelected(false);
            } else {
                pieWalletOption.setSelected(false);
                bankOption.setSelected(true);
            }
        }
    }

    @Click
    public void onPieWalletClick() {
        if (payType == CoinPayType.PieWallet) {
            return;
        }

        // Changing payType changes isBankPay, so the balance source changes and balances are
        // reloaded with a wait dialog.
        payType = CoinPayType.PieWallet;

        pieWalletOption.setSelected(true);
        bankOption.setSelected(false);
        updatePayTypeSelection();
        refreshBalances(true);
    }

    @Click
    public void onBankOptionClick() {
        if (payType == CoinPayType.PieBank) {
            return;
        }

        payType = CoinPayType.PieBank;

        pieWalletOption.setSelected(false);
        bankOption.setSelected(true);
        updatePayTypeSelection();
        refreshBalances(true);
    }

    @Click
    public void onMaxClick() {
        // Fills the whole last-loaded balance, formatted from base units by the coin; it depends
        // on which balance source wrote balanceAmount last.
        inputEdit.setText(selectedCoin.formatAmount(balanceAmount.toString()));
    }

    public void computeMaxFee() {
        // For each coin, adds a fixed width for every offered currency among CNY, USD, HKD and
        // CAD, then keeps the largest total. Example: a coin offering CNY, USD and HKD sums 21 +
        // 21 + 36 = 78; other currencies add nothing.
        if (coinList != null && coinList.size() > 0) {
            for (InstantTradeCoin coin : coinList) {
                float maxFee = 0f;
                for (InstantCurrencyInfo info : coin.getCurrencyInfos()) {
                    if (info.getCurrency() == Currency.CNY || info.getCurrency() == Currency.USD) {
                        maxFee = maxFee + 21f;
                    } else if (info.getCurrency() == Currency.HKD) {
                        maxFee = maxFee + 36;
                    } else if (info.getCurrency() == Currency.CAD) {
                        maxFee = maxFee + 31;
                    }
                }
                if (maxFee > maxFeeWidth) {
                    maxFeeWidth = maxFee;
                }
            }
        }
    }

    @Click
    public void onCurrencyClick(View v) {
        showCurrencyChooser(v);
    }

    public final void showCurrencyChooser(View view) {
        InstantTradeCoin coin = selectedCoin;
        if (coin != null && coin.getCurrencyInfos() != null) {
            ArrayList<InstantCurrencyInfo> infos = new ArrayList<>();
            // Currency entries without a currency are dropped; if none remain, no picker opens.
            for (InstantCurrencyInfo info : selectedCoin.getCurrencyInfos()) {
                if (info.getCurrency() != null) {
                    infos.add(info);
                }
            }
            if (infos.size() == 0) {
                return;
            }
            CurrencyPicker.Builder builder = CurrencyPicker.builder();
            builder.currencies(infos);
            CurrencyPickerDialog dlg = builder.build();
            dlg.setListener(new CurrencyListAdapter.OnCurrencySelectedListener() {
                @Override
                public void onCurrencySelected(InstantCurrencyInfo info) {
                    // Compares by reference: picking the current entry does nothing, while a
                    // different entry updates the alert, resets currency and bank card, and
                    // fetches a new ticker.
                    if (info != currencyInfo) {
                        currencyInfo = info;
                        updateAlertText();
                        refreshCurrency();
                        onRefresh();
                    }
                }
            });
            dlg.show(getSupportFragmentManager());
        }
    }

    @Click
    public void onProviderInfoClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.instant_order_provider));
        ConfirmDialog dlg = builder.build();

        // The dialog is informational only; its confirm action does nothing.
        dlg.setOnConfirm(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    public void showInfoDialog(String content) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(content);
        // Only the confirm button is shown, and the dialog cannot be cancelled by tapping outside
        // or pressing back.
        builder.showCancel(false);
        builder.alignLeft(true);
        ConfirmDialog dlg = builder.build();
        dlg.setCancelable(false);
        dlg.show(getSupportFragmentManager());
    }

    @Click
    public void onPriceInfoClick() {
        // The description uses the step fee rates of the current mode's ticker; before that ticker
        // arrives the tap is ignored.
        InstantTicker ticker = isBuy ? buyTicker : sellTicker;
        if (ticker == null) {
            return;
        }
        showInfoDialog(ticker.buildStepFeeRateDescription(currencyInfo.getCurrencyCode()));
    }

    @Click
    public void onMinersFeeInfoClick() {
        showInfoDialog(getString(R.string.cash_trade_miners_fee_des));
    }

    @Click
    public void onTotalInfoClick() {
        showInfoDialog(getString(R.string.instant_trade_total_des));
    }

    @Click
    public void onOmniFeeInfoClick() {
        // The Omni fee explanation applies only to USDT Omni; the format arguments fill the coin
        // names into the explanation.
        if (!CoinHelper.isUsdtOmni(selectedCoin.getCoinCode())) {
            return;
        }

        String content = getString(R.string.omni_send_tx_option_fee_des,
                Coin.USDTOMNI.getSimpleCoincode(), Coin.USDTOMNI.getSimpleCoincode(),
                Coin.BTC.getSimpleCoincode(), Coin.BTC.getSimpleCoincode(), Coin.BTC.getSimpleCoincode());

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(content);
        builder.build().show(getSupportFragmentManager());
    }

    @Click
    public void onSubmitClick() {
        hideKeyboard();

        // Clearing focus from both edits lets any pending amount edit settle before validation.
        inputEdit.clearFocus();
        secondEdit.clearFocus();
        // Checks run in a fixed order and each failure stops the submit: agreed rules, a chosen
        // bank card, user verification, then hardware support for the coin.
        if (!rulesCheckBox.isChecked()) {
            ToastUtils.showToast(this, R.string.cash_trade_rules_no_agree_alert);
            return;
        }

        if (selectedBankCard == null) {
            ToastUtils.showToast(this, R.string.cash_trade_no_choose_trade_place);
            return;
        }

        if (!User.getInstance().isVerified()) {
            // After a successful verification the whole method runs again, so every check above is
            // repeated on the retry.
            loginHelper.verify(false, new Runnable() {
                @Override
                public void run() {
                    onSubmitClick();
                }
            });
            return;
        }

        if (!canTrade(coinCode)) {
            return;
        }

        // Buys get an extra, non-cancelable confirmation; sells confirm later in confirmOrder or
        // confirmOrderWithFee.
        if (isBuy) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.messageRes(R.string.cash_trade_submit_order);
            builder.confirmText(getString(R.string.cash_trade_submit_order_alert_ok));
            builder.cancelText(getString(R.string.cancel));
            ConfirmDialog dlg = builder.build();
            dlg.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    submitOrder();
                }
            });
            dlg.setCancelable(false);
            dlg.show(getSupportFragmentManager());
        } else {
            submitOrder();
        }
    }

    /**
     * Hardware wallets trade only coins the device can sign; other wallets trade every coin
     *.
     */
    public boolean canTrade(String coinCode) {
        if (WalletManager.getInstance().isCustomAccount()
                && !CoinHelper.isHardwareSupported(coinCode, this, BleConnectionManager.getInstance().isRazorDevice())) {
            ToastUtils.showToast(this, R.string.bithd_not_support);
            return false;
        }
        return true;
    }

    public void submitOrder() {
        // The button stays disabled until checkBeforeSubmit or onOrderFailed enables it again,
        // which blocks double submits while the login check runs.
        submitButton.setEnabled(false);
        showDefaultWaitDialog();

        requireLogin(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                checkBeforeSubmit();
            }
        }, new Runnable() {
            @Override
            public void run() {
                onOrderFailed();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onOrderFailed() {
        finishLoading();
        submitButton.setEnabled(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void checkBeforeSubmit() {
        // Re-enabled first, because each branch below either leaves the screen or waits for
        // another dialog.
        submitButton.setEnabled(true);
        // An EOS coin without a chosen account goes to the account manager; it starts without a
        // request code, so no result returns here.
        if (selectedCoin.isEos() && !CoinRegistry.hasSelectedAccount(selectedCoin.getCoinCode())) {
            EosAccountManagerActivity_.intent(this).coinCode(selectedCoin.getCoinCode()).start();
        } else if (isBuy) {
            // Buys continue through the PIN dialog; PurchaseCallback receives the PIN and leads on
            // to createBuyOrder.
            PinCodeDialog dlg = PinCodeFragment.newBuilder().build();
            dlg.setListener(new PurchaseCallback(this));
            dlg.show(getSupportFragmentManager());
        } else if (tradeTime == null || !TradeTimeHelper.getTradeTimes().contains(tradeTime)) {
            ToastUtils.showToast(this, tradeTime == null ? R.string.cash_trade_no_choose_trade_time : R.string.cash_trade_trade_time_expired);
        } else {
            checkBankBalanceThenSell();
        }
    }

    public final void checkBankBalanceThenSell() {
        // Only bank-pay sells with a loaded bank balance are checked; everything else goes
        // straight to startSellOrder.
        if (isBankPay() && coinAssetsBalance != null) {
            BigInteger amount = amountInput.getCoinAmount();
            BigInteger assetsBalance = new BigInteger(coinAssetsBalance.getBalance());
            // Worked example in base units: amount 500, balance 300 and a minimum deposit of 100
            // deposit 200; with a minimum of 400 they deposit 400.
            if (amount.compareTo(assetsBalance) > 0) {
                // deposit the missing part, but at least the minimum deposit
                confirmDeposit(amount.subtract(assetsBalance).compareTo(coinAssetsBalance.getMinDeposit()) > 0
                        ? amount.subtract(assetsBalance) : coinAssetsBalance.getMinDeposit(), new Runnable() {
                    @Override
                    public void run() {
                        startSellOrder();
                    }
                });
                return;
            }
        }
        startSellOrder();
    }

    public final void startSellOrder() {
        // Converts the slot start from milliseconds to seconds. Example: 7,200,000 ms gives start
        // "7200" and end "10800".
        long startSeconds = tradeTime.getTime() / 1000L;
        String start = String.valueOf(startSeconds);
        // the trade time slot lasts one hour
        String end = String.valueOf(startSeconds + 3600L);
        startTime = start;
        endTime = end;
        // Wallet sells of non-EOS coins build and sign a transaction after KYC passes; bank sells
        // and EOS sells confirm first and then run SellOrderRunnable.
        if (!isBankPay() && !selectedCoin.isEos()) {
            showDefaultWaitDialog();
            requireKycForCoin(coinCode, isBuy, new Runnable() {
                @Override
                public void run() {
                    prepareSellTransaction(start, end);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    resetSubmitState();
                }
            });
        } else {
            confirmOrder(new SellOrderRunnable(this, start, end));
        }
    }

    public void confirmOrder(Runnable runnable) {
        boolean isCoinTransfer = selectedCoin.isCoinTransfer();
        String sellAlert = "";
        String typeName;
        // Coin-transfer coins are named as deposit or withdrawal; other sells also get the sell
        // warning, plus the small-ETH fee note when isSmallEthSell holds.
        if (isCoinTransfer) {
            typeName = getString(isBuy ? R.string.coin_recharge : R.string.coin_withdraw);
        } else {
            typeName = (isBuy ? Ad.Type.Buy : Ad.Type.Sell).displayName();
            if (!isBuy) {
                sellAlert = getString(R.string.dialog_confirm_sell_alert);
                if (isSmallEthSell()) {
                    sellAlert = sellAlert + getString(R.string.dialog_confirm_sell_eth_value_small_alert, sellTicker.getSmallValueFee());
                }
            }
        }
        String message = String.format(getString(R.string.dialog_confirm_buy_sell_info), typeName, amountInput.getAmountText(),
                selectedCoin.getDisplayCode().toUpperCase(), sellAlert);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.cancelText(getString(R.string.cancel));
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog dlg = builder.build();
        // The confirm action is wrapped in WrappedRunnableTask instead of being run directly.
        dlg.setOnConfirm(new WrappedRunnableTask(this, runnable));
        dlg.show(getSupportFragmentManager());
    }

    public void confirmOrderWithFee(Runnable runnable, BigInteger fee) {
        boolean isCoinTransfer = selectedCoin.isCoinTransfer();
        String sellAlert = "";
        String typeName;
        if (isCoinTransfer) {
            typeName = getString(isBuy ? R.string.coin_recharge : R.string.coin_withdraw);
        } else {
            typeName = (isBuy ? Ad.Type.Buy : Ad.Type.Sell).displayName();
            if (!isBuy) {
                sellAlert = getString(R.string.dialog_confirm_sell_alert);
                if (isSmallEthSell()) {
                    sellAlert = sellAlert + getString(R.string.dialog_confirm_sell_eth_value_small_alert, sellTicker.getSmallValueFee());
                }
            }
        }
        // The fee line appears only for a positive fee, formatted in the coin that actually pays
        // it. Example: an ETH token sell shows its fee in ETH with ETH decimals; a null or zero
        // fee gives the plain message.
        String message = fee != null && fee.signum() > 0
                ? String.format(getString(R.string.dialog_confirm_buy_sell_info_fee), typeName, amountInput.getAmountText(),
                selectedCoin.getDisplayCode().toUpperCase(), WalletTextUtils.formatTokenAmount(fee, feeCoinCode(), feeCoinDecimals()), sellAlert)
                : String.format(getString(R.string.dialog_confirm_buy_sell_info), typeName, amountInput.getAmountText(),
                selectedCoin.getDisplayCode().toUpperCase(), sellAlert);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.cancelText(getString(R.string.cancel));
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog dlg = builder.build();
        // Uses WrappedRunnableAltTask, unlike confirmOrder.
        dlg.setOnConfirm(new WrappedRunnableAltTask(this, runnable));
        dlg.show(getSupportFragmentManager());
    }

    // ETH sells below 10^17 base units get an extra warning
    public final boolean isSmallEthSell() {
        return CoinHelper.isEth(selectedCoin.getCoinCode())
                && amountInput.getCoinAmount().compareTo(BigInteger.TEN.pow(17)) < 0
                && sellTicker.getSmallValueFee() != null;
    }

    @Click
    public void onTradeTimeClick() {
        // Request code 8001; onActivityResult reads the new slot from the "CHANGE_TRADE_TIME"
        // extra.
        CashTradeChooseTimeActivity_.intent(this).currentTradeTime(tradeTime).startForResult(8001);
    }

    @Click
    public void onChooseBankClick() {
        // Request code 8000; the picker is filtered by mode and currency, and onActivityResult
        // reads the chosen card from "CHANGE_BANK_CARD".
        CashTradeChoosePlaceActivity_
                .intent(this).isBuy(isBuy).currencyCode(currencyInfo.getCurrency().currencyCode())
                .currentBankCardId(selectedBankCard == null ? null : Integer.valueOf(selectedBankCard.bankCardId))
                .startForResult(8000);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAcceptStatusAlert() {
        showWaitDialogRes(R.string.instant_create_sell_accept_status_alert);
    }

    public void refreshCurrency() {
        Currency currency = currencyInfo.getCurrency();
        // A market with no currency hides the bank section and leaves the display currency
        // unchanged.
        if (currency == null) {
            bankInfoContainer.setVisibility(View.GONE);
        } else {
            currencyView.setText(currency.getCurrencyStr() + " " + currency.displayName());
            bankInfoContainer.setVisibility(View.VISIBLE);
            minerFeeLayout.setVisibility(isBuy && !isBankPay() ? View.VISIBLE : View.GONE);
            selectedCurrency = currency;
            // The rate goes back to 1.0 until loadCurrencyRate computes the real one; the CNY
            // display flag is turned on only when the market itself is CNY.
            currencyRate = 1.0;

            UserUtil.getInstance().setShowCnyPrice(currency == Currency.CNY);
            currencySwitchView.setSelected(UserUtil.getInstance().isShowCnyPrice());
        }

        // Cards are listed per currency, so the old card is dropped and the list is loaded again
        // on every call.
        selectedBankCard = null;
        loadBankCards();
    }

    @AfterViews
    public void initHelpers() {
        resultHelper = new ActivityResultHelper(this);
        loginHelper = new PhoneVerifyHelper(this);
        // The hardware EOS manager exists only for custom (hardware) accounts; createEosOrder uses
        // its presence to choose both the signer and how the order comes back.
        if (WalletManager.getInstance().isCustomAccount()) {
            bithdEosDataManager = new BithdEOSDataManager(this);
        }
    }

    public void onCoinInfoUpdated() {
        // no-op
    }

    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onError(RetrofitError error) {
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishLoading() {
        dismissProgressDialog();
        if (swipeRefresh.isRefreshing()) {
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    @Background
    public void checkOrderStatus() {
        // Polling applies only to a pending buy; anything else just ends the loading state.
        if (pendingOrder == null || !isBuy) {
            finishLoading();
            return;
        }

        try {
            // The newest order is taken from the bank or wallet list to match the pay type; when
            // its id equals pendingOrder's, the order is treated as created and its detail screen
            // opens.
            List<InstantOrder> orders = isBankPay() ?
                    ApiClient2.getService(PiebankApi.class).listBankOrders(selectedCoin.getTradeCode(), null) :
                    ApiClient2.getService(PiebankApi.class).listWalletOrders(selectedCoin.getTradeCode(), null);

            if (orders != null && orders.size() > 0) {
                InstantOrder order = orders.get(0);
                if (order.getOrderId() == pendingOrder.getOrderId()) {
                    onOrderCreated(true, order);
                }
            }
        } catch (RetrofitError error) {
            error.printStackTrace();

            handleKycError(error);
        } finally {
            // Runs on every path, so the wait dialog closes even after an error.
            finishLoading();
        }
    }

    public boolean isBankPay() {
        // The && binds before ?:, so in sell mode for coins with bank sells payType decides; in
        // every other case the coin's own bank-trade flag decides.
        return selectedCoin.supportsBankSell() && sellButton.isSelected() ? payType == CoinPayType.PieBank : selectedCoin.isBankTrade();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onOrderCreated(boolean isBuyOrder, InstantOrder order) {
        resetSubmitState();

        ToastUtils.showToast(this, R.string.dialog_bottom_create_order_success);

        // Other screens get a refresh event for their order lists before this screen opens the
        // order detail.
        EventBus.getDefault().post(new InstantOrderRefreshEvent("InstantOrderRefreshEvent"));

        // The detail screen opens 500 ms later and this screen then finishes with RESULT_OK.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isBuyOrder) {
                    InstantTradeBuyDetailActivity_.intent(CashTradeActivity.this).withInstantOrder(order).start();
                } else {
                    InstantTradeSellDetailActivity_.getIntentBuilder(CashTradeActivity.this).instantOrder(order).start();
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, 500);
    }

    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetSubmitState() {
        // Also clears hardware wallet state, so a new submit starts clean after a failure.
        resetBithdState();
        dismissProgressDialog();

        submitButton.setEnabled(true);
    }

    public final String getSellError() {
        // A null result means the amount is valid; without a ticker the answer is always a
        // validation error.
        BigInteger amount = amountInput.getCoinAmount();

        if (sellTicker == null) {
            return getResources().getString(R.string.instant_ticker_sell_valid_error);
        } else {
            return sellTicker.validateAmount(amount, selectedCoin, isBuy);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKeyDetectError() {
        resetSubmitState();
        ToastUtils.showToast(this, R.string.import_hd_key_detect_error);
    }

    public final String getBuyError()  {
        BigInteger amount = amountInput.getCoinAmount();

        if (buyTicker == null) {
            return getResources().getString(R.string.instant_ticker_buy_valid_error);
        } else {
            return buyTicker.validateAmount(amount, selectedCoin, isBuy);
        }
    }

    @Override
    public void onAmountChanged() {
        updateMinerFeeVisibility();
        String error;
        if (isBuy) {
            error = getBuyError();
        } else {
            error = getSellError();
        }
        // An empty string hides the alert text, but submit is enabled only when the error is null.
        if (!Utils.isEmpty(error)) {
            alertTextView.setText(error);
            alertTextView.setVisibility(View.VISIBLE);
        } else {
            alertTextView.setVisibility(View.GONE);
        }
        submitButton.setEnabled(error == null);
        // The total is recomputed only for a valid non-zero amount; otherwise it shows zero in the
        // display currency.
        if (amountInput.getCoinAmount().signum() != 0 && error == null) {
            updateTotalDisplay();
        } else {
            totalView.setText(selectedCurrency.faSymbol() + " 0.00");
        }
    }

    @Click
    public void onRefreshClick() {
        // Acts only when the current mode's ticker exists, because refreshPriceDisplay reads it
        // without a null check.
        if ((isBuy && buyTicker != null) || (!isBuy && sellTicker != null)) {
            UserUtil.getInstance().runWithRates(this, new Runnable() {
                @Override
                public void run() {
                    toggleAutoRefresh();
                }
            });
        }
    }

    @Click
    public void onRulesCheckChanged() {
        prefs.edit().cashTradeRulesAgreed().put(rulesCheckBox.isChecked()).apply();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void toggleAutoRefresh() {
        // Flips the CNY display flag and stores it; loadCurrencyRate(true) then redraws prices
        // from the cached ticker instead of fetching a new one.
        currencySwitchView.setSelected(!UserUtil.getInstance().isShowCnyPrice());
        UserUtil.getInstance().setShowCnyPrice(currencySwitchView.isSelected());
        loadCurrencyRate(true);
    }

    @Background
    public void loadBankCards() {
        List<BankCard> bankCards = null;
        try {
            // Runs in the background and stores the list before any checks, so updatePayTypeViews
            // can search it later.
            bankCards = ApiClient2.getService(PiebankApi.class).listBankCards(currencyInfo.getCurrencyCode());
            this.bankCards = bankCards;
        } catch (RetrofitError error) {
            error.printStackTrace();
            // On error or an empty list, showBankCard(null) clears the display only when no card
            // is chosen yet.
            showBankCard(null);
            return;
        }

        if(bankCards == null || bankCards.size() == 0) {
            showBankCard(null);
            return;
        }

        // A card the user already chose is kept.
        if(selectedBankCard != null) {
            return;
        }

        BankCard selectedBankCard = null;
        // Buys take the first card with a sub-branch and leave the selection empty when none has
        // one; sells take the first card.
        if(isBuy){
            for(BankCard bankCard : bankCards){
                if(!Utils.isEmpty(bankCard.subBranch)){
                    selectedBankCard = bankCard;
                    break;
                }
            }
            if (selectedBankCard == null) {
                return;
            }
        }else{
            selectedBankCard = bankCards.get(0);
        }
        showBankCard(selectedBankCard);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBankCard(BankCard bankCard) {
        if(bankCard != null){
            selectedBankCard = bankCard;
            subBranchView.setText(bankCard.getSubBranchText());
            bankNameView.setText(bankCard.getBankName());
            subBranchView.setVisibility(View.VISIBLE);
        } else {
            // A null card never clears a card that is already chosen.
            if(selectedBankCard != null){
                return;
            }

            subBranchView.setText("");
            bankNameView.setText("");
            subBranchView.setVisibility(View.GONE);
        }
    }

    public void setTradeTime(Date date){
        tradeTime = date;

        String day = TimeFormatter.formatDate(date);
        int hour = TimeFormatter.getHour(date.getTime());

        // Shows the slot as an hour range. Example: a slot starting at hour 14 reads "<day> 14:00
        // - 15:00".
        tradeTimeView.setText(String.format("%s %d:00 - %d:00", day, Integer.valueOf(hour), Integer.valueOf(hour + 1)));
    }

    public void loadCurrencyRate(boolean toggleAuto) {
        UserUtil.getInstance().fetchRates(new Runnable() {
            @Override
            public void run() {
                // CNY markets show CNY or USD and take getCnyRate of the shown currency as the
                // divisor. Other markets either show CNY with the divisor 1/getCnyRate(market
                // currency) or show their own currency unchanged. Example: a rate of 7 gives a
                // divisor of about 0.143, so a price of 10 shows as 70.
                if (currencyInfo.getCurrency() == Currency.CNY) {
                    if (UserUtil.getInstance().isShowCnyPrice()) {
                        selectedCurrency = Currency.CNY;
                    } else {
                        selectedCurrency = Currency.USD;
                    }

                    currencyRate = UserUtil.getInstance().getCnyRate(selectedCurrency);
                } else {
                    if (UserUtil.getInstance().isShowCnyPrice()) {
                        selectedCurrency = Currency.CNY;
                        currencyRate = 1.0 / UserUtil.getInstance().getCnyRate(currencyInfo.getCurrency());
                    } else {
                        currencyRate = 1.0;
                        selectedCurrency = currencyInfo.getCurrency();
                    }
                }

                // A display toggle only redraws from the cached ticker; every other caller fetches
                // a fresh ticker.
                if(toggleAuto){
                    refreshPriceDisplay();
                } else {
                    runPriceRefresh();
                }
            }
        });

        // The switch is set right away from the stored flag, before the rate fetch completes.
        currencySwitchView.setSelected(UserUtil.getInstance().isShowCnyPrice());
    }

    public Runnable refreshBuyTask = new Runnable() {
        @Override
        public void run() {
            // Posted on the main handler by runPriceRefresh and never reposts itself, so it fires
            // once, 60 seconds after each refresh. The call is asynchronous; a 403 opens phone
            // verification, and other errors go through KYC handling and disable submit.
            ApiClient2.getService(RenRenBitPriceService.class).buyTickerCall(selectedCoin.getCoinCode(), currencyInfo.getCurrencyCode(), tradeTypeValue).enqueue(new Callback<InstantTicker>() {
                @Override
                public void onFailure(Call<InstantTicker> callRequest, Throwable e) {
                    e.printStackTrace();
                    setSubmitEnabled(false);
                }

                @Override
                public void onResponse(Call<InstantTicker> callRequest, Response<InstantTicker> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            applyBuyTicker(response.body());
                        }
                    } else {
                        RetrofitError retrofitError = RetrofitError.fromResponse(response.raw().request().url().toString(), response.raw(), response.raw().request(), null, null);
                        if (retrofitError.getResponse() != null && retrofitError.getResponse().code() == 403) {
                            loginHelper.startVerifyActivity();
                            return;
                        }

                        handleKycError(retrofitError);
                        setSubmitEnabled(false);
                    }
                }
            });
        }
    };

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    public Runnable refreshSellTask = new Runnable() {
        @Override
        public void run() {
            // Sell counterpart of refreshBuyTask, with the same one-shot schedule and error
            // handling.
            ApiClient2.getService(RenRenBitPriceService.class).sellTickerCall(selectedCoin.getCoinCode(), currencyInfo.getCurrencyCode(), tradeTypeValue).enqueue(new Callback<InstantTicker>() {
                @Override
                public void onFailure(Call<InstantTicker> callRequest, Throwable e) {
                    e.printStackTrace();
                    setSubmitEnabled(false);
                }

                @Override
                public void onResponse(Call<InstantTicker> callRequest, Response<InstantTicker> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            applySellTicker(response.body());
                        }
                    } else {
                        RetrofitError retrofitError = RetrofitError.fromResponse(response.raw().request().url().toString(), response.raw(), response.raw().request(), null, null);
                        if (retrofitError.getResponse() != null && retrofitError.getResponse().code() == 403) {
                            loginHelper.startVerifyActivity();
                            return;
                        }
                        handleKycError(retrofitError);
                        setSubmitEnabled(false);
                    }
                }
            });
        }
    };

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyBuyTicker(InstantTicker ticker) {
        // Tickers that arrive after the mode switched to sell are dropped.
        if (ticker == null || !isBuy) {
            return;
        }

        buyTicker = ticker;
        fiatAmountView.setCurrencySymbol(new IconDrawable(this, selectedCurrency.faIcon()));

        int feeRate = ticker.getStepFeeRate(amountInput.getStepAmount());
        float feeRateF = ticker.toFeeRatePercent(feeRate);
        rateView.setText(String.valueOf(feeRateF) + "%");
        stepFeeIcon.setVisibility(ticker.hasStepFeeRates() ? View.VISIBLE : View.GONE);
        // Amount choice: presetAmount if non-zero and at least the minimum, else the minimum, then
        // raised to the current amount if that is larger. Example: minimum 100, preset 0 and
        // current 250 give 250; preset 50 and current 0 give 100.
        BigInteger amt = presetAmount.signum() != 0 && presetAmount.subtract(ticker.getMinAmount()).signum() >= 0 ?
                presetAmount : ticker.getMinAmount();

        if (amt.subtract(amountInput.getCoinAmount()).signum() < 0) {
            amt = amountInput.getCoinAmount();
        }
        // Unit price in the display currency, with the step fee added. Example: price 1000, fee
        // decimal 0.02 and rate 1 give 1020.
        double priceFiat = ticker.getPriceForAmount(amt, selectedCoin.getDecimals()) * (ticker.toFeeRateDecimal(feeRate) + 1.0) / currencyRate;
        amountInput.setPrice(priceFiat);

        amountInput.setUnconfirmedAmount(unconfirmedBalance);
        amountInput.setMinerFee(ticker.getUserPayMinerFee());
        amountInput.setMinAmount(ticker.getMinAmount());
        amountInput.setMaxAmount(ticker.getMaxAmount());
        // Limits and fees are set before the amount, so the helper computes fiat with the new
        // values; activation then lets edits reach onAmountChanged.
        amountInput.setAmount(amt.toString());
        amountInput.setActive(true);

        updateTotalDisplay();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applySellTicker(InstantTicker ticker) {
        if (ticker == null || isBuy) {
            return;
        }

        sellTicker = ticker;

        // The current amount stays only if it is strictly above the ticker minimum; otherwise the
        // minimum is used.
        BigInteger amount = amountInput.getCoinAmount().subtract(ticker.getMinAmount()).signum() > 0 ? amountInput.getCoinAmount() : ticker.getMinAmount();

        fiatAmountView.setCurrencySymbol(new IconDrawable(this, selectedCurrency.faIcon()));

        int feeRate = ticker.getStepFeeRate(amountInput.getStepAmount());
        float feeRateF = feeRate > 0 ? (float) feeRate : (float) (feeRate / 100.0);
        rateView.setText(String.valueOf(feeRateF) + "%");
        stepFeeIcon.setVisibility(ticker.hasStepFeeRates() ? View.VISIBLE : View.GONE);

        // The sell fee is taken in parts per 10,000 and subtracted from the price. Example:
        // feeRate 150 on a price of 1000 at rate 1 gives 985.
        double priceFiat = ticker.getPriceForAmount(amount, selectedCoin.getDecimals()) * (10000 - feeRate) / 10000.0 / currencyRate;

        amountInput.setPrice(priceFiat);

        // Sells pay no miner fee or unconfirmed amount, so both are zeroed.
        amountInput.setUnconfirmedAmount(BigInteger.valueOf(0L));
        amountInput.setMinerFee(BigInteger.valueOf(0L));
        amountInput.setMinAmount(ticker.getMinAmount());
        amountInput.setMaxAmount(ticker.getMaxAmount());
        amountInput.setAmount(amount.toString());
        amountInput.setActive(true);

        updateTotalDisplay();
    }

    @Background
    public void runPriceRefresh() {
        if (isBuy) {
            // Buys need the unconfirmed stats first; if they fail, loading ends and no polling
            // task is scheduled.
            if (!loadUnconfirmedStats()) {
                finishLoading();
                return;
            }

            try {
                // Synchronous fetch on the background thread; applyBuyTicker is marked to run on
                // the UI thread.
                InstantTicker ticker = ApiClient2.getService(RenRenBitPriceService.class).getBuyTicker(selectedCoin.getCoinCode(), currencyInfo.getCurrencyCode(), tradeTypeValue);
                if (ticker != null) {
                    applyBuyTicker(ticker);
                }
                finishLoading();
            } catch (RetrofitError error) {
                handleKycError(error);
                setSubmitEnabled(false);
                if (error.getResponse() != null && error.getResponse().code() == 403) {
                    loginHelper.startVerifyActivity();
                }

                error.printStackTrace();
            }

            // Any pending task is removed before a new one is posted, so at most one buy refresh
            // waits at a time.
            MainHandler.get().removeCallbacks(refreshBuyTask);
            MainHandler.get().postDelayed(refreshBuyTask, 60000L);
        } else {
            try {
                InstantTicker ticker = ApiClient2.getService(RenRenBitPriceService.class).getSellTicker(selectedCoin.getCoinCode(), currencyInfo.getCurrencyCode(), tradeTypeValue);
                if (ticker != null) {
                    applySellTicker(ticker);

                    // Bank-pay sells also reload the bank-side balance that
                    // checkBankBalanceThenSell compares against.
                    if (isBankPay()) {
                        loadCoinAssets(false);
                    }
                }
                finishLoading();
            } catch (RetrofitError error) {
                error.printStackTrace();

                handleKycError(error);
                setSubmitEnabled(false);
            }
            MainHandler.get().removeCallbacks(refreshSellTask);
            MainHandler.get().postDelayed(refreshSellTask, 60000L);
        }
    }

    public void refreshPriceDisplay() {
        // Posted to the view's queue so it runs on the UI thread; it reads the cached ticker for
        // the current mode without a null check.
        currencySwitchView.post(new Runnable() {
            @Override
            public void run() {
                final InstantTicker ticker = isBuy ? buyTicker : sellTicker;

                double priceForAmount = ticker.getPriceForAmount(amountInput.getCoinAmount(), selectedCoin.getDecimals());

                int rate = ticker.getStepFeeRate(amountInput.getStepAmount());
                double priceFiat;
                if (isBuy) {
                    priceFiat = (buyTicker.toFeeRateDecimal(rate) + 1.0) * priceForAmount / currencyRate;
                } else {
                    priceFiat = (10000 - rate) * priceForAmount / 10000.0 / currencyRate;
                }

                // The price row shows the plain unit price; only the price handed to amountInput
                // includes the fee.
                priceView.setText(selectedCurrency.faSymbol() + " " + BrowserUtils.formatPrice(priceForAmount / currencyRate));

                amountInput.setPrice(priceFiat);
                fiatAmountView.setCurrencySymbol(new IconDrawable(CashTradeActivity.this, selectedCurrency.faIcon()));
                updateTotalDisplay();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateTotalDisplay() {
        final InstantTicker ticker = isBuy ? buyTicker : sellTicker;
        // Before a ticker exists the total reads zero and the other rows stay untouched.
        if (isBuy ? buyTicker == null : sellTicker == null) {
            totalView.setText(selectedCurrency.faSymbol() + " 0.00");
        } else {
            double priceForAmount = ticker.getPriceForAmount(amountInput.getCoinAmount(), selectedCoin.getDecimals());
            priceView.setText(selectedCurrency.faSymbol() + " " + BrowserUtils.formatPrice(priceForAmount / currencyRate));

            int rate = ticker.getStepFeeRate(amountInput.getStepAmount());

            float rateF = ticker.toFeeRatePercent(rate);
            rateView.setText(String.valueOf(rateF) + "%");

            double amountFiat;
            if (isBuy) {
                // Buys add the fee rate to the unit price; sells subtract it in parts per 10,000.
                // The result becomes amountInput's price, and the total is read back from the
                // helper.
                amountFiat = priceForAmount * (ticker.toFeeRateDecimal(rate) + 1.0) / currencyRate;
            } else {
                amountFiat = priceForAmount * (10000 - rate) / 10000.0 / currencyRate;
            }

            amountInput.setPrice(amountFiat);

            totalView.setText(selectedCurrency.faSymbol() + " " + amountInput.getTotalText());
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh fetches a fresh ticker for the current mode.
        runPriceRefresh();
    }

    public final boolean loadUnconfirmedStats() {
        // Bank pay has no unconfirmed on-chain amount, so it is zero and the fetch is skipped.
        if (isBankPay()) {
            unconfirmedBalance = BigInteger.ZERO;
            return true;
        }

        try {
            // The fee service path comes from the coin's theme path; a failure goes through KYC
            // handling and makes runPriceRefresh abort.
            unconfirmedBalance = ApiClient2.getService(UnconfirmedTxStats.class).getDynamicFee(CoinThemes.getCoinPath(selectedCoin.getCoinCode())).amount;
            return true;
        } catch (RetrofitError error) {
            handleKycError(error);
            return false;
        }
    }

    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBalance(BigInteger balance, String coinCode) {
        // Also called from the token balance callbacks, so it ends the wait dialog that
        // updateAccountInfo and onEosAccountResult leave open.
        dismissProgressDialog();

        balanceAmount = balance;

        String bankName = selectedCoin.getBankName();
        SpannableString amtText = AmountDisplayFormatter.spanUnitDefault(balance, selectedCoin.getDecimals());
        // The format arguments swap order: with a bank name it is name then amount, without one it
        // is amount then coin code.
        if (!Utils.isEmpty(bankName)) {
            balanceView.setText(getString(R.string.btc_balance, selectedCoin.getBankName(), amtText));
        } else {
            balanceView.setText(getString(R.string.btc_balance, amtText, selectedCoin.getDisplayCode()));
        }
    }

    @Background
    public void loadCoinList() {
        // Reloads the coin configuration and rebuilds the list; if the current coin is gone, the
        // first coin is chosen, and selectCoin is marked to run on the UI thread.
        InstantCashCoinsConfigure.getInstance().reload(null);
        coinList = InstantCoinUtils.loadInstantTradeCoins();

        boolean isFound = false;
        for (InstantTradeCoin coin : coinList) {
            if (coin.getCoinCode().toUpperCase().equals(coinCode.toUpperCase())) {
                isFound = true;
                break;
            }
        }
        if (!isFound && coinList.size() > 0) {
            selectCoin(coinList.get(0));
        }
    }

    public final void showCoinTablePopup() {
        View view = getLayoutInflater().inflate(R.layout.otc_pop_coin_table, null);
        ListView coinTable = (ListView) view.findViewById(R.id.otc_coin_table);
        coinTable.setDivider(null);

        // The popup fills the screen with a translucent background; tapping anywhere outside the
        // list dismisses it.
        final PopupWindow popupWindow = new PopupWindow(view, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                coinNameView.setCompoundDrawablesWithIntrinsicBounds
                        (null, null, getResources().getDrawable(R.drawable.icon_eth_details_open_g), null);
                // Both dismiss paths restore the open arrow icon on the coin name.
                popupWindow.dismiss();
            }
        });
        coinTable.setAdapter(new CoinTableAdapter(this, R.layout.instant_change_coin_item, coinList, selectedCoin,
                maxFeeWidth, new CoinTableAdapter.OnCoinSelectedListener() {
            @Override
            public void onCoinSelected(InstantTradeCoin coin) {
                coinNameView.setCompoundDrawablesWithIntrinsicBounds
                        (null, null, getResources().getDrawable(R.drawable.icon_eth_details_open_g), null);
                selectCoin(coin);
                popupWindow.dismiss();
            }
        }));

        // With more than five coins the list height is capped at the smaller of 275 dp and screen
        // height minus 50 px. Example: an 800 px screen where 275 dp is 825 px gives 750 px.
        if (coinList.size() > 5) {
            int height = getResources().getDisplayMetrics().heightPixels;

            int totalheight = Math.min(BrowserUtils.dp2px(275), height - 50);

            coinTable.setLayoutParams(new LinearLayout.LayoutParams(-1, totalheight));
        }

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_opacity_25));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.update();

        popupWindow.showAsDropDown(coinNameView, 0, 0);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void selectCoin(InstantTradeCoin coin) {
        // Picking the current coin again does nothing.
        if (selectedCoin.getCoinCode().equals(coin.getCoinCode())) {
            return;
        }

        selectedCoin = coin;
        coinCode = selectedCoin.getCoinCode();

        if (selectedCoin.getIcon() != null) {
            inputAmountView.setCurrencySymbol(new IconDrawable(this, selectedCoin.getIcon()));
        } else {
            inputAmountView.clearCurrencySymbol();
        }
        // Builds a new amountInput for the new coin's decimals, dropping the old helper's limits
        // and price.
        setupAmountViews();
        showDefaultWaitDialog();
        coinNameView.setText(selectedCoin.getDisplayCode());

        boolean isCurrentSupport = false;
        // The current market is kept if the new coin offers its currency code; otherwise the
        // coin's first market is taken and the bank cards reload for it.
        for (InstantCurrencyInfo currencyInfo2 : coin.getCurrencyInfos()) {
            if (currencyInfo2.getCurrencyCode().equals(this.currencyInfo.getCurrencyCode())) {
                isCurrentSupport = true;
            }
        }
        if (!isCurrentSupport) {
            this.currencyInfo = coin.getCurrencyInfos().get(0);
            refreshCurrency();
        }
        updateButtonLabels();
        resetAmounts();
        updateBankTip();
        updatePayTypeSelection();

        // Balances reload without a dialog; the account row reloads only for EOS and address
        // coins.
        refreshBalances(false);

        if (selectedCoin.isEos() || CoinAddressChecker.isSupportedAddress(selectedCoin.getCoinCode())) {
            addressLayout.setVisibility(View.VISIBLE);
            updateAccountInfo();
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // The ticker fetch starts 500 ms after the switch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runPriceRefresh();
            }
        }, 500);
    }

    public void refreshBalances(boolean showLoading) {
        // Bank pay always loads; in wallet mode EOS and address coins return here, because
        // updateAccountInfo loads their balance. Both remaining paths end in loadCoinBalances.
        if(isBankPay()) {
            if(showLoading){
                showDefaultWaitDialog();
            }
        } else {
            if (selectedCoin.isEos() || CoinAddressChecker.isSupportedAddress(selectedCoin.getCoinCode())) {
                return;
            }
            if(showLoading) {
                showDefaultWaitDialog();
            }
        }
        loadCoinBalances(showLoading);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAssetBalance(ArrayList<CoinAssetsBalance> balances, boolean showLoading) {
        if (showLoading) {
            dismissProgressDialog();
        }
        // The bank-side balance is found by case-insensitive code and parsed as a base-unit
        // integer string.
        coinAssetsBalance = findAssetBalance(balances, selectedCoin.getCoinCode());

        String bankName = selectedCoin.getBankName();

        String balanceStr;
        if (coinAssetsBalance != null) {
            balanceStr = selectedCoin.formatAmount(coinAssetsBalance.getBalance());
            // A missing entry shows 0.00 and sets the max amount to zero.
            balanceAmount = new BigInteger(coinAssetsBalance.getBalance());
        }else {
            balanceAmount = BigInteger.ZERO;
            balanceStr = "0.00";
        }

        String balanceText;
        if (!Utils.isEmpty(bankName)) {
            balanceText = getString(R.string.coin_deposit_withdarwal_bank_available_balance) + bankName + " " + balanceStr;
        } else {
            String coinCode = selectedCoin.getDisplayCode();
            balanceText = getString(R.string.coin_deposit_withdarwal_bank_available_balance) + balanceStr + " " + coinCode;
        }
        balanceView.setText(balanceText);
    }

    @Background
    public void loadCoinAssets(boolean showLoading) {
        try {
            showAssetBalance(ApiClient2.getService(CoinAssetsService.class).listBalances(), showLoading);
        } catch (RetrofitError error) {
            error.printStackTrace();

            // The dialog is closed only when this call opened it.
            if (showLoading)
                dismissProgressDialog();
        }
    }

    @Background
    public void loadCoinBalances(boolean showLoading) {
        try {
            // Runs in the background; showCoinBalance is marked to run on the UI thread.
            List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).listCoinBalances();
            if (balances != null) {
                showCoinBalance(balances);
            }
            if (showLoading) {
                dismissProgressDialog();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            if (showLoading) {
                dismissProgressDialog();
            }
        }
    }

    public UserService.CoinBalance findUserCoinBalance(List<UserService.CoinBalance> balances) {
        // Exact, case-sensitive match on the coin code, unlike findAssetBalance; returns null when
        // absent.
        for (int i = 0; i < balances.size(); i++) {
            if (balances.get(i).coinCode.equals(selectedCoin.getCoinCode())) {
                return balances.get(i);
            }
        }
        return null;
    }

    public CoinAssetsBalance findAssetBalance(ArrayList<CoinAssetsBalance> balances, String coinCode) {
        for (int i = 0; i < balances.size(); i++) {
            if (balances.get(i).getCoinCode().toUpperCase().equals(coinCode.toUpperCase())) {
                return balances.get(i);
            }
        }
        return null;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoinBalance(List<UserService.CoinBalance> balances) {
        UserService.CoinBalance balance = findUserCoinBalance(balances);

        if (balance == null) {
            balanceAmount = BigInteger.valueOf(0L);
        } else {
            // The display balance string is parsed as a base-unit integer for the max amount and
            // formatted separately for the label.
            balanceAmount = new BigInteger(balance.getBalanceDisplay());
        }
        String bankName = selectedCoin.getBankName();
        String balanceStr = balance != null ? selectedCoin.formatAmount(balance.getBalanceDisplay()) : "0.00";

        if (!Utils.isEmpty(bankName)) {
            balanceView.setText(getString(R.string.btc_balance, selectedCoin.getBankName(), balanceStr));
        } else {
            balanceView.setText(getString(R.string.btc_balance, balanceStr, selectedCoin.getDisplayCode()));
        }
    }

    @OnActivityResult(121)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEosAccountResult(int result) {
        // On a changed address or account, other screens get a change event and the account row
        // reloads; onBalance or the no-account branch closes the dialog.
        if (result == Activity.RESULT_OK) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change, selectedCoin.getCoinCode()));
            showDefaultWaitDialog();
            updateAccountInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Verification results are consumed first and never reach the request code checks below.
        if (loginHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // 1101 returns from face verification and polls for the pending buy; 8000 and 8001 return
        // a bank card and a trade slot, and are used only on RESULT_OK with a value of the right
        // type.
        if (requestCode == 1101) {
            checkOrderStatus();
        } else if (requestCode == 8000) {
            if (resultCode == Activity.RESULT_OK) {
                Serializable serializable = data.getSerializableExtra("CHANGE_BANK_CARD");
                if (serializable != null && serializable instanceof BankCard) {
                    showBankCard((BankCard)serializable);
                }
            }

        }else if (requestCode == 8001) {
            if (resultCode == Activity.RESULT_OK) {
                Serializable serializable = data.getSerializableExtra("CHANGE_TRADE_TIME");
                if (serializable != null && serializable instanceof Date) {
                    setTradeTime((Date) serializable);
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public void onTronTxSigned(long amount, Protocol$Transaction tx, String sig) {
    }

    @Override
    public void onTxSigned(long amount, long timestamp, BigInteger feeValue, String result) {
        // With a fee value the signed result goes to broadcastTransaction with presetAmount;
        // without one, amount goes as the first argument of createBankOrderAt. Both reuse the slot
        // saved by startSellOrder.
        if (feeValue != null) {
            broadcastTransaction(presetAmount, timestamp, result, startTime, endTime);
        } else {
            createBankOrderAt(amount, result, startTime, endTime);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void runOnMainHandler(Runnable runnable) {
        // Handed to resultHelper, which does the actual posting.
        resultHelper.post(runnable);
    }

    public void submitTransfer(BigInteger amount, TxService.TxSigningInfo signingInfo, Runnable runnable) {
        sendSignedTx(amount, signingInfo, runnable);
    }

    @Background
    public void sendSignedTx(BigInteger amount, TxService.TxSigningInfo signingInfo, Runnable runnable) {
        String code = selectedCoin.getCoinCode();

        // BCD signing needs the latest block hash, which is fetched and passed on as the extra
        // argument that resolveBcdArg reads.
        if (code.equals(Coin.BCD.code)) {
            try {
                signAndSend(amount, signingInfo, runnable, ApiClient2.getService(TxService.class).getLatestBlockHash(Coin.BCD.code).getHash());
            } catch (RetrofitError error) {
                error.printStackTrace();

                finishLoading();
                handleKycError(error);
            }
        } else {
            signAndSend(amount, signingInfo, runnable);
        }
    }

    public void confirmDeposit(BigInteger amount, final Runnable runnable) {
        // The amount is formatted from base units with the coin's decimals for the deposit prompt.
        String text = getString(R.string.instant_bank_order_deposit, UnitUtil.formatByDecimals(amount, selectedCoin.getDecimals()), selectedCoin.getDisplayCode());

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(text);
        builder.cancelText(getString(R.string.cancel));
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog dlg = builder.build();

        dlg.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // On confirm the wait dialog opens and checkBalanceAndSign runs in the background.
                showWaitDialogRes(R.string.please_wait);
                checkBalanceAndSign(amount, runnable);
            }
        });

        dlg.show(getSupportFragmentManager());
    }

    @Background
    public void checkBalanceAndSign(BigInteger amount, final Runnable runnable) {
        try {
            List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).listCoinBalances();
            BigInteger balance = BigInteger.ZERO;
            if (balances != null) {
                UserService.CoinBalance accountBalance = findUserCoinBalance(balances);
                if (accountBalance != null) {
                    balance = new BigInteger(accountBalance.getBalanceDisplay());
                }
            }
            // The wallet balance must cover the deposit; otherwise a toast shows and the flow
            // stops before any transaction is built.
            if (amount.compareTo(balance) > 0) {
                ToastUtils.showToast(this, R.string.pie_wallet_balance_insufficient);
                finishLoading();
                return;
            }

            final String code = selectedCoin.getCoinCode();

            TxService.TxSigningInfo signingInfo;
            // Builds a withdrawal to the address stored for this coin.
            signingInfo = ApiClient2.getService(CoinAssetsService.class)
                    .createWithdrawTx(code, amount.toString(), code, CoinAddressChecker.getStoredAddress(code), Boolean.FALSE, Boolean.TRUE, Boolean.FALSE, null);

            if (signingInfo.getKeyInfo() != null && signingInfo.getKeyInfo().getPath() != null) {
                // verify address path
                Coin coin = Coin.fromValue(code);
                ECKey expectedKey = WalletKeys.deriveKey(40000, signingInfo.getKeyInfo().getPath(), signingInfo.getKeyInfo().getAddressIndex(), coin);

                // When the server names a key path, the key is derived locally and the unsigned
                // transaction must pay exactly the amount to that key's address; a mismatch shows
                // the validation dialog and nothing is signed.
                if (expectedKey != null) {
                    if (expectedKey == null || !signingInfo.unsignedTx.verifyOutputAmount(expectedKey.toAddress(coin), new BigInteger(amount.toString()), 0, coin)) {
                        showAddressValidationError();
                        return;
                    }
                }
            }

            // ConfirmWithdrawTask runs on the UI thread with the same continuation.
            runSignOnUi(amount, signingInfo, runnable);
        } catch (RetrofitError error) {
            error.printStackTrace();
            handleKycError(error);
        }
    }

    public static InstantTradeCoin getCurrentCoin(CashTradeActivity activity) {
        // Static accessor used by helper tasks that hold only the activity.
        return activity.selectedCoin;
    }

    public void showLoading() {
        showDefaultWaitDialog();
    }

    /**
     * Orders of ValidateAndSubmitTask: the key is the PIN the buy is confirmed with, and the account
     * name is the receiving account shown on screen, which createBuyOrder reads itself.
     * createBuyOrder picks the bank or wallet order by the pay type.
     */
    public void createAccountOrder(String accountName, String accountKey) {
        createBuyOrder(accountKey);
    }

    public void createBankOrder(String accountName, String accountKey) {
        createBuyOrder(accountKey);
    }

    /**
     * The confirm dialogs and the Omni sell go on by wallet type: software wallets run the first
     * runnable, hardware wallets the second.
     */
    public static void checkAccessThen(CashTradeActivity activity, Runnable softwareWallet, Runnable hardwareWallet) {
        activity.runByWalletType(softwareWallet, hardwareWallet);
    }

    public static void checkAccessThenRetry(CashTradeActivity activity, Runnable softwareWallet, Runnable hardwareWallet) {
        // Same delegation as checkAccessThen.
        activity.runByWalletType(softwareWallet, hardwareWallet);
    }

    public static void checkPasswordThen(CashTradeActivity activity, Runnable softwareWallet, Runnable hardwareWallet) {
        activity.runByWalletType(softwareWallet, hardwareWallet);
    }

    /** Runs a confirmed withdraw at once; submitTransfer moves the work off the main thread itself. */
    public static java.util.concurrent.Executor getLoader(CashTradeActivity activity) {
        return new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                // Runs the command on the calling thread.
                command.run();
            }
        };
    }

    /**
     * Fetches the current buy price before a purchase; onSuccess runs with the new price shown,
     * onFailure after the error has been handled.
     */
    public static void refreshPriceThen(final CashTradeActivity activity, final Runnable onSuccess, final Runnable onFailure) {
        // A separate thread does the blocking fetch; the ticker is applied and onSuccess runs on
        // the UI thread. A RetrofitError goes to handleKycError from the worker thread, and
        // onFailure is posted to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final InstantTicker ticker = ApiClient2.getService(RenRenBitPriceService.class).getBuyTicker(
                            activity.selectedCoin.getCoinCode(), activity.currencyInfo.getCurrencyCode(), activity.tradeTypeValue);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ticker != null) {
                                activity.applyBuyTicker(ticker);
                            }
                            onSuccess.run();
                        }
                    });
                } catch (RetrofitError error) {
                    error.printStackTrace();
                    activity.handleKycError(error);
                    activity.runOnUiThread(onFailure);
                }
            }
        }).start();
    }

    public void runSignOnUi(BigInteger amount, TxService.TxSigningInfo signingInfo, Runnable runnable) {
        // ConfirmWithdrawTask is posted to the UI thread.
        runOnUiThread(new ConfirmWithdrawTask(this, amount, signingInfo, runnable));
    }

    public Integer hsrFee(TxService.TxSigningInfo signingInfo) {
        // Only HSR sends a gas price with the withdrawal; every other coin sends null.
        Integer ethGasPrice = null;

        if (selectedCoin.getCoinCode().equals(Coin.HSR.code)) {
            ethGasPrice = signingInfo.getGasPrice().intValue();
        }

        return ethGasPrice;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddressValidationError() {
        finishLoading();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        // The message includes the user's id; the dialog cannot be dismissed by back or outside
        // taps.
        builder.message(getResources().getString(R.string.user_address_validation_fail, Integer.valueOf(User.getInstance().getUserId())));
        ConfirmDialog dlg = builder.build();
        dlg.setCancelable(false);
        dlg.show(getSupportFragmentManager());
    }

    public String resolveBcdArg(String... args) {
        String bcdToken = null;
        // Returns the first extra argument only for BCD, where sendSignedTx passes the block hash;
        // every other coin gets null.
        if (selectedCoin.getCoinCode().equals(Coin.BCD.code) && args.length > 0) {
            bcdToken = args[0];
        }
        return bcdToken;
    }

    @Background
    public void signAndSend(BigInteger amount, TxService.TxSigningInfo signingInfo, Runnable runnable, String... args) {
        try {
            final String code = selectedCoin.getCoinCode();
            // The withdrawal is signed locally and sent with its server-side id; on success the
            // bank balance reloads and the continuation runs on this background thread.
            if (ApiClient2.getService(CoinAssetsService.class).sendWithdrawTx(code, amount.toString(), code, signingInfo.unsignedTxId, signingInfo.sign(Coin.fromValue(code), resolveBcdArg(args)), resolveBcdArg(args), hsrFee(signingInfo), false).isSuccess()) {
                loadCoinAssets(false);

                runnable.run();
            } else {
                handleKycError(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();

            handleKycError(error);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            resetSubmitState();
            if (AddressPrivateKeyUtils.checkPrivateKey(selectedCoin.getCoinCode(), this)) {
                ToastUtils.showToastText(this, getString(R.string.ethereum_import_private_key_sign_error));
            }
        } finally {
            // Loading ends on every path.
            finishLoading();
        }
    }

    @Background
    public void checkOrderStatusAfterSign() {
        finishLoading();
    }

    @Background
    public void createSellOrder(String startTime, String endTime) {
        BigInteger amount = amountInput.getCoinAmount();
        try {
            InstantOrder order = ApiClient2.getService(PiebankApi.class).createSellOrder(selectedCoin.getTradeCode(), currencyInfo.getCurrencyId(), amount, 0, null, null, selectedBankCard.bankCardId, startTime, endTime);
            if (order != null) {
                // Stores the gap between the order's expiry and the local clock. Example: an order
                // expiring 15 minutes ahead stores 900,000 ms.
                long timeOffset = order.getExpiredAt().getTime() - new Date().getTime();
                prefs.edit().instantOrderTimeOffset().put(timeOffset).apply();
                onOrderCreated(false, order);
            } else {
                onCreateOrderFailed(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            onCreateOrderFailed(error);
        }
    }

    @Background
    public void broadcastTransaction(BigInteger amount, long timestamp, String result, String startTime, String endTime) {
        try {
            // The server builds the bank sell transaction from the device-signed result and its
            // timestamp; software wallets then show a broadcast progress message.
            TxService.TxSigningInfo signingInfo = ApiClient2.getService(PiebankApi.class).createBankSellTx(selectedCoin.getTradeCode(), currencyInfo.getCurrencyId(), amount, selectedBankCard.bankCardId, "", true, timestamp, result);
            runByWalletType(new Runnable() {
                @Override
                public void run() {
                    showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });
            signTransaction(signingInfo, startTime, endTime);
        } catch (RetrofitError error) {
            error.printStackTrace();
            resetSubmitState();
        }
    }

    @Background
    public void createBuyOrder(String password) {
        // Uses the pay amount for the coin side and the fiat amount from amountInput; the password
        // is the PIN from the buy dialog.
        BigInteger amount = amountInput.getPayAmount();
        try {
            int currencyType = currencyInfo.getCurrencyType();
            InstantOrder order;
            // Three endpoints: EOS wallet buys send the account name shown on screen, other wallet
            // buys send the stored address, and bank buys send neither.
            if (!isBankPay()) {
                if (selectedCoin.isEos()) {
                    order = ApiClient2.getService(PiebankApi.class)
                            .createBuyOrder(selectedCoin.getTradeCode(), currencyType, password, amount, amountInput.getFiatAmount(), selectedBankCard.bankCardId, accountNameView.getText().toString(), null);
                } else {
                    order = ApiClient2.getService(PiebankApi.class)
                            .createBuyOrder(selectedCoin.getTradeCode(), currencyType, password, amount, amountInput.getFiatAmount(), selectedBankCard.bankCardId, null, CoinAddressChecker.getStoredAddress(selectedCoin.getCoinCode()));
                }
            } else {
                order = ApiClient2.getService(PiebankApi.class).createBankBuyOrder(selectedCoin.getTradeCode(), currencyType, password, amount, amountInput.getFiatAmount(), selectedBankCard.bankCardId);
            }
            if (order != null) {
                // The order is kept so checkOrderStatus can find it after face verification.
                pendingOrder = order;
                long timeOffset = order.getExpiredAt().getTime() - new Date().getTime();
                prefs.edit().instantOrderTimeOffset().put(timeOffset).apply();
                String faceIdToken = order.getFaceIdToken();
                // A face-verification token or URL from the server stops the flow here; the order
                // completes only after the verification screen returns with code 1101.
                if (!Utils.isEmpty(faceIdToken)) {
                    showKycFaceIdDialog(faceIdToken, order.getFaceIdBizTime());
                } else if (!Utils.isEmpty(order.getFaceIdUrl())) {
                    showFaceIdWebDialog(order.getFaceIdUrl());
                } else {
                    onOrderCreated(true, order);
                }
            } else {
                onCreateOrderFailed(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            onCreateOrderFailed(error);
        }
    }

    @Background
    public void createEosSellOrder(String startTime, String endTime) {
        BigInteger amount = amountInput.getCoinAmount();
        try {
            // The server answers with a receiving account and memo instead of an order;
            // createEosOrder makes the on-chain transfer.
            InstantOrderAccount account = ApiClient2.getService(PiebankApi.class).createEosSellOrder(selectedCoin.getTradeCode(), currencyInfo.getCurrencyId(), amount, selectedBankCard.bankCardId, "", startTime, endTime);
            if (account != null) {
                showAcceptStatusAlert();
                createEosOrder(account, amount);
            } else {
                onEosOrderFailed(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            onEosOrderFailed(error);
        }
    }

    /**
     * An order could not be created: submit is enabled again and the server's refusal (a KYC
     * requirement or its message) is shown. A null error means no order came back.
     */
    public void onCreateOrderFailed(final RetrofitError error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetSubmitState();
                if (error != null) {
                    handleKycError(error);
                }
            }
        });
    }

    public void onEosOrderFailed(RetrofitError error) {
        // A null error shows the key-detect toast; any other error takes the normal failure path.
        if (error == null) {
            ToastUtils.showToast(this, R.string.import_hd_key_detect_error);
        } else {
            onCreateOrderFailed(error);
        }
    }

    @Background
    public void signTransaction(TxService.TxSigningInfo signingInfo, String startTime, String endTime) {
        // Software wallets sign here and submit through createBankOrderAt; hardware wallets hand
        // the unsigned transaction to signWithBithd with the Omni flag.
        Coin coin = Coin.fromValue(selectedCoin.getCoinCode());
        runByWalletType(new Runnable() {
            @Override
            public void run() {
                try {
                    String code = selectedCoin.getCoinCode().toUpperCase();
                    Coin bcd = Coin.BCD;
                    String signedTx;
                    // BCD signing needs the latest block hash from the lowercase coin path; a
                    // missing hash or fetch error resets the submit state and stops.
                    if (code.equals(bcd.code)) {
                        try {
                            TxService.ResultBlockHash blockHash = ApiClient2.getService(TxService.class)
                                    .getLatestBlockHash(bcd.getCoinPathCode().toLowerCase());
                            if (blockHash == null || Utils.isEmpty(blockHash.getHash())) {
                                resetSubmitState();
                                ToastUtils.showToast(CashTradeActivity.this, R.string.import_hd_key_detect_error);
                                return;
                            }
                            signedTx = signingInfo.sign(coin, blockHash.getHash());
                        } catch (RetrofitError error) {
                            error.printStackTrace();
                            resetSubmitState();
                            return;
                        }
                    } else {
                        signedTx = signingInfo.sign(coin);
                    }
                    // An empty signature counts as a key failure and stops before any order is
                    // created.
                    if (Utils.isEmpty(signedTx)) {
                        ToastUtils.showToast(CashTradeActivity.this, R.string.import_hd_key_detect_error);
                        resetSubmitState();
                        return;
                    }
                    createBankOrderAt(signingInfo.getUnsignedTxId(), signedTx, startTime, endTime);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    resetSubmitState();
                    if (AddressPrivateKeyUtils.checkPrivateKey(selectedCoin.getCoinCode(), CashTradeActivity.this)) {
                        ToastUtils.showToastText(CashTradeActivity.this, getString(R.string.ethereum_import_private_key_sign_error));
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                signWithBithd(coin, signingInfo.getUnsignedTxId(), signingInfo, null,
                        CoinHelper.isUsdtOmni(selectedCoin.getCoinCode()) && isUsdtSelected());
            }
        });
    }

    @Background
    public void prepareSellTransaction(String startTime, String endTime) {
        BigInteger amount = amountInput.getCoinAmount();
        try {
            // USDT Omni with the USDT toggle builds an Omni transaction, which must be valid
            // before its miner fee is confirmed; every other sell builds a bank sell transaction
            // to the stored address and confirms its fee.
            if (CoinHelper.isUsdtOmni(selectedCoin.getCoinCode()) && isUsdtSelected()) {
                TxService.TxSigningInfo signingInfo = ApiClient2.getService(TxService.class)
                        .createOmniTx(selectedCoin.getTradeCode(), true, null, amount.longValue(), Boolean.TRUE, null, null, Boolean.FALSE, false);
                if (signingInfo == null || !signingInfo.unsignedTx.isValid()) {
                    showKeyDetectError();
                    return;
                }
                SignAndBroadcastTask signRunnable = new SignAndBroadcastTask(this, amount, signingInfo, startTime, endTime);
                // The wait dialog closes before the confirm dialog opens, which shows the fee
                // computed by the server.
                dismissProgressDialog();
                confirmOrderWithFee(signRunnable, BigInteger.valueOf(signingInfo.getMinerFee()));
            } else {
                TxService.TxSigningInfo signingInfo = ApiClient2.getService(PiebankApi.class)
                        .createSellTx(selectedCoin.getTradeCode(), currencyInfo.getCurrencyId(), amount, selectedBankCard.bankCardId, "", CoinAddressChecker.getStoredAddress(selectedCoin.getCoinCode()), null, false, Boolean.FALSE, 0);
                Runnable signRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Software wallets update the progress message before signing; hardware
                        // wallets skip it.
                        runByWalletType(new Runnable() {
                            @Override
                            public void run() {
                                updateProgressMessage(R.string.request_usdt_tx_message);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        signTransaction(signingInfo, startTime, endTime);
                    }
                };
                dismissProgressDialog();
                confirmOrderWithFee(signRunnable, signingInfo.getFee());
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            resetSubmitState();
            handleKycError(error);
        }
    }

    @Background
    public void createBankOrderAt(long signingId, String signedTx, String startTime, String endTime) {
        try {
            // The Omni flag follows the same rule as signing: a USDT Omni coin with the USDT
            // toggle on.
            InstantOrder order = ApiClient2.getService(PiebankApi.class).createBankSellOrder(selectedCoin.getTradeCode(), signingId, signedTx, selectedBankCard.bankCardId, "",
                    CoinHelper.isUsdtOmni(selectedCoin.getCoinCode()) && isUsdtSelected(), startTime, endTime);
            if (order != null) {
                onOrderCreated(false, order);
            } else {
                onCreateOrderFailed(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            onCreateOrderFailed(error);
        }
    }

    @Background
    public void createEosOrder(InstantOrderAccount account, BigInteger amount) {
        // The sender is the selected account; the server's memo goes into the transfer both as
        // text and as a number.
        String accountName = CoinRegistry.getSelectedAccount(selectedCoin.getCoinCode()).getAccountName();
        long amountValue = amount.longValue();
        long memo = account.getMemo();
        try {
            String symbol = selectedCoin.getDisplayCode();
            // System tokens use the eosio.token contract; other tokens use the coin's own
            // contract.
            String contract = selectedCoin.isEosSystemToken() ? "eosio.token" : selectedCoin.getContract();
            int decimals = selectedCoin.getDecimals();
            String receiver;
            // Stable tokens use a configured receiver; for others the server's account must be in
            // the known receiver list, or the validation dialog shows and nothing is sent.
            if (selectedCoin.isEosStable()) {
                receiver = WalletKeys.getConfig("INSTANT_TRADE_EOS_STABLE");
            } else {
                ArrayList<String> receivers = WalletKeys.getEosReceiveAccounts();
                if (account.getAccount() == null || !receivers.contains(account.getAccount())) {
                    showAddressValidationError();
                    return;
                }
                receiver = account.getAccount();
            }
            EOSDataManager dataManager = bithdEosDataManager;
            InstantOrder order = (dataManager == null ? new EOSDataManager() : dataManager)
                    .createInstantOrder(selectedCoin.getCoinCode(), accountName, receiver, amountValue, String.valueOf(memo), contract, symbol, decimals,
                            CoinRegistry.getSelectedAccount(selectedCoin.getCoinCode()), memo, null, "");
            BithdEOSDataManager bithdManager = bithdEosDataManager;
            // With the hardware manager the order arrives later through its listener; otherwise
            // the returned order completes the flow at once, and null counts as a failure.
            if (bithdManager != null) {
                bithdManager.setInstantOrderListener(new BithdEOSDataManager.InstantOrderCallback() {
                    @Override
                    public void onInstantOrder(InstantOrder order) {
                        CashTradeActivity.this.onOrderCreated(false, order);
                    }
                });
            } else if (order != null) {
                onOrderCreated(false, order);
            } else {
                onCreateOrderFailed(null);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            onCreateOrderFailed(error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFaceIdWebDialog(String url) {
        // Submit is enabled again first, so the user can retry after leaving the dialog; confirm
        // opens web-based face verification with request code 1101.
        resetSubmitState();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.dialog_verification_kyc_level_large_buy_face_id_alert);
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dlg = builder.build();
        dlg.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                FaceIdWebViewActivity_.intent(CashTradeActivity.this).url(url).startForResult(1101);
            }
        });
        dlg.setCancelable(false);
        dlg.show(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKycFaceIdDialog(String token, long bizTime) {
        // Same flow as showFaceIdWebDialog, but the in-app verification screen gets the token and
        // business time.
        resetSubmitState();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.dialog_verification_kyc_level_large_buy_face_id_alert);
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dlg = builder.build();
        dlg.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                KycFaceIdActivity_.intent(CashTradeActivity.this).readNumber(token).numberId(bizTime).startForResult(1101);
            }
        });
        dlg.setCancelable(false);
        dlg.show(getSupportFragmentManager());
    }

    public String feeCoinCode() {
        // Omni USDT fees are paid in BTC or USDT as the toggle says, ETH tokens pay in ETH, and
        // other coins pay in themselves.
        if (CoinHelper.isUsdtOmni(selectedCoin.getCoinCode())) {
            return (isBtcSelected() ? Coin.BTC : Coin.USDTOMNI).code;
        }
        if (CoinHelper.isEthToken(selectedCoin.getCoinCode())) {
            return Coin.ETH.code;
        }
        return selectedCoin.getCoinCode();
    }

    public int feeCoinDecimals() {
        // Must follow the same branches as feeCoinCode, so that the fee amount is formatted with
        // the decimals of the coin that pays it.
        if (CoinHelper.isUsdtOmni(selectedCoin.getCoinCode())) {
            return CoinHelper.getCoinDecimals(isBtcSelected() ? Coin.BTC : Coin.USDTOMNI);
        }
        if (CoinHelper.isEthToken(selectedCoin.getCoinCode())) {
            return CoinHelper.getCoinDecimals(Coin.ETH);
        }
        return selectedCoin.getDecimals();
    }
}
