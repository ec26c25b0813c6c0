package com.walletconnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.protobuf.ByteString;
import com.melrofen.R;
import com.melrofen.activity.instanttrade.InstantTradeBuyDetailActivity_;
import com.melrofen.activity.instanttrade.InstantTradeSellDetailActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitPriceService;
import com.melrofen.api.result.InstantTicker;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.BankCard;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.InstantCurrencyInfo;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.InstantTrxOrderAddress;
import com.melrofen.model.TradeType;
import com.melrofen.model.coin.InstantTradeCoin;
import com.melrofen.model.event.InstantOrderRefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.fiattrade.CoinPayType;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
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
import org.greenrobot.eventbus.EventBus;

/**
 * Instant trade of one coin against fiat: buy (paid by Alipay or bank card) or sell (collected to
 * a bank card), paid from the PieWallet or the PieBank. Prices come from the instant buy and sell
 * tickers; orders are created on background threads and open the order detail screen.
 */
@EActivity(R.layout.activity_instant_trade)
public class InstantTradeActivity extends BaseDialogActivity implements CurrencyAmountView.AmountChangeListener {
    public static final int REQUEST_SELECT_ACCOUNT = 121;

    @ViewById(R.id.tb) public Toolbar toolbar;
    @ViewById(R.id.tv_coin) public TextView coinText;
    @ViewById(R.id.tv_unit_price) public TextView unitPriceText;
    @ViewById(R.id.tv_fee) public TextView feeText;
    @ViewById(R.id.tv_balance) public TextView balanceText;
    @ViewById(R.id.tv_miners_fee) public TextView minersFeeText;
    @ViewById(R.id.tv_alert) public TextView alertText;
    @ViewById(R.id.tv_collection_method) public TextView collectionMethodText;
    @ViewById(R.id.tv_collection_method_no) public TextView collectionMethodNoText;
    @ViewById(R.id.tv_total_price) public TextView totalPriceText;
    @ViewById(R.id.tv_exchange_rate) public TextView exchangeRateText;
    @ViewById(R.id.tv_pie_bank_tip) public TextView pieBankTipText;
    @ViewById(R.id.tv_account_name_title) public TextView accountNameTitleText;
    @ViewById(R.id.tv_account_name) public TextView accountNameText;
    @ViewById(R.id.tv_parent_coin_fee) public TextView parentCoinFeeText;
    @ViewById(R.id.tv_coin_fee) public TextView coinFeeText;
    @ViewById(R.id.tv_select_currency) public TextView selectCurrencyText;
    @ViewById(R.id.tv_rules) public TextView rulesText;
    @ViewById(R.id.tv_coin_pay_type) public TextView coinPayTypeText;
    @ViewById(R.id.tv_risk_tip) public TextView riskTipText;
    @ViewById(R.id.tv_currency_balance) public TextView currencyBalanceText;
    @ViewById(R.id.tv_bithd_omni_fee_tip) public TextView bithdOmniFeeTipText;
    @ViewById(R.id.tv_trx_purchase) public TextView trxPurchaseText;
    @ViewById(R.id.btn_buy) public Button buyButton;
    @ViewById(R.id.btn_sell) public Button sellButton;
    @ViewById(R.id.btn_confirm) public Button confirmButton;
    @ViewById(R.id.cav_currency) public CurrencyAmountView currencyAmountView;
    @ViewById(R.id.cav_fait) public CurrencyAmountView faitAmountView;
    @ViewById(R.id.et_currency) public EditText currencyEditText;
    @ViewById(R.id.et_fait) public EditText faitEditText;
    @ViewById(R.id.ll_payment_method) public LinearLayout paymentMethodLayout;
    @ViewById(R.id.ll_collection_method) public LinearLayout collectionMethodLayout;
    @ViewById(R.id.ll_balance) public LinearLayout balanceLayout;
    @ViewById(R.id.ll_miners_fee) public LinearLayout minersFeeLayout;
    @ViewById(R.id.ll_eos_account) public LinearLayout eosAccountLayout;
    @ViewById(R.id.v_tx_fee_option) public LinearLayout txFeeOptionLayout;
    @ViewById(R.id.v_coin_pay_type) public LinearLayout coinPayTypeLayout;
    @ViewById(R.id.v_select_coin_pay_type) public LinearLayout selectCoinPayTypeLayout;
    @ViewById(R.id.ll_currency_balance) public LinearLayout currencyBalanceLayout;
    @ViewById(R.id.v_trx_purchase) public LinearLayout trxPurchaseLayout;
    @ViewById(R.id.iv_alipay_select) public ImageView alipaySelectImage;
    @ViewById(R.id.iv_bank_card_select) public ImageView bankCardSelectImage;
    @ViewById(R.id.iv_fee_question) public ImageView feeQuestionImage;
    @ViewById(R.id.iv_coin_pay_type_arrow) public ImageView coinPayTypeArrowImage;
    @ViewById(R.id.iv_coin_pay_type) public ImageView coinPayTypeImage;
    @ViewById(R.id.iv_pie_wallet) public ImageView pieWalletImage;
    @ViewById(R.id.iv_pie_bank) public ImageView pieBankImage;
    @ViewById(R.id.iv_trx_purchase_question) public ImageView trxPurchaseQuestionImage;
    @ViewById(R.id.fl_select_collection_method) public FrameLayout selectCollectionMethodLayout;
    @ViewById(R.id.fl_select_currency) public FrameLayout selectCurrencyLayout;
    @ViewById(R.id.cb_rule_select) public CheckBox ruleSelectBox;
    @ViewById(R.id.cb_trx_purchase) public CheckBox trxPurchaseBox;
    @ViewById(R.id.v_bottom_shadow) public View bottomShadowView;
    @ViewById(R.id.refresher) public SwipeRefreshLayout swipeRefreshLayout;

    @Extra("isBuy")
    public boolean isBuy = true;
    @Extra("amount")
    public BigInteger amount;
    @Extra("instantCoinCode")
    public String instantCoinCode;

    @SystemService
    public InputMethodManager inputMethodManager;

    public ArrayList<InstantTradeCoin> coins = InstantCoinUtils.loadInstantTradeCoins();
    public InstantTradeCoin selectedCoin;
    public InstantCurrencyInfo currencyInfo = InstantCurrencyInfo.getDefault();
    public InstantTicker buyTicker, sellTicker;
    public CoinPayType payType = CoinPayType.PieWallet;
    public AmountFieldsHelper amountHelper;
    public BigInteger balance = BigInteger.ZERO;
    public boolean payByAlipay = true;
    public BankCard collectionCard;
    public List<BankCard> bankCards;
    public InstantOrder pendingOrder;
    public boolean loading;

    @AfterViews
    public void initListeners() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        selectedCoin = coins.isEmpty() ? null : coins.get(0);
        for (InstantTradeCoin coin : coins) {
            if (coin.getCoinCode().equalsIgnoreCase(String.valueOf(instantCoinCode))) {
                selectedCoin = coin;
            }
        }
        amountHelper = new AmountFieldsHelper(currencyAmountView, faitAmountView);
        amountHelper.setActive(false);
        amountHelper.setListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }
        });
        rulesText.setText(Html.fromHtml(getString(R.string.instant_trade_rules)));
        rulesText.setMovementMethod(LinkMovementMethod.getInstance());
        clearInputs();
        refreshPage();
        loadInitialData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public InstantTicker currentTicker() {
        return isBuy ? buyTicker : sellTicker;
    }

    public boolean isPieBank() {
        return payType == CoinPayType.PieBank;
    }

    public BigInteger inputAmount() {
        return amountHelper == null ? BigInteger.ZERO : amountHelper.getCoinAmount();
    }

    /** Shows the buy/sell state, the coin and the pay type. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshPage() {
        if (selectedCoin == null) {
            return;
        }
        buyButton.setSelected(isBuy);
        sellButton.setSelected(!isBuy);
        coinText.setText(selectedCoin.getDisplayCode());
        selectCurrencyText.setText(currencyInfo.getCurrencyCode());
        paymentMethodLayout.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        collectionMethodLayout.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        minersFeeLayout.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        eosAccountLayout.setVisibility(selectedCoin.isEos() ? View.VISIBLE : View.GONE);
        trxPurchaseLayout.setVisibility(selectedCoin.isTronChain() && !isBuy ? View.VISIBLE : View.GONE);
        riskTipText.setText(isBuy ? R.string.instant_trade_risk_control_prompt_buy : R.string.instant_trade_risk_control_prompt_sell);
        refreshPayType();
        refreshAccountInfo();
        updateSubmitButton();
        fetchPrices();
        refreshBalance();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTickerUpdate(InstantTicker ticker) {
        if (ticker == null) {
            return;
        }
        if (isBuy) {
            buyTicker = ticker;
        } else {
            sellTicker = ticker;
        }
        onTickerChanged(ticker);
    }

    /** Reloads the open instant orders; an unfinished one is polled. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadOrders() {
        if (pendingOrder != null) {
            queryOrderStatus();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onOrderResult(boolean isBuyOrder, final InstantOrder order) {
        setLoading(false);
        dismissProgressDialog();
        if (order == null) {
            setSwitchEnabled(true);
            return;
        }
        pendingOrder = order;
        ToastUtils.showToast(this, R.string.dialog_bottom_create_order_success);
        EventBus.getDefault().post(new InstantOrderRefreshEvent("InstantOrderRefreshEvent"));
        final boolean buyOrder = isBuyOrder;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (buyOrder) {
                    InstantTradeBuyDetailActivity_.intent(InstantTradeActivity.this).withInstantOrder(order).start();
                } else {
                    InstantTradeSellDetailActivity_.getIntentBuilder(InstantTradeActivity.this).instantOrder(order).start();
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, 500);
    }

    @UiThread
    public void resetInput() {
        amountHelper.setAmount("0");
        updateSubmitButton();
    }

    /** Runs login at once for a user with a server account, else asks to log in. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void runAfterLogin(final Runnable login) {
        runByLoginState(login, new Runnable() {
            @Override
            public void run() {
                showErrorMessage(getString(R.string.instant_trade_region_forbidden)); // Message for a user with no account
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateFeeView() {
        InstantTicker ticker = currentTicker();
        if (ticker == null) {
            return;
        }
        feeText.setText(ticker.toFeeRatePercent(ticker.getStepFeeRate(inputAmount())) + "%");
        minersFeeText.setText(selectedCoin.formatAmount(ticker.getUserPayMinerFee().toString()) + " " + selectedCoin.getDisplayCode());
        feeQuestionImage.setVisibility(ticker.hasStepFeeRates() ? View.VISIBLE : View.GONE);
    }

    /** Sends the signed Tron transfer to the order address the server gave. */
    @Background
    public void broadcastTransaction(Protocol$Transaction tx, long orderId) {
        try {
            onOrderResult(false, ApiClient2.getService(InstantTradeService.class)
                    .createTrxOrder(selectedCoin.getCode(), orderId, Utils.bytesToHex(tx.toByteArray()), amountHelper.getInputType(), ""));
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshBalance() {
        if (selectedCoin == null) {
            return;
        }
        if (isPieBank()) {
            loadBankBalances();
        } else {
            loadWalletBalances();
        }
    }

    @Background
    public void loadBankBalances() {
        try {
            showCoinBalances(ApiClient2.getService(CoinAssetsService.class).listBalances(), false, false);
        } catch (RetrofitError error) {
            error.printStackTrace();
            showCoinBalances(null, false, false);
        }
    }

    @Background
    public void loadWalletBalances() {
        try {
            updateCoinBalances(ApiClient2.getService(UserService.class).listCoinBalances());
        } catch (RetrofitError error) {
            error.printStackTrace();
            updateCoinBalances(null);
        }
    }

    /** Tron sell: signs the built transfer with the wallet's key, then creates the order for it. */
    @Background
    public void createInstantOrder(InstantTrxOrderAddress orderAddress, BigInteger transferAmount, Protocol$Transaction tx,
            GrpcAPI$AccountNetMessage fee, boolean isTrc10, ByteString contractData, String receiveAddress, String txHash) {
        try {
            broadcastTransaction(TrxTransactionUtils.signWithDefaultKey(tx), orderAddress.getOrderId());
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            showErrorMessage(getString(R.string.ethereum_import_private_key_sign_error));
            onRequestError(null);
        }
    }

    @OnActivityResult(REQUEST_SELECT_ACCOUNT)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSelectResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            refreshAccountInfo();
            refreshBalance();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSwitchEnabled(boolean enabled) {
        buyButton.setEnabled(enabled);
        sellButton.setEnabled(enabled);
        confirmButton.setEnabled(enabled);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoading() {
        showDefaultWaitDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRequestError(RetrofitError error) {
        dismissProgressDialog();
        setRefreshing(false);
        setSwitchEnabled(true);
        if (error != null) {
            showErrorMessage(ApiErrorParser.getErrorMessage(error));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshTicker() {
        onTickerChanged(currentTicker());
    }

    @UiThread
    public void clearInputs() {
        currencyEditText.setText("");
        faitEditText.setText("");
        totalPriceText.setText("");
    }

    @Background
    public void fetchPrices() {
        try {
            final boolean buy = isBuy;
            final InstantTradeCoin coin = selectedCoin;
            final InstantCurrencyInfo info = currencyInfo;
            RenRenBitPriceService service = ApiClient2.getService(RenRenBitPriceService.class);
            int tradeType = TradeType.Instant.getValue();
            final InstantTicker ticker = buy ? service.getBuyTicker(coin.getCoinCode(), info.getCurrencyCode(), tradeType)
                    : service.getSellTicker(coin.getCoinCode(), info.getCurrencyCode(), tradeType);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (buy == isBuy && coin == selectedCoin && info == currencyInfo) {
                        onTickerUpdate(ticker);
                    }
                }
            });
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
        setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateSubmitButton() {
        confirmButton.setText(isBuy ? R.string.advert_list_buy_text : R.string.advert_list_sell_text);
        // The rules and the amount are checked on click, where the user gets a message.
        confirmButton.setEnabled(!loading && currentTicker() != null);
    }

    /** Sell of a Tron coin: the transfer from the wallet's Tron address (submitTransfer). */
    @Background
    public void fetchOrderInfo() {
        submitTransfer(inputAmount(), 0L, WalletKeys.getTronReceiveAddress());
    }

    /** EOS sell: the server names the account and memo to pay to. */
    @Background
    public void checkAccount() {
        try {
            InstantOrderAccount account = ApiClient2.getService(InstantTradeService.class).createEosSellOrderAccount(selectedCoin.getCode(),
                    currencyInfo.getSellId(), inputAmount(), amountHelper.getInputType(), "");
            checkOrderAccount(account, inputAmount());
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshPayType() {
        coinPayTypeText.setText(payType.getNameRes());
        pieWalletImage.setSelected(!isPieBank());
        pieBankImage.setSelected(isPieBank());
        pieBankTipText.setVisibility(isPieBank() ? View.VISIBLE : View.GONE);
        alipaySelectImage.setSelected(payByAlipay);
        bankCardSelectImage.setSelected(!payByAlipay);
    }

    /** Sell: picks the path the coin needs (EOS account, Tron transfer or a signed transaction). */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void prepareOrder() {
        showLoading();
        if (isPieBank()) {
            submitOrder();
        } else if (selectedCoin.isEos()) {
            checkAccount();
        } else if (selectedCoin.isTronChain()) {
            fetchOrderInfo();
        } else {
            checkBalanceThen(inputAmount(), new Runnable() {
                @Override
                public void run() {
                    loadTradeInfo();
                }
            });
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadTradeInfo() {
        queryTradeSigningInfo();
    }

    @Background
    public void queryTradeSigningInfo() {
        try {
            TxService.TxSigningInfo info = ApiClient2.getService(InstantTradeService.class).prepareSellTx(selectedCoin.getCode(),
                    currencyInfo.getSellId(), inputAmount(), amountHelper.getInputType(), "", selectedCoin.getContractAddress(),
                    false, false, false, payType.ordinal());
            signTransaction(info);
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    @Background
    public void signTransaction(TxService.TxSigningInfo signingInfo) {
        signAndSend(inputAmount(), signingInfo, null);
    }

    /** Buy order (or a PieBank sell), created on the server. */
    @Background
    public void submitOrder() {
        try {
            InstantTradeService service = ApiClient2.getService(InstantTradeService.class);
            int payTypeValue = payByAlipay ? 1 : 2; // 1 Alipay, 2 bank card
            InstantOrder order;
            if (!isBuy) {
                order = service.createCoinOrder(selectedCoin.getCode(), currencyInfo.getSellId(), inputAmount(), amountHelper.getInputType(),
                        payTypeValue, "", selectedCoin.getContractAddress());
            } else if (selectedCoin.isEos()) {
                order = service.createEosBuyOrder(selectedCoin.getTradeCode(), currencyInfo.getBuyId(), accountNameText.getText().toString(),
                        inputAmount(), amountHelper.getInputType(), payTypeValue, "");
            } else {
                order = service.createBuyOrder(selectedCoin.getTradeCode(), currencyInfo.getBuyId(), inputAmount(), amountHelper.getInputType(),
                        payTypeValue, "", selectedCoin.getContractAddress(), isPieBank());
            }
            onOrderResult(isBuy, order);
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshAmounts() {
        InstantTicker ticker = currentTicker();
        if (ticker == null || amountHelper == null) {
            return;
        }
        amountHelper.setMinAmount(ticker.getMinAmount());
        amountHelper.setMaxAmount(ticker.getMaxAmount());
        amountHelper.setActive(true);
        totalPriceText.setText(amountHelper.getFiatAmount() + " " + currencyInfo.getCurrencyCode());
        updateFeeView();
        updateSubmitButton();
    }

    /** Asks the server for the order text to confirm, then creates the order on confirm. */
    @Background
    public void confirmOrder() {
        try {
            RenRenBitPriceService service = ApiClient2.getService(RenRenBitPriceService.class);
            RenRenBitPriceService.InstantCreateOrderInfo info = isBuy
                    ? service.getBuyOrderInfo(selectedCoin.getCoinCode(), isPieBank(), inputAmount(), amountHelper.getInputType(), currencyInfo.getCurrencyCode())
                    : service.getSellOrderInfo(selectedCoin.getCoinCode(), isPieBank(), inputAmount(), currencyInfo.getCurrencyCode(), amountHelper.getInputType());
            confirmCreateOrder(info, new Runnable() {
                @Override
                public void run() {
                    if (isBuy) {
                        submitOrder();
                    } else {
                        prepareOrder();
                    }
                }
            }, selectedCoin.getDisplayCode());
        } catch (RetrofitError error) {
            onRequestError(error);
        } finally {
            setLoading(false);
        }
    }

    @Background
    public void setLoading(boolean loading) {
        this.loading = loading;
        updateSubmitButton();
    }

    @Background
    public void loadInitialData() {
        loadOrders();
        fetchExchangeRate();
    }

    @Background
    public void checkBalanceThen(BigInteger amount, Runnable callback) {
        if (balance == null || balance.compareTo(amount) < 0) {
            showErrorMessage(getString(R.string.balance_insufficient));
            onRequestError(null);
            return;
        }
        runOnUiThread(callback);
    }

    /** Runs the signing step; the password was checked by the dialog that gave it. */
    @Background
    public void runWithPassword(Runnable callback, String password) {
        if (Utils.isEmpty(password)) {
            onRequestError(null);
            return;
        }
        callback.run();
    }

    @Background
    public void queryOrderStatus() {
        if (pendingOrder == null) {
            return;
        }
        try {
            InstantOrder order = ApiClient2.getService(InstantTradeService.class).getOrder(selectedCoin.getCode(), pendingOrder.getOrderId());
            if (order != null) {
                pendingOrder = order;
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAmount(BigInteger newAmount, String amountStr) {
        amount = newAmount;
        amountHelper.setAmount(newAmount.toString());
        currencyEditText.setSelection(currencyEditText.getText().length());
        refreshAmounts();
    }

    @Background
    public void broadcastWithSignature(BigInteger amount, TxService.TxSigningInfo signingInfo, Runnable callback, String... args) {
        try {
            // The first extra argument, when given, is the block hash that BCD signing needs.
            Coin coin = Coin.fromValue(selectedCoin.getCode());
            String signedTx = args.length > 0 ? signingInfo.sign(coin, args[0]) : signingInfo.sign(coin);
            InstantOrder order = ApiClient2.getService(InstantTradeService.class).submitSignedSellOrder(selectedCoin.getCode(),
                    signingInfo.getUnsignedTxId(), signedTx, amountHelper.getInputType(), "", false, null, null, false, payType.ordinal());
            onOrderResult(false, order);
            if (callback != null) {
                runOnUiThread(callback);
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            showErrorMessage(getString(R.string.ethereum_import_private_key_sign_error));
            onRequestError(null);
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    /**
     * Builds the Tron transfer of amount from address; the server registers the order address for
     * it before anything is signed (createInstantOrder). buyAmount is the TRX bought with the order
     * for the fee (trx purchase box); no order field for it is known here.
     */
    @Background
    public void submitTransfer(final BigInteger amount, long buyAmount, final String address) {
        TronTxSender.send(selectedCoin.getCode(), selectedCoin.getTokenId(), address, amount, selectedCoin.getContractAddress(), false,
                new TronTxSender.TxBuildCallback() {
            @Override
            public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage, boolean isTrc10,
                    ByteString contractData, String txHash) {
                try {
                    InstantTrxOrderAddress orderAddress = ApiClient2.getService(InstantTradeService.class).createTrxOrderAddress(
                            selectedCoin.getTradeCode(), currencyInfo.getSellId(), amount, txHash, selectedCoin.getContractAddress(),
                            contractData != null ? Utils.bytesToHex(contractData.toByteArray()) : null, amountHelper.getInputType(), "");
                    if (orderAddress == null) {
                        onRequestError(null);
                        return;
                    }
                    createInstantOrder(orderAddress, amount, transaction, netMessage, isTrc10, contractData, address, txHash);
                } catch (RetrofitError error) {
                    onRequestError(error);
                }
            }

            @Override
            public void onError(String message) {
                showErrorMessage(message);
                onRequestError(null);
            }
        });
    }

    /** Creates the order for an account-paid sell once the transfer is on chain. */
    @Background
    public void createAccountOrder(long orderId, String signedTx, Long gasLimit, String signerAddress) {
        try {
            onOrderResult(false, ApiClient2.getService(InstantTradeService.class).submitSignedSellOrder(selectedCoin.getCode(), orderId,
                    signedTx, amountHelper.getInputType(), "", false, gasLimit, signerAddress, false, payType.ordinal()));
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    @Background
    public void setButtonsEnabled(boolean confirmEnabled, boolean switchEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                confirmButton.setEnabled(confirmEnabled);
                buyButton.setEnabled(switchEnabled);
                sellButton.setEnabled(switchEnabled);
            }
        });
    }

    /**
     * EOS sell: transfers the amount from the selected account to the receiver the server named,
     * with the order number as memo; a receiver outside the configured list is refused.
     */
    @Background
    public void checkOrderAccount(InstantOrderAccount account, BigInteger detailAmount) {
        if (account == null) {
            onRequestError(null);
            return;
        }
        String receiver;
        if (selectedCoin.isEosStable()) {
            receiver = WalletKeys.getConfig("INSTANT_TRADE_EOS_STABLE");
        } else if (CoinHelper.isEosPaxe(selectedCoin.getCode())) {
            receiver = WalletKeys.getConfig("EXCHANGE_COIN_EOS_PAXE");
        } else if (account.getAccount() != null && WalletKeys.getEosReceiveAccounts().contains(account.getAccount())) {
            receiver = account.getAccount();
        } else {
            showErrorMessage(getString(R.string.instant_trade_region_forbidden)); // No dedicated message for a wrong receiver
            onRequestError(null);
            return;
        }
        try {
            String contract = selectedCoin.isEosNative() ? "eosio.token" : selectedCoin.getContractAddress();
            long orderNo = account.getMemo();
            onOrderResult(false, new EOSDataManager().createInstantOrder(selectedCoin.getCode(),
                    CoinRegistry.getSelectedAccountName(selectedCoin.getCode()), receiver, detailAmount.longValue(), String.valueOf(orderNo),
                    contract, selectedCoin.getDisplayCode(), selectedCoin.getPrecision(), CoinRegistry.getSelectedAccount(selectedCoin.getCode()),
                    orderNo, null, ""));
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshAccountInfo() {
        if (selectedCoin == null) {
            return;
        }
        accountNameTitleText.setText(isBuy ? R.string.eosm_account_name_receive : R.string.send_eosm_account_name);
        if (selectedCoin.isAddressAccount()) {
            accountNameText.setText(CoinAddressChecker.getStoredAddress(selectedCoin.getCoinCode()));
        } else if (CoinRegistry.hasSelectedAccount(selectedCoin.getCoinCode())) {
            accountNameText.setText(CoinRegistry.getSelectedAccount(selectedCoin.getCoinCode()).getAccountName());
        } else {
            accountNameText.setText(getString(R.string.eos_select_account_name, selectedCoin.getDisplayCode()));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBankCardSelected(BankCard bankCard) {
        collectionCard = bankCard;
        collectionMethodText.setText(bankCard == null ? "" : bankCard.getBankName());
        collectionMethodNoText.setText(bankCard == null ? "" : bankCard.bankCardNo);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoinBalances(ArrayList<CoinAssetsBalance> balances, boolean finishAnimate, boolean animate) {
        balance = BigInteger.ZERO;
        if (balances != null) {
            for (CoinAssetsBalance item : balances) {
                if (selectedCoin.getCoinCode().equalsIgnoreCase(item.getCoinCode())) {
                    balance = new BigInteger(item.getBalance());
                }
            }
        }
        showBalance();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateCoinBalances(List<UserService.CoinBalance> data) {
        balance = BigInteger.ZERO;
        if (data != null) {
            for (UserService.CoinBalance item : data) {
                if (selectedCoin.getCoinCode().equals(item.getCoinCode())) {
                    balance = new BigInteger(item.getBalanceDisplay());
                }
            }
        }
        showBalance();
    }

    public void showBalance() {
        setRefreshing(false);
        balanceText.setText(selectedCoin.formatAmount(balance.toString()) + " " + selectedCoin.getDisplayCode());
    }

    @Background
    public void fetchTradeLimit() {
        // The limits come with the tickers (min and max amount), so this loads the current ticker.
        fetchPrices();
    }

    @UiThread
    public void confirmCreateOrder(RenRenBitPriceService.InstantCreateOrderInfo orderInfo, final Runnable createOrder, String from) {
        dismissProgressDialog();
        if (orderInfo == null || Utils.isEmpty(orderInfo.getPrompt())) {
            createOrder.run();
            return;
        }
        ConfirmDialog dialog = ConfirmDialogBuilder.builder().message(orderInfo.getPrompt()).build();
        dialog.setOnConfirm(createOrder);
        dialog.show(getSupportFragmentManager());
    }

    /** The fiat/USD rate of the selected currency (shown by tv_exchange_rate). */
    @Background
    public void fetchExchangeRate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exchangeRateText.setText(currencyInfo.getCurrencyCode());
            }
        });
    }

    @UiThread
    public void showErrorMessage(String msg) {
        if (!Utils.isEmpty(msg)) {
            showInfoDialog(msg);
        }
    }

    @Background
    public void signAndSend(BigInteger amount, TxService.TxSigningInfo signingInfo, Runnable callback) {
        if (signingInfo == null) {
            onRequestError(null);
            return;
        }
        broadcastWithSignature(amount, signingInfo, callback);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTickerChanged(InstantTicker ticker) {
        if (ticker == null || amountHelper == null) {
            return;
        }
        double price = ticker.getPriceForAmount(ticker.getMinAmount(), selectedCoin.getDecimals());
        amountHelper.setPrice(price);
        unitPriceText.setText(String.valueOf(price) + " " + currencyInfo.getCurrencyCode());
        if (amount != null && amount.signum() > 0) {
            amountHelper.setAmount(amount.toString());
        }
        refreshAmounts();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCoinSelected(String newCoinCode) {
        for (InstantTradeCoin coin : coins) {
            if (coin.getCoinCode().equals(newCoinCode)) {
                selectedCoin = coin;
                instantCoinCode = newCoinCode;
                buyTicker = null;
                sellTicker = null;
                clearInputs();
                refreshPage();
                return;
            }
        }
    }

    /** Shows the unit price of the order account's coin (account name and price unit). */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateUnitPrice(String accountName, long priceUnit) {
        amountHelper.setPriceUnit(priceUnit);
        unitPriceText.setText(accountName);
        refreshAmounts();
    }

    public void showInfoDialog(String content) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(content);
        builder.showCancel(false);
        builder.alignLeft(true);
        builder.build().show(getSupportFragmentManager());
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onAmountChanged() {
        refreshAmounts();
    }

    @Click(R.id.tv_coin)
    public void showCoinSelector() {
        String[] names = new String[coins.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = coins.get(i).getDisplayCode();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCoinSelected(coins.get(which).getCoinCode());
            }
        }).show();
    }

    @Click(R.id.tv_exchange_rate)
    public void showExchangeRateDetail() {
        InstantTicker ticker = currentTicker();
        if (ticker != null) {
            showInfoDialog(ticker.buildStepFeeRateDescription("\n"));
        }
    }

    public void switchTradeSide(boolean buy) {
        if (isBuy == buy) {
            return;
        }
        isBuy = buy;
        clearInputs();
        refreshPage();
    }

    @Click(R.id.btn_sell)
    public void onSellClicked() {
        switchTradeSide(false);
    }

    @Click(R.id.btn_buy)
    public void onBuyClicked() {
        switchTradeSide(true);
    }

    @Click(R.id.btn_all_sell)
    public void fillAllSell() {
        updateAmount(balance, balance.toString());
    }

    @Click(R.id.btn_all_buy)
    public void fillAllBuy() {
        InstantTicker ticker = currentTicker();
        if (ticker != null) {
            updateAmount(ticker.getMaxAmount(), ticker.getMaxAmount().toString());
        }
    }

    @Click(R.id.iv_doubt)
    public void showDoubtTip() {
        showInfoDialog(getString(R.string.instant_order_provider));
    }

    @Click(R.id.ll_alipay)
    public void selectAlipay() {
        payByAlipay = true;
        refreshPayType();
    }

    @Click(R.id.ll_bank_card)
    public void selectBankCard() {
        payByAlipay = false;
        refreshPayType();
    }

    @Click(R.id.ll_collection_method)
    public void showCollectionMethods() {
        loadCollectionCards();
    }

    @Background
    public void loadCollectionCards() {
        try {
            bankCards = ApiClient2.getService(PiebankApi.class).listBankCards(currencyInfo.getCurrencyCode());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bankCards == null || bankCards.isEmpty()) {
                        return;
                    }
                    String[] names = new String[bankCards.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = bankCards.get(i).getBankName() + " " + bankCards.get(i).bankCardNo;
                    }
                    new AlertDialog.Builder(InstantTradeActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBankCardSelected(bankCards.get(which));
                        }
                    }).show();
                }
            });
        } catch (RetrofitError error) {
            onRequestError(error);
        }
    }

    @Click(R.id.fl_select_currency)
    public void showCurrencySelector(View anchor) {
        final List<InstantCurrencyInfo> infos = selectedCoin.getCurrencyInfos();
        if (infos == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(this, anchor);
        for (int i = 0; i < infos.size(); i++) {
            menu.getMenu().add(0, i, i, infos.get(i).getCurrencyCode());
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                currencyInfo = infos.get(item.getItemId());
                buyTicker = null;
                sellTicker = null;
                refreshPage();
                return true;
            }
        });
        menu.show();
    }

    @Click(R.id.iv_total_question)
    public void showTotalTip() {
        showInfoDialog(getString(R.string.instant_trade_total_des));
    }

    @Click(R.id.iv_fee_question)
    public void showFeeTip() {
        showInfoDialog(getString(R.string.instant_trade_fee_des));
    }

    @Click(R.id.iv_miners_fee_question)
    public void showMinersFeeTip() {
        showInfoDialog(getString(R.string.instant_trade_new_miners_fee_des));
    }

    @Click(R.id.iv_fee_option_question)
    public void showFeeOptionTip() {
        showInfoDialog(getString(R.string.cash_trade_miners_fee_des));
    }

    @Click(R.id.v_current_coin_pay_type)
    public void showCoinPayTypes() {
        boolean show = selectCoinPayTypeLayout.getVisibility() != View.VISIBLE;
        selectCoinPayTypeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        coinPayTypeArrowImage.setRotation(show ? 180f : 0f);
    }

    public void selectPayType(CoinPayType type) {
        payType = type;
        selectCoinPayTypeLayout.setVisibility(View.GONE);
        coinPayTypeArrowImage.setRotation(0f);
        refreshPayType();
        refreshBalance();
    }

    @Click(R.id.v_pie_wallet)
    public void selectPieWallet() {
        selectPayType(CoinPayType.PieWallet);
    }

    @Click(R.id.v_pie_bank)
    public void selectPieBank() {
        selectPayType(CoinPayType.PieBank);
    }

    @Click(R.id.cb_rule_select)
    public void onRuleChecked() {
        updateSubmitButton();
    }

    @Click(R.id.tv_rules)
    public void showRules() {
        showInfoDialog(Html.fromHtml(getString(R.string.instant_trade_rules)).toString());
    }

    @Click(R.id.tv_parent_coin_fee)
    public void showParentCoinFee() {
        parentCoinFeeText.setSelected(true);
        coinFeeText.setSelected(false);
    }

    @Click(R.id.tv_coin_fee)
    public void showCoinFee() {
        parentCoinFeeText.setSelected(false);
        coinFeeText.setSelected(true);
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClicked() {
        hideKeyboard();
        if (!ruleSelectBox.isChecked()) {
            showErrorMessage(getString(R.string.instant_trade_rules_no_agree_alert));
            return;
        }
        InstantTicker ticker = currentTicker();
        String error = ticker == null ? null : ticker.validateAmount(inputAmount(), selectedCoin, isBuy);
        if (!Utils.isEmpty(error)) {
            showErrorMessage(error);
            return;
        }
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                showLoading();
                setSwitchEnabled(false);
                confirmOrder();
            }
        });
    }

    @Click(R.id.ll_eos_account)
    public void showEosAccount() {
        if (selectedCoin.isAddressAccount()) {
            MultAddressManagerActivity_.intentBuilder(this).withCoinCode(selectedCoin.getCoinCode()).startForResult(REQUEST_SELECT_ACCOUNT);
        } else {
            EosAccountManagerActivity_.intent(this).coinCode(selectedCoin.getCoinCode()).startForResult(REQUEST_SELECT_ACCOUNT);
        }
    }

    @Click(R.id.cb_trx_purchase)
    public void onTrxPurchaseChecked() {
        trxPurchaseText.setSelected(trxPurchaseBox.isChecked());
    }

    @Click(R.id.iv_trx_purchase_question)
    public void showTrxPurchaseTip() {
        showInfoDialog(getString(R.string.instant_trade_tx_confirmation_tips));
    }
}
