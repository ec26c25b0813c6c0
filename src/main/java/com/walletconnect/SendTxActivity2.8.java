package com.walletconnect;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.melrofen.util.solana.SendTransactionUtil;
import com.kyleduo.switchbutton.SwitchButton;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_send_tx)
public class SendTxActivity2 extends TrxFeeView implements
        SendTxHost,
        TxConfirmDialog.Listener,
        AmountSource,
        CurrencyAmountView.AmountChangeListener,
        RosettaTxUtils.TxCallback,
        SendTransactionUtil.FeeListener,
        SendTransactionUtil.ResultListener {

    /**
     * Async result for a BigInteger lookup: exactly one of onResult or error is expected per
     * request.
     */
    public interface BigIntegerCallback {
      void onResult(BigInteger result);

      void error(String message);
    }

    /**
     * Async step in the send flow: next() continues, error(message) stops with a message to show.
     */
    public interface FlowCallback {
        void next();

        void error(String message);
    }

    /**
     * Timeout of 60,000 ms, which is 60 seconds. The field is static and not final, so any code
     * can change it for every instance.
     */
    public static long TX_TIMEOUT_MS = 60000L;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public PasteEditText addressInput;
    @ViewById
    public CurrencyAmountView amountView;
    @ViewById
    public CurrencyAmountView balanceView;
    public String memo;
    @ViewById
    public EditText memoInput;
    @ViewById
    public Button nextButton;
    @ViewById
    public LinearLayout customLayout;
    @ViewById
    public TextView advancedToggle;
    @ViewById
    public ImageView expandIcon;
    @ViewById
    public SwitchButton customGasSwitch;
    @ViewById
    public EditText gasPriceEditText;
    @ViewById
    public EditText customFeeInput;
    @ViewById
    public EditText dataInput;
    @ViewById
    public EditText memoEditText;
    @ViewById
    public TextView hexHint;
    @ViewById
    public Button hexButton;
    @ViewById
    public Button textButton;
    @Extra
    public CoinDetail coinDetail;
    @Extra
    public SendToAddress sendToAddress;
    @ViewById
    public TextView amountLabel;
    @ViewById
    public TextView feeLabel;
    @ViewById
    public LinearLayout advancedLayout2;
    @ViewById
    public LinearLayout dataLayout;

    @Pref
    public AppPreferences prefs;

    @ViewById
    public LinearLayout sliderLayout;
    @ViewById
    public TextView coinAmountView;
    @ViewById
    public TextView fiatAmountText;

    public ETHSendTxActivity.DataType dataType;

    public int precision;

    public String coinSymbol;
    public String feeCoinName;

    public String tokenAddress;
    @ViewById
    public TextView addressHintText;
    @ViewById
    public TextView switchLabel;

    @ViewById
    public LinearLayout feeInfoLayout;
    @ViewById
    public LinearLayout feeDetailLayout;
    @ViewById
    public LinearLayout feeSliderLayout;
    @ViewById
    public SeekBar feeSeekBar;
    @ViewById
    public LinearLayout guideLayout;
    @ViewById
    public TextView guideText;
    @ViewById
    public TextView gasPriceText;
    @ViewById
    public TextView balanceText;
    @ViewById
    public TextView coinSymbolText;

    @ViewById
    public ImageView arrowIcon;
    public ConfirmDialog confirmDialog;
    public SignPresenter signPresenter;
    public AdBuyState amountLinker;
    public double exchangeRate;
    public BigDecimal exchangeRate2;
    public int refreshSeconds;
    public BigDecimal gasPrice;
    public CoinTxMinerFee minerFee;
    public long lastFetchTime;
    public EthereumMinerFeeActivity.FeeType feeType;
    public SeedWriteAgainUtil seedBackupUtil;

    public int pendingStatus;

    public TextWatcher dataWatcher;
    public TextWatcher addressWatcher;
    public TextWatcher amountWatcher;
    public TextWatcher gasLimitWatcher;
    public TextWatcher gasPriceWatcher;

    @Override
    public SignPresenter getSignPresenter() {
        return signPresenter;
    }

    @Override
    public BigInteger getAmount() {
        // Delegates to amountLinker, so that field must be assigned before the amount is read.
        return amountLinker.getAmount();
    }

    @Click
    public void onHexClick() {
        setDataType(ETHSendTxActivity.DataType.Hex);
    }

    @AfterViews
    public void initView() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
        initViews();
        if (coinDetail == null) {
            // Without a CoinDetail extra, the coin comes from preferences and falls back to the
            // BTC code when none is stored.
            coinCode = prefs.selectedCoinCode().getOr(Coin.BTC.getCode());
            if (CoinUtils2.isEthWithFlag(coinCode)) {
                precision = Coin.ETH.getPrecision();
                coinSymbol = RpcManager.getInstance().getCoinSymbol();
                feeCoinName = "";
            } else {
                // The stored precision defaults to 0 here and is compared with pendingStatus. On a
                // match the COCOS precision is used instead of the stored value.
                if (CoinUtils2.isCocosCode(coinCode) && prefs.selectedCoinPrecision().getOr(0) == pendingStatus) {
                    precision = Coin.COCOS.getPrecision();
                } else {
                    // get() has no fallback, unlike the getOr calls around it.
                    precision = prefs.selectedCoinPrecision().get();
                }
                coinSymbol = CoinUtils2.getSimpleCodeOrEmpty(coinCode).toUpperCase();
                feeCoinName = CoinUtils2.getSimpleCodeOrEmpty(CoinUtils2.toCoinCode(coinCode));
                coinSymbolText.setText(coinSymbol);

                // The token address is taken from the saved CoinDetail JSON only if that JSON
                // belongs to the current coinCode. A parse failure is caught and logged, and
                // tokenAddress stays unset.
                if (!Utils.isEmpty(prefs.savedCoinDetail().getOr(""))) {
                    try {
                        CoinDetail coinDetail = ApiClient2.gson.fromJson(prefs.savedCoinDetail().getOr(""), CoinDetail.class);
                        if (coinDetail != null && !Utils.isEmpty(coinDetail.getCode()) && coinDetail.getCode().equals(coinCode)
                                && !Utils.isEmpty(coinDetail.getTokenAddress())) {
                            tokenAddress = coinDetail.getTokenAddress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            coinCode = coinDetail.getCode();
            precision = coinDetail.getPrecision();
            coinSymbol = coinDetail.getSymbol().toUpperCase();
            feeCoinName = isNativeFeeCoin() ? RpcManager.getInstance().getCoinSymbol() : CoinUtils2.getSimpleCodeOrEmpty(CoinUtils2.toCoinCode(coinCode));
            coinSymbolText.setText(coinSymbol);
            tokenAddress = coinDetail.getTokenAddress();
            memo = coinDetail.getMemo();
        }

        CoinUtils2.isEthOrEthToken(coinCode);
        updateTitle();

        // Returning here skips all the remaining setup: no watchers, fee fetch or balance load.
        if (!checkBithdUpgrade()) return;
        if (!BithdInfoProvider.checkCoinSupported(this, coinCode)) return;

        if (CoinUtils2.isAlgorandCode(coinCode)
                || (CoinUtils2.isConfluxCoin(coinCode) && Utils.isEmpty(memo))) {
            addressHintText.setVisibility(View.GONE);
        } else {
            addressHintText.setVisibility(View.VISIBLE);
        }

        // Solana or OasisSolana
        if (CoinUtils2.isSolanaFamily(coinCode)
                || CoinUtils2.isInOasisSolanaList(coinCode)) {
            advancedToggle.setVisibility(View.GONE);
        }
        setupAmountViews();

        // Hex is the default. Coins that show the data field switch to String below.
        setDataType(ETHSendTxActivity.DataType.Hex);

        if (CoinUtils2.isExtendedEthCode(coinCode)) {
            customLayout.setVisibility(View.VISIBLE);
            if (CoinUtils2.isEthWithoutFlag(coinCode)) {
                arrowIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_arrow_right_no_blank));
            }
            fetchMinerFee(false);
            feeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    updateFeeText(false);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            customGasSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                    onCustomGasToggle();
                }
            });
        } else if (CoinUtils2.isTrxFamily(coinCode)) {
            feeLayout.setVisibility(View.VISIBLE);
            fetchFeeEstimate();
        } else {
            customLayout.setVisibility(View.GONE);
            feeLayout.setVisibility(View.GONE);
        }
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            refreshBalanceView();
        } else if (CoinUtils2.isAtomCode(coinCode)) {
            showDefaultWaitDialog();
            // The balance is stored in minStake, and a null amount is treated as zero so the
            // balance text always renders.
            AccountFetcher.fetchBalance(coinCode, getFeeDenom(), new AccountFetcher.BalanceCallback() {
                @Override
                public void onBalance(BigInteger amount) {
                    if (amount != null) {
                        minStake = amount;
                    } else {
                        minStake = BigInteger.ZERO;
                    }
                    updateBalanceText();
                }
            });
        } else if (coinDetail != null) {
            minStake = coinDetail.getBalance();
            updateBalanceText();
        } else {
            fetchUserBalance();
        }

        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            sliderLayout.setVisibility(View.VISIBLE);
        } else {
            sliderLayout.setVisibility(View.GONE);
        }
        if (CoinUtils2.isEthOrDerived(coinCode) && !CoinUtils2.isEthWithoutFlag(coinCode)) {
            switchLabel.setVisibility(View.VISIBLE);
            customGasSwitch.setVisibility(View.VISIBLE);
        } else {
            switchLabel.setVisibility(View.GONE);
            customGasSwitch.setVisibility(View.GONE);
        }

        // Memo edits go through the amount watcher, so changing the memo re-runs the amount logic.
        memoEditText.addTextChangedListener(amountWatcher);

        boolean isTron = CoinUtils2.isTrxFamily(coinCode);
        if ((CoinUtils2.isEthOrEthCompatible(coinCode)
                && !CoinUtils2.isKnownTokenStandard(coinCode))
                || isTron) {
            // The cast requires dataLayout's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
            params.setMargins(0, 0, 0, BrowserUtils.dpToPx(15.0F));
            dataLayout.setLayoutParams(params);

            // Tron keeps plain text data: the hex/text buttons are hidden, the field is set
            // directly rather than through setDataType, and the data input drives amountWatcher
            // instead of dataWatcher.
            if (isTron) {
                dataType = ETHSendTxActivity.DataType.String;
                hexHint.setVisibility(View.GONE);
                hexButton.setVisibility(View.GONE);
                textButton.setVisibility(View.GONE);
                dataInput.addTextChangedListener(amountWatcher);
            } else {
                setDataType(ETHSendTxActivity.DataType.String);
                dataInput.addTextChangedListener(dataWatcher);
            }
            dataLayout.setVisibility(View.VISIBLE);
        }

        gasPriceEditText.addTextChangedListener(gasPriceWatcher);
        customFeeInput.addTextChangedListener(gasLimitWatcher);
        addressInput.setHint(getString(R.string.send_tx_to_address_hint, coinSymbol));
        addressInput.addTextChangedListener(addressWatcher);
        addressInput.setOnPasteCallback(new PasteEditText.PasteCallback() {
            @Override
            public void onPaste() {
                checkAddressInput(true);
            }
        });

        addressInput.setOnPasteCallback(new PasteEditText.PasteCallback() {
            @Override
            public void onPaste() {
                checkAddressInput(true);
            }
        });

        if (sendToAddress != null) {
            if (sendToAddress.getAddress() != null) {
                addressInput.setText(sendToAddress.getAddress());
            }

            if (sendToAddress.getAmount() != null) {
                amountView.setAmount(sendToAddress.getAmount(), true);
            } else if (sendToAddress.getFiatAmount() != null) {
                amountView.setFiatAmount(sendToAddress.getFiatAmount(), true);
            }
        }

        seedBackupUtil = new SeedWriteAgainUtil(this);
        balanceText.setText(feeCoinName); // balance coin code text
        advancedLayout2.setVisibility(View.VISIBLE);

        FeeCalculator.getInstance().loadGasPackage(this, buildCoin(), new FeeCalculator.GasPackageCallback() {
            @Override
            public void onResult(boolean success, int prefer) {
                // The preferred fee index is applied whether or not the package loaded.
                setFeeIndex(SendTxActivity2.this, prefer);
                if (!success) {
                    // On failure the handler runs one second later and the success-only UI changes
                    // below are skipped.
                    MainHandler.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onGasPackageUnavailable();
                        }
                    }, 1000);
                    return;
                }

                nextButton.setText(getString(R.string.guide_next)); // change button text
                feeSliderLayout.setVisibility(View.VISIBLE);

                if (customLayout.getVisibility() != View.VISIBLE) {
                    customLayout.setVisibility(View.VISIBLE);
                }
                balanceText.setSelected(true); // marquee effect
                guideText.setText(getString(R.string.ethereum_gas_package_remind));

                if (CoinUtils2.isTrxFamily(coinCode)) {
                    setAdvancedVisible(true);
                    refreshFeeLayout(false);
                } else {
                    expandGasOptions();
                }
            }
        });
        loadCoinTabs();
        watchKeyboard();
    }

    @UiThread
    public void onMinerFeeLoaded(CoinTxMinerFee minerFee, boolean autoShow) {
        if (feeDetailLayout.getVisibility() == View.GONE && autoShow && !CoinUtils2.isEthWithoutFlag(coinCode)) {
            feeDetailLayout.setVisibility(View.VISIBLE);
            feeInfoLayout.setVisibility(View.VISIBLE);
        }
        this.minerFee = minerFee;
        // For EthWithoutFlag with a custom fee type, the slider and gasPrice are left alone so the
        // user's custom choice is not overwritten.
        if (!CoinUtils2.isEthWithoutFlag(coinCode) || feeType != EthereumMinerFeeActivity.FeeType.custom) {
            // The seek bar works in integer steps from minGasPrice. For example, min 1000 and max
            // 5000 give max 4000, and a price of 2550 gives progress 1550. intValue drops any
            // fraction.
            BigDecimal range = minerFee.getMaxGasPrice().subtract(minerFee.getMinGasPrice());
            gasPrice = minerFee.getGasPrice();
            feeSeekBar.setMax(range.intValue());
            int progress = minerFee.getGasPrice().subtract(minerFee.getMinGasPrice()).intValue();
            feeSeekBar.setProgress(progress);
        }

        // With no price yet, the fee text is refreshed only after the price fetch completes.
        // EthWithFlag coins never fetch here.
        if (coinPrice <= 0 && !CoinUtils2.isEthWithFlag(coinCode)) {
            fetchPrice(new Runnable() {
                @Override
                public void run() {
                    updateFeeText(false);
                }
            });

        } else {
            updateFeeText(false);
        }

        // Runs at once, without waiting for the price fetch above.
        refreshFeeLayout(false);
    }

    @Click
    public void onSendClick2() {
        final String address = getToAddress();
        if (Utils.isEmpty(address)) {
            ToastUtils.show(this, R.string.tx_send_address_empty);
            return;
        }
        // Blocks only when both the amount and the balance field are empty.
        if (Utils.isEmpty(amountView.getTextString()) && Utils.isEmpty(balanceView.getTextString())) {
            ToastUtils.show(this, R.string.tx_send_balance_empty);
            return;
        }
        // These two checks run before the button is disabled, so they need no re-enable.
        if (!isValidAddress(address)) {
            ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
            dialog.message(R.string.tx_send_address_error);
            dialog.positiveText(getString(R.string.ok));
            ConfirmDialog dialog1 = dialog.build();
            dialog1.setDismissible(false);
            dialog1.show(getSupportFragmentManager());
            return;
        }
        if (!isAmountValid()) {
            ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
            dialog.message(R.string.tx_send_insufficient_balance);
            dialog.positiveText(getString(R.string.ok));
            ConfirmDialog dialog1 = dialog.build();
            dialog1.setDismissible(false);
            dialog1.show(getSupportFragmentManager());
            return;
        }
        // From here on, every early return must re-enable the send button, or it stays disabled.
        setSendEnabled(false);
        clearAllFocus();
        if (seedBackupUtil.needsWriteAgain()) {
            setSendEnabled(true);
            return;
        }
        if (!isDataValid()) {
            ToastUtils.showText(this, getString(R.string.ethereum_input_data_invalid));
            setSendEnabled(true);
            return;
        }
        if (!isFeeConfigured()) {
            setSendEnabled(true);
            return;
        }

        // A sender whose CKB address type is OLD is stopped before any send.
        if (CoinUtils2.isCkbFamily(coinCode) && OpUtils.getInstance().getCkbAddressType(User.current().getAddress()) == OpUtils.CKBAddressType.OLD) {
            AlertUtils.showAlert(this, getString(R.string.ckb_new_acp_address_upgrade_remind));
            setSendEnabled(true);
            return;
        }

        // A non-ACP sender may only send to an address whose type accepts tokens.
        if(CoinUtils2.isCkbFamily(coinCode) && !OpUtils.getInstance().getCkbAddressType(User.current().getAddress()).isAcp() &&
                !(OpUtils.getInstance().getCkbAddressType(getAddress()).isReceiveToken())) {
            AlertUtils.showAlert(this, getString(R.string.nervos_short_address_send_to_new_address));
            setSendEnabled(true);
            return;
        }

        // With no memo, the amount must be at least 61 whole coins. With a precision of 8 that
        // floor is 6,100,000,000 base units.
        if (CoinUtils2.isCkbCode(coinCode)&& Utils.isEmpty(memo) && ((getAmount().subtract(BigInteger.valueOf(61L).multiply(BigInteger.TEN.pow(Coin.CKB.getPrecision()))).signum() < 0))) {
            // 普通地址时，判断金额是否小于61
            ToastUtils.showText(this, getString(R.string.nervos_upgrade_address_send_amount_limit));
            setSendEnabled(true);
            return;
        }

        // With a memo set, the recipient's CKB address type must accept tokens.
        if (CoinUtils2.isCkbFamily(coinCode) && !Utils.isEmpty(memo) && !OpUtils.getInstance().getCkbAddressType(getAddress()).isReceiveToken()) {
            ToastUtils.showText(this, getString(R.string.nervos_send_token_to_shortAddress));
            setSendEnabled(true);
            return;
        }

        if (CoinUtils2.isAlgorandCode(coinCode) && !AlgorandWallet.isValidAddress(address)) {
            ToastUtils.showText(this, getString(R.string.tx_send_address_incorrect));
            setSendEnabled(true);
            return;
        }

        if (!checkBithdUpgrade()) {
            setSendEnabled(true);
            return;
        }

        // Addresses ending in ".eth" take a separate path from all others.
        if (CoinUtils2.isEthOrEthToken(coinCode) && address.endsWith(".eth")) {
            sendEthereumTx(address);
        } else {
            checkZeroAmountThenSend();
        }
    }

    public final void showBalanceInsufficient() {
        ToastUtils.show(this, R.string.balance_insufficient);
    }

    @UiThread
    public void updateFeeText(boolean showDetail) {
        com.melrofen.bitcoin.alt.Coin detectedCoin = CoinUtils2.detectCoin(coinCode);
        // This path ignores showDetail and hands everything to refreshFee.
        if (CoinUtils2.isEthWithoutFlag(coinCode)) {
            
            refreshFee();
        } else {
            String symbol = CoinUtils2.isEthWithFlag(coinCode) ? RpcManager.getInstance().getCoinSymbol() : detectedCoin.getSimpleCoincode();
            // false reads the fee from the slider, true reads it from the custom price and limit
            // fields.
            if (!showDetail) {
                if (minerFee == null) {
                    return;
                }

                // Reverses the slider mapping: price = progress + minGasPrice, in hundredths of a
                // gwei.
                gasPrice = new BigDecimal(feeSeekBar.getProgress()).add(minerFee.getMinGasPrice()); 
                // Dividing by 100 gives gwei with 4 decimals rounded up, so 2550 becomes 25.5.
                BigDecimal gasPriceGwei = gasPrice.divide(BigDecimal.valueOf(10L).pow(2), 4, RoundingMode.UP);
                showGasPrice(null, gasPriceGwei, false);
                BigDecimal feeAmount = BigDecimal.ZERO, usdFee;
                if (CoinUtils2.isEthOrDerived(coinCode)) {
                    gasPriceText.setText(gasPrice.divide(BigDecimal.valueOf(10L).pow(2), 4, RoundingMode.UP)
                            .stripTrailingZeros().toPlainString() + " gwei");
                    // gasPrice × 10^7 gives wei, times gasLimit, over 10^18 gives whole coins. For
                    // example, 2550 × 10^7 × 21000 / 10^18 = 0.0005355. The divisor is a power of
                    // ten, so the unscaled divide always terminates.
                    feeAmount = gasPrice.multiply(BigDecimal.valueOf(10L).pow(7))
                            .multiply(BigDecimal.valueOf(minerFee.getGasLimit()))
                            .divide(BigDecimal.valueOf(10L).pow(18));

                    if (coinPrice > 0) {
                        // Rounds down to 2 decimals, so a fiat fee under 0.01 becomes zero and the
                        // fiat line is hidden.
                        usdFee = feeAmount.multiply(BigDecimal.valueOf(coinPrice)).setScale(2, RoundingMode.DOWN);
                        if (usdFee == null || usdFee.signum() <= 0) {
                            fiatAmountText.setVisibility(View.GONE);
                            coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                            return;
                        }
                        coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                        fiatAmountText.setText("≈ " + Currency.currentCurrency().faSymbol() + " " + usdFee.stripTrailingZeros().toPlainString());
                        fiatAmountText.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        fiatAmountText.setVisibility(View.GONE);
                        coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                        return;
                    }
                }

                
                
                // For coins not derived from Eth, the slider value is the fee itself in base
                // units, so no gas price is shown.
                gasPriceText.setVisibility(View.GONE);

                // For example, with precision 6 a value of 1500 gives 0.0015, rounded up at the
                // sixth decimal.
                feeAmount = gasPrice.divide(BigDecimal.valueOf(10L).pow(precision), precision, BigDecimal.ROUND_UP);

                if (coinPrice > 0) {
                    BigDecimal coinValue = BigDecimal.valueOf(coinPrice);
                    usdFee = feeAmount.multiply(coinValue).setScale(2, RoundingMode.DOWN);
                    if (usdFee == null || usdFee.signum() <= 0) {
                        fiatAmountText.setVisibility(View.GONE);
                        coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                        return;
                    }
                    coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);

                    fiatAmountText.setText("≈ " + Currency.currentCurrency().faSymbol() + " " + usdFee.stripTrailingZeros().toPlainString());
                    fiatAmountText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    fiatAmountText.setVisibility(View.GONE);
                    coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                    return;
                }
            } else {
                String priceString = gasPriceEditText.getText().toString();
                String limitString = customFeeInput.getText().toString();
                // An empty or non-positive price or limit shows "--" and clears the gas price
                // instead of computing a fee.
                if (Utils.isEmpty(limitString) || Utils.isEmpty(priceString) || new BigDecimal(priceString).signum() <= 0 || new BigDecimal(limitString).signum() <= 0) {
                    fiatAmountText.setVisibility(View.GONE);
                    coinAmountView.setText("-- " + detectedCoin.getSimpleCoincode());
                    showGasPrice(null, null, false);
                    return;
                }

                // The custom price is entered in gwei: 20 × 10^9 × 21000 / 10^18 = 0.00042 coins.
                BigDecimal feeAmount = new BigDecimal(priceString)
                        .multiply(BigDecimal.valueOf(10L).pow(9))
                        .multiply(new BigDecimal(limitString))
                        .divide(BigDecimal.valueOf(10L).pow(18));

                showGasPrice(EthereumMinerFeeActivity.FeeType.custom, new BigDecimal(priceString), false);

                if (coinPrice > 0) {
                    BigDecimal coinValue = BigDecimal.valueOf(coinPrice);
                    // Rounds up here, unlike the slider path, so any positive fee shows at least
                    // 0.01 in fiat. The check above makes feeAmount positive.
                    BigDecimal feeValue = feeAmount.multiply(coinValue).setScale(2, RoundingMode.UP);
                    if (feeValue == null || feeValue.signum() <= 0) {
                        coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                        return;
                    }
                    coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                    fiatAmountText.setVisibility(View.VISIBLE);
                    fiatAmountText.setText("≈ " + Currency.currentCurrency().faSymbol() + " " + feeValue.stripTrailingZeros().toPlainString());
                    return;
                } else {
                    fiatAmountText.setVisibility(View.GONE);
                    coinAmountView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + symbol);
                    return;
                }
            }
        }
    }
}
