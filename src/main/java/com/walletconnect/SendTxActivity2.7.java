package com.walletconnect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.TxEt;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.model.systemconfig.MinerFeePackageConfig;
import com.melrofen.trx.protos.Protocol;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.solana.SendTransactionUtil;
import com.joanzapata.iconify.IconDrawable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.List;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(com.melrofen.R.layout.activity_send_tx)
public class SendTxActivity2 extends TrxFeeView implements CoinSystemTypeListener, BitHdSigningPresenter.SignStateListener, PasswordVerifyListener, CurrencyAmountView.AmountChangeListener, RosettaTxUtils.RosettaTxListener, SendTransactionUtil.SendTxResultListener, SendTransactionUtil.SendTxErrorListener {

    @ViewById
    public TextView customHintView;
    public GasPackageAdapter packageAdapter;
    @ViewById
    public TextView packageAmountView;
    public MinerFeePackageConfig minerFeePackageConfig;
    @ViewById
    public TextView packageHintView;
    @ViewById
    public TextView amountLabel;
    @ViewById
    public TextView fiatAmountText;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView feeTypeView;
    @ViewById
    public TextView balanceText;
    @ViewById
    public TextView gweiView;
    @ViewById
    public TextView coinSymbolText;
    @ViewById
    public TextView addressHintText;
    @ViewById
    public TextView hintView;
    @ViewById
    public LinearLayout customGasLayout;
    @ViewById
    public TextView balanceLabel2;
    @ViewById
    public EditText memoEditText;
    @ViewById
    public View divider;
    @ViewById
    public EditText gasPriceEditText;
    @ViewById
    public PasteEditText addressInput;
    @ViewById
    public EditText customFeeInput;
    @ViewById
    public EditText dataInput;
    @ViewById
    public ImageView statusIcon;
    @ViewById
    public CurrencyAmountView amountView;
    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public CurrencyAmountView balanceView;
    @ViewById
    public EditText memoInput;
    @ViewById
    public EditText amountEditText;
    public String coinSymbol;
    @ViewById
    public TextView coinAmountView;
    public CoinTxMinerFee minerFee;
    public AdBuyState amountLinker;
    public String resolvedAddress;
    public String inputName;
    @ViewById
    public RecyclerView packageRecyclerView;
    public BigInteger balance;
    public int precision;
    public boolean advancedMode;
    public ETHSendTxActivity.DataType dataType;
    public int failedStatus;
    public int successStatus;
    public long minGas;
    public BigDecimal exchangeRate;
    public String tokenAddress;
    public int pendingStatus;
    public List<GasPackageTicker> gasPackageTickers;
    public int gasPackageIndex;
    public int defaultGasPackageId;
    public EthereumMinerFeeActivity.FeeType feeType;
    public BigDecimal customGasPrice;
    public BigInteger gasLimit;
    public int remainingPackages;

    @UiThread
    public void onResolveAddressErr() {
        // Sending is re-enabled so the user can correct the address and try again.
        dismissProgressDialog();
        ToastUtils.showToast(this, getString(com.melrofen.R.string.gxc_accountid2address_error));
        setSendEnabled(true);
    }

    public String getTxData() {
        // Blank input yields null so that no data field is sent.
        String data = trimToNull(dataInput.getText().toString());

        if (!Utils.isEmpty(data)) {
            // TRX-family coins and Hex input are passed through as typed. Any other text is sent
            // as its UTF-8 bytes encoded by ByteCodec2.
            if (!CoinUtils2.isTrxFamily(coinCode) && dataType != ETHSendTxActivity.DataType.Hex) {
                data = ByteCodec2.encode(data.getBytes(Charset.forName("UTF-8")));
            }
        } else {
            data = null;
        }

        return data;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEnsConfirmDialog(String ensName, String address, boolean warning) {
        // Stored before the dialog opens so getAddress can return the resolved address once the
        // user confirms.
        inputName = ensName;
        resolvedAddress = address;
        dismissProgressDialog();
        EnsConfirmDialogs.Builder builder = EnsConfirmDialogs.builder();
        builder.ensName(ensName);
        builder.address(address);
        builder.coinSymbol(coinSymbol);
        builder.coinCode(coinCode);
        builder.warning(warning);
        EnsConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                SendTxActivity2.proceedAfterEnsConfirm(SendTxActivity2.this);
            }
        });
        // Cancelling only re-enables sending. The stored name and address stay as they are.
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                SendTxActivity2.this.setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Background
    public void sendInBackground() {
        prepareAndSend();
    }

    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        // -1 is Activity.RESULT_OK. The result is ignored for an empty scan or when no coin is
        // set.
        if (resultCode == -1 && !Utils.isEmpty(result) && !Utils.isEmpty(coinCode)) {
            // On CFX, an address in ETH format is not filled in; a reminder is shown instead.
            if (CoinUtils2.isCfxCoin(coinCode) && AddressValidator2.isValidForCoin(result, Coin.ETH)) {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.create();
                dialogBuilder.setMessage(getString(com.melrofen.R.string.cfx_address_error_remind));
                dialogBuilder.build().show(getSupportFragmentManager());
            } else {
                new AddressParser.Task(result, Coin.fromValue(coinCode), new String[]{tokenAddress}) {
                    @Override
                    public void onParsed(String address, String label, String amount, String message) {
                        if (address != null) {
                            // The address book entry is cleared first so a scanned address isn't
                            // labelled with a previous selection. A scanned amount replaces the
                            // current one only when present.
                            SendTxActivity2.setAddressBookEntry(SendTxActivity2.this, null);
                            SendTxActivity2.this.refreshAddressState(true);
                            SendTxActivity2.this.addressInput.setText(address.toString());
                            SendTxActivity2.this.addressInput.setSelection(address.toString().length());
                            if (!Utils.isEmpty(amount)) {
                                SendTxActivity2.this.amountView.setValue(amount, true);
                            }
                        }
                    }

                    @Override
                    public void onError(int messageResId, Object... args) {
                        ToastUtils.showToastRes(SendTxActivity2.this, messageResId);
                    }
                }.start();
            }
        }
    }

    public BigInteger getGasLimit() {
        return CoinUtils2.isTrxCoin(coinCode) ? minStake : balance;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorAndReset(String message) {
        ToastUtils.showToast(this, message);
        setSendEnabled(true);
        dismissProgressDialog();
    }

    // Amount above the minimum stake plus a fixed margin of 1000000, or zero if not above it.
    public final BigInteger getExcessAmount() {
        BigInteger amount = getAmount();
        BigInteger stake = minStake;
        // Equal amounts, or a null minStake, give zero. For example, amount 5000000 with minStake
        // 3000000 gives 3000000.
        if (stake != null && amount.subtract(stake).signum() > 0) {
            return amount.subtract(minStake).add(new BigInteger(String.valueOf(1000000L)));
        }
        return BigInteger.ZERO;
    }

    public void finishWithRefresh() {
        // The refresh event is posted before finishing so listeners update while the result is
        // returned.
        EventBus.getDefault().post(new RefreshEvent(""));
        setResult(RESULT_OK);
        finish();
    }

    public String getMemo() {
        String memo = memoEditText.getText().toString();
        // Only spaces count as empty. A memo of tabs or newlines is kept, and a non-blank memo is
        // returned untrimmed.
        if (memo.replace(" ", "").length() == 0) {
            return null;
        }
        return memo;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEnsParseFailed() {
        showErrorAndReset(getString(com.melrofen.R.string.ens_address_parsing_failed));
    }

    @Background
    public void checkGasLimitThenSend() {
        // The gas entry is checked only in advanced mode, and a blank entry skips the check. A
        // value below minGas stops the send, shows the minimum and reports a failed send result.
        if (advancedMode) {
            String nonce = trimToNull(customFeeInput.getText().toString());
            if (nonce != null) {
                BigInteger nonceValue = new BigInteger(nonce);
                BigInteger minValue = new BigInteger(String.valueOf(minGas));
                if (nonceValue.compareTo(minValue) == -1) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.create();
                    dialogBuilder.setMessage(String.format("%s %s", getString(com.melrofen.R.string.tx_detail_gas),
                            getString(com.melrofen.R.string.address_send_tx_gas_tips, String.valueOf(minGas))));
                    ConfirmDialog confirm = dialogBuilder.build();
                    confirm.setOnDismiss(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    confirm.show(getSupportFragmentManager());
                    onSendResult(false, null, null, null);
                    return;
                }
            }
        }
        // Reached when the gas entry is absent or at least minGas.
        checkAndSend();
    }

    @Background
    public void sendTx(TxService.TxSigningInfo txSigningInfo, String signedTx, String currentExtension) {
        TxService txService = ApiClient2.getService(TxService.class);

        try {
            TxEt txEt;
            // The extension call also passes the unsignedTxId of the next signing step, or 0 when
            // there is none.
            if (!Utils.isEmpty(currentExtension))
                txEt = txService.sendTxWithExtension(coinCode, txSigningInfo.unsignedTxId,
                        signedTx, TxService.SendTx.Type.Normal.getValue(),
                        getMemo(), txSigningInfo.getNextInfo() == null ? 0L : txSigningInfo.getNextInfo().unsignedTxId,
                        currentExtension);
            else txEt = txService.sendTx(coinCode, txSigningInfo.unsignedTxId,
                    signedTx, TxService.SendTx.Type.Normal.getValue(),
                    getMemo());
            // A null response counts as a failure with failedStatus, after a network error toast.
            if (txEt != null) {
                onBroadcastResult(true, successStatus, txEt);
            } else {
                ToastUtils.showToastRes(this, com.melrofen.R.string.network_error);
                onBroadcastResult(false, failedStatus, null);
            }
        } catch (RetrofitError error) {
            // On a retryable error the tx is saved for repeating and sending is re-enabled before
            // re-signing with the same signed payload.
            if (TxBroadcastHelper.isRetryableError(error)) {
                saveRepeatTx();
                setSendEnabled(true);
                retrySign(txSigningInfo, signedTx);
            } else {
                int httpCode;
                // When the error has no HTTP response, status 0 is reported.
                if (error.getResponse() == null) {
                    httpCode = 0;
                } else httpCode = error.getResponse().code();
                onBroadcastResult(false, httpCode, null);
            }
        }
    }

    @UiThread
    public void setLoadingState(boolean loading) {
        amountLabel.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTxError(String errorMessage) {
        if (!Utils.isEmpty(errorMessage)) {
            String showMessage = errorMessage;
            // This node message is replaced by a localized insufficient-funds text, prefixed with
            // the network name or coin code. The original message follows in parentheses.
            if (errorMessage.contains("insufficient funds for gas * price + value")) {
                showMessage = (CoinUtils2.isEthWithFlag(coinCode) ? RpcManager.current().getNetworkName() : CoinUtils2.detectCoin(coinCode).getSimpleCoincode()) +
                        getString(com.melrofen.R.string.import_key_error_money_not_enough) + " \uff08" + errorMessage + ")";
            }
            ToastUtils.showToast(SendTxActivity2.this, showMessage);
        }
        // Even with an empty message, the dialog is dismissed and sending is re-enabled.
        dismissProgressDialog();
        setSendEnabled(true);
    }

    @Override
    public void onMinerFeeUpdated() {
        // The selection is reset before reloading so the old tier isn't applied to new fee data.
        resetFeeSelection();
        reloadMinerFee();
    }

    @Background
    public void signWithRetry(final TxService.TxSigningInfo txSigningInfo, String txAmount, boolean hasExtension) {
        try {
            if (hasExtension && isFeeSwitchSelected()) {
                sendTx(txSigningInfo, txAmount, txSigningInfo
                        .getAmountFor(Coin.fromValue(coinCode)));
            } else
                sendTx(txSigningInfo, txAmount, null);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            setSendEnabled(true);
            // The progress dialog is dismissed either way, but the sign error toast appears only
            // when checkPrivateKey returns true.
            boolean continueSend = AddressPrivateKeyUtils
                    .checkPrivateKey(coinCode, this);
            dismissProgressDialog();
            if (continueSend)
                ToastUtils.showToast(this, getString(
                        com.melrofen.R.string.ethereum_import_private_key_sign_error));
        }
    }

    public final void clearAllFocus() {
        // With nothing focused, the method returns before any field is cleared. The advanced
        // fields are cleared only in advanced mode.
        if (null == getCurrentFocus()) return;
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        memoInput.clearFocus();
        amountEditText.clearFocus();
        addressInput.clearFocus();
        memoEditText.clearFocus();
        if (advancedMode) {
            customFeeInput.clearFocus();
            gasPriceEditText.clearFocus();
            dataInput.clearFocus();
        }
    }

    @UiThread
    public void refreshFee() {
        Coin coin = CoinUtils2.detectCoin(coinCode);
        EthereumMinerFeeActivity.FeeType type = feeType;
        EthereumMinerFeeActivity.FeeType custom = EthereumMinerFeeActivity.FeeType.custom;
        if (type == custom) {
            // All three of customGasPrice, exchangeRate and gasLimit must be positive; otherwise
            // the fee shows "--" and both gas price labels are hidden.
            if (CoinUtils2.isEthWithSettings(coinCode)) {
                if (customGasPrice != null && customGasPrice.signum() > 0
                        && exchangeRate != null && exchangeRate.signum() > 0
                        && gasLimit != null && gasLimit.signum() > 0) {
                    // Dividing by 10^11 equals taking the displayed Gwei value (exchangeRate /
                    // 100) times gasLimit and dividing by 10^9. For example, exchangeRate 250 and
                    // gasLimit 21000 give 5250000 / 10^11 = 0.0000525, shown as 2.5 Gwei. The
                    // result is rounded down to 18 places.
                    BigDecimal fee = exchangeRate.multiply(new BigDecimal(gasLimit.toString()))
                            .divide(BigDecimal.TEN.pow(11), 18, RoundingMode.DOWN);
                    if (coinPrice > 0.0 && fee.signum() > 0) {
                        // The fiat value is cut to two places, not rounded: 0.0000525 at a coin
                        // price of 3000 gives 0.1575, shown as 0.15.
                        BigDecimal priceSnapshot =
                                fee.multiply(BigDecimal.valueOf(coinPrice)).setScale(2, RoundingMode.DOWN);

                        coinAmountView.setText(fee.stripTrailingZeros().toPlainString() + " " +
                                coin.getSimpleCoincode());

                        fiatAmountText.setText("\u2248 " + Currency.currentCurrency().faSymbol() +
                                " " + priceSnapshot.stripTrailingZeros().toPlainString());
                        fiatAmountText.setVisibility(View.VISIBLE);
                    } else {
                        fiatAmountText.setVisibility(View.GONE);
                        coinAmountView.setText(fee.stripTrailingZeros().toPlainString() + " " +
                                coin.getSimpleCoincode());
                    }
                    // Rounding up to four places keeps a nonzero rate from showing as 0 Gwei: 1
                    // becomes 0.01 and 0.001 becomes 0.0001.
                    showGasPrice(custom, exchangeRate.divide(BigDecimal.valueOf(100L), 4, RoundingMode.UP), false);
                    return;
                }
                fiatAmountText.setVisibility(View.GONE);
                coinAmountView.setText("--");
                showGasPrice(null, null, false);
                return;
            }

            // Without the gas settings, only exchangeRate and gasLimit are needed. customGasPrice
            // is not checked here.
            if (exchangeRate == null || exchangeRate.signum() <= 0 || gasLimit == null || gasLimit.signum() <= 0) {
                fiatAmountText.setVisibility(View.GONE);
                coinAmountView.setText("--");
                showGasPrice(null, null, false);
                return;
            }

            BigDecimal fee = exchangeRate.multiply(new BigDecimal(gasLimit.toString()))
                    .divide(BigDecimal.TEN.pow(11), 18, RoundingMode.DOWN);
            showGasPrice(custom, exchangeRate.divide(BigDecimal.valueOf(100L), 4, RoundingMode.UP), false);
            // A missing coin price hides the fiat line but still shows the coin amount.
            if (!(coinPrice > 0.0) || fee.signum() <= 0) {
                fiatAmountText.setVisibility(View.GONE);
                coinAmountView.setText(fee.stripTrailingZeros().toPlainString() + " " +
                        coin.getSimpleCoincode());
                return;
            }
            BigDecimal priceSnapshot =
                    fee.multiply(BigDecimal.valueOf(coinPrice)).setScale(2, RoundingMode.DOWN);

            coinAmountView.setText(fee.stripTrailingZeros().toPlainString() + " " +
                    coin.getSimpleCoincode());

            fiatAmountText.setText("\u2248 " + Currency.currentCurrency().faSymbol() +
                    " " + priceSnapshot.stripTrailingZeros().toPlainString());
        } else {
            // No fee data has loaded yet, so every fee label is blanked.
            if (minerFee == null) {
                BrowserUtils.setTextSafely(coinAmountView, "--");
                fiatAmountText.setVisibility(View.GONE);
                showGasPrice(null, null, true);
                return;
            }
            BigDecimal price = BigDecimal.ZERO;
            // A type with no matching case, or a tier whose price is missing or not positive,
            // leaves price at zero, and the check below then shows "--".
            switch (type) {
                case fastest:
                    if (minerFee.getFastestPrice() != null && minerFee.getFastestPrice().signum() > 0) {
                        price = minerFee.getFastestPrice();
                    }
                    if (!Utils.isEmpty(minerFee.getFastestTip())) {
                        minerFee.getFastestTip();
                    }
                    break;

                case fast:
                    if (minerFee.getFastPrice() != null && minerFee.getFastPrice().signum() > 0) {
                        price = minerFee.getFastPrice();
                    }
                    if (!Utils.isEmpty(minerFee.getFastTip())) {
                        minerFee.getFastTip();
                    }
                    break;

                case general:
                    if (minerFee.getGeneralPrice() != null && minerFee.getGeneralPrice().signum() > 0) {
                        price = minerFee.getGeneralPrice();
                    }
                    if (!Utils.isEmpty(minerFee.getGeneralTip())) {
                        minerFee.getGeneralTip();
                    }
                    break;

                case slow:
                    if (minerFee.getSlowPrice() != null && minerFee.getSlowPrice().signum() > 0) {
                        price = minerFee.getSlowPrice();
                    }
                    if (!Utils.isEmpty(minerFee.getSlowTip())) {
                        minerFee.getSlowTip();
                    }
                    break;

                default:
                    break;
            }

            // A unit factor of zero or less would give a zero or negative fee, so it is treated
            // like a missing price.
            if (price == null || price.signum() <= 0 || minerFee.getUnitFactor() <= 0) {
                fiatAmountText.setVisibility(View.GONE);
                BrowserUtils.setTextSafely(coinAmountView, "--");
                showGasPrice(null, null, true);
                return;
            }

            // The fee is price × unitFactor / 10^9, rounded down to 9 places. For example, 20 Gwei
            // × 21000 = 420000 / 10^9 = 0.00042.
            BigDecimal fee = price.multiply(BigDecimal.valueOf(minerFee.getUnitFactor())).divide(
                    BigDecimal.TEN.pow(9), 9, RoundingMode.DOWN);
            // Rounding down can turn a tiny product into zero (any price × unitFactor below 1),
            // and that is shown as "--" rather than "0".
            if (fee == null || fee.signum() <= 0) {
                fiatAmountText.setVisibility(View.GONE);
                BrowserUtils.setTextSafely(coinAmountView, "--");
                showGasPrice(null, null, true);
                return;
            }
            showGasPrice(feeType, price, true);

            if (!(coinPrice > 0.0) || fee.signum() <= 0) {
                fiatAmountText.setVisibility(View.GONE);
                BrowserUtils.setTextSafely(coinAmountView,
                        fee.stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode());
                return;
            }
            BigDecimal priceSnapshot =
                    fee.multiply(BigDecimal.valueOf(coinPrice)).setScale(2, RoundingMode.DOWN);

            BrowserUtils.setTextSafely(coinAmountView, fee.stripTrailingZeros().toPlainString() + " " +
                    coin.getSimpleCoincode());

            BrowserUtils.setTextSafely(fiatAmountText, "\u2248 " + Currency.currentCurrency().faSymbol() +
                    " " + priceSnapshot.stripTrailingZeros().toPlainString());
        }
        // Only reached after fiatAmountText has just been given a value. Every path without one
        // has already hidden it and returned.
        fiatAmountText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTxBroadcast(String txHash) {
        dismissProgressDialog();
        if (!Utils.isEmpty(txHash)) {
            TxEt et = new TxEt(txHash);
            onBroadcastResult(true, successStatus, et);
        } else {
            onBroadcastResult(false, failedStatus, null);
        }
    }

    public void signTransaction(Transaction tx) {
        // Signing starts only after the security check passes, using the address index for this
        // coin.
        runAfterSecurityCheck(new Runnable() {
            @Override
            public void run() {
                SendTxActivity2.this.showProgressDialog(com.melrofen.R.string.bithd_sendtx_progress_sign);
                SendTxActivity2 activity = SendTxActivity2.this;
                activity.bindTransaction(tx, CoinAddressChecker.getAddressIndex(activity.coinCode));
            }
        });
    }

    @Click
    public void onSelectAddressClick() {
        AddressBookActivity_.intentBuilder(this)
                .selectMode(true)
                .startForResult(102);
    }

    @UiThread
    public void showGasPrice(EthereumMinerFeeActivity.FeeType type, BigDecimal gasPrice, boolean setSafely) {
        TextView view;
        if (gasPrice != null && gasPrice.signum() > 0) {
            gweiView.setVisibility(View.VISIBLE);
            if (setSafely) {
                BrowserUtils.setTextSafely(gweiView, gasPrice.stripTrailingZeros().toPlainString() + " Gwei");
            } else {
                gweiView.setText(gasPrice.stripTrailingZeros().toPlainString() + " Gwei");
            }
            if (type != null) {
                feeTypeView.setVisibility(View.VISIBLE);
                feeTypeView.setText(type.getName());
                return;
            }
            view = feeTypeView;
        } else {
            // With no usable price, both labels end up hidden: this one here and gweiView below.
            feeTypeView.setVisibility(View.GONE);
            view = gweiView;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean isValidAddress(String address) {
        if (Utils.isEmpty(address)) {
            return false;
        } else if (AddressValidator2.isValidForCoin(address, Coin.fromValue(coinCode))) {
            return true;
        } else if (CoinUtils2.isEthOrEthToken(coinCode) && AddressValidator2.isValidAny(address)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty encoding or any exception raised before the RPC call both end in the generic send
     * failure message.
     */
    @Background
    public void broadcastEthTx(Transaction transaction) {
        try {
            String rawTx = ByteCodec2.encode(transaction.getEncoded());
            if (Utils.isEmpty(rawTx)) {
                showTxError(getString(com.melrofen.R.string.tx_send_failure));
                return;
            }
            String fromAddress = CoinAddressChecker.getSenderAddress(coinCode);
            RpcManager.sendRawTransaction(RpcManager.current().getRpcUrl(), transaction, rawTx, fromAddress,
                    RpcManager.current().getChainId(), false, new EthBroadcastCallback(this, rawTx, transaction));
        } catch (Exception e) {
            e.printStackTrace();
            showTxError(getString(com.melrofen.R.string.tx_send_failure));
        }
    }

    @Click
    public void onScanClick() {
        // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, this click only requests
        // it and does not open the scanner.
        boolean cameraPermission = ColorCompat.checkPermission(this, "android.permission.CAMERA") == 0;
        if (!cameraPermission) {
            ActivityLauncher.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 6);
        } else
            ScanActivity_.builder(this).startForResult(5);
    }

    @UiThread
    public void updateGasPackageUi() {
        // With the fee switch off, the custom layout is hidden and only the hint shows. With a
        // package selected, both the hint and the amount are hidden.
        if (isFeeSwitchSelected()) {
            customGasLayout.setVisibility(View.VISIBLE);
            if (gasPackageIndex >= 0) {
                packageHintView.setVisibility(View.GONE);
                packageAmountView.setVisibility(View.GONE);
            } else {
                TextView view;
                // With no package selected, a positive default package id shows the amount view;
                // otherwise the hint shows.
                if (defaultGasPackageId > 0) {
                    if (minerFeePackageConfig != null) {
                        List<GasPackageTicker> tickers = gasPackageTickers;
                        if (tickers != null && tickers.size() > 0
                                && !Utils.isEmpty(gasPackageTickers.get(0).getTickerFor(defaultGasPackageId))) {
                            String gasFeeStr = gasPackageTickers.get(0).getTickerFor(defaultGasPackageId) + " "
                                    + getDisplaySymbol();
                        }
                    }
                    packageHintView.setVisibility(View.GONE);
                    view = packageAmountView;
                } else {
                    packageAmountView.setVisibility(View.GONE);
                    view = packageHintView;
                }
                view.setVisibility(View.VISIBLE);
            }
            String symbol = getDisplaySymbol();
            customHintView.setText(getString(com.melrofen.R.string.ethereum_gas_package_custom_hint1, symbol,
                    Integer.valueOf(remainingPackages)));
        } else {
            customGasLayout.setVisibility(View.GONE);
            packageHintView.setVisibility(View.VISIBLE);
            packageAmountView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getAddress() {
        String toAddress = getToAddress();
        if (!Utils.isEmpty(toAddress)) {
            if (CoinUtils2.isEthOrEthToken(coinCode) && toAddress.endsWith(".eth")) {
                return !Utils.isEmpty(resolvedAddress) ? resolvedAddress : null;
            }
            return toAddress;
        }
        return null;
    }

    @Background
    public void broadcastTrxTx(Protocol.Transaction transaction, String fromAddress, String toAddress) {
        try {
            BooleanResult result = ApiClient2.getService(TronTxService.class)
                    .broadcast(coinCode, ByteCodec2.encode(transaction.toByteArray()), fromAddress, toAddress,
                            getGasPackageId(), getMemo(), false, isFeePaidByPackage());
            // The hash is computed from the raw data only, and it is passed on even when the
            // broadcast fails.
            String txHash = computeTxHash(ByteCodec2.encode(transaction.getRawData().toByteArray()));
            TxEt txEt;
            if (!Utils.isEmpty(txHash)) {
                txEt = new TxEt(txHash);
            } else {
                txEt = null;
            }
            if (result != null && result.isSuccess()) {
                onBroadcastResult(true, successStatus, txEt);
            } else {
                ToastUtils.showToastRes(this, com.melrofen.R.string.tx_send_failure);
                onBroadcastResult(false, failedStatus, txEt);
            }
        } catch (RetrofitError error) {
            // A retryable error re-signs from the raw data after saving the tx for repeating.
            if (TxBroadcastHelper.isRetryableError(error)) {
                saveRepeatTx();
                setSendEnabled(true);
                retrySignTrx(ByteCodec2.encode(transaction.getRawData().toByteArray()));
            } else {
                Integer errorCode = ApiErrors.getErrorCode(error);
                // Error code 10505 gets its own dialog and is reported with status 0. Other errors
                // report the HTTP code, or 0 when there is no response.
                if (errorCode != null && errorCode.intValue() == 10505) {
                    TxErrorDialogs.showResourceShortage(this);
                    onBroadcastResult(false, 0, null);
                } else {
                    onBroadcastResult(false, error.getResponse() == null ? 0 : error.getResponse().code(), null);
                }
            }
        }
    }

    public void setupAmountViews() {
        int precision = this.precision;

        amountView.setInputPrecision(precision);
        amountView.setHintPrecision(precision);
        amountView.setBitcoinUnit(precision);
        amountView.setShift(0);

        if (Coin.fromValue(coinCode).isToken() || isCoinDetailReady() || CoinUtils2.isEthWithFlag(coinCode)) {
            amountView.resetCurrencySymbol();
        } else {
            IconDrawable iconDrawable = new IconDrawable(this, Coin.fromValue(coinCode).getIcon());
            amountView.setCurrencySymbol(iconDrawable);
        }

        // balanceView works to two decimal places while amountView uses the coin's precision. Auto
        // sync between them is turned off.
        balanceView.setInputPrecision(2);
        balanceView.setHintPrecision(2);
        balanceView.setBitcoinUnit(precision);

        amountLinker = new AdBuyState(amountView, balanceView);
        amountLinker.setAutoSync(false);
        amountLinker.setListener(this);
        amountView.setDecimalDigits(precision);
        balanceView.setDecimalDigits(2);

        // ETH-flag coins and coins with a memo skip loading the price and set the fee slider
        // instead.
        if (!CoinUtils2.isEthWithFlag(coinCode) && !hasMemo()) {
            loadPrice();
        } else {
            updateFeeSlider(2);
        }
    }

    @UiThread
    public void setGasPackages(List<GasPackageTicker> gasPackages, Runnable nextStep, Runnable emptyCallback) {
        if (gasPackages != null && gasPackages.size() > 0) {
            gasPackageTickers = gasPackages;
            // The adapter, grid and height are set up only once. Later calls only replace the
            // data, so the height keeps the row count from the first list.
            if (packageAdapter == null) {
                packageAdapter = new GasPackageAdapter(gasPackages, coinSymbol, precision, gasPackageIndex,
                        new GasPackageAdapter.OnPackageSelectListener() {
                            @Override
                            public void onSelect(int packageId) {
                                SendTxActivity2.setCustomFeeIndex(SendTxActivity2.this, 0);
                                // Tapping the selected package again deselects it (-1). Any
                                // selection resets the custom fee index to 0.
                                if (SendTxActivity2.getFeeTipIndex(SendTxActivity2.this) == packageId) {
                                    SendTxActivity2.setFeeTipIndex(SendTxActivity2.this, -1);
                                } else {
                                    SendTxActivity2.setFeeTipIndex(SendTxActivity2.this, packageId);
                                }
                                SendTxActivity2.getTokenHelper(SendTxActivity2.this)
                                        .setSelectedIndex(SendTxActivity2.getFeeTipIndex(SendTxActivity2.this));
                                SendTxActivity2.this.updateGasPackageUi();
                            }
                        });
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                packageRecyclerView.setLayoutManager(gridLayoutManager);
                // Rows are the package count divided by two, rounded up, at 75dp each. For
                // example, 5 packages make 3 rows, 225dp.
                int packageHeight = BrowserUtils.dpToPx(75.0F)
                        * (gasPackageTickers.size() / 2 + (gasPackageTickers.size() % 2 > 0 ? 1 : 0));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, packageHeight);
                params.setMargins(BrowserUtils.dpToPx(20.0F), 0, BrowserUtils.dpToPx(15.0F), 0);
                packageRecyclerView.setLayoutParams(params);
                packageRecyclerView.setAdapter(packageAdapter);
            }
            packageAdapter.setData(gasPackages);
            packageAdapter.setSelectable(true);
            packageAdapter.setCompact(false);
            updateGasPackageUi();
            if (nextStep != null) nextStep.run();
        } else {
            dismissProgressDialog();
            if (emptyCallback != null) {
                emptyCallback.run();
            }
        }
    }
}
