/*
 * Drives a token swap screen on one EVM chain: it picks a chain, lets the user choose pay and
 * receive addresses and two coins, turns an amount typed on either side into a quote, and submits
 * approval or swap transactions. loadChains runs after the views are bound, calls findChain, and
 * applyChain then seeds the coins, addresses, SwapAmountPair, balances, fiat prices and
 * membership. Each amount edit goes from onAmountChanged to requestRate and on to onRateResult,
 * which fills the other side and starts a countdown whose end calls refreshRate again. Submitting
 * goes through onSubmitClick, the membership and price-impact checks and submitSwap, then a build,
 * preview, broadcast and status watch. The flags isBusy, isRateRefreshing and isPaused, the
 * countdown timer and rateResult are shared by all these paths; lifecycle callbacks and EventBus
 * events pause, resume or reset them.
 */
package com.melrofen.fragment.marketplace;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.marketplace.SwapCoinListActivity_;
import com.melrofen.activity.membership.MembershipActivity_;
import com.melrofen.activity.membership.MembershipOpenedActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.User;
import com.melrofen.model.event.MelrofenAccountChangedEvent;
import com.melrofen.model.event.SwapPaymentRefreshEvent;
import com.melrofen.model.event.SwapStopRateUpdateEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.swap.Chain;
import com.melrofen.model.swap.Coin;
import com.melrofen.model.swap.SwapConfigure;
import com.melrofen.model.swap.SwapRateQuery;
import com.melrofen.model.swap.SwapRateResult;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.marketplace.TransactionUtil;
import com.melrofen.util.membership.MembershipUtil;
import com.walletconnect.SwapMembershipTxDialog;
import com.walletconnect.ToastUtils;
import com.walletconnect.KeyboardHeightProvider;
import com.walletconnect.AddressPopup;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.MembershipService;
import com.walletconnect.BrowserUtils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AppContext;
import com.walletconnect.BitHdConnector;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.AmountFormatter;
import com.walletconnect.ProgressController;
import com.walletconnect.TxSigningHelper;
import com.walletconnect.SwapApprovalChecker;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.SwapTxStatusStore;
import com.walletconnect.SwapConfirmDialog;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.MainHandler;
import com.walletconnect.SwapConfirmDialog_;
import com.walletconnect.EthBytes;
import com.walletconnect.TxApproveFragment;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.GasUtils;
import com.walletconnect.SwapWaitDialog;
import com.walletconnect.DialogTxApproveFragment;
import com.walletconnect.SwapSettings;
import com.walletconnect.SwapWaitDialogBuilder;
import com.walletconnect.SwapAmountPair;
import com.walletconnect.AmountRounding;
import com.walletconnect.BaseSwapFragment;
import com.walletconnect.CircleCropTransformation;
import com.walletconnect.AddressFormatter;
import com.walletconnect.SwapQuoteLoader;
import com.walletconnect.SwapSettingDialogFragment;
import com.walletconnect.CoinUtils;
import com.walletconnect.ImageLoader;
import com.walletconnect.SwapTxWatcher;
import com.walletconnect.SwapTxSender;
import com.walletconnect.WalletManager;
import com.walletconnect.SwapCoinPriceLoader;
import com.walletconnect.EthTokenHelper;
import com.walletconnect.AccountLoginFlow;
import com.walletconnect.LoadingDialogFragment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Coin Swap Fragment
 */
@EFragment(R.layout.fragment_coin_swap)
public class CoinSwapFragment extends LoadingDialogFragment
        implements SwapAmountPair.AmountListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected by AndroidAnnotations from the system services; only hideKeyboard uses it.
     */
    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById
    public ImageView fromIcon;
    @ViewById
    public ImageView toIcon;
    @ViewById
    public TextView fromSymbolText;
    @ViewById
    public TextView toSymbolText;
    @ViewById
    public TextView fromBalanceText;
    @ViewById
    public TextView toBalanceText;

    /**
     * The two amount fields are wrapped by SwapAmountPair in initAmountPair; amounts are read back
     * through amountPair, and these fields are used directly only to clear focus in hideKeyboard.
     */
    @ViewById
    public EditText inputAmountEdit;
    @ViewById
    public EditText outputAmountEdit;
    @ViewById
    public TextView inputFiatText;
    @ViewById
    public TextView outputFiatText;

    @ViewById
    public TextView fromAddressText;
    @ViewById
    public TextView toAddressText;

    @ViewById
    public TextView fromFiatText;
    @ViewById
    public TextView toFiatText;
    @ViewById
    public TextView rateDisplayText;

    @ViewById
    public Button submitButton;
    @ViewById
    public ImageView inputClearIcon;
    @ViewById
    public ImageView outputClearIcon;
    /**
     * Shows how much of the quote refresh interval has passed: its maximum is maxProgress seconds
     * and its progress is maximum minus remaining seconds.
     */
    @ViewById
    public CustomCircleProgressBar countdownProgress;

    @ViewById
    public LinearLayout routeLayout;
    @ViewById
    public LinearLayout approveHintLayout;
    @ViewById
    public LinearLayout tagLayout;
    @ViewById
    public LinearLayout routeInfoLayout;
    @ViewById
    public LinearLayout rateInfoLayout;
    @ViewById
    public LinearLayout loadingLayout;
    @ViewById
    public LinearLayout rateLoadingLayout;
    @ViewById
    public FrameLayout protocolFeeLayout;
    @ViewById
    public LinearLayout priceImpactLayout;

    @ViewById
    public LinearLayout inputTaxLayout;
    @ViewById
    public LinearLayout outputTaxLayout;
    @ViewById
    public ImageView membershipToggle;
    @ViewById
    public LinearLayout usdRateLayout;
    @ViewById
    public TextView usdRateText;

    /**
     * Returns false here, so buildSwapTx, buildApproveTx, submitApproveTx and buildApproveTx's
     * loading text all take their non-membership branches.
     */
    public boolean isMembershipRequired() {
        return false;
    }

    @ViewById
    public SwipeRefreshLayout swipeRefresh;
    @ViewById
    public TextView rateLabel;
    @ViewById
    public TextView maxAmountText;
    @ViewById
    public TextView rateValue;
    @ViewById
    public TextView protocolFeeText;
    @ViewById
    public TextView priceImpactPercentText;

    @ViewById
    public TextView tagText;
    @ViewById
    public TextView routeInfoText;
    @ViewById
    public TextView inputTaxLabel;
    @ViewById
    public TextView inputTaxValue;
    @ViewById
    public TextView outputTaxLabel;
    @ViewById
    public TextView outputTaxValue;

    /**
     * Set only by loadChains once findChain returns a match; checkTxStatus, submitApprove,
     * buildSwapTx, buildApproveTx and the broadcast methods read chain.getChainId() and so depend
     * on a chain having loaded. applyChain appends each applied chain to chains.
     */
    public Chain chain;
    public List<Chain> chains = new ArrayList<>();
    public Coin fromCoin;
    /**
     * Pay coin balance in the coin's smallest units, written by fetchFromBalance. It starts at
     * ZERO so checkBalanceSufficient and fillMaxAmount can run before any balance arrives;
     * toBalanceRaw starts null and is only written by fetchToBalance.
     */
    public BigInteger fromBalanceRaw = BigInteger.ZERO;
    public Coin toCoin;
    public BigInteger toBalanceRaw;
    /**
     * Created in initAmountPair during applyChain; until then it is null, which is why swapTokens,
     * clearFromInput, clearToInput, refreshRate and fillMaxAmount return early on null.
     */
    public SwapAmountPair amountPair;
    /**
     * Latest accepted quote; set in onRateResult and read by the rate label, tax and price-impact
     * views, hasFeeWarning, submitApproveTx and the transaction builders.
     */
    public SwapRateResult rateResult;
    public String payAddress;
    public String receiveAddress;
    public SwapConfirmDialog detailDialog;
    /**
     * Created lazily by checkTxStatus and reused for every status watch; dismissSwapProgress marks
     * it stopped.
     */
    public SwapTxWatcher transactionUtil;
    /**
     * isForward picks the direction of the rate label text and is flipped by onReverseClick.
     * isBusy is set by submitSwap and makes setSubmitEnabled keep the button disabled.
     * isRateRefreshing is true while a remote quote is pending and makes onRefresh return at once.
     * isPaused stops startCountdown and refreshRate.
     */
    public boolean isForward = true;
    public boolean isBusy = false;
    public boolean isRateRefreshing = false;
    public boolean isPaused = false;
    /**
     * countdownSeconds holds the seconds left at the last tick so startCountdown can resume from
     * there; refreshRate, restartCountdown and resetSwapState set it back to 0 so the next
     * countdown runs full length. pausedAt is the time of the last pause in milliseconds, used for
     * the 15 second rule in setPausedState.
     */
    public CountDownTimer countdownTimer;
    public int countdownSeconds = 0;
    public long pausedAt;

    /**
     * Countdown length in seconds; 12 until applyChain replaces it with chain.getRefreshSeconds().
     * isMaxRetriesReached compares retryCount with maxRetries; retryCount goes back to 0 in
     * onRateResult, refreshRate and onAmountChanged and rises only through incrementRetryCount.
     */
    public int maxProgress = 12;
    public int maxRetries = 2;
    public int retryCount = 0;
    public ValueAnimator refreshAnimator;
    /**
     * Request codes that onActivityResult matches against; these are checked before
     * ActivityResultHelper, AccountLoginFlow and TxSigningHelper see the result, so a helper using
     * one of the same values would have its result taken here.
     */
    public int fromTokenRequest = 60001;
    public int toTokenRequest = 60002;
    public int payAddressRequest = 60003;
    public int receiveAddressRequest = 60004;

    public int membershipRequest = 60005;
    public SwapWaitDialog waitDialog;
    /**
     * Helpers created on first use: activityResultHandler in getActivityResultHandler,
     * walletRequestHandler by the address pickers, securityChecker by runWithSecurityCheck,
     * signingHandler and approveFlow by signWithHardware.
     */
    public ActivityResultHelper activityResultHandler;
    public AccountLoginFlow walletRequestHandler;
    public ProgressController approveFlow;
    public BitHdConnector securityChecker;
    public TxSigningHelper signingHandler;
    public MembershipInfo membershipInfo;
    /**
     * Minimum pay amount from chain.getMinAmount(), kept only when positive; fetchFromBalance
     * hides the max link for a native pay coin whose balance does not exceed it.
     */
    public BigDecimal minRequiredAmount = BigDecimal.ZERO;
    @Pref
    public AppPreferences_ prefs;
    /**
     * Prices in the current currency; 0 means not known yet, and the fiat labels and rate info
     * stay hidden while a price is not positive. ethUsdPrice is set by applyEthPrice and passed to
     * the preview dialog as its fiat rate.
     */
    public double ethUsdPrice = 0.0;
    public double fromUsdPrice = 0.0;
    public double toUsdPrice = 0.0;
    /**
     * Chooses which coin is the base of the fiat-derived rate in updateExchangeRate;
     * toggleDirection flips it, and swapTokens and a new token selection set it back to true.
     */
    public boolean isDirectionFrom = true;
    /**
     * Starts as the current currency and is replaced by the currency SwapCoinPriceLoader reports
     * in fetchFiatRates, so fiat labels use the symbol of the prices they show.
     */
    public Currency currency = Currency.currentCurrency();
    /**
     * Cached by openLink so a later tap on the protocol fee link opens the page without fetching
     * the URL again.
     */
    public String linkUrl;

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setReceiveAddressVisible(boolean isShowReceiveAddress) {
        if (isShowReceiveAddress) {
            if (toAddressText.getVisibility() == View.VISIBLE) {
                toAddressText.setVisibility(View.GONE);
            }
        }
        if (!isShowReceiveAddress) {
            if (toAddressText.getVisibility() == View.GONE) {
                toAddressText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the loading dialog and busy state and re-enables the submit button before showing a
     * fixed insufficient-miner-fee dialog in the child fragment manager.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMinerFeeError(MembershipUtil.SwapTxType txType, String tip) {
        dismissDialog();
        setBusyState(false);
        setSubmitEnabled(true);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.title(getString(R.string.tx_status_error_remind_title));
        builder.message(getString(R.string.swap_fee_insufficient_miner_fee_payment));
        builder.confirmText(getString(R.string.ok));
        builder.build().show(getChildFragmentManager());
    }

    /**
     * Runs on a background thread because getPrice blocks; applyEthPrice then moves to the UI
     * thread. On a RetrofitError the stack trace is printed and ethUsdPrice keeps its previous
     * value.
     */
    @Background
    public void fetchEthPrice() {
        try {
            applyEthPrice(ApiClient2.getService(PriceService.class).getPrice(
                    com.melrofen.bitcoin.alt.Coin.ETH.getCode() + "/",
                    Currency.currentCurrency().currencyCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
        if (!isLoading) {
            if (loadingLayout.getVisibility() == View.GONE) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The service returns an integer-like price and a scale; the loop divides by 10 once per scale
     * digit. A scale of 0 is treated as 2. Example: price 123456 with scale 2 becomes 1234.56, and
     * the same price with scale 0 also becomes 1234.56.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyEthPrice(PriceService.PriceResult result) {
        double price = result.getPrice();
        int decimals = result.getScale();
        if (decimals == 0) {
            decimals = 2;
        }
        for (int i = 1; i <= decimals; i++) {
            price = price / 10;
        }
        this.ethUsdPrice = price;
    }

    /**
     * Tells the amount pair the decimals of the newly chosen coin for the input side (isFrom true)
     * or the output side.
     */
    public void notifyTokenSelected(boolean isFrom, int decimals) {
        amountPair.setCoinDecimals(isFrom, decimals);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideRateLayout() {
        if (rateDisplayText.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty pay address shows a gray prompt; otherwise the address is shortened by
     * AddressFormatter.shorten with 6 and 4 and shown in black. updateReceiveAddressView does the
     * same for the receive address.
     */
    public void updatePayAddressView() {
        if (Utils.isEmpty(payAddress)) {
            fromAddressText.setTextColor(getResources().getColor(R.color.gray));
            fromAddressText.setText(getString(R.string.exchange_choose_pay_address));
        } else {
            fromAddressText.setTextColor(getResources().getColor(R.color.black));
            fromAddressText.setText(AddressFormatter.shorten(payAddress, 6, 4));
        }
    }

    public void updateReceiveAddressView() {
        if (Utils.isEmpty(receiveAddress)) {
            toAddressText.setTextColor(getResources().getColor(R.color.gray));
            toAddressText.setText(getString(R.string.exchange_choose_receive_address));
        } else {
            toAddressText.setText(AddressFormatter.shorten(receiveAddress, 6, 4));
            toAddressText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Runs on the UI thread because fetchDefaultAddress calls it from a background thread. It
     * always closes the loading dialog that UrlSpan opened; an empty link stops there, and any
     * other link is cached in linkUrl before the browser opens.
     */
    @UiThread
    public void openLink(String hotLink) {
        dismissDialog();
        if (Utils.isEmpty(hotLink)) {
            return;
        }
        linkUrl = hotLink;
        BrowserUtils.open(getContext(), hotLink, true);
    }

    /**
     * Clickable span used for the protocol fee notice. onClick acts only when url equals text;
     * setClickableText passes linkText and the matching substring, so the two are equal. The first
     * tap shows loading and fetches the link in the background; later taps reuse linkUrl.
     */
    public class UrlSpan extends ClickableSpan {
        public final String text;
        public final String url;

        public UrlSpan(String url, String text) {
            this.text = text;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            if (!Utils.isEmpty(url)
                    && url.equals(text)) {
                if (!Utils.isEmpty(linkUrl)) {
                    BrowserUtils.open(CoinSwapFragment.this.getContext(), linkUrl, true);
                } else {
                    CoinSwapFragment.this.showLoading();
                    CoinSwapFragment.this.fetchDefaultAddress();
                }
            }
        }

        /**
         * Sets the link color and clears the background; super is not called, so ClickableSpan's
         * default underline and link color are not applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.new_blue, null));
            ds.bgColor = 0;
        }
    }

    /**
     * Result of checkAllowance: next when the native balance is strictly greater than gas fee plus
     * value, onRejected otherwise.
     */
    public interface AllowanceCallback {
        void onRejected();

        void next();
    }

    /**
     * Marks only the first occurrence of linkText, covering start to end exclusive. Example: text
     * "Fee 0.3%, details" with link "details" gives start 10 and end 17. With an empty or absent
     * linkText the plain text is shown. Highlight color 0 removes the tap highlight, and
     * LinkMovementMethod is needed for the span to receive clicks.
     */
    public void setClickableText(TextView view, String text, String linkText) {
        SpannableString string = new SpannableString(text);
        if (!Utils.isEmpty(linkText) && text.contains(linkText)) {
            int start = text.indexOf(linkText);
            int end = linkText.length() + start;
            string.setSpan(new UrlSpan(linkText, text.substring(start, end)), start, end, 33);
        }
        view.setHighlightColor(0);
        view.setText(string);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Flips the base coin of the fiat-derived rate and recomputes it from the stored prices,
     * without a network call.
     */
    @Click
    public void toggleDirection() {
        isDirectionFrom = !isDirectionFrom;
        updateExchangeRate();
    }

    /**
     * Exchanges the pay and receive coins; fromCoin is snapshotted first because it is overwritten
     * on the next line. Token views and balances are refreshed for the new sides, decimals are set
     * on the pair before swapSides moves the amounts, and the cached prices are swapped with the
     * coins instead of being fetched again. The rate direction is reset to the new pay coin.
     */
    @Click
    public void swapTokens() {
        if (amountPair == null) return;

        Coin temp = fromCoin.snapshot();
        fromCoin = toCoin;
        toCoin = temp;

        updateFromTokenView();
        updateToTokenView();

        refreshBalances();

        amountPair.setDecimals(fromCoin.getDecimals(), toCoin.getDecimals());

        amountPair.swapSides();

        double tempPrice = fromUsdPrice;
        fromUsdPrice = toUsdPrice;
        toUsdPrice = tempPrice;

        updateFromUsdLabel();
        updateToUsdLabel();
        updateFiatValues();
        updateOutputFiat();

        isDirectionFrom = true;
        updateExchangeRate();
    }

    /**
     * Updates only the fiat label of the active side; updateOutputFiat handles the passive one.
     * Example: input "2" with fromUsdPrice 1500 passes "3000" to AmountRounding.round; if that
     * returns 3000.0 the label reads the currency symbol followed by 3000.0. An empty, zero or
     * negative amount, or an unknown price, hides the label.
     */
    public void updateFiatValues() {
        if (amountPair.isInputActive()) {
            String fromText = amountPair.getInputAmount();
            if (!Utils.isEmpty(fromText)
                    && new BigDecimal(fromText).signum() > 0 && fromUsdPrice > 0) {
                double usd = AmountRounding.round(new BigDecimal(fromText).multiply(BigDecimal.valueOf(fromUsdPrice)).stripTrailingZeros().toPlainString());
                if (usd > 0) {
                    inputFiatText.setText(currency.faSymbol() + String.valueOf(usd));
                    inputFiatText.setVisibility(View.VISIBLE);
                } else inputFiatText.setVisibility(View.GONE);
            } else inputFiatText.setVisibility(View.GONE);
        } else {
            String toText = amountPair.getOutputAmount();
            if (!Utils.isEmpty(toText)
                    && new BigDecimal(toText).signum() > 0 && toUsdPrice > 0) {
                double usd = AmountRounding.round(new BigDecimal(toText).multiply(BigDecimal.valueOf(toUsdPrice)).stripTrailingZeros().toPlainString());
                if (usd > 0) {
                    outputFiatText.setText(currency.faSymbol() + String.valueOf(usd));
                    outputFiatText.setVisibility(View.VISIBLE);
                } else outputFiatText.setVisibility(View.GONE);
            } else outputFiatText.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the chain configuration and, only when the first element is a SwapConfigure with a
     * description, shows that description in a dialog; both callbacks close any loading dialog.
     */
    @Click
    public void showFreeFeeInfo() {
        GasUtils.getInstance().fetchChains(new GasUtils.Callback() {
            @Override
            public void onError() {
                CoinSwapFragment.this.dismissDialog();
            }

            @Override
            public void onChains(List<Chain> list) {
                CoinSwapFragment.this.dismissDialog();
                if (list != null && list.size() > 0 && list.get(0) instanceof SwapConfigure) {
                    SwapConfigure configure = (SwapConfigure) list.get(0);
                    if (configure == null || Utils.isEmpty(configure.getDescription())) return;
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.title(CoinSwapFragment.this.getString(R.string.tx_status_error_remind_title));
                    builder.message(CoinSwapFragment.this.getString(R.string.swap_free_fee_question, configure.getDescription()));
                    builder.confirmText(CoinSwapFragment.this.getString(R.string.ok));
                    builder.build().show(CoinSwapFragment.this.getParentFragmentManager());
                }
            }
        });
    }

    /**
     * Icon choice in order: a remote icon URL loaded with a circle crop and placeholder, then the
     * ETH icon for the native coin, then a generic placeholder for listed tokens, and a
     * custom-network placeholder for custom tokens. updateToTokenView follows the same order for
     * the receive coin.
     */
    public void updateFromTokenView() {
        if (fromCoin == null) return;
        fromSymbolText.setText(fromCoin.getSymbol());
        if (!Utils.isEmpty(fromCoin.getIconUrl())) {
            ImageLoader.load(getContext(), fromCoin.getIconUrl(), getResources().getDrawable(R.drawable.icon_emptypage_eth_g), new CircleCropTransformation(), fromIcon);
        } else if (fromCoin.isNative()) {
            fromIcon.setImageDrawable(getResources().getDrawable(com.melrofen.bitcoin.alt.Coin.ETH.getCoinIcon()));
        } else if (!fromCoin.isCustom()) {
            fromIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_emptypage_eth_g));
        } else {
            fromIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_custom_rpc_coin_emptypage));
        }
    }

    /**
     * Needs a pay address, which is passed to the coin list along with both current coins and the
     * chain id; the choice comes back through onActivityResult under fromTokenRequest.
     * chooseToToken does the same with withIsInput(false) and toTokenRequest.
     */
    @Click
    public void chooseFromToken() {
        if (Utils.isEmpty(payAddress)) {
            ToastUtils.showInFragment(this, getString(R.string.exchange_choose_pay_address));
            return;
        }
        SwapCoinListActivity_.intentBuilder(this).withChainId(chain.getChainId()).withInputCoin(fromCoin).withOutputCoin(toCoin).withIsInput(true).withFromAddress(payAddress).startForResult(fromTokenRequest);
    }

    public void updateToTokenView() {
        if (toCoin == null) return;
        toSymbolText.setText(toCoin.getSymbol());
        if (!Utils.isEmpty(toCoin.getIconUrl())) {
            ImageLoader.load(getContext(), toCoin.getIconUrl(), getResources().getDrawable(R.drawable.icon_emptypage_eth_g), new CircleCropTransformation(), toIcon);
        } else if (toCoin.isNative()) {
            toIcon.setImageDrawable(getResources().getDrawable(com.melrofen.bitcoin.alt.Coin.ETH.getCoinIcon()));
        } else if (!toCoin.isCustom()) {
            toIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_emptypage_eth_g));
        } else {
            toIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_custom_rpc_coin_emptypage));
        }
    }

    /**
     * Ignores the result once the activity is gone, so a late membership response cannot change
     * state after the screen closes.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setMembershipInfo(MembershipInfo info) {
        if (isActivityGone()) {
            return;
        }
        membershipInfo = info;
    }

    @Click
    public void chooseToToken() {
        if (Utils.isEmpty(payAddress)) {
            ToastUtils.showInFragment(this, getString(R.string.exchange_choose_pay_address));
            return;
        }
        SwapCoinListActivity_.intentBuilder(this).withChainId(chain.getChainId()).withInputCoin(fromCoin).withOutputCoin(toCoin).withIsInput(false).withFromAddress(payAddress).startForResult(toTokenRequest);
    }

    /**
     * A custom account without a default ETH address first runs the account import under
     * runWithSecurityCheck and opens the address manager only when the import succeeds; any other
     * account opens it at once. Both paths return the result under payAddressRequest, where the
     * address is re-read from CoinAddressChecker.
     */
    @Click
    public void onSelectFromAddress() {
        if (WalletManager.getInstance().isCustomAccount() && Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(com.melrofen.bitcoin.alt.Coin.ETH))) {
            runWithSecurityCheck(new Runnable() {
                @Override
                public void run() {
                    if (walletRequestHandler == null) {
                        walletRequestHandler = new AccountLoginFlow(CoinSwapFragment.this);
                    }
                    CoinSwapFragment.this.showLoading();
                    walletRequestHandler.startImport(com.melrofen.bitcoin.alt.Coin.ETH.getCode(), false, new AccountLoginFlow.ResultListener() {
                        @Override
                        public void onResult(boolean result, User user) {
                            CoinSwapFragment.this.dismissDialog();
                            if (result) {
                                MultAddressManagerActivity_.IntentBuilder builder = MultAddressManagerActivity_.intentBuilder(CoinSwapFragment.this);
                                com.melrofen.bitcoin.alt.Coin coin = com.melrofen.bitcoin.alt.Coin.ETH;
                                builder.withCoinCode(coin.getCode()).withDisplayName(coin.getSimpleCoincode()).withCustomRpc(false).startForResult(payAddressRequest);
                            }
                        }
                    });
                }
            });
            return;
        }
        MultAddressManagerActivity_.IntentBuilder builder = MultAddressManagerActivity_.intentBuilder(this);
        com.melrofen.bitcoin.alt.Coin coin = com.melrofen.bitcoin.alt.Coin.ETH;
        builder.withCoinCode(coin.getCode()).withDisplayName(coin.getSimpleCoincode()).withCustomRpc(false).startForResult(payAddressRequest);
    }

    /**
     * Same flow as onSelectFromAddress but with Action.Selected, so the address manager returns
     * the chosen address in the "address" extra read under receiveAddressRequest.
     */
    @Click
    public void onSelectToAddress() {
        if (WalletManager.getInstance().isCustomAccount() && Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(com.melrofen.bitcoin.alt.Coin.ETH))) {
            runWithSecurityCheck(new Runnable() {
                @Override
                public void run() {
                    if (walletRequestHandler == null) {
                        walletRequestHandler = new AccountLoginFlow(CoinSwapFragment.this);
                    }
                    CoinSwapFragment.this.showLoading();
                    walletRequestHandler.startImport(com.melrofen.bitcoin.alt.Coin.ETH.getCode(), false, new AccountLoginFlow.ResultListener() {
                        @Override
                        public void onResult(boolean result, User user) {
                            CoinSwapFragment.this.dismissDialog();
                            if (result) {
                                MultAddressManagerActivity_.IntentBuilder builder = MultAddressManagerActivity_.intentBuilder(CoinSwapFragment.this);
                                com.melrofen.bitcoin.alt.Coin coin = com.melrofen.bitcoin.alt.Coin.ETH;
                                builder.withCoinCode(coin.getCode()).withDisplayName(coin.getSimpleCoincode())
                                        .withAction(MultAddressManagerActivity.Action.Selected).withCustomRpc(false)
                                        .startForResult(receiveAddressRequest);
                            }
                        }
                    });
                }
            });
            return;
        }
        MultAddressManagerActivity_.IntentBuilder builder = MultAddressManagerActivity_.intentBuilder(this);
        com.melrofen.bitcoin.alt.Coin coin = com.melrofen.bitcoin.alt.Coin.ETH;
        builder.withCoinCode(coin.getCode()).withDisplayName(coin.getSimpleCoincode()).withAction(MultAddressManagerActivity.Action.Selected).withCustomRpc(false)
                .startForResult(receiveAddressRequest);
    }

    /**
     * Hides the route section for native and wrapped-native pairs and shows it for routed pairs;
     * each branch returns early when the view is already in the wanted state.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateRouteLayout() {
        if (isRateQueryable()) {
            if (routeLayout.getVisibility() != View.VISIBLE) return;
            routeLayout.setVisibility(View.GONE);
        } else {
            if (routeLayout.getVisibility() != View.GONE) return;
            routeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses one SwapTxWatcher for every watch on the current chain; chain must already be set.
     */
    public void checkTxStatus(String txhash, TransactionUtil.TransactionStatusCallback callback) {
        if (transactionUtil == null) {
            transactionUtil = new SwapTxWatcher();
        }
        transactionUtil.watchStatus(chain.getChainId(), txhash, callback);
    }

    public boolean isFromNative() {
        return fromCoin != null && fromCoin.isNative();
    }

    /**
     * Shows the membership fee signing dialog; confirming runs CoinSwapFragment$TxSigningRunnable
     * with the signing info, and cancelling only clears the busy state.
     */
    public void signMembershipTx(TxService.TxSigningInfo signingInfo) {
        dismissDialog();
        SwapMembershipTxDialog.Builder builder = SwapMembershipTxDialog.builder();
        builder.signingInfo(signingInfo);
        SwapMembershipTxDialog signingDialog = builder.build();
        signingDialog.setOnConfirm(new CoinSwapFragment$TxSigningRunnable(this, signingInfo));
        signingDialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setBusyState(false);
            }
        });
        signingDialog.show(getChildFragmentManager());
    }

    /**
     * Marks the shared watcher as stopped; it is called when the wait dialog is closed by the
     * user.
     */
    public void dismissSwapProgress() {
        if (getTransactionUtil() != null) {
            getTransactionUtil().setStopped(true);
        }
    }

    /**
     * Shown after the membership fee transaction is accepted; the toggle is deselected and
     * membership info is fetched again so the next submit sees the new state.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMinerFeeComplete() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.swap_usdt_miner_fee_payment_complete));
        builder.build().show(getChildFragmentManager());
        setBusyState(false);
        dismissDialog();
        if (membershipToggle.isSelected())
            membershipToggle.setSelected(false);
        fetchMembership();
    }

    /**
     * True only while the screen is not paused and fewer than maxRetries retries have been
     * counted.
     */
    public boolean shouldRefreshRate() {
        return !isPaused && !isMaxRetriesReached();
    }

    /**
     * With no valid quote only the loading state is applied. Routed pairs then get the slippage
     * tag, tax rows, route info text and rate label; native and wrapped-native pairs hide all of
     * these. updateTaxLabels runs after either branch.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateRateInfo() {
        if (rateResult == null || !rateResult.isValid()) {
            setLoadingVisible(true);
            return;
        }
        setLoadingVisible(false);

        if (!isRateQueryable()) {
            updateTagView();
            updateTaxViews();
            if (!Utils.isEmpty(rateResult.getInfoText())) {
                routeInfoLayout.setVisibility(View.VISIBLE);
                routeInfoText.setText(rateResult.getInfoText());
            } else {
                routeInfoLayout.setVisibility(View.GONE);
            }
            updateRateLabel();
        } else {
            tagLayout.setVisibility(View.GONE);
            routeInfoLayout.setVisibility(View.GONE);
            rateDisplayText.setVisibility(View.GONE);
            inputTaxLayout.setVisibility(View.GONE);
            outputTaxLayout.setVisibility(View.GONE);
        }
        updateTaxLabels();
    }

    // True for pairs that are quoted locally without a rate request
    public boolean isRateQueryable() {
        // Holds only when both coins are set and one is the native coin while the other is its
        // wrapped token, in either order.
        return fromCoin != null && toCoin != null && (isNativeToTokenPair() || isTokenToNativePair());
    }

    /**
     * Runs on the UI thread and is ignored once the activity is gone. Every accepted or rejected
     * result resets retryCount and stops the pull-to-refresh spinner.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRateResult(SwapRateResult result, SwapRateQuery query) {

        if (isActivityGone()) {
            return;
        }

        retryCount = 0;

        stopRefresh();
        // Because && binds tighter than ||, a result is rejected when a routed pair's quote no
        // longer matches the current query, or when amountOut is empty, zero or negative. Local
        // results arrive with a null query, and the isRateQueryable check keeps isRateValid from
        // rejecting them.
        if (!isRateQueryable() && !isRateValid(result, query) || Utils.isEmpty(result.getAmountOut()) || new BigDecimal(result.getAmountOut()).signum() <= 0) {
            isRateRefreshing = false;
            setSubmitText(getString(R.string.swap_rate_refresh_confirm_error));
            return;
        }

        // Local quotes need no refresh, so their countdown is hidden and cancelled; remote quotes
        // restart the countdown from full length.
        if (isRateQueryable()) {
            countdownProgress.setVisibility(View.GONE);
            cancelCountdown();
        } else {
            countdownProgress.setVisibility(View.VISIBLE);
            countdownProgress.setProgress(maxProgress);
            restartCountdown();
        }
        isRateRefreshing = false;

        // rateResult is replaced before the views below read it, and the quoted amount fills the
        // passive side of the pair.
        rateResult = result;
        amountPair.setQuotedAmount(result.getAmountOut());

        updateOutputFiat();
        updateRouteLayout();
        updateRateInfo();

        // Update inline price impact
        updatePriceImpact();

        // May enable the submit button when the balance covers the input.
        checkBalanceSufficient();

        // Notify open detail dialog
        if (detailDialog != null && detailDialog.isAdded()) {
            detailDialog.onRateUpdated(result);
        }
        // A positive usdValue is shown with a strike-through paint flag; otherwise the row is
        // hidden.
        if (!Utils.isEmpty(result.getUsdValue()) && new BigDecimal(result.getUsdValue()).signum() > 0) {
            usdRateText.setText("$" + result.getUsdValue());
            usdRateText.setPaintFlags(usdRateText.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            usdRateLayout.setVisibility(View.VISIBLE);
        } else {
            usdRateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True when the receive coin is native and the pay coin is its wrapped token;
     * isTokenToNativePair below covers the reverse order.
     */
    public boolean isNativeToTokenPair() {
        return fromCoin != null && toCoin != null && toCoin.isNative() && fromCoin.isWrappedNative();
    }

    /**
     * Shows the slippage tag from SwapSettings only when there is a valid quote and the tag is not
     * empty.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateTagView() {
        if (rateResult == null || !rateResult.isValid()) return;
        String tag = SwapSettings.getInstance().getSlippageTag();
        if (!Utils.isEmpty(tag)) {
            tagText.setText(tag);
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    public boolean isTokenToNativePair() {
        return fromCoin != null && toCoin != null && fromCoin.isNative() && toCoin.isWrappedNative();
    }

    /**
     * With no valid quote both tax rows are hidden; otherwise each row is shown only when its tax
     * exists and is positive.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateTaxViews() {
        if (rateResult == null || !rateResult.isValid()) {
            inputTaxLayout.setVisibility(View.GONE);
            outputTaxLayout.setVisibility(View.GONE);
            return;
        }

        if (rateResult.getFromTax() == null || rateResult.getFromTax().getRate() <= 0) {
            inputTaxLayout.setVisibility(View.GONE);
        } else {
            inputTaxLabel.setText(rateResult.getFromTax().getName() + " " + getString(R.string.exchange_detail_tax_text));
            inputTaxValue.setText(rateResult.getFromTax().getAmountText());
            inputTaxLayout.setVisibility(View.VISIBLE);
        }

        if (rateResult.getToTax() == null || rateResult.getToTax().getValue() <= 0) {
            outputTaxLayout.setVisibility(View.GONE);
        } else {
            outputTaxLabel.setText(rateResult.getToTax().getName() + " " + getString(R.string.exchange_detail_tax_text));
            outputTaxValue.setText(rateResult.getToTax().getDisplayText());
            outputTaxLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The closed state is stored in preferences so applyChain keeps the notice hidden on later
     * visits.
     */
    @Click
    public void closeProtocolFeeRemind() {
        protocolFeeLayout.setVisibility(View.GONE);
        prefs.edit().swapProtocolFeeRemindClosed().put(true).apply();
    }

    /**
     * Builds a text view 60 percent of the screen wide and shows it in an AddressPopup anchored to
     * relativeView; the -2 values are ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public void showTaxTooltip(View relativeView) {
        Context context = getContext();
        TextView message = new TextView(context);
        message.setWidth((int) (BrowserUtils.getScreenWidth() * 0.6));
        message.setTextSize(14F);
        message.setTextColor(context.getResources().getColor(R.color.real_black));
        message.setText(getString(R.string.swap_token_tax_question));
        AddressPopup tipPopup = new AddressPopup(getContext());
        tipPopup.setContentView(message, new ViewGroup.LayoutParams(-2, -2));
        tipPopup.showAt(relativeView);
    }

    /**
     * Clears the input side, hides its clear icon and fiat label, hides the countdown and cancels
     * the timer so no refresh fires for the emptied amount. clearToInput does the same for the
     * output side.
     */
    @Click
    public void clearFromInput() {
        if (amountPair == null) return;
        amountPair.setInputAmount("");
        inputClearIcon.setVisibility(View.GONE);
        inputFiatText.setVisibility(View.GONE);
        countdownProgress.setVisibility(View.GONE);
        setSubmitText(getString(R.string.marketplace_swap));

        cancelCountdown();
    }

    @Click
    public void clearToInput() {
        if (amountPair == null) return;
        amountPair.setOutputAmount("");
        outputClearIcon.setVisibility(View.GONE);
        outputFiatText.setVisibility(View.GONE);
        countdownProgress.setVisibility(View.GONE);
        setSubmitText(getString(R.string.marketplace_swap));
        cancelCountdown();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTaxTips() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.title(getString(R.string.tx_status_error_remind_title));
        builder.message(getString(R.string.swap_coin_tax_tips));
        builder.confirmText(getString(R.string.ok));
        builder.build().show(getChildFragmentManager());
    }

    /**
     * While the keyboard is up the rate info is hidden behind a loading placeholder. When it
     * hides, the placeholder must be hidden first, since updateExchangeRate returns early while
     * rateLoadingLayout is visible.
     */
    public void registerKeyboardListener() {
        KeyboardHeightProvider.register(getActivity(), new KeyboardHeightProvider.KeyboardListener() {

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                CoinSwapFragment.this.rateLoadingLayout.setVisibility(View.GONE);
                CoinSwapFragment.this.updateExchangeRate();
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                CoinSwapFragment.this.rateLoadingLayout.setVisibility(View.VISIBLE);
                CoinSwapFragment.this.rateInfoLayout.setVisibility(View.GONE);
            }

        });
    }

    @Click
    public void onFromTaxInfoClick() {
        showTaxTips();
    }

    @Click
    public void onToTaxInfoClick() {
        showTaxTips();
    }

    /**
     * Checked by UI code and async callbacks so they do not touch views once the host activity is
     * missing or finishing.
     */
    public boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * The tax label and value clicks all anchor the tooltip to the value view of their row.
     */
    @Click
    public void onFromTaxLabelClick() {
        showTaxTooltip(inputTaxValue);
    }

    @Click
    public void onFromTaxValueClick() {
        showTaxTooltip(inputTaxValue);
    }

    @Click
    public void onToTaxLabelClick() {
        showTaxTooltip(outputTaxValue);
    }

    @Click
    public void onToTaxValueClick() {
        showTaxTooltip(outputTaxValue);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideApproveHint() {
        if (isActivityGone()) return;
        approveHintLayout.setVisibility(View.GONE);
    }

    /**
     * A tax rate is divided by 100 and shown with at most two decimals, rounded half up, trailing
     * zeros removed. Example: rate 250 becomes 2.50, shown as "2.5%"; rate 5 becomes "0.05%".
     */
    @UiThread
    public void updateTaxLabels() {
        if (rateResult == null || !rateResult.isValid()) {
            inputTaxLayout.setVisibility(View.GONE);
            outputTaxLayout.setVisibility(View.GONE);
            return;
        }

        if (rateResult.getFromTax() == null || rateResult.getFromTax().getRate() <= 0) {
            inputTaxLayout.setVisibility(View.GONE);
        } else {
            inputTaxLabel.setText(getString(R.string.swap_token_tax, rateResult.getFromTax().getName()));
            String fromTaxAmount = BigDecimal.valueOf(rateResult.getFromTax().getRate()).divide(BigDecimal.TEN.pow(2)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%";
            inputTaxValue.setText(fromTaxAmount);
            inputTaxLayout.setVisibility(View.VISIBLE);
        }

        if (rateResult.getToTax() == null || rateResult.getToTax().getRate() <= 0) {
            outputTaxLayout.setVisibility(View.GONE);
        } else {
            outputTaxLabel.setText(getString(R.string.swap_token_tax, rateResult.getToTax().getName()));
            String toTaxAmount = BigDecimal.valueOf(rateResult.getToTax().getRate()).divide(BigDecimal.TEN.pow(2)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%";
            outputTaxValue.setText(toTaxAmount);
            outputTaxLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no membership info the tap does nothing. An expired membership or no miner fee uses
     * left opens the membership page; otherwise the toggle flips.
     */
    @Click
    public void onMembershipClick() {
        if (membershipInfo == null) return;
        if (membershipInfo.isExpired() || membershipInfo.getMinerFeeTimes() <= 0) {
            MembershipActivity_.intentBuilder_(this).startForResult(membershipRequest);
        } else {
            membershipToggle.setSelected(!membershipToggle.isSelected());
        }
    }

    /**
     * Runs after views are bound so applyChain can touch them. An error or a list with no matching
     * chain leaves chain null and the screen without coins or an amount pair.
     */
    @AfterViews
    public void loadChains() {
        GasUtils.getInstance().fetchChains(new GasUtils.Callback() {
            @Override
            public void onError() {
            }

            @Override
            public void onChains(List<Chain> list) {
                Chain temp = CoinSwapFragment.this.findChain(list);
                if (temp == null) return;
                CoinSwapFragment.this.chain = temp;
                CoinSwapFragment.this.applyChain();
            }
        });
    }

    /**
     * Needs a quote with info text. A high price impact shows the percentage and switches the
     * submit button to its warning background; otherwise the row is hidden and the normal
     * background is restored. requestRate also restores the normal background on each new request.
     */
    public void updatePriceImpact() {
        if (rateResult == null || Utils.isEmpty(rateResult.getInfoText())) {
            priceImpactLayout.setVisibility(View.GONE);
            return;
        }

        if (rateResult.isHighPriceImpact()) {
            priceImpactLayout.setVisibility(View.VISIBLE);
            BigDecimal impact = rateResult.getPriceImpact();
            priceImpactPercentText.setText("\uff5e" + impact.stripTrailingZeros().toPlainString() + "%");
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_e12d2d_raidus_6_selector, null));
        } else {
            priceImpactLayout.setVisibility(View.GONE);
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_new_btn_theme_color_radius_6_selector, null));
        }
    }

    /**
     * Watches an approval transaction behind a wait dialog. Confirmed, fail and notFound are saved
     * in SwapTxStatusStore; only confirmed continues, by running submitApproveTx again with the
     * current quote. Each other status ends in showTxError, which also clears the busy state.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void waitForApproveTx(final String txHash) {
        showPendingDialog(getString(R.string.swap_approve_tx_pending_remind));
        checkTxStatus(txHash, new TransactionUtil.TransactionStatusCallback() {
            @Override
            public void onStatus(TransactionUtil.TransactionStatus status) {
                switch (status) {
                    case confirmed:
                        // The status is passed to SwapTxStatusStore for confirmed, fail and notFound, but not
                        // for pending.
                        SwapTxStatusStore.getInstance().saveStatus(chain.getChainId(), txHash, TransactionUtil.TransactionStatus.confirmed);
                        dismissWaitDialog();
                        submitApproveTx();
                        break;
                    case fail:
                        SwapTxStatusStore.getInstance().saveStatus(chain.getChainId(), txHash, TransactionUtil.TransactionStatus.fail);
                        showTxError(txHash, getString(R.string.swap_approve_tx_failed_error));
                        break;
                    case pending:
                        showTxError(txHash, getString(R.string.swap_tx_query_pending));
                        break;
                    case notFound:
                        SwapTxStatusStore.getInstance().saveStatus(chain.getChainId(), txHash, TransactionUtil.TransactionStatus.notFound);
                        showTxError(txHash, getString(R.string.swap_tx_query_error));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * True when either side's tax reports isEnabled; onSubmitClick then shows the blacklist
     * warning and stops.
     */
    public boolean hasFeeWarning() {
        boolean fromTaxFree = rateResult.getFromTax() != null && rateResult.getFromTax().isEnabled();
        boolean toTaxFree = rateResult.getToTax() != null && rateResult.getToTax().isEnabled();
        return fromTaxFree || toTaxFree;
    }

    /**
     * Converts approveAmount from smallest units with the pay coin's decimals, rounded half up.
     * Example: 1500000 with 6 decimals shows as "1.5". Confirming runs
     * CoinSwapFragment$ApproveRunnable with fixedMin; cancelling only clears the busy state.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRestApproveDialog(BigInteger approveAmount, BigInteger fixedMin) {
        dismissDialog();
        String symbol = fromCoin.getSymbol();
        int decimals = fromCoin.getDecimals();
        String surplus = new BigDecimal(approveAmount.toString())
                .divide(BigDecimal.TEN.pow(decimals), decimals, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.title(getString(R.string.swap_rest_approve_title));
        builder.message(getString(R.string.swap_rest_approve_remind, symbol, surplus + " " + symbol));
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new CoinSwapFragment$ApproveRunnable(this, fixedMin));
        confirmDialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setBusyState(false);
            }
        });
        confirmDialog.show(getFragmentManager());
    }

    /**
     * Dismisses only when the wait dialog exists and is attached.
     */
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isAdded()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Only the active side's clear icon can be visible; it shows when that side has text. The
     * other side's icon is hidden.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateInputClearButtons(boolean fromActive) {
        if (fromActive) {
            if (Utils.isEmpty(amountPair.getInputAmount())) {
                if (inputClearIcon.getVisibility() == View.VISIBLE)
                    inputClearIcon.setVisibility(View.GONE);
            } else {
                if (inputClearIcon.getVisibility() == View.GONE)
                    inputClearIcon.setVisibility(View.VISIBLE);
            }
            if (outputClearIcon.getVisibility() == View.VISIBLE)
                outputClearIcon.setVisibility(View.GONE);

        } else {
            if (inputClearIcon.getVisibility() == View.VISIBLE)
                inputClearIcon.setVisibility(View.GONE);
            if (!Utils.isEmpty(amountPair.getOutputAmount())) {
                if (outputClearIcon.getVisibility() == View.GONE)
                    outputClearIcon.setVisibility(View.VISIBLE);
            } else {
                if (outputClearIcon.getVisibility() == View.VISIBLE)
                    outputClearIcon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only swap transactions are recorded, and only when both the hash and the hex encoding are
     * non-empty. The error toast is posted to the main thread, and success needs no action.
     */
    public void recordSwapTx(Transaction transaction, String txhash, TransactionType txType) {
        if (txType != TransactionType.swap) return;
        String transactionStr = CoinUtils.toHexString(transaction.getEncoded());
        if (!Utils.isEmpty(txhash) && !Utils.isEmpty(transactionStr))
            SwapTxSender.recordSwap(transactionStr, txhash, fromCoin.getChain(), toCoin.getChain(), new TransactionUtil.BroadcastCallback() {
                @Override
                public void error(final String error) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showInFragment(CoinSwapFragment.this, error);
                        }
                    });
                }

                @Override
                public void success() {
                }
            });
    }

    public boolean isForward() {
        return isForward;
    }

    /**
     * amount must parse as a BigDecimal; updateOutputFiat checks it is non-empty and positive
     * before calling.
     */
    @UiThread
    public void updateFromFiatValue(String amount) {
        double usd = AmountRounding.round(new BigDecimal(amount).multiply(BigDecimal.valueOf(fromUsdPrice)).stripTrailingZeros().toPlainString());
        if (usd > 0) {
            inputFiatText.setText(currency.faSymbol() + String.valueOf(usd));
            inputFiatText.setVisibility(View.VISIBLE);
        } else inputFiatText.setVisibility(View.GONE);
    }

    /**
     * Checks the pay address's allowance for the pay token against amount;
     * CoinSwapFragment$ApproveCallback receives the result together with the same amount.
     */
    public void submitApprove(BigInteger amount) {
        SwapApprovalChecker.checkAllowance(chain.getChainId(),
                getPayAddress(),
                getChainCode(),
                fromCoin.getContractAddress(), amount, new CoinSwapFragment$ApproveCallback(this, amount));
    }

    /**
     * Changes the direction and rebuilds the rate label text from the current quote.
     */
    public void setForwardAndRefresh(boolean forward) {
        setForward(forward);
        updateRateLabel();
    }

    /**
     * Shows the unit price of the pay coin; a price that is not positive hides the label.
     * updateToUsdLabel does the same for the receive coin.
     */
    public void updateFromUsdLabel() {
        if (fromUsdPrice > 0) {
            fromFiatText.setText(currency.faSymbol() + BigDecimal.valueOf(fromUsdPrice).stripTrailingZeros().toPlainString());
            fromFiatText.setVisibility(View.VISIBLE);
        } else fromFiatText.setVisibility(View.GONE);
    }

    /**
     * Converts the quote's input amount to smallest units, rounding down. Example: "1.2345678"
     * with 6 decimals becomes 1234567.8 and then 1234567. The loading text names the pay coin
     * unless membership is required.
     */
    public void submitApproveTx() {
        String symbol = fromCoin.getSymbol();
        BigInteger value = new BigDecimal(rateResult.getAmountIn()).multiply(BigDecimal.TEN.pow(fromCoin.getDecimals())).setScale(0, RoundingMode.DOWN).toBigInteger();
        showLoadingWithMessage(isMembershipRequired() ? getString(R.string.please_wait) : getString(R.string.swap_check_input_coin_approve_pending, symbol));
        submitApprove(value);
    }

    /**
     * Cancels any running timer first so only one countdown exists. The seconds to run are the
     * saved countdownSeconds when positive, else the full maxProgress; onFinish fetches a new
     * quote and balances, and refreshRate then leads to onRateResult, which restarts the
     * countdown.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startCountdown() {
        cancelCountdown();

        if (isPaused) {
            return;
        }

        // There is no countdown without a positive amountPair.getActiveAmount() value, and the bar is hidden
        // instead.
        if (amountPair == null || Utils.isEmpty(amountPair.getActiveAmount())
                || new BigDecimal(amountPair.getActiveAmount()).compareTo(BigDecimal.ZERO) <= 0) {
            if (countdownProgress.getVisibility() == View.VISIBLE) {
                countdownProgress.setVisibility(View.GONE);
            }
            return;
        }

        // Example: maxProgress 12 and countdownSeconds 5 run a 5 second timer and set the progress
        // to 12 - 5 = 7.
        int seconds = countdownSeconds > 0 ? countdownSeconds : maxProgress;

        countdownProgress.setMaxProgress(maxProgress);
        countdownProgress.setProgress(countdownProgress.getMaxProgress() - seconds);

        if (countdownProgress.getVisibility() == View.GONE) {
            countdownProgress.setVisibility(View.VISIBLE);
        }

        countdownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) return;
                // The cast is applied before the division, and integer division truncates: 4999 ms
                // left gives 4 seconds.
                countdownSeconds = (int) millisUntilFinished / 1000;
                countdownProgress.setProgress(countdownProgress.getMaxProgress() - countdownSeconds);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                refreshRate();
                refreshBalances();
            }
        };
        countdownTimer.start();
    }

    /**
     * A price for a coin other than the current pay coin, as when the selection changed while
     * prices loaded, hides the label and rate info instead of being stored. updateToPrice does the
     * same for the receive coin.
     */
    public void updateFromPrice(Coin coin, double usdPrice) {
        if (fromFiatText == null) return;

        if (coin == null || fromCoin == null || !coin.isSameAs(fromCoin)) {
            fromFiatText.setVisibility(View.GONE);
            rateInfoLayout.setVisibility(View.GONE);
            return;
        }
        this.fromUsdPrice = usdPrice;
        updateFromUsdLabel();
    }

    /**
     * Runs action directly unless WalletManager.getInstance().isCustomAccount() holds and HardwareWalletChecker.isConnected() is false. In that case the check
     * runs first and action runs on success.
     */
    public final void runWithSecurityCheck(final Runnable action) {
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (securityChecker == null) {
                securityChecker = new BitHdConnector((BaseDialogActivity) getActivity());
            }
            securityChecker.startScan();
            // The listener is set after startScan and removed once the action has run, so a later
            // reconnect does not run the action again.
            securityChecker.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    action.run();
                    CoinSwapFragment.this.securityChecker.setListener(null);
                }
            });
        } else {
            action.run();
        }
    }

    /**
     * Fetches both balances; each fetch updates its views through MainHandler.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshBalances() {
        if (isActivityGone()) {
            return;
        }
        fetchFromBalance();
        fetchToBalance();
    }

    public void updateToUsdLabel() {
        if (toUsdPrice > 0) {
            toFiatText.setText(currency.faSymbol() + BigDecimal.valueOf(toUsdPrice).stripTrailingZeros().toPlainString());
            toFiatText.setVisibility(View.VISIBLE);
        } else toFiatText.setVisibility(View.GONE);
    }

    public void updateToPrice(Coin coin, double usdPrice) {
        if (toFiatText == null) return;

        if (coin == null || toCoin == null || !coin.isSameAs(toCoin)) {
            toFiatText.setVisibility(View.GONE);
            rateInfoLayout.setVisibility(View.GONE);
            return;
        }
        this.toUsdPrice = usdPrice;
        updateToUsdLabel();
    }

    /**
     * Signs and sends an ETH-chain transaction only after the security check passes.
     */
    public void broadcastTx(Transaction transaction, TransactionType txType) {
        runWithSecurityCheck(new CoinSwapFragment$SwapSignRunnable(this, com.melrofen.bitcoin.alt.Coin.ETH.getCode(), transaction, txType));
    }

    /**
     * On failure the approve hint is hidden; on success the info is stored through
     * setMembershipInfo.
     */
    public void fetchMembership() {
        MembershipUtil.fetchMembershipInfo(new MembershipUtil.MembershipInfoCallback() {
            @Override
            public void onError(String error) {
                hideApproveHint();
            }

            @Override
            public void onSuccess(MembershipInfo info) {
                setMembershipInfo(info);
            }
        });
    }

    /**
     * Replaces any loading dialog with a wait dialog that the user cannot close.
     */
    public void showPendingDialog(String tip) {
        dismissDialog();
        showWaitDialog(tip, false);
    }

    /**
     * Without a pay coin or pay address the balance becomes zero and the max link is hidden.
     * Otherwise the balance is fetched for the coin's contract, where an empty contract means the
     * native coin.
     */
    public void fetchFromBalance() {
        if (fromCoin == null || Utils.isEmpty(payAddress)) {
            fromBalanceRaw = BigInteger.ZERO;
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isActivityGone()) return;
                    fromBalanceText.setText("0");
                    maxAmountText.setVisibility(View.GONE);
                }
            });
            return;
        }
        EthTokenHelper.fetchTokenInfo(fromCoin.getContractAddress(), payAddress, new EthTokenHelper.TokenInfoCallback() {
            @Override
            public void onInfo(final BigInteger amount, String contractAddress) {
                if (isActivityGone()) return;
                // Ignore results that belong to a different token
                if ((Utils.isEmpty(fromCoin.getContractAddress()) && !Utils.isEmpty(contractAddress))
                        || !Utils.isEmpty(fromCoin.getContractAddress()) && Utils.isEmpty(contractAddress)
                        || (!Utils.isEmpty(fromCoin.getContractAddress()) && !Utils.isEmpty(contractAddress)
                        && !fromCoin.getContractAddress().toLowerCase().equals(contractAddress.toLowerCase())))
                    return;

                fromBalanceRaw = amount;

                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (isActivityGone()) return;

                        // For a native coin, a balance not above minRequiredAmount hides the max
                        // link. Example: 10^16 with 18 decimals is 0.01, so with a minimum of 0.01
                        // the link is hidden. A zero or null balance leaves the link's visibility
                        // unchanged.
                        if (amount != null && amount.signum() > 0) {
                            if (fromCoin.isNative() && new BigDecimal(amount.toString())
                                    .divide(BigDecimal.TEN.pow(fromCoin.getDecimals()), fromCoin.getDecimals(), RoundingMode.DOWN)
                                    .compareTo(minRequiredAmount) <= 0) {
                                maxAmountText.setVisibility(View.GONE);
                            } else {
                                maxAmountText.setVisibility(View.VISIBLE);
                            }
                        }
                        fromBalanceText.setText(AmountFormatter.formatDecimal(amount, fromCoin.getDecimals()));
                    }
                });
            }

            @Override
            public void error(String error) {
                fromBalanceRaw = BigInteger.ZERO;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityGone()) return;
                        fromBalanceText.setText("0");
                        maxAmountText.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Mirrors fetchFromBalance for the receive coin, still reading the balance of the pay address,
     * and has no max link to update.
     */
    public void fetchToBalance() {
        if (toCoin == null || Utils.isEmpty(payAddress)) {
            BigInteger toBalance = BigInteger.ZERO;
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isActivityGone()) return;
                    toBalanceText.setText("0");
                }
            });
            return;
        }
        EthTokenHelper.fetchTokenInfo(toCoin.getContractAddress(), payAddress, new EthTokenHelper.TokenInfoCallback() {
            @Override
            public void onInfo(final BigInteger amount, String contractAddress) {
                if (isActivityGone()) return;
                // The same contract match as in fetchFromBalance, against the current receive
                // coin.
                if ((Utils.isEmpty(toCoin.getContractAddress()) && !Utils.isEmpty(contractAddress))
                        || !Utils.isEmpty(toCoin.getContractAddress()) && Utils.isEmpty(contractAddress)
                        || (!Utils.isEmpty(toCoin.getContractAddress()) && !Utils.isEmpty(contractAddress)
                        && !toCoin.getContractAddress().toLowerCase().equals(contractAddress.toLowerCase())))
                    return;
                toBalanceRaw = amount;

                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityGone()) return;
                        toBalanceText.setText(AmountFormatter.formatDecimal(amount, toCoin.getDecimals()));
                    }
                });

            }

            @Override
            public void error(String error) {
                toBalanceRaw = BigInteger.ZERO;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityGone()) return;
                        toBalanceText.setText("0");
                    }
                });

            }
        });
    }

    /**
     * Closing the dialog stops the status watcher and clears the busy state. The dialog is kept in
     * waitDialog so dismissWaitDialog can close it later, and setCancelable(false) keeps a back
     * press from dismissing it.
     */
    public void showWaitDialog(String text, boolean cancelable) {
        SwapWaitDialogBuilder.DialogBuilder builder = SwapWaitDialogBuilder.builder();
        builder.message(text);
        builder.closable(cancelable);
        SwapWaitDialog dialog = builder.build();
        dialog.setOnClose(new Runnable() {
            @Override
            public void run() {
                dismissSwapProgress();
                setBusyState(false);
            }
        });
        this.waitDialog = dialog;
        dialog.setCancelable(false);
        this.waitDialog.showDialog(getFragmentManager());
    }

    /**
     * Sends the signed membership fee transaction through MembershipUtil.fetchUsdtTx; success
     * shows the completion dialog and errors go to showError.
     */
    public void broadcastSigned(TxService.TxSigningInfo signingInfo, String tx) {
        showLoading();

        MembershipUtil.fetchUsdtTx(signingInfo, tx, new MembershipUtil.TxCallback() {
            @Override
            public void onError(String message) {
                showError(message);
            }

            @Override
            public void onSuccess(String hash) {
                showMinerFeeComplete();
            }
        });
    }

    /**
     * Cancels the countdown before the paused check so a paused screen has no timer left.
     * Resetting countdownSeconds to 0 makes the next countdown run full length, and the bar is
     * animated to 0 over 250 ms before a new quote is requested for the active side.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshRate() {
        if (isActivityGone()) return;
        if (amountPair == null) {
            stopRefresh();
            return;
        }

        cancelCountdown();

        if (isPaused) {
            stopRefresh();
            return;
        }
        countdownSeconds = 0;
        countdownProgress.setProgressWithDuration(0, 250L);

        boolean isFirst = amountPair.isInputActive();
        String amount = amountPair.getActiveAmount();
        retryCount = 0;
        requestRate(isFirst, amount);
    }

    /**
     * The first stage produces the signed transaction; success hands it to broadcastAndWatch, and
     * failure shows the signing error with the service message in parentheses when there is one.
     */
    public void broadcastTransaction(Transaction txEncode, final TransactionType txType) {
        showLoadingWithMessage(txType.getBroadcastProgress());
        SwapTxSender.broadcastTx(chain.getChainId(), txEncode, new TransactionUtil.SignedTransactionCallback() {
            @Override
            public void onSuccess(Transaction signedTx) {
                broadcastAndWatch(signedTx, txType);
            }

            @Override
            public void error(String error) {
                String errorMessage = getString(R.string.swap_tx_sign_error);
                if (!Utils.isEmpty(error)) {
                    errorMessage += " (" + error + ")";
                }
                showErrorDialog(errorMessage);
            }
        });
    }

    /**
     * After broadcast the transaction is recorded and the loading dialog closed. A swap is watched
     * here with a wait dialog, and approval types go to waitForApproveTx. Every swap status first
     * clears the form through resetSwapState. A pending status shows the pending completion
     * message and then also the query-error dialog of the notFound case.
     */
    public void broadcastAndWatch(final Transaction txEncode, final TransactionType txType) {
        SwapTxSender.broadcastAndWatch(chain.getChainId(), getPayAddress(), txEncode, txType, true, new TransactionUtil.BroadcastResultCallback() {
            @Override
            public void onSuccess(final String txHash) {
                recordSwapTx(txEncode, txHash, txType);

                dismissDialog();
                if (txType == TransactionType.swap) {
                    showPendingDialog(txType.getWatchingProgress());
                    checkTxStatus(txHash, new TransactionUtil.TransactionStatusCallback() {
                        @Override
                        public void onStatus(TransactionUtil.TransactionStatus status) {
                            resetSwapState();
                            switch (status) {
                                case confirmed:
                                    onSwapCompleted(false);
                                    return;
                                case fail:
                                    refreshBalances();
                                    showTxError(txHash, getString(R.string.swap_tx_failed_error));
                                    break;
                                case pending:
                                    onSwapCompleted(true);
                                    // falls through to notFound
                                case notFound:
                                    refreshBalances();
                                    showTxError(txHash, getString(R.string.swap_tx_query_error));
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else
                    waitForApproveTx(txHash);
            }

            @Override
            public void error(String error) {
                String errorMessage = getString(R.string.swap_tx_broadcast_error);
                if (!Utils.isEmpty(error)) {
                    errorMessage += " (" + error + ")";
                }
                showErrorDialog(errorMessage);
            }
        });
    }

    /**
     * Runs on a background thread; fetches membership info with argument 1 and opens its user
     * agreement URL. On a RetrofitError openLink(null) only closes the loading dialog.
     */
    @Background
    public void fetchDefaultAddress() {
        try {
            openLink(ApiClient2.getService(MembershipService.class).getMembershipInfo(1).getUserAgreementUrl());
        } catch (RetrofitError e) {
            e.printStackTrace();
            openLink(null);
        }
    }

    /**
     * Sets the field to null after cancelling so later checks see that no timer is running.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Checks run in order: pay address, receive address, enabled coins and a valid quote, then the
     * tax warning; a failed check stops the submit. Membership is fetched fresh each time, and the
     * reply is posted to the main thread before it drives dialogs. An expired membership opens the
     * renewal dialog; otherwise the price-impact confirmation guards submitSwap.
     */
    @Click
    public void onSubmitClick() {
        hideKeyboard();
        if (Utils.isEmpty(payAddress)) {
            ToastUtils.showInFragment(this, getString(R.string.exchange_choose_pay_address));
            return;
        }
        if (Utils.isEmpty(receiveAddress)) {
            ToastUtils.showInFragment(this, getString(R.string.exchange_choose_receive_address));
            return;
        }
        if (fromCoin == null || toCoin == null || !fromCoin.isEnabled() || !toCoin.isEnabled()
                || rateResult == null || !rateResult.isValid()) {
            return;
        }

        if (hasFeeWarning()) {
            showBlacklistWarning();
            return;
        }

        showLoading();
        MembershipUtil.fetchMembershipInfo(new MembershipUtil.MembershipInfoCallback() {
            @Override
            public void onError(String error) {
                showError(error);
            }

            @Override
            public void onSuccess(final MembershipInfo info) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info.isExpired()) {
                            showMembershipExpireDialog(info.isCreateAtEmpty());
                        } else {
                            dismissDialog();
                            confirmPriceImpact(new Runnable() {
                                @Override
                                public void run() {
                                    submitSwap();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches membership fee signing info for the pay address and transaction data, then opens the
     * signing dialog.
     */
    public void startMembershipTx(MembershipUtil.SwapTxType txType, String data) {
        MembershipUtil.fetchSwapTx(txType, getPayAddress(), data, new MembershipUtil.SwapTxCallback() {
            @Override
            public void onError(String error) {
                showError(error);
            }

            @Override
            public void onSuccess(TxService.TxSigningInfo signingInfo) {
                signMembershipTx(signingInfo);
            }
        });
    }

    /**
     * The input is cut to the coin's decimals before comparing. Example: "1.23456789" with 6
     * decimals becomes 1.234567, and a raw balance of 1234567 also gives 1.234567, so the check
     * passes. An empty or zero input only resets the label; an insufficient balance only changes
     * the label. The button is enabled only when the quote has a positive output.
     */
    public void checkBalanceSufficient() {
        String fromAmountStr = amountPair.getInputAmount();
        int fromDecimals = fromCoin.getDecimals();
        String symbol = fromCoin.getSymbol();
        BigDecimal fromAmount;
        if (!Utils.isEmpty(fromAmountStr)) {
            fromAmount = new BigDecimal(fromAmountStr).setScale(fromDecimals, RoundingMode.DOWN);
        } else {
            fromAmount = BigDecimal.ZERO;
        }
        if (fromAmount == null || fromAmount.signum() <= 0) {
            setSubmitText(getString(R.string.marketplace_swap));
            return;
        }
        BigDecimal balance = new BigDecimal(fromBalanceRaw.toString())
                .divide(BigDecimal.TEN.pow(fromDecimals), fromDecimals, RoundingMode.DOWN);
        if (balance == null || balance.signum() <= 0) {
            setSubmitText(symbol + " " + getString(R.string.tx_send_insufficient_balance));
            return;
        }
        if (fromAmount.compareTo(balance) > 0) {
            setSubmitText(symbol + " " + getString(R.string.tx_send_insufficient_balance));
            return;
        }
        String amountOut = rateResult.getAmountOut();
        if (!Utils.isEmpty(amountOut) && new BigDecimal(amountOut).signum() > 0) {
            setSubmitEnabled(true);
        }
    }

    /**
     * isCreate selects the membership purchase page, otherwise the opened-membership page; both
     * report back under membershipRequest, which refetches membership info.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMembershipExpireDialog(final boolean isCreate) {
        dismissDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.title(getString(R.string.tx_status_error_remind_title));
        builder.message(getString(R.string.swap_membership_expire_remind));
        builder.confirmText(getString(R.string.swap_membership_expire_remind_ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (isCreate) {
                    MembershipActivity_.intentBuilder_(CoinSwapFragment.this).startForResult(membershipRequest);
                } else {
                    MembershipOpenedActivity_.intentBuilder(CoinSwapFragment.this).startForResult(membershipRequest);
                }
            }
        });
        confirmDialog.show(getChildFragmentManager());
    }

    /**
     * Called by SwapAmountPair when either side changes. Retries are reset, the price impact row
     * from the previous quote is hidden, and a quote is requested for the changed side.
     */
    @Override
    public void onAmountChanged(boolean isInputChanged, String activeAmount) {
        retryCount = 0;
        if (priceImpactLayout.getVisibility() == View.VISIBLE) {
            priceImpactLayout.setVisibility(View.GONE);
        }
        updateFiatValues();

        requestRate(isInputChanged, activeAmount);
    }

    // Checks that the ETH balance covers the gas fee plus the transaction value
    public void checkAllowance(Transaction encodedTransaction, final AllowanceCallback callback) {
        showLoading();
        // Example: gas limit 21000 and gas price 2000000000 give a fee of 42000000000000; the
        // transaction value is added, and the balance must be strictly greater than the sum. The
        // null contract asks for the native balance, and the loading dialog shown here is closed
        // only on error.
        final BigInteger fee = EthBytes.toBigInteger(encodedTransaction.getGasLimit()).multiply(EthBytes.toBigInteger(encodedTransaction.getGasPrice()));
        final BigInteger value = EthBytes.toBigInteger(encodedTransaction.getValue());
        EthTokenHelper.fetchTokenInfo(null, payAddress, new EthTokenHelper.TokenInfoCallback() {
            @Override
            public void onInfo(BigInteger balance, String contract) {
                if (balance.compareTo(fee.add(value)) > 0)
                    callback.next();
                else callback.onRejected();
            }

            @Override
            public void error(String error) {
                showError(error);
            }
        });
    }

    /**
     * Each request first restores the normal submit background and updates the clear icons. An
     * empty, zero or negative amount, or no pay address, disables submit and stops the spinner.
     */
    public void requestRate(boolean isInputChanged, String activeAmount) {
        if (isActivityGone()) return;

        submitButton.setBackground(getResources().getDrawable(R.drawable.bg_new_btn_theme_color_radius_6_selector, null));

        updateInputClearButtons(isInputChanged);
        if (Utils.isEmpty(activeAmount) || new BigDecimal(activeAmount).signum() <= 0
                || Utils.isEmpty(getPayAddress())) {
            updateOutputFiat();
            setSubmitEnabled(false);
            stopRefresh();
            return;
        }

        // Native and wrapped-native pairs need no remote quote: a result with the same amount on
        // both sides is built and passed on with a null query.
        if (isRateQueryable()) {
            String strPrice = isInputChanged ? amountPair.getInputAmount() : amountPair.getOutputAmount();
            onRateResult(new SwapRateResult(strPrice, strPrice, isInputChanged, fromCoin.getChain(), toCoin.getChain()), null);
            return;
        }
        // Marks a quote as pending so onRefresh and setBusyState see it; the refreshing title
        // starts the dots animation in setSubmitText. The callback carries the side and amount of
        // this request.
        isRateRefreshing = true;
        setSubmitEnabled(false);
        setSubmitText(getString(R.string.swap_rate_refresh_confirm_title));
        SwapQuoteLoader.getInstance().requestQuote(fromCoin, toCoin, activeAmount, isInputChanged, SwapSettings.getInstance().getSlippage(), getPayAddress(),
                new CoinSwapFragment$SwapRateCallback(this, isInputChanged, activeAmount));
    }

    /**
     * A result counts only if it is valid and both the query and the result still match the
     * current coins, active amount, active side, slippage and pay address, so a reply to an older
     * input is dropped.
     */
    public boolean isRateValid(SwapRateResult result, SwapRateQuery currentQuery) {
        return result != null && currentQuery != null
                && result.isValid()
                && currentQuery.matches(fromCoin, toCoin, amountPair.getActiveAmount(), amountPair.isInputActive(), SwapSettings.getInstance().getSlippage(), getPayAddress())
                && result.isConsistentWith(amountPair.getActiveAmount(), fromCoin, toCoin);
    }

    /**
     * Runs on a background thread and returns at once while a quote is pending; refreshRate and
     * refreshBalances are UI-thread methods and move to the main thread themselves.
     */
    @Override
    @Background
    public void onRefresh() {
        if (isRateRefreshing) return;
        fetchMembership();
        refreshRate();
        refreshBalances();
        fetchFiatRates();
        fetchEthPrice();
    }

    /**
     * setBusyState(false) can enable the button when no quote is pending, so
     * setSubmitEnabled(false) comes last to leave it disabled after the amounts are cleared.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetSwapState() {
        dismissWaitDialog();
        amountPair.clear();
        inputClearIcon.setVisibility(View.GONE);
        outputClearIcon.setVisibility(View.GONE);
        countdownProgress.setVisibility(View.GONE);
        inputFiatText.setVisibility(View.GONE);
        outputFiatText.setVisibility(View.GONE);

        cancelCountdown();
        countdownSeconds = 0;
        setBusyState(false);
        setSubmitText(getString(R.string.marketplace_swap));
        setSubmitEnabled(false);
    }

    /**
     * On failure the fiat labels and rate info are hidden on the main thread. On success the
     * reported currency is stored before the prices so the labels use its symbol, and the rate is
     * recomputed once both prices are in.
     */
    public void fetchFiatRates() {
        SwapCoinPriceLoader.loadPrices(fromCoin, toCoin, Currency.currentCurrency(),
                new SwapCoinPriceLoader.Callback() {
                    @Override
                    public void onFailed() {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fromFiatText.setVisibility(View.GONE);
                                toFiatText.setVisibility(View.GONE);
                                rateInfoLayout.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onPrices(Coin from, double fromPrice, Coin to, double toPrice, Currency newCurrency) {
                        CoinSwapFragment.this.currency = newCurrency;
                        CoinSwapFragment.this.updateFromPrice(from, fromPrice);
                        CoinSwapFragment.this.updateToPrice(to, toPrice);
                        CoinSwapFragment.this.updateExchangeRate();
                    }
                }
        );
    }

    /**
     * Refreshes balances and shows the completion message; isPending picks the pending text.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSwapCompleted(boolean isPending) {
        refreshBalances();
        showError(getString(isPending ? R.string.swap_tx_completed_pending : R.string.swap_tx_completed));
    }

    public void clearRateLabels() {
        rateValue.setText("");
        rateLabel.setText("");
        if (rateInfoLayout.getVisibility() == View.VISIBLE)
            rateInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps an already open loading dialog and only changes its text. Success opens the preview
     * with the encoded transaction and fee; onCancel clears the busy state and requests a fresh
     * quote.
     */
    public void buildSwapTx() {
        if (isDialogShowing()) {
            showMessageRes(R.string.swap_tx_build_progress);
        } else {
            showLoadingWithMessage(getString(R.string.swap_tx_build_progress));
        }
        SwapTxSender.buildSwapTx(rateResult, getPayAddress(), getReceiveAddress(), getChainCode(), chain.getChainId(), new TransactionUtil.BuildTransactionCallback() {
            @Override
            public void onSuccess(Transaction encodedTransaction, CoinTxMinerFee fee) {
                String transactionStr = CoinUtils.toHexString(encodedTransaction.getEncoded());
                if (isMembershipRequired()) {
                    String data = CoinUtils.toHexString(encodedTransaction.getData());
                    startMembershipTx(MembershipUtil.SwapTxType.swap, data);
                } else {
                    dismissDialog();
                    openPreviewDialog(transactionStr, false, fee);
                }
            }

            @Override
            public void onCancel() {
                setBusyState(false);
                refreshRate();
                dismissDialog();
            }

            @Override
            public void error(String errorMessage) {
                showError(getString(R.string.swap_error) + " (" + errorMessage + ")");
            }
        });
    }

    /**
     * The chain id is passed through setNonce, isWrap through setReadOnly, and the active amount
     * through setRateCoinCode. The dialog is kept in detailDialog so onRateResult can push new
     * quotes to it while it is shown.
     */
    public void openPreviewDialog(String transactionStr, boolean isWrap, CoinTxMinerFee fee) {
        SwapConfirmDialog_.Builder builder = SwapConfirmDialog_.builder();
        builder.setNonce(chain.getChainId());
        builder.setReadOnly(isWrap);
        builder.setFromAddress(getPayAddress());
        builder.setToAddress(getReceiveAddress());
        builder.setRateResult(rateResult);
        builder.setPayCoin(fromCoin);
        builder.setReceiveCoin(toCoin);
        builder.setMinerFee(fee);
        builder.setEncodedTransaction(transactionStr);
        builder.setExactReceive(amountPair.isInputActive());
        builder.setRateCoinCode(amountPair.getActiveAmount());
        builder.setFiatRate(ethUsdPrice);
        SwapConfirmDialog dialog = builder.build();
        dialog.listener = new CoinSwapFragment$SwapTxListener(this);
        detailDialog = dialog;
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Stops with an error when the encoded transaction, the fee or the pay coin is missing. The
     * approval dialog gets the minimum approve amount, the fee, the coin's decimals and symbol and
     * the pay address, and reports through CoinSwapFragment$SwapTxCallback.
     */
    public void startApproveFlow(BigInteger amount, String transactionStr, CoinTxMinerFee fee) {
        dismissDialog();
        if (Utils.isEmpty(transactionStr)
                || fee == null
                || fromCoin == null) {
            showError(getString(R.string.swap_input_coin_approved_error) + " (tx encode error)");
            return;
        }
        DialogTxApproveFragment.TxApproveBuilder builder = DialogTxApproveFragment.builder();
        builder.setApproveAmountMin(amount);
        builder.setCoinTxMinerFee(fee);
        builder.setTransactionStr(transactionStr);
        builder.setDecimals(fromCoin.getDecimals());
        builder.setSymbol(fromCoin.getSymbol());
        builder.setFrom(getPayAddress());

        TxApproveFragment approveFragment = builder.build();
        approveFragment.callback = new CoinSwapFragment$SwapTxCallback(this);
        approveFragment.show(getFragmentManager(), "");
    }

    /**
     * Empties the pay coin's unit price label and hides it; clearToFiat does the same for the
     * receive coin.
     */
    public void clearFromFiat() {
        fromFiatText.setText("");
        if (fromFiatText.getVisibility() == View.VISIBLE) {
            fromFiatText.setVisibility(View.GONE);
        }
    }

    /**
     * Zeroing countdownSeconds makes startCountdown run the full maxProgress seconds.
     */
    public void restartCountdown() {
        countdownSeconds = 0;
        startCountdown();
    }

    /**
     * Used for native and wrapped-native pairs; the built transaction opens in the preview dialog
     * with isWrap true.
     */
    public void buildApproveTx() {
        String connectingText = getString(isMembershipRequired() ? R.string.please_wait : R.string.swap_tx_build_progress);
        showLoadingWithMessage(connectingText);
        SwapTxSender.buildApproveTx(rateResult, getPayAddress(), chain.getChainId(), new TransactionUtil.ApprovalTransactionCallback() {
            @Override
            public void onSuccess(boolean isApproved, Transaction encodedTransaction, CoinTxMinerFee fee) {
                dismissDialog();
                String transactionStr = CoinUtils.toHexString(encodedTransaction.getEncoded());
                Log.i("transactionStr", transactionStr);
                if (isMembershipRequired()) {
                    String data = CoinUtils.toHexString(encodedTransaction.getData());
                    startMembershipTx(MembershipUtil.SwapTxType.swap, data);
                } else {
                    openPreviewDialog(transactionStr, true, fee);
                }
            }

            @Override
            public void error(String errorMessage) {
                showError(getString(R.string.swap_error) + " (" + errorMessage + ")");
            }
        });

    }

    public void clearToFiat() {
        toFiatText.setText("");
        if (toFiatText.getVisibility() == View.VISIBLE) {
            toFiatText.setVisibility(View.GONE);
        }
    }

    /**
     * While busy the button stays disabled with the progress text, whatever is passed. Enabling
     * also resets the label to the swap text; disabling keeps the current label, such as an
     * insufficient-balance message.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSubmitEnabled(boolean enabled) {
        if (isBusyState()) {
            submitButton.setEnabled(false);
            setSubmitText(getString(R.string.exchange_progress));
            return;
        }
        submitButton.setEnabled(enabled);
        if (enabled) {
            setSubmitText(getString(R.string.marketplace_swap));
        }
    }

    /**
     * A dialog the user must answer; confirming opens the chain explorer at the base URL from
     * getBlockChainInfo().second followed by the hash, and cancelling only closes it. Busy state,
     * the wait dialog and loading are cleared first.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTxError(final String txHash, String message) {
        setBusyState(false);
        dismissWaitDialog();
        dismissDialog();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setCancelable(false);
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isEmpty(txHash)) {
                    BrowserUtils.open(getActivity(), (String) com.melrofen.bitcoin.alt.Coin.ETH.getBlockChainInfo().second + txHash, false);
                }
            }
        });
        confirmDialog.show(getFragmentManager());
    }

    /**
     * Colors the pull-to-refresh spinner and routes the gesture to onRefresh.
     */
    @AfterViews
    public void setupRefresh() {
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Fills the input with the whole pay balance, rounded down to the coin's decimals. Example:
     * 2500000000000000000 with 18 decimals becomes "2.5". A missing pair or coin, or a zero
     * balance, does nothing.
     */
    @Click
    public void fillMaxAmount() {
        if (amountPair == null || fromCoin == null) return;
        if (fromBalanceRaw == null || fromBalanceRaw.signum() <= 0) return;
        BigDecimal wallBalance = new BigDecimal(fromBalanceRaw.toString())
                .divide(BigDecimal.TEN.pow(fromCoin.getDecimals()), fromCoin.getDecimals(), RoundingMode.DOWN);
        if (wallBalance != null && wallBalance.signum() > 0) {
            amountPair.setInputAmount(wallBalance.stripTrailingZeros().toPlainString());
        } else {
            amountPair.setInputAmount("0");
        }
    }

    /**
     * Own request codes are checked first, then ActivityResultHelper and AccountLoginFlow, then
     * the membership result; signingHandler and super receive whatever is left.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == fromTokenRequest && resultCode == Activity.RESULT_OK && data != null) {
            Coin temp = (Coin) data.getSerializableExtra("token_info");
            // A different coin resets price, form and rate state for the new pay coin and fetches
            // its balance and prices; choosing the same coin changes nothing. The receive-side
            // branch below does the same for the receive coin.
            if (temp != null && !fromCoin.isSameAs(temp)) {
                fromCoin = temp;
                isDirectionFrom = true;
                fromUsdPrice = 0.0;
                resetSwapState();
                setReceiveAddressVisible(isRateQueryable());
                updateFromTokenView();
                fetchFromBalance();
                clearFromFiat();
                clearRateLabels();
                fetchFiatRates();
                setLoadingVisible(true);
                hideRateLayout();
                notifyTokenSelected(true, temp.getDecimals());
                if (usdRateLayout.getVisibility() == View.VISIBLE) {
                    usdRateLayout.setVisibility(View.GONE);
                }
                return;
            }
        } else if (requestCode == toTokenRequest && resultCode == Activity.RESULT_OK && data != null) {
            Coin temp = (Coin) data.getSerializableExtra("token_info");
            if (temp != null && !toCoin.isSameAs(temp)) {
                toCoin = temp;
                isDirectionFrom = true;
                toUsdPrice = 0.0;
                resetSwapState();
                setReceiveAddressVisible(isRateQueryable());
                updateToTokenView();
                fetchToBalance();
                clearToFiat();
                clearRateLabels();
                fetchFiatRates();
                setLoadingVisible(true);
                hideRateLayout();
                notifyTokenSelected(false, temp.getDecimals());
                if (usdRateLayout.getVisibility() == View.VISIBLE) {
                    usdRateLayout.setVisibility(View.GONE);
                }
                return;
            }
        }

        if (requestCode == payAddressRequest && resultCode == Activity.RESULT_OK) {
            // The pay address is re-read from CoinAddressChecker rather than taken from the intent.
            payAddress = CoinAddressChecker.getCoinAddressInfo(com.melrofen.bitcoin.alt.Coin.ETH.getCode()).getAddress();
            // Both balances are read for the pay address, so both are fetched again, and the quote
            // is refreshed because requests include the pay address.
            updatePayAddressView();
            fetchFromBalance();
            fetchToBalance();
            refreshRate();
            return;
        }
        // Only a non-empty returned address replaces the receive address.
        if (requestCode == receiveAddressRequest && resultCode == Activity.RESULT_OK && data != null) {
            String addr = data.getStringExtra("address");
            if (!Utils.isEmpty(addr)) {
                receiveAddress = addr;
                updateReceiveAddressView();
            }
            return;
        }
        // Each helper returns true when it handled the result, which ends the dispatch.
        if (getActivityResultHandler().onActivityResult(requestCode, resultCode, data))
            return;
        if (walletRequestHandler != null && walletRequestHandler.onActivityResult(requestCode, resultCode, data))
            return;
        if (requestCode == membershipRequest && resultCode == Activity.RESULT_OK) {
            fetchMembership();
            return;
        }

        if (signingHandler != null) {
            signingHandler.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Besides unregistering, the timer and dots animator are stopped so no callback updates views
     * after detach.
     */
    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetach();

        cancelCountdown();
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
            refreshAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * A changed account reloads both addresses, refetches balances and clears the form.
     */
    @Subscribe
    public void onEventMainThread(MelrofenAccountChangedEvent event) {
        refreshWalletState();
        refreshBalances();
        resetSwapState();
    }

    @Subscribe
    public void onEventMainThread(SwapPaymentRefreshEvent event) {
        refreshWalletState();
        refreshBalances();
        resetSwapState();
    }

    /**
     * Lets other screens pause or resume quote refreshing.
     */
    @Subscribe
    public void onEventMainThread(SwapStopRateUpdateEvent event) {
        setPausedState(event.isStop());
    }

    /**
     * Hidden, paused and stopped states pause refreshing; onResume resumes it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setPausedState(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        setPausedState(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setPausedState(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        setPausedState(true);
    }

    /**
     * Sets the busy state before building, so the button shows progress until an error, cancel or
     * completion clears it. Native and wrapped-native pairs build directly, token pay coins go
     * through the allowance check first, and a native pay coin builds the swap.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void submitSwap() {
        setSubmitEnabled(false);
        setBusyState(true);

        if (isRateQueryable()) {
            buildApproveTx();
        } else if (!isFromNative()) {
            submitApproveTx();
        } else {
            buildSwapTx();
        }
    }

    /**
     * The refreshing title starts the dots animator, which rewrites the button text on each frame;
     * any other text stops it. setText is skipped when the text is unchanged.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSubmitText(String text) {
        if (!Utils.isEmpty(text)
                && text.equals(getString(R.string.swap_rate_refresh_confirm_title))) {
            if (refreshAnimator == null) {
                refreshAnimator = createSpinnerAnimator();
            }
            refreshAnimator.start();
        } else {
            if (refreshAnimator != null) {
                refreshAnimator.cancel();
            }
        }
        if (!submitButton.getText().toString().equals(text)) {
            submitButton.setText(text);
        }
    }

    @Click
    public void onHideKeyboard() {
        hideKeyboard();
    }

    @Override
    public boolean acceptsAmountChanges() {
        return true;
    }

    // Appends 0 to 3 dots to the refreshing label in a loop
    public final ValueAnimator createSpinnerAnimator() {
        // Animates 0 to 4 over 3 seconds; a repeat count of -1 is ValueAnimator.INFINITE, so it
        // runs until setSubmitText cancels it.
        ValueAnimator animator = ValueAnimator.ofInt(0, 4);
        animator.setDuration(3000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int count = (Integer) animation.getAnimatedValue();
                String dots = "";
                for (int i = 0; i < count; i++) {
                    dots = dots + ".";
                }
                submitButton.setText(getString(R.string.swap_rate_refresh_confirm_title) + dots);
            }
        });
        animator.setRepeatCount(-1);
        return animator;
    }

    public void setForward(boolean forward) {
        isForward = forward;
    }

    /**
     * Pausing records the time and cancels the timer. Resuming does nothing unless the countdown
     * bar is visible and a positive amount is entered. A pause of 15 seconds or more requests a
     * new quote; a shorter one resumes the countdown from the saved seconds. Example: resumed 20
     * seconds after pausing, refreshRate runs.
     */
    public void setPausedState(boolean paused) {
        isPaused = paused;

        if (paused) {
            pausedAt = new Date().getTime();
            cancelCountdown();
        } else {
            if (countdownProgress == null || countdownProgress.getVisibility() == View.GONE) {
                return;
            }
            if (amountPair == null || Utils.isEmpty(amountPair.getActiveAmount()) ||
                    new BigDecimal(amountPair.getActiveAmount()).compareTo(BigDecimal.ZERO) <= 0) {
                return;
            }
            if (pausedAt > 0L &&
                    (new Date().getTime() - pausedAt) >= 15000L) {
                refreshRate();
            } else {
                startCountdown();
            }
        }
    }

    /**
     * Returns when nothing has focus; exceptions from the input method call are only logged.
     */
    public final void hideKeyboard() {
        if (getActivity().getCurrentFocus() == null) return;
        try {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            inputAmountEdit.clearFocus();
            outputAmountEdit.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pay and receive addresses are both set to the account's ETH address. A custom account
     * without a default ETH address gets empty ones, which show the choose prompts and block
     * submitting.
     */
    public void refreshWalletState() {
        String address;
        if (WalletManager.getInstance().isCustomAccount() && Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(com.melrofen.bitcoin.alt.Coin.ETH))) {
            address = "";
        } else {
            address = CoinAddressChecker.getCoinAddressInfo(com.melrofen.bitcoin.alt.Coin.ETH.getCode()).getAddress();
        }
        payAddress = address;
        receiveAddress = address;
        updatePayAddressView();
        updateReceiveAddressView();
    }

    /**
     * Signing runs only after the security check. A signed transaction goes to broadcastSigned;
     * closing the signer starts a timeout that ends in onFailed.
     */
    public void signWithHardware(final TxService.TxSigningInfo signingInfo) {
        runWithSecurityCheck(new Runnable() {
            @Override
            public void run() {
                signingHandler = new TxSigningHelper(CoinSwapFragment.this, new TxSigningHelper.SignStateListener() {
                    @Override
                    public void onTxSigned(TxService.TxSigningInfo txSigningInfo, String signedTx) {
                        CoinSwapFragment.this.broadcastSigned(txSigningInfo, signedTx);
                    }

                    @Override
                    public void onFailed() {
                        CoinSwapFragment.this.approveFlow.dismiss();
                        CoinSwapFragment.this.showErrorDialog(CoinSwapFragment.this.getString(R.string.swap_tx_sign_error_tryagain));
                    }

                    @Override
                    public void onClosed() {
                        CoinSwapFragment.this.dismissDialog();
                        CoinSwapFragment.this.approveFlow.startTimeout(new CircleProgressView.CompletionListener() {
                            @Override
                            public void onProgressComplete() {
                                onFailed();
                            }
                        });
                    }
                });
                // Assigned before signTxWithFlag is called, because the onFailed and onClosed callbacks use approveFlow.
                approveFlow = new ProgressController(CoinSwapFragment.this);
                signingHandler.signTxWithFlag(signingInfo, CoinHelper.getMainChainCoin(com.melrofen.bitcoin.alt.Coin.USDT.getCode()), false);
            }
        });
    }

    /**
     * Signs the membership fee transaction locally and broadcasts it; a key error shows the
     * private-key message when the ETH account is a private-key import, and the retry message
     * otherwise.
     */
    public void signWithPrivateKey(TxService.TxSigningInfo signingInfo) {
        try {
            broadcastSigned(signingInfo, signingInfo.sign(com.melrofen.bitcoin.alt.Coin.USDT));
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            showError(getString(AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(com.melrofen.bitcoin.alt.Coin.ETH.getCode()) ? R.string.ethereum_import_private_key_sign_error : R.string.swap_tx_sign_error_tryagain));
        }
    }

    /**
     * swap has its own broadcast and watch texts; every other type uses the approval texts and,
     * after broadcast, goes to waitForApproveTx.
     */
    public enum TransactionType {
        swap,
        approve,
        increase,
        resetapprove;

        public String getBroadcastProgress() {
            switch (this) {
                case swap:
                    return AppContext.context.getString(R.string.swap_tx_broadcast_pending);
                default:
                    return AppContext.context.getString(R.string.swap_approve_tx_broadcast_pending);
            }
        }

        public String getWatchingProgress() {
            switch (this) {
                case swap:
                    return AppContext.context.getString(R.string.swap_tx_pending_remind);
                default:
                    return AppContext.context.getString(R.string.swap_approve_tx_pending_remind);
            }
        }
    }

    /**
     * Requires fromCoin and toCoin, so applyChain sets them first; both sides start at "0" with
     * each coin's decimals, and this fragment becomes the pair's listener.
     */
    public void initAmountPair() {
        amountPair = new SwapAmountPair(inputAmountEdit, outputAmountEdit);
        amountPair.setTexts("0", "0");
        amountPair.setDecimals(fromCoin.getDecimals(), toCoin.getDecimals());
        amountPair.setListener(this);
    }

    /**
     * Coins are assigned before the amount pair is built, and addresses before balances are
     * fetched, since fetchFromBalance and fetchToBalance need payAddress. The keyboard listener
     * and ETH price fetch start on each call.
     */
    public void applyChain() {
        chains.add(chain);
        fromCoin = chain.getFromCoin();
        toCoin = chain.getToCoin();
        if (!Utils.isEmpty(chain.getMinAmount()) && new BigDecimal(chain.getMinAmount()).compareTo(BigDecimal.ZERO) > 0) {
            minRequiredAmount = new BigDecimal(chain.getMinAmount());
        }
        maxProgress = chain.getRefreshSeconds();
        refreshWalletState();
        initAmountPair();
        updateFromTokenView();
        updateToTokenView();
        refreshBalances();
        fetchFiatRates();
        fetchMembership();
        if (prefs.swapProtocolFeeRemindClosed().getOr(Boolean.FALSE)) {
            protocolFeeLayout.setVisibility(View.GONE);
        } else {
            setClickableText(protocolFeeText, getString(R.string.swap_protocol_fee_remind),
                    getString(R.string.swap_protocol_fee_remind_attribute));
            protocolFeeLayout.setVisibility(View.VISIBLE);
        }
        registerKeyboardListener();
        fetchEthPrice();
    }

    /**
     * Returns the first chain whose id is 5 when GasUtils.useDefaultPriorityFee() is true, and 1 otherwise. It returns null
     * for an empty list or no match, and loadChains then leaves the fragment without a chain.
     */
    public Chain findChain(List<Chain> chainList) {
        if (chainList == null || chainList.size() == 0)
            return null;
        for (Chain chain : chainList) {
            // GasUtils.useDefaultPriorityFee() decides which id is wanted, and the first chain
            // with that id is returned.
            if (GasUtils.useDefaultPriorityFee()) {
                if (chain.getChainId() == 5L) {
                    return chain;
                }
            } else {
                if (chain.getChainId() == 1L) {
                    return chain;
                }
            }
        }
        return null;
    }

    /**
     * Builds "1 base, approximate sign, rate, quote" from the quote's rate text: forward puts the
     * pay coin as base, reverse the receive coin. Missing or disabled coins, no quote or empty
     * rate text hide the label.
     */
    public void updateRateLabel() {
        if (rateResult == null || fromCoin == null || toCoin == null
                || !fromCoin.isEnabled() || !toCoin.isEnabled()) {
            rateDisplayText.setVisibility(View.GONE);
            return;
        }
        String rate = rateResult.getRateText(isForward());
        if (Utils.isEmpty(rate)) {
            rateDisplayText.setVisibility(View.GONE);
            return;
        }
        String symbolText;
        String rateAssetText;
        if (isForward()) {
            symbolText = fromCoin.getSymbol();
            rateAssetText = toCoin.getSymbol();
        } else {
            rateAssetText = fromCoin.getSymbol();
            symbolText = toCoin.getSymbol();
        }
        rateDisplayText.setText("1 " + symbolText + " \u2248 " + rate + " " + rateAssetText);
        rateDisplayText.setVisibility(View.VISIBLE);
    }

    /**
     * Turns an empty pay address into null for the service calls; getReceiveAddress does the same.
     */
    public String getPayAddress() {
        if (!Utils.isEmpty(payAddress))
            return payAddress;
        return null;
    }

    public boolean isBusyState() {
        return isBusy;
    }

    public boolean isMaxRetriesReached() {
        return retryCount >= maxRetries;
    }

    /**
     * The chain code comes from GasUtils.CHAIN_CODE, not from the chosen chain.
     */
    public String getChainCode() {
        return GasUtils.CHAIN_CODE;
    }

    public String getReceiveAddress() {
        if (!Utils.isEmpty(receiveAddress)) {
            return receiveAddress;
        }
        return null;
    }

    public SwapTxWatcher getTransactionUtil() {
        return transactionUtil;
    }

    /**
     * Works from fiat prices, not the quote, and stays hidden while the keyboard placeholder is
     * up, a price is missing or a fiat label is hidden. Example: fromUsdPrice 2000 and toUsdPrice
     * 1 with 6 receive decimals gives 2000.000000, shown as "2000" if AmountRounding.round keeps
     * it. The reverse direction divides 1 by 2000 at the pay coin's decimals, giving 0.0005.
     */
    public void updateExchangeRate() {
        if (rateInfoLayout == null) return;
        if (rateLoadingLayout.getVisibility() == View.VISIBLE
                || fromCoin == null
                || toCoin == null
                || fromUsdPrice <= 0 || toUsdPrice <= 0
                || fromFiatText.getVisibility() == View.GONE
                || toFiatText.getVisibility() == View.GONE) {
            rateInfoLayout.setVisibility(View.GONE);
            return;
        }

        if (isDirectionFrom) {
            BigDecimal rate = BigDecimal.valueOf(fromUsdPrice).divide(BigDecimal.valueOf(toUsdPrice), toCoin.getDecimals(), RoundingMode.HALF_UP);
            if (rate != null
                    && rate.signum() > 0) {
                double value = AmountRounding.round(rate.stripTrailingZeros().toPlainString());
                String symbolText = fromCoin.getSymbol();
                String rateAssetText = toCoin.getSymbol();
                rateLabel.setText(symbolText + "/" + rateAssetText);
                rateValue.setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
                rateInfoLayout.setVisibility(View.VISIBLE);
            } else rateInfoLayout.setVisibility(View.GONE);
        } else {
            BigDecimal rate = BigDecimal.valueOf(toUsdPrice).divide(BigDecimal.valueOf(fromUsdPrice), fromCoin.getDecimals(), RoundingMode.HALF_UP);
            if (rate != null
                    && rate.signum() > 0) {
                double value = AmountRounding.round(rate.stripTrailingZeros().toPlainString());
                String symbolText = toCoin.getSymbol();
                String rateAssetText = fromCoin.getSymbol();
                rateLabel.setText(symbolText + "/" + rateAssetText);
                rateValue.setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
                rateInfoLayout.setVisibility(View.VISIBLE);
            } else rateInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the fiat label of the passive side, the counterpart of updateFiatValues.
     */
    public void updateOutputFiat() {
        if (amountPair.isInputActive()) {
            String toText = amountPair.getOutputAmount();
            if (!Utils.isEmpty(toText)
                    && new BigDecimal(toText).signum() > 0 && toUsdPrice > 0) {
                double usd = AmountRounding.round(new BigDecimal(toText).multiply(BigDecimal.valueOf(toUsdPrice)).stripTrailingZeros().toPlainString());
                if (usd > 0) {
                    outputFiatText.setText(currency.faSymbol() + String.valueOf(usd));
                    outputFiatText.setVisibility(View.VISIBLE);
                } else outputFiatText.setVisibility(View.GONE);
            } else outputFiatText.setVisibility(View.GONE);
        } else {
            String fromText = amountPair.getInputAmount();
            if (!Utils.isEmpty(fromText)
                    && new BigDecimal(fromText).signum() > 0 && fromUsdPrice > 0) {
                updateFromFiatValue(fromText);
            } else inputFiatText.setVisibility(View.GONE);
        }
    }

    /**
     * Setting busy only stores the flag; setSubmitEnabled applies it. Clearing it keeps the
     * refreshing text while a quote is pending, and otherwise restores the swap label and enables
     * the button.
     */
    public void setBusyState(boolean busy) {
        isBusy = busy;

        if (!busy) {
            if (isRateRefreshing) {
                setSubmitText(getString(R.string.swap_rate_refresh_confirm_title));
            } else {
                setSubmitText(getString(R.string.marketplace_swap));
                setSubmitEnabled(true);
            }
        }
    }

    public void showBlacklistWarning() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.title(getString(R.string.swap_coin_warn_title));
        builder.message(getString(R.string.swap_token_blacklist_remind));
        builder.confirmText(getString(R.string.ok));
        builder.build().show(getChildFragmentManager());
    }

    /**
     * A quote with no info text or without high impact runs onConfirm at once. In the warning
     * dialog the confirm button is labelled cancel and only closes, while the cancel button
     * carries the continue text and is the one wired to onConfirm.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmPriceImpact(Runnable onConfirm) {
        if (rateResult == null || Utils.isEmpty(rateResult.getInfoText()) || !rateResult.isHighPriceImpact()) {
            onConfirm.run();
            return;
        }

        String impactText = rateResult.getPriceImpact().stripTrailingZeros().toPlainString();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.title(getString(R.string.swap_coin_warn_title));
        builder.message(getString(R.string.swap_tx_price_impact_warning, "\uff5e" + impactText + "%"));
        builder.confirmText(getString(R.string.cancel));
        builder.cancelText(getString(R.string.dialog_ssl_error_continue));
        ConfirmDialog dialog = builder.build();

        dialog.setOnCancel(onConfirm);
        dialog.show(getChildFragmentManager());
    }

    /**
     * Clears busy state and loading, then shows a non-empty message as a toast; showErrorDialog
     * below shows it in a dialog instead.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(String error) {
        setBusyState(false);
        dismissDialog();
        if (!Utils.isEmpty(error)) {
            ToastUtils.showInFragment(this, error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorDialog(String error) {
        setBusyState(false);
        dismissDialog();
        if (!Utils.isEmpty(error)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(error);
            builder.confirmText(getString(R.string.ok));
            builder.build().show(getFragmentManager());
        }
    }

    /**
     * The direction flips only while a valid quote exists, since the label is rebuilt from it.
     */
    @Click
    public void onReverseClick() {
        if (rateResult == null || !rateResult.isValid()) {
            return;
        }

        setForwardAndRefresh(!isForward);
    }

    /**
     * Loading is shown only when GasUtils needs free approval. The settings dialog opens with the
     * first element when it is a SwapConfigure; saving refreshes the slippage tag and requests a
     * new quote under the new settings.
     */
    @Click
    public void onConfigClick() {
        if (GasUtils.getInstance().needsFreeApproval()) {
            showLoading();
        }
        GasUtils.getInstance().fetchChains(new GasUtils.Callback() {
            @Override
            public void onError() {
            }

            @Override
            public void onChains(List<Chain> list) {
                CoinSwapFragment.this.dismissDialog();
                if (list != null && list.size() > 0 && list.get(0) instanceof SwapConfigure) {
                    SwapConfigure configure = (SwapConfigure) list.get(0);
                    if (configure == null) return;
                    SwapSettingDialogFragment.SwapSettingDialogFragmentBuilder builder = SwapSettingDialogFragment.builder();
                    builder.setSwapConfigure(configure);
                    BaseSwapFragment dialog = builder.build();
                    dialog.setOnSaved(new Runnable() {
                        @Override
                        public void run() {
                            CoinSwapFragment.this.updateTagView();
                            CoinSwapFragment.this.refreshRate();
                        }
                    });
                    dialog.show(CoinSwapFragment.this.getFragmentManager());
                }
            }
        });
    }

    /**
     * Created on first use so it exists before onActivityResult hands it results.
     */
    public ActivityResultHelper getActivityResultHandler() {
        if (activityResultHandler == null) {
            activityResultHandler = new ActivityResultHelper(this);
        }
        return activityResultHandler;
    }

    /**
     * Stops the pull-to-refresh spinner only when it is running.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefresh() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    // Accessors the nested callback classes (CoinSwapFragment$*.java) call on their host.
    public static Coin getFromCoin(CoinSwapFragment host) {
        return host.fromCoin;
    }

    public static Chain getChain(CoinSwapFragment host) {
        return host.chain;
    }

    public static MembershipInfo getMembershipInfo(CoinSwapFragment host) {
        return host.membershipInfo;
    }

    public static ProgressController getApproveFlow(CoinSwapFragment host) {
        return host.approveFlow;
    }

    public static void setApproveFlow(CoinSwapFragment host, ProgressController approveFlow) {
        host.approveFlow = approveFlow;
    }

    public static TxSigningHelper getSigningHandler(CoinSwapFragment host) {
        return host.signingHandler;
    }

    public static void setSigningHandler(CoinSwapFragment host, TxSigningHelper signingHandler) {
        host.signingHandler = signingHandler;
    }

    public static void setRateRefreshing(CoinSwapFragment host, boolean refreshing) {
        host.isRateRefreshing = refreshing;
    }

    /**
     * Counted against maxRetries by isMaxRetriesReached and shouldRefreshRate.
     */
    public static void incrementRetryCount(CoinSwapFragment host) {
        host.retryCount++;
    }
}
