/*
 * Runs a screen for buying or selling coins at server-quoted prices in the currency field's
 * currency, which starts as CNY. Shared fields hold the state: tradeType picks the side,
 * selectedCoin picks the coin, and buyPrice, sellPrice, buyBankCard and sellBankCard cache server
 * data separately for each side. A refresh loads the price, the balance (sell only) and the stored
 * bank card on background threads, then draws them on the UI thread through updatePriceInfo,
 * onBalanceLoaded and updateBankCardText. Submitting checks agreement, bank card and phone
 * verification, queries the order, shows a confirm dialog, then creates the order and opens the
 * order list. init must set selectedCoin, and setupInputs must build inputController, before any
 * price result is drawn.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.exchange.ExchangeCoinActivity_;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderListActivity_;
import com.melrofen.activity.puretrade.PureTradePaymentWayListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.BankCard;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.User;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.fiattrade.FiatTradeType;
import com.melrofen.model.puretrade.PureTradeBankCardInfo;
import com.melrofen.model.puretrade.PureTradeCoinInfo;
import com.melrofen.model.puretrade.PureTradeCreateResult;
import com.melrofen.model.puretrade.PureTradeOrderQueryResult;
import com.melrofen.model.puretrade.PureTradePrice;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.list.item.CenterLayoutManager;
import com.melrofen.util.ConfigureApiUtil;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;

import java.io.Serializable;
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

@EActivity(R.layout.activity_pure_trade)
public class PureTradeActivity extends BaseDialogActivity implements CurrencyAmountView.AmountChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Persists the default coin code, the last used buy and sell card ids, the warning-dialog
     * switch and the rules-agreement checkbox state.
     */
    @Pref
    public AppPreferences_ prefs;

    /**
     * Optional coin to preselect; when empty, init falls back to the stored default coin code and
     * then to BTC.
     */
    @Extra
    public String coinCode;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public CheckBox agreeCheckBox;
    @ViewById
    public RecyclerView coinList;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public Button buyButton;
    @ViewById
    public Button sellButton;
    @ViewById
    public TextView coinTypeView;
    @ViewById
    public TextView actionTitleView;
    @ViewById
    public TextView balanceView;
    @ViewById
    public TextView priceTipView;
    @ViewById
    public CurrencyAmountView amountInput;
    @ViewById
    public CurrencyAmountView totalInput;
    @ViewById
    public TextView errorView;
    @ViewById
    public TextView priceView;
    @ViewById
    public TextView marketPriceView;
    @ViewById
    public TextView marketRateView;
    @ViewById
    public TextView feeView;
    @ViewById
    public TextView rulesView;
    @ViewById
    public TextView submitButton;

    @ViewById
    public TextView paymentWayView;
    @ViewById
    public TextView bankCardView;
    @ViewById
    public TextView poolView;
    @ViewById
    public TextView poolTitleView;
    @ViewById
    public TextView poolAmountView;
    @ViewById
    public LinearLayout poolLayout;
    @ViewById
    public ImageView menuIcon;
    /**
     * Hint arrow over the coin carousel; the scroll listener in setupCoinList hides it and shows
     * it again.
     */
    @ViewById
    public ImageView scrollHintIcon;
    /**
     * Raw coin amount field; onFillMaxClick writes the balance into it and resetInput clears it.
     */
    @ViewById
    public EditText amountEdit;
    /**
     * Shown only in sell mode, toggled in switchTradeType.
     */
    @ViewById
    public RelativeLayout sellOnlyLayout;

    public PureTradeCoinAdapter coinAdapter;
    public CenterLayoutManager coinLayoutManager;
    /**
     * Rebuilt by every setupInputs call, so the price, min and max pushed into an earlier instance
     * are lost; updatePriceInfo sets them again when a price arrives.
     */
    public AmountFieldsHelper inputController;
    /**
     * Filled once at construction; its order is the carousel order and gives the index init passes
     * to the adapter.
     */
    public ArrayList<PureTradeCoinInfo> coinInfos = PureTradeCoinLoader.loadPureTradeCoins();
    /**
     * Starts as Buy, which is why init selects buyButton by hand: switchTradeType returns early
     * when the type is unchanged.
     */
    public FiatTradeType tradeType = FiatTradeType.Buy;
    public PureTradeCoinInfo selectedCoin;
    public Currency currency = Currency.CNY;
    public PhoneVerifyHelper verificationHelper;
    public ActivityResultHelper loginGuard;
    /**
     * One-shot flag: set right before a programmatic change to the amount, and cleared by the next
     * onAmountChanged, which then skips validation.
     */
    public boolean skipUpdate = false;
    /**
     * Keeps the non-forced warning dialog to once per activity instance, even while the preference
     * still allows it.
     */
    public boolean warningShown = false;
    /**
     * Last balance accepted for the selected coin; resetInput clears it when the coin changes.
     */
    public CoinAssetsBalance coinBalance;
    /**
     * Prices are cached per side, so switching tabs can redraw at once from the cache while a new
     * request runs.
     */
    public PureTradePrice buyPrice;
    public PureTradePrice sellPrice;
    /**
     * Bank cards are cached per side; loadBankCard skips the network when the slot for the
     * requested side is already filled.
     */
    public BankCard buyBankCard;
    public BankCard sellBankCard;
    /**
     * Set together by loadTopCoins; the exchange shortcut in the coin adapter does nothing until
     * exchangeMarkets, otherCoinNames and selectedExchangeCoin are all present.
     */
    public ExchangeMarkets exchangeMarkets;
    public String topCoinNames;
    public String otherCoinNames;
    public Coin selectedExchangeCoin;

    private static final int CODE_BANK_CARD_SELECT = 7025;

    /**
     * 60 * 1000 ms, that is one minute between a refresh and the follow-up price reload it
     * schedules.
     */
    private static final int REFRESH_DURATION = 60 * 1000;

    @AfterViews
    public void init() {
        // Codes are compared in upper case, so an extra of "eth" selects a coin whose code is
        // "ETH"; initialIndex stays 0 when nothing matches.
        String defaultCoinCode = Utils.isEmpty(coinCode) ? prefs.defaultCoinCode().getOr(Coin.BTC.code) : coinCode;
        int initialIndex = 0;
        for (int i = 0; i < coinInfos.size(); i++) {
            PureTradeCoinInfo coinInfo = coinInfos.get(i);
            if (coinInfo.getCode().toUpperCase().equals(defaultCoinCode.toUpperCase())) {
                selectedCoin = coinInfo;
                initialIndex = i;
                break;
            }
        }

        // With no match the first coin is used; with an empty list the activity finishes and
        // returns before any setup, so no later code sees a null selectedCoin.
        if (selectedCoin == null) {
            if (coinInfos.size() > 0) {
                selectedCoin = coinInfos.get(0);
            } else {
                finish();
                return;
            }
        }

        // Order matters: setupRefresh only posts the first refresh, and that post runs after init
        // returns, by which time setupCoinList and setupInputs have created the adapter and
        // inputController.
        setupToolbar();

        loginGuard = new ActivityResultHelper(this);
        verificationHelper = new PhoneVerifyHelper(this);
        setupRefresh();
        setupCoinList(initialIndex);
        setupInputs();
        setupRules();

        // Marks the default Buy tab as selected, since no switchTradeType call runs for the
        // initial type.
        buyButton.setSelected(true);
    }

    public final void setupToolbar() {
        // The toolbar is optional in the layout; without it no action bar is installed.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    public void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        int[] colors = this.getResources().getIntArray(R.array.material_colors);
        refreshLayout.setColorSchemeColors(colors);
        // The first load is posted 400 ms later on the refresh view, so the spinner and requests
        // start only after initialization has finished.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 400L);
    }

    /**
     * REUSE runs the body at once on the UI thread, or posts it there from other threads;
     * setRefreshing must come before onRefresh so the spinner is showing while requests run.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshData() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Called both by the swipe gesture and by refreshData; every request it starts runs on a
     * background thread.
     */
    @Override
    public void onRefresh() {
        boolean isBuyMode = isBuyMode();
        loadPrice(isBuyMode);
        // The balance is only loaded in sell mode, because only the sell layout shows it and
        // offers fill-max.
        if (!isBuyMode) {
            loadBalance();
        }
        loadBankCard(isBuyMode);
        // Removing before posting keeps at most one pending reload per side. The posted task only
        // reloads the price and does not reschedule itself, so the next reload waits for another
        // onRefresh.
        if (isBuyMode) {
            MainHandler.getInstance().removeCallbacks(buyRefreshTask);
            MainHandler.getInstance().postDelayed(buyRefreshTask, REFRESH_DURATION);
        } else {
            MainHandler.getInstance().removeCallbacks(sellRefreshTask);
            MainHandler.getInstance().postDelayed(sellRefreshTask, REFRESH_DURATION);
        }

        // Market names are fetched until loadTopCoins stores a non-empty topCoinNames; after that
        // refreshes skip the call.
        if (Utils.isEmpty(topCoinNames)) {
            loadTopCoins();
        }
    }

    /**
     * Runs on a background thread. Only RetrofitError is caught; on that error onBalanceLoaded
     * gets null, which redraws the label from whatever coinBalance already holds.
     */
    @Background
    public void loadBalance() {
        try {
            CoinAssetsBalance balance = ApiClient2.getService(CoinAssetsService.class).getBalance(selectedCoin.getCode());
            onBalanceLoaded(balance);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onBalanceLoaded(null);
        }
    }

    /**
     * Restores the card last used for this side from its stored id, where -1 means none is stored.
     * The fetched card goes into the slot its own type names, not the slot of the requested side:
     * a Sell card fills sellBankCard even on a buy request, and any other type fills buyBankCard.
     * A null card, missing pure info or null type leaves both slots unchanged. All exceptions are
     * printed and swallowed.
     */
    @Background
    public void loadBankCard(boolean isBuyMode) {
        if ((isBuyMode && buyBankCard != null) || (!isBuyMode && sellBankCard != null)) { // 不用重复load
            return;
        }

        int defaultCardId = isBuyMode ? prefs.buyCardId().getOr(-1) : prefs.sellCardId().getOr(-1);
        if (defaultCardId == -1) {
            return;
        }
        try {
            BankCard card = ApiClient2.getService(PaymentInfoService.class).getCard(defaultCardId);
            if (card == null || card.pureBankInfo == null) {
                return;
            }
            PureTradeBankCardInfo.Type type = card.pureBankInfo.getType();
            if (type == null) {
                return;
            }

            if (type == PureTradeBankCardInfo.Type.Sell) {
                sellBankCard = card;
            } else {
                buyBankCard = card;
            }
            // The slots are written on the background thread, but the label change is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateBankCardText();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the card of the current side as bank name plus masked number, for example bank "B"
     * with mask result "M" gives "B( * M)"; with no card it shows the placeholder string.
     */
    public final void updateBankCardText() {
        BankCard card = isBuyMode() ? buyBankCard : sellBankCard;
        if (card != null) {
            bankCardView.setText(String.format("%s(%s)", card.bank, " * " + AddressValidator.mask(card.bankCardNo)));
        } else {
            bankCardView.setText(R.string.feedback_question_title);
        }
    }

    /**
     * Background call that sets the payment currency to CNY before the user is asked to pick a
     * card. On success the runnable runs first and the progress dialog is dismissed after it. On a
     * RetrofitError only a payment-KYC error code brings up the KYC dialog; other errors just
     * dismiss the progress dialog.
     */
    @Background
    public void activatePaymentInfo(Runnable runnable) {
        try {
            ApiClient2.getService(PaymentInfoService.class).setCurrency(Currency.CNY.currencyCode(), null);
            runnable.run();
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ApiError error = ApiErrorParser.getApiError(e);
            if (error != null) {
                if (ErrorCodeChecks.isPaymentKycRequired(error.getCode())) {
                    showKycDialog(error.getMessage());
                }
            }
            dismissProgressDialog();
        }
    }

    /**
     * An empty server message is replaced by the local "no KYC" text. The dialog cannot be
     * dismissed by back or outside touch, so the user must choose verify or cancel.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKycDialog(String message) {
        if (Utils.isEmpty(message)) {
            message = getString(R.string.pure_trade_no_pure_kyc);
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.setConfirmText(getString(R.string.kyc_go_verification));
        builder.setCancelText(getString(R.string.cancel));

        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                KycLimitActivity_.intentBuilder(PureTradeActivity.this).start();
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Starts the order list with the create result, then finishes this screen 400 ms later, so the
     * new activity is already launching when this one closes.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openOrderList(PureTradeCreateResult result) {
        PureTradeOrderListActivity_.createIntentBuilder(this).pureTradeCreateResult(result).start();

        // 跳转后关闭自身
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 400L);
    }

    /**
     * Used when creating an order fails because an unfinished order exists; confirming opens the
     * order list without a create result.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrderListDialog(String message) {
        if (Utils.isEmpty(message)) {
            message = getString(R.string.go_see);
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.setConfirmText(getString(R.string.go_see));
        builder.setCancelText(getString(R.string.cancel));

        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                PureTradeOrderListActivity_.createIntentBuilder(PureTradeActivity.this).start();
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Checks for null and for a running spinner, because background requests can finish after the
     * view is gone or when no spinner is showing.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Background price request for one side; the price type code comes from getPriceTypeCode,
     * giving 4 for buy and 3 for sell. On success the price is drawn and the warning dialog gets
     * its first-time chance. On a parsed API error the dialog is forced only for error code 11551
     * and otherwise given its first-time chance; an unparsable error shows no dialog. Either way
     * the spinner stops, and after an error submit is enabled again.
     */
    @Background
    public void loadPrice(final boolean isBuyMode) {
        try {
            OtcInstantApi service = ApiClient2.getService(OtcInstantApi.class);
            PureTradePrice price = service.getPrices(selectedCoin.getCode(), getPriceTypeCode(isBuyMode), currency.currencyCode());
            updatePriceInfo(price, isBuyMode);
            showWarningDialog(false);
            stopRefreshing();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ApiError error = ApiErrorParser.getApiError(e);
            if (error != null) {
                showWarningDialog(error.getCode() == 11551 ? true : false);
            }
            stopRefreshing();
            setSubmitEnabled(true);
        }
    }

    /**
     * Java precedence makes the test (not yet shown and preference enabled) or force, so a forced
     * call ignores both guards. In forced mode both buttons run checkUserAndRefresh; only confirm
     * turns the preference off. The dialog cannot be cancelled, so one of the two buttons must be
     * used.
     */
    public final void showWarningDialog(boolean force) {
        if (!warningShown && prefs.warningEnabled().getOr(true) || force) {
            warningShown = true;
            MessageDialogFragment.MessageDialogFragmentBuilder builder = MessageDialogFragment.builder();
            builder.setTitle(AppContext.context.getString(R.string.kyc_warning_title));
            builder.setMessage(AppContext.context.getString(R.string.pure_trade_warning_content));
            builder.setHtml(true);
            builder.setCheckMessage(AppContext.context.getString(R.string.pure_trade_warning_checkbox));
            builder.setCancelText(AppContext.context.getString(R.string.no_longer_prompt));
            builder.setOkText(AppContext.context.getString(R.string.view_mnemonic_remind_dialog_ok));
            builder.setHtml(true);
            PureTradeTipsDialog fragment = builder.build();
            fragment.setCancelAction(new Runnable() {
                @Override
                public void run() {
                    if (force) {
                        checkUserAndRefresh();
                    }
                }
            });
            fragment.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    if (force) {
                        checkUserAndRefresh();
                    }
                    prefs.edit().warningEnabled().put(false).apply();
                }
            });
            fragment.setCancelableFlag(false);
            fragment.show(getSupportFragmentManager());
        }
    }

    /**
     * Login comes first; after login the multisig message check runs, success reloads the data,
     * and failure does nothing.
     */
    public final void checkUserAndRefresh() {
        UserUtil userUtil = new UserUtil(this);
        loginGuard.runOnLogin(new Runnable() {
            @Override
            public void run() {
                userUtil.verifyMultisigMessage(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    @Override
    public void onAmountCleared() {

    }

    /**
     * The validation result drives both the error label and the submit button: submit is enabled
     * only when getInputErrorMessage returns null, because it returns either null or a non-empty
     * message.
     */
    @Override
    public void onAmountChanged() {
        if (skipUpdate) {
            skipUpdate = false;
            return;
        }

        String errorMsg = getInputErrorMessage();
        if (!Utils.isEmpty(errorMsg)) {
            errorView.setText(errorMsg);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
        setSubmitEnabled(errorMsg == null);
        updatePriceText();
    }

    @Click
    public void buyButton() {
        switchTradeType(FiatTradeType.Buy);
    }

    @Click
    public void sellButton() {
        switchTradeType(FiatTradeType.Sell);
    }

    @Click
    public void openCoinAssets() {
        CoinAssetsActivity_.intentBuilder(this).coinCode(selectedCoin.getCode()).start();
    }

    /**
     * Stores the checkbox state at once, so setupRules restores it the next time the screen opens.
     */
    @Click
    public void saveAgreeState() {
        prefs.edit().rulesAgreed().put(agreeCheckBox.isChecked()).apply();
    }

    /**
     * Gates run in a fixed order: rules agreement, a bank card for the current side, phone
     * verification, then the order query. A missing card does not open the card picker; it
     * activates payment info and then shows a toast naming the payment way shown in
     * paymentWayView. After phone verification succeeds the method calls itself again, so every
     * gate is checked again.
     */
    @Click
    public void onSubmitClick() {
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.showToast(this, R.string.pure_trade_rules_no_agree_alert);
            return;
        }

        boolean isBuy = isBuyMode();
        // Precedence groups this as (buy and no buy card) or (sell and no sell card).
        if (isBuy && buyBankCard == null || !isBuy && sellBankCard == null) {
            showDefaultWaitDialog();
            activatePaymentInfo(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(PureTradeActivity.this, getString(R.string.pure_trade_choose, paymentWayView.getText().toString()));
                }
            });
            return;
        }
        if (!User.getInstance().isPhoneVerified()) {
            verificationHelper.verify(false, new Runnable() {
                @Override
                public void run() {
                    onSubmitClick();
                }
            });
            return;
        }

        showDefaultWaitDialog();
        // The card id string must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException on the UI thread.
        requestOrder(isBuy, getInputAmount(), Integer.parseInt(isBuy ? buyBankCard.bankCardId : sellBankCard.bankCardId));
    }

    public final void openPaymentWayList() {
        PureTradePaymentWayListActivity_.intentBuilder(this).start();
    }

    @Click
    public void onOrderListClick() {
        PureTradeOrderListActivity_.createIntentBuilder(this).start();
    }

    @Click
    public void onHelpClick() {
        showPaymentMenu(menuIcon);
    }

    /**
     * Tapping the row toggles the box and saves the state, so it behaves the same as tapping the
     * checkbox itself.
     */
    @Click
    public void onAgreeRowClick() {
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        saveAgreeState();
    }

    @Click
    public void onScrollBottomClick() {
        coinList.smoothScrollToPosition(coinInfos.size() - 1);
    }

    /**
     * Opens the payment-way list in choose mode for the current side's card type; the chosen card
     * comes back through onActivityResult under CODE_BANK_CARD_SELECT.
     */
    @Click
    public void onSelectBankCardClick() {
        PureTradeBankCardInfo.Type type = isBuyMode() ? PureTradeBankCardInfo.Type.Buy : PureTradeBankCardInfo.Type.Sell;
        PureTradePaymentWayListActivity_.intentBuilder(this).tradeChoose(true).bankCardType(type).startForResult(CODE_BANK_CARD_SELECT);
    }

    /**
     * Fills the amount only when a balance is loaded and its coin code matches the selected coin
     * in any letter case, formatted with the balance's own decimals.
     */
    @Click
    public void onFillMaxClick() {
        if (coinBalance != null && coinBalance.getCoinCode().toUpperCase().equals(selectedCoin.getCode().toUpperCase())) {
            amountEdit.setText(UnitUtil.format(coinBalance.getBankBalance(), coinBalance.getDecimals()));
        }
    }

    /**
     * Builds a two-entry popup: index 0 is the payment-way list, index 1 is the usage
     * instructions. The click and the selection listeners both dismiss the popup and route the
     * index to onPaymentMenuItem.
     */
    public final void showPaymentMenu(View view) {
        List<String> keys = new ArrayList<>();
        keys.add(getString(R.string.pure_trade_payment_way_title));
        keys.add(getString(R.string.pure_trade_use_instructions));

        final ListPopup popupWindow = new ListPopup(view.getContext());
        popupWindow.setAnchorView(view);
        popupWindow.setModal(true);
        popupWindow.setFocusable(true);
        popupWindow.setDropDownGravity(Gravity.CENTER_VERTICAL);
        popupWindow.setWidth(getResources().getDimensionPixelSize(R.dimen.popup_window_width_middle));
        popupWindow.setHorizontalOffset(BrowserUtils.dpToPx(110.0F));
        popupWindow.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_min));
        popupWindow.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_large_middle));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup_b_t_2));

        popupWindow.setAdapter(new PopupListAdapter<String>(view.getContext(), keys.toArray(new String[keys.size()])));
        popupWindow.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                onPaymentMenuItem(position);
            }
        });
        popupWindow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                onPaymentMenuItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                popupWindow.dismiss();
            }
        });
        // Divider and scrollbar changes go after show, because the popup's list view is fetched
        // from the shown popup.
        popupWindow.show();
        popupWindow.getListView().setDivider(null);
        popupWindow.getListView().setVerticalScrollBarEnabled(false);
    }

    /**
     * Any index other than 0 or 1 is ignored; index 1 opens the instructions page through
     * BrowserUtils.
     */
    public final void onPaymentMenuItem(int position) {
        if (position == 0) {
            openPaymentWayList();
        } else if (position == 1) {
            BrowserUtils.openUrl(this, "https://support.example/hc/zh-cn/articles/360003902855", true);
        }
    }

    /**
     * Disables submit before anything else, so a second tap cannot start another order while login
     * and creation are pending; createOrder turns it back on after a failure.
     */
    public final void submitOrder(final boolean isBuyMode, final BigInteger amount, final int bankCardId, final boolean involveFee) {
        setSubmitEnabled(false);
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                createOrder(isBuyMode, amount, bankCardId, involveFee);
            }
        });
    }

    /**
     * Background query of available offers for the amount, using the same 4/3 side code as the
     * price request. Success passes the result to showOrderConfirm and dismisses the progress
     * dialog. On failure ApiErrorHandler may handle the error itself; if it does not, the parsed
     * message is shown as a toast. After a failure submit is enabled again.
     */
    @Background
    public void requestOrder(boolean isBuyMode, BigInteger amount, int bankCardId) {
        try {
            OtcInstantApi service = ApiClient2.getService(OtcInstantApi.class);
            PureTradeOrderQueryResult result = service.queryOrder(amount, isBuyMode ? 4 : 3, selectedCoin.getCode(), currency.currencyCode());
            showOrderConfirm(result, isBuyMode, amount, bankCardId);
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ApiError error = ApiErrorParser.getApiError(e);
            if (!ApiErrorHandler.handle(error, this, verificationHelper)) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            dismissProgressDialog();
            setSubmitEnabled(true);
        }
    }

    /**
     * Background order creation, with side code 1 for buy and 0 for sell. The fee flag is inverted
     * on the wire: involveFee true sends 0 and false sends 1.
     */
    @Background
    public void createOrder(boolean isBuyMode, BigInteger amount, int bankCardId, boolean involveFee) {
        try {
            OtcInstantApi service = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = selectedCoin.getCode();
            PureTradeCreateResult resp = service.createToDoOrder(amount, isBuyMode ? 1 : 0, coinCode,
                    currency.currencyCode(), bankCardId, involveFee ? 0 : 1);
            if (resp == null) {
                ToastUtils.showToast(this, getString(R.string.import_hd_key_detect_error));
                dismissProgressDialog();
                return;
            }
            // The card id is saved only after a successful create, so the next loadBankCard
            // restores this card for the side.
            if (isBuyMode) {
                prefs.edit().buyCardId().put(bankCardId).apply();
            } else {
                prefs.edit().sellCardId().put(bankCardId).apply();
            }
            // Fills in the locally selected coin code when the response has none, so the order
            // list always gets one.
            if (Utils.isEmpty(resp.getCoinCode())) {
                resp.setCoinCode(coinCode);
            }
            openOrderList(resp);
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ApiError error = ApiErrorParser.getApiError(e);
            // Failure handling falls through: ApiErrorHandler first, then the KYC dialog, then the
            // unfinished-order dialog, and otherwise a toast; submit is enabled again at the end.
            if (!ApiErrorHandler.handle(error, this, verificationHelper)) {
                if (error != null) {
                    if (ErrorCodeChecks.isKycRequired(error.getCode())) {
                        showKycDialog(error.getMessage());
                    } else if (ErrorCodeChecks.hasUnfinishedOrder(error.getCode())) {
                        showOrderListDialog(error.getMessage());
                    } else {
                        ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
                    }
                } else {
                    ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
                }
            }
            dismissProgressDialog();
            setSubmitEnabled(true);
        }
    }

    /**
     * Selecting the coin that is already selected (in any letter case) does nothing. Otherwise
     * setupInputs, which runs at once on the UI thread, rebuilds inputController before resetInput
     * uses it, and refreshData then reloads price, balance and card for the new coin.
     */
    public void onCoinSelected(PureTradeCoinInfo coinInfo) {
        if (coinInfo.getCode().toUpperCase().equals(selectedCoin.getCode().toUpperCase())) {
            return;
        }
        selectedCoin = coinInfo;
        Icon icon = coinInfo.getIcon();
        if (icon != null) {
            amountInput.setCurrencySymbol(new IconDrawable(this, icon));
        } else {
            amountInput.refreshView();
        }
        setupInputs();
        resetInput();
        refreshData();
    }

    /**
     * Single-shot buy price reload posted by onRefresh; it does not repost itself.
     */
    public Runnable buyRefreshTask = new Runnable() {
        @Override
        public void run() {
            loadPrice(true);
        }
    };

    /**
     * Single-shot sell price reload posted by onRefresh; it does not repost itself.
     */
    public Runnable sellRefreshTask = new Runnable() {
        @Override
        public void run() {
            loadPrice(false);
        }
    };

    public final boolean isBuyMode() {
        return tradeType == FiatTradeType.Buy;
    }

    /**
     * True only when the cached price for the current side exists; the other side's cache has no
     * effect.
     */
    public boolean hasPrice() {
        if (isBuyMode() && buyPrice != null) {
            return true;
        } else if (!isBuyMode() && sellPrice != null) {
            return true;
        }
        return false;
    }

    /**
     * The adapter is created only once, but each call installs a new layout manager and adds one
     * more scroll listener. Selecting an item centers it with a smooth scroll and then switches
     * the coin.
     */
    public final void setupCoinList(int defaultIndex) {
        if (coinAdapter == null) {
            coinAdapter = new PureTradeCoinAdapter(coinInfos, defaultIndex, new PureTradeCoinAdapter.Listener() {
                @Override
                public void onItemSelected(PureTradeCoinInfo coinInfo, int pos) {
                    coinLayoutManager.smoothScrollToPosition(coinList, new RecyclerView.State(), pos);
                    onCoinSelected(coinInfo);
                }

                @Override
                public void onExchangeClick() {
                    // The exchange dialog needs the market data from loadTopCoins; until all three
                    // fields are set the tap does nothing. isBuy is captured at tap time, so the
                    // exchange screen opens on the side that was active when the dialog appeared.
                    if (exchangeMarkets != null && !Utils.isEmpty(otherCoinNames) && selectedExchangeCoin != null) {
                        final boolean isBuy = isBuyMode();
                        BitHdConfirmFragment.Builder builder = BitHdConfirmFragment.newBuilder();
                        builder.withBuy(isBuy);
                        builder.withSupportCoins(otherCoinNames);
                        builder.withCoin(selectedExchangeCoin);
                        PureTradeToExchangeDialog fragment = builder.build();
                        fragment.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                ExchangeCoinActivity_.createIntentBuilder(PureTradeActivity.this).setExchangeMarkets(exchangeMarkets).
                                        setDefaultPieBank(true).setInitCoinCode(selectedExchangeCoin.code).setInitCoinCodeBuy(isBuy).start();
                            }
                        });
                        fragment.show(getSupportFragmentManager());
                    }
                }
            });
        }
        coinLayoutManager = new CenterLayoutManager(this);
        coinLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        coinList.setLayoutManager(coinLayoutManager);
        coinList.setAdapter(coinAdapter);
        // scrollTop records the direction of the last horizontal move: right (dx > 0) sets it,
        // left clears it and shows the hint arrow again. The arrow hides only when scrolling stops
        // at the last item after a rightward move.
        coinList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrollTop = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrollTop) {
                    scrollHintIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    scrollTop = true;
                } else if (dx < 0) {
                    scrollTop = false;
                    if (scrollHintIcon.getVisibility() == View.GONE) {
                        scrollHintIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Switching to the current side does nothing. The new side's button is drawn at 22 sp and the
     * other at 15 sp. skipUpdate is set before the amount is zeroed, so that change does not run
     * validation. The cached price of the new side is redrawn at once, or, when it is null, only
     * the error text is updated, and then a refresh is started.
     */
    public final void switchTradeType(FiatTradeType type) {
        if (tradeType == type) {
            return;
        }

        tradeType = type;

        boolean isBuy = isBuyMode();
        buyButton.setSelected(isBuy);
        buyButton.setTextSize(isBuy ? 22 : 15);

        sellButton.setSelected(!isBuy);
        sellButton.setTextSize(isBuy ? 15 : 22);

        skipUpdate = true;
        inputController.setAmount(0L);

        actionTitleView.setText(type.getActionTitle());
        priceTipView.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        submitButton.setText(type.getActionTitle());
        coinTypeView.setText(type.getCoinTypeTitle());
        paymentWayView.setText(type.getPurePaymentWayTypeTitle());

        updateBankCardText();

        sellOnlyLayout.setVisibility(isBuy ? View.GONE : View.VISIBLE);

        updatePriceInfo(isBuy ? buyPrice : sellPrice, isBuy);
        refreshData();
    }

    /**
     * The coin amount field uses the coin's precision, and the total field shows 2 decimals with a
     * currency shift of precision minus 2, for example 8 - 2 = 6 for an 8-decimal coin. The new
     * helper starts disabled, and updatePriceInfo enables it once a price for the current side is
     * drawn.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setupInputs() {
        int precision = selectedCoin.getPrecision();

        Icon icon = selectedCoin.getIcon();
        if (icon != null) {
            amountInput.setLessSignificantColor(Color.parseColor("#333333"));
            amountInput.setCurrencySymbol(new IconDrawable(this, icon));
        } else {
            amountInput.refreshView();
        }
        amountInput.setInputPrecision(precision);
        amountInput.setHintPrecision(precision);
        amountInput.setShift(0);
        amountInput.setBitcoinUnit(precision);
        amountInput.setDecimalDigits(precision);

        totalInput.setInputPrecision(2);
        totalInput.setHintPrecision(2);
        totalInput.setBitcoinUnit(precision);
        totalInput.setDecimalDigits(2);
        totalInput.setCurrencyShift(precision - 2);
        totalInput.setLessSignificantColor(Color.parseColor("#333333"));
        totalInput.setCurrencySymbol(new IconDrawable(this, currency.faIcon()));

        inputController = new AmountFieldsHelper(amountInput, totalInput);
        inputController.setEnabled(false);
        inputController.setListener(this);
    }

    /**
     * Null-checked and forced to the UI thread, because background failure paths call it too.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSubmitEnabled(boolean enabled) {
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
    }

    /**
     * Returns zero until setupInputs has created the helper, so validation before that point
     * compares 0 against min and max.
     */
    public BigInteger getInputAmount() {
        return inputController == null ? BigInteger.ZERO : inputController.getAmount();
    }

    // 在线价格请求类型
    public int getPriceTypeCode(boolean isBuyMode) {
        // requestOrder uses the same 4/3 mapping inline, so the two must stay in step.
        return isBuyMode ? 4 : 3;
    }

    /**
     * Without a cached price the helper's price stays unchanged and "--" is shown. A cached price
     * of zero or less is still passed to the helper, but it is shown as "--".
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updatePriceText() {
        String symbol = currency.faSymbol();
        if (!hasPrice()) {
            updatePriceDisplay(symbol, "--");
            return;
        }

        PureTradePrice priceObj = isBuyMode() ? buyPrice : sellPrice;
        double price = priceObj.getPrice();
        inputController.setPrice(price);
        if (price > 0) {
            String priceText = WalletTextUtils.formatDecimals(price, priceObj.getScale());
            updatePriceDisplay(symbol, priceText);
        } else {
            updatePriceDisplay(symbol, "--");
        }
    }

    /**
     * The crossed-out market price and the rate are shown only in buy mode with a cached buy price
     * and both strings non-empty; every other case hides both views.
     */
    public void updatePriceDisplay(String symbol, String priceText) {
        priceView.setText(getString(isBuyMode() ? R.string.pure_trade_preferential_price : R.string.fiat_trade_price,
                symbol, priceText));

        if (isBuyMode() && buyPrice != null) {
            String marketPrice = buyPrice.getMarketPrice();
            String marketRate = buyPrice.getMarketRate();
            if (Utils.isEmpty(marketPrice) || Utils.isEmpty(marketRate)) {
                marketPriceView.setVisibility(View.GONE);
                marketRateView.setVisibility(View.GONE);
            } else {
                marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                marketPriceView.setText(getString(R.string.pure_trade_market_price, symbol, marketPrice));
                marketRateView.setText(getString(R.string.pure_trade_market_price_rate, marketRate));
                marketPriceView.setVisibility(View.VISIBLE);
                marketRateView.setVisibility(View.VISIBLE);
            }
        } else {
            marketPriceView.setVisibility(View.GONE);
            marketRateView.setVisibility(View.GONE);
        }
    }

    /**
     * A null price only redraws the error text and leaves the caches alone. Otherwise the price is
     * cached for its own side but drawn only if that side is still the active tab, so a late buy
     * response after switching to sell updates buyPrice only.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updatePriceInfo(PureTradePrice tradePrice, boolean isBuyMode) {
        if (tradePrice == null) {
            String errorMsg = getInputErrorMessage();
            if (!Utils.isEmpty(errorMsg)) {
                errorView.setText(errorMsg);
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
            return;
        }

        // 不展示不是同一个 tab 下的行情价格
        if (isBuyMode) {
            buyPrice = tradePrice;
            if (!isBuyMode()) {
                return;
            }
        } else {
            sellPrice = tradePrice;
            if (isBuyMode()) {
                return;
            }
        }

        feeView.setText(getString(R.string.pure_trade_fee_des, tradePrice.getFee()));

        BigInteger minAmount = tradePrice.getMinAmount();
        BigInteger maxAmount = tradePrice.getMaxAmount();
        // A current amount below the minimum is raised to it, for example min 1000 with an entered
        // 0 sets the text to "1000"; an amount above the maximum is left as is and only flagged by
        // validation.
        if (minAmount != null) {
            inputController.setMinAmount(minAmount);
            BigInteger curAmount = inputController.getAmount();
            if (curAmount.compareTo(minAmount) < 0) {
                curAmount = minAmount;
            }

            inputController.setAmountText(curAmount.toString());
        }

        if (maxAmount != null) {
            inputController.setMaxAmount(maxAmount);
        }

        // Input becomes editable only here, after a price for the active side has been drawn.
        inputController.setEnabled(true);
        updatePriceText();

        String errorMsg = getInputErrorMessage();
        if (!Utils.isEmpty(errorMsg)) {
            errorView.setText(errorMsg);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }

        // A positive pool amount shows the pool row with side-specific labels and a top-rounded
        // background; zero or less hides the row and uses the fully rounded background.
        BigDecimal amountDecimal = tradePrice.getAmountDecimal(selectedCoin.getPrecision());
        if (amountDecimal.compareTo(BigDecimal.ZERO) > 0) {
            poolView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_f46100_a_8_b_top_8));
            poolView.setPadding(BrowserUtils.dpToPx(15.0F), BrowserUtils.dpToPx(10.0F), BrowserUtils.dpToPx(15.0F), BrowserUtils.dpToPx(10.0F));
            if (isBuyMode) {
                poolView.setText(R.string.pure_trade_pool_buy_empty_buy_show);
                poolTitleView.setText(R.string.pure_trade_pool_sell_pool_amount_title);
            } else {
                poolView.setText(R.string.pure_trade_pool_sell_empty_sell_show);
                poolTitleView.setText(R.string.pure_trade_pool_buy_pool_amount_title);
            }
            poolAmountView.setText(WalletTextUtils.formatDecimalsTrimmed(amountDecimal, selectedCoin.getPrecision()) + " " + selectedCoin.getSymbol());
            poolLayout.setVisibility(View.VISIBLE);
        } else {
            poolView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_f46100_a_8_b_8));
            poolView.setPadding(BrowserUtils.dpToPx(15.0F), BrowserUtils.dpToPx(10.0F), BrowserUtils.dpToPx(15.0F), BrowserUtils.dpToPx(10.0F));
            poolView.setText(isBuyMode ? R.string.pure_trade_pool_sell_empty_buy_show : R.string.pure_trade_pool_buy_empty_sell_show);
            poolLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order: a missing price for the current side, then the minimum, then
     * the maximum. For example, an input of 50 with min 100 returns the min message. Null is
     * returned only when every bound that is present is met.
     */
    public final String getInputErrorMessage() {
        BigInteger inputAmount = getInputAmount();
        boolean isBuyMode = isBuyMode();

        PureTradePrice priceObj = null;
        if (isBuyMode) {
            priceObj = buyPrice;
            if (buyPrice == null) {
                return getResources().getString(R.string.instant_ticker_buy_valid_error);
            }
        } else {
            priceObj = sellPrice;
            if (sellPrice == null) {
                return getResources().getString(R.string.instant_ticker_sell_valid_error);
            }
        }
        BigInteger min = priceObj.getMinAmount();
        if (min != null && inputAmount.compareTo(min) < 0) {
            return getMinErrorMessage(min, isBuyMode);
        }

        BigInteger max = priceObj.getMaxAmount();
        if (max != null && inputAmount.compareTo(max) > 0) {
            return getMaxErrorMessage(max, isBuyMode);
        }
        return null;
    }

    /**
     * Formats the bound with the selected coin's precision and appends its symbol.
     */
    public final String getMinErrorMessage(BigInteger min, boolean isBuyMode) {
        return String.format(MelrofenApplication_.getInstance().getString(
                isBuyMode ? R.string.instant_ticker_buy_min_valid_error
                        : R.string.instant_ticker_sell_min_valid_error),
                CoinFormatUtil.amountSpannable(min, selectedCoin.getPrecision()),
                selectedCoin.getSymbol());
    }

    public final String getMaxErrorMessage(BigInteger max, boolean isBuyMode) {
        return String.format(MelrofenApplication_.getInstance().getString(
                isBuyMode ? R.string.instant_ticker_buy_max_valid_error
                        : R.string.instant_ticker_sell_max_valid_error),
                CoinFormatUtil.amountSpannable(max, selectedCoin.getPrecision()),
                selectedCoin.getSymbol());
    }

    /**
     * Clears the state tied to the old coin: balance, helper price and input text. skipUpdate is
     * set before the text is cleared, so that change does not run validation. The balance label is
     * then redrawn as "--".
     */
    public final void resetInput() {
        coinBalance = null;
        inputController.setPrice(0.0);
        skipUpdate = true;
        amountEdit.setText("");
        updatePriceDisplay(currency.faSymbol(), "--");
        updateBalanceText(selectedCoin.getCoin());
    }

    /**
     * A balance whose coin code differs from the selected coin, such as a late response for the
     * previous coin, is dropped; the label is redrawn either way.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBalanceLoaded(CoinAssetsBalance coinBalance) {
        Coin coin = selectedCoin.getCoin();
        if (coinBalance != null && coinBalance.getCoinCode().toUpperCase().equals(selectedCoin.getCode().toUpperCase())) {
            this.coinBalance = coinBalance;
            updateBalanceText(coin);
        } else {
            updateBalanceText(coin);
        }
    }

    /**
     * Ignores redraws for a coin that is no longer selected. A missing or negative balance shows
     * "--".
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalanceText(Coin updatedCoin) {
        if (updatedCoin != selectedCoin.getCoin()) {
            return;
        }
        BigInteger balance = coinBalance == null ? null : coinBalance.getBankBalance();
        CharSequence amountTxt = TextUtils.concat(balance != null && balance.compareTo(BigInteger.ZERO) >= 0 ?
                CoinFormatUtil.amountSpannable(balance, coinBalance.getDecimals()) : "--");
        balanceView.setText(amountTxt);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrderConfirm(PureTradeOrderQueryResult result, final boolean isBuyMode, final BigInteger amount, final int bankCardId) {
        // When the query result is null or its ad count is zero, a dialog offers to submit anyway with
        // involveFee false.
        if (result == null || result.getAdCount() == 0) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.pure_trade_create_order_no_ad_dialog_msg));
            builder.setConfirmText(getString(R.string.pure_trade_create_order_no_ad_dialog_confirm));
            builder.setCancelText(getString(R.string.pure_trade_create_order_no_ad_dialog_cancel));
            builder.setLeftAligned(false);
            builder.setCancelable(true);

            final ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    submitOrder(isBuyMode, amount, bankCardId, false);
                }
            });
            dialog.show(getSupportFragmentManager());
            return;
        }

        // When offers exist, the full confirm dialog lets the user pick involveFee, and cancel
        // does nothing.
        OrderConfirmDialogBuilder.DialogBuilder builder = OrderConfirmDialogBuilder.create();
        builder.setResult(result);
        builder.setCoin(selectedCoin.getCoin());
        builder.setAmount(amount);

        OrderConfirmDialog dialog = builder.build();
        dialog.setListener(new OrderConfirmDialog.Listener() {
            @Override
            public void onConfirm(boolean involveFee) {
                submitOrder(isBuyMode, amount, bankCardId, involveFee);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Forced to the UI thread because the login guard may start activities.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void runWithLogin(Runnable runnable) {
        loginGuard.runOnLogin(runnable);
    }

    /**
     * The login guard and the phone verification helper get the result first and stop processing
     * when they consume it. A picked card needs pure info, a bank name and a card number. Any type
     * other than Sell, including a null type, goes into the buy slot; loadBankCard instead ignores
     * a card with a null type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginGuard.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (verificationHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == CODE_BANK_CARD_SELECT && resultCode == RESULT_OK && data != null) {
            Serializable value = data.getSerializableExtra("SELECTED_BANK_CARD");
            if (value != null && value instanceof BankCard) {
                BankCard bankCard = (BankCard) value;
                if (bankCard.pureBankInfo != null && !Utils.isEmpty(bankCard.bank) && !Utils.isEmpty(bankCard.bankCardNo)) {
                    if (bankCard.pureBankInfo.getType() != PureTradeBankCardInfo.Type.Sell) {
                        buyBankCard = bankCard;
                    } else {
                        sellBankCard = bankCard;
                    }
                    updateBankCardText();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Routes the launch intent through onNewIntent, so both launch paths handle the intent the
        // same way.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    /**
     * Restores the saved agreement state and renders the rules HTML with clickable links.
     */
    public void setupRules() {
        agreeCheckBox.setChecked(prefs.rulesAgreed().getOr(false));
        rulesView.setText(Html.fromHtml(getString(R.string.pure_trade_rules)));
        rulesView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds two name lists from the market coins. With coins A to G, size is min(7, 5) = 5,
     * topNames becomes "A、B" and otherNames becomes "A、B、C、D、E". The first coin becomes the
     * exchange default. The cached flag is ignored, and a null or empty coin list leaves every
     * field unchanged.
     */
    public final void loadTopCoins() {
        ConfigureApiUtil.getInstance().fetchMarkets(this, true, new ConfigureApiUtil.Callback() {
            @Override
            public void onMarketsLoaded(boolean cached, ExchangeMarkets markets) {
                if (markets == null) {
                    return;
                }

                ArrayList<Coin> coinList = markets.getCoinList();
                if (coinList == null || coinList.size() == 0) {
                    return;
                }

                int size = Math.min(coinList.size(), 5);
                String topNames = "", otherNames = "";
                for (int i = 0; i < coinList.size(); ++i) {
                    String coinName = CoinHelper.getSimpleCode(coinList.get(i).code);

                    if (i < 2) {
                        topNames += coinName;

                        if (i < 1) {
                            topNames += "、";
                        }
                    }

                    // Placed after the top-name step so the first two coins are still added when
                    // size is small; the loop stops once five names are collected.
                    if (i >= size) {
                        break;
                    }

                    otherNames += coinName;

                    if (i < size - 1) {
                        otherNames += "、";
                    }
                }

                exchangeMarkets = markets;
                topCoinNames = topNames;
                otherCoinNames = otherNames;
                selectedExchangeCoin = coinList.get(0);
                coinAdapter.setSelectedCode(topCoinNames);
            }
        });
    }
}
