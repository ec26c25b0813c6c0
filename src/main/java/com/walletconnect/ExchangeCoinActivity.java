/*
 * Runs the coin swap screen. It picks a market and an order direction from the launch extras and
 * the default-coin preference. Pay balance and price ticker load on background threads, and the
 * entered amount is checked against the ticker limits and the balance. On submit it creates a
 * server order, then pays it either from the wallet, by signing a chain-specific transaction (EOS,
 * CKB, Tron, Omni/BTC, account or token coins, software or hardware signer), or through the bank
 * pay type, which may need a signed message. Nearly every method derives the pay and receive coins
 * from the shared selectedMarket and orderType, so any change to them is followed by
 * setupAmountInputs and refreshCoinInfo. The signing steps read the order field, so they run only
 * after an order has been created.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.FeedActivity_;
import com.melrofen.activity.MyAllOrdersActivity_;
import com.melrofen.activity.exchange.ExchangOrderActivity_;
import com.melrofen.activity.exchange.ExchangePieBankActivity_;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.idverification.KycFaceIdActivity_;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.model.fiattrade.CoinPayType;
import com.melrofen.activity.lottery.EasterActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitExchangeService;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.gxc.exception.AccountId2AddressException;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.KycNotSatisfied;
import com.melrofen.model.Tx;
import com.melrofen.model.User;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.bithdpiebank.PiebankMsgSerialized;
import com.melrofen.model.bithdpiebank.PiebankSignMsgHandle;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.ExchangeOrderRefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.exchange.ExchangeCoin;
import com.melrofen.model.exchange.ExchangeKycCode;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.model.exchange.ExchangeTicker;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.model.kyc.FaceIdReadNumber;
import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.OpTxUtil;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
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

@EActivity(R.layout.activity_exchangecoin)
public class ExchangeCoinActivity extends BaseExchangeActivity implements CurrencyAmountView.AmountChangeListener, EosBalanceLoader.BalanceCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Required: initViews calls markets.getMarketsByCoin() without a null check, so the screen
     * cannot start without it.
     */
    @Extra
    public ExchangeMarkets markets;

    /**
     * When true and the chosen market supports the bank pay type, initViews switches to that
     * market's bank counterpart (if it names one) and starts with the bank pay type.
     */
    @Extra
    public boolean preferPieBank;

    /**
     * Coin to open on. When empty, or not a key of marketsByCoin, it is replaced by the
     * default-coin preference (BTC when unset), upper-cased.
     */
    @Extra
    public String initialCoinCode;

    /**
     * Forces the Sell direction in initViews, whatever the initial coin is.
     */
    @Extra
    public boolean startSell;


    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById
    public FrameLayout bannerLayout;
    @ViewById
    public ImageView easterLogo;
    @ViewById
    public ImageView bannerImage;

    @ViewById
    public LinearLayout submitLayout;

    @ViewById
    public CheckBox agreeCheckBox;

    @ViewById
    public CurrencyAmountView fromAmountView;
    @ViewById
    public CurrencyAmountView toAmountView;

    @ViewById
    public EditText amountInput;
    @ViewById
    public TextView tickerErrorText;

    @ViewById
    public TextView payLabel;
    @ViewById
    public TextView receiveLabel;

    @ViewById
    public TextView payAddressText;
    @ViewById
    public TextView receiveAddressText;

    @ViewById
    public TextView rateText;
    @ViewById
    public TextView fromCoinText;
    @ViewById
    public TextView toCoinText;

    @ViewById
    public ImageView fromIcon;
    @ViewById
    public ImageView toIcon;

    @ViewById
    public LinearLayout payAccountLayout;
    @ViewById
    public LinearLayout receiveAccountLayout;

    //手续费
    @ViewById
    public LinearLayout coinFeeLayout;
    /**
     * Filled by applyTicker with the ticker's fee text, plus a miner-fee note for the wallet pay
     * type or a no-miner-fee note for the bank pay type.
     */
    @ViewById
    public TextView feeText;
    /**
     * Shown by refreshFeeLabel only for custom (hardware) accounts, and hidden whenever the
     * fee-coin row is hidden.
     */
    @ViewById
    public TextView feeHint;

    /**
     * Does nothing unless the pay coin is an Omni token. The explanation string is filled with the
     * simple codes of the Omni token and of BTC, the coin that pays the miner fee.
     */
    @Click
    public void showOmniFeeDialog() {
        if (!CoinHelper.isOmni(getPayCurrency())) {
            return;
        }
        String content = getString(R.string.omni_send_tx_option_fee_des, Coin.USDTOMNI.getSimpleCoincode(), Coin.USDTOMNI.getSimpleCoincode()
                , Coin.BTC.getSimpleCoincode(), Coin.BTC.getSimpleCoincode()
                , Coin.BTC.getSimpleCoincode());
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(content);
        builder.build().showOn(getSupportFragmentManager());
    }

    @ViewById
    public TextView riskText;
    @ViewById
    public LinearLayout riskLayout;
    @ViewById
    public TextView walletTab;
    @ViewById
    public TextView bankTab;
    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById
    public TextView feeAmountHint;
    @ViewById
    public TextView riskTipsText;

    /**
     * The clickable range is the position of the attribute sub-string inside the combined tips
     * text. In initViews this runs after updateRiskText, so this spanned text is what shows first;
     * later calls to updateRiskText (pay type or market change) replace it with plain text.
     */
    public void showRiskTips() {
        String hintTitle = getString(R.string.exchange_risk_tips) + "\n\n" + getString(R.string.instant_trade_tx_confirmation_tips);
        String subString = getString(R.string.coin_exchange_order_tip2_attribute);
        int start = hintTitle.indexOf(subString);
        int end = subString.length() + start;
        applyClickableSpan(riskTipsText, hintTitle, start, end);
    }

    @ViewById
    public IconTextView balanceText;


    @ViewById
    public LinearLayout amountLayout;

    @ViewById
    public LinearLayout tradeLayout;

    @ViewById
    public TextView payCoinText;

    @ViewById
    public TextView fromAmountHint;
    @ViewById
    public TextView toAmountHint;

    /**
     * balance holds smallest units, and applyTicker also passes a raw unit count to setAmountText,
     * so the Max amount is in the same units. The caret then moves to the end of the input.
     */
    @Click
    public void onMaxClick() {
        amountHelper.setAmountText(balance.toString());
        amountInput.setSelection(amountInput.getText().toString().length());
    }

    @ViewById
    public ImageView payIcon;
    @ViewById
    public ImageView expandArrow;
    @ViewById
    public ImageView walletOption;
    @ViewById
    public ImageView bankOption;
    @ViewById
    public TextView payTypeName;
    @ViewById
    public LinearLayout optionsLayout;

    @Pref
    public AppPreferences_ settings;

    // state
    public ExchangeMarkets.Market selectedMarket;
    /**
     * Latest quote for the selected market and direction. It is null until the first loadTicker
     * succeeds, and getTickerError blocks submission while it is null.
     */
    public ExchangeTicker ticker;
    /**
     * Server order created by createOrderAndSend. The signing and verification steps read its
     * address and id, so they must not run before it is set.
     */
    public ExchangeOrder order;
    /**
     * Spendable amount of the pay coin in smallest units. It is reset to zero by refreshCoinInfo
     * and replaced by whichever balance loader finishes, and onSubmit and onMaxClick compare or
     * copy it.
     */
    public BigInteger balance = BigInteger.valueOf(0L);
    /**
     * For Ethereum-chain pay coins, onSubmit adds this to balance when checking the amount.
     * refreshCoinInfo zeroes it along with balance.
     */
    public BigInteger pendingBalance = BigInteger.valueOf(0L);
    /**
     * True until the first ticker is applied, and set again after a direction swap or a coin pick.
     * While true, applyTicker seeds the amount field with the ticker's minimum instead of the
     * typed value.
     */
    public boolean tickerPending = true;
    /**
     * Which side of selectedMarket is paid. getPayCurrency is the stock coin for this type and
     * getReceiveAddress is the money coin, so flipping it swaps what is paid and what is received.
     */
    public ExchangeOrder.Type orderType = ExchangeOrder.Type.Sell;
    /**
     * Starts as the wallet pay type. Because setPayTypeInternal returns early when the value is
     * unchanged, initViews' call for a wallet-supporting market changes nothing, and the first
     * load comes from the delayed onRefresh.
     */
    public CoinPayType payType = CoinPayType.PieWallet;

    /** Accessors for the order and transfer tasks of this screen in this package. */
    public static ExchangeMarkets.Market getSelectedMarket(ExchangeCoinActivity activity) {
        // Returns the live field, so a task that holds the activity sees later market changes.
        return activity.selectedMarket;
    }

    public static ExchangeOrder.Type getOrderType(ExchangeCoinActivity activity) {
        return activity.orderType;
    }

    public static BigInteger getBalance(ExchangeCoinActivity activity) {
        return activity.balance;
    }

    public static CoinPayType getPayType(ExchangeCoinActivity activity) {
        return activity.payType;
    }

    /** Orders, Tron broadcasts and bank orders are confirmed with the PIN first. */
    public static ActivityResultHelper getOrderVerifier(ExchangeCoinActivity activity) {
        // All three verifier accessors return the same ActivityResultHelper. onActivityResult
        // offers every result to it first, whichever task registered the wait.
        return activity.activityResultHelper;
    }

    public static ActivityResultHelper getTronBroadcastVerifier(ExchangeCoinActivity activity) {
        return activity.activityResultHelper;
    }

    public static ActivityResultHelper getPieBankVerifier(ExchangeCoinActivity activity) {
        return activity.activityResultHelper;
    }

    /** Software wallets run onWallet; hardware wallets connect the device, then run onDevice. */
    public static void checkBalanceThenRun(ExchangeCoinActivity activity, Runnable onWallet, Runnable onDevice) {
        // Same behaviour as checkAddressThenRun: both defer to runForDevice, so only the account
        // type decides which runnable runs.
        activity.runForDevice(onWallet, onDevice);
    }

    public static void checkAddressThenRun(ExchangeCoinActivity activity, Runnable onWallet, Runnable onDevice) {
        activity.runForDevice(onWallet, onDevice);
    }

    /** A signed Tron transaction goes on as the order's payment, message as its memo. */
    public static void sendTxWithMessage(ExchangeCoinActivity activity, String message, long orderId, Protocol$Transaction transaction,
            GrpcAPI$AccountNetMessage netMessage, boolean isToken, BigInteger amount, BigInteger fee) {
        // Forwards only the order id, the signed transaction and the message to onTronTxSigned,
        // which broadcasts through createOrderFromTx.
        activity.onTronTxSigned(orderId, transaction, message);
    }

    /** Signs on the hardware wallet; amount, when given, comes back with the signed transaction. */
    public static void sendCoinTx(ExchangeCoinActivity activity, Coin coin, long orderId, TxService.TxSigningInfo signingInfo,
            BigInteger amount, boolean isRequest) {
        // Delegates to the activity's hardware-wallet signing method. The signed result comes back
        // through onTxSigned.
        activity.signWithBithd(coin, orderId, signingInfo, amount, isRequest);
    }
    public List<GasPackageTicker> gasPackages = new ArrayList<>();
    /**
     * Set from request 1200's INVITE_CODE extra in onActivityResult. It is sent with every order
     * transaction and cleared after a successful order.
     */
    public String inviteCode;

    /**
     * Market lists keyed by upper-case coin code. The first market of a list is the default for
     * that coin in initViews and in the coin picker.
     */
    public HashMap<String, ArrayList<ExchangeMarkets.Market>> marketsByCoin;
    public boolean useFeeEstimate = true;
    public BigDecimal zeroAmount = BigDecimal.ZERO;
    /**
     * Rebuilt by every setupAmountInputs call. It holds the rate, limits and fees that applyTicker
     * pushes into it.
     */
    public AmountFieldsHelper amountHelper;
    /** Signs EOS orders on the hardware wallet; null for wallets whose keys are in the app. */
    public BithdEOSDataManager bithdDataManager;
    /**
     * Created first in initViews, before anything can start an activity for result, because
     * onActivityResult dereferences it without a check.
     */
    public ActivityResultHelper activityResultHelper;
    /**
     * Kept across error responses so that repeated code 10200 errors update one dialog instead of
     * stacking new ones.
     */
    public ConfirmDialog infoDialog;
    /**
     * Stored address of the pay coin for address-based coins. updateAddressViews or a 5002 result
     * fills it, and getPayError and loadBalance require it.
     */
    public String payAddress;
    /**
     * Selected EOS account for EOS-family pay coins. createEosOrder takes the sending account name
     * from it.
     */
    public EosAccountInfo payAccount;

    /**
     * Stored address for the money side, sent as moneyAddr when the order is created. It comes
     * from updateAddressViews or a 5001 result.
     */
    public String receiveAddress;
    public EosAccountInfo receiveAccount;

    /**
     * Last asset list from listCoinBalances. updateAssetBalance reads the pay coin's entry from
     * it.
     */
    public List<UserService.CoinBalance> coinBalances;

    @Override
    public void resetSubmitState() {
        // Clears the progress dialog and any hardware-wallet state, then re-enables submit so the
        // user can retry after a failed send.
        dismissProgressDialog();
        resetBithdState();
        enableSubmit();
    }

    /**
     * Returns the address stored for the coin code without any formatting; display formatting is
     * done separately by AddressFormatter.format.
     */
    public String formatAddress(String coinCode) {
        return CoinAddressChecker.getStoredAddress(coinCode);
    }

    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBalance(BigInteger newBalance, String address) {
        // EOS token balances arrive here. REUSE propagation runs the update directly when already
        // on the UI thread and posts it otherwise.
        onBalanceLoaded(newBalance, address);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBalanceError(RetrofitError error) {
        // On failure only the progress dialog is closed. balance and its text keep whatever
        // refreshCoinInfo or the last load left, usually zero and "--".
        dismissProgressDialog();
    }

    /** The EOS balance could not be loaded. */
    @Override
    public void onError(RetrofitError error) {
        // Routes EosBalanceLoader failures into the same handling as other balance errors.
        onBalanceError(error);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBalanceLoaded(BigInteger newBalance, String address) {
        // The label is prefixed with the stock coin's icon-font glyph when it has one, otherwise
        // with the pay coin's simple code, and gets no prefix when the market has no Coin for that
        // side. The amount is scaled by the stock side's unit decimal.
        dismissProgressDialog();
        balance = newBalance;
        String prefix = "";
        Coin stockCoin = selectedMarket.getStockCoin(orderType);
        if (stockCoin != null) {
            if (!Utils.isEmpty(stockCoin.getIconfont())) {
                prefix = stockCoin.getIconfont() + " ";
            } else {
                String simpleCode = CoinHelper.getSimpleCode(getPayCurrency());
                prefix = simpleCode + " ";
            }
        }
        balanceText.setText(getString(R.string.exchange_coin_banlance) + prefix + CoinHelper.formatAmount(balance, selectedMarket.getStockUnitDecimal(orderType)));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddressError() {
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.message(getResources().getString(R.string.user_address_validation_fail, User.current().getValidationLimit()));
        ConfirmDialog alertDialog = dialog.build();
        alertDialog.setCancelOnOutside(false);
        alertDialog.showOn(getSupportFragmentManager());

        dismissProgressDialog();
        enableSubmit();
    }

    @AfterViews
    public void initViews() {
        // Must exist before any startForResult below, because onActivityResult consults it first.
        activityResultHelper = new ActivityResultHelper(this);
        // Only custom (hardware) accounts get the hardware EOS manager. createEosOrder falls back
        // to a plain EOSDataManager when it is null.
        if (WalletManager.getInstance().isCustomAccount()) {
            bithdDataManager = new BithdEOSDataManager(this);
        }
        setupToolbar();
        updateBanner();
        marketsByCoin = markets.getMarketsByCoin();
        markets.getEosStableMarkets();

        if (Utils.isEmpty(initialCoinCode)) {
            // Preference values may be lower case; market keys are upper case, hence toUpperCase.
            initialCoinCode = settings.defaultCoin().getOr(Coin.BTC.getCode()).toUpperCase();
        }

        // The order of a HashMap's keys is unspecified, so the fallback marketNames.get(0) below
        // can be any coin when neither code is a market key.
        ArrayList<String> marketNames = new ArrayList<>(marketsByCoin.keySet());

        if (!marketNames.contains(initialCoinCode)) {
            //默认导航币
            initialCoinCode = settings.defaultCoin().getOr(Coin.BTC.code).toUpperCase();
        }

        // Example: initialCoinCode "ETH" with an "ETH" key picks marketsByCoin.get("ETH").get(0);
        // with no such key, the first market of the first listed coin is used.
        selectedMarket = (marketNames.contains(initialCoinCode) ? marketsByCoin.get(initialCoinCode) : marketsByCoin.get(marketNames.get(0))).get(0);

        // Switches to Buy when getPayCurrency for the current type differs from initialCoinCode or
        // from the market's Sell-side stock code, so the opening coin is meant to sit on the
        // paying side.
        if (startSell) {
            orderType = ExchangeOrder.Type.Sell;
        } else if (!getPayCurrency().equals(initialCoinCode) || !getPayCurrency().equals(selectedMarket.getStockCoinCode(ExchangeOrder.Type.Sell))) {
            orderType = ExchangeOrder.Type.Buy;
        }

        // TextView.setTextSize(float) uses scaled pixels, so the three hint labels become 13 sp in
        // every language except Chinese.
        if (!Utils.isChinese()) {
            fromAmountHint.setTextSize(13.0f);
            toAmountHint.setTextSize(13.0f);
            feeAmountHint.setTextSize(13.0f);
        }

        // Switching to the bank counterpart runs onMarketChanged before the pay type is set. Its
        // refreshCoinInfo is a posted @UiThread call, so it runs after setPayTypeInternal has
        // stored the bank pay type.
        if (preferPieBank && selectedMarket.supportsPieBank()) {
            if (!Utils.isEmpty(selectedMarket.getPieBankPair())) {
                ExchangeMarkets.Market eosPieBankMarket = markets.findMarket(selectedMarket, true);
                if (eosPieBankMarket != null) {
                    selectedMarket = eosPieBankMarket;
                    onMarketChanged();
                }
            }
            setPayTypeInternal(CoinPayType.PieBank);
        } else {
            // For a wallet-capable market this call is a no-op because the wallet pay type is
            // already the default. Only bank-only markets get a real switch here.
            if (selectedMarket.supportsWallet()) {
                setPayTypeInternal(CoinPayType.PieWallet);
            } else if (selectedMarket.supportsPieBank()) {
                setPayTypeInternal(CoinPayType.PieBank);
            }
        }

        //获取风险说明
        updateRiskText();
        // Builds amountHelper, which later steps read: applyTicker and loadTicker call it, so it
        // must exist before any ticker arrives.
        setupAmountInputs();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        // refreshCoinInfo(true) only updates icons, labels and address rows. The spinner is shown
        // and, after 500 ms, onRefresh loads banner, balance and ticker.
        checkLoginThen(new Runnable() {
            @Override
            public void run() {
                refreshCoinInfo(true);
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500L);
            }
        });
        updateAgreeState();

        showRiskTips();
    }

    /**
     * Span that hands clicks to a plain click listener and draws the linked text in the app's
     * light blue without an underline.
     */
    public class ClickListenerSpan extends ClickableSpan {
        public final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ExchangeCoinActivity.this.getResources().getColor(R.color.blue_light_light));
            ds.setUnderlineText(false);
        }
    }

    /**
     * The span covers [start, end) of text. LinkMovementMethod is what makes the TextView deliver
     * touches to ClickableSpans. A click opens the view's tag as a browser URL only when the tag
     * is a non-empty String.
     */
    public void applyClickableSpan(TextView textView, String text, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ClickListenerSpan span = new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && !Utils.isEmpty((String) v.getTag())) {
                    BrowserUtils.open(ExchangeCoinActivity.this, (String) v.getTag(), true);
                }
            }
        });
        ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    @Background
    public void onRefresh() {
        updateBanner();
        loadBalance();
        loadTicker(false);
    }

    @Background
    public void loadBalance() {
        String coinCode = getPayCurrency();
        // Wallet pay type: the balance source depends on the pay coin. EOS-family coins are read
        // by account name, coins with a supported address from the chain at the stored address,
        // and CKB from the user record with the receive currency as coin type. Anything else comes
        // from the asset list.
        if (payType == CoinPayType.PieWallet) {
            if (CoinHelper.isEosm(coinCode)) {
                EosAccountInfo account = payAccount;
                // With no selected EOS account nothing is loaded, and the label keeps the "--" set
                // by refreshCoinInfo.
                if (account != null) {
                    EosBalanceLoader.loadTokenBalance(coinCode, account.getAccountName(), this);
                }
            } else if (CoinAddressChecker.isSupportedAddress(coinCode)) {
                // Without a stored address there is nothing to query yet; a 5002 result later
                // calls loadLatestBalance itself.
                if (payAddress != null) {
                    loadLatestBalance();
                }
            } else if (CoinHelper.isCkb(coinCode) && !Utils.isEmpty(getReceiveCurrency())) {
                loadUserBalance(Coin.CKB.getCode(), getReceiveCurrency());
            } else {
                loadAssets();
            }
        } else {
            // The bank pay type always uses the server-held available balance, whatever the coin's
            // chain.
            loadPieBankBalance(coinCode);
        }
    }

    @Background
    public void loadAssets() {
        try {
            // On a network error only the stack trace is printed, and balance keeps its previous
            // value, zero after refreshCoinInfo.
            coinBalances = ApiClient2.getService(UserService.class).listCoinBalances();
            updateAssetBalance();
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAssetBalance() {
        Coin stockCoin = selectedMarket.getStockCoin(orderType);
        String coinCode = getPayCurrency();
        if (coinBalances != null) {
            // Replaces balance only when an asset list has been loaded. The entry for the pay coin
            // is parsed from its decimal string form.
            balance = new BigInteger(Coin.getBalanceStrByCoinType(coinBalances, getPayCurrency()));
        }
        // Same prefix rule as onBalanceLoaded: icon glyph, then simple code, then nothing when the
        // stock side has no Coin.
        String prefix = stockCoin != null ? !Utils.isEmpty(stockCoin.getIconfont()) ? stockCoin.getIconfont() + " " : CoinHelper.getSimpleCode(coinCode) + " " : "";
        balanceText.setText(getString(R.string.exchange_coin_banlance) + prefix + CoinHelper.formatAmount(balance, selectedMarket.getStockUnitDecimal(orderType)));
    }

    @Background
    public void loadUserBalance(String coinCode, String coinType) {
        try {
            // The pending token from WalletManager is sent along with the coin code to fetch the
            // user record that carries per-coin balances.
            User user = ApiClient2.getService(UserService.class).getUser(coinCode, WalletManager.getInstance().getPendingToken());
            // balance is assigned here on the background thread, and the same value is handed to
            // the UI-thread label update.
            balance = user.getBalance(coinCode, coinType);
            updateBalanceText(user.getBalance(coinCode, coinType), coinCode);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalanceText(BigInteger newBalance, String address) {
        // The second argument receives the coin code from loadUserBalance and is not read here;
        // the label follows the same prefix rule as the other balance updates.
        dismissProgressDialog();
        String prefix = "";
        Coin stockCoin = selectedMarket.getStockCoin(orderType);
        if (stockCoin != null) {
            if (!Utils.isEmpty(stockCoin.getIconfont())) {
                prefix = stockCoin.getIconfont() + " ";
            } else {
                String simpleCode = CoinHelper.getSimpleCode(getPayCurrency());
                prefix = simpleCode + " ";
            }
        }
        balanceText.setText(getString(R.string.exchange_coin_banlance) + prefix + CoinHelper.formatAmount(newBalance, selectedMarket.getStockUnitDecimal(orderType)));
    }

    @Background
    public void loadPieBankBalance(String coinCode) {
        try {
            showPieBankBalance(ApiClient2.getService(CoinAssetsService.class).getBalance(coinCode));
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failed request is shown the same way as an answer for another coin: balance zero
            // and "--".
            showPieBankBalance(null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPieBankBalance(CoinAssetsBalance assetsBalance) {
        Coin stockCoin = selectedMarket.getStockCoin(orderType);
        String coinCode = getPayCurrency();
        String prefix;
        if (stockCoin != null) {
            if (!Utils.isEmpty(stockCoin.getIconfont())) {
                prefix = stockCoin.getIconfont() + " ";
            } else {
                prefix = CoinHelper.getSimpleCode(coinCode) + " ";
            }
        } else {
            prefix = "";
        }
        CharSequence emptyAmount = "--";
        // Accepts the response only if its coin code matches the current pay coin, ignoring case
        // ("usdt" matches "USDT"). A reply that arrives after the user switched coins therefore
        // does not overwrite the new coin's balance.
        if (assetsBalance != null && assetsBalance.getCoinCode().toUpperCase().equals(coinCode.toUpperCase())) {
            balance = assetsBalance.getAvailable();
            // A null or negative available amount shows "--", although balance still takes that
            // value.
            CharSequence amountText = balance != null && balance.compareTo(BigInteger.ZERO) >= 0
                    ? AmountDisplayFormatter.spanUnitDefault(balance, selectedMarket.getStockUnitDecimal(orderType)) : emptyAmount;
            balanceText.setText(TextUtils.concat(getString(R.string.coin_deposit_withdarwal_bank_available_balance), prefix, amountText));
            return;
        }
        // No usable response: balance is zeroed so onSubmit rejects any positive amount as
        // insufficient.
        balance = BigInteger.ZERO;
        balanceText.setText(getString(R.string.coin_deposit_withdarwal_bank_available_balance) + prefix + "--");
    }


    @Background
    public void loadTicker(boolean reset) {
        try {
            // With reset, or when the typed amount is zero or less, no amount is sent and the
            // server quotes its default. Otherwise the quote is priced for the typed amount.
            // Because of the short-circuit, reset never reads amountHelper.
            final BigInteger reqAmount = reset || amountHelper.getAmount().compareTo(BigInteger.ZERO) <= 0 ? null : amountHelper.getAmount();
            ExchangeTicker newTicker;
            // The bank pay type and the wallet pay type are quoted by different endpoints of the
            // same exchange service.
            if (payType == CoinPayType.PieBank) {
                newTicker = ApiClient2.getService(RenRenBitExchangeService.class).getPieBankTicker(selectedMarket.getName(), orderType.getValue(), reqAmount);
            } else {
                newTicker = ApiClient2.getService(RenRenBitExchangeService.class).getTicker(selectedMarket.getName(), orderType.getValue(), reqAmount);
            }
            applyTicker(newTicker);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // On failure the error is shown, the spinners stop and the rate line drops back to
            // "--" with a zero rate.
            showRetrofitError(e);
            dismissProgressDialog();
            hideRefresh();
            resetRate();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyTicker(ExchangeTicker newTicker) {
        // The spinners stop even when no ticker came back. A null ticker leaves the previous quote
        // in place.
        hideRefresh();
        dismissProgressDialog();
        if (newTicker == null) {
            return;
        }
        this.ticker = newTicker;

        // The fee text has four forms, one for each pay type and fee-free state. Only the wallet
        // pay type mentions a miner fee, and the non-free bank text says no miner fee applies.
        if (payType == CoinPayType.PieWallet) {
            if (newTicker.isFeeFree()) {
                feeText.setText(newTicker.getFeeText(orderType) + "（ " + getString(R.string.exchange_coin_fee_free) + "）  |   " + getString(R.string.exchange_coin_miner_fee_des));
            } else {
                feeText.setText(newTicker.getFeeText(orderType) + "   |   " + getString(R.string.exchange_coin_miner_fee_des));
            }
        } else {
            if (newTicker.isFeeFree()) {
                feeText.setText(newTicker.getFeeText(orderType) + "（ " + getString(R.string.exchange_coin_fee_free) + "）");
            } else {
                feeText.setText(newTicker.getFeeText(orderType) + "   |   " + getString(R.string.pie_bank_exchange_no_miner_fee));
            }
        }
        // Amount used for pricing. Example: min 1000, typed 500 gives 1000; typed 5000 gives 5000.
        // While tickerPending it is always the minimum. No upper clamp to the maximum is applied
        // here.
        BigInteger booksAmount = tickerPending || amountHelper.getAmount().compareTo(newTicker.getMinAmount()) <= 0 ? newTicker.getMinAmount() : amountHelper.getAmount();

        // Book price for booksAmount, scaled by both sides' unit decimals and rounded to the money
        // side's order precision. The PriceType comes from getPriceType.
        BigDecimal booksPrice = newTicker.calcPrice(booksAmount, selectedMarket.getStockUnitDecimal(orderType), selectedMarket.getMoneyUnitDecimal(orderType), selectedMarket.getMoneyOrderPrec(orderType), getPriceType());

        // Net price after the fee, truncated. Example: price 2.5, fee rate 0.002, precision 2
        // gives 2.5 × 0.998 = 2.495, which becomes 2.49 with RoundingMode.DOWN.
        final BigDecimal estimatedPrice = booksPrice.multiply(BigDecimal.valueOf(1.0 - newTicker.getFeeRate(orderType)))
                .setScale(selectedMarket.getMoneyOrderPrec(orderType), RoundingMode.DOWN);

        // Converts the net price into smallest units of money per smallest unit of stock. Example:
        // price 2.49, money decimal 6, stock decimal 8 gives 2.49 × 10^6 / 10^8 = 0.0249.
        amountHelper.setRate(estimatedPrice.multiply(BigDecimal.valueOf(Math.pow(10.0, selectedMarket.getMoneyUnitDecimal(orderType)) / Math.pow(10.0, selectedMarket.getStockUnitDecimal(orderType)))).doubleValue());
        // Fees are zeroed in the helper because the fee is already folded into the rate above.
        amountHelper.setStockFee(BigInteger.valueOf(0L));
        amountHelper.setMoneyFee(BigInteger.valueOf(0L));
        amountHelper.setMinAmount(newTicker.getMinAmount());
        amountHelper.setMaxAmount(newTicker.getMaxAmount());
        // Writing the amount triggers onAmountChanged through the listener, which re-checks the
        // limits and recomputes the estimate.
        amountHelper.setAmountText(booksAmount.toString());
        amountInput.setSelection(amountInput.getText().toString().length());
        amountHelper.setEnabled(true);
        // The displayed rate is the pre-fee book price. Token pairs use "=", and other pairs "≈"
        // because their price can move.
        rateText.setText("1 " + selectedMarket.getStockSymbol(orderType) + (isTokenPair() ? " = " : " ≈ ") + booksPrice.stripTrailingZeros().toPlainString() + " " + selectedMarket.getMoneySymbol(orderType));
        tickerPending = false;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetRate() {
        // The zero rate and cleared fields stop the money-side amount from showing a stale
        // estimate after a failed quote.
        amountHelper.setRate(0.0);
        amountHelper.clear();
        rateText.setText("1 " + selectedMarket.getStockSymbol(orderType) + (isTokenPair() ? " = " : " ≈ ") + "-- " + selectedMarket.getMoneySymbol(orderType));
    }

    public void onSubmit() {
        // Evaluated before the other checks, but it is only reported once the agreement, address
        // and balance checks pass.
        final String tickerErrorString = getTickerError();

        //必须勾选
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.showRes(this, isNervosCoin() ? R.string.coin_exchange_nervos_rule_no_agree_alert : R.string.coin_exchange_risk_rule_no_agree_alert);
            return;
        }
        String errorHint;
        if (!Utils.isEmpty(getPayError())) {
            errorHint = getPayError();
        } else if (!Utils.isEmpty(getReceiveError())) {
            errorHint = getReceiveError();
        } else {
            final BigInteger amount = this.amountHelper.getAmount();
            // Example: balance 3, pendingBalance 2, Ethereum-chain pay coin: an amount of 5 passes
            // and 6 fails. Other chains compare against balance alone, and an amount equal to the
            // limit is allowed.
            BigInteger canUseBalance = CoinHelper.isEthChain(getPayCurrency()) ? balance.add(pendingBalance) : balance;
            if (amountHelper.getAmount().compareTo(canUseBalance) <= 0) {
                // A false result stops here without a toast. The pay coin is checked first, then
                // the money coin.
                if (!CoinAddressChecker.isAddressVerifiedByCallback(getPayCurrency(), this)) {
                    return;
                }

                if (!CoinAddressChecker.isAddressVerifiedByCallback(selectedMarket.getMoneyCoinCode(orderType), this)) {
                    return;
                }

                if (tickerErrorString == null) {
                    // Disabled until a failure handler, a cancel or the success path calls
                    // enableSubmit again.
                    submitLayout.setEnabled(false);
                    // Non-EOS coins on the wallet pay type create the order through
                    // createPieWalletOrder. EOS wallet payments and all bank payments go through
                    // the confirmation dialog built by showPieBankConfirm first.
                    if (!CoinHelper.isEosm(getPayCurrency()) && payType == CoinPayType.PieWallet) {
                        createPieWalletOrder(amount);
                    } else {
                        showPieBankConfirm(amount, amountHelper.getMoneyAmountText());
                    }
                } else {
                    ToastUtils.showText(this, tickerErrorString);
                }
                return;
            }
            errorHint = getString(R.string.balance_insufficient);
        }
        ToastUtils.showText(this, errorHint);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void enableSubmit() {
        submitLayout.setEnabled(true);
    }

    /**
     * After a market's coin could not be added, the order can be submitted again.
     */
    @Override
    public void updateViews() {
        enableSubmit();
    }

    public boolean isTokenPair() {
        // Fixed-rate markets count as token pairs outright. Otherwise both the pay coin and the
        // money coin (from getReceiveAddress) must be USDT or CKB-stable coins. The result picks
        // "=" over "≈" and drops the volatility warning from the confirm dialogs.
        if (selectedMarket.isFixedRate()) {
            return true;
        }
        String payCoinCode = getPayCurrency();
        String receiveCoinCode = getReceiveAddress();
        boolean isPayToken = CoinHelper.isUsdt(payCoinCode) || CoinHelper.isCkbStableCoin(payCoinCode) || CoinHelper.isUsdtCoin(payCoinCode);
        boolean isReceiveToken = CoinHelper.isUsdt(receiveCoinCode) || CoinHelper.isCkbStableCoin(receiveCoinCode) || CoinHelper.isUsdtCoin(receiveCoinCode);
        return isPayToken && isReceiveToken;
    }

    public boolean isTrxPair() {
        String payCoinCode = getPayCurrency();
        String receiveCoinCode = selectedMarket.getMoneyCoinCode(orderType);
        // True when either side is a Tron-chain coin with a supported address type.
        return CoinHelper.isTrxChain(payCoinCode) && CoinAddressChecker.isSupportedAddress(payCoinCode)
                || CoinHelper.isTrxChain(receiveCoinCode) && CoinAddressChecker.isSupportedAddress(receiveCoinCode);
    }

    public boolean isTokenAccountPair() {
        String payCoinCode = getPayCurrency();
        String receiveCoinCode = selectedMarket.getMoneyCoinCode(orderType);
        // True when either side is an EVM-chain coin with a supported address type.
        return CoinHelper.isEvmChain(payCoinCode) && CoinAddressChecker.isSupportedAddress(payCoinCode)
                || CoinHelper.isEvmChain(receiveCoinCode) && CoinAddressChecker.isSupportedAddress(receiveCoinCode);
    }

    public boolean isEosPair() {
        String payCoinCode = getPayCurrency();
        String receiveCoinCode = selectedMarket.getMoneyCoinCode(orderType);
        // True when either side is the EOS coin checked by isEosm.
        return CoinHelper.isEosm(payCoinCode) || CoinHelper.isEosm(receiveCoinCode);
    }

    public boolean isEosAccountPair() {
        String payCoinCode = getPayCurrency();
        String receiveCoinCode = selectedMarket.getMoneyCoinCode(orderType);
        // True when either side is an Ethereum-chain coin with a supported address type.
        return CoinHelper.isEthChain(payCoinCode) && CoinAddressChecker.isSupportedAddress(payCoinCode)
                || CoinHelper.isEthChain(receiveCoinCode) && CoinAddressChecker.isSupportedAddress(receiveCoinCode);
    }

    public boolean isSpecialPair() {
        // Any of these makes updateAddressViews show the pay and receive account or address rows;
        // otherwise both rows are hidden.
        return isEosPair() || isEosAccountPair() || isTrxPair() || isTokenAccountPair();
    }

    public void showFeeNeedCheck() {
        // Called from background threads. The two annotated calls post themselves, and the dialog
        // is built inside runOnUiThread, since views and fragments may only be touched on the UI
        // thread.
        dismissProgressDialog();
        enableSubmit();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                dialog.message(ExchangeCoinActivity.this.getResources().getString(R.string.user_address_validation_fail, User.current().getValidationLimit()));
                dialog.build().showOn(ExchangeCoinActivity.this.getSupportFragmentManager());
            }
        });
    }

    public void setPayAccountVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the row takes no space.
        payAccountLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setReceiveAccountVisible(boolean visible) {
        receiveAccountLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Click
    public void onConfirmClick() {
        // Only the wallet pay type checks private keys, for the pay coin and then the money coin.
        // The bank pay type signs nothing locally.
        if (payType == CoinPayType.PieWallet) {
            if (!AddressPrivateKeyUtils.checkPrivateKey(getPayCurrency(), this)) {
                return;
            }

            if (!AddressPrivateKeyUtils.checkPrivateKey(getReceiveAddress(), this)) {
                return;
            }
        }

        onSubmit();
    }

    @Click
    public void onSwapDirectionClick() {
        // Flipping the type swaps which coin is paid. tickerPending makes the next ticker reset
        // the amount to the new pay side's minimum.
        orderType = orderType == ExchangeOrder.Type.Buy ? ExchangeOrder.Type.Sell : ExchangeOrder.Type.Buy;
        tickerPending = true;
        // The amount inputs are rebuilt for the new side's precisions before the refresh loads a
        // new ticker.
        setupAmountInputs();
        checkLoginThen(new Runnable() {
            @Override
            public void run() {
                refreshCoinInfo(false);
            }
        });
        // Stays disabled until onAmountChanged finds no amount error with the new ticker.
        submitLayout.setEnabled(false);
    }

    public void checkLoginThen(final Runnable runnable) {
        // Only custom (hardware) accounts trading an Ethereum-chain coin on either side need this,
        // and only while no ETH addresses have been derived yet. Every other case runs the
        // runnable straight away.
        if (WalletManager.getInstance().isCustomAccount() && (CoinHelper.isEthChain(getPayCurrency()) || CoinHelper.isEthChain(getReceiveAddress())) && !HdKeyDeriver.hasAddresses(Coin.ETH)) {
            if (!HardwareWalletChecker.isConnected()) {
                connectDeviceThen(new Runnable() {
                    @Override
                    public void run() {
                        loginThenRun(runnable);
                    }
                });
            } else {
                loginThenRun(runnable);
            }
        } else {
            runnable.run();
        }
    }

    public void loginThenRun(final Runnable runnable) {
        // The account to import is the pay coin when it is on an Ethereum chain, else the money
        // coin.
        showDefaultWaitDialog();
        String expectedEosAddress;
        if (CoinHelper.isEthChain(getPayCurrency())) {
            expectedEosAddress = getPayCurrency();
        } else {
            expectedEosAddress = getReceiveAddress();
        }
        if (accountLoginFlow == null) {
            accountLoginFlow = new AccountLoginFlow(this);
        }
        // The runnable runs whatever the import result is; the listener only closes the wait
        // dialog first.
        accountLoginFlow.startImport(expectedEosAddress, false, new AccountLoginFlow.ResultListener() {
            @Override
            public void onResult(boolean result, User user) {
                dismissProgressDialog();
                runnable.run();
            }
        });
    }

    @UiThread
    public void refreshCoinInfo(boolean skipLoad) {
        // Posted to the UI thread with the default enqueue propagation, so the caller's later
        // steps, such as setPayTypeInternal, finish before this runs.
        Coin stockCoin = selectedMarket.getStockCoin(orderType);
        Coin moneyCoin = selectedMarket.getMoneyCoin(orderType);

        updateAgreeState();
        String stockIcon = selectedMarket.getStockTokenLogo(orderType);
        String moneyIcon = selectedMarket.getMoneyTokenLogo(orderType);
        // A server-provided logo is loaded from the API base URL with a circle crop and a
        // placeholder. Without one the coin's bundled icon is used, or a default icon when the
        // market has no Coin for that side.
        if (!Utils.isEmpty(stockIcon)) {
            ImageLoader.load(this, ApiClient2.getBaseUrl() + stockIcon, getResources()
                    .getDrawable(R.drawable.icon_default), new CircleCropTransformation(), fromIcon);
        } else if (stockCoin != null) {
            fromIcon.setImageResource(stockCoin.getCoinIcon());
        } else {
            fromIcon.setImageResource(R.drawable.icon_default);
        }

        if (!Utils.isEmpty(moneyIcon)) {
            ImageLoader.load(this, ApiClient2.getBaseUrl() + moneyIcon, getResources()
                    .getDrawable(R.drawable.icon_default), new CircleCropTransformation(), toIcon);
        } else if (moneyCoin != null) {
            toIcon.setImageResource(moneyCoin.getCoinIcon());
        } else {
            toIcon.setImageResource(R.drawable.icon_default);
        }

        fromCoinText.setText(selectedMarket.getStockSymbol(orderType));
        toCoinText.setText(selectedMarket.getMoneySymbol(orderType));

        // Must run before the balance load: it stores payAddress and payAccount, which loadBalance
        // needs.
        updateAddressViews();

        // Cleared before reloading so onSubmit cannot check against the previous coin's balance
        // while the new one loads.
        pendingBalance = balance = BigInteger.ZERO;
        balanceText.setText(getString(R.string.exchange_coin_banlance) + "--");

        // initViews passes true because it starts its own delayed onRefresh.
        if (skipLoad) {
            return;
        }
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void updateAddressViews() {

        // The bank pay type pays from server-held funds, so neither an account nor an address is
        // chosen.
        if (payType == CoinPayType.PieBank) {
            setPayAccountVisible(false);
            setReceiveAccountVisible(false);
            return;
        }

        final String payCurrency = getPayCurrency();
        final String receiveCurrency = selectedMarket.getMoneyCoinCode(orderType);
        if (isSpecialPair()) {//显示选择账户和地址

            if (CoinHelper.isEosm(payCurrency)) {
                setPayAccountVisible(true);
                payLabel.setText(getString(R.string.send_eosm_account_name));
                // With no EOS account selected, the account manager opens straight away with
                // request 5002, and onEosAccountResult fills payAccount.
                if (CoinRegistry.hasSelectedAccount(Coin.EOSM.getCode())) {
                    payAccount = CoinRegistry.getSelectedAccount(Coin.EOSM.getCode());
                    payAddressText.setText(payAccount.getAccountName());
                    payAddressText.setVisibility(View.VISIBLE);
                } else {
                    payAddressText.setVisibility(View.GONE);
                    EosAccountManagerActivity_.intent(ExchangeCoinActivity.this).coinCode(payCurrency).startForResult(5002);
                }
            } else if (CoinHelper.isEthChain(payCurrency) || CoinHelper.isTrxChain(payCurrency) || CoinHelper.isEvmChain(payCurrency)) {
                setPayAccountVisible(true);

                payLabel.setText(getString(R.string.transfer_payment_address));
                // Address-based chains take the stored address for the pay coin, keep it for
                // balance loading and ordering, and show it formatted.
                String payAddress = formatAddress(payCurrency);
                this.payAddress = payAddress;
                payAddressText.setText(AddressFormatter.format(payAddress));
                payAddressText.setVisibility(View.VISIBLE);

            } else {
                setPayAccountVisible(false);
            }

            if (CoinHelper.isEosm(receiveCurrency)) {
                setReceiveAccountVisible(true);
                receiveLabel.setText(getString(R.string.eosm_account_name_receive));
                // The receive side uses the same EOS selection, but a missing account opens the
                // manager with request 5001, handled by onReceiveAccountResult.
                if (CoinRegistry.hasSelectedAccount(Coin.EOSM.getCode())) {
                    receiveAccount = CoinRegistry.getSelectedAccount(Coin.EOSM.getCode());
                    receiveAddressText.setText(receiveAccount.getAccountName());
                    receiveAddressText.setVisibility(View.VISIBLE);
                } else {
                    receiveAddressText.setVisibility(View.GONE);
                    EosAccountManagerActivity_.intent(ExchangeCoinActivity.this).coinCode(receiveCurrency).startForResult(5001);
                }
            } else if (CoinHelper.isEthChain(receiveCurrency) || CoinHelper.isTrxChain(receiveCurrency) || CoinHelper.isEvmChain(receiveCurrency)) {
                setReceiveAccountVisible(true);
                receiveLabel.setText(getString(R.string.address_history_receive));
                String receiveAddress = formatAddress(receiveCurrency);
                this.receiveAddress = receiveAddress;

                receiveAddressText.setText(AddressFormatter.format(receiveAddress));
                receiveAddressText.setVisibility(View.VISIBLE);
            } else {
                setReceiveAccountVisible(false);
            }
        } else {
            setPayAccountVisible(false);
            setReceiveAccountVisible(false);
        }
    }

    @Click
    public void onPickPayAccount() {
        // The contract is passed so the address manager can scope addresses to the token. Request
        // 5002 returns to onEosAccountResult.
        final String coinCode = selectedMarket.getStockCoinCode(orderType);
        final String payCode = selectedMarket.getStockContract(orderType);
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            openAccountManager(coinCode, payCode, 5002);
        } else {
            EosAccountManagerActivity_.intent(ExchangeCoinActivity.this).coinCode(coinCode).startForResult(5002);
        }
    }

    @Click
    public void onPickReceiveAccount() {
        // Same as onPickPayAccount for the money side, with request 5001 returning to
        // onReceiveAccountResult.
        final String coinCode = selectedMarket.getMoneyCoinCode(orderType);
        final String receiveCode = selectedMarket.getMoneyContract(orderType);
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            openAccountManager(coinCode, receiveCode, 5001);
        } else {
            EosAccountManagerActivity_.intent(ExchangeCoinActivity.this).coinCode(coinCode).startForResult(5001);
        }
    }

    public String getPayCoinCode() {
        // Returns the money side's contract for the current order type.
        return selectedMarket.getMoneyContract(orderType);
    }

    public String getReceiveCurrency() {
        // Returns the stock side's contract for the current order type. CKB transfers, Tron sends
        // and balance lookups use it as the target or coin type.
        return selectedMarket.getStockContract(orderType);
    }

    public String getReceiveAddress() {
        // Returns the money side's coin code (not an address). The pair checks and the
        // account-result handlers treat it as the receive coin.
        return selectedMarket.getMoneyCoinCode(orderType);
    }

    public int getPaymentPrecision() {
        // Decimals used to display the miner fee in the confirm dialog. With the stock-symbol tab
        // selected (isBankTabSelected) the fee is in the token and uses the token's decimals (the
        // Omni token's own precision for Omni); otherwise it uses the chain's main coin. Example:
        // an Ethereum-chain token with the other tab selected uses ETH's precision.
        if (CoinHelper.isOmni(getPayCurrency())) {
            return isBankTabSelected() ? Coin.USDTOMNI.getPrecision() : Coin.BTC.getPrecision();
        } else if (CoinHelper.isTrxChain(getPayCurrency())) {
            return isBankTabSelected() ? selectedMarket.getStockUnitDecimal(orderType) : Coin.TRX.getPrecision();
        } else if (CoinHelper.isEthChain(getPayCurrency())) {
            return isBankTabSelected() ? selectedMarket.getStockUnitDecimal(orderType) : Coin.ETH.getPrecision();
        } else if (CoinHelper.isEvmChain(getPayCurrency())) {
            return isBankTabSelected() ? selectedMarket.getStockUnitDecimal(orderType) : CoinHelper.getMainCoin(getPayCurrency()).getPrecision();
        }
        return CoinHelper.getDecimals(CoinHelper.getChainCode(getPayCurrency()));
    }

    public String getFeeCoinCode() {
        // Unit printed after the fee in showConfirmDialog. It follows the same tab rule as
        // getPaymentPrecision, so the unit matches the precision used.
        if (CoinHelper.isOmni(getPayCurrency())) {
            return isBankTabSelected() ? Coin.USDTOMNI.getSimpleCoincode() : Coin.BTC.getSimpleCoincode();
        } else if (CoinHelper.isEthChain(getPayCurrency())) {
            return isBankTabSelected() ? selectedMarket.getStockSymbol(orderType) : Coin.ETH.getSimpleCoincode();
        } else if (CoinHelper.isEvmChain(getPayCurrency())) {
            return isBankTabSelected() ? selectedMarket.getStockSymbol(orderType) : CoinHelper.getMainCoin(getPayCurrency()).getSimpleCoincode();
        } else if (CoinHelper.isTrxChain(getPayCurrency())) {
            return isBankTabSelected() ? selectedMarket.getStockSymbol(orderType) : Coin.TRX.getCode();
        }
        return CoinHelper.getSimpleCode(CoinHelper.getChainCode(getPayCurrency()));
    }

    @Background
    public void createOrderAndSend(final BigInteger amount, boolean isTicker) {
        // Both branches create a server order with a price from the current ticker, so a ticker
        // must be present; onSubmit's getTickerError guarantees that. isTicker is sent as 1 only
        // on handleApiError's resubmit after a price change.
        try {
            String payCoinCode = getPayCurrency();
            if (CoinHelper.isEosm(payCoinCode)) {
                // For EOS payments the owner sent is the receive account's name when the money
                // side is EOS-family, and the money address is sent only for coins with a
                // supported address type.
                String stockOwner = CoinHelper.isEosFamilyChain(this.getReceiveAddress()) ? receiveAccount.getAccountName() : null;
                String moneyAddr = CoinAddressChecker.isSupportedAddress(this.getReceiveAddress()) ? receiveAddress : null;
                final ExchangeOrder created = ApiClient2.getService(RenRenBitExchangeService.class).createOrder(selectedMarket.getName(), orderType.getValue(),
                        amount, ticker.calcPrice(amount, selectedMarket.getStockUnitDecimal(orderType), selectedMarket.getMoneyUnitDecimal(orderType), selectedMarket.getMoneyOrderPrec(orderType), getPriceType()).stripTrailingZeros().toPlainString(), isTicker ? 1 : 0, stockOwner, moneyAddr);
                order = created;
                // Software wallets run ExchangeOrderTask; hardware accounts connect the device and
                // then run createEosOrder with the new order's id.
                this.runForDevice(new ExchangeOrderTask(this, created, amount), new Runnable() {
                    @Override
                    public void run() {
                        createEosOrder(created.getId(), amount);
                    }
                });
            } else {
                String stockOwner = CoinHelper.isEosm(selectedMarket.getMoneyCoinCode(orderType)) ? receiveAccount.getAccountName() : null;
                String moneyAddr = CoinAddressChecker.isSupportedAddress(this.getReceiveAddress()) ? receiveAddress : null;
                ExchangeOrder created = ApiClient2.getService(RenRenBitExchangeService.class).createOrder(selectedMarket.getName(), orderType.getValue(),
                        amount, ticker.calcPrice(amount, selectedMarket.getStockUnitDecimal(orderType), selectedMarket.getMoneyUnitDecimal(orderType), selectedMarket.getMoneyOrderPrec(orderType), getPriceType()).stripTrailingZeros().toPlainString(), isTicker ? 1 : 0, stockOwner, moneyAddr);

                // The server's order must be valid for the pay coin before anything is signed;
                // otherwise an address error is shown and nothing is sent.
                if (!created.isValidFor(payCoinCode)) {
                    showAddressError();
                    return;
                }
                order = created;
                // Dispatch by pay chain: CKB builds an OpTxUtil transfer, Tron goes to
                // sendPieBankTx, which starts the Tron signing task, and everything else fetches
                // signing info in sendAsyncOrder.
                if (CoinHelper.isCkb(payCoinCode)) {
                    createCkbTx(created.getId(), amount);
                } else if (CoinHelper.isTrxChain(payCoinCode)) {
                    sendPieBankTx(amount, created.getAddress(), created.getId());
                } else {
                    sendAsyncOrder(created.getId(), amount);
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // showRetrofitError passes the error to handleApiError, which may offer a resubmit at
            // a changed price or open a verification flow.
            showRetrofitError(e);
            dismissProgressDialog();
        }
    }

    public void createCkbTx(final long orderId, final BigInteger amount) {
        final String from = Coin.CKB.getCode();
        final String to = getReceiveCurrency();
        // CKB transfers carry no memo. The order address goes into the transfer's destination and
        // is checked again in the memo verification below.
        final String memo = "";

        OpTxUtil.getInstance().createTx(new PasswordVerifyListener() {
            @Override
            public void onComplete(boolean success, RetrofitError error, boolean blackListCheck) {
                dismissProgressDialog();
                enableSubmit();
            }

            @Override
            public void onTxCreated(Tx tx) {

            }

            @Override
            public void onUnsignedTx(final OpUnsignedTx tx) {
                try {
                    // The unsigned transaction is checked before it is shown for confirmation: the
                    // transfer of amount to the order address (with a flag that is true when
                    // amount equals the whole balance, e.g. 100 of 100), the fee, and the memo.
                    // Any failed check aborts with a send-failure toast.
                    if (tx.getVerifier(from) == null
                            || !tx.getVerifier(from).verifyTransfer(amount, to, ExchangeCoinActivity.this.balance.subtract(amount).signum() == 0, from, order.getAddress(), true)
                            || !tx.getVerifier(from).verifyFee(tx.getFee(), from)
                            || !tx.getVerifier(from).verifyMemo(order.getAddress(), from, null, tx.getExtraData())) {
                        showSendFailure(getString(R.string.tx_send_failure));
                        return;
                    }

                    dismissProgressDialog();
                    showConfirmDialog(amount, "", new Runnable() {
                        @Override
                        public void run() {
                            sendOpTx(tx);
                        }
                    });
                } catch (AccountId2AddressException e) {
                    e.printStackTrace();
                }
            }
        }, amount, order.getAddress(), from, getReceiveCurrency(), memo, false);
    }

    public void sendOpTx(final OpUnsignedTx opUnsignedTx) {
        // The send is held until activityResultHelper delivers its activity result; only then does
        // the wait dialog appear and the transaction go out.
        activityResultHelper.runAfterResult(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                OpTxUtil.getInstance().sendTx(opUnsignedTx, null, Coin.CKB.getCode(), getReceiveCurrency(), true, order.getId(), inviteCode, new OpTxUtil.SendCallback() {
                    @Override
                    public void onSuccess(ExchangeOrder respOrder) {
                        // The order id is read from the order field, which was set when the order
                        // was created.
                        onExchangeSuccess(order.getId(), respOrder, false);
                    }

                    @Override
                    public void onError(RetrofitError error) {
                        enableSubmit();
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    @Background
    public void createEosOrder(final long orderId, BigInteger amount) {
        // payAccount must be set; getPayError rejects submission for EOS-family pay coins without
        // an account.
        String stockOwner = payAccount.getAccountName();
        // BigInteger.longValue keeps only the low 64 bits, so amounts are assumed to fit in a
        // long.
        long quantity = amount.longValue();
        try {
            String coinName = selectedMarket.getStockSymbol(orderType);
            String stockContract = selectedMarket.getStockContract(orderType);
            int decimal = selectedMarket.getStockUnitDecimal(orderType);
            String toAccount;
            // The destination is a configured account for EOS stable coins and for PAXE. Any other
            // coin uses the order's own address, but only if it is among the known exchange
            // accounts; otherwise an address error is shown and nothing is sent.
            if (selectedMarket.getStockCoin(orderType).isEosStable()) {
                toAccount = WalletKeys.getConfig("EXCHANGE_COIN_EOS_STABLE");
            } else if (CoinHelper.isEosPaxe(getPayCurrency())) {
                toAccount = WalletKeys.getConfig("EXCHANGE_COIN_EOS_PAXE");
            } else {
                ArrayList<String> allAddresses = WalletKeys.getExchangeAccounts();
                if (order != null && order.getAddress() != null && allAddresses.contains(order.getAddress())) {
                    toAccount = order.getAddress();
                } else {
                    showAddressError();
                    return;
                }
            }

            // One call serves both signers. The orderId string is sent as the transfer memo, and
            // the order id and invite code go along.
            EOSDataManager dataManager = bithdDataManager == null ? new EOSDataManager() : bithdDataManager;
            ExchangeOrder respOrder = dataManager.createExchangeOrder(stockOwner, toAccount, quantity, String.valueOf(orderId), stockContract, coinName, decimal, payAccount, orderId, inviteCode, TxService.SendTx.Type.Exchange.getValue());
            // With the hardware signer the result arrives later through the listener, so this
            // method returns without reporting success itself.
            if (bithdDataManager != null) {
                bithdDataManager.setExchangeOrderListener(new BithdEOSDataManager.ExchangeOrderCallback() {
                    @Override
                    public void onExchangeOrder(ExchangeOrder respOrder, String error) {
                        if (respOrder != null) {
                            onExchangeSuccess(orderId, respOrder, false);
                        } else {
                            ToastUtils.showText(ExchangeCoinActivity.this, Utils.isEmpty(error) ? getString(R.string.network_error) : error);
                            enableSubmit();
                        }
                        dismissProgressDialog();
                    }
                });
                return;
            }
            onExchangeSuccess(orderId, respOrder, false);
            dismissProgressDialog();
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
            enableSubmit();
            // Runs after the button is re-enabled; handleSendError may show the order-error dialog
            // for known send failures.
            handleSendError(error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onExchangeSuccess(long orderId, ExchangeOrder respOrder, boolean isPieBank) {
        // The pay balance is reloaded and other screens are told to refresh their order lists
        // before the result is judged.
        loadBalance();
        EventBus.getDefault().post(new ExchangeOrderRefreshEvent("ExchangeOrderRefreshEvent"));
        // Success requires the response to carry the same id that was paid. A mismatch or null
        // response is reported as a network error and submit is re-enabled.
        if (respOrder != null && orderId == respOrder.getId()) {
            ToastUtils.showRes(this, R.string.exchange_success);
            openOrderActivity(orderId, ExchangeMarkets.Market.Type.Melrofen, isPieBank);
            // Cleared so a later order on this screen does not reuse the invite code.
            inviteCode = null;
        } else {
            ToastUtils.showRes(this, R.string.network_error);
            enableSubmit();
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openOrderActivity(final long orderId, final ExchangeMarkets.Market.Type type, final boolean isPieBank) {
        // Submit is re-enabled and the dialog closed before the delayed hand-off to the order
        // screen.
        submitLayout.setEnabled(true);
        dismissProgressDialog();
        // After 1000 ms the bank order screen or the wallet order screen opens, and this activity
        // finishes.
        submitLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPieBank) {
                    ExchangePieBankActivity_.createIntentBuilder(ExchangeCoinActivity.this).withExchangeOrderId(orderId).start();
                } else {
                    ExchangOrderActivity_.intentBuilder(ExchangeCoinActivity.this).setExchangeOrderId(orderId).setEthType(type).start();
                }
                ExchangeCoinActivity.this.finish();
            }
        }, 1000L);
    }

    @Background
    public void sendAsyncOrder(final long orderId, BigInteger amount) {
        try {
            TxService service = ApiClient2.getService(TxService.class);
            TxService.TxSigningInfo info;
            if (CoinHelper.isOmni(getPayCurrency())) {
                // Omni with the token fee tab: the Omni signing info is fetched with the flag from
                // MinerFeeUtil.useTokenFee. When the fee is paid in the token, the outputs must
                // send amount to the order address before confirmation; otherwise a valid fee
                // leads to showFeeConfirm with the Omni fee. Every failed check ends in
                // showFeeNeedCheck.
                if (isBankTabSelected()) {
                    boolean tokenFee = MinerFeeUtil.useTokenFee(getPayCurrency(), isBankTabSelected());
                    final TxService.TxSigningInfo omniInfo = service.getOmniSigningInfo(selectedMarket.getCoinPairPrefix(orderType).toLowerCase(), isBankTabSelected(), order.getAddress(), amount.longValue(),
                            Boolean.TRUE, null, null, tokenFee, false);
                    if (tokenFee) {
                        if (omniInfo != null && omniInfo.unsignedTx.verifyOmniOutputs(order.getAddress(), amount.longValue(), Coin.USDTOMNI)) {
                            dismissProgressDialog();
                            showConfirmDialog(amount, "", new Runnable() {
                                @Override
                                public void run() {
                                    signAndSend(omniInfo, CoinHelper.isAccountModelCoin(getPayCurrency()), orderId);
                                }
                            });
                            return;
                        }
                        showFeeNeedCheck();
                        return;
                    }
                    if (omniInfo != null && omniInfo.unsignedTx.isFeeValid()) {
                        dismissProgressDialog();
                        showFeeConfirm(amount, WalletTextUtils.formatTokenAmount(BigInteger.valueOf(omniInfo.getOmniFee()), Coin.USDTOMNI.getCode()), orderId, omniInfo);
                        return;
                    }
                    showFeeNeedCheck();
                    return;
                }
                // Omni paid from the main-coin tab uses BTC signing info built for the order
                // address and amount.
                info = service.getBtcSigningInfo(selectedMarket.getCoinPairPrefix(orderType).toLowerCase(), order.getAddress(), amount.longValue(), Boolean.TRUE, null, false);
            } else if (CoinAddressChecker.isSupportedAddress(getPayCurrency())) {
                // Address-based coins build signing info from the stored pay address. The argument
                // after Boolean.TRUE is true when the main-coin tab is selected.
                String fromAddress = CoinAddressChecker.isSupportedAddress(getPayCurrency()) ? formatAddress(getPayCurrency()) : null;
                info = service.getTokenSigningInfo(selectedMarket.getCoinPairPrefix(orderType), fromAddress, order.getAddress(), amount.toString(), null, null, null, Boolean.TRUE, !isBankTabSelected(), false);
            } else {
                // Other coins identify the payment as "address,amount"; see getPayIdentifier.
                info = service.getSigningInfo(selectedMarket.getCoinPairPrefix(orderType), getPayIdentifier(amount), useFeeEstimate);
            }
            // The unsigned transaction must pay exactly amount to the order address; a null or
            // mismatched answer stops here with the fee-check dialog.
            if (!checkSigningInfoAmount(info, amount)) {
                showFeeNeedCheck();
                return;
            }
            // Ethereum-chain payment with the token fee tab requires Ethereum signing info whose
            // platform address the app accepts; otherwise a validation dialog is shown and submit
            // is re-enabled.
            if (CoinHelper.isEthChain(getPayCurrency()) && isBankTabSelected() && (info.getEthSigningInfo() == null || !info.getEthSigningInfo().isPlatformAddress(getPayCurrency()))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        enableSubmit();
                        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                        dialog.message(ExchangeCoinActivity.this.getResources().getString(R.string.platform_address_validation_error));
                        dialog.build().showOn(ExchangeCoinActivity.this.getSupportFragmentManager());
                    }
                });
                return;
            }
            // Ethereum-chain payment with the token tab reports the fee from the Ethereum signing
            // info in the main coin (zero if absent); other cases use the signing info's own fee.
            BigInteger fee = BigInteger.ZERO;
            if (isBankTabSelected() && CoinHelper.isEthChain(getPayCurrency())) {
                if (info.getEthSigningInfo() != null) {
                    fee = info.getEthSigningInfo().getFee(CoinHelper.getMainCoin(getPayCurrency()));
                }
            } else {
                fee = info.getFee();
            }
            dismissProgressDialog();
            final TxService.TxSigningInfo signingInfo = info;
            showConfirmDialog(amount, WalletTextUtils.formatTokenAmount(fee, "", getPaymentPrecision()), new Runnable() {
                @Override
                public void run() {
                    // The value passed as isTicker is whether the pay coin is account-model;
                    // createOrder uses it to choose sendAccountTx.
                    signAndSend(signingInfo, CoinHelper.isAccountModelCoin(getPayCurrency()), orderId);
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ApiErrorHandler.handle(e, this);
            enableSubmit();
        }
    }

    @Background
    public void sendPieBankTx(BigInteger amount, String to, final long orderId) {
        // The pay token's id (TRC10) travels with the transfer.
        String tokenId = selectedMarket.getStockTokenId(orderType);
        // The stock contract is passed to the signing task as the sell coin, alongside the token
        // id and the order's address as recipient.
        String sellCoinCode = selectedMarket.getStockContract(orderType);
        String payCurrency = getPayCurrency();

        dismissProgressDialog();
        // The Tron transaction is built and signed only after the user confirms the order dialog.
        showConfirmDialog(amount, "", new SignTransactionTask(this, payCurrency, tokenId, to, amount, sellCoinCode, orderId));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendAsyncTRXTx(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage, String fromAddress, String memo,
            BigInteger amount, ByteString data, boolean isToken, long orderId) {
        showDefaultWaitDialog();
        final String from = getPayCurrency();
        final String to = selectedMarket.getStockContract(orderType);

        // Handing the transaction to TrxTransferTask waits 200 ms.
        new Handler().postDelayed(new TrxTransferTask(this, from, to, transaction, netMessage, fromAddress, memo, amount, data, isToken, orderId), 200L);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendTronTx(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage, String fromAddress, String memo,
            BigInteger amount, ByteString data, boolean isToken, BigInteger fee, long orderId) {
        // Tron chain parameters are fetched first, and TronSendTask receives them together with
        // the transaction and order data.
        String from = getPayCurrency();
        String to = selectedMarket.getStockContract(orderType);
        TronChainParameterManager.getInstance().getChainParameters(new TronSendTask(this, transaction, from, fromAddress, memo, to, amount, data, isToken, fee, orderId, netMessage));
    }

    @Background
    public void signTxFromAddress(final long orderId, final long txId, final String memo, final BigInteger amount) {
        try {
            // The memo signing info is built from the signed transaction id and the memo, for
            // amount (as a long) to the order address.
            TxService.TxSigningInfo signingInfo = ApiClient2.getService(TxService.class)
                    .getMemoSigningInfo(selectedMarket.getCoinPairPrefix(orderType), true, txId, memo, order.getAddress(), amount.longValue(), Boolean.TRUE, null, null);
            // Memo transfers must carry an output of amount to the order address, checked through
            // verifyOutput.
            if (signingInfo == null || !checkSigningInfo(signingInfo, amount)) {
                showFeeNeedCheck();
                return;
            }

            dismissProgressDialog();
            // Memo transfers always take the non-account branch of createOrder.
            signAndSend(signingInfo, false, orderId);
        } catch (RetrofitError e) {
            e.printStackTrace();

            dismissProgressDialog();
            enableSubmit();
        }
    }

    public BitHdConnector bitHdConnector;

    /**
     * Null until requireBitHdConnector creates it.
     */
    public static BitHdConnector getBitHdConnector(ExchangeCoinActivity activity) {
        return activity.bitHdConnector;
    }

    public static BitHdConnector setBitHdConnector(ExchangeCoinActivity activity, BitHdConnector connector) {
        activity.bitHdConnector = connector;
        return connector;
    }

    public static BitHdConnector requireBitHdConnector(ExchangeCoinActivity activity) {
        // Lazy creation: one connector per activity, reused by every later connect request.
        if (activity.bitHdConnector == null) {
            activity.bitHdConnector = new BitHdConnector(activity);
        }
        return activity.bitHdConnector;
    }

    /** Runs runnable once the hardware wallet is connected, asking to connect it first when it isn't. */
    public void connectDeviceThen(final Runnable runnable) {
        if (HardwareWalletChecker.isConnected()) {
            runnable.run();
            return;
        }
        BitHdConnector connector = requireBitHdConnector(this);
        // The listener is replaced on each call, so only the most recent runnable runs on
        // reconnect.
        connector.setListener(new BitHdConnector.ReconnectListener() {
            @Override
            public void onReconnected() {
                runnable.run();
            }
        });
        connector.showAlertDialog();
    }

    /** Hardware-wallet accounts take the device path (connecting first), other accounts run task. */
    public void runForDevice(Runnable task, Runnable onDevice) {
        // Custom accounts sign on the hardware device, so the device runnable waits for a
        // connection; other accounts run task at once.
        if (WalletManager.getInstance().isCustomAccount()) {
            connectDeviceThen(onDevice);
        } else {
            task.run();
        }
    }

    public void signAndSend(final TxService.TxSigningInfo signingInfo, boolean isTicker, final long orderId) {
        // The Coin used for signing is the stock side's Coin for the current order type.
        final Coin coin = selectedMarket.getStockCoin(orderType);

        runForDevice(new SignAndSendTask(this, coin, signingInfo, isTicker, orderId), new Runnable() {
            @Override
            public void run() {
                // The device is asked for a request-style signature only for Omni with the token
                // fee tab. The amount passed is null, so onTxSigned continues through createOrder
                // rather than signTxFromAddress.
                boolean isRequest = CoinHelper.isOmni(getPayCurrency()) && isBankTabSelected();
                signWithBithd(coin, orderId, signingInfo, null, isRequest);
            }
        });
    }

    @Background
    public void signWithCoin(Coin coin, TxService.TxSigningInfo info, boolean isTicker, long orderId) {
        try {
            Coin bcd = Coin.BCD;
            // BCD transactions also need the latest block hash. It is fetched, used to sign and
            // passed on to createOrder. Other coins sign without it and pass null.
            if (coin == bcd) {
                try {
                    TxService.ResultBlockHash blockHash = ApiClient2.getService(TxService.class).getBlockHash(bcd.getCoinPathCode().toLowerCase());

                    String hex = blockHash != null ? blockHash.getHash() : null;
                    // For Ethereum signing info the nonce and the signed fee transaction are sent
                    // as well; without it they are 0 and null.
                    createOrder(info.unsignedTxId, info.sign(coin, hex), isTicker, orderId, getNonce(info), formatTxAddress(info), hex);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    enableSubmit();
                }
            } else {
                createOrder(info.unsignedTxId, info.sign(coin), isTicker, orderId, getNonce(info), formatTxAddress(info), null);
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            enableSubmit();
            // After a signing failure with an invalid key, the sign-error toast appears only when
            // the private key check for the stock coin passes.
            if (AddressPrivateKeyUtils.checkPrivateKey(selectedMarket.getStockCoinCode(orderType), this)) {
                ToastUtils.showText(this, getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    @Background
    public void createOrder(long unsignedTxId, String txHexData, boolean isTicker, long orderId, Long accountNonce, String platformAddress, String blockHash) {
        // Called from background threads; showWaitDialogRes is the base activity's.
        showWaitDialogRes(R.string.exchange_coin_in_exchange_progress_prompt);
        TxService service = ApiClient2.getService(TxService.class);
        try {
            String coinCode = selectedMarket.getStockCoinCode(orderType).toLowerCase();
            ExchangeOrder respOrder;
            // Route by signing model. Non-account coins use the Omni endpoint (Omni with the token
            // fee tab, passing the token-fee flag) or the exchange endpoint (with the BCD block
            // hash when present). Account-model coins send the nonce and platform value through
            // sendAccountTx.
            if (!isTicker) {
                if (CoinHelper.isOmni(getPayCurrency()) && isBankTabSelected()) {
                    respOrder = service.sendOmniTx(coinCode, unsignedTxId, txHexData, TxService.SendTx.Type.Exchange.getValue(), true,
                            MinerFeeUtil.useTokenFee(getPayCurrency(), isBankTabSelected()), orderId, inviteCode);
                } else {
                    respOrder = service.sendExchangeTx(coinCode, unsignedTxId, txHexData, TxService.SendTx.Type.Exchange.getValue(), blockHash, orderId, inviteCode);
                }
            } else {
                respOrder = service.sendAccountTx(coinCode, unsignedTxId, txHexData, TxService.SendTx.Type.Exchange.getValue(), null, accountNonce, platformAddress, orderId, inviteCode);
            }
            if (respOrder != null) {
                onExchangeSuccess(orderId, respOrder, false);
            } else {
                ToastUtils.showRes(this, R.string.network_error);
                dismissProgressDialog();
                enableSubmit();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // The submit state is reset first. If handleSendError does not take the error, the
            // generic error dialog runs too.
            resetSubmitState();
            if (!handleSendError(e)) {
                showRetrofitError(e);
            }
        }
    }

    public String formatTxAddress(TxService.TxSigningInfo info) throws AddressInvalidPrivateKeyException {
        // Signs the fee transaction with the ETH key when Ethereum signing info exists; the result
        // is sent to createOrder as platformAddress. Without that info it returns null.
        if (info.getEthSigningInfo() != null) {
            return info.signFeeTx(Coin.ETH);
        }
        return null;
    }

    public long getNonce(TxService.TxSigningInfo info) {
        // Without Ethereum signing info the nonce is 0, as sent to sendAccountTx.
        if (info.getEthSigningInfo() != null) {
            return info.getEthSigningInfo().getNonce();
        }
        return 0L;
    }

    @OnActivityResult(5001)
    @UiThread
    public void onReceiveAccountResult(int resultCode) {
        // A cancelled picker changes nothing. On success other screens are told about the account
        // change (with the ETH code), and the receive account or address is reloaded by chain type
        // before the label updates.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change, Coin.ETH.getCode()));
            if (CoinHelper.isEosFamilyChain(this.getReceiveAddress())) {
                receiveAccount = CoinRegistry.getSelectedAccount(getReceiveAddress());
            } else if (CoinAddressChecker.isSupportedAddress(this.getReceiveAddress())) {
                receiveAddress = formatAddress(getReceiveAddress());
            }

            updateReceiveAddressLabel();
        }
    }

    @OnActivityResult(5002)
    @UiThread
    public void onEosAccountResult(int resultCode) {
        // Pay-side result: EOS-family coins reload the token balance for the new account. Address
        // coins take the new stored address, reload the chain balance and recheck the fee-coin
        // row.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change));
            if (CoinHelper.isEosFamilyChain(this.getPayCurrency())) {
                payAccount = CoinRegistry.getSelectedAccount(getPayCurrency());
                showDefaultWaitDialog();
                EosBalanceLoader.loadTokenBalance(getPayCurrency(), payAccount.getAccountName(), this);
            } else if (CoinAddressChecker.isSupportedAddress(this.getPayCurrency())) {
                payAddress = formatAddress(getPayCurrency());
                showDefaultWaitDialog();
                loadLatestBalance();
                refreshFeeLabel();
            }

            updatePayAddressLabel();
        }
    }


    /**
     * Amount-input start callback from CurrencyAmountView; nothing to do here.
     */
    public void onInputStarted() {

    }

    @Override
    public void onAmountChanged() {
        // A ticker the server marked invalid disables submit regardless of the amount.
        boolean priceError = ticker != null && !ticker.isValid();
        if (priceError) {
            tickerErrorText.setText(R.string.exchange_ticker_buy_valid_error);
            tickerErrorText.setVisibility(View.VISIBLE);
            submitLayout.setEnabled(false);
            return;
        }
        final String amountError = getTickerError();
        if (amountError != null) {
            tickerErrorText.setText(amountError);
            tickerErrorText.setVisibility(View.VISIBLE);
        } else {
            tickerErrorText.setVisibility(View.GONE);
        }
        // Submit is enabled exactly when the amount is within the ticker's limits; balance is
        // checked later in onSubmit.
        submitLayout.setEnabled(amountError == null);
        updateRateEstimate();
    }

    public String getPayCurrency() {
        // The pay coin is the stock side of the selected market for the current order type. Most
        // of the screen derives its coin from this.
        return selectedMarket.getStockCoinCode(orderType);
    }

    public final String getTickerError() {
        BigInteger amount = this.amountHelper.getAmount();
        // A missing ticker or a missing limit counts as invalid, which also keeps onSubmit from
        // ordering without a quote.
        if (ticker == null || ticker.getMinAmount() == null || ticker.getMaxAmount() == null) {
            return getResources().getString(R.string.exchange_ticker_buy_valid_error);
        }
        BigInteger min = ticker.getMinAmount();
        BigInteger max = ticker.getMaxAmount();
        // An inverted range (min greater than max) cannot be met by any amount, so it is reported
        // like an invalid ticker.
        if (min.compareTo(max) > 0) {
            return getResources().getString(R.string.exchange_ticker_buy_valid_error);
        }

        // Example: min 100, max 1000 in smallest units: 50 gives the minimum error, 1200 the
        // maximum error and 500 no error. Bounds are formatted at the stock side's unit decimal
        // with its symbol.
        if (amount.compareTo(min) < 0) {
            return String.format(getResources().getString(R.string.exchange_ticker_buy_min_valid_error), AmountDisplayFormatter.spanUnitDefault(min, selectedMarket.getStockUnitDecimal(orderType)) + " " + selectedMarket.getStockSymbol(orderType));
        } else if (amount.compareTo(max) > 0) {
            return String.format(getResources().getString(R.string.exchange_ticker_buy_max_valid_error), AmountDisplayFormatter.spanUnitDefault(max, selectedMarket.getStockUnitDecimal(orderType)) + " " + selectedMarket.getStockSymbol(orderType));
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent is passed through onNewIntent during creation, so its handling is not
        // split between the two entry points.
        onNewIntent(getIntent());
        int color = ContextCompat.getColor(this, R.color.eos_transfer_navigation_color);
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateRateEstimate() {

        // The estimate needs a ticker, whatever the market type; before the first one arrives the
        // rate is left as it is.
        if (ticker != null) {
            // Same price and fee arithmetic as applyTicker, but priced for the amount actually
            // typed.
            final BigInteger booksAmount = amountHelper.getAmount();
            // With a zero or empty amount the previous rate and rate line stay.
            if (booksAmount.signum() > 0) {
                BigDecimal booksPrice = ticker.calcPrice(booksAmount, selectedMarket.getStockUnitDecimal(orderType), selectedMarket.getMoneyUnitDecimal(orderType), selectedMarket.getMoneyOrderPrec(orderType), getPriceType());
                final BigDecimal estimatedPrice = booksPrice.multiply(BigDecimal.valueOf(1.0 - ticker.getFeeRate(orderType)))
                        .setScale(selectedMarket.getMoneyOrderPrec(orderType), RoundingMode.DOWN);

                amountHelper.setRate(estimatedPrice.multiply(BigDecimal.valueOf(Math.pow(10.0, selectedMarket.getMoneyUnitDecimal(orderType)) / Math.pow(10.0, selectedMarket.getStockUnitDecimal(orderType)))).doubleValue());
                rateText.setText("1 " + selectedMarket.getStockSymbol(orderType) + (isTokenPair() ? " = " : " ≈ ") + booksPrice.stripTrailingZeros().toPlainString() + " " + selectedMarket.getMoneySymbol(orderType));
            }
        }
    }

    @Click
    public void onOptionsToggle() {
        // When opened, the two options show the current pay type as selected.
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            expandArrow.setSelected(false);
            optionsLayout.setVisibility(View.GONE);
        } else {
            expandArrow.setSelected(true);
            walletOption.setSelected(payType == CoinPayType.PieWallet);
            bankOption.setSelected(payType == CoinPayType.PieBank);
            optionsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click
    public void onBankClick() {
        // No action when already on the bank pay type; markets without bank support only get a
        // toast.
        if (payType == CoinPayType.PieBank) {
            return;
        }
        if (!selectedMarket.supportsPieBank()) {
            ToastUtils.showText(this, getString(R.string.coin_exchange_no_support, getString(CoinPayType.PieBank.getNameRes())));
            return;
        }

        // Markets that name a bank pair are swapped for that counterpart before the pay type
        // changes.
        if (!Utils.isEmpty(selectedMarket.getPieBankPair())) {
            ExchangeMarkets.Market eosPieBankMarket = markets.findMarket(selectedMarket, true);
            if (eosPieBankMarket != null) {
                selectedMarket = eosPieBankMarket;
                onMarketChanged();
            }
        }

        setPayTypeInternal(CoinPayType.PieBank);
    }

    @Click
    public void onWalletClick() {
        if (payType == CoinPayType.PieWallet) {
            return;
        }
        // When the current market lacks wallet support its wallet counterpart is used; without one
        // only a toast is shown and the pay type stays.
        if (!selectedMarket.supportsWallet()) {
            ExchangeMarkets.Market melrofenWalletMarket = markets.findMarket(selectedMarket, false);
            if (melrofenWalletMarket == null) {
                ToastUtils.showText(this, getString(R.string.coin_exchange_no_support, getString(CoinPayType.PieWallet.getNameRes())));
                return;
            }
            selectedMarket = melrofenWalletMarket;
            onMarketChanged();
        }

        setPayTypeInternal(CoinPayType.PieWallet);
    }

    public final void onMarketChanged() {
        // setupAmountInputs must come before refreshCoinInfo, whose onRefresh reads amountHelper
        // when loading the ticker.
        updateRiskText();
        setupAmountInputs();
        checkLoginThen(new Runnable() {
            @Override
            public void run() {
                refreshCoinInfo(false);
            }
        });
    }

    public final void setPayTypeInternal(CoinPayType newPayType) {
        // Returning early means repeated selection of the same pay type reloads nothing.
        if (payType == newPayType) {
            return;
        }

        payType = newPayType;
        walletOption.setSelected(newPayType == CoinPayType.PieWallet);
        bankOption.setSelected(newPayType == CoinPayType.PieBank);
        payTypeName.setText(newPayType.getNameRes());
        payIcon.setImageDrawable(getResources().getDrawable(newPayType.getIconRes()));

        expandArrow.setSelected(false);
        optionsLayout.setVisibility(View.GONE);

        // Address rows depend on payType, so they are refreshed right after it changes.
        updateAddressViews();

        if (newPayType == CoinPayType.PieWallet) {
            // Wallet payments of address-based coins re-check which coin can pay the miner fee.
            // The bank pay type hides the fee-coin row entirely.
            if (CoinAddressChecker.isSupportedAddress(getPayCurrency())) {
                showDefaultWaitDialog();
                refreshFeeLabel();
            }
        } else {
            coinFeeLayout.setVisibility(View.GONE);
            feeHint.setVisibility(View.GONE);
        }
        updateRiskText();
        loadBalance();
        // reset quotes the market's default amount instead of the typed one.
        loadTicker(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBankSelected(boolean selected) {
        // selected true selects walletTab (labelled with the main coin) and clears bankTab.
        // isBankTabSelected therefore becomes false, and the fee is paid in the main coin.
        if (selected) {
            walletTab.setSelected(true);
            bankTab.setSelected(false);
        } else {
            walletTab.setSelected(false);
            bankTab.setSelected(true);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateRiskText() {
        // The wallet pay type adds a wallet-specific clause as the format argument; the bank pay
        // type passes an empty string.
        String riskTips = getString(R.string.exchange_risk_tips,
                payType == CoinPayType.PieWallet ? getString(R.string.exchange_risk_tips_wallet) : "");
        riskTipsText.setText(riskTips);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSendFailure(String errorMsg) {
        // resetSubmitState already enables submit; an empty message resets silently without a
        // toast.
        resetSubmitState();
        enableSubmit();
        if (!Utils.isEmpty(errorMsg)) {
            ToastUtils.showText(this, errorMsg);
        }
    }

    /**
     * The fee-coin choice is offered only for wallet payments on markets whose type is null or
     * Melrofen. It is shown only when checkFeeSupport succeeds and the pay coin is not a Tron coin.
     */
    public void refreshFeeLabel() {
        // The callback fires later, so it re-reads the pay coin. When the check fails, or the pay
        // coin is on Tron, the row is hidden.
        if (payType == CoinPayType.PieWallet && selectedMarket != null && (selectedMarket.getType() == null || selectedMarket.getType() == ExchangeMarkets.Market.Type.Melrofen)) {
            FeeCalculator.getInstance().checkTokenFee(this, selectedMarket.getStockCoinCode(orderType), new FeeCalculator.FeeCallback() {
                @Override
                public void onResult(boolean success, int batchCount) {
                    if (success && !CoinHelper.isTrxChain(getPayCurrency())) {
                        coinFeeLayout.setVisibility(View.VISIBLE);
                        if (CoinHelper.isOmni(getPayCurrency())) {
                            // Tab labels: walletTab shows the main coin (BTC for Omni, otherwise
                            // ETH) and bankTab the stock symbol.
                            walletTab.setText(Coin.BTC.getSimpleCoincode());
                        } else if (CoinHelper.isTrxChain(getPayCurrency())) {
                            walletTab.setText(Coin.TRX.getSimpleCoincode());
                        } else {
                            walletTab.setText(Coin.ETH.getSimpleCoincode());
                        }
                        bankTab.setText(selectedMarket.getStockSymbol(orderType));
                        if (WalletManager.getInstance().isCustomAccount()) {
                            feeHint.setVisibility(View.VISIBLE);
                        } else {
                            feeHint.setVisibility(View.GONE);
                        }

                        // The main-coin tab is selected first. Unless token fees are suspended for
                        // the coin, a sendability check then keeps it (true) or switches to the
                        // token tab (false).
                        updateBankSelected(true);
                        if (!TokenFeeSuspendedConfigure.getInstance().isSuspended(getPayCurrency())) {
                            MinerFeeUtil.checkSendable(getPayCurrency(), new MinerFeeUtil.SendableCallback() {
                                @Override
                                public void onResult(boolean sendable) {
                                    updateBankSelected(sendable);
                                }
                            });
                        }
                    } else {
                        coinFeeLayout.setVisibility(View.GONE);
                        feeHint.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        coinFeeLayout.setVisibility(View.GONE);
        feeHint.setVisibility(View.GONE);
    }

    @Override
    public void onTxSigned(long orderId, long amountId, BigInteger amount, String memo) {
        // With an amount, the device signed a memo transfer, and amountId is used as the
        // transaction id for signTxFromAddress. Without one, amountId is the unsigned transaction
        // id and memo the signed data for createOrder.
        if (amount != null) {
            signTxFromAddress(orderId, amountId, memo, amount);
        } else {
            createOrder(amountId, memo, CoinHelper.isAccountModelCoin(getPayCurrency()), orderId, null, null, null);
        }
    }

    @Override
    public void onTronTxSigned(long orderId, Protocol$Transaction res, String memo) {
        // Tron results skip createOrder and go straight to the Tron broadcast endpoint.
        createOrderFromTx(res, memo, orderId);
    }

    @Background
    public void createOrderFromTx(Protocol$Transaction res, String memo, long orderId) {
        try {
            // The signed protobuf is serialized and hex-encoded for the server, with the memo,
            // order id and invite code.
            ExchangeOrder respOrder = ApiClient2.getService(TxService.class)
                    .sendTronTx(getPayCurrency(), HexCodec.encode(res.toByteArray()), memo, TxService.SendTx.Type.Exchange.getValue(), null, orderId, inviteCode);
            if (respOrder != null) {
                onExchangeSuccess(orderId, respOrder, false);
            } else {
                ToastUtils.showRes(this, R.string.network_error);
                dismissProgressDialog();
                enableSubmit();
            }
        } catch (RetrofitError errors) {
            // Same error path as createOrder: reset, then the generic dialog if handleSendError
            // does not take the error.
            resetSubmitState();
            if (!handleSendError(errors)) {
                showRetrofitError(errors);
            }
        }
    }

    @Background
    public void loadLatestBalance() {
        final String coinCode = getPayCurrency();
        final String coinType = selectedMarket.getStockContract(orderType);
        // The chain balance is queried for the stored pay address and the stock contract as coin
        // type.
        BalanceLoader.loadBalance(coinCode, formatAddress(coinCode), coinType, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure() {
                // A failed lookup shows and stores a zero balance, which makes onSubmit report
                // insufficient balance.
                onBalanceLoaded(BigInteger.ZERO, coinCode);
            }

            @Override
            public void onSuccess(EthereumService.Balance balance) {
                onBalanceLoaded(balance.getBalanceAmount(), coinCode);
            }
        });
    }

    @Background
    public void sendPieBankOrder(final BigInteger amount, final boolean isTicker, String signedMsg) {
        try {
            final String coinCode = getPayCurrency();
            // Bank orders are created directly with the pay coin, market, direction, amount and
            // current ticker price. signedMsg is null on the first attempt.
            ExchangeOrder respOrder = ApiClient2.getService(RenRenBitExchangeService.class)
                    .createPieBankOrder(coinCode, selectedMarket.getName(), orderType.getValue(),
                            amount, ticker.calcPrice(amount, selectedMarket.getStockUnitDecimal(orderType), selectedMarket.getMoneyUnitDecimal(orderType),
                                    selectedMarket.getMoneyOrderPrec(orderType), getPriceType()).stripTrailingZeros().toPlainString(),
                            isTicker ? 1 : 0, signedMsg);

            if (respOrder != null) {
                onExchangeSuccess(respOrder.getId(), respOrder, true);
            } else {
                ToastUtils.showRes(this, R.string.network_server_error);
                enableSubmit();
                dismissProgressDialog();
            }
        } catch (RetrofitError errors) {
            errors.printStackTrace();
            // When the server asks for a signed message, the serialized message from the error is
            // signed, and the order is sent again with the signature, keeping amount and isTicker.
            if (PiebankErrorUtils.needsSignMessage(errors)) {
                PiebankMsgSerialized piebankMsgSerialized = PiebankErrorUtils.getMsgSerialized(errors);
                if (piebankMsgSerialized != null) {
                    getSignMsgHandle().sign(piebankMsgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String newSignedMsg) {
                            showWaitDialogRes(R.string.please_wait);
                            sendPieBankOrder(amount, isTicker, newSignedMsg);
                        }

                        @Override
                        public void onError(String errMsg) {
                            onPieBankSignFailed();
                        }
                    });
                } else {
                    onPieBankSignFailed();
                }
            } else {
                // Other failures keep signedMsg, so a resubmit offered after a price change reuses
                // the signature.
                handleApiError(errors, signedMsg);
                dismissProgressDialog();
            }
        }
    }

    /** The PieBank message could not be signed: the order stops and submitting is possible again. */
    public void onPieBankSignFailed() {
        // Called from signing callbacks on any thread, hence runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                enableSubmit();
                ToastUtils.showRes(ExchangeCoinActivity.this, R.string.bithd_signmsg_failed);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleApiError(RetrofitError error, final String signedMsg) {
        enableSubmit();
        // Network-kind errors and errors without a response give the plain network message.
        if (error == null || error.getKind() == RetrofitError.Kind.NETWORK || error.getResponse() == null) {
            ToastUtils.showRes(this, R.string.network_error);
            return;
        }
        try {
            // Status 500 and above is a server error; lower codes are parsed as a CreateError
            // body.
            if (error.getResponse().code() >= 500) {
                ToastUtils.showRes(this, R.string.network_server_error);
            } else {
                RenRenBitExchangeService.CreateError createError = error.getBodyAs(RenRenBitExchangeService.CreateError.class);
                if (createError == null) {
                    ToastUtils.showRes(this, R.string.network_error);
                } else {
                    // Price changed: the ticker is reloaded and the user sees the new price
                    // truncated to the money order precision, e.g. "2.34567" at precision 2 shows
                    // 2.34. Confirming resubmits the typed amount: bank orders with the kept
                    // signature, wallet orders as a ticker order.
                    if (createError.isPriceChanged()) {
                        loadTicker(false);
                        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                        dialog.message(getString(R.string.coin_exchange_double_checked, new BigDecimal(createError.getPrice())
                                .setScale(selectedMarket.getMoneyOrderPrec(orderType), RoundingMode.DOWN).stripTrailingZeros().toPlainString()));
                        dialog.cancelText(getString(R.string.cancel));
                        ConfirmDialog ct = dialog.build();
                        ct.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                submitLayout.setEnabled(false);
                                if (payType == CoinPayType.PieBank) {
                                    sendPieBankOrder(amountHelper.getAmount(), false, signedMsg);
                                } else {
                                    createOrderAndSend(amountHelper.getAmount(), true);
                                }
                            }
                        });
                        ct.showOn(getSupportFragmentManager());
                    } else if (createError.getCode() == ExchangeKycCode.NoValidateKyc.getValue()
                            || createError.getCode() == ExchangeKycCode.SingleTradeLimit.getValue()
                            || createError.getCode() == ExchangeKycCode.DailyTradeLimit.getValue()
                            || createError.getCode() == ExchangeKycCode.TotalTradeLimit.getValue()
                            || createError.getCode() == ExchangeKycCode.NeedKycB.getValue()) {
                        // Any of the five verification-limit codes shows the server message (or a
                        // default) with a link to the limits screen.
                        String message = !Utils.isEmpty(createError.getMessage()) ? createError.getMessage() : getString(R.string.dialog_verification_kyc_level_alert);
                        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                        dialog.message(message);

                        dialog.cancelText(getString(R.string.cancel));
                        ConfirmDialog ct = dialog.build();

                        ct.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                KycLimitActivity_.intentBuilder(ExchangeCoinActivity.this).start();
                            }
                        });
                        ct.setCancelOnOutside(false);
                        ct.showOn(getSupportFragmentManager());
                    } else if (createError.getCode() == KycNotSatisfied.FaceId.getValue()) {
                        // Face verification: level 0 when no number is given, level 2 with the
                        // server's number id and read number.
                        showKycDialog(0, Utils.isEmpty(createError.getMessage()) ? getString(R.string.dialog_verification_kyc_level_face_id_alert) : createError.getMessage(), null, null);
                    } else if (createError.getCode() == KycNotSatisfied.ValidFaceId.getValue()) {
                        showKycDialog(2, Utils.isEmpty(createError.getMessage()) ? getString(R.string.dialog_verification_kyc_level_face_id_alert) : createError.getMessage(), createError.getNumberId(), createError.getReadNumber());
                    } else if (createError.getCode() == KycNotSatisfied.NoDefaultPhone.getValue() || createError.getCode() == KycNotSatisfied.NoDefaultPhoneTo.getValue()) {
                        new PhoneVerifyHelper(this).verifyWithMessage(true, createError.getMessage(), null);
                    } else if (createError.getCode() == KycNotSatisfied.DifferentLocationLogin.getValue()) {
                        KycNavigator.showLoginLocation(createError.getMessage(), findViewById(android.R.id.content));
                    } else if (createError.getCode() == 12107) {
                        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                        dialog.messageRes(R.string.dialog_verification_kyc_level_need_x_alert);
                        dialog.cancelText(getString(R.string.cancel));
                        ConfirmDialog ct = dialog.build();
                        ct.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                KycLimitActivity_.intentBuilder(ExchangeCoinActivity.this).start();
                            }
                        });
                        ct.setCancelOnOutside(false);
                        ct.showOn(getSupportFragmentManager());
                    } else if (createError.getCode() == 10200) {
                        if (infoDialog == null) {
                            ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                            dialog.message(createError.getMessage());
                            dialog.confirmText(getString(R.string.ok));
                            dialog.singleButton(true);
                            ConfirmDialog alert = dialog.build();
                            alert.setCancelOnOutside(false);
                            infoDialog = alert;
                        } else {
                            infoDialog.setMessage(createError.getMessage());
                        }

                        if (infoDialog.isAdded()) {
                            return;
                        }

                        infoDialog.showOn(getSupportFragmentManager());
                    } else {
                        ToastUtils.showText(this, createError.hasMessage() ? createError.getMessage() : getString(R.string.network_error));
                    }
                }
            }

        } catch (Exception ignored) {
            ToastUtils.showText(this, ApiErrorParser.getErrorMessage(error));
        }
    }

    public void showKycDialog(final int level, String message, final Long numberId, final String readNumber) {
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.message(message);
        dialog.cancelText(getString(R.string.cancel));
        ConfirmDialog ct = dialog.build();
        ct.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // With a number id and a read number the face screen opens directly; otherwise the
                // read number is fetched first.
                if (numberId != null && !Utils.isEmpty(readNumber)) {
                    KycFaceIdActivity_.intent(ExchangeCoinActivity.this).readNumber(readNumber).numberId(numberId).level(level).start();
                } else {
                    showWaitDialogRes(R.string.please_wait);
                    loadFaceIdNumber(level);
                }
            }
        });
        ct.setCancelOnOutside(false);
        ct.showOn(getSupportFragmentManager());
    }

    @Background
    public void loadFaceIdNumber(int level) {
        FaceIdApi service = ApiClient2.getService(FaceIdApi.class);
        try {
            FaceIdReadNumber number = service.getReadNumber(level);
            // The face screen opens only when a non-empty read number comes back; the wait dialog
            // closes either way.
            if (number != null && !Utils.isEmpty(number.getReadNumber())) {
                KycFaceIdActivity_.intent(this).readNumber(number.getReadNumber()).numberId(number.getNumberId()).level(level).start();
            }
            dismissProgressDialog();
        } catch (RetrofitError e) {
            dismissProgressDialog();
            e.printStackTrace();
            // Unhandled errors are shown as a toast with the parsed message.
            if (!ApiErrorHandler.handle(e, this, null)) {
                ToastUtils.showText(this, ApiErrorParser.getErrorMessage(e));
            }
        }
    }

    /**
     * ticker here is the money-side amount text, not an ExchangeTicker. Confirming runs
     * PieBankSendTask, and cancelling closes the dialog and re-enables submit.
     */
    public void showPieBankConfirm(final BigInteger amount, String ticker) {
        String tickerAmount = CoinHelper.formatAmount(amount, selectedMarket.getStockUnitDecimal(orderType));
        String message = String.format(getResources().getString(R.string.exchange_dialog_message),
                tickerAmount + " " + selectedMarket.getStockSymbol(orderType),
                ticker + " " + selectedMarket.getMoneySymbol(orderType),
                isTokenPair() ? "" : getString(R.string.exchange_coin_vol_alert));
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.message(message);
        dialog.confirmText(getResources().getString(R.string.ok));
        dialog.cancelText(getResources().getString(R.string.cancel));

        ConfirmDialog ct = dialog.build();
        ct.setOnConfirm(new PieBankSendTask(this, amount));
        ct.setOnCancel(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                enableSubmit();
            }
        });
        ct.showOn(getSupportFragmentManager());
    }

    public void showConfirmDialog(final BigInteger amount, String miner, final Runnable runnable) {
        String tickerAmount = CoinHelper.formatAmount(amount, selectedMarket.getStockUnitDecimal(orderType));
        // An empty miner string selects the template without a fee line. Otherwise the fee is
        // printed with getFeeCoinCode's unit. Non-token pairs add the volatility warning.
        String message = Utils.isEmpty(miner) ? String.format(getResources().getString(R.string.exchange_dialog_message),
                tickerAmount + " " + selectedMarket.getStockSymbol(orderType),
                amountHelper.getMoneyAmountText() + " " + selectedMarket.getMoneySymbol(orderType),
                isTokenPair() ? "" : getString(R.string.exchange_coin_vol_alert))
                : String.format(getResources().getString(R.string.exchange_dialog_message_fee),
                tickerAmount + " " + selectedMarket.getStockSymbol(orderType),
                amountHelper.getMoneyAmountText() + " " + selectedMarket.getMoneySymbol(orderType),
                miner + " " + getFeeCoinCode(),
                isTokenPair() ? "" : getString(R.string.exchange_coin_vol_alert)
        );
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.message(message);
        dialog.confirmText(getResources().getString(R.string.ok));
        dialog.cancelText(getResources().getString(R.string.cancel));

        ConfirmDialog ct = dialog.build();
        ct.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
        ct.setOnCancel(new Runnable() {
            @Override
            public void run() {
                // Cancel only re-enables submit; callers close the progress dialog before showing
                // this.
                submitLayout.setEnabled(true);
            }
        });
        ct.showOn(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFeeConfirm(final BigInteger amount, String miner, final long orderId, final TxService.TxSigningInfo signingInfo) {
        String tickerAmount = CoinHelper.formatAmount(amount, selectedMarket.getStockUnitDecimal(orderType));
        // miner already carries its unit (formatted with the Omni token code), so no fee coin is
        // appended. Confirming runs UsdtTransferTask with the prepared signing info.
        String message = String.format(getResources().getString(R.string.exchange_dialog_message_fee),
                tickerAmount + " " + selectedMarket.getStockSymbol(orderType)
                , amountHelper.getMoneyAmountText() + " " + selectedMarket.getMoneySymbol(orderType)
                , miner
                , isTokenPair() ? "" : getString(R.string.exchange_coin_vol_alert));
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.message(message);
        dialog.confirmText(getResources().getString(R.string.ok));
        dialog.cancelText(getResources().getString(R.string.cancel));

        ConfirmDialog ct = dialog.build();
        ct.setOnConfirm(new UsdtTransferTask(this, orderId, signingInfo, amount));
        ct.setOnCancel(new Runnable() {
            @Override
            public void run() {
                submitLayout.setEnabled(true);
            }
        });
        ct.showOn(getSupportFragmentManager());
    }

    public void updatePayAddressLabel() {

        // EOS-family coins show the account name, and address coins the formatted address. The
        // label is hidden when neither is known.
        if (CoinHelper.isEosFamilyChain(this.getPayCurrency())) {
            if (payAccount != null && !Utils.isEmpty(payAccount.getAccountName())) {
                payAddressText.setText(payAccount.getAccountName());
                payAddressText.setVisibility(View.VISIBLE);
            } else {
                payAddressText.setVisibility(View.GONE);
            }
        } else if (CoinAddressChecker.isSupportedAddress(this.getPayCurrency())) {
            if (payAddress != null && !Utils.isEmpty(payAddress)) {
                payAddressText.setVisibility(View.VISIBLE);
                payAddressText.setText(AddressFormatter.format(payAddress));
            } else {
                payAddressText.setVisibility(View.GONE);
            }
        }

    }

    public void updateReceiveAddressLabel() {

        // Receive-side counterpart of updatePayAddressLabel, based on the money coin.
        if (CoinHelper.isEosFamilyChain(this.getReceiveAddress())) {
            if (receiveAccount != null && !Utils.isEmpty(receiveAccount.getAccountName())) {
                receiveAddressText.setText(receiveAccount.getAccountName());
                receiveAddressText.setVisibility(View.VISIBLE);
            } else {
                receiveAddressText.setVisibility(View.GONE);
            }
        } else if (CoinAddressChecker.isSupportedAddress(this.getReceiveAddress())) {
            if (receiveAddress != null && !Utils.isEmpty(receiveAddress)) {
                receiveAddressText.setVisibility(View.VISIBLE);
                receiveAddressText.setText(AddressFormatter.format(receiveAddress));
            } else {
                receiveAddressText.setVisibility(View.GONE);
            }
        }

    }

    public String getPayIdentifier(BigInteger amount) {
        // Example: order address "A", amount 1500 gives "A,1500"; with no order it is empty.
        if (order != null) {
            return order.getAddress() + "," + amount.toString();
        } else {
            return "";
        }
    }

    public String getPayError() {
        // No pay account or address is needed for the bank pay type. EOS-family coins need a named
        // account. Address coins need a stored address, and other coins need nothing.
        if (payType == CoinPayType.PieBank) {
            return null;
        }
        if (CoinHelper.isEosFamilyChain(this.getPayCurrency())) {
            if (payAccount == null || Utils.isEmpty(payAccount.getAccountName())) {
                return getString(R.string.exchange_choose_pay_account);
            }
        }
        if (!CoinAddressChecker.isSupportedAddress(this.getPayCurrency())) {
            return null;
        }
        if (payAddress != null && !Utils.isEmpty(payAddress)) {
            return null;
        }
        return getString(R.string.exchange_choose_pay_address);
    }

    public String getReceiveError() {
        // Same rules as getPayError for the money side and its receive account or address.
        if (payType == CoinPayType.PieBank) {
            return null;
        }
        if (CoinHelper.isEosFamilyChain(this.getReceiveAddress())) {
            if (receiveAccount == null || Utils.isEmpty(receiveAccount.getAccountName())) {
                return getString(R.string.exchange_choose_receive_account);
            }
        }
        if (!CoinAddressChecker.isSupportedAddress(this.getReceiveAddress())) {
            return null;
        }
        if (receiveAddress != null && !Utils.isEmpty(receiveAddress)) {
            return null;
        }
        return getString(R.string.exchange_choose_receive_address);
    }

    public boolean isBankTabSelected() {
        // Reads bankTab's selection, which updateBankSelected(false) sets; true means the fee is
        // paid in the token.
        return bankTab.isSelected();
    }


    @Click
    public void onSelectReceiveCoin() {
        openCoinPicker(false);
    }

    @Click
    public void onSelectPayCoin() {
        openCoinPicker(true);
    }

    public BigInteger getBalanceInput() {
        return amountHelper.getAmount();
    }

    public final void openCoinPicker(final boolean isPayCurrency) {
        // The picker lists markets containing the coin on the other side, so changing one side
        // keeps the other coin fixed where possible.
        String currentCoinCode = isPayCurrency ? getPayCurrency() : selectedMarket.getMoneyCoinCode(orderType);
        String anotherCoinCode = isPayCurrency ? selectedMarket.getMoneyCoinCode(orderType) : getPayCurrency();

        showCoinPicker(isPayCurrency, currentCoinCode, anotherCoinCode, marketsByCoin.get(anotherCoinCode));
    }

    public final void showCoinPicker(final boolean isPayCurrency, String currentCoinCode, String anotherCoinCode, final ArrayList<ExchangeMarkets.Market> subMarkets) {
        CoinPickerDialogs.Builder dialog = CoinPickerDialogs.builder();
        dialog.setPayCoin(isPayCurrency);
        dialog.setMarkets(markets);
        dialog.setSubMarkets(subMarkets);
        dialog.setOtherCoinCode(anotherCoinCode);
        dialog.setCurrentCoinCode(currentCoinCode);
        dialog.setPieBank(payType == CoinPayType.PieBank);

        ExchangeCoinPickerDialog coinPickerDialog = dialog.build();
        coinPickerDialog.setOnCoinSelectListener(new ExchangeCoinPickerDialog.OnCoinSelectListener() {
            @Override
            public void onCoinSelected(ExchangeCoin exchangeCoin) {
                // Picking the current market does nothing. Otherwise the market is taken from
                // subMarkets by name, or else the first market of the picked coin.
                if (exchangeCoin.getName().equals(selectedMarket.getName())) {
                    return;
                }
                boolean found = false;
                if (subMarkets != null && subMarkets.size() != 0) {
                    for (ExchangeMarkets.Market market : subMarkets) {
                        if (market.getName().equals(exchangeCoin.getName())) {
                            selectedMarket = market;
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        selectedMarket = marketsByCoin.get(exchangeCoin.getCoinCode()).get(0);
                    }
                } else {
                    selectedMarket = marketsByCoin.get(exchangeCoin.getCoinCode()).get(0);
                }

                showDefaultWaitDialog();
                tickerPending = true;

                // If the picked coin is not on the requested side under the current order type,
                // the type flips so it lands there. For example, picking a pay coin that is the
                // market's money side turns Sell into Buy.
                if (isPayCurrency) {
                    if (!exchangeCoin.getSymbol().equals(selectedMarket.getStockSymbol(orderType))) {
                        orderType = orderType == ExchangeOrder.Type.Buy ? ExchangeOrder.Type.Sell : ExchangeOrder.Type.Buy;
                    }
                } else {
                    if (!exchangeCoin.getSymbol().equals(selectedMarket.getMoneySymbol(orderType))) {
                        orderType = orderType == ExchangeOrder.Type.Buy ? ExchangeOrder.Type.Sell : ExchangeOrder.Type.Buy;
                    }
                }
                // A pay type the new market does not support is swapped for the other one before
                // the market refresh.
                if (payType == CoinPayType.PieBank && !selectedMarket.supportsPieBank()) {
                    setPayTypeInternal(CoinPayType.PieWallet);
                } else if (payType == CoinPayType.PieWallet && !selectedMarket.supportsWallet()) {
                    setPayTypeInternal(CoinPayType.PieBank);
                }
                onMarketChanged();
            }
        });


        coinPickerDialog.setOnDismiss(new Runnable() {
            @Override
            public void run() {
            }
        });
        coinPickerDialog.show(getSupportFragmentManager(), "");
    }

    public boolean isNervosCoin() {
        // True when either the pay coin or the money coin equals CKB's code; only the side's code
        // is upper-cased before comparing.
        return getPayCurrency().toUpperCase().equals(Coin.CKB.getCode())
                || getReceiveAddress().toUpperCase().equals(Coin.CKB.getCode());
    }

    public void updateAgreeState() {
        // CKB pairs and other pairs keep separate agreement flags and rule texts, so each is
        // agreed to on its own.
        if (isNervosCoin()) {
            agreeCheckBox.setChecked(settings.nervosRuleAgreed().getOr(Boolean.FALSE));
            riskText.setText(Html.fromHtml(getString(R.string.coin_exchange_nervos_rule)));
        } else {
            agreeCheckBox.setChecked(settings.riskRuleAgreed().getOr(Boolean.FALSE));
            riskText.setText(Html.fromHtml(getString(R.string.coin_exchange_risk_rule)));
        }

        // Needed for the links inside the HTML rule text to react to taps.
        riskText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click
    public void onAgreeRowClick() {
        // Tapping the row toggles the box and saves the choice just like tapping the box itself.
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        onAgreeChanged();
    }

    /**
     * Saves the checkbox state into the flag that matches the current pair (CKB or general).
     */
    @Click
    public void onAgreeChanged() {
        (isNervosCoin() ? settings.edit().nervosRuleAgreed() : settings.edit().riskRuleAgreed())
                .put(agreeCheckBox.isChecked()).apply();
    }

    @Click
    public void onWalletOptionClick() {
        // Selects the token tab (via updateBankSelected(false)) when it is not selected yet, then
        // shows the suspension notice if token fees are suspended.
        if (!isBankTabSelected()) {
            updateBankSelected(false);
            showSuspendedDialog();
        }
    }

    @Click
    public void onBankOptionClick() {
        // Selects the main-coin tab when the token tab is selected.
        if (isBankTabSelected()) {
            updateBankSelected(true);
        }
    }

    @Click
    public void onEasterClick() {
        EasterActivity_.createIntentBuilder(this).start();
    }

    @Click
    public void onOrdersClick() {
        MyAllOrdersActivity_.intentBuilder(this).start();
    }

    public final void setupToolbar() {
        // The title is left empty, and the up arrow is shown without elevation.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRetrofitError(RetrofitError error) {
        // No signed message is passed, so a price-change resubmit for the bank pay type would send
        // none.
        handleApiError(error, null);
    }

    @Override
    public boolean handleSendError(RetrofitError error) {
        // A 400 response whose API error code is 18050 shows the order-error dialog and returns
        // false. createOrder and createOrderFromTx then also pass it to showRetrofitError.
        // Everything else goes to the base handler.
        if (error != null && error.getResponse() != null && error.getResponse().code() == 400) {
            if (error.getResponse().code() == 400) {
                ApiError apiError = ApiErrorParser.getApiError(error);
                if (apiError == null || apiError.getCode() != 18050) {
                    return super.handleSendError(error);
                }
            }
            showOrderErrorDialog();
            return false;
        }
        return super.handleSendError(error);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrderErrorDialog() {
        // Order lists elsewhere refresh before the dialog. Confirming opens the feed and finishes
        // this screen after 500 ms.
        EventBus.getDefault().post(new ExchangeOrderRefreshEvent("ExchangeOrderRefreshEvent"));
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.messageRes(R.string.exchange_coin_send_tx_order_error);
        dialog.confirmText(getString(R.string.go_see));
        ConfirmDialog ct = dialog.build();
        ct.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                FeedActivity_.intentFor(ExchangeCoinActivity.this).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ExchangeCoinActivity.this.finish();
                    }
                }, 500L);
            }
        });
        ct.setCancelOnOutside(false);
        ct.showOn(getSupportFragmentManager());
    }

    @UiThread
    public void showTronBalanceInsufficient(BigDecimal amount) {
        dismissProgressDialog();
        ConfirmDialog ct;
        // With the gas station disabled only an informational dialog appears; otherwise the dialog
        // offers the gas station for TRX.
        if (Utils.isGasStationDisabled()) {
            String message = getString(R.string.coin_swap_tron_balance_insufficent_suspended,
                    amount.stripTrailingZeros().toPlainString() + " " + Coin.TRX.getSimpleCoincode());
            ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
            dialog.message(message);
            ct = dialog.build();
        } else {
            String message = getString(R.string.coin_swap_tron_balance_insufficent,
                    amount.stripTrailingZeros().toPlainString() + " " + Coin.TRX.getSimpleCoincode());
            ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
            dialog.message(message);
            dialog.cancelText(getString(R.string.cancel));
            dialog.confirmText(getString(R.string.home_tool_gas_station));
            ct = dialog.build();
            ct.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    GasStationActivity_.intentBuilder(ExchangeCoinActivity.this).coinCode(Coin.TRX.getCode()).start();
                }
            });
        }
        ct.showOn(getSupportFragmentManager());
    }

    public final void openAccountManager(final String coinCode, final String contractCode, final int requestCode) {
        // Cold wallets and wallets that are neither the main wallet type nor custom accounts
        // cannot pick addresses here, so the method simply returns.
        if (WalletManager.getInstance().isMelrofenColdCurrent()) {
            return;
        }
        if (!WalletManager.getInstance().isMelrofenCurrent()) {
            if (!WalletManager.getInstance().isCustomAccount()) {
                return;
            }
            Coin coin = CoinHelper.getMainCoin(coinCode);
            // A custom account with no default address for the chain first has the coin verified;
            // the address manager opens only on success, and the device state is reset either way.
            if (Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(coin))) {
                showDefaultWaitDialog();
                verifyCoinAvailable(coinCode, new Runnable() {
                    @Override
                    public void run() {
                        resetBithdState();
                        dismissProgressDialog();
                        MultAddressManagerActivity_.intentBuilder(ExchangeCoinActivity.this).withCoinCode(coinCode).withContractAddress(contractCode).startForResult(requestCode);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        resetBithdState();
                        dismissProgressDialog();
                    }
                });
                return;
            }
        }
        MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinCode).withContractAddress(contractCode).startForResult(requestCode);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBanner() {
        // The banner shows while the stored end time lies in the future. Language codes containing
        // "zh_" get the Chinese artwork, and the background colour changes with it.
        if (settings.easterEndTime().getOr(0L) > System.currentTimeMillis()) {
            if (getResources().getString(R.string.localization_language_code).contains("zh_")) {
                bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_exchange_coin_banner));
                easterLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_easter_logo));
            } else {
                bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_exchange_coin_banner_en));
                easterLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_easter_logo_en));
            }

            bannerLayout.setVisibility(View.VISIBLE);
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            bannerLayout.setVisibility(View.GONE);
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.home_bg));
        }
    }

    public PiebankSignMsgHandle signMsgHandle;

    /** Created on first use; the device's signature comes back through onActivityResult. */
    public PiebankSignMsgHandle getSignMsgHandle() {
        // Only created when a bank order needs a signed message; onActivityResult checks it for
        // null before passing results on.
        if (signMsgHandle == null) {
            signMsgHandle = new PiebankSignMsgHandle(this);
        }
        return signMsgHandle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go first to activityResultHelper, then to the message signer, then to the base
        // class. A consumed result stops the chain.
        if (activityResultHelper.handleResult(requestCode, resultCode, data)) {
            return;
        }
        if (signMsgHandle != null && signMsgHandle.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Request 1200 returns an invite code, which is kept for the next order.
        if (requestCode == 1200 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("INVITE_CODE");
            if (code != null) {
                inviteCode = code;
            }
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window goes away, while amountInput still has a window
        // token.
        hideKeyboard();
        super.finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A new AmountFieldsHelper is built on every call, so the typed amount is dropped and the inputs stay
     * disabled until the next ticker arrives.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setupAmountInputs() {
        // The stock field takes the stock side's order precision and unit decimal with no shift;
        // the money field takes the money side's values.
        fromAmountView.setInputPrecision(selectedMarket.getStockOrderPrec(orderType));
        fromAmountView.setHintPrecision(selectedMarket.getStockOrderPrec(orderType));
        fromAmountView.setBitcoinUnit(selectedMarket.getStockUnitDecimal(orderType));
        fromAmountView.setShift(0);
        toAmountView.setInputPrecision(selectedMarket.getMoneyOrderPrec(orderType));
        toAmountView.setHintPrecision(selectedMarket.getMoneyOrderPrec(orderType));
        toAmountView.setBitcoinUnit(selectedMarket.getMoneyUnitDecimal(orderType));
        amountHelper = new AmountFieldsHelper(fromAmountView, toAmountView);
        amountHelper.stockInput().refreshView();
        amountHelper.moneyInput().refreshView();
        // The listener is set after setup, so the refreshes above do not trigger onAmountChanged.
        amountHelper.setEnabled(false);
        amountHelper.setListener(this);
        // The fee-coin row depends on the market and direction, so it is rechecked whenever the
        // inputs are rebuilt.
        refreshFeeLabel();
    }

    public void createPieWalletOrder(BigInteger amount) {
        showWaitDialogRes(R.string.please_wait);
        // The market is resolved for the current direction, and CkbAddressCheckCallback continues
        // the order with amount.
        resolveMarket(selectedMarket, orderType, new CkbAddressCheckCallback(this, amount));
    }

    public void showSuspendedDialog() {
        // The "suspended" fragment tag prevents stacking a second copy while one is showing.
        // Nothing is shown when the coin has no suspension message.
        if (TokenFeeSuspendedConfigure.getInstance().isSuspended(getPayCurrency()) &&
                (getSupportFragmentManager().findFragmentByTag("suspended") == null || !getSupportFragmentManager().findFragmentByTag("suspended").isAdded())) {
            String txt = TokenFeeSuspendedConfigure.getInstance().getSuspendedMessage(getPayCurrency());
            if (!Utils.isEmpty(txt)) {
                ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
                dialog.message(txt);
                dialog.build().show(getSupportFragmentManager(), "suspended");
            }
        }
    }

    public final boolean checkSigningInfo(TxService.TxSigningInfo signingInfo, BigInteger amount) {
        // Checks for an output of amount (as a long) to the order address for the stock Coin; used
        // for memo transfers.
        if (!signingInfo.unsignedTx.verifyOutput(order.getAddress(), amount.longValue(), 0, selectedMarket.getStockCoin(orderType))) {
            return false;
        }
        return true;
    }

    public final boolean checkSigningInfoAmount(TxService.TxSigningInfo signingInfo, BigInteger amount) {
        // BigInteger variant used by sendAsyncOrder; a null signing info fails the check.
        if (signingInfo == null) {
            return false;
        }
        if (!signingInfo.unsignedTx.verifyOutputAmount(order.getAddress(), amount, 0, selectedMarket.getStockCoin(orderType))) {
            return false;
        }
        return true;
    }

    public ExchangeTicker.PriceType getPriceType() {
        // A ticker flagged as default-priced always uses Default. Otherwise Sell is priced in
        // reverse and Buy directly.
        if (ticker != null && ticker.isDefaultPrice()) {
            return ExchangeTicker.PriceType.Default;
        }
        return orderType == ExchangeOrder.Type.Sell ? ExchangeTicker.PriceType.Reverse : ExchangeTicker.PriceType.Default;
    }

}
