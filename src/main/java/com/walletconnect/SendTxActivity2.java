package com.walletconnect;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity.DataType;
import com.melrofen.activity.send.EthereumMinerFeeActivity.FeeType;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.model.systemconfig.MinerFeePackageConfig;
import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;
import com.melrofen.ui.base.CircleFillProgress;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.melrofen.util.solana.SendTransactionUtil;
import com.kyleduo.switchbutton.SwitchButton;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_send_tx)
/**
 * ETH转账交易界面
 */
public class SendTxActivity2 extends BaseSendActivity implements CoinSystemTypeListener, BitHdSigningPresenter.SignStateListener, PasswordVerifyListener, CurrencyAmountView.AmountChangeListener, RosettaTxUtils.RosettaTxListener, SendTransactionUtil.SendTxResultListener, SendTransactionUtil.SendTxErrorListener {
    public static long TX_TIMEOUT_MS = 60 * 1000;

    @ViewById
    public CustomCircleProgressBar progressBar;
    @ViewById
    public Button hexButton;
    @ViewById
    public LinearLayout addressLayout;
    @ViewById
    public PasteEditText addressInput;
    @ViewById
    public TextView coinSymbolText;
    @ViewById
    public LinearLayout dataLayout;
    @ViewById
    public Button nextButton;
    @ViewById
    public View divider;
    @ViewById
    public TextView amountLabel;
    @ViewById
    public EditText memoInput;
    @ViewById
    public ImageView scanIcon;
    @ViewById
    public LinearLayout feeSliderLayout;
    @ViewById
    public SeekBar feeSeekBar;
    @ViewById
    public TextView customHintView;
    @ViewById
    public TextView feeLabel;
    @ViewById
    public LinearLayout advancedRow;
    @ViewById
    public TextView advancedToggle;
    @ViewById
    public EditText gasPriceEditText;
    @ViewById
    public TextView gasPriceText;
    @ViewById
    public EditText dataInput;
    @ViewById
    public TextView hexHint;
    @ViewById
    public EditText customFeeInput;
    @ViewById
    public EditText memoEditText;
    @ViewById
    public TextView countDownText;
    @ViewById
    public RecyclerView packageRecyclerView;
    @ViewById
    public TextView coinAmountView;
    @ViewById
    public TextView fiatAmountText;
    @ViewById
    public TextView addressText;
    @ViewById
    public CurrencyAmountView amountView;
    @ViewById
    public TextView packageAmountView;
    @ViewById
    public TextView packageHintView;
    @ViewById
    public TextView gweiView;
    @ViewById
    public TextView addressHintText;
    @ViewById
    public TextView balanceLabel;
    @ViewById
    public CurrencyAmountView balanceView;
    @ViewById
    public CircleFillProgress progressView;
    @ViewById
    public ImageView infoIcon;
    @ViewById
    public EditText amountEditText;
    @ViewById
    public LinearLayout countDownLayout;
    @ViewById
    public TextView balanceText;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView balanceLabel2;
    @ViewById
    public TextView switchLabel;
    @ViewById
    public LinearLayout confirmLayout;
    @ViewById
    public LinearLayout advancedLayout;
    @ViewById
    public ImageView customGasIcon;
    @ViewById
    public LinearLayout feeLayout2;
    @ViewById
    public TextView guideText;
    @ViewById
    public LinearLayout customGasLayout;
    @ViewById
    public TextView coinAmountView2;
    @ViewById
    public LinearLayout customLayout;
    @ViewById
    public TextView gasLimitLabel;
    @ViewById
    public LinearLayout fieldsLayout;
    @ViewById
    public LinearLayout amountLayout2;
    @ViewById
    public LinearLayout addressLayout2;
    @ViewById
    public LinearLayout feeLayout;
    @ViewById
    public LinearLayout expandedLayout;
    @ViewById
    public LinearLayout guideLayout;
    @ViewById
    public LinearLayout optionsLayout;
    @ViewById
    public LinearLayout feeLayout3;
    @ViewById
    public LinearLayout advancedLayout2;
    @ViewById
    public LinearLayout feeRow;
    @ViewById
    public LinearLayout feeInfoLayout;
    @ViewById
    public LinearLayout standardGasLayout;
    @ViewById
    public TextView feeTypeView;
    @ViewById
    public ImageView expandIcon;
    @ViewById
    public FrameLayout addressSuggestions;
    @ViewById
    public SwitchButton customGasSwitch;
    @ViewById
    public Button stringButton;

    public String inputName;
    public String memo;
    public BigInteger balance = BigInteger.ZERO;
    public int precision = 0;
    public double exchangeRate = 0;
    public String coinSymbol;
    public boolean advancedMode = false;
    public MinerFeePackageConfig minerFeePackageConfig;
    public DataType dataType = DataType.Hex;
    public String tokenName;
    public int failedStatus = 500;
    public int successStatus = 200;
    public long minGas = 21000L;
    public BigDecimal exchangeRate2 = new BigDecimal(Math.pow(10, 9));
    public BigDecimal gasPrice = BigDecimal.ZERO;
    public String tokenAddress = "";
    public BigDecimal maxAmount = BigDecimal.ZERO;
    public boolean needsDefaultAddress = true;
    public int pendingStatus = 5;
    public AddressBook addressBook;
    public List<GasPackageTicker> gasPackageTickers = new ArrayList<>();
    public int gasPackageIndex = -1;

    @Extra
    public CoinDetail coinDetail;
    @Extra
    public SendToAddress sendToAddress;
    public long lastFetchTime = 0;
    public GasPackageAdapter packageAdapter;

    public ConfirmDialog dialog;
    public String inputTxData;

    public int customFeeIndex = 0;

    public FeeType feeType = FeeType.fast;

    public BitHdSigningPresenter coinHelper;
    public BigDecimal customGasPrice = BigDecimal.ZERO;
    public BigInteger gasLimit = balance;
    public int gasCount = 0;
    public CoinTxMinerFee minerFee;
    public int remainingPackages = 0;
    public ContractChecker seedHelper;
    public NoticeDialog noticeDialog;

    public String resolvedAddress;
    @SystemService
    public InputMethodManager inputMethodManager;
    @Pref
    public AppPrefs_ appPrefs;
    public SeedWriteAgainUtil seedWriteAgainUtil;
    public SignHelper signHelper;

    public HdSigner accountHelper;
    public BitHdConnector gasPackageManager;
    public CountDownTimer refreshTimer;
    public ProgressController loadingHandle;

    public TextWatcher dataWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In hex mode, strip a leading "0x" and every non-hex character, so "0xAbZ1" becomes
            // "Ab1". The field is rewritten only when something was removed or a prefix was
            // present. That matters because setText fires this watcher again, and an unconditional
            // rewrite would loop forever.
            if (dataType == DataType.Hex) {
                String s2 = dataInput.getText().toString();
                boolean containsPrefix = false;
                if (s2 != null && !s2.isEmpty() && s2.startsWith("0x")) {
                    s2 = s2.substring(2);
                    containsPrefix = true;
                }
                Pattern p = Pattern.compile("[^a-fA-F0-9]");
                Matcher m = p.matcher(s2);
                String s22 = m.replaceAll("").trim();
                if (!s2.equals(s22) || containsPrefix) {
                    dataInput.setText(s22);
                    // Put the cursor at the end, since setText resets it.
                    dataInput.setSelection(s22.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    public TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (addressInput == null) {
                return;
            }
            // The scan icon shows only while the address field holds non-blank text.
            if (addressInput.getText().toString().trim().length() > 0) {
                scanIcon.setVisibility(View.VISIBLE);
            } else {
                scanIcon.setVisibility(View.GONE);
            }
            String address = getInputAddress();
            // An empty address is applied as well, so clearing the field clears the applied
            // address. Non-empty text is applied only once it validates.
            if (Utils.isEmpty(address) || isValidAddress(address)) {
                applyInputAddress(address);
            }
            fillAddressFromSelection();
        }
    };
    // Strips characters other than CJK, letters, digits, punctuation and spaces from the memo
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String s2 = memoEditText.getText().toString();
            Pattern p = Pattern.compile("[^\\u4e00-\\u9fa5_a-zA-Z0-9\\p{P} ]");
            Matcher m = p.matcher(s2);
            String s22 = m.replaceAll("");
            // Rewrite only when a character was dropped, because setText re-enters this watcher.
            if (!s2.equals(s22)) {
                memoEditText.setText(s22);
                memoEditText.setSelection(s22.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * This returns true only for CKB-family coins whose account receives tokens and whose lock
     * hash equals the entered address. An empty lock hash or any other coin gives false.
     */
    public boolean isIncomingTokenTx(OpUnsignedTx data) {
        if (CoinUtils2.isCkbFamily(coinCode) && OpUtils.getInstance().getAccountInfo(getAddress()).isReceiveToken()) {
            String tokenLockHash = data.getLockHash();
            if (!Utils.isEmpty(tokenLockHash)) {
                return getAddress().equals(tokenLockHash);
            }
        }
        return false;
    }

    public TextWatcher gasLimitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateFeeText(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    public TextWatcher gasPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateFeeText(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEmptyFee() {
        // The "--" placeholder is shown only while no miner fee has been loaded. A loaded fee is
        // never overwritten here.
        if (minerFee == null) {
            coinAmountView.setText("--");//默认值
            fiatAmountText.setVisibility(View.GONE);
            showGasPrice(null, null, false);
        }

    }

    @Click
    public void stringButtonClicked() {
        setDataType(DataType.String);
    }

    public Runnable onDismiss = new Runnable() {
        @Override
        public void run() {
            setSendEnabled(true);
            dismissProgressDialog();
        }
    };

    /**
     * Builds and signs the transaction with the given nonce, then shows a confirm dialog.
     * Confirming hands the signed transaction to SendTransactionRunnable.
     */
    public void signAndConfirmTx(BigInteger nonce) {
        final String data = getTxData();
        try {
            BigInteger gasLimit;
            BigDecimal gasPrice;
            if (advancedMode) {//自定义
                // In custom mode, the gas limit comes from customFeeInput and the price is typed
                // in gwei. It is scaled by 10^9 to wei, so 1.5 becomes 1,500,000,000. Text that
                // isn't a number throws and ends in the catch below.
                gasLimit = new BigInteger(trimToNull(customFeeInput.getText().toString()));
                gasPrice = new BigDecimal(trimToNull(gasPriceEditText.getText().toString())).multiply(BigDecimal.TEN.pow(9));
            } else {
                gasLimit = BigInteger.valueOf(minerFee.getGas());
                // In standard mode, this.gasPrice is scaled by 10^7. A stored 150 becomes
                // 1,500,000,000 wei, which is 1.5 gwei. This matches setCustomFeeMode, which
                // divides by 100 to show the same value in gwei.
                gasPrice = this.gasPrice.multiply(BigDecimal.valueOf(10).pow(7));
            }
            // toBigInteger drops any fraction of a wei.
            final BigInteger gasPriceWei = gasPrice.toBigInteger();
            final String txData;
            // For a token, the call data encodes a transfer of the amount to the entered address.
            // The transaction goes to the token contract with no value.
            if (!Utils.isEmpty(tokenAddress)) {
                txData = Token.encodeTransfer(getAddress(), getAmount());
            } else {
                txData = data;
            }
            // A missing nonce or a non-positive gas limit or price is rejected before anything is
            // signed.
            if (nonce == null || gasLimit == null || gasLimit.signum() <= 0 || gasPriceWei == null || gasPriceWei.signum() <= 0) {
                showTxError("nonce/gas/gasPrice error!");
                return;
            }

            String to;
            BigInteger value = null;
            String input = txData;
            // hexToBytes is given the data without its "0x" prefix.
            if (!Utils.isEmpty(input) && input.startsWith("0x")) {
                input = input.substring(2);
            }
            if (Utils.isEmpty(tokenAddress)) {
                to = getAddress();
                // Value is attached only for a plain transfer with no call data and a positive
                // amount. Otherwise value stays null.
                if (Utils.isEmpty(input) && getAmount().signum() > 0) {//转账
                    value = getAmount();
                    if (gasLimit.signum() > 0 && gasPriceWei.signum() > 0) {
                        BigInteger fee = gasLimit.multiply(gasPriceWei);
                        // If amount plus fee exceeds minStake, the value is cut so that value plus
                        // fee equals minStake. For example, minStake 1000, fee 21 and amount 1000
                        // give a value of 979.
                        if (value.add(fee).subtract(minStake).signum() > 0) {
                            value = minStake.subtract(fee);
                        }
                    }
                }
            } else {
                to = tokenAddress;
            }
            // to转化为byte数组
            to = to.startsWith("0x") ? to.substring(2) : to;
            //input转化为byte数组
            final Transaction tx = new Transaction(BytesConverter.fromBigInteger(nonce),
                    BytesConverter.fromBigInteger(gasLimit),
                    BytesConverter.fromBigInteger(gasPriceWei),
                    BytesConverter.fromBigInteger(value),
                    ByteCodec2.hexToBytes(to),
                    !Utils.isEmpty(input) ? ByteCodec2.hexToBytes(input) : null,
                    RpcManager.getInstance().getChainId());

            // A null or empty signature is treated as a send failure.
            byte[] signed = tx.sign();
            if (signed == null || signed.length == 0) {
                showTxError(getResources().getString(R.string.tx_send_failure));
                return;
            }
            BigDecimal amount;
            // The dialog shows the possibly reduced value, or the raw amount for token and data
            // transactions. Either is converted from base units and rounded down, so 1234 at
            // precision 3 shows 1.234.
            if (value != null && value.signum() > 0) {
                amount = new BigDecimal(String.valueOf(value)).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
            } else {
                amount = new BigDecimal(String.valueOf(getAmount())).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
            }
            dismissProgressDialog();
            TxConfirmDialogBuilder.DialogBuilder builder = TxConfirmDialogBuilder.builder();
            builder.amount(amount);
            builder.coinCode(coinCode);
            builder.decimals(precision);
            builder.symbol(coinSymbol);
            builder.gasLimit(gasLimit.longValue());
            // The gas price is shown in gwei, rounded up to 4 places, so 1,500,000,001 wei shows
            // 1.5001.
            builder.gasPrice((new BigDecimal(gasPriceWei.toString())).divide(BigDecimal.TEN.pow(9), 4, RoundingMode.UP));
            builder.fromAddress(CoinAddressChecker.getStoredAddress(coinCode));
            builder.toAddress(getAddress());
            builder.fee(maxAmount);
            builder.useGasPackage(false);
            builder.customTx(true);
            builder.addressBook(addressBook);
            ConfirmDialogFragment dialogFragment = builder.build();
            dialogFragment.setOnConfirm(new SendTransactionRunnable(this, tx));
            dialogFragment.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    setSendEnabled(true);
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
            showTxError(getResources().getString(R.string.tx_send_failure));
        }
    }

    public Transaction currentTransaction;

    public boolean isFeeSwitchSelected() {
        return switchLabel.isSelected();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setAdvancedVisible(boolean visible) {
        addressLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        feeLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        fieldsLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Retryable errors save the transaction for a repeat and re-enable sending. Other errors
     * report the HTTP status code, or 0 when there is no response.
     */
    @Override
    public void onSendFailed(RetrofitError error) {
        dismissProgressDialog();
        if (error != null) {
            if (TxBroadcastHelper.isRetryableError(error)) {
                saveRepeatTx();
                setSendEnabled(true);
                new TxBroadcastHelper().broadcastFailed(this);
            } else {
                onBroadcastResult(false, error == null || error.getResponse() == null ? 0 : error.getResponse().code(), null);

            }
        } else {
            showTxError(getString(R.string.tx_send_failure));
        }
    }

    /**
     * Handles request code 101. On RESULT_OK it posts an account refresh event, passes RESULT_OK
     * back to the caller, and reloads balance, data and address.
     */
    @OnActivityResult(101)
    @UiThread
    public void onAccountChangedResult(int result) {
        if (result == RESULT_OK) {
            EosAccountRefressh eosAccountRefressh = new EosAccountRefressh(EosAccountRefressh.Type.Change, coinCode);
            EventBus.getDefault().post(eosAccountRefressh);
            setResult(RESULT_OK);
            refreshBalanceView();
            reloadData(true);
            fillAddressFromSelection();
        }
    }

    /**
     * True once more than TX_TIMEOUT_MS (60 s) has passed since lastFetchTime. With lastFetchTime
     * still 0, it is always true.
     */
    public boolean isPriceExpired() {
        return (new Date().getTime() - TX_TIMEOUT_MS) > lastFetchTime;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyPriceResult(PriceService.PriceResult priceResult) {
        double exchangeRate = priceResult.getPrice();
        //默认精度为2
        int precision = priceResult.getPrecision() == 0 ? 2 : priceResult.getPrecision();
        for (int i = 1; i <= precision; i++) {
            exchangeRate /= 10;
        }
        this.exchangeRate = exchangeRate;
        updateFeeSlider(precision);

    }

    /**
     * Writes the value into customFeeInput, which signAndConfirmTx reads as the gas limit, and
     * into minerFee's gas. minerFee must be non-null here.
     */
    @UiThread
    public void setGasPrice(int gasprice) {
        customFeeInput.setText(String.valueOf(gasprice));
        minerFee.setGas(gasprice);
        updateFeeText(advancedMode);
    }

    public boolean isCustomFeeVisible() {
        return advancedLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the confirm dialog for an already built transaction pair. Confirming submits it
     * through TxSubmitRunnable with the given gas.
     */
    @UiThread
    public void showCustomFeeDialog(final int gas, BigInteger gasLimit, BigInteger gasPriceWei, BigInteger fee, Transaction transaction, Transaction transaction2) {
        dismissProgressDialog();
        // The fee is converted from base units to coin units, rounded down to precision places.
        BigDecimal fee3 = new BigDecimal(fee.toString()).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        final BigDecimal amount = new BigDecimal(String.valueOf(getAmount())).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        BigDecimal transferAmount;
        // The fee is subtracted from the displayed amount only when the amount equals minStake
        // exactly and both are positive.
        if (fee3 != null && fee3.signum() > 0 && getAmount().signum() > 0 && minStake.signum() > 0 && getAmount().subtract(minStake).signum() == 0 && fee3 != null && fee3.signum() > 0) {
            transferAmount = amount.subtract(fee3);
        } else {
            transferAmount = amount;
        }
        TxConfirmDialogBuilder.DialogBuilder builder = TxConfirmDialogBuilder.builder();
        builder.amount(transferAmount);
        builder.coinCode(coinCode);
        builder.decimals(precision);
        builder.symbol(coinSymbol);
        builder.gasLimit(gasLimit.longValue());
        builder.gasPrice((new BigDecimal(gasPriceWei.toString())).divide(BigDecimal.TEN.pow(9), 4, RoundingMode.UP));
        builder.fromAddress(CoinAddressChecker.getStoredAddress(coinCode));
        builder.toAddress(getAddress());
        builder.addressName(inputName);
        builder.fee(fee3);
        builder.useGasPackage(getGasPackageId() != null);
        ConfirmDialogFragment dialogFragment = builder.build();
        dialogFragment.setOnConfirm(new TxSubmitRunnable(this, gas, transaction, transaction2));
        // Cancel and dismiss both re-enable sending, so the button can't stay disabled after the
        // dialog closes.
        dialogFragment.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialogFragment.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Switches between standard and custom fee input and refreshes the fee text for the new mode.
     */
    public void setCustomFeeMode(boolean customHintView) {
        advancedMode = customHintView;
        if (customHintView) {
            feeLabel.setVisibility(View.GONE);
            standardGasLayout.setVisibility(View.GONE);
            customGasLayout.setVisibility(View.VISIBLE);
            // The custom fields are prefilled only when a positive gas and gas price are known.
            // Otherwise they keep whatever was typed before.
            if (minerFee != null && minerFee.getGas() > 0 && gasPrice.signum() > 0) {
                String gas = String.valueOf(minerFee.getGas());
                // The stored price is divided by 100 into gwei with 4 places (rounding mode 0 is
                // ROUND_UP), so 150 shows as "1.5".
                String gasPrice = this.gasPrice.divide(BigDecimal.valueOf(100), 4, 0).stripTrailingZeros().toPlainString();
                customFeeInput.setText(gas);
                customFeeInput.setSelection(gas.length());
                gasPriceEditText.setText(gasPrice);
                gasPriceEditText.setSelection(gasPrice.length());
            }
        } else {
            standardGasLayout.setVisibility(View.VISIBLE);
            customGasLayout.setVisibility(View.GONE);
            feeLabel.setVisibility(View.VISIBLE);
        }
        customGasIcon.setVisibility(customHintView ? View.GONE : View.VISIBLE);
        updateFeeText(customHintView);
    }

    public boolean isCoinDetailReady() {
        return coinDetail != null && coinDetail.isReady();
    }

    public void showSuspendedDialog() {
        if (TokenFeeSuspendedConfigure.getInstance().isSuspended(coinCode)) {
            // The "suspended" tag keeps a second copy of the dialog from stacking while one is
            // already added.
            if (getSupportFragmentManager().findFragmentByTag("suspended") == null || !getSupportFragmentManager().findFragmentByTag("suspended").isAdded()) {

                String message = TokenFeeSuspendedConfigure.getInstance().getSuspendedMessage(coinCode);
                // Nothing is shown when the suspension has no message.
                if (!Utils.isEmpty(message)) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(message);
                    builder.build().show(getSupportFragmentManager(), "suspended");
                }
            }
        }
    }
}
