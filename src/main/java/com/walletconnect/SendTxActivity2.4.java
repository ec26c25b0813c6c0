package com.walletconnect;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.cosmosnetwork.MsgGrpcGenerator;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.TxEt;
import com.melrofen.model.User;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.BatchTxCoinsException;
import com.melrofen.model.exception.CosmosChainIdException;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.model.systemconfig.MinerFeePackageConfig;
import com.melrofen.model.systemconfigure.MinerFeePackageUtils;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.solana.SendTransactionUtil;
import com.kyleduo.switchbutton.SwitchButton;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

/**
 * This is the send screen. It builds, confirms and broadcasts transfers through the EVM, Cosmos,
 * Qtum, Rosetta and gas-package paths.
 */
@EActivity(R.layout.activity_send_tx)
public class SendTxActivity2 extends BaseSendActivity implements CoinSystemTypeListener, SignStateListener, PasswordVerifyListener,
            CurrencyAmountView.AmountChangeListener, RosettaTxUtils.RosettaTxListener, SendTransactionUtil.SendTxResultListener,
            SendTransactionUtil.SendTxErrorListener {

    public String coinSymbol;
    public int precision;
    public String inputName;
    public AddressBook addressBook;
    /**
     * In coin units. It is set from the Qtum change values or the gas-package fee, and is zero
     * otherwise.
     */
    public BigDecimal maxAmount;
    public List<GasPackageTicker> gasPackageTickers;
    public String tokenAddress;
    public BitHdConnector gasPackageManager;
    public double exchangeRate;
    public boolean advancedMode;
    public ETHSendTxActivity.DataType dataType;
    public int customFeeIndex;
    public long lastFetchTime;
    public BigDecimal customFeeAmount;
    public MinerFeePackageConfig minerFeePackageConfig;
    public ProgressController loadingHandle;
    public AmountLinker amountLinker;

    public CoinTxMinerFee minerFee;
    public BigDecimal gasPrice;
    public String resolvedAddress;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView balanceLabel;
    @ViewById
    public LinearLayout feeLayout;


    @ViewById
    public TextView advancedToggle;


    @ViewById
    public LinearLayout advancedLayout;


    @Extra
    public CoinDetail coinDetail;


    @ViewById
    public TextView addressHintText;
    @ViewById
    public TextView amountLabel;
    @ViewById
    public TextView feeHintText;
    @ViewById
    public TextView gasPackageText;
    @ViewById
    public View feeDivider;
    @ViewById
    public EditText dataInput;
    @ViewById
    public ImageView feeIcon;
    @ViewById
    public ImageView expandIcon;
    @ViewById
    public ImageView gasPackageIcon;
    @ViewById
    public EditText amountInput;
    @ViewById
    public SeekBar feeSeekBar;



    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showConfirmDialog(final TxService.TxSigningInfo info, final boolean checkBalance, Integer gasPackageId) {
        // When the signing info fails validation, the send is reported as failed and no confirm
        // dialog is shown.
        if (!checkSigningInfo(info)) {
            ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.create();
            confirmBuilder.setMessage(getResources().getString(R.string.user_address_validation_fail, User.getCurrent().getId()));
            confirmBuilder.build().show(getSupportFragmentManager());
            onSendResult(false, null, null, null);
            return;
        }

        BigDecimal amountValue = BigDecimal.ZERO;
        // maxAmount is reset to zero on every call. It stays zero unless the Qtum branch or the
        // gas-package branch sets it.
        maxAmount = amountValue;
        long balanceValue = 0;
        if (CoinUtils2.isQtumPrefixed(coinCode)) {
            if (info.unsignedTx != null) {
                BigInteger changeValue = info.unsignedTx.getQtumChangeValue();
                BigInteger changeFee = info.unsignedTx.getQtumChangeFee();
                if (changeValue != null && changeValue.signum() > 0 && changeFee != null && changeFee.signum() > 0) {
                    // The Qtum limit is changeValue times changeFee, scaled down by 10^precision
                    // and rounded down. With a precision of 8, a product of 250000000 becomes
                    // 2.50000000.
                    maxAmount = new BigDecimal(changeValue.toString()).multiply(new BigDecimal(changeFee.toString()));
                    maxAmount = maxAmount.divide(BigDecimal.valueOf(10).pow(Coin.QTUM.getPrecision()), Coin.QTUM.getPrecision(), RoundingMode.DOWN);
                }
            }
        } else {
            balanceValue = info.getValueLong();
            amountValue = new BigDecimal(info.getValueString());
            if (checkBalance && isFeeSwitchSelected() && info.getTx() != null) {
                // An invalid platform address stops the send before any amount is computed.
                if (!info.getTx().isValidAddress(coinCode)) {
                    ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.create();
                    confirmBuilder.setMessage(getResources().getString(R.string.platform_address_validation_error));
                    confirmBuilder.build().show(getSupportFragmentManager());
                    onSendResult(false, null, null, null);
                    return;
                }
                // Converts the gas-package amount from smallest units to coin units, rounding
                // down. With precision 6, 1500000 becomes 1.500000.
                maxAmount = new BigDecimal(info.getTx()
                        .getAmountFor(CoinUtils2.toCanonicalCode(coinCode)).toString())
                        .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
            }
        }

        dismissProgressDialog();
        BigDecimal txAmount = new BigDecimal(getAmount().toString()).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
        // The shown amount is reduced by maxAmount only when getAmount() equals minStake exactly,
        // as after copyBalance, and only when every value is positive. txAmount and maxAmount are
        // both in coin units at this point.
        if (checkBalance && isFeeSwitchSelected() && maxAmount != null && maxAmount.signum() > 0 && getAmount().signum() > 0 && minStake.signum() > 0) {
            if (getAmount().subtract(minStake).signum() == 0) {
                if (maxAmount != null && maxAmount.signum() > 0) {
                    txAmount = txAmount.subtract(maxAmount);
                }
            }
        }

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl confirmBuilder = TxConfirmDialogBuilder.create();
        confirmBuilder.setAmount(txAmount);
        confirmBuilder.setExchangeRate(exchangeRate);
        confirmBuilder.setCoinPrice(coinPrice);
        confirmBuilder.setCoinCode(coinCode);
        confirmBuilder.setPrecision(precision);
        confirmBuilder.setCoinSymbol(coinSymbol);
        confirmBuilder.setBalance(balanceValue);
        confirmBuilder.setAmountValue(amountValue);
        confirmBuilder.setAddress(CoinAddressChecker.getStoredAddress(coinCode));
        confirmBuilder.setFromAddress(getAddress());
        confirmBuilder.setInputName(inputName);
        confirmBuilder.setMaxAmount(maxAmount);
        boolean useGasPackage = false;
        // The gas package is marked as used only when a package id is given.
        if (gasPackageId != null) {
            useGasPackage = true;
        }
        confirmBuilder.setUseGasPackage(useGasPackage);
        confirmBuilder.setAddressBook(addressBook);

        final ConfirmDialogFragment dialog = confirmBuilder.build();
        // Custom accounts sign and send directly. Other accounts sign in the background with the
        // same checkBalance flag.
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (WalletAccountManager.getInstance().isCustomAccount()) {
                    signAndSend(info);
                } else {
                    signInBackground(info, checkBalance);
                }
            }
        });
        // Both cancel and dismiss re-enable the send button, so closing the dialog in any way
        // leaves it usable.
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }




    @ViewById
    public TextView feeLabel;

    public void expandGasOptions() {
        // No failure callback is passed, so a failed load only dismisses the progress dialog.
        loadGasPackages(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                expandIcon.setSelected(true);
                expandedLayout.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    @ViewById
    public LinearLayout expandedLayout;

    /**
     * Despite the name, this returns the hex SHA-256 digest of the decoded bytes, not text. A
     * leading "0x" is optional. Null or empty input gives null.
     */
    public String decodeHexToText(String hex) {
        if (Utils.isEmpty(hex)) {
            return null;
        }
        String cleanHex = hex.startsWith("0x") ? hex.substring(2) : hex;
        byte[] rawBytes = CoinUtils.hexToBytes(cleanHex);
        byte[] hashedBytes = CoinUtils.sha256(rawBytes);
        return CoinUtils.toHexString(hashedBytes);
    }

    public int failedStatus;

    @Pref
    public AppPreferences prefs;

    @UiThread
    public void onBroadcastResult(boolean isRose, int broadcastStatus, TxEt receipt) {
        dismissProgressDialog();
        setSendEnabled(true);
        if (loadingHandle != null) {
            loadingHandle.dismiss();
        }
        // The result is only handled when isRose is set or the status reaches failedStatus.
        // Otherwise the only effects are the dismissals and the re-enabled send button above.
        if (isRose || broadcastStatus >= failedStatus) {
            saveRepeatTx();
            setResult(Activity.RESULT_OK);
            // The refresh event is posted half a second later, on a new Handler bound to the
            // calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshEvent(""));
                }
            }, 500);
            // A status at or above failedStatus closes the screen after one second without opening
            // the success screen.
            if (broadcastStatus >= failedStatus) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else {
                BigInteger amountValue = getAmount();
                // "Full" means the amount equals minStake exactly and both values are positive.
                boolean isFull = amountValue.signum() > 0 && minStake.signum() > 0 && amountValue.subtract(minStake).signum() == 0;
                // Unless the whole balance was sent, the gas-package fee is added back in smallest
                // units. With precision 6, a maxAmount of 1.5 adds 1500000. maxAmount must be
                // non-null whenever the first two conditions hold.
                if (FeeCalculator.getInstance().isGasPackageSupported(buildCoin()) && isFeeSwitchSelected() && maxAmount.signum() > 0 && !isFull) {
                    amountValue = amountValue.add(maxAmount.multiply(BigDecimal.TEN.pow(precision)).toBigInteger());
                }

                String memo = getMemo();
                String id = "";
                // The coin id depends on the coin. Flagged ETH without a token address uses the
                // RPC denom, and with one uses the raw address from coinDetail. Other coins use
                // the raw address only when the detail is ready, otherwise "".
                if (CoinUtils2.isEthWithFlag(coinCode)) {
                    if (Utils.isEmpty(tokenAddress)) {
                        id = RpcManager.getInstance().getDenom();
                    } else {
                        id = coinDetail.getRawAddress();
                    }
                } else {
                    if (isCoinDetailReady()) {
                        id = coinDetail.getRawAddress();
                    }
                }
                String hash = "";
                // The GXC family always gets an empty hash. Other coins use the receipt hash when
                // it is present.
                if (!CoinUtils2.isGxcFamily(coinCode)) {
                    if (receipt != null && !Utils.isEmpty(receipt.getHash())) {
                        hash = receipt.getHash();
                    }
                }


                SendTxSuccessActivity_.intent(this)
                        .coinCode(coinCode)
                        .txHash(hash)
                        .amount(amountValue.toString())
                        .memo(memo)
                        .precision(precision)
                        .setDetailReady(isCoinDetailReady())
                        .coinId(id)
                        .address(getAddress())
                        .start();
                finish();
            }
        }

    }

    public void fillAddressFromSelection() {
        String walletAddr = AddressProvider.getInstance().getAddress();
        // The contract address is null when there is no coinDetail.
        String contractAddr = coinDetail != null ? coinDetail.getContractAddress() : null;
        requestEstimate(walletAddr, contractAddr, tokenAddress);
    }

    @Click
    public void onAdvancedToggleClick() {
        advancedToggle.setSelected(!advancedToggle.isSelected());
        advancedLayout.setVisibility(advancedToggle.isSelected() ? View.VISIBLE : View.GONE);
    }


    @Background
    public void checkAndSend() {
        // Flagged ETH never reaches TxService. It checks pending transactions first, then either
        // sends through a gas package or refreshes the miner fee.
        if (CoinUtils2.isEthWithFlag(coinCode)) {
            if (FeeCalculator.getInstance().isGasPackageSupported(buildCoin())) {
                checkPendingTx(CoinAddressChecker.getStoredAddress(coinCode), RpcManager.getInstance().getAccountAddress(), new FlowCallback() {
                    @Override
                    public void next() {
                        if (isFeeSwitchSelected()) {
                            // A stale package price is reloaded before sending. A failed reload
                            // re-enables the send button.
                            if (isPriceExpired()) {
                                loadGasPackages(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendGasPackageTx();
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        setSendEnabled(true);
                                    }
                                });
                            } else {
                                sendGasPackageTx();
                            }
                        } else {
                            refreshMinerFee();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        showTxError(msg);
                    }
                });
            } else {
                refreshMinerFee();
            }
            return;
        }

        try {
            TxService service = ServiceFactory.getService(TxService.class);
            String to = getAddress();
            if(CoinUtils2.isOktFamily(coinCode)){
                if(getAddress().startsWith("ex")){
                    // "ex"-prefixed addresses are sent in their 0x hex form
                    try {
                        to = "0x" + BalanceRequester.toHexAddress(getAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed decode of an "ex" address aborts the send with an error.
                        showTxError(getString(R.string.to_address_decode_error));
                        return;
                    }
                }
            }
            // Data is sent only while the custom fee section is visible. Hex input is used as
            // entered after trimming. Any other input is UTF-8 encoded and 0x-prefixed. Blank
            // input gives null.
            String data = isCustomFeeVisible() ? (dataType == ETHSendTxActivity.DataType.Hex ? (trimToNull(dataInput.getText().toString()) == null ? null : trimToNull(dataInput.getText().toString())) : (trimToNull(dataInput.getText().toString()) == null ? null : String.format("0x%s", ByteCodec2.encode(trimToNull(dataInput.getText().toString()).getBytes(Charset.forName("UTF-8")))))) : null;
            // Ensures hex data entered without "0x" gets the prefix.
            if (!Utils.isEmpty(data) && !data.startsWith("0x")) data = "0x" + data;
            if (CoinUtils2.isEthWithoutFlag(coinCode)) {
                boolean isExistGasPackage = FeeCalculator.getInstance().isGasPackageSupported(buildCoin());
                // The package flag is null when gas packages are unsupported, true when the fee
                // switch is off, and false when it is on.
                TxService.TxSigningInfo txSigningInfo = service.sendEvmTx(CoinUtils2.appendSlashUnlessBtc(coinCode), CoinAddressChecker.getStoredAddress(coinCode), to, getAmount().toString(), getCustomFeeValue(), getGasPriceString(), data, isExistGasPackage ? (isFeeSwitchSelected() ? false : true) : null, getGasPackageId(), isFeeValid(), getCustomGasPriceString(), getFeeTypeValue(), hasAddressBook());
                showConfirmDialog(txSigningInfo, isExistGasPackage, getGasPackageId());
            } else if(advancedMode) {
                boolean signStord = false;
                TxService.TxSigningInfo txSigningInfo = service.sendCosmosTx(
                        CoinUtils2.appendSlashUnlessBtc(coinCode),
                        CoinAddressChecker.getStoredAddress(coinCode),
                        to,
                        getAmount().toString(),
                        getGasPriceString(),getCustomFeeValue(),
                        data,
                        signStord,
                        null,
                        hasAddressBook()
                );
                // checkBalance is false here, so the dialog skips the gas-package adjustment.
                showConfirmDialog(txSigningInfo, false, null);
            }else{
                boolean isExistGasPackage = FeeCalculator.getInstance().isGasPackageSupported(buildCoin());
                TxService.TxSigningInfo txSigningInfo = service.sendStandardTx(CoinUtils2.appendSlashUnlessBtc(coinCode)
                        , CoinAddressChecker.getStoredAddress(coinCode)
                        , to, getAmount().toString(), getGasPriceString()
                        , data, !CoinUtils2.isEthOrEthToken(coinCode), isExistGasPackage ? (isFeeSwitchSelected() ? false : true) : null
                        , getGasPackageId(), hasAddressBook());// 获取签名源数据
                showConfirmDialog(txSigningInfo, isExistGasPackage, getGasPackageId());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ApiErrorHandler.handle(e, this);
            onSendResult(false, null, null, null);
        }
    }

    @Background
    public void fetchUserBalance() {
        try {
            UserService userService = ServiceFactory.getService(UserService.class);
            User user = userService.getUserByCoinEncoded(coinCode, WalletAccountManager.getInstance().getCurrentName());
            // minStake is only updated on success. After an error the balance text is redrawn from
            // the previous value.
            minStake = user.getMinStake();
            updateBalanceText();
        } catch (RetrofitError e) {
            e.printStackTrace();
            updateBalanceText();
        }
    }

    @ViewById
    public TextView feeValueText;

    @Click
    public void copyBalance() {
        // The balance is copied into the amount only when minStake is positive.
        if (minStake.signum() > 0) {
            amountLinker.setAmount(minStake.toString());
        }
    }

    public final void checkZeroAmountThenSend() {
        runAfterSecurityCheck(new Runnable() {
            @Override
            public void run() {
                // The reminder shows only while the preference is unset or true. Both buttons
                // store "don't remind" when it is ticked.
                if (getAmount() == BigInteger.ZERO && prefs.zeroAmountRemind().getOr(true)) {
                    ZeroAmountDialogBuilder.Builder builder = ZeroAmountDialogBuilder.create();
                    builder.setMessage(getString(R.string.send_tx_amount_is_zero_remind));
                    ZeroAmountDialog dialog = builder.build();
                    dialog.setCallback(new ZeroAmountDialog.Callback() {
                        @Override
                        public void onConfirm(boolean doNotRemindAgain) {
                            if (doNotRemindAgain) {
                                prefs.edit().zeroAmountRemind().put(false).apply();
                            }
                            checkBeforeSend();
                        }

                        @Override
                        public void cancel(boolean doNotRemindAgain) {
                            if (doNotRemindAgain) {
                                prefs.edit().zeroAmountRemind().put(false).apply();
                            }
                            // Cancelling re-enables the send button, because no send follows.
                            setSendEnabled(true);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                } else {
                    checkBeforeSend();
                }
            }
        });
    }

    @Background
    public void loadCoinTabs() {
        try {
            List<CoinTab> coinTabs = WalletNotifier.getInstance().getTabs();
            // The loading state is on when there are no tabs, or when this coin's tab is disabled.
            setLoadingState(coinTabs == null || coinTabs.size() <= 0 || !WalletNotifier.getInstance().isTabEnabled(coinCode));
        } catch (BatchTxCoinsException e) {
            e.printStackTrace();
        }
    }

    @Click
    public void onFeeSeekChanged() {
        if (minerFee == null) return;
        // The bar is moved to its top, so gasPrice becomes the maximum. For example, min 10 and
        // max 50 give progress 40 and gasPrice 50.
        int maxProgress = minerFee.getMaxGasPrice().subtract(minerFee.getMinGasPrice()).intValue();
        feeSeekBar.setProgress(maxProgress);
        gasPrice = BigDecimal.valueOf(feeSeekBar.getProgress()).add(minerFee.getMinGasPrice());
    }

    @Background
    public void sendCosmosTx() {
        // Without a loaded miner fee nothing is built, and the send button is re-enabled.
        if (minerFee == null) {
            ToastUtils.show(this, getString(R.string.tx_send_failure));
            setSendEnabled(true);
            return;
        }
        showDefaultWaitDialog();
        // If amount plus fee would exceed minStake, the amount sent becomes minStake minus the
        // fee, so the total equals minStake. For example, minStake 1000, fee 20 and amount 995
        // send 980. When amount plus fee equals minStake exactly, the amount is kept.
        BigInteger amount = getAmount().add(BigInteger.valueOf(getFeeValue())).subtract(minStake).signum() > 0 ?
                minStake.subtract(BigInteger.valueOf(getFeeValue())) : getAmount();
        CoinAmount coinAmount = new CoinAmount(getFeeDenom(), String.valueOf(amount.longValue()));
        CoinAmount cosmosFeeAmount = new CoinAmount(getFeeDenom(), String.valueOf(getFeeValue()));

        try {
            // The chain id is always taken from the ATOM code.
            String chainId = ChainConfigProvider.getInstance().getChainId(Coin.ATOM.getCode());
            MsgGrpcGenerator.generateAndSend(getAddress(), coinAmount, cosmosFeeAmount, minerFee.getTxFee(), getMemo(),
                    chainId, hasAddressBook(), new MsgGrpcGenerator.Callback() {
                        @Override
                        public void onSuccess(String txHash) {
                            // An empty hash counts as a failed broadcast, and the transaction is
                            // saved for repeat.
                            if (!Utils.isEmpty(txHash)) {
                                onBroadcastResult(true, getMinConfirmations(SendTxActivity2.this), new TxEt(txHash));
                            } else {
                                saveRepeatTx();
                                setSendEnabled(true);
                                new TxBroadcastHelper().broadcastFailed(SendTxActivity2.this);
                            }
                        }

                        @Override
                        public void error(String errorMsg) {
                            dismissProgressDialog();
                            if (Utils.isEmpty(errorMsg)) {
                                errorMsg = getString(R.string.tx_send_failure);
                            }
                            ToastUtils.show(SendTxActivity2.this, errorMsg);
                            setSendEnabled(true);
                        }
                    });
        } catch (CosmosChainIdException cosmosChainIdException) {
            showTxError(getString(R.string.cosmos_chainid_request_api_error));
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Retryable errors are saved for repeat. All others go to onBroadcastResult with the
            // HTTP code, or 0 when there is no response.
            if (TxBroadcastHelper.isRetryableError(e)) {
                saveRepeatTx();
                setSendEnabled(true);
                new TxBroadcastHelper().broadcastFailed(SendTxActivity2.this);
            } else {
                onBroadcastResult(false, e.getResponse() == null ? 0 : e.getResponse().code(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTxError(getString(R.string.tx_send_failure));
        }
    }

    /**
     * Decodes the destination and requests the ETH chain info; the callback continues the transfer.
     */
    public final void sendEthereumTx(String destination) {
        // Cleared before the lookup so that the callback starts without a previous name or
        // address.
        resolvedAddress = null;
        inputName = null;
        byte[] destinationBytes = HexCodec.decode(destination);
        String coinType = Coin.ETH.code;
        showDefaultWaitDialog();
        ChainInfoProvider.getInstance().fetchChainInfo(coinType, new NodeChainCallback(this, destinationBytes, destination, coinType));
    }

    @Click
    public void resetFee() {
        setCustomFeeMode(false);
        showSuspendedDialog();
    }

    @Background
    public void sendWithGasPackage(final BigInteger fee, final boolean isGas) {
        final String signData = getToAddress();
        final String receiver = coinDetail == null ? null : coinDetail.getContractAddress();
        if (FeeCalculator.getInstance().isGasPackageSupported(buildCoin()) && isFeeSwitchSelected()) {
            // With no tickers loaded, the packages are fetched and the call is made again with
            // isGas set to false. A failed fetch shows an error.
            if (gasPackageTickers == null || gasPackageTickers.size() == 0) {
                loadGasPackages(new Runnable() {
                    @Override
                    public void run() {
                        expandIcon.setSelected(true);
                        expandedLayout.setVisibility(View.VISIBLE);
                        sendWithGasPackage(fee, false);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        showTxError(getString(R.string.import_key_error_unknown));
                    }
                });
                return;
            }

            // Only the first ticker is used. The package id defaults to 1 when none is chosen.
            GasPackageTicker ticker = gasPackageTickers.get(0);
            String gasPackageAddress = ticker.getTokenAddress();
            BigDecimal gasPackageFee = ticker.getAmountFor(getGasPackageId() == null ? 1 : getGasPackageId());
            if (Utils.isEmpty(gasPackageAddress) || gasPackageFee == null || minStake == null) {
                showTxError(getString(R.string.import_key_error_unknown));
                return;
            }
            // maxAmount now holds the package fee in coin units.
            maxAmount = gasPackageFee;
            BigInteger packageValue = gasPackageFee.multiply(BigDecimal.TEN.pow(precision)).toBigInteger();
            // The package value plus the fee, both in smallest units, must not exceed minStake.
            // For example, with precision 6 a fee of 1.5 is 1500000, and adding a fee of 200000
            // needs a minStake of at least 1700000.
            if (packageValue.add(fee).compareTo(minStake) > 0) {
                showTxError(getString(R.string.import_key_error_money_not_enough));
                return;
            }
            TransactionBuilder.sendTokenTransfer(coinCode, receiver, gasPackageAddress, packageValue,
                    tokenAddress, true, new TokenTransferCallback(this, receiver, signData, fee));
            return;
        }


        // Without a gas package, a plain transfer is sent with the optional tx data.
        TransactionBuilder.sendTransfer(coinCode, receiver, signData, fee, tokenAddress,
                false, new TronTransactionCallback(this, fee, isGas, signData), getTxData());
    }

    @Background
    public void loadGasPackages(final Runnable onSuccess, final Runnable onFailed) {
        try {
            String account = null;
            // An account is passed only for the TRX family. Memo-supporting coins query token
            // packages instead.
            if (CoinUtils2.isTrxFamily(coinCode)) {
                account = AddressProvider.getInstance().getAddress();
            }
            List<GasPackageTicker> tickers = null;
            if (isCoinMemoSupported()) {
                tickers = ServiceFactory.getService(GasPackageService.class).getTokenPackages(RpcManager.getInstance().getAccountAddress(), tokenAddress);
            } else {
                tickers = ServiceFactory.getService(GasPackageService.class).getPackages(coinCode, account);
            }

            if (tickers != null && tickers.size() > 0) {
                for (GasPackageTicker ticker : tickers) {
                    // Each ticker gets this screen's precision before being stored.
                    ticker.setPrecision(precision);
                }
            }
            // Records the fetch time and the fee-package config before handing the tickers on.
            lastFetchTime = new Date().getTime();
            minerFeePackageConfig = MinerFeePackageUtils.getInstance().getConfig();
            setGasPackages(tickers, onSuccess, onFailed);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            // On a failed fetch the progress dialog is dismissed, and onFailed runs only when
            // given.
            if (onFailed != null) {
                onFailed.run();
            }
        }
    }

    @Click
    public void showCustomGasCancelDialog() {
        ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.create();
        confirmBuilder.setMessage(getString(R.string.ethereum_gas_package_custom_cancel));
        confirmBuilder.setPositiveText(getString(R.string.fiat_trade_detail_cancel_confirm_ok));
        confirmBuilder.setNegativeText(getString(R.string.fiat_trade_detail_cancel_confirm_cancel));
        ConfirmDialog dialog = confirmBuilder.build();
        // Only the cancel callback resets the custom fee index to 0 and refreshes the package UI.
        // Confirming changes nothing.
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setCustomFeeIndex(SendTxActivity2.this, 0);
                updateGasPackageUi();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onRosettaTxReady(com.melrofen.model.rosetta.Transaction transaction, String actionName, String summary) {
        dismissProgressDialog();
        // Converts the amount from smallest units to coin units, rounding down. The fee comes from
        // the Rosetta transaction.
        BigDecimal value = new BigDecimal(getAmount().toString()).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl confirmBuilder = TxConfirmDialogBuilder.create();
        confirmBuilder.setAmount(value);
        confirmBuilder.setCoinCode(coinCode);
        confirmBuilder.setCoinSymbol(coinSymbol);
        confirmBuilder.setFromAddress(getAddress());
        confirmBuilder.setPrecision(precision);
        confirmBuilder.setFee(transaction.getFee());
        confirmBuilder.setAddressBook(addressBook);

        final ConfirmDialogFragment dialog = confirmBuilder.build();
        dialog.setOnConfirm(new RosettaTxRunnable(this, transaction, actionName, summary));
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @UiThread
    public void showMemoError() {
        dismissProgressDialog();
        setSendEnabled(true);
        ToastUtils.show(this, getString(R.string.gxc_encropy_memo_error));
    }

    @Background
    public void fetchMinerFee(final boolean isTrc20) {
        // Flagged ETH asks for a gas price. Other coins query TxService, and the countdown starts
        // whether the fee loads, comes back null or fails.
        if (CoinUtils2.isEthWithFlag(coinCode)) {
            requestGasPrice(new ApprovalOperations.ApprovalResult() {
                @Override
                public void onSuccess(CoinTxMinerFee fee) {
                    onMinerFeeLoaded(fee, isTrc20);
                }

                @Override
                public void error(String message) {
                    showTxError(message);
                }
            });
        } else {
            try {
                TxService txService = ServiceFactory.getService(TxService.class);
                CoinTxMinerFee fee = txService.getMinerFee(coinCode, false);
                if (fee != null) {
                    fee.setCoinCode(coinCode);
                    onMinerFeeLoaded(fee, isTrc20);
                } else {
                    showEmptyFee();
                }
                startCountDown();
            } catch (RetrofitError e) {
                e.printStackTrace();
                showEmptyFee();
                startCountDown();
            }
        }
    }

    @ViewById
    public LinearLayout optionsLayout;

    @ViewById
    public SwitchButton customGasSwitch;

    public void onCustomGasToggle() {
        // Turning custom gas on needs confirmation, and cancelling turns the switch back off.
        // Turning it off takes effect at once.
        if (customGasSwitch.isChecked()) {
            ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.create();
            confirmBuilder.setMessage(getString(R.string.address_send_tx_custom_gas_message));
            confirmBuilder.setPositiveText(getString(R.string.ok));
            confirmBuilder.setNegativeText(getString(R.string.cancel));
            ConfirmDialog dialog = confirmBuilder.build();
            dialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    customGasSwitch.setChecked(false);
                }
            });
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    setCustomFeeMode(true);
                }
            });
            dialog.show(getSupportFragmentManager());
        } else {
            setCustomFeeMode(false);
        }
    }

    public interface FlowCallback {
        void next();

        void error(String msg);
    }
}
