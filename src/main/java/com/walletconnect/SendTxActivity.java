/*
 * Lets the user send one coin transfer and carries it from input to a broadcast result. Watchers
 * and the amount helper keep sendAddress in step with the address, amount and data fields. Only
 * BTC and Omni coins get a miner-fee quote, refreshed on a countdown. A send runs
 * checkRepeatAndSend, checkUsdtFeeAndSend, fetchConfirmation and dispatchSend. It then builds an
 * unsigned tx on the server, confirms it with the user, signs it by software, hardware device or
 * cold-wallet QR, and broadcasts it. An Omni USDT send first signs a separate fee tx, tracked by
 * usdtPending and the pending fields.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.SendTxCustomSendAddressActivity_;
import com.melrofen.activity.UtxoMinerFeeActivity_;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitpiecold.activity.MelrofenColdSendQrActivity_;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.Butxos;
import com.melrofen.model.ConfirmedBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.RepeatTx;
import com.melrofen.model.SendAddress;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.Tx;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.User;
import com.melrofen.model.UtxoMinerFee;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.exception.BatchTxCoinsException;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.qr.QRCodeTxTransport;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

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
 * 转账界面。支持 BTC / USDT(OMNI)、BTM/VAPOR、ZEC、BCD 及其余链。
 */
@EActivity(R.layout.activity_send_tx)
public class SendTxActivity extends SwipeRightActivity implements
        CurrencyAmountView.AmountChangeListener, BitHdSigner.SignSuccessCallback, BitHdSigner.SignFailureCallback {

    /** 广播错误状态码起始值 */
    private static final int JH_ERROR_THRESHOLD = 500;
    /** 广播成功状态码 */
    private static final int JH_SUCCESS_STATUS = 200;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView titleText;

    @ViewById
    public PasteEditText addressEdit;

    @ViewById
    public TextView fiatValueText;

    @ViewById
    public CurrencyAmountView amountView;

    @ViewById
    public CurrencyAmountView secondaryAmountView;

    @ViewById
    public View amountHintView;

    @ViewById
    public TextView amountUnitHintText;

    @ViewById
    public TextView availableText;

    /**
     * The selected state of btcTab and usdtTab, not a separate field, is what isBtcTabSelected and
     * isOmniSelected read, so tab selection decides which Omni path buildAndSignTx and broadcastTx
     * take.
     */
    @ViewById
    public TextView btcTab;

    @ViewById
    public TextView usdtTab;

    @ViewById
    public LinearLayout optionLayout;

    @ViewById
    public LinearLayout batchSendLayout;

    @ViewById
    public LinearLayout confirmedBalanceLayout;

    @ViewById
    public LinearLayout advancedLayout;

    @ViewById
    public LinearLayout panelLayout;

    @ViewById
    public LinearLayout utxoFeeLayout;

    @ViewById
    public LinearLayout utxoLayout;

    @ViewById
    public LinearLayout slidingPanel;

    /**
     * Selected means confirmed-balance mode: getSelectedBalance then returns confirmedBalance and
     * getGasPackageUseFlag returns 1 (only for BTC).
     */
    @ViewById
    public ImageView confirmedBalanceIcon;

    @ViewById
    public ImageView clearButton;

    /**
     * Shown while the address is locked after a paste or scan, and hidden again whenever the field
     * is unlocked or cleared.
     */
    @ViewById
    public FrameLayout addressOverlay;

    @ViewById
    public LinearLayout minerFeeRow;

    @ViewById
    public TextView feeSelectorText;

    @ViewById
    public ImageView feeIcon;

    @ViewById
    public TextView feeText;

    @ViewById
    public TextView feeTitleText;

    @ViewById
    public TextView feeRateText;

    @ViewById
    public TextView feeDescriptionText;

    @ViewById
    public TextView minerFeeWarningText;

    @ViewById
    public ImageView arrowIcon;

    /**
     * Read by shouldUseDefragTx and updateFeeSelectorIcon; it only counts on the USDT tab with no
     * gas package chosen.
     */
    @ViewById
    public SwitchButton useDefragSwitch;

    @ViewById
    public TextView gasPackageRemindText;

    @ViewById
    public TextView omniFeeDescText;

    @ViewById
    public TextView advancedToggleText;

    @ViewById
    public LinearLayout advancedPanel;

    @ViewById
    public LinearLayout hexInputRow;

    @ViewById
    public Button hexModeButton;

    @ViewById
    public Button stringModeButton;

    @ViewById
    public TextView hexHintText;

    @ViewById
    public EditText dataEdit;

    @ViewById
    public EditText memoEdit;

    @ViewById
    public TextView omniFeeHintText;

    /**
     * Counts down with countdownSeconds; its max is reset to the starting seconds each time
     * startFeeCountdown runs.
     */
    @ViewById
    public CustomCircleProgressBar refreshProgressBar;

    @ViewById
    public LinearLayout countdownRow;

    @ViewById
    public TextView countdownText;

    /**
     * Disabled at the start of a send and re-enabled on every failure or cancel path, so a second
     * tap cannot start a parallel send.
     */
    @ViewById
    public Button confirmButton;

    @Pref
    public AppPreferences_ prefs;

    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * Placed into addressEdit by setupAddressInput only when coin is also known at that point.
     */
    @Extra
    public String presetAddress;

    /**
     * May arrive null; initSendCoin then takes it from sendToAddress or from currentTheme before
     * any other setup reads it.
     */
    @Extra
    public Coin coin;

    /**
     * Balance in the coin's smallest unit; null makes refreshAvailableBalance show "--" and makes
     * getBalanceErrorMessage report an insufficient balance.
     */
    @Extra
    public Long availableBalance;

    @Extra
    public SendToAddress sendToAddress;

    /**
     * When non-empty it is parsed by PrivateKeyParser into the SigningKey that sendBytomTx signs
     * with; otherwise SigningKeys.DEFAULT is used.
     */
    @Extra
    public String extraHex;

    @Extra
    public String overrideCoinCode;

    /**
     * Used only as display text through getSenderAddress, for the title and the coin name in
     * dialogs.
     */
    @Extra
    public String fromAddress;

    /**
     * When set, replaces coin.getPrecision() for amount input and every balance or amount
     * formatting in this screen.
     */
    @Extra
    public Integer precisionOverride;

    /**
     * Starts as Hex, so the setDataType(String) call in initViews is not skipped by its same-type
     * check and does switch the buttons and hint.
     */
    public ETHSendTxActivity.DataType inputDataType = ETHSendTxActivity.DataType.Hex;

    /**
     * Latest fee quote. fetchMinerFee copies its txSize onto each new quote, so a size corrected
     * by syncFeeWithTxFee survives refreshes.
     */
    public TxMinerFee minerFee;
    /**
     * Set by each broadcast method and read by onBroadcastResult for the hash and time passed to
     * the success screen.
     */
    public Tx txResult;

    /**
     * Gets the first chance at every activity result and wraps software signing in verify, whose
     * second argument runs when verification does not pass.
     */
    public ActivityResultHelper backgroundTaskRunner;
    public PhoneVerifyHelper phoneVerifyHelper;

    // 矿工费自动刷新倒计时
    public CountDownTimer feeRefreshTimer;
    // 界面暂停期间不启动倒计时
    public boolean feeTimerPaused = false;

    /**
     * Forced to false by setupFeeUi for BTC and Omni coins; requestSigningInfo sends true when set
     * and null otherwise.
     */
    public boolean useDefaultChange = true;

    /**
     * The hardware signer of the current attempt; it also receives every activity result before
     * the other helpers.
     */
    public BitHdSigner txConfirmDialog;
    public AmountFieldsHelper amountFieldsHelper;
    /**
     * Reused list filled by fetchAddressCoinCodes and read on the UI thread by
     * applyAddressCoinCodes and checkAddressCoinCodeMismatch.
     */
    public ArrayList<TxService.SendTxAddressCoinCode> addressCoinCodes = new ArrayList<>();

    // BTC 价格
    public double btcPrice;
    // 当前币种价格
    public double fiatRate;
    // 最近一次按 BTC 计算的矿工费(sats)
    public Long lastFeeSats;

    public BitHdConnector hardwareDeviceHelper;
    public SeedWriteAgainUtil seedBackupHelper;

    /**
     * Custom sat/vB rate chosen on the fee screen; onActivityResult keeps it and selectedUtxoFee
     * mutually exclusive, and customSats wins wherever both are checked.
     */
    public Integer customSats;
    public UtxoMinerFee selectedUtxoFee;

    public Long confirmedBalance;
    /**
     * When set, the address comes from this entry rather than the typed text, in
     * updateSendAddress, getRecipientAddress and the watcher's type choice.
     */
    public AddressBook selectedAddressBook;
    /**
     * Sending addresses picked on the custom send-address screen; reset to null before each new
     * send so an earlier choice is not reused.
     */
    public ArrayList<AddressHistory> selectedAddressHistory;
    /**
     * Created in initViews before any watcher is attached; every build, validation and broadcast
     * call reads address and amount from it.
     */
    public SendAddress sendAddress;
    /**
     * Value given to onBroadcastResult on a successful hardware or Bytom broadcast; it is below
     * jhErrorCode, so the success-screen branch is taken.
     */
    public int jhSuccessCode = JH_SUCCESS_STATUS;
    /**
     * HTTP codes at or above this value make onBroadcastResult treat the send as submitted and
     * close the screen.
     */
    public int jhErrorCode = JH_ERROR_THRESHOLD;

    // 冷钱包签名返回后使用
    public String pendingBlockHash;
    /**
     * Saved by openColdSignQr before the cold-wallet QR screen opens and read back when its result
     * (request 1024) arrives.
     */
    public long pendingTxId;
    public Integer pendingTxChainId;
    /**
     * True while the first, fee-paying half of a two-step Omni USDT send is being signed;
     * signature results then go to requestSigningInfo instead of a broadcast.
     */
    public boolean usdtPending;
    /**
     * Miner fee of that first tx, shown later as the fee of the whole USDT send.
     */
    public long pendingUsdtAmount;

    /**
     * Keeps sendAddress's address and type current after every edit, including edits made by
     * setText from code.
     */
    public TextWatcher addressWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Guards a callback that could arrive before view injection has assigned the field.
            if (addressEdit == null) {
                return;
            }

            // Runs before the type choice so the address is already current when the type is set.
            updateSendAddress();
            if (addressEdit.getText().toString().trim().length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

            // Type priority is address book, then locked (paste or scan), then typed by hand.
            if(hasAddressBook()) {
                sendAddress.setType(SendAddress.Type.AddressBook);
            } else if(addressLocked) {
                sendAddress.setType(SendAddress.Type.Paste);
            } else {
                sendAddress.setType(SendAddress.Type.Normal);
            }
        }
    };
    /**
     * Strips any character outside CJK ideographs, underscore, ASCII letters and digits, Unicode
     * punctuation and space; for example "ab€c" becomes "abc", since € is a currency symbol, not
     * punctuation.
     */
    public TextWatcher memoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = memoEdit.getText().toString();
            String filtered = Pattern.compile("[^\\u4e00-\\u9fa5_a-zA-Z0-9\\p{P} ]").matcher(text).replaceAll("");
            // setText makes the watcher run again; on that pass the text already equals the
            // filtered form, so the loop stops after one rewrite.
            if (!text.equals(filtered)) {
                memoEdit.setText(filtered);
                memoEdit.setSelection(filtered.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    /**
     * In Hex mode removes one leading "0x" and every non-hex character; for example "0xAbZ1" is
     * rewritten to "Ab1".
     */
    public TextWatcher hexDataWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (inputDataType == ETHSendTxActivity.DataType.Hex) {
                String text = dataEdit.getText().toString();
                boolean hadPrefix = false;
                if (text != null && !text.isEmpty() && text.startsWith("0x")) {
                    text = text.substring(2);
                    hadPrefix = true;
                }
                String filtered = Pattern.compile("[^a-fA-F0-9]").matcher(text).replaceAll("").trim();
                // A removed prefix forces a rewrite even when the rest was already clean; the
                // rerun then finds nothing to change and stops.
                if (!text.equals(filtered) || hadPrefix) {
                    dataEdit.setText(filtered);
                    dataEdit.setSelection(filtered.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // 矿工费面板状态
    public ObjectAnimator slideAnimator;
    public boolean panelOpen = false;
    public boolean animating = false;
    public boolean addressLocked = false;
    // 矿工费刷新倒计时当前秒数
    public int countdownSeconds = 0;
    public List<GasPackageTicker> gasPackageTickers = new ArrayList<>();
    public int gasPackageIndex = 0;
    public ConfirmDialog activeDialog;

    /**
     * Failure callback handed to verify; it restores the button and removes the wait dialog.
     */
    public Runnable enableSendButtonTask = new Runnable() {
        @Override
        public void run() {
            setSendButtonEnabled(true);
            dismissProgressDialog();
        }
    };

    /**
     * With REUSE it runs at once on the UI thread and is posted there from other threads, so
     * background methods can call it directly.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSendButtonEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /** 将矿工费按 USDT(OMNI) 精度换算 */
    public BigDecimal convertToUsdtAmount(long btcFeeSatoshis) {
        // Only on the USDT tab of an Omni coin without defrag is the fee given in USDT units:
        // satoshis divided by 10 to the USDTOMNI precision, truncated to that many places. With
        // precision 8, 150000 gives 0.00150000. Every other case gives zero.
        if (coin.isOmni() && isOmniSelected() && !shouldUseDefragTx()) {
            BigDecimal btcFee = BigDecimal.valueOf(btcFeeSatoshis);
            BigDecimal divisor = BigDecimal.TEN.pow(Coin.USDTOMNI.getPrecision());
            return btcFee.divide(divisor, Coin.USDTOMNI.getPrecision(), BigDecimal.ROUND_DOWN);
        }
        return BigDecimal.ZERO;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSendFailure() {
        dismissProgressDialog();
        setSendButtonEnabled(true);
        ToastUtils.showMessage(this, getString(R.string.tx_send_failure));
    }

    public final BigInteger getSendAmountValue() {
        return sendAddress.getAmount();
    }

    public final String getSenderAddress() {
        // Returns fromAddress when given, otherwise the short coin code; callers use it as the
        // title and coin name, not as a sending address.
        return !Utils.isEmpty(fromAddress) ? fromAddress : CoinHelper.getSimpleCode(getEffectiveCoinCode());
    }

    public final String getRecipientAddress() {
        // Spaces are stripped, but unlike updateSendAddress the typed text is not decoded, so
        // checkAddressCoinCodeMismatch compares against this raw form.
        return hasAddressBook() ? selectedAddressBook.getAddress() : addressEdit.getText().toString().replaceAll(" ", "");
    }

    public final boolean hasAddressBook() {
        return selectedAddressBook != null;
    }

    public final boolean isOmniSelected() {
        return usdtTab.isSelected();
    }

    public final boolean isBtcTabSelected() {
        return btcTab.isSelected();
    }

    public final boolean isBtcMaxSelected() {
        // Confirmed-balance mode applies only to BTC, even if the icon is selected for another
        // coin.
        return coin.isBtc() && confirmedBalanceIcon.isSelected();
    }

    public final Long getSelectedBalance() {
        return isBtcMaxSelected() ? confirmedBalance : availableBalance;
    }

    public final String getEffectiveCoinCode() {
        if (!Utils.isEmpty(overrideCoinCode)) {
            return overrideCoinCode;
        }
        return coin.code;
    }

    public final String getSendAddressString() {
        return sendAddress.toString();
    }

    public final String getSelectedAddressesCsv() {
        // Joins the chosen addresses with commas, so [a, b, c] gives "a,b,c"; null when there is
        // no list or it is empty.
        if (selectedAddressHistory != null && selectedAddressHistory.size() != 0) {
            String addresses = "";
            for (int i = 0; i < selectedAddressHistory.size(); i++) {
                addresses = addresses + selectedAddressHistory.get(i).getAddress();
                if (i < selectedAddressHistory.size() - 1) {
                    addresses = addresses + ",";
                }
            }
            return addresses;
        }
        return null;
    }

    public final long getMissingBalanceShortfall() {
        // Returns 0 when the balance is unknown or covers the amount; otherwise the gap plus
        // 1000000. With a balance of 5000000 and an amount of 6000000 it returns 2000000.
        Long balance = getSelectedBalance();
        if (balance == null || sendAddress.getAmountValue() <= balance) {
            return 0;
        }

        return sendAddress.getAmountValue() - balance + 1000000;
    }

    public final String getAddressErrorMessage() {
        // Any address that AddressValidator rejects for the current coin gives the one generic
        // address error.
        if (AddressValidator.isValid(sendAddress.getAddress(), coin)) {
            return null;
        }
        return getString(R.string.tx_send_address_error);
    }

    public final String getBalanceErrorMessage() {
        // The dust minimum is checked before the balance, so a too-small amount reports the
        // minimum even when the balance would cover it.
        if (getSelectedBalance() != null) {
            long amount = sendAddress.getAmountValue();
            if (amount < coin.getDustTrading()) {
                return getString(R.string.transfer_amount_min) + " " + coin.getTxValue(String.valueOf(coin.getDustTrading())) + " " + CoinHelper.getSimpleCode(coin.code);
            }

            if (getSelectedBalance() >= amount) {
                return null;
            }
        }

        // Also reached when no balance is known at all.
        return getString(R.string.tx_send_insufficient_balance);
    }

    public final boolean validateSendInfo(TxService.TxSigningInfo txSigningInfo) {
        // Rejects the server's unsigned tx unless it pays the entered amount to the entered
        // address, so a changed output is never signed.
        if (!txSigningInfo.unsignedTx.verifyOutputAmount(sendAddress.getAddress(), sendAddress.getAmount(), 0, coin, 1)) {
            return false;
        }

        // For coins that carry data, the encoded data hex must also appear among the tx outputs.
        if (CoinHelper.supportsData(coin.getCode()) &&
                !Utils.isEmpty(getEncodedDataHex()) &&
                !txSigningInfo.unsignedTx.containsOutputAddress(getEncodedDataHex())) {
            return false;
        }

        return true;
    }

    public final boolean validateUnsignedTx(TxService.TxSigningInfo txSigningInfo) {
        // Omni-specific output check used for the defrag USDT path of buildAndSignTx.
        if (!txSigningInfo.unsignedTx.verifyOmniOutputs(sendAddress.getAddress(), sendAddress.getAmountValue(), coin)) {
            return false;
        }
        return true;
    }

    public final boolean validateSigningInfo(TxService.TxSigningInfo txSigningInfo) {
        // Output check for the final tx of a two-step USDT send, used by requestSigningInfo.
        if (!txSigningInfo.unsignedTx.verifyBasicOutputs(sendAddress.getAddress(), sendAddress.getAmountValue(), coin)) {
            return false;
        }
        return true;
    }

    @AfterViews
    public void initViews() {
        // Order matters: coin is resolved first, sendAddress exists before the address watcher is
        // attached, and amountFieldsHelper exists before any preset amount is set.
        setupToolbar();
        phoneVerifyHelper = new PhoneVerifyHelper(this);
        backgroundTaskRunner = new ActivityResultHelper(this);

        initSendCoin();

        // 标题显示币种名称
        titleText.setText(getSenderAddress() + " " + getString(R.string.coin_transfer));

        loadBatchState();
        seedBackupHelper = new SeedWriteAgainUtil(this);
        seedBackupHelper.checkNeedWriteAgain();
        checkHardwareUpgrade();

        // Must exist before setupAddressInput attaches addressWatcher and before a preset address
        // is written, since the watcher writes into it.
        sendAddress = new SendAddress(SendAddress.State.NoEdit, getEffectiveCoinCode());

        setupAddressInput();
        setupFeeUi();

        if(coin.isToken()) {
            amountView.hideCurrencySymbol();
        } else {
            amountView.setCurrencySymbol(new IconDrawable(this, coin.getIconfont()));
        }

        memoEdit.addTextChangedListener(memoWatcher);

        optionLayout.setVisibility(View.GONE);

        if (coin.isOmni()) {
            setupOmniUi();
            if (WalletManager.getInstance().isCustomAccount()) {
                omniFeeHintText.setVisibility(View.VISIBLE);
            } else {
                omniFeeHintText.setVisibility(View.GONE);
            }
        } else {
            omniFeeHintText.setVisibility(View.GONE);
        }

        // Builds amountFieldsHelper, which onAmountChanged reads; the preset amount below is set
        // only after it.
        setupAmountFields();
        if (sendToAddress != null) {
            if (sendToAddress.getAddress() != null) addressEdit.setText(sendToAddress.getAddress());
            if (sendToAddress.getAmount() != null) amountView.setAmountValue(sendToAddress.getAmount(), true);
        }

        confirmedBalanceLayout.setVisibility(coin.isBtc() ? View.VISIBLE : View.GONE);

        // The initial data mode is String; dataEdit is still empty, so setDataType converts
        // nothing, and the hex filter is attached only afterwards.
        if (CoinHelper.supportsData(getEffectiveCoinCode())) {
            hexInputRow.setVisibility(View.VISIBLE);
            setDataType(ETHSendTxActivity.DataType.String);
            dataEdit.addTextChangedListener(hexDataWatcher);

            // 非 BTC 时给数据输入行加底部间距
            if (!coin.isBtc()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hexInputRow.getLayoutParams();
                params.setMargins(0, 0, 0, BrowserUtils.dp2px(15.0F));
                hexInputRow.setLayoutParams(params);
            }
        } else {
            hexInputRow.setVisibility(View.GONE);
        }

    }

    @Click
    public void onSendClick() {
        // Takes the path through the custom send-address screen (request 1025), whose result
        // continues into checkRepeatAndSend.
        if (!validateInputs()) {
            return;
        }

        hideKeyboard();

        // 需要重新抄写助记词时中止
        if (seedBackupHelper.checkNeedWriteAgain()) {
            return;
        }

        if (isInvalidOpReturn()) {
            ToastUtils.showMessage(this, getString(R.string.op_return_invalid));
            return;
        }
        // The cold-wallet account cannot sign to an address starting with bc1; the check is
        // case-insensitive.
        if (WalletManager.getInstance().isMelrofenColdCurrent() && sendAddress.getAddress().toLowerCase().startsWith("bc1")) {
            ToastUtils.showMessage(this, getString(R.string.melrofen_cold_no_support_bc1_segwit_address));
            return;
        }

        selectedAddressHistory = null;
        SendTxCustomSendAddressActivity_.intent(SendTxActivity.this).sendAmount(getSendAmountValue()).startForResult(1025);
    }

    @Click
    public void onConfirmSendClick() {
        if (!validateInputs()) {
            return;
        }
        // Disabled before any check; each early return below re-enables it so the button is never
        // left stuck.
        setSendButtonEnabled(false);
        hideKeyboard();
        if (seedBackupHelper.checkNeedWriteAgain()) {
            setSendButtonEnabled(true);
            return;
        }

        int errorRes;
        // Checks in order: a hardware account with a taproot address, invalid data, then the cold
        // wallet with a bc1 address; only when none applies does the send go on.
        if (WalletManager.getInstance().isCustomAccount() && AddressValidator.isTaprootAddress(sendAddress.getAddress())) {
            errorRes = R.string.bithd_not_support_taproot;
        } else if (isInvalidOpReturn()) {
            errorRes = R.string.op_return_invalid;
        } else if (!WalletManager.getInstance().isMelrofenColdCurrent() || !sendAddress.getAddress().toLowerCase().startsWith("bc1")) {
            if (!checkHardwareUpgrade()) {
                setSendButtonEnabled(true);
                return;
            }
            selectedAddressHistory = null;
            // The one-time USDT fee reminder appears only for a USDT code on the USDT tab with no
            // gas package and no defrag, and only while UsdtFeeRemindStore still asks for it.
            if (CoinHelper.isUsdt(getEffectiveCoinCode()) && isOmniSelected() && getGasPackageFeeRate() == null
                    && !shouldUseDefragTx() && UsdtFeeRemindStore.shouldRemind(getEffectiveCoinCode())) {
                showUsdtFeeRemind(new Runnable() {
                    @Override
                    public void run() {
                        checkRepeatAndSend();
                    }
                });
            } else {
                checkRepeatAndSend();
            }
            return;
        } else {
            errorRes = R.string.melrofen_cold_no_support_bc1_segwit_address;
        }
        ToastUtils.showMessage(this, getString(errorRes));
        setSendButtonEnabled(true);
    }

    public void onSendRetry() {
        // Starts the whole confirm flow again, with all validation.
        onConfirmSendClick();
    }

    @Click
    public void onScanClick() {
        // Request code 6 is the camera permission request, answered in onRequestPermissionsResult;
        // 5 is the scan screen, answered in onScanResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SendTxActivity.this, new String[]{Manifest.permission.CAMERA}, 6);
        } else {
            ScanActivity_.builder(this).startForResult(5);
        }
    }

    @Click
    public void onAddressBookClick() {
        AddressBookActivity_.intent(this).withSelectable(true).startForResult(7061);
    }

    @Click
    public void onFeeInfoClick() {
        // Nothing is shown unless checkTokenFee reports a fee; Omni coins and coins with a parent
        // coin get different texts, and others get none.
        FeeCalculator.getInstance().checkTokenFee(this, coin.getCode(), new FeeCalculator.ResultCallback() {
            @Override
            public void onResult(boolean hasFee, int milliSat) {
                if (!hasFee) {
                    return;
                }
                String feeDesc = "";
                if(coin.isOmni()) {
                    feeDesc = getString(R.string.omni_send_tx_option_fee_des, coin.getSimpleCoincode(), coin.getSimpleCoincode(), Coin.BTC.getSimpleCoincode(), Coin.BTC.getSimpleCoincode(), Coin.BTC.getSimpleCoincode());
                } else if (coin.getParentCoin() != null) {
                    feeDesc = getString(R.string.omni_tx_detail_fee_des, coin.getSimpleCoincode(), coin.getParentCoin().getSimpleCoincode());
                }
                if(!Utils.isEmpty(feeDesc)) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(feeDesc);
                    builder.build().show(getSupportFragmentManager());
                }
            }
        });
    }

    @Click
    public void onMinerFeeClick() {
        // The fee picker opens only after a quote has arrived; its result comes back as request
        // 7108.
        if (minerFee == null) {
            return;
        }
        UtxoMinerFeeActivity_.utxoMinerFeeIntentBuilder(this)
                .txMinerFee(minerFee)
                .customSats(customSats)
                .curUtxoMinerFee(selectedUtxoFee)
                .coinCode(getEffectiveCoinCode())
                .coinPrice(btcPrice)
                .startForResult(7108);
    }

    @Click
    public void onMinerFeeInfoClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.tx_miner_fee_info);
        builder.build().show(getSupportFragmentManager());
    }

    @Click
    public void onEditAddressClick() {
        // Avoids stacking a second edit dialog while the first is still attached.
        if (activeDialog != null && activeDialog.isAdded()) {
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.send_tx_edit_address_remind));
        builder.cancelText(getString(R.string.cancel));
        builder.confirmText(getString(R.string.dialog_edit));

        ConfirmDialog fp = builder.build();
        fp.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                setAddressLockedState(false);
            }
        });
        fp.setOnCancelListener(new Runnable() {
            @Override
            public void run() {
            }
        });
        activeDialog = fp;
        fp.show(getSupportFragmentManager());
    }

    @Click
    public void onFeeSelectorClick() {
        // The arrow drawable set by updateFeeSelectorIcon doubles as the flag for whether the
        // panel may open.
        if (feeSelectorText.getCompoundDrawables()[0] != null) {
            slidePanel(true);
        }
    }

    @Click
    public void onConfirmedBalanceClick() {
        // Turning confirmed mode off restores the available-balance text at once. Turning it on
        // fetches after a 200 ms delay and selects the icon only in showConfirmedBalance.
        if (confirmedBalanceIcon.isSelected()) {
            confirmedBalanceIcon.setSelected(false);
            refreshAvailableBalance();
        } else {
            showDefaultWaitDialog();
            new Handler().postDelayed(this::fetchConfirmedBalance, 200L);
        }
    }

    @Override
    public void finish() {
        // Uses the secondary amount view's window token so the keyboard closes whatever field
        // holds focus.
        inputMethodManager.hideSoftInputFromWindow(secondaryAmountView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.finish();
    }

    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String scanResult) {
        // The parser's coin code and memo are ignored; a parsed address clears any address-book
        // choice and locks the field, and a parsed amount is typed in too.
        if (resultCode == RESULT_OK) {
            (new AddressScanCallback.Parser(scanResult, coin) {
                @Override
                public void onAddressParsed(String address, String coinCode, String amount, String memo) {
                    if (address != null) {
                        selectedAddressBook = null;
                        setAddressLockedState(true);
                        addressEdit.setText(address.toString());

                        if (!Utils.isEmpty(amount)) {
                            amountView.setAmountText(amount, true);
                        }

                    }
                }

                @Override
                public void onError(int value, Object... args) {
                    ToastUtils.showMessageRes(SendTxActivity.this, R.string.tx_send_address_incorrect);
                }
            }).parse();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the flag cleared in onStop, so the screen stays on only while this activity
        // is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the launch intent through onNewIntent, which an override could use to refresh
        // state.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));

        // 硬件钱包未连接时初始化连接器
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (hardwareDeviceHelper == null) {
                hardwareDeviceHelper = new BitHdConnector(this);
            }
            hardwareDeviceHelper.startScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the fee loop, whose onFinish would otherwise fetch again after the activity is
        // gone.
        cancelFeeTimer();

        // 释放硬件连接器
        if (hardwareDeviceHelper != null) {
            hardwareDeviceHelper.release();
            hardwareDeviceHelper = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must clear the flag before starting, because startFeeCountdown returns early while
        // paused.
        feeTimerPaused = false;
        if (coin != null && (coin.isBtc() || coin.isOmni())) {
            startFeeCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set along with the cancel so a fetchMinerFee already in flight does not restart the
        // countdown in the background.
        feeTimerPaused = true;
        cancelFeeTimer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 6 is forwarded to the hardware connector.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity_.builder(this).startForResult(5);
            } else {
                ToastUtils.showMessage(this, getResources().getString(R.string.request_permission_camera));
            }
        } else if (hardwareDeviceHelper != null) {
            hardwareDeviceHelper.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The signer sees every result, even one a later helper consumes.
        if (txConfirmDialog != null) {
            txConfirmDialog.onActivityResult(requestCode, resultCode, intent);
        }

        // Helpers run in a fixed order and the first to claim the result ends handling.
        if (backgroundTaskRunner.onActivityResult(requestCode, resultCode, intent)) {
            return;
        }

        if (phoneVerifyHelper.onActivityResult(requestCode, resultCode, intent)) {
            return;
        }

        if (seedBackupHelper.onActivityResult(requestCode, resultCode, intent)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);

        // An address-book pick stores the entry and unlocks paste mode; the text is then set, and
        // the watcher, seeing selectedAddressBook, takes the entry's raw address and the
        // AddressBook type.
        if (requestCode == 7061 && resultCode == RESULT_OK) { // select address book
            Serializable addressBookResult = intent.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (addressBookResult != null && addressBookResult instanceof AddressBook) {
                selectedAddressBook = (AddressBook) addressBookResult;
                addressLocked = false;
                String addressText = AddressFormatter.format(selectedAddressBook.getAddress(), 4).toString();
                String tempText;
                if (!Utils.isEmpty(selectedAddressBook.getName())) {
                    tempText = addressText + "  (" + selectedAddressBook.getName() + ")  ";
                } else {
                    tempText = addressText;
                }
                SpannableString ss = new SpannableString(tempText);
                // Both spans cover only the name suffix, from the end of the formatted address to
                // the end of the text, so the name shows gray and smaller.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray)), addressText.length(), tempText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(0.86f), addressText.length(), tempText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                addressEdit.setText(ss);
                // Disabled so the displayed text, which includes the name, cannot be edited into
                // an address.
                addressEdit.setEnabled(false);

                if (addressOverlay.getVisibility() == View.VISIBLE) {
                    addressOverlay.setVisibility(View.GONE);
                }
            }
        }

        // Cold-wallet signature result: in the first USDT step it signs the fee tx and goes to
        // requestSigningInfo; otherwise it is broadcast with the values openColdSignQr saved.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                String hexTx = intent.getStringExtra("signatures");
                showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                if (usdtPending) {
                    requestSigningInfo(pendingUsdtAmount, pendingTxId, hexTx);
                } else {
                    broadcastTx(pendingTxId, hexTx, pendingTxChainId, pendingBlockHash);
                }
            }
        } else if (requestCode == 1025 && resultCode == RESULT_OK) {
            Serializable addressesResult = intent.getSerializableExtra("selected_address");
            // Anything other than an ArrayList counts as no selection.
            selectedAddressHistory = (addressesResult instanceof ArrayList) ? (ArrayList<AddressHistory>) addressesResult : null;
            checkRepeatAndSend();
        } else if (requestCode == 7108 && resultCode == RESULT_OK && intent != null) {
            String minerFeeJson = intent.getStringExtra("tx_miner_fee");
            if (!Utils.isEmpty(minerFeeJson)) {
                try {
                    TxMinerFee fee = ApiClient2.gson.fromJson(minerFeeJson, TxMinerFee.class);
                    if (fee != null) {
                        minerFee = fee;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // -1 means a preset fee was picked: customSats is cleared and the preset is matched by
            // key, ignoring case, with the last match winning. Any other value becomes the custom
            // rate and clears the preset.
            int customSatLvb = intent.getIntExtra("custom_sats", -1);
            if (customSatLvb == -1) {
                customSats = null;
                String currentSelectUtxoFeeCode = intent.getStringExtra("cur_utxo_miner_fee_key");
                if (!Utils.isEmpty(currentSelectUtxoFeeCode)) {
                    for (UtxoMinerFee fee : minerFee.getUtxoMinerFees()) {
                        if (fee.getKey().equalsIgnoreCase(currentSelectUtxoFeeCode)) {
                            selectedUtxoFee = fee;
                        }
                    }
                }
            } else {
                customSats = customSatLvb;
                selectedUtxoFee = null;
            }
            // Redraws the fee with the new choice; this also reapplies the returned quote when the
            // picker sent one.
            applyMinerFee(minerFee);
        }
    }

    public final boolean isInvalidOpReturn() {
        // Only coins that carry data can have invalid data.
        if (!CoinHelper.supportsData(coin.getCode())) {
            return false;
        }

        if (dataEdit.getText().toString().trim().length() > 0) {
            // getEncodedDataHex returns null only when encoding throws, since the text is
            // non-empty here.
            if (getEncodedDataHex() == null) {
                return true;
            }
        }

        // Hex mode needs whole bytes, so "abc" (three digits) is invalid and "abcd" is accepted.
        if (inputDataType == ETHSendTxActivity.DataType.Hex &&
                dataEdit.getText().toString().trim().length() % 2 != 0) {
            return true;
        }

        return false;
    }

    public final boolean checkHardwareUpgrade() {
        // Only hardware accounts are checked; every other account passes.
        if (!WalletManager.getInstance().isCustomAccount()) {
            return true;
        }
        boolean newFirmware = BleConnectionManager.getInstance().isRazorDevice();
        // -1 means supported. Coins not named below pass. BCHA, or ZEC on firmware that is up to
        // date but not supported, keep the generic upgrade message.
        int messageRes = R.string.bithd_need_upgrade;
        if (coin.isOmni()) {
            if (!BithdInfoProvider.isVersionSupported(this)) {
                messageRes = R.string.bithd_omni_usdt_need_upgrade;
            } else {
                messageRes = -1;
            }
        } else if (coin == Coin.ZEC) {
            if (!BithdInfoProvider.isFirmwareUpToDate(this)) {
                messageRes = R.string.bithd_zec_need_upgrade;
            } else if (BithdInfoProvider.isFirmwareSupported(this, newFirmware)) {
                messageRes = -1;
            }
        } else if (coin == Coin.BCHSV) {
            if (!BithdInfoProvider.isFirmwareSupported(this, newFirmware)) {
                messageRes = R.string.bithd_bsv_need_upgrade;
            } else {
                messageRes = -1;
            }
        } else if (coin == Coin.BCHA) {
            if (BithdInfoProvider.isFirmwareSupported(this, newFirmware)) {
                messageRes = -1;
            }
        } else if (coin == Coin.YCASH && !BithdInfoProvider.isFirmwareSupported(this, newFirmware)) {
            messageRes = R.string.bithd_ycash_need_upgrade;
        } else {
            messageRes = -1;
        }
        boolean supported = messageRes == -1;
        if (!supported) {
            // On failure the upgrade dialog's action closes this screen.
            BithdInfoProvider.showUpgradeDialog(this, messageRes, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
        return supported;
    }

    @Background
    public void buildAndSignTx() {
        // Runs on a background thread. It makes a blocking request for an unsigned tx, checks it
        // and hands it to checkDefragAndSend, or hands off to the first step of a two-step USDT
        // send.
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            TxService.TxSigningInfo txSigningInfo;
            long minerFee;
            if (CoinHelper.isOmni(coin.code)) {
                SendAddress sendAddress = this.sendAddress;
                if(isOmniSelected()) {
                    txSigningInfo = txService.createOmniUsdtTx(
                            coin.getCoinPathUrl().toLowerCase(),
                            isOmniSelected(),
                            sendAddress.getAddress(),
                            sendAddress.getAmount(),
                            shouldUseDefaultFee(),
                            getFeeRateOverride(),
                            getGasPackageFeeRate(),
                            shouldUseDefragTx(),
                            hasAddressBook());
                    // Without defrag, a platform address on the result means a separate fee tx
                    // must be signed first; the final USDT tx is requested later by
                    // requestSigningInfo.
                    if (!shouldUseDefragTx()) {
                        if (txSigningInfo != null && txSigningInfo.unsignedTx.getPlatformAddress() != null) {
                            // 先签名支付矿工费的 BTC 交易
                            usdtPending = true;
                            pendingUsdtAmount = txSigningInfo.getFeeTxMinerFee();
                            updateProgressMessage(R.string.request_usdt_tx_message);
                            // Cold wallet: the fee tx goes out as a QR and its signature comes
                            // back through request 1024.
                            if (WalletManager.getInstance().isMelrofenColdCurrent()) {
                                openColdSignQr(txSigningInfo, null);
                                return;
                            }
                            if (WalletManager.getInstance().isCustomAccount()) {
                                // Hardware account: the true is passed on by signTx as the
                                // signer's needUtxo argument.
                                signTx(txSigningInfo, true);
                                return;
                            }
                            // Software wallet: the fee tx is signed here, with an empty string as
                            // the second argument, and the signature goes straight to the second
                            // step.
                            requestSigningInfo(txSigningInfo.getFeeTxMinerFee(), txSigningInfo.unsignedTxId, txSigningInfo.sign(coin, ""));
                            return;
                        }
                        // Without a platform address there is no fee tx to sign, so the send
                        // stops.
                        showSendFailure();
                        return;
                    }
                    if (txSigningInfo == null || !validateUnsignedTx(txSigningInfo)) {
                        showSendFailure();
                        return;
                    }

                    minerFee = txSigningInfo.getMinerFee();
                } else {
                    txSigningInfo = txService.createOmniBtcTx(
                            coin.getCoinPathUrl().toLowerCase(),
                            sendAddress.getAddress(),
                            sendAddress.getAmount(),
                            shouldUseDefaultFee(),
                            getFeeRateOverride(),
                            hasAddressBook());
                    if (txSigningInfo == null || !validateSendInfo(txSigningInfo)) {
                        showSendFailure();
                        return;
                    }

                    minerFee = txSigningInfo.getMinerFee();
                }
            } else {
                txSigningInfo = txService.createTx(
                        coin.getCoinPathUrl().toLowerCase(),
                        getSendAddressString(),
                        shouldUseDefaultFee(),
                        getFeeRateOverride(),
                        getEncodedDataHex(),
                        getGasPackageUseFlag(),
                        getSelectedAddressesCsv(),
                        hasAddressBook()
                );

                if (txSigningInfo == null || !validateSendInfo(txSigningInfo)) {
                    showSendFailure();
                    return;
                }

                minerFee = txSigningInfo.getMinerFee();
            }
            // The false is the flag that sendSignedTx later hands to signTx.
            checkDefragAndSend(txSigningInfo, minerFee, false);
        } catch (RetrofitError ex) {
            // A network or API error restores the button and leaves the message to
            // ApiErrorHandler.
            dismissProgressDialog();
            setSendButtonEnabled(true);
            ApiErrorHandler.handle(ex, this);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            setSendButtonEnabled(true);
            if (AddressPrivateKeyUtils.checkPrivateKey(coin.code, this)){
                ToastUtils.showMessage(this, getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    public final void dispatchSend() {
        // Routing: coins with the address coin-type check first look up which coins the address is
        // known for; Bytom and Vapor chains use their own UTXO path; everything else builds the
        // unsigned tx directly.
        if (coin.isValidAddressCoinType()) {
            fetchAddressCoinCodes();
        } else if (!coin.isBytomChain() && !coin.isVaporChain()) {
            buildAndSignTx();
        } else {
            fetchButxos();
        }
    }

    @Background
    public void fetchButxos() {
        try {
            Butxos butxos = ApiClient2.getService(TxService.class).getButxos(getEffectiveCoinCode(), getSendAddressString());
            // Needs at least one UTXO and a positive fee; anything else is treated as a failed
            // send.
            if (butxos != null && butxos.getUtxos().size() > 0 && butxos.getFee() > 0L) {
                showBytomConfirm(butxos);
            } else {
                onSendFailure();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            setSendButtonEnabled(true);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBytomConfirm(Butxos butxos) {
        dismissProgressDialog();
        Coin bytomCoin;
        // Vapor codes sign as VAPORBTM and the rest as BTM.
        if (CoinHelper.isVaporCode(getEffectiveCoinCode(), false)) {
            bytomCoin = Coin.VAPORBTM;
        } else {
            bytomCoin = Coin.BTM;
        }
        SendRequestFactory.SendRequestBuilder builder = SendRequestFactory.builder();
        builder.coin(bytomCoin);
        builder.bitUnit(bytomCoin.getBitUnit());
        builder.coinCode(getEffectiveCoinCode());
        builder.coinName(getSenderAddress());
        builder.sendAddress(sendAddress);
        builder.minerFee(BigInteger.valueOf(butxos.getFee()));
        builder.addressBook(selectedAddressBook);
        SendRequest request = builder.build();
        request.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                confirmBytomTx(butxos);
            }
        });
        request.setOnCancelListener(new Runnable() {
            @Override
            public void run() {
                setSendButtonEnabled(true);
            }
        });
        request.show(getSupportFragmentManager());
    }

    public void confirmBytomTx(Butxos butxos) {
        // Confirming still requires verify to pass before the tx is built and sent.
        backgroundTaskRunner.verify(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                sendBytomTx(butxos);
            }
        }, enableSendButtonTask);
    }

    @Background
    public void sendBytomTx(Butxos butxos) {
        // The key is chosen before the build; it comes from extraHex when given, otherwise the
        // default key.
        SigningKey signingKey = Utils.isEmpty(extraHex) ? SigningKeys.DEFAULT : new SigningKey(PrivateKeyParser.parse(CoinUtils.hexToBytes(extraHex)));
        String rawTx;
        try {
            // The tx is built, signed and serialized here on the device, so only its hex is sent;
            // any build error counts as a failed send.
            rawTx = CoinUtils.toHexString(BytomTxBuilder.build(butxos, Arrays.asList(new SendAddress[]{sendAddress}), signingKey, getEffectiveCoinCode()).serialize());
        } catch (Exception e) {
            e.printStackTrace();
            onSendFailure();
            return;
        }
        try {
            txResult = ApiClient2.getService(TxService.class).sendRawTx(getEffectiveCoinCode(), rawTx, getMemo());
            // Success reports jhSuccessCode, which is below jhErrorCode, so the success screen
            // opens.
            onBroadcastResult(true, jhSuccessCode);
        } catch (RetrofitError ex) {
            ex.printStackTrace();
            // A broadcast-specific error still saves the repeat record, so a retry with the same
            // address and amount brings up the duplicate warning.
            if (TxBroadcastHelper.isBroadcastError(ex)) {
                saveRepeatTx();
                setSendButtonEnabled(true);
                (new TxBroadcastHelper()).reportBroadcastFailure(this);
            } else {
                // Other errors pass on the HTTP code, or 0 when there was no response.
                onBroadcastResult(false, ex.getResponse() != null ? ex.getResponse().code() : 0);
            }
        }
    }

    @Background
    public void fetchAddressCoinCodes() {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            List<TxService.SendTxAddressCoinCode> tempAddressCoinCodes = txService.getAddressCoinCodes(sendAddress.getAddress());
            // Cleared before adding so results from an earlier attempt do not remain.
            addressCoinCodes.clear();
            addressCoinCodes.addAll(tempAddressCoinCodes);
            applyAddressCoinCodes();
        } catch (RetrofitError e) {
            dismissProgressDialog();
            setSendButtonEnabled(true);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyAddressCoinCodes() {
        // When any entry names another coin, those entries are listed with their positions in a
        // mismatch dialog. Confirming builds the tx anyway; cancelling does nothing beyond the
        // re-enabled button.
        if (hasForeignCoinCode(addressCoinCodes)) {
            ArrayList<TxService.SendTxAddressCoinCode> checkedCoinCodes = new ArrayList<>();

            for (int i = 0; i < addressCoinCodes.size(); i++) {
                TxService.SendTxAddressCoinCode checkedCoinCode = addressCoinCodes.get(i);
                if (checkedCoinCode.coinCode != null && Coin.fromValue(checkedCoinCode.coinCode) != coin) {
                    checkedCoinCode.index = i;
                    checkedCoinCode.setCurrentCoinCode(coin.getCode());
                    checkedCoinCodes.add(checkedCoinCode);
                }
            }

            dismissProgressDialog();
            CoinCodeMismatchDialogBuilder.Builder b = CoinCodeMismatchDialogBuilder.builder();
            b.addressCoinCodes(checkedCoinCodes);
            CoinCodeMismatchDialog diff = b.build();
            diff.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    buildAndSignTx();
                }
            });
            diff.setOnCancelListener(new Runnable() {
                @Override
                public void run() {

                }
            });
            diff.show(getSupportFragmentManager());

            // Also shows a toast when the recipient itself is one of the mismatched addresses.
            checkAddressCoinCodeMismatch();

            // Re-enabled right away so the user can retry while the dialog is open.
            setSendButtonEnabled(true);
        } else {
            buildAndSignTx();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void checkAddressCoinCodeMismatch() {
        if (addressCoinCodes.size() > 0) {
            for (int i = 0; i < addressCoinCodes.size(); i++) {
                TxService.SendTxAddressCoinCode addressCoinCode = addressCoinCodes.get(i);
                // Compared with the raw recipient from getRecipientAddress; only the first
                // mismatched match triggers the toast.
                if (addressCoinCode.address.equals(getRecipientAddress())) {
                    if (addressCoinCode.coinCode != null && Coin.fromValue(addressCoinCode.coinCode) != coin) {
                        ToastUtils.showMessage(this, String.format(getString(R.string.tx_send_address_coin_code_info), getSenderAddress()));
                        return;
                    }
                }
            }
        }
    }

    public final boolean hasForeignCoinCode(List<TxService.SendTxAddressCoinCode> addressCoinCodes) {
        for (int i = 0; i < addressCoinCodes.size(); i++) {
            TxService.SendTxAddressCoinCode addressCoinCode = addressCoinCodes.get(i);
            // Entries without a coin code never count as foreign.
            if (addressCoinCode.coinCode != null && Coin.fromValue(addressCoinCode.coinCode) != coin) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onAmountChanged() {
        updateAmountUnitHint();
        syncAmountFromView();
    }

    public final void syncAmountFromView() {
        // Copies the crypto amount, the fiat amount and the raw input text, so sendAddress always
        // matches both fields.
        sendAddress.setAmount(amountFieldsHelper.getAmount());
        sendAddress.setFiatAmount(amountFieldsHelper.getFiatAmount());
        sendAddress.setAmountInput(amountFieldsHelper.getAmountInput());
    }

    /** 中文环境下在金额下方提示数量级 */
    public final void updateAmountUnitHint() {
        // Only zh_CN and zh_TW get the magnitude hint.
        String languageCode = getString(R.string.localization_language_code);
        if (!languageCode.equals("zh_CN") && !languageCode.equals("zh_TW")) {
            return;
        }
        String amountString = amountView.getAmountString();
        try {
            BigDecimal amount = new BigDecimal(amountString);
            // Each step compares against the next power of ten, so 2500 lands in the thousand
            // bucket; below 1 the hint is hidden. At 10^13 and above the previous text stays, and
            // a non-numeric string throws and leaves the hint unchanged.
            if (amount.compareTo(BigDecimal.ONE) < 0) {
                amountUnitHintText.setText("");
                amountHintView.setVisibility(View.GONE);
                return;
            }
            if (amount.compareTo(BigDecimal.TEN) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_one);
            } else if (amount.compareTo(BigDecimal.valueOf(100L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_ten);
            } else if (amount.compareTo(BigDecimal.valueOf(1000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_hundred);
            } else if (amount.compareTo(BigDecimal.valueOf(10000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_thousand);
            } else if (amount.compareTo(BigDecimal.valueOf(100000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_ten_thousand);
            } else if (amount.compareTo(BigDecimal.valueOf(1000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_hundred_thousand);
            } else if (amount.compareTo(BigDecimal.valueOf(10000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_million);
            } else if (amount.compareTo(BigDecimal.valueOf(100000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_ten_million);
            } else if (amount.compareTo(BigDecimal.valueOf(1000000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_hundred_million);
            } else if (amount.compareTo(BigDecimal.valueOf(10000000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_billion);
            } else if (amount.compareTo(BigDecimal.valueOf(100000000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_ten_billion);
            } else if (amount.compareTo(BigDecimal.valueOf(1000000000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_hundred_billion);
            } else if (amount.compareTo(BigDecimal.valueOf(10000000000000L)) < 0) {
                amountUnitHintText.setText(R.string.send_tx_amount_trillion);
            }
            amountHintView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshAvailableBalance() {
        // In confirmed mode the text is left alone so the confirmed figure is not overwritten.
        if (isBtcMaxSelected()) {
            return;
        }

        if (availableBalance == null) {
            availableText.setText(getString(R.string.send_tx_available) + "--");
            return;
        }
        int precision = (precisionOverride != null) ? precisionOverride : coin.getPrecision();

        availableText.setText(TextUtils.concat(getString(R.string.send_tx_available),
                UnitUtil.format(BigInteger.valueOf(availableBalance), precision)));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showConfirmedBalance(String balance) {
        BigInteger value;
        try {
            // A value that does not parse still selects the icon, but confirmedBalance keeps its
            // old value and the text shows "--".
            value = new BigInteger(balance);
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        confirmedBalanceIcon.setSelected(true);
        dismissProgressDialog();
        if (value == null) {
            availableText.setText(getString(R.string.send_tx_confirmed_available) + "--");
            return;
        }
        // Narrowed to long because balance comparisons use long amounts.
        confirmedBalance = value.longValue();
        int precision = (precisionOverride != null) ? precisionOverride : coin.getPrecision();
        availableText.setText(TextUtils.concat(getString(R.string.send_tx_confirmed_available),
                UnitUtil.format(value, precision)));
    }

    @Background
    public void fetchConfirmedBalance() {
        try {
            ConfirmedBalance balance = ApiClient2.getService(TxService.class).getConfirmedBalance(coin.code);
            // A null body gets an error toast and the wait dialog is closed.
            if (balance != null) {
                showConfirmedBalance(balance.getBalance());
            } else {
                ToastUtils.showMessageRes(this, R.string.import_hd_key_detect_error);
                dismissProgressDialog();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    public final void updateSendAddress() {
        String address;
        // An address-book choice wins over the typed text.
        if (selectedAddressBook != null) {
            address = selectedAddressBook.getAddress();
        } else {
            String input = addressEdit.getText().toString().trim();
            // Typed input is decoded and trimmed by WalletTextUtils and loses every space; empty
            // input stays an empty string.
            address = (input.length() > 0 ? WalletTextUtils.decodeAndTrimAddress(input) : input).replaceAll(" ", "");
        }
        sendAddress.setAddress(address);
    }

    @Background
    public void fetchUserBalance() {
        try {
            // Refreshes the text whether or not the request succeeds, so after a failure the old
            // balance or "--" stays visible.
            availableBalance = ApiClient2.getService(UserService.class)
                    .getUser(coin.getCoinPathUrl(), WalletManager.getInstance().getPendingToken()).getLongBalance();
            refreshAvailableBalance();
        } catch (RetrofitError e) {
            e.printStackTrace();
            refreshAvailableBalance();
        }
    }

    @Background
    public void fetchMinerFee() {
        TxService service = ApiClient2.getService(TxService.class);
        try {
            TxMinerFee txMinerFee = service.getMinerFee(getEffectiveCoinCode());
            if (txMinerFee != null) {
                // Keeps the tx size from the previous quote, which syncFeeWithTxFee may have
                // corrected from a real tx.
                if (minerFee != null) {
                    txMinerFee.setTxSize(minerFee.getTxSize());
                }
                applyMinerFee(txMinerFee);
            } else {
                // Without a quote the old display is kept if there is one.
                showFeeFallback();
            }
            // 无论网络请求成功与否，都启动倒计时
            startFeeCountdown();
        } catch (RetrofitError ex) {
            ex.printStackTrace();
            showFeeFallback();
            startFeeCountdown();
        }
    }

    /** 启动矿工费自动刷新倒计时 */
    @UiThread
    public void startFeeCountdown() {
        // Every call goes through the UI thread, since this is not REUSE. The pause check stops a
        // fetch that finishes while paused from restarting the timer.
        if (feeTimerPaused) {
            return;
        }
        // Only one timer may run; starting again replaces the old one.
        if (feeRefreshTimer != null) {
            feeRefreshTimer.cancel();
        }

        // 沿用上次剩余秒数，默认 10 秒
        int seconds = countdownSeconds > 0 ? countdownSeconds : 10;
        refreshProgressBar.setMaxProgress(seconds);
        refreshProgressBar.setProgress(seconds);

        if (countdownRow.getVisibility() == View.GONE) {
            countdownRow.setVisibility(View.VISIBLE);
        }
        countdownText.setText(getString(R.string.miner_fee_count_down_refresh_remind, (seconds)));

        // Ticks once a second for the chosen number of seconds.
        feeRefreshTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is kept so a pause can resume it.
                countdownSeconds = (int) millisUntilFinished / 1000;
                refreshProgressBar.setProgress(countdownSeconds);
                countdownText.setText(getString(R.string.miner_fee_count_down_refresh_remind, (countdownSeconds)));
            }

            @Override
            public void onFinish() {
                feeRefreshTimer.cancel();
                // Zeroed so the next run starts from the full 10 seconds; fetchMinerFee starts
                // that run in both its success and error paths, which keeps the loop going.
                countdownSeconds = 0;
                refreshProgressBar.animateProgressWithDuration(
                        refreshProgressBar.getMaxProgress(), 250);
                fetchMinerFee();
            }
        }.start();
    }

    public void cancelFeeTimer() {
        if (feeRefreshTimer != null) {
            feeRefreshTimer.cancel();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFeeFallback() {
        // A failed refresh only clears the display when no quote was ever shown; otherwise the
        // last good fee stays.
        if (minerFee == null) {
            feeText.setText("--");
            fiatValueText.setVisibility(View.GONE);
            showFeeRate(null, null, false);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyMinerFee(TxMinerFee fee) {
        // An unusable quote shows "--" and is not stored, so the previous minerFee stays in use.
        if (fee.getFastFeeRate() <= 0 || fee.getTxSize() <= 0) {
            feeText.setText("--");
            return;
        }

        // Rate priority is custom, then the chosen preset, then the quote's fast rate; the label
        // follows the same choice.
        int slow = fee.getFastFeeRate();
        String feeLabel;
        if (customSats != null) {
            slow = customSats;
            feeLabel = getString(R.string.rpc_add_custom_node_custom);
        } else if (selectedUtxoFee != null) {
            slow = selectedUtxoFee.getFeeRate();
            feeLabel = selectedUtxoFee.getName();
        } else {
            feeLabel = getString(R.string.miner_fee_fast);
        }
        showFeeRate(feeLabel, slow, true);

        // Stored before updateFeeDisplay, which reads minerFee for the tx size.
        minerFee = fee;
        updateFeeDisplay(slow);
    }

    /** 根据手续费速率刷新显示总费用（BTC/USDT 双币种） */
    public void updateFeeDisplay(int satVb) {
        // Uses the BTC size unless this is the Omni USDT coin on the USDT tab.
        if (minerFee == null) return;
        Coin feeCoin = coin != Coin.USDTOMNI ? Coin.BTC :
                isBtcTabSelected() ? Coin.BTC : Coin.USDTOMNI;
        Coin baseCoin = Coin.BTC;
        long btcSats;
        if (feeCoin == baseCoin) {
            // BTC: 交易大小 + 34
            btcSats = (long) satVb * (minerFee.getTxSize() + 34);
        } else {
            // USDT fee in sats: rate times the USDT size (falling back to txSize) scaled by the
            // size ratio and rounded. With rate 10, size 300 and ratio 1.5 that is 10 × 450 =
            // 4500.
            int usdtSize = minerFee.getUsdtTxSize() > 0 ? minerFee.getUsdtTxSize() : minerFee.getTxSize();
            btcSats = (long) satVb * Math.round(usdtSize * minerFee.getUsdtSizeRatio());
        }
        // Converts sats to coins by the BTC unit's satoshi count.
        BigDecimal btcFee = BigDecimal.valueOf(btcSats).divide(BigDecimal.valueOf(baseCoin.getBitcoinUnit().satoshis));
        if (btcFee == null) {
            feeText.setText("--");
            return;
        }

        // 记录按 BTC 计算的费用
        if (feeCoin == baseCoin) {
            // Only BTC fees are kept, for syncFeeWithTxFee and the send dialog to compare against.
            lastFeeSats = btcSats;
        }

        Currency currency = Currency.currentCurrency();

        // 已有 BTC 价格时直接显示，否则先获取价格
        if (btcPrice > 0) {
            showAmountWithRate(feeCoin, btcFee, btcPrice, currency);
        } else {
            // Final copies so the callback, which runs after a price fetch, can use them.
            Coin finalFeeCoin = feeCoin; BigDecimal finalBtcFee = btcFee;
            fetchPriceThen(baseCoin, currency, new Runnable() {
                @Override
                public void run() {
                    if (btcPrice > 0) {
                        showAmountWithRate(finalFeeCoin, finalBtcFee, btcPrice, currency);
                    } else {
                        showBtcAmount(finalFeeCoin, finalBtcFee);
                    }
                }
            });
        }
    }

    /** 按实际交易的矿工费反算并同步交易大小 */
    public void syncFeeWithTxFee(long feeSats) {
        // Only BTC and USDTOMNI are reconciled. Given the real fee from the server, the stored tx
        // size is back-solved so the next display matches it.
        Coin btc = Coin.BTC;
        if (coin != btc && coin != Coin.USDTOMNI) {
            return;
        }
        if (feeSats <= 0L) {
            return;
        }
        Coin feeCoin;
        if (coin == btc || !usdtTab.isSelected()) {
            feeCoin = btc;
        } else {
            feeCoin = Coin.USDTOMNI;
        }
        BigDecimal fee = BigDecimal.valueOf(feeSats).divide(BigDecimal.valueOf(feeCoin.getBitcoinUnit().satoshis));
        // Before any BTC fee is shown there is nothing to compare, so the real fee is just written
        // out in the fee coin.
        if (lastFeeSats == null) {
            feeText.setText(fee.toPlainString() + " " + feeCoin.getSimpleCoincode());
            return;
        }
        // No change when the estimate already matched.
        if (feeSats == lastFeeSats) {
            return;
        }
        if (feeCoin != btc) {
            if (btcPrice > 0.0 && fiatRate > 0.0) {
                // A USDT fee is converted by the USDT/BTC price ratio; with a price missing it
                // becomes 0 and nothing more is done.
                feeSats = Math.round(feeSats * fiatRate / btcPrice);
            } else {
                feeSats = 0L;
            }
        }
        if (feeSats <= 0L) {
            return;
        }
        Integer feeRate = getFeeRateOverride();
        if (feeRate == null) {
            feeRate = minerFee.getFastFeeRate();
        }
        // With a real BTC fee of 6000, rate 20 and an estimate of 5200, the size becomes 6000 / 20
        // − 34 = 266, and the redraw shows 20 × (266 + 34) = 6000.
        int size = (int) Math.round((double) feeSats / feeRate);
        if (feeCoin == btc) {
            size -= 34;
            minerFee.setTxSize(size);
        } else {
            size = Math.round(size / minerFee.getUsdtSizeRatio());
            minerFee.setUsdtTxSize(size);
        }
        // A size that comes out zero or negative is stored but not redrawn.
        if (size > 0) {
            updateFeeDisplay(feeRate);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBtcAmount(Coin feeCoin, BigDecimal btcFee) {
        // Without a price a USDT fee cannot be shown, so only a BTC fee gets text here.
        feeText.setText(feeCoin == Coin.USDTOMNI ? "--" :
                btcFee.stripTrailingZeros().toPlainString() + " BTC");
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAmountWithRate(Coin feeCoin, BigDecimal btcFee, double price, Currency currency) {
        // A USDT fee shows only a fiat value, and only once a USDT rate is known; otherwise that
        // price is fetched first.
        if (feeCoin == Coin.USDTOMNI) {
            if (fiatRate > 0) {
                showFiatAmount(feeCoin, btcFee, price, currency, false);
            } else {
                fetchPriceThen(Coin.USDTOMNI, currency, new Runnable() {
                    @Override
                    public void run() {
                        showFiatAmount(feeCoin, btcFee, price, currency, true);
                    }
                });
            }
        } else {
            // Fiat value is the fee times the BTC price, rounded up to cents, so 0.0000521 × 30000
            // = 1.563 shows as 1.57.
            BigDecimal realUsd = btcFee.multiply(BigDecimal.valueOf(price));
            String feeUsd = realUsd.setScale(2, BigDecimal.ROUND_UP).toPlainString();
            feeText.setText(btcFee.stripTrailingZeros().toPlainString() + " " + feeCoin.code);
            fiatValueText.setText("≈ " + currency.faSymbol() + " " + feeUsd);
            fiatValueText.setVisibility(View.VISIBLE);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFiatAmount(Coin feeCoin, BigDecimal btcFee, double price, Currency currency, boolean isShowFeeText) {
        // fiatRate only decides whether the value can be shown; the figure itself comes from the
        // BTC price passed in.
        if (fiatRate > 0) {
            BigDecimal btcToUsd = btcFee.multiply(BigDecimal.valueOf(price));
            BigDecimal usdtFee = btcToUsd.setScale(2, BigDecimal.ROUND_UP);

            String feeUsdt = usdtFee.toPlainString();
            fiatValueText.setText("≈ " + currency.faSymbol() + " " + feeUsdt);
            fiatValueText.setVisibility(View.VISIBLE);
        } else {
            // Only the path through a fresh price fetch clears the fee text when the price is
            // still missing.
            if (isShowFeeText) {
                feeText.setText("--");
                fiatValueText.setVisibility(View.GONE);
            }
        }
    }

    @Background
    public void fetchPrice() {
        try {
            // Fetches the price of the effective coin's chain in the current fiat currency;
            // btcPrice is set from it only when the coin is BTC itself.
            PriceService.PriceResult result = ApiClient2.getService(PriceService.class)
                    .getPrice(CoinHelper.getChainCode(getEffectiveCoinCode()), Currency.currentCurrency().currencyCode());
            if (result != null) {
                applyPriceResult(result);
                if (coin == Coin.BTC) {
                    btcPrice = result.getPrice();
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // On failure the cached price may be used, see applyPriceResult.
            applyPriceResult(null);
        }
    }

    @Background
    public void fetchPriceThen(Coin priceCoin, Currency currency, Runnable runnable) {
        try {
            PriceService.PriceResult result = ApiClient2.getService(PriceService.class)
                    .getPrice(priceCoin.getCoinPathUrl(), currency.currencyCode());
            // A zero or missing price changes nothing, but the callback still runs.
            if (result != null && result.getPrice() > 0.0) {
                if (priceCoin == Coin.BTC) {
                    btcPrice = result.getPrice();
                }
                if (priceCoin == coin) {
                    applyPriceResult(result);
                }
            }
            // The callback runs on this background thread; what it calls must post its own UI
            // work, as the @UiThread display methods do.
            runnable.run();
        } catch (RetrofitError e) {
            e.printStackTrace();
            runnable.run();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyPriceResult(PriceService.PriceResult result) {
        double price;
        int scale;
        // Offline, only the theme's coin has a cached price to fall back on; for any other coin
        // fiat stays off.
        if (result == null) {
            if (coin != currentTheme.getCoin()) {
                return;
            }
            // 无网络时使用缓存的价格
            price = prefs.currentPrice().getOr(0);
            scale = prefs.currentPriceScale().getOr(2);
        } else {
            if (coin == currentTheme.getCoin()) {
                // Only the theme coin's price is cached, as the scaled integer with its scale.
                prefs.edit().currentPrice().put(result.getScaledPrice()).currentPriceScale().put(result.getScale()).apply();
            }
            price = result.getScaledPrice();
            scale = result.getScale();
            fiatRate = result.getPrice();
        }
        // The scaled price is turned back into a price: 3012345 with scale 2 gives unit 100 and
        // price 30123.45.
        amountFieldsHelper.setPriceUnit((long) Math.pow(10.0, scale));
        amountFieldsHelper.setPrice(price / Math.pow(10.0, scale));
        amountFieldsHelper.setFiatEnabled(true);
    }

    public Integer getFeeRateOverride() {
        // Returns null (server default) for other coins, with a gas package or defrag, before a
        // quote, or when the chosen preset equals the fast rate. A custom rate is always sent.
        // With fast 20 and preset 20 the result is null.
        if (!coin.isBtc() && !coin.isOmni()) {
            return null;
        }
        Integer feeRate = null;
        if (getGasPackageFeeRate() == null && !shouldUseDefragTx() && minerFee != null
                && getGasPackageFeeRate() == null && !shouldUseDefragTx()) {
            if (customSats != null) {
                return customSats;
            }
            if (selectedUtxoFee != null && selectedUtxoFee.getFeeRate() != minerFee.getFastFeeRate()) {
                feeRate = selectedUtxoFee.getFeeRate();
            }
        }
        return feeRate;
    }

    public boolean shouldUseDefaultFee() {
        // Mirrors getFeeRateOverride: the default fee is used unless a custom rate or a preset
        // other than the fast rate is chosen.
        if (!coin.isBtc() && !coin.isOmni()) {
            return true;
        }
        boolean useDefault = true;
        if (getGasPackageFeeRate() == null && !shouldUseDefragTx()) {
            if (minerFee == null) {
                return true;
            }
            if (customSats != null) {
                return false;
            }
            if (selectedUtxoFee != null && selectedUtxoFee.getFeeRate() != minerFee.getFastFeeRate()) {
                useDefault = false;
            }
        }
        return useDefault;
    }

    public boolean shouldUseDefragTx() {
        // Needs isMelrofenCurrent(), an Omni coin on the USDT tab, the switch on, and no gas package
        // chosen (index 0).
        return WalletManager.getInstance().isMelrofenCurrent() && CoinHelper.isOmni(coin.getCode()) && isOmniSelected()
                && useDefragSwitch.isChecked() && gasPackageIndex == 0;
    }

    public Integer getGasPackageUseFlag() {
        // Despite its name it sends the confirmed-balance toggle for BTC: 1 when on, 0 when off,
        // null for other coins.
        if (coin.isBtc()) {
            return confirmedBalanceIcon.isSelected() ? 1 : 0;
        }
        return null;
    }

    public Integer getGasPackageFeeRate() {
        // Index 0 means no gas package; index n maps to ticker n − 1.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            if (CoinHelper.isOmni(coin.getCode())) {
                if (isOmniSelected() && gasPackageIndex > 0 && gasPackageTickers.size() > 0) {
                    return gasPackageTickers.get(gasPackageIndex - 1).getFeeRate();
                }
            }
        }
        return null;
    }

    // 显示矿工费档位名称与费率
    @UiThread
    public void showFeeRate(String feeType, Integer satVb, boolean isExecuteAnimation) {
        // A missing or non-positive rate hides both the rate and its label; this method is always
        // posted to the UI thread.
        if (satVb == null || satVb <= 0) {
            feeDescriptionText.setVisibility(View.GONE);
            feeRateText.setVisibility(View.GONE);
        } else {
            if (isExecuteAnimation) {
                BrowserUtils.animateText(feeRateText, satVb + " sat/vB");
            } else {
                feeRateText.setText(satVb + " sat/vB");
            }

            if (!Utils.isEmpty(feeType)) {
                feeDescriptionText.setText(feeType);
                feeDescriptionText.setVisibility(View.VISIBLE);
            } else {
                feeDescriptionText.setVisibility(View.GONE);
            }

            feeRateText.setVisibility(View.VISIBLE);

        }

    }

    public final void startHardwareSigning(TxService.TxSigningInfo txSigningInfo, boolean needUtxo) {
        // Closes any earlier signer so only one signing dialog is live; this activity gets both
        // the success and the failure callback.
        dismissSigning();
        txConfirmDialog = new BitHdSigner(this, this, coin, needUtxo);
        txConfirmDialog.setFailureCallback(this);
        txConfirmDialog.sign(txSigningInfo);
    }

    @Override
    public void onSignSuccess(long txUniqueId, String txSignature) {
        // During the first USDT step the signature belongs to the fee tx and goes to the second
        // step rather than to the network.
        if (usdtPending) {
            requestSigningInfo(pendingUsdtAmount, txUniqueId, txSignature);
        } else {
            broadcastSignedTx(txUniqueId, txSignature);
        }
    }

    @Override
    public void onSignFailure(long txUniqueId) {
        // A failed hardware signature only resets the screen; nothing is broadcast.
        dismissSigning();
        dismissProgressDialog();
        setSendButtonEnabled(true);
    }

    public void dismissSigning() {
        if (txConfirmDialog != null) {
            txConfirmDialog.dismiss();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openColdSignQr(TxService.TxSigningInfo signingInfo, String blockHash) {
        // Normally the QR names the entered recipient. In the first USDT step it names the fee
        // address derived from the USDTOMNI account at the platform address's user id, path and
        // index.
        String toAddress = sendAddress.getAddress();
        String signedQrTx;
        if (coin.isOmni()) {
            Coin feeCoin = Coin.BTC;
            if (usdtPending) {
                UnsignedTx.SigningAddress feeAddress = signingInfo.unsignedTx.getPlatformAddress();
                toAddress = HDSeed.getInstance().getAccount(Coin.USDTOMNI).derive(feeAddress.getUserId(),
                        feeAddress.getHdPath(), feeAddress.getIndex()).toAddress();
            }

            signedQrTx = QRCodeTxTransport.buildOmniTxQr(signingInfo,
                    toAddress,
                    coin.code,
                    CoinHelper.getQrCoinType(coin),
                    feeCoin.code,
                    CoinHelper.getQrCoinType(feeCoin),
                    isOmniSelected(),
                    usdtPending);
        } else {
            signedQrTx = QRCodeTxTransport.buildTxQr(signingInfo,
                    toAddress,
                    coin.code,
                    CoinHelper.getQrCoinType(coin),
                    blockHash);
        }

        // Pending values are saved before the QR screen opens, because its result is read back in
        // onActivityResult.
        if (!Utils.isEmpty(signedQrTx)) {
            pendingTxId = signingInfo.unsignedTxId;
            pendingBlockHash = blockHash;
            pendingTxChainId = getHsrFeeParam(signingInfo);
            MelrofenColdSendQrActivity_.intentBuilder(this)
                    .withPreSignString(signedQrTx).withCoinCode(coin.code)
                    .startForResult(1024);
        } else {
            ToastUtils.showMessageRes(this, R.string.import_hd_key_detect_error);
        }
        // The button is re-enabled in both cases, since the cold wallet finishes the send in
        // another screen.
        setSendButtonEnabled(true);
        dismissProgressDialog();
    }

    @Background
    public void requestSigningInfo(long amount, long unsignedTxId, String hexTx) {
        try {
            SendAddress sendAddress = this.sendAddress;
            TxService txService = ApiClient2.getService(TxService.class);
            // Second USDT step: the fee tx id and its signature go back to the server, which
            // returns the final USDT tx.
            TxService.TxSigningInfo txSigningInfo = txService.createOmniTxWithFee(coin.getCoinPathUrl(),
                    true,
                    unsignedTxId,
                    hexTx,
                    sendAddress.getAddress(),
                    sendAddress.getAmount(),
                    useDefaultChange ? useDefaultChange : null,
                    getFeeRateOverride(),
                    getGasPackageFeeRate()
                    );

            if (txSigningInfo == null || !validateSigningInfo(txSigningInfo)) {
                showSendFailure();
                return;
            }
            // Cleared before moving on so the next signature is broadcast instead of routed back
            // here.
            usdtPending = false;
            // amount is the fee tx's miner fee, shown in the confirm dialog; true is the flag that
            // sendSignedTx later hands to signTx.
            checkDefragAndSend(txSigningInfo, amount, true);
        } catch (RetrofitError ex) {
            ex.printStackTrace();

            dismissSigning();
            dismissProgressDialog();
            setSendButtonEnabled(true);
        }
    }

    /** 可使用碎片整理交易时先提示用户 */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void checkDefragAndSend(TxService.TxSigningInfo signingInfo, long amount, boolean usdtPending) {
        // Always on the UI thread; it closes earlier dialogs before anything new is shown.
        dismissSigning();
        dismissProgressDialog();
        // A tx with defrag inputs needs explicit consent; the dialog cannot be dismissed by an
        // outside tap and has no cancel action.
        if (signingInfo.unsignedTx.hasDefragInputs()) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getString(R.string.send_tx_use_defragment_tx));
            builder.confirmText(getString(R.string.send_tx_use_defragment_tx_confirm));
            builder.cancelText(getString(R.string.cancel));
            builder.highlighted(true);
            ConfirmDialog fp = builder.build();
            fp.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    sendSignedTx(signingInfo, amount, usdtPending);
                }
            });
            fp.setDismissOnTouchOutside(false);
            fp.show(getSupportFragmentManager());
            setSendButtonEnabled(true);
        } else {
            sendSignedTx(signingInfo, amount, usdtPending);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendSignedTx(TxService.TxSigningInfo signingInfo, long satoshi, boolean usdtPending) {
        if (coin.isOmni()) {
            TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
            // Omni coins use a dialog that also shows the fee in USDT and whether a gas package or
            // defrag applies.
            builder.amount(new BigDecimal(sendAddress.getAmountText()));
            builder.coinCode(coin.getCode());
            builder.precision(coin.getPrecision());
            builder.coinName(coin.getSimpleCoincode());
            builder.useGasPackage(getGasPackageFeeRate() != null);
            builder.minerFeeInUsdt(convertToUsdtAmount(satoshi));
            builder.useDefragTx(shouldUseDefragTx());
            builder.minerFee(BigInteger.valueOf(satoshi));
            builder.toAddress(sendAddress.getAddress());

            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    signTx(signingInfo, usdtPending);
                }
            });
            dialog.setOnCancelListener(new Runnable() {
                @Override
                public void run() {
                    setSendButtonEnabled(true);
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            // Other coins use the general request dialog, which also shows memo, data and whether
            // custom sending addresses were picked.
            boolean hasSelectedAddressHistory = selectedAddressHistory != null && selectedAddressHistory.size() > 0;
            SendRequestFactory.SendRequestBuilder builder = SendRequestFactory.builder();
            builder.coin(coin);
            builder.bitUnit(coin.getBitUnit());
            builder.txCoin(getTxCoin());
            builder.sendAddress(sendAddress);
            builder.minerFeeSats(lastFeeSats);
            builder.minerFee(BigInteger.valueOf(satoshi));
            builder.customSendAddress(hasSelectedAddressHistory);
            builder.memo(getMemo());
            builder.data(getHexData());
            builder.addressBook(selectedAddressBook);
            SendRequest request = builder.build();
            request.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    signTx(signingInfo, usdtPending);
                }
            });

            request.setOnEditSendAddressListener(new Runnable() {
                @Override
                public void run() {
                    // Started with start(), not for a result, so onActivityResult receives nothing
                    // from this screen.
                    SendTxCustomSendAddressActivity_.intent(SendTxActivity.this).selectedAddresses(selectedAddressHistory).start();
                }
            });

            request.setOnCancelListener(new Runnable() {
                @Override
                public void run() {
                    setSendButtonEnabled(true);
                }
            });
            request.show(getSupportFragmentManager());
        }
        // 按实际矿工费同步费率显示
        syncFeeWithTxFee(satoshi);
    }

    @Background
    public void signAndBroadcast(final TxService.TxSigningInfo txSigningInfo, boolean coldSign) {
        try {
            // BCD needs a current block hash, which is fetched first and goes into the signature
            // and the broadcast, or into the QR.
            if (coin == Coin.BCD) {
                try {
                    TxService txService = ApiClient2.getService(TxService.class);
                    TxService.ResultBlockHash result = txService.getBlockHash(Coin.BCD.getCoinPathCode().toLowerCase());
                    if (coldSign) {
                        openColdSignQr(txSigningInfo, result.getHash());
                    } else {
                        // The hash is also passed as the extra parameter that getBcdExtraParam
                        // picks up for BCD.
                        broadcastTx(txSigningInfo.unsignedTxId, txSigningInfo.sign(coin, result.getHash()), getHsrFeeParam(txSigningInfo), result.getHash());
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    setSendButtonEnabled(true);
                }
            } else {
                if (coldSign) {
                    openColdSignQr(txSigningInfo, null);
                } else {
                    broadcastTx(txSigningInfo.unsignedTxId, txSigningInfo.sign(coin), getHsrFeeParam(txSigningInfo));
                }
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            setSendButtonEnabled(true);
            if (AddressPrivateKeyUtils.checkPrivateKey(coin.code, this)){
                ToastUtils.showMessage(this, getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    @Background
    public void broadcastTx(long txId, String txSignature, Integer chainId, String... extraParams) {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            // Omni sends on the USDT tab go through sendOmniTx with the defrag flag; every other
            // send uses sendTx.
            if (coin.isOmni() && isOmniSelected()) {
                txResult = txService.sendOmniTx(coin.getCoinPathUrl(),
                        txId,
                        txSignature,
                        TxService.SendTx.Type.Normal.getValue(),
                        getBcdExtraParam(extraParams),
                        chainId,
                        getMemo(),
                        isOmniSelected(),
                        shouldUseDefragTx());
            } else {
                txResult = txService.sendTx(coin.getCoinPathUrl(),
                        txId,
                        txSignature,
                        TxService.SendTx.Type.Normal.getValue(),
                        getBcdExtraParam(extraParams),
                        chainId,
                        getMemo());
            }

            if (txResult != null) {
                onBroadcastResult(true, 0);
            } else {
                ToastUtils.showMessageRes(SendTxActivity.this, R.string.network_error);
                onBroadcastResult(false, 0);
            }

        } catch (RetrofitError ex) {
            // A broadcast error saves the repeat record, re-enables the button and reports through
            // TxBroadcastHelper, without closing the screen.
            if (TxBroadcastHelper.isBroadcastError(ex)) {
                saveRepeatTx();
                setSendButtonEnabled(true);

                (new TxBroadcastHelper()).reportBroadcastFailure(this);
            } else {
                onBroadcastResult(false, ex.getResponse() != null ? ex.getResponse().code() : 0);
            }
        }
    }

    @Background
    public void broadcastSignedTx(long txId, String txSignature) {
        // Broadcast for hardware-signed txs: type 0 and no extra value or chain id.
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            if (coin.isOmni() && isOmniSelected()) {
                txResult = txService.sendOmniTx(coin.getCoinPathUrl(),
                        txId,
                        txSignature,
                        0,
                        null,
                        null,
                        getMemo(),
                        true,
                        shouldUseDefragTx());
            } else {
                txResult = txService.sendTx(coin.getCoinPathUrl(),
                        txId,
                        txSignature,
                        0,
                        null,
                        null,
                        getMemo());
            }

            // The signer is closed whether or not the request succeeds.
            dismissSigning();

            if (txResult != null) {
                onBroadcastResult(true, jhSuccessCode);
            } else {
                ToastUtils.showMessageRes(SendTxActivity.this, R.string.network_error);
                onBroadcastResult(false, 0);
            }

        } catch (RetrofitError ex) {
            dismissSigning();
            if (TxBroadcastHelper.isBroadcastError(ex)) {
                saveRepeatTx();
                setSendButtonEnabled(true);

                (new TxBroadcastHelper()).reportBroadcastFailure(this);
            } else {
                onBroadcastResult(false, ex.getResponse() != null ? ex.getResponse().code() : 0);
            }
        }
    }

    public String getBcdExtraParam(String... extra) {
        // Only BCD uses the first extra value; every other coin sends null.
        if (coin == Coin.BCD && extra.length > 0) {
            return extra[0];
        } else {
            return null;
        }
    }

    public void signTx(final TxService.TxSigningInfo txSigningInfo, boolean coldSign) {
        // Hardware accounts sign on the device, right away if connected or after the connector
        // reconnects; the flag reaches the signer as needUtxo.
        if (WalletManager.getInstance().isCustomAccount()) {
            // 硬件钱包：已连接时直接签名，否则连接后签名
            if (HardwareWalletChecker.isConnected()) {
                startHardwareSigning(txSigningInfo, coldSign);
            } else {
                if (hardwareDeviceHelper == null) {
                    hardwareDeviceHelper = new BitHdConnector(this);
                }
                hardwareDeviceHelper.startScan();
                hardwareDeviceHelper.setListener(new BitHdConnector.ReconnectListener() {
                    @Override
                    public void onReconnected() {
                        startHardwareSigning(txSigningInfo, coldSign);
                    }
                });
            }
        } else {
            // Other accounts must pass verify. A cold wallet then shows a QR, and any other
            // account signs and broadcasts in the background.
            backgroundTaskRunner.verify(new Runnable() {
                @Override
                public void run() {
                    boolean isMelrofenCold = WalletManager.getInstance().isMelrofenColdCurrent();
                    int waitMessageId = isMelrofenCold ? R.string.please_wait : R.string.bithd_sendtx_progress_bro;
                    showWaitDialogRes(waitMessageId);
                    signAndBroadcast(txSigningInfo, isMelrofenCold);
                }
            }, enableSendButtonTask);
        }
    }

    public Integer getHsrFeeParam(TxService.TxSigningInfo txSigningInfo) {
        // Only HSR sends the chain id from its tx; all other coins send null.
        return coin == Coin.HSR ? Integer.valueOf((int) txSigningInfo.unsignedTx.getTransaction(coin).getChainId()) : null;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBroadcastResult(boolean isToastShow, int httpCode) {
        // A success, or an HTTP code at or above jhErrorCode (for example 502), counts as
        // submitted; a code such as 400 only closes the wait dialog.
        if (isToastShow || httpCode >= jhErrorCode) {
            if (getGasPackageFeeRate() != null) {
                // Remembers gas-package use, which later makes selectCoinTab open the panel on the
                // USDT tab.
                prefs.edit().gasPackageUsed().put(true).apply();
            }

            saveRepeatTx();

            dismissProgressDialog();
            setResult(RESULT_OK);
            // Gray and not clickable; setSendButtonEnabled at the end does not make it clickable
            // again.
            disableSendButton();

            // Tells other screens to refresh.
            EventBus.getDefault().post(new RefreshEvent("refresh"));

            // A server-side error code closes the screen after 1 second without the success
            // screen.
            if (httpCode >= jhErrorCode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else {
                if (isToastShow) {
                    // Opens the success screen with the hash and the amount in smallest units.
                    SendTxSuccessActivity_.intent(this)
                            .setCoinCode(getEffectiveCoinCode())
                            .setTxHash(txResult.getHash())
                            .setSendAmount(sendAddress.getAmount() + "")
                            .setDecimal(precisionOverride != null ? precisionOverride : coin.getPrecision())
                            .setMemoInfo(txResult.getTime())
                            .setTargetAddress(sendAddress.getAddress()).start();
                }
                finish();
            }
        } else {
            dismissProgressDialog();
        }

        setSendButtonEnabled(true);
    }

    public void saveRepeatTx() {
        // Keeps a single record, overwritten by each send, that checkRepeatAndSend compares with
        // the next send.
        try {
            RepeatTx repeatTx = new RepeatTx(getSendAddressString(), getEffectiveCoinCode(), getSendAmountValue(), new Date().getTime());
            prefs.edit().repeatTx().put(ApiClient2.gson.toJson(repeatTx)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkRepeatAndSend() {
        // Runs on the UI thread, as the repeat check of SendSingleTxActivity does.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isNeedConfirm = false;
                // Reset so a new attempt always begins with the first step of a USDT send.
                usdtPending = false;
                if (!Utils.isEmpty(prefs.repeatTx().getOr(""))) {
                    try {
                        RepeatTx oldRepeatTx = ApiClient2.gson.fromJson(prefs.repeatTx().getOr(""), RepeatTx.class);
                        // 检测重复发送
                        if (oldRepeatTx.equals(new RepeatTx(getSendAddressString(),
                                getEffectiveCoinCode(), getSendAmountValue(), new Date().getTime()))) {
                            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                            builder.message(getString(R.string.send_tx_same_address_again));
                            builder.cancelText(getString(R.string.send_tx_same_address_again_cancel));
                            builder.confirmText(getString(R.string.send_tx_same_address_again_ok));

                            ConfirmDialog fp = builder.build();
                            fp.setOnConfirmListener(new Runnable() {
                                @Override
                                public void run() {
                                    checkUsdtFeeAndSend();
                                }
                            });
                            fp.show(getSupportFragmentManager());
                            isNeedConfirm = true;
                            setSendButtonEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!isNeedConfirm) {
                    checkUsdtFeeAndSend();
                }
            }
        });
    }

    public final void checkUsdtFeeAndSend() {
        // A shortfall stops the send before any network call.
        long missingAmount = getMissingBalanceShortfall();
        if (missingAmount != 0) {
            showInsufficientBalance(missingAmount);
            return;
        }
        showWaitDialogRes(R.string.request_usdt_fee_tx_message);
        fetchConfirmation();
    }

    @Background
    public void fetchConfirmation() {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            // AddressRiskDialog.show decides from the risk result whether to ask; continuing leads
            // to dispatchSend.
            AddressRiskDialog.show(txService.getAddressRisk(getEffectiveCoinCode(), sendAddress.getAddress()), this, new AddressRiskDialog.Callback() {
                @Override
                public void onCancel() {
                    dismissProgressDialog();
                    if (!confirmButton.isEnabled()) {
                        confirmButton.setEnabled(true);
                    }
                }

                @Override
                public void onContinue() {
                    dispatchSend();
                }
            });
        } catch (RetrofitError e) {
            dismissProgressDialog();
            setSendButtonEnabled(true);
        }
    }

    public final void showUsdtFeeRemind(Runnable action) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.usdt_miner_fee_remind, Coin.USDTOMNI.getSimpleCoincode(),
                Coin.BTC.getSimpleCoincode()));
        builder.leftAligned(true);
        builder.cancelText(getString(R.string.cancel));
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog fp = builder.build();
        fp.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                // Marked as seen only on confirm, so cancelling shows it again next time.
                UsdtFeeRemindStore.markReminded(getEffectiveCoinCode());
                action.run();
            }
        });
        fp.setOnCancelListener(new Runnable() {
            @Override
            public void run() {
                setSendButtonEnabled(true);
            }
        });
        fp.show(getSupportFragmentManager());
    }

    public final void showInsufficientBalance(long missingAmount) {
        // BTC shows a dialog and other coins a toast; either way the button comes back.
        if (coin == Coin.BTC) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.messageRes(R.string.tx_send_insufficient_balance);

            ConfirmDialog fp = builder.build();
            fp.setOnCancelListener(new Runnable() {
                @Override
                public void run() {
                }
            });
            fp.show(getSupportFragmentManager());
        } else {
            ToastUtils.showMessageRes(this, R.string.balance_insufficient);
        }

        setSendButtonEnabled(true);
    }

    public void showSendFailure() {
        // Safe to call from background methods: the UI helpers post themselves, and the dialog is
        // posted explicitly.
        dismissSigning();
        dismissProgressDialog();
        setSendButtonEnabled(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getResources().getString(R.string.tx_send_failure));

                builder.build().show(getSupportFragmentManager());
            }
        });
    }

    public boolean validateInputs() {
        // Checks, in order: address present, either amount field filled, address valid, then dust
        // and balance.
        if (Utils.isEmpty(addressEdit.getText().toString().trim())) {
            ToastUtils.showMessageRes(this, R.string.tx_send_address_empty);
            return false;
        }
        if (Utils.isEmpty(amountView.getTextString()) && Utils.isEmpty(secondaryAmountView.getTextString())) {
            ToastUtils.showMessageRes(this, R.string.tx_send_balance_empty);
            return false;
        }
        String addressError = getAddressErrorMessage();
        if (!Utils.isEmpty(addressError)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(addressError);
            builder.confirmText(getString(R.string.ok));
            ConfirmDialog fp = builder.build();
            // Error dialogs cannot be dismissed by an outside tap.
            fp.setDismissOnTouchOutside(false);
            fp.show(getSupportFragmentManager());
            return false;
        }
        String balanceError = getBalanceErrorMessage();
        if (!Utils.isEmpty(balanceError)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(balanceError);
            builder.confirmText(getString(R.string.ok));
            ConfirmDialog fp = builder.build();
            fp.setDismissOnTouchOutside(false);
            fp.show(getSupportFragmentManager());
            return false;
        }
        return true;
    }

    @Click
    public void onPanelToggleClick() {
        slidePanel(true);
    }

    @Click
    public void focusDataInput() {
        dataEdit.setFocusable(true);
        dataEdit.requestFocus();
    }

    @Click
    public void onAdvancedToggleClick() {
        // The panel's visibility follows the toggle's selected state.
        advancedToggleText.setSelected(!advancedToggleText.isSelected());
        advancedPanel.setVisibility(advancedToggleText.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Click
    public void onClearClick() {
        // Resets every address-source state so the next input starts as plain typing.
        if (selectedAddressBook != null) {
            selectedAddressBook = null;
        }

        if(!addressEdit.isEnabled()) {
            addressEdit.setEnabled(true);
        }

        if (addressOverlay.getVisibility() == View.VISIBLE) {
            addressOverlay.setVisibility(View.GONE);
        }

        addressEdit.setText("");
        addressEdit.setSelection(0);
        addressLocked = false;
        clearButton.setVisibility(View.GONE);
    }

    @Click
    public void onFillMaxClick() {
        // Uses the confirmed or available balance, whichever getSelectedBalance picks; null or
        // zero is ignored.
        Long balance = getSelectedBalance();
        if (balance != null && balance > 0) {
            amountFieldsHelper.setAmount(balance);
        }
    }

    /** 左右滑动切换矿工费面板 */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void slidePanel(boolean isExecuteAnimation) {
        // Rejects a second slide while one runs. panelOpen flips only when the animation ends, and
        // the tab clicks also wait on animating.
        if (animating) return;
        animating = true;
        // The slide distance is the screen width minus 30dp: opening moves from 0 to −w and
        // closing from −w back to 0.
        int w = BrowserUtils.getScreenWidth() - BrowserUtils.dp2px(30.0F);
        if (panelOpen) {
            slideAnimator = ObjectAnimator.ofFloat(slidingPanel, "translationX", -w, 0);
        } else {
            slideAnimator = ObjectAnimator.ofFloat(slidingPanel, "translationX", 0, -w);
        }
        // A duration of 0 still runs the listener, so the state updates without motion.
        slideAnimator.setDuration(isExecuteAnimation ? 500 : 0);
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!panelOpen) {
                    panelLayout.setVisibility(View.VISIBLE);
                    advancedLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                panelOpen = !panelOpen;
                animating = false;
                if (!panelOpen) {
                    advancedLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        slideAnimator.start();
    }

    public final void setupOmniUi() {
        btcTab.setText(Coin.BTC.getSimpleCoincode());
        usdtTab.setText(Coin.USDTOMNI.getSimpleCoincode());

        if (WalletManager.getInstance().isCustomAccount()) {
            omniFeeHintText.setVisibility(View.VISIBLE);
        } else {
            omniFeeHintText.setVisibility(View.GONE);
        }

        gasPackageRemindText.setText(Html.fromHtml(getString(R.string.gas_package_omni_remind)));

        // The USDT tab is selected before both tabs are hidden, so Omni sends stay on the USDT
        // path.
        selectCoinTab(Coin.USDTOMNI);

        feeIcon.setVisibility(View.GONE);
        btcTab.setVisibility(View.GONE);
        usdtTab.setVisibility(View.GONE);
        omniFeeDescText.setText(getString(R.string.omni_tx_detail_fee_des,
                Coin.USDTOMNI.getSimpleCoincode(),
                Coin.BTC.getSimpleCoincode()));
        omniFeeDescText.setVisibility(View.VISIBLE);
    }

    public Coin getTxCoin() {
        // The coin named as the tx coin in the send dialog.
        return coin.isOmni() && isOmniSelected() ? Coin.USDTOMNI : Coin.BTC;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void selectCoinTab(Coin tabCoin) {

        // Only isBtc() is tested, so any non-BTC coin, including the Coin.USDT passed by
        // onUsdtTabClick, selects the USDT side.
        if (tabCoin.isBtc()) {
            // Choosing BTC closes an open panel when isMelrofenCurrent(). Choosing USDT opens it if
            // a gas package was used before or is chosen now.
            if (panelOpen && WalletManager.getInstance().isMelrofenCurrent()) {
                slidePanel(true);
            }

            btcTab.setSelected(true);
            usdtTab.setSelected(false);

            // BTC hides the UTXO row and shows the UTXO fee row; on the USDT side the UTXO row
            // appears only if checkTokenFee reports a fee.
            utxoLayout.setVisibility(View.GONE);
            utxoFeeLayout.setVisibility(View.VISIBLE);
        } else {
            btcTab.setSelected(false);
            usdtTab.setSelected(true);

            if(WalletManager.getInstance().isMelrofenCurrent()) {
                FeeCalculator.getInstance().checkTokenFee(this, coin.getCode(), new FeeCalculator.ResultCallback() {
                    @Override
                    public void onResult(boolean hasFee, int milliSat) {
                        if (hasFee) {
                            utxoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                if (!panelOpen && (prefs.gasPackageUsed().getOr(false) || gasPackageIndex > 0)) {
                    slidePanel(true);
                }
            }

            updateFeeSelectorIcon();
        }

    }

    public void updateFeeSelectorIcon() {
        // The arrow, and with it onFeeSelectorClick, is available only when defrag is off and no
        // gas package is chosen.
        if (!useDefragSwitch.isChecked() && gasPackageIndex <= 0) {
            // 可展开面板时显示箭头图标
            feeSelectorText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_navigationbar_return), null, null, null);
            feeSelectorText.setCompoundDrawablePadding(BrowserUtils.dp2px(5.0F));
        } else {
            feeSelectorText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            feeSelectorText.setCompoundDrawablePadding(0);
        }
    }

    @Click
    public void onUsdtTabClick() {
        // Tabs ignore taps during a slide, and tapping the selected tab does nothing.
        if (animating) return;
        if (!isOmniSelected()) {
            selectCoinTab(Coin.USDT);
        }
    }

    @Click
    public void onBtcTabClick() {
        if (animating) return;
        if (!isBtcTabSelected()) {
            selectCoinTab(Coin.BTC);
        }
    }

    @Click
    public void onBatchSendClick() {
        // Coins that batch sending does not support ignore the tap.
        if (!BatchTxCoins.getInstance().isSupported(getEffectiveCoinCode())) {
            return;
        }

        int precision = (precisionOverride != null) ? precisionOverride : coin.getPrecision();
        BatchTxsCoin batchTxsCoin = new BatchTxsCoin(getEffectiveCoinCode(), getSenderAddress(), precision, null);
        MultSendActivity_.intentBuilderFromContext(this).withBatchTxsCoin(batchTxsCoin).start();
    }

    @Click
    public void onHexClick() {
        setDataType(ETHSendTxActivity.DataType.Hex);
    }

    @Click
    public void onStringClick() {
        setDataType(ETHSendTxActivity.DataType.String);

    }

    public final void setDataType(ETHSendTxActivity.DataType dataType) {
        // A repeated choice does nothing, so the text is never converted twice.
        if (inputDataType == dataType) {
            return;
        }

        inputDataType = dataType;

        // 切换模式时转换已输入的内容
        String dataTxt = dataEdit.getText() == null ? null : dataEdit.getText().toString().trim();
        boolean isHex = dataType == ETHSendTxActivity.DataType.Hex;
        // The current text is converted to the new mode: "hi" becomes "6869" (its UTF-8 bytes in
        // hex), and "6869" becomes "hi" again.
        if (!Utils.isEmpty(dataTxt)) {
            if (isHex) {
                // 将字符转为Hex
                dataEdit.setText(CoinUtils.toHexString(dataTxt.getBytes(Charset.forName("UTF-8"))));
            } else {
                // 将Hex转为字符
                dataEdit.setText(new String(CoinUtils.hexToBytes(dataTxt), Charset.forName("UTF-8")));
            }

            // Moves the cursor to the end after the rewrite.
            dataEdit.setSelection(dataEdit.getText().toString().length());
        }

        if (isHex) {
            hexModeButton.setSelected(true);
            stringModeButton.setSelected(false);

            hexHintText.setVisibility(View.VISIBLE);
        } else {
            hexModeButton.setSelected(false);
            stringModeButton.setSelected(true);

            hexHintText.setVisibility(View.GONE);
        }
    }

    public final void setAddressLockedState(boolean locked) {
        // Locked input comes from a paste or scan: the field is disabled with the overlay shown,
        // and the watcher then gives the Paste type.
        addressLocked = locked;
        if (locked) {
            addressEdit.setEnabled(false);
            // 锁定后收起键盘
            hideKeyboard();
            addressOverlay.setVisibility(View.VISIBLE);
        } else {
            addressEdit.setEnabled(true);
            addressEdit.requestFocus(); // Auto focus for typing
            addressOverlay.setVisibility(View.GONE);
        }
    }

    public final void hideKeyboard() {
        // Nothing to hide when no view has focus.
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final String getHexData() {
        // Data is read only for coins that carry it.
        if (!CoinHelper.supportsData(coin.getCode())) {
            return null;
        }

        return dataEdit.getText().toString().trim();
    }

    public String getMemo() {
        String memo = memoEdit.getText().toString();
        // Empty or spaces-only input gives null; any other memo keeps its spaces, so " a b " stays
        // " a b ".
        return memo.replace(" ", "").length() == 0 ? null : memo;
    }

    public final String getEncodedDataHex() {
        String dataTxt = getHexData();

        // Empty data is null, so no data output is expected or requested.
        if (Utils.isEmpty(dataTxt)) {
            return null;
        }

        try {
            boolean isHex = inputDataType == ETHSendTxActivity.DataType.Hex;

            // Hex input is sent as typed; String input is sent as the hex of its UTF-8 bytes; any
            // encoding error gives null, which isInvalidOpReturn reports.
            if (isHex) {
                return dataTxt;
            }

            return CoinUtils.toHexString(dataTxt.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
            // invalid data
            e.printStackTrace();
            return null;
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void disableSendButton() {
        confirmButton.setBackgroundColor(getResources().getColor(R.color.gray));
        confirmButton.setClickable(false);
    }

    public final void initSendCoin() {
        // Without a coin extra: with no preset recipient the theme coin is used, with the current
        // user's balance. A preset recipient for the theme coin also falls through to that
        // balance.
        if (coin == null) {
            if (sendToAddress == null) {
                coin = currentTheme.getCoin();
            } else if ((coin = Coin.fromValue(sendToAddress.getCoinCode())) != currentTheme.getCoin()) {
                // A preset recipient for another coin keeps the passed balance for now and fetches
                // that coin's balance from the server.
                refreshAvailableBalance();
                fetchUserBalance();
                return;
            }

            availableBalance = User.getCurrent().getLongBalance();
        }

        // Also reached when the coin came as an extra, using the availableBalance extra.
        refreshAvailableBalance();
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    public final void setupAddressInput() {
        // Vapor chains have their own hint text; other coins use the short code.
        String name = coin.isVaporChain() ? getString(R.string.tx_send_adress_vapor_text) :
                CoinHelper.getSimpleCode(coin.code);

        addressEdit.setHint(getString(R.string.send_tx_to_address_hint, name));
        addressEdit.addTextChangedListener(addressWatcher);
        addressEdit.setOnPasteCallback(new PasteEditText.PasteCallback() {
            @Override
            public void onPaste() {
                // Pasting locks the field the same way a scan does.
                setAddressLockedState(true);
            }
        });
        if (presetAddress != null && coin != null) {
            addressEdit.setText(presetAddress);
        }
    }

    public final void setupFeeUi() {
        // Only BTC and Omni coins show a fee; fetchMinerFee starts the refresh loop that runs
        // until pause or destroy.
        if (!coin.isBtc() && !coin.isOmni()) {
            minerFeeRow.setVisibility(View.GONE);
        } else {
            minerFeeRow.setVisibility(View.VISIBLE);
            arrowIcon.setBackgroundResource(R.drawable.icon_arrow_right_no_blank);
            fetchMinerFee();
            useDefaultChange = false;
        }
    }

    public void setupAmountFields() {
        int precision = (precisionOverride != null) ? precisionOverride : coin.getPrecision();
        // The coin field uses the coin's precision and the fiat field 2 decimals; fiat stays off
        // until applyPriceResult enables it with a price.
        amountView.setInputPrecision(precision);
        amountView.setHintPrecision(precision);
        amountView.setBitcoinUnit(precision);
        amountView.setShift(0);
        secondaryAmountView.setInputPrecision(2);
        secondaryAmountView.setHintPrecision(2);
        secondaryAmountView.setBitcoinUnit(precision);
        amountFieldsHelper = new AmountFieldsHelper(amountView, secondaryAmountView);
        amountFieldsHelper.setFiatEnabled(false);
        amountFieldsHelper.setListener(this);
        amountView.setDecimalDigits(precision);
        secondaryAmountView.setDecimalDigits(2);
        fetchPrice();
    }

    @Background
    public void loadBatchState() {
        try {
            List<CoinTab> coinTabs = BatchTxCoins.getInstance().getCoinTabs();
            // The flag is true when there are no tabs or the coin is unsupported, which hides the
            // warning; it is shown only when batch sending supports this coin.
            setMinerFeeWarningVisible(coinTabs == null || coinTabs.size() <= 0 || !BatchTxCoins.getInstance().isSupported(getEffectiveCoinCode()));
        } catch (BatchTxCoinsException e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setMinerFeeWarningVisible(boolean hasBatchState) {
        minerFeeWarningText.setVisibility(hasBatchState ? View.GONE : View.VISIBLE);
    }
}
