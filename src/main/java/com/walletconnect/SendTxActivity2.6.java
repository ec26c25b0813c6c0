package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.gxc.exception.EncrytedMemoException;
import com.melrofen.gxc.exception.MemoKeyException;
import com.melrofen.model.CoinMinerFee;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.SendAddress;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.User;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.OpTxUtil;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.melrofen.util.solana.SendTransactionUtil;
import com.google.protobuf.ByteString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_send_tx)
public class SendTxActivity2 extends BaseSendActivity implements CoinSystemTypeListener, BitHdSigningPresenter.SignStateListener, PasswordVerifyListener,
        CurrencyAmountView.AmountChangeListener, RosettaTxUtils.RosettaTxListener, SendTransactionUtil.SendTxResultListener, SendTransactionUtil.SendTxErrorListener {

    @Extra
    public SendToAddress sendToAddress;

    @ViewById
    public PasteEditText addressInput;
    @ViewById
    public FrameLayout addressSuggestions;
    @ViewById
    public TextView balanceLabel2;
    @ViewById
    public TextView hintView;
    @ViewById
    public View divider;
    @ViewById
    public EditText dataInput; // 备注
    @ViewById
    public CurrencyAmountView amountView;
    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public Button nextButton;
    @ViewById
    public EditText gasPriceEditText; // 矿工费
    @ViewById
    public ImageView gasSliderIcon;
    @ViewById
    public LinearLayout feeInfoLayout;
    @ViewById
    public LinearLayout expandedLayout;
    @ViewById
    public ImageView expandIcon;

    public ProgressController progressController;
    public int precision;
    public String coinSymbol;
    public double exchangeRate;
    public BigDecimal exchangeRate2;

    public List<GasPackageTicker> gasPackageTickers;
    public int gasPackageIndex;
    public int defaultGasPackageId;

    public AddressBook addressBook;
    public CoinTxMinerFee minerFee;

    public BitHdConnector bitHdConnector;
    public HdSigner hdSigner;
    public BitHdSigningPresenter signingPresenter;
    public String tokenAddress;
    public boolean needsDefaultAddress = false;

    public String memo;
    public boolean advancedMode;
    public BigInteger balance; //地址余额

    public WalletResultHandler wallet;
    public SeedWriteAgainUtil seedBackupUtil;
    public String feeCoinName;
    public EthereumMinerFeeActivity.FeeType feeType;
    public BigDecimal gasPrice;
    public BigDecimal customGasPrice;
    public BigInteger gasLimit;
    public AdBuyState amountLinker;

    public String getCustomGasPriceString() {
        if (feeType == EthereumMinerFeeActivity.FeeType.custom && isFeeValid()
                && customGasPrice != null && customGasPrice.signum() > 0) {
            // Only a valid custom price above zero is returned. For example, 1.5 gives
            // "1500000000".
            return customGasPrice.multiply(BigDecimal.TEN.pow(9)).stripTrailingZeros().toPlainString();
        }
        return null;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSendEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        // The countdown follows the button and runs only while sending is enabled. REUSE runs this
        // at once on the UI thread and posts it from other threads.
        if (enabled) {
            startCountDown();
        } else {
            stopCountDown();
        }
    }

    public String getGasPriceString() {
        try {
            if (CoinUtils2.isEthWithoutFlag(coinCode)) {
                switch (feeType) {
                    case fastest:
                        // Preset speeds are multiplied by 10^9 with trailing zeros stripped, so 20
                        // gives "20000000000".
                        return minerFee.getFastest().multiply(BigDecimal.TEN.pow(9)).stripTrailingZeros().toPlainString();
                    case fast:
                        return minerFee.getFast().multiply(BigDecimal.TEN.pow(9)).stripTrailingZeros().toPlainString();
                    case general:
                        return minerFee.getGeneral().multiply(BigDecimal.TEN.pow(9)).stripTrailingZeros().toPlainString();
                    case slow:
                        return minerFee.getSlow().multiply(BigDecimal.TEN.pow(9)).stripTrailingZeros().toPlainString();
                    case custom:
                        return gasPrice.multiply(BigDecimal.valueOf(10).pow(7)).toPlainString();
                    default:
                        return null;
                }
            } else {
                if (advancedMode) {
                    // The typed fee is multiplied by exchangeRate2. For example, "0.5" at a rate
                    // of 2 gives "1.0".
                    return trimToNull(gasPriceEditText.getText().toString()) != null
                            ? new BigDecimal(trimToNull(gasPriceEditText.getText().toString()))
                            .multiply(exchangeRate2).toString() : null;
                } else {
                    // Outside advanced mode a price is returned only when it differs from
                    // minerFee.getFee(). Null means that fee is kept.
                    if (minerFee != null && gasPrice.signum() > 0 && minerFee.getFee().subtract(gasPrice).signum() != 0) {
                        return gasPrice.multiply(BigDecimal.valueOf(10).pow(7)).toPlainString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public Integer getFeeTypeValue() {
        if (CoinUtils2.isEthWithoutFlag(coinCode)) {
            // For ETH codes feeType must be set, because a null value throws here and nothing
            // catches it.
            return feeType.getType();
        } else {
            return null;
        }
    }

    public Integer getGasPackageId() {
        if (FeeCalculator.getInstance().isSupported(buildCoin()) && isFeeSwitchSelected()) {
            // if supported and selected
            if (gasPackageTickers != null && gasPackageTickers.size() > 0) {
                // A chosen ticker wins over the default id. A negative index falls back to the
                // default only when that id is positive. The index must be below the list size.
                if (gasPackageIndex >= 0) {
                    return gasPackageTickers.get(gasPackageIndex).getId();
                } else if (defaultGasPackageId > 0) {
                    return defaultGasPackageId;
                }
            }
        }
        return null;
    }

    public void checkTrxBalanceThenSend(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage,
            String fromAddress, String toAddress, BigInteger amount, ByteString data, boolean flag,
            BigInteger requiredFee, TronChainParameterCache cache) {
        if (!CoinUtils2.isTrxCoin(coinCode)) {
            // the fee is paid in TRX, so its balance is loaded separately
            TronBalanceHelper.requestBalance(Coin.TRX.code, fromAddress, tokenAddress, new TronBalanceHelper.BalanceCallback() {
                @Override
                public void onStart() {}

                @Override
                public void onFailure() {
                    // Loading is hidden and sending re-enabled so the user can try again.
                    hideLoading();
                    setSendEnabled(true);
                    Activity activity = SendTxActivity2.this;
                    ToastUtils.show(activity,
                            activity.getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                }

                @Override
                public void onSuccess(EthereumService.Balance result) {
                    if (result != null && result.getBalance() != null) {
                        // The TRX balance overwrites the balance field, which from here on holds
                        // the TRX figure.
                        SendTxActivity2.this.balance = result.getBalance();
                        // A transfer of a non-TRX coin needs a TRX balance strictly above the
                        // required fee. An exact match goes to the insufficient path.
                        if (SendTxActivity2.this.balance.compareTo(requiredFee) > 0) {
                            sendTrxTransaction(transaction, netMessage, fromAddress, toAddress, amount, data, flag,
                                    SendTxActivity2.this.balance, cache);
                        } else {
                            hideLoading();
                            showTrxInsufficient(requiredFee, transaction, netMessage, fromAddress, toAddress, amount, data,
                                    flag, SendTxActivity2.this.balance, cache);
                        }
                    } else {
                        hideLoading();
                        setSendEnabled(true);
                        Activity activity = SendTxActivity2.this;
                        ToastUtils.show(activity,
                                activity.getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                    }
                }
            });
        } else if (minStake.compareTo(requiredFee.add(amount)) >= 0) {
            sendTrxTransaction(transaction, netMessage, fromAddress, toAddress, amount, data, flag, minStake, cache);
        } else {
            hideLoading();
            showTrxInsufficient(requiredFee, transaction, netMessage, fromAddress, toAddress, amount, data, flag, minStake,
                    cache);
        }
    }

    @Click
    public void focusMemoInput() {
        // requestFocus has no effect on a view that cannot take focus, so focusability is set
        // first.
        dataInput.setFocusable(true);
        dataInput.requestFocus();
        inputMethodManager.showSoftInput(dataInput, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onGoBinaryError(GoBinaryException e) {
        if (e != null) {
            e.showDialog(this);
        } else {
            showTxError(getString(R.string.tx_send_failure));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The wallet handler looks first. A result it consumes reaches none of the handlers below.
        if (wallet.handleActivityResult(requestCode, resultCode, intent)) return;

        // This result always closes the screen with a refresh, whatever its result code.
        if (requestCode == 20002) {
            finishWithRefresh();
            return;
        }

        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            Serializable serializableExtra = intent.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (serializableExtra != null && (serializableExtra instanceof AddressBook)) {
                addressBook = (AddressBook) serializableExtra;
                String address = AddressFormatter2.format(addressBook.getAddress(), 4).toString();
                String value = address;
                if (!Utils.isEmpty(addressBook.getName())) {
                    value = address + "  (" + addressBook.getName() + ")  ";
                }

                final SpannableString ss = new SpannableString(value);
                ss.setSpan(
                        new ForegroundColorSpan(ColorCompat.getColor(this, R.color.gray)),
                        address.length(),
                        value.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Both spans start after the address, so only the name part is greyed and shrunk.
                // In "ab  (Bob)  " they cover "  (Bob)  ".
                ss.setSpan(new RelativeSizeSpan(0.86f), address.length(),
                        value.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                addressInput.setText(ss);
                // A picked book entry locks the input so the shown text stays the entry's address.
                addressInput.setEnabled(false);
                if(addressSuggestions.getVisibility() == View.VISIBLE){
                    addressSuggestions.setVisibility(View.GONE);
                }
            }
        }

        if (requestCode == 20001 && resultCode == Activity.RESULT_OK && intent != null) {
            String type = intent.getStringExtra("fee_type");
            if (!Utils.isEmpty(type)) {
                final EthereumMinerFeeActivity.FeeType feeType = EthereumMinerFeeActivity.FeeType.getType(type);
                if (feeType != null) {
                    if (feeType == EthereumMinerFeeActivity.FeeType.custom) {
                        final String gasString = intent.getStringExtra("gas");
                        if (!Utils.isEmpty(gasString)) {
                            final BigInteger g = new BigInteger(gasString);
                            if (g.signum() > 0) {
                                // The gas limit is kept as soon as it is positive, even when the
                                // price extras below are missing or not positive and the fee type
                                // stays unchanged.
                                gasLimit = g;
                                final boolean isEip = intent.getBooleanExtra("is_eip1559", false);
                                if (isEip) {
                                    final String baseFee = intent.getStringExtra("max_fee");
                                    // The extra is read under this key exactly as spelled. The
                                    // sending screen must use the same string, or this branch is
                                    // skipped.
                                    final String priorityFee = intent.getStringExtra("prority_fee");
                                    if (!Utils.isEmpty(baseFee) && !Utils.isEmpty(priorityFee)) {
                                        final BigDecimal bg = new BigDecimal(baseFee);
                                        final BigDecimal priority = new BigDecimal(priorityFee);
                                        if (bg.signum() > 0 && priority.signum() > 0) {
                                            // The max fee is stored multiplied by 100 because the
                                            // custom branch of getGasPriceString multiplies by
                                            // 10^7 again. A max_fee of "2" is stored here as 200
                                            // and sent as "2000000000".
                                            gasPrice = bg.multiply(BigDecimal.TEN.pow(2));
                                            this.customGasPrice = priority;
                                            this.feeType = feeType;
                                        }
                                    }
                                } else {
                                    final String gPrice = intent.getStringExtra("gas_price");
                                    if (!Utils.isEmpty(gPrice)) {
                                        final BigDecimal bigDecimal = new BigDecimal(gPrice);
                                        if (bigDecimal.signum() > 0) {
                                            gasPrice = bigDecimal;
                                            this.feeType = feeType;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        this.feeType = feeType;
                    }
                }
                final String minerFeeString = intent.getStringExtra("tx_miner_fee");
                if (!Utils.isEmpty(minerFeeString)) {
                    try {
                        final CoinTxMinerFee fee = ApiClient2.gson.m(minerFeeString, CoinTxMinerFee.class);
                        if (fee != null) {
                            minerFee = fee;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                refreshFee();
            }
            // A successful fee result returns here, so the seed backup helper, the base class and
            // the signers never see it.
            return;
        }

        // A cancelled fee screen can still carry a newer miner fee. It is taken, but the fee type
        // and gas values stay as they were.
        if (requestCode == 20001 && resultCode == Activity.RESULT_CANCELED
                && intent != null) {
            final String minerFeeString = intent.getStringExtra("tx_miner_fee");
            if (!Utils.isEmpty(minerFeeString)) {
                try {
                    final CoinTxMinerFee fee = ApiClient2.gson.m(minerFeeString, CoinTxMinerFee.class);
                    if (fee != null) {
                        minerFee = fee;
                    }
                    // The fee is refreshed only when parsing did not throw.
                    refreshFee();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        seedBackupUtil.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);

        // Only one signer gets the result: the presenter if there is one, otherwise the HD signer.
        if (signingPresenter != null) {
            signingPresenter.onActivityResult(requestCode, resultCode, intent);
        } else if (hdSigner != null) {
            hdSigner.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @UiThread
    public void onSendResult(boolean success, String errorMsg, String tx, String extend) {
        if (success) {
            // Listeners are told to refresh before the success screen opens. errorMsg is passed on
            // as that screen's message.
            EventBus.getDefault().post(new RefreshEvent(""));
            hideLoading();
            final String target = getAddress();
            SendTxSuccessActivity_
                    .intent(this)
                    .coinCode(coinCode)
                    .precision(this.precision)
                    .txHash(tx)
                    .message(errorMsg)
                    .extend(extend)
                    .address(target)
                    .start();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            hideLoading();
        }
        // Sending is re-enabled on both outcomes, which also restarts the countdown.
        setSendEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ColorCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressController != null) {
            progressController.dismiss();
        }
        if (bitHdConnector != null) {
            // The connector is nulled after release so a later security check builds a new one.
            bitHdConnector.release();
            bitHdConnector = null;
        }
        stopCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown stops while the screen is paused; onResume starts it again.
        stopCountDown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6) {
            // On grant the scanner opens with request 5; a denial only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity_.intent(this).startForResult(5);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.request_permission_camera));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountDown();
    }

    @Click
    public void showFeeOptionDialog() {
        // The arguments fill the placeholders in order: the coin symbol twice, then the fee coin
        // three times.
        String tipMsg = getString(R.string.omni_send_tx_option_fee_des, coinSymbol, coinSymbol, feeCoinName, feeCoinName, feeCoinName);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(tipMsg);
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Click
    public void showGasPackageRemind() {
        // No dialog is shown when any value in the message would be empty.
        if (Utils.isEmpty(coinCode)
                || Utils.isEmpty(feeCoinName)
                || Utils.isEmpty(getDisplaySymbol())) {
            return;
        }

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.gas_package_remind, feeCoinName, getDisplaySymbol()));
        builder.cancelable(true);
        builder.singleButton(true);
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Override
    public void onEventMainThread(RetrofitError error) {
        // A coin-specific handler may consume the error, and the base handler then never sees it.
        if (ApiErrorHandler.handle(coinCode, error, this)) {
            return;
        }
        super.onEventMainThread(error);
    }

    public void sendTransaction2() {
        Coin coin = Coin.fromValue(coinCode);
        switch (coin) {
            case TRX:
            case TRXTRC10:
            case TRXTRC20:
            case TRXUSDT:
                expandGasOptions();
                // TRX-family coins return right after the gas package send.
                sendWithGasPackage(getAmount(), false);
                return;

            case SOLANA:
            case SOLANATOKEN:
            case OASIS:
                expandGasOptions();
                sendTransaction();
                break;

            case GXCHAIN:
            case COCOS:
            case ALGORAND:
            case CONFLUX:
            case CKB:
            case CONFLUXTOKEN:
                // This local shadows the memo field. OpTxUtil receives the field and, as a
                // separate argument, this value. For the GXC family this value is replaced by its
                // form encrypted for the recipient address.
                String memo = getMemo();
                if (!Utils.isEmpty(memo) && CoinUtils2.isGxcFamily(coinCode)) {
                    try {
                        memo = ApiClient2.gson.v(NameResolver.getInstance().encryptMemo(memo, getAddress()));
                    } catch (MemoKeyException e) {
                        e.printStackTrace();
                        // A memo key or encryption error stops the send before anything is
                        // submitted.
                        showMemoKeyError();
                        return;
                    } catch (EncrytedMemoException e) {
                        e.printStackTrace();
                        showMemoError();
                        return;
                    }
                }

                OpTxUtil.getInstance().sendTransaction(this, getAmount(), getAddress(), coinCode, this.memo, memo,
                        hasAddressBook());
                break;

            case ATOM:
                long gasAmount = getFeeValue();
                showSendConfirm(gasAmount);
                break;

            default:
                // A failed private key check hides loading, re-enables sending and stops here.
                if (!AddressPrivateKeyUtils.verifyPrivateKey(coinCode, this)) {
                    hideLoading();
                    setSendEnabled(true);
                    return;
                }
                checkGasLimitThenSend();
        }
    }

    @Click
    public void toggleGasPackageView() {
        if (expandedLayout.getVisibility() == View.GONE) {
            // With no tickers yet, the panel is opened through expandGasOptions and the packages
            // are loaded, instead of showing an empty list.
            if (gasPackageTickers == null || (gasPackageTickers != null && gasPackageTickers.size() == 0)) {
                expandGasOptions();
                loadGasPackages();
                return;
            }
            expandedLayout.setVisibility(View.VISIBLE);
            expandIcon.setSelected(true);
        } else {
            expandedLayout.setVisibility(View.GONE);
            expandIcon.setSelected(false);
        }
    }

    @Override
    public void onSignFailed() {
        hideLoading();
        // onFailed runs only after the failure animation completes. progressController must
        // already exist here.
        progressController.showFailure(new CircleProgressView.CompletionListener() {
            @Override
            public void onComplete() {
                onFailed();
            }
        });
    }

    @Override
    public void onSendFailed(String message) {
        if (Utils.isEmpty(message)) {
            showTxError(getString(R.string.tx_send_failure));
        } else {
            showTxError(message);
        }
    }

    @Override
    public void onRosettaTxSigned(com.melrofen.model.rosetta.Transaction tx, String tokenCode, String decimal) {
        sendRosettaTransaction(tx, tokenCode, decimal);
    }

    public final boolean verifyUnsignedTx(TxService.TxSigningInfo info) {
        boolean skipBalance = CoinUtils2.skipsBalanceCheck(coinCode);
        UnsignedTx unsignedTx = info.unsignedTx;
        // Coins that skip the balance check verify only address, amount and coin. All others are
        // also checked against minStake.
        if (skipBalance) {
            if (!unsignedTx.verify(getAddress(), getAmount(), Coin.fromValue(coinCode))) {
                return false;
            }
        } else if (!unsignedTx.verifyWithBalance(getAddress(), getAmount(), Coin.fromValue(coinCode), minStake)) {
            return false;
        }
        return true;
    }

    public final void runAfterSecurityCheck(final Runnable action) {
        // a hardware wallet account must be connected before going on
        if (WalletAccountManager.getInstance().isCustomAccount() && !BleDeviceHelper.isConnected()) {
            // The connector is created once and reused; onDestroy releases it. When a connection
            // is needed, the action runs only after a reconnect, and the gas helper listener is
            // then cleared.
            if (bitHdConnector == null) {
                bitHdConnector = new BitHdConnector(this);
            }
            bitHdConnector.showAlertDialog();
            bitHdConnector.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    action.run();
                    SendTxActivity2.getGasHelper(SendTxActivity2.this).setListener(null);
                }
            });
        } else {
            action.run();
        }
    }

    public final String trimToNull(String content) {
        // For example, "  " gives null and " a " gives "a".
        return (content != null && content.trim().length() != 0) ? content.trim() : null;
    }

    public SendAddress buildSendAddress() {
        SendAddress address = new SendAddress(SendAddress.State.NoEdit, coinCode);
        address.setAddress(getAddress());
        address.setAmount(getAmount());
        // The raw amount is shown in whole units, rounded down. For example, 1234500 at precision
        // 6 gives "1.2345", and zero or a negative amount gives "0".
        address.setAmountText(amountView.getAmount().signum() > 0 ? new BigDecimal(amountView.getAmount().toString()).
                divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() : "0");
        return address;
    }

    public final boolean checkBithdUpgrade() {
        if (CoinUtils2.isTrxFamily(coinCode) &&
                WalletAccountManager.getInstance().isCustomAccount() &&
                !BithdInfoProvider.isVersionSupported(this, BleConnectionManager.getInstance().isRazorDevice())) {
            BithdInfoProvider.showUpgradeDialog(this, R.string.bithd_need_upgrade, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

            return false;
        }

        return true;
    }

    public CoinMinerFee.Coin buildCoin() {
        // A token's fee lookup also carries the account and the contract address.
        if (hasTokenContract()) {
            return new CoinMinerFee.Coin(coinCode, RpcManager.getInstance().getAccount(), tokenAddress);
        }
        return new CoinMinerFee.Coin(coinCode);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalanceText() {
        hideLoading();
        if (CoinUtils2.isAlgorandCode(coinCode)) {
            if (Utils.isEmpty(memo)) {
                // For Algorand with no memo, the account minimum balance is taken off minStake
                // itself before it is shown.
                minStake = minStake.subtract(BigInteger.valueOf(User.current().getMinBalance()));
            }
        }

        if (minStake.signum() > 0) {
            // For example, minStake 1500000 at precision 6 shows "1.5", rounded half up.
            String text = new BigDecimal(minStake.toString())
                    .divide(BigDecimal.valueOf(10).pow(precision), precision, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString();
            balanceLabel2.setText(getString(R.string.available_balance_vote) + ": " + Utils.formatAmount(text) + " " + coinSymbol);
        } else {
            balanceLabel2.setText(getString(R.string.available_balance_vote) + ": 0 " + coinSymbol);
        }
        // The default-address flag is cleared once a target address was passed in.
        if(sendToAddress != null && needsDefaultAddress){
            needsDefaultAddress = false;
        }

    }

    @UiThread
    public void updateFeeSlider(int progress) {
        if (exchangeRate > 0) {
            // The scale is 10 to the power of the slider position, so position 3 gives 1000.
            // Without a positive exchange rate the linked input is disabled.
            amountLinker.setScale((long) Math.pow(10, progress));
            amountLinker.setRate(exchangeRate);
            amountLinker.setLinked(true);
            amountLinker.getInputView().setEnabled(true);
        } else {
            amountLinker.setScale((long) Math.pow(10, progress));
            amountLinker.setRate(0);
            amountLinker.setLinked(true);
            amountLinker.getInputView().setEnabled(false);
        }
    }

    public final void updateAmountHint() {
        String localizationLanguagePreference = getString(R.string.localization_language_code);
        // The hint is shown only for these two localizations.
        if (localizationLanguagePreference.equals("zh_CN") ||
                localizationLanguagePreference.equals("zh_TW")) {
            String text = amountView.getAmountString();
            try {
                BigDecimal bTxAmount = new BigDecimal(text);
                // Amounts below one hide the hint and the divider. An amount that does not parse
                // throws and leaves both as they were.
                if (bTxAmount.compareTo(BigDecimal.ONE) < 0) {
                    hintView.setText("");
                    divider.setVisibility(View.GONE);
                    return;
                }
                // Each band is a power of ten; for example, 2500 falls in the thousand band.
                if (bTxAmount.compareTo(BigDecimal.TEN) < 0) {
                    hintView.setText(R.string.send_tx_amount_one);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(100)) < 0) {
                    hintView.setText(R.string.send_tx_amount_ten);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(1000)) < 0) {
                    hintView.setText(R.string.send_tx_amount_hundred);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(10000)) < 0) {
                    hintView.setText(R.string.send_tx_amount_thousand);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(100000)) < 0) {
                    hintView.setText(R.string.send_tx_amount_ten_thousand);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(1000000)) < 0) {
                    hintView.setText(R.string.send_tx_amount_hundred_thousand);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(10000000)) < 0) {
                    hintView.setText(R.string.send_tx_amount_million);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(100000000)) < 0) {
                    hintView.setText(R.string.send_tx_amount_ten_million);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(1000000000)) < 0) {
                    hintView.setText(R.string.send_tx_amount_hundred_million);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(10000000000l)) < 0) {
                    hintView.setText(R.string.send_tx_amount_billion);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(100000000000l)) < 0) {
                    hintView.setText(R.string.send_tx_amount_ten_billion);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(1000000000000l)) < 0) {
                    hintView.setText(R.string.send_tx_amount_hundred_billion);
                } else if (bTxAmount.compareTo(BigDecimal.valueOf(10000000000000l)) < 0) {
                    hintView.setText(R.string.send_tx_amount_trillion);
                }
                // At 10^13 or more no branch sets a hint, so the earlier text stays while the
                // divider is still shown.
                divider.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
