package com.walletconnect;

import androidx.core.app.ActivityCompat;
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
import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.activity.send.EthereumMinerFeeActivity_;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.RepeatTx;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.OpTxUtil;
import com.melrofen.util.membership.MembershipUtil;
import com.google.protobuf.ByteString;
import java.nio.charset.Charset;
import org.androidannotations.annotations.Background;
import com.melrofen.activity.tx.TxStatusQueryActivity_;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.model.Tx;
import com.melrofen.model.TxEt;
import com.melrofen.model.customrpc.method.Gas;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.util.customrpc.RPCMinerFeeUtil;
import org.androidannotations.annotations.AfterViews;
import android.app.Activity;
import android.os.Handler;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.api.service.UserService;
import com.melrofen.cosmosnetwork.ChainConfigProvider;
import com.melrofen.cosmosnetwork.MsgGrpcGenerator;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.BatchTxCoinsException;
import com.melrofen.model.exception.CosmosChainIdException;
import com.melrofen.model.systemconfigure.MinerFeePackageUtils;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.melrofen.activity.trx.TrxResourcesActivity_;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.gxc.exception.AccountId2AddressException;
import com.melrofen.model.Currency;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.customrpc.method.Nonce;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.gxc.exception.EncrytedMemoException;
import com.melrofen.gxc.exception.MemoKeyException;
import com.melrofen.model.CoinMinerFee;
import com.melrofen.model.SendAddress;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import java.io.Serializable;
import androidx.recyclerview.widget.GridLayoutManager;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.joanzapata.iconify.IconDrawable;
import android.widget.CompoundButton;
import com.melrofen.activity.walletguide.WalletGuideActivity;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.pin.PinCodeActivity;


/**
 * The signing, send-result, amount-change and Rosetta listener interfaces let helper classes call
 * back into this activity. Many of those callbacks end by dismissing the progress dialog and
 * calling setSendEnabled(true), which makes the send button usable again and restarts the fee
 * countdown.
 */
@EActivity(R.layout.activity_send_tx)
/**
 * ETH转账交易界面
 */
public class SendSingleTxActivity extends BaseSendActivity implements CoinSystemTypeListener, TxSigningHelper.SignStateListener, PasswordVerifyListener, CurrencyAmountView.AmountChangeListener, RosettaTxUtils.RosettaTxListener, SendTransactionUtil.SendTxResultListener, SendTransactionUtil.SendTxErrorListener, TxSigningHelper.SignListener {
    /**
     * Time in milliseconds after lastFetchTime during which loaded gas-package prices count as
     * current. isPriceExpired compares against it, so with 60000 a fetch at time t counts as stale
     * from t + 60001 on.
     */
    public static long TX_TIMEOUT_MS = 60 * 1000;

    /**
     * Ring that startFeeCountDown sets to the countdown length and steps down once a second.
     */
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
    /**
     * Its progress is the gas price minus minerFee's minimum gas price, in gasPrice units.
     * onMinerFeeLoaded sets its range and position, and updateFeeText turns the position back into
     * gasPrice.
     */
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
    /**
     * Custom gas price typed in Gwei. signAndConfirmTx and getGasPriceString multiply it by 10^9
     * to get wei, so 1.5 becomes 1500000000.
     */
    @ViewById
    public EditText gasPriceEditText;
    @ViewById
    public TextView gasPriceText;
    /**
     * Optional transaction data. It is shown in hex or as text according to dataType, and
     * getTxData and checkAndSend convert it before it is sent.
     */
    @ViewById
    public EditText dataInput;
    @ViewById
    public TextView hexHint;
    /**
     * Custom gas limit, in units of gas, used in advanced mode. signAndConfirmTx,
     * getCustomFeeValue, startRpcSend and checkGasLimitThenSend read it; setCustomFeeMode fills it
     * from minerFee and setGasPrice fills it from an estimate.
     */
    @ViewById
    public EditText customFeeInput;
    /**
     * Memo text. getMemo treats a value made only of spaces as no memo, and amountWatcher removes
     * characters outside the allowed set as they are typed.
     */
    @ViewById
    public EditText memoEditText;
    @ViewById
    public TextView countDownText;
    @ViewById
    public RecyclerView packageRecyclerView;
    /**
     * Fee shown in coin units. It reads "--" when no fee is loaded or the inputs do not give a
     * positive fee.
     */
    @ViewById
    public TextView coinAmountView;
    @ViewById
    public TextView fiatAmountText;
    @ViewById
    public TextView addressText;
    /**
     * Amount entry in coin units. amountLinker ties it to balanceView's fiat value, and getAmount
     * reads the amount in base units from that helper.
     */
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
    /**
     * Fiat side of the amount pair, kept to two decimals by setupAmountViews.
     */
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
    /**
     * Shows the available balance that updateBalanceText builds from minStake.
     */
    @ViewById
    public TextView balanceLabel2;
    /**
     * Its selected state is the fee switch that isFeeSwitchSelected reads. When the coin supports
     * token fees, getGasPackageId and the send paths take the gas-package route while it is
     * selected.
     */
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
    /**
     * Panel for suggested or chosen addresses. It is visible while setInputEnabled(true) locks the
     * address input, and when an address-book entry has been picked.
     */
    @ViewById
    public FrameLayout addressSuggestions;
    @ViewById
    public SwitchButton customGasSwitch;
    @ViewById
    public Button stringButton;

    /**
     * Name the user typed as the destination, such as a .eth name, after it resolves. The
     * custom-fee confirm dialog shows it as the address name.
     */
    public String inputName;
    /**
     * Memo taken from coinDetail, not the memo field. Several chain checks branch on whether it is
     * empty: the CKB amount and address rules, the Conflux address hint, the Algorand balance
     * adjustment and Solana price loading. sendTransaction also sends it as the transfer memo.
     */
    public String memo;
    /**
     * Balance in base units from the last load; loadBalance sets minStake to the same value.
     * sendTransaction and onUnsignedTx compare it with the amount to detect a send of the whole
     * balance.
     */
    public BigInteger balance = BigInteger.ZERO;
    /**
     * Number of decimals of the coin. Base units divided by 10^precision give coin units, so
     * 1500000 with precision 6 is 1.5.
     */
    public int precision = 0;
    /**
     * Fiat price per coin after applyPriceResult's scaling. A value of zero turns fiat entry off
     * in updateFeeSlider.
     */
    public double exchangeRate = 0;
    public String coinSymbol;
    /**
     * True while the custom gas inputs are in use (see setCustomFeeMode). It switches the fee
     * source in signAndConfirmTx, getGasPriceString and getCustomFeeValue, and it picks the
     * sendCosmosTx endpoint in checkAndSend.
     */
    public boolean advancedMode = false;
    /**
     * Package configuration loaded together with the gas packages. updateGasPackageUi shows the
     * default package's price only when this is set.
     */
    public MinerFeePackageConfig minerFeePackageConfig;
    public DataType dataType = DataType.Hex;
    public String tokenName;
    /**
     * Status threshold in onBroadcastResult. Any status at or above it saves the repeat record and
     * closes the screen after one second. It is also passed when a broadcast returned no result.
     */
    public int failedStatus = 500;
    /**
     * Status passed to onBroadcastResult for a successful broadcast. It is below failedStatus, so
     * the success screen opens instead of the screen closing.
     */
    public int successStatus = 200;
    /**
     * Lowest custom gas limit that checkGasLimitThenSend accepts: 20000 is refused and 21000
     * passes.
     */
    public long minGas = 21000L;
    /**
     * Factor 10^9 that getGasPriceString uses to turn a custom gas price in Gwei into wei.
     */
    public BigDecimal exchangeRate2 = new BigDecimal(Math.pow(10, 9));
    /**
     * Current gas price in steps of 10^7 wei, that is hundredths of a Gwei, so 2000 means 20 Gwei.
     * signAndConfirmTx multiplies it by 10^7 to get wei, and the fee views divide it by 100 to get
     * Gwei. On the default network with a custom fee it comes from the fee screen instead of the
     * slider.
     */
    public BigDecimal gasPrice = BigDecimal.ZERO;
    /**
     * Token contract address; empty for the chain's own coin. In the ETH paths it chooses between
     * encoded token-transfer data sent to the contract and a plain value transfer.
     */
    public String tokenAddress = "";
    /**
     * Fee charged in the token, in coin units, when a gas package or the next-transaction info
     * carries the fee; zero otherwise. showConfirmDialog also sets it for Qtum tokens. A positive
     * value makes onTxSigned collect two signatures and makes onBroadcastResult add it back to the
     * amount it shows.
     */
    public BigDecimal maxAmount = BigDecimal.ZERO;
    /**
     * Cleared in updateBalanceText once a prefilled sendToAddress has been seen.
     */
    public boolean needsDefaultAddress = true;
    /**
     * Compared with the saved coin precision when the coin is Cocos; on a match, initView uses the
     * Cocos precision instead.
     */
    public int pendingStatus = 5;
    public AddressBook addressBook;
    /**
     * Gas packages from loadGasPackages. Its first entry supplies the package address, amounts and
     * gas limit in the package send paths.
     */
    public List<GasPackageTicker> gasPackageTickers = new ArrayList<>();
    /**
     * Position of the chosen package, or -1 when none is chosen. The package adapter toggles it,
     * and getGasPackageId and sendGasPackageTx read it.
     */
    public int gasPackageIndex = -1;

    @Extra
    public CoinDetail coinDetail;
    @Extra
    public SendToAddress sendToAddress;
    /**
     * Time in milliseconds of the last gas-package load; isPriceExpired measures against it.
     */
    public long lastFetchTime = 0;
    /**
     * Created for the first non-empty package list and reused afterwards; setGasPackages then only
     * replaces its data.
     */
    public GasPackageAdapter packageAdapter;

    /**
     * Edit-address dialog, kept so onEditAddressClick does not open a second one while it is
     * shown.
     */
    public ConfirmDialog dialog;
    public String inputTxData;

    /**
     * Package preference set from the token-fee check through setFeeIndex. It is reset to 0 when a
     * package is picked or the custom-package dialog is cancelled.
     */
    public int customFeeIndex = 0;

    /**
     * Fee speed chosen on the default network. The custom type makes the gas price and limit come
     * from the fee screen (request 20001) instead of the speed tiers.
     */
    public FeeType feeType = FeeType.fast;

    /**
     * Signing helper that signAndSend creates for hardware signing; onTxSigned uses it again to
     * ask for the second signature.
     */
    public TxSigningHelper coinHelper;
    /**
     * Priority fee in Gwei from the fee screen's EIP-1559 result; getCustomGasPriceString sends it
     * in wei.
     */
    public BigDecimal customGasPrice = BigDecimal.ZERO;
    /**
     * Custom gas limit from the fee screen. Its starting value is taken from balance, which is
     * zero when fields are initialised.
     */
    public BigInteger gasLimit = balance;
    public int gasCount = 0;
    /**
     * Loaded fee data: gas limit, gas price range and speed tiers. It stays null until a fee load
     * succeeds, and several send paths check it before going on.
     */
    public CoinTxMinerFee minerFee;
    /**
     * Count shown in the custom package hint text by updateGasPackageUi.
     */
    public int remainingPackages = 0;
    public ContractChecker seedHelper;
    public ConfirmDialog noticeDialog;

    /**
     * Address that a .eth name resolved to. getAddress returns it for such names, and null until
     * it is set.
     */
    public String resolvedAddress;
    @SystemService
    public InputMethodManager inputMethodManager;
    @Pref
    public AppPreferences_ appPrefs;
    public SeedWriteAgainUtil seedWriteAgainUtil;
    public TxSigningHelper signHelper;

    public HdSigner accountHelper;
    public BitHdConnector gasPackageManager;
    /**
     * Progress view for signing and broadcast. bindTransaction and onSignFailed create it on
     * demand, and setLoadingHandle can replace it.
     */
    public ProgressController loadingHandle;

    /**
     * In hex mode this keeps the data field to bare hex: a leading "0x" and any non-hex character
     * are removed. In text mode it does nothing.
     */
    public TextWatcher dataWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (dataType == DataType.Hex) {
                String text = dataInput.getText().toString();
                boolean containsPrefix = false;
                if (text != null && !text.isEmpty() && text.startsWith("0x")) {
                    text = text.substring(2);
                    containsPrefix = true;
                }
                Pattern p = Pattern.compile("[^a-fA-F0-9]");
                Matcher m = p.matcher(text);
                String filtered = m.replaceAll("").trim();
                // Setting the filtered text runs this watcher again, but the second pass finds no
                // prefix and nothing to strip, so it stops there; for example "0x12zz" becomes
                // "12".
                if (!text.equals(filtered) || containsPrefix) {
                    dataInput.setText(filtered);
                    dataInput.setSelection(filtered.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Updates the screen on each change to the destination text: the scan icon, the contract
     * suggestion check and the fee estimate.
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
            // The watcher can fire before view injection has set the field, so it returns early in
            // that case.
            if (addressInput == null) {
                return;
            }
            if (addressInput.getText().toString().trim().length() > 0) {
                scanIcon.setVisibility(View.VISIBLE);
            } else {
                scanIcon.setVisibility(View.GONE);
            }
            String address = getToAddress();
            // Partial addresses skip the contract check. Empty input still passes, so that
            // refreshSuggestions can hide its panels.
            if (Utils.isEmpty(address) || isValidAddress(address)) {
                refreshSuggestions(address);
            }
            // The fee estimate is requested again on every change, using the wallet address and
            // contract addresses.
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
            // Setting the filtered text runs this watcher again; the second pass finds nothing to
            // remove, so it stops. For example "a~b" becomes "ab", because '~' is neither a
            // letter, a digit nor punctuation.
            String text = memoEditText.getText().toString();
            Pattern p = Pattern.compile("[^\\u4e00-\\u9fa5_a-zA-Z0-9\\p{P} ]");
            Matcher m = p.matcher(text);
            String filtered = m.replaceAll("");
            if (!text.equals(filtered)) {
                memoEditText.setText(filtered);
                memoEditText.setSelection(filtered.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Applies only on the CKB chain, when the destination's address type accepts tokens. It
     * returns true when the unsigned transaction's lock hash equals the destination; an empty lock
     * hash, or any other chain, gives false.
     */
    public boolean isIncomingTokenTx(OpUnsignedTx data) {
        if (CoinHelper.isCkbChain(coinCode) && OpUtils.getInstance().getCkbAddressType(getAddress()).isReceiveToken()) {
            String tokenLockHash = data.getLockHash();
            if (!Utils.isEmpty(tokenLockHash)) {
                return getAddress().equals(tokenLockHash);
            }
        }
        return false;
    }

    /**
     * Recomputes the fee shown from the custom gas-limit field on every keystroke.
     */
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
    /**
     * Recomputes the fee shown from the custom gas-price field on every keystroke.
     */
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

    /**
     * Resets the fee row only while no fee is loaded, so a fee that was already shown is left as
     * it is.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEmptyFee() {
        if (minerFee == null) {
            coinAmountView.setText("--");//默认值
            fiatAmountText.setVisibility(View.GONE);
            showGasPrice(null, null, false);
        }

    }

    @Click
    public void stringButtonClicked() {
        switchDataType(DataType.String);
    }

    /**
     * Shared reset action. It is passed to wallet.execute for a cancelled unlock, run by onClosed,
     * and returned by getRefreshTask.
     */
    public Runnable onDismiss = new Runnable() {
        @Override
        public void run() {
            setSendEnabled(true);
            dismissProgressDialog();
        }
    };

    /**
     * Builds the unsigned transaction for ETH on a custom network from the node's nonce and shows
     * the confirm dialog; signing happens only after the user confirms. Gas comes from the custom
     * inputs in advanced mode, or from minerFee and gasPrice otherwise. Any exception while
     * parsing or building shows the generic send failure.
     */
    public void signAndConfirmTx(BigInteger nonce) {
        final String data = getTxData();
        try {
            BigInteger gasLimit;
            BigDecimal gasPrice;
            if (advancedMode) {//自定义
                // An empty field gives null from trimToNull; the BigInteger and BigDecimal
                // constructors then throw, and the catch below reports a send failure.
                gasLimit = new BigInteger(trimToNull(customFeeInput.getText().toString()));
                gasPrice = new BigDecimal(trimToNull(gasPriceEditText.getText().toString())).multiply(BigDecimal.TEN.pow(9));
            } else {
                gasLimit = BigInteger.valueOf(minerFee.getGas());
                // gasPrice is in steps of 10^7 wei, so 2000 becomes 2 × 10^10 wei, which is 20
                // Gwei.
                gasPrice = this.gasPrice.multiply(BigDecimal.valueOf(10).pow(7));
            }
            final BigInteger gasPriceWei = gasPrice.toBigInteger();
            final String txData;
            // For a token, the data is a transfer call for the destination and amount, value stays
            // null, and the transaction goes to the contract.
            if (!Utils.isEmpty(tokenAddress)) {
                txData = Token.encodeTransfer(getAddress(), getAmount());
            } else {
                txData = data;
            }
            // A missing nonce, or a gas limit or price that is not positive, stops here before any
            // transaction is built.
            if (nonce == null || gasLimit == null || gasLimit.signum() <= 0 || gasPriceWei == null || gasPriceWei.signum() <= 0) {
                showTxError("nonce/gas/gasPrice error!");
                return;
            }

            String to;
            BigInteger value = null;
            String input = txData;
            // HexCodec.decode takes bare hex, so the prefix is removed first.
            if (!Utils.isEmpty(input) && input.startsWith("0x")) {
                input = input.substring(2);
            }
            if (Utils.isEmpty(tokenAddress)) {
                to = getAddress();
                // A plain value transfer happens only when there is no data and the amount is
                // positive; a call with data carries no value.
                if (Utils.isEmpty(input) && getAmount().signum() > 0) {//转账
                    value = getAmount();
                    if (gasLimit.signum() > 0 && gasPriceWei.signum() > 0) {
                        BigInteger fee = gasLimit.multiply(gasPriceWei);
                        // When amount plus fee exceeds minStake, the loaded balance, value becomes
                        // minStake minus the fee so the total fits. For example, minStake 10^18,
                        // amount 10^18 and fee 4.2 × 10^14 give a value of 10^18 − 4.2 × 10^14.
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
            final Transaction tx = new Transaction(EthBytes.toBytes(nonce),
                    EthBytes.toBytes(gasLimit),
                    EthBytes.toBytes(gasPriceWei),
                    EthBytes.toBytes(value),
                    HexCodec.decode(to),
                    !Utils.isEmpty(input) ? HexCodec.decode(input) : null,
                    RpcManager.getInstance().getChainId());

            // A null or empty encoding is treated as a send failure; the key signs it after the
            // confirm dialog (SendTransactionRunnable).
            byte[] signed = tx.getEncodedRaw();
            if (signed == null || signed.length == 0) {
                showTxError(getResources().getString(R.string.tx_send_failure));
                return;
            }
            BigDecimal amount;
            // The dialog shows the adjusted value when one was set, otherwise the entered amount,
            // both rounded down to precision places; 5 × 10^17 with precision 18 shows 0.5.
            if (value != null && value.signum() > 0) {
                amount = new BigDecimal(String.valueOf(value)).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
            } else {
                amount = new BigDecimal(String.valueOf(getAmount())).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
            }
            dismissProgressDialog();
            TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
            builder.amount(amount);
            builder.coinCode(coinCode);
            builder.decimals(precision);
            builder.symbol(coinSymbol);
            builder.gasLimit(gasLimit.longValue());
            // The gas price is shown in Gwei, rounded up to four places: 2 × 10^10 wei shows as
            // 20.
            builder.gasPrice((new BigDecimal(gasPriceWei.toString())).divide(BigDecimal.TEN.pow(9), 4, RoundingMode.UP));
            builder.fromAddress(CoinAddressChecker.getStoredAddress(coinCode));
            builder.toAddress(getAddress());
            builder.fee(maxAmount);
            builder.useGasPackage(false);
            builder.customTx(true);
            builder.addressBook(addressBook);
            ConfirmDialog dialogFragment = builder.build();
            dialogFragment.setOnConfirm(new SendTransactionRunnable(this, tx));
            // Cancelling only makes sending available again; the built transaction is dropped.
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

    /**
     * True when the fee switch label is selected; getGasPackageId, isFeeValid and the gas-package
     * send paths combine it with token-fee support.
     */
    public boolean isFeeSwitchSelected() {
        return switchLabel.isSelected();
    }

    /**
     * true hides the address, fee and field layouts; false shows them.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setAdvancedVisible(boolean visible) {
        addressLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        feeLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        fieldsLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * A broadcast-type error stores the repeat record and reports the broadcast failure. Any other
     * error is passed on with its HTTP code, or 0 without a response, so a 503 reply (at or above
     * failedStatus) closes the screen while a 400 only resets it.
     */
    @Override
    public void onSendFailed(RetrofitError error) {
        dismissProgressDialog();
        if (error != null) {
            if (TxBroadcastHelper.isBroadcastError(error)) {
                saveRepeatTx();
                setSendEnabled(true);
                new TxBroadcastHelper().reportBroadcastFailure(this);
            } else {
                onBroadcastResult(false, error == null || error.getResponse() == null ? 0 : error.getResponse().code(), null);

            }
        } else {
            showTxError(getString(R.string.tx_send_failure));
        }
    }

    /**
     * Result of the multi-address manager opened with request 101 by onAddressBookClick. On
     * success it tells other screens to refresh, then reloads the balance, the fee check and the
     * fee estimate for the newly chosen address.
     */
    @OnActivityResult(101)
    @UiThread
    public void onAccountChangedResult(int result) {
        if (result == RESULT_OK) {
            EosAccountRefressh eosAccountRefressh = new EosAccountRefressh(EosAccountRefressh.Type.Change, coinCode);
            EventBus.getDefault().post(eosAccountRefressh);
            setResult(RESULT_OK);
            refreshBalanceView();
            checkMinerFeeAndShow(true);
            fillAddressFromSelection();
        }
    }

    /**
     * True when more than TX_TIMEOUT_MS has passed since the last package load; a lastFetchTime of
     * 0 counts as expired.
     */
    public boolean isPriceExpired() {
        return (new Date().getTime() - TX_TIMEOUT_MS) > lastFetchTime;
    }

    /**
     * The price arrives as an integer with a scale; it is divided by 10 once per decimal place. A
     * scaled price of 12345 with scale 2 gives 123.45, and a scale of 0 is treated as 2.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyPriceResult(PriceService.PriceResult priceResult) {
        double exchangeRate = priceResult.getScaledPrice();
        //默认精度为2
        int precision = priceResult.getScale() == 0 ? 2 : priceResult.getScale();
        for (int i = 1; i <= precision; i++) {
            exchangeRate /= 10;
        }
        this.exchangeRate = exchangeRate;
        updateFeeSlider(precision);

    }

    /**
     * Writes the estimated gas amount into the custom gas-limit field and into minerFee, whose
     * getGas signAndConfirmTx reads outside advanced mode. Setting the text also runs
     * gasLimitWatcher.
     */
    @UiThread
    public void setGasPrice(int gasprice) {
        customFeeInput.setText(String.valueOf(gasprice));
        minerFee.setGas(gasprice);
        updateFeeText(advancedMode);
    }

    /**
     * The data field is sent only while the advanced layout is visible; checkAndSend and
     * isDataValid test this.
     */
    public boolean isCustomFeeVisible() {
        return advancedLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Confirm dialog for a transaction pair already built with a known fee; confirming hands both
     * transactions to TxSubmitRunnable.
     */
    @UiThread
    public void showCustomFeeDialog(final int gas, BigInteger gasLimit, BigInteger gasPriceWei, BigInteger fee, Transaction transaction, Transaction transaction2) {
        dismissProgressDialog();
        // Fee and amount are turned into coin units, rounded down to precision places; a fee of
        // 4.2 × 10^14 at precision 18 is 0.00042.
        BigDecimal feeInCoins = new BigDecimal(fee.toString()).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        final BigDecimal amount = new BigDecimal(String.valueOf(getAmount())).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        BigDecimal transferAmount;
        // When the whole balance (minStake) is sent and the fee is positive, the fee is taken off
        // the amount shown: 1 coin with a fee of 0.00042 shows 0.99958.
        if (feeInCoins != null && feeInCoins.signum() > 0 && getAmount().signum() > 0 && minStake.signum() > 0 && getAmount().subtract(minStake).signum() == 0 && feeInCoins != null && feeInCoins.signum() > 0) {
            transferAmount = amount.subtract(feeInCoins);
        } else {
            transferAmount = amount;
        }
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
        builder.amount(transferAmount);
        builder.coinCode(coinCode);
        builder.decimals(precision);
        builder.symbol(coinSymbol);
        builder.gasLimit(gasLimit.longValue());
        builder.gasPrice((new BigDecimal(gasPriceWei.toString())).divide(BigDecimal.TEN.pow(9), 4, RoundingMode.UP));
        builder.fromAddress(CoinAddressChecker.getStoredAddress(coinCode));
        builder.toAddress(getAddress());
        builder.addressName(inputName);
        builder.fee(feeInCoins);
        // The dialog marks the package fee when a gas package is chosen.
        builder.useGasPackage(getGasPackageId() != null);
        ConfirmDialog dialogFragment = builder.build();
        dialogFragment.setOnConfirm(new TxSubmitRunnable(this, gas, transaction, transaction2));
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
     * Switches between the speed-based fee and the custom gas inputs. The parameter, named
     * customHintView, is the mode flag and is also stored in advancedMode.
     */
    public void setCustomFeeMode(boolean customHintView) {
        advancedMode = customHintView;
        if (customHintView) {
            feeLabel.setVisibility(View.GONE);
            standardGasLayout.setVisibility(View.GONE);
            customGasLayout.setVisibility(View.VISIBLE);
            // Prefills the inputs only when a fee is loaded. The gas price is converted from
            // 10^7-wei steps to Gwei (divided by 100, four places, rounded up), so 2000 fills in
            // "20".
            if (minerFee != null && minerFee.getGas() > 0 && gasPrice.signum() > 0) {
                String gas = String.valueOf(minerFee.getGas());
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
        // The custom-gas icon is shown only in the standard mode.
        customGasIcon.setVisibility(customHintView ? View.GONE : View.VISIBLE);
        updateFeeText(customHintView);
    }

    public boolean isCoinDetailReady() {
        return coinDetail != null && coinDetail.isReady();
    }

    /**
     * Shows the suspended-fee message for this coin at most once at a time, since the check looks
     * for a dialog tagged "suspended" that is still added; an empty message shows nothing.
     */
    public void showSuspendedDialog() {
        if (TokenFeeSuspendedConfigure.getInstance().isSuspended(coinCode)) {
            if (getSupportFragmentManager().findFragmentByTag("suspended") == null || !getSupportFragmentManager().findFragmentByTag("suspended").isAdded()) {

                String message = TokenFeeSuspendedConfigure.getInstance().getSuspendedMessage(coinCode);
                if (!Utils.isEmpty(message)) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(message);
                    builder.build().show(getSupportFragmentManager(), "suspended");
                }
            }
        }
    }

    @Pref
    public AppPreferences_ prefs;

    @ViewById
    public LinearLayout feeToggleLayout;

    @ViewById
    public LinearLayout feeDetailLayout;

    @ViewById
    public ImageView clearIcon;

    @ViewById
    public LinearLayout suggestionLayout;

    @ViewById
    public LinearLayout suggestionErrorLayout;
    @ViewById
    public Button textButton;

    @ViewById
    public LinearLayout sliderLayout;

    @ViewById
    public LinearLayout tabContentLayout;
    @ViewById
    public LinearLayout contentLayout;

    public Transaction lastTransaction;

    public AmountFieldsHelper amountLinker;

    public ActivityResultHelper wallet;
    public TxSigningHelper signingHelper;

    public ContractChecker contractChecker;

    public String pendingRepeatKey;

    /**
     * Switches the data field between hex and text and converts its current content.
     */
    public final void switchDataType(ETHSendTxActivity.DataType type) {
        if (dataType == type) {
            return;
        }
        dataType = type;
        Editable text = dataInput.getText();
        String data;
        if (text == null) {
            data = null;
        } else {
            data = text.toString().trim();
        }
        // Existing data is converted to the new form. Going to hex encodes the text's UTF-8 bytes,
        // so "hi" becomes the hex of bytes 68 69. Going to text decodes the hex as UTF-8, and
        // input that can't be decoded clears the field.
        boolean isHex = dataType == ETHSendTxActivity.DataType.Hex;
        if (!Utils.isEmpty(data)) {
            if (isHex) {
                dataInput.setText(CoinUtils.toHexString(data.getBytes(Charset.forName("UTF-8"))));
            } else {
                try {
                    byte[] bytes = CoinUtils.hexToBytes(data);
                    dataInput.setText(new String(bytes, Charset.forName("UTF-8")));
                } catch (Exception e) {
                    e.printStackTrace();
                    dataInput.setText("");
                }
            }
            // Puts the cursor at the end after the field is replaced.
            dataInput.setSelection(dataInput.getText().toString().length());
        }
        if (isHex) {
            hexButton.setSelected(true);
            textButton.setSelected(false);
            hexHint.setVisibility(View.VISIBLE);
        } else {
            hexButton.setSelected(false);
            textButton.setSelected(true);
            hexHint.setVisibility(View.GONE);
        }
    }

    /**
     * True exactly for ETH on a custom network. That choice picks the node's symbol as the fee
     * coin, the token-package endpoint and the node-balance fee check.
     */
    public boolean isCoinMemoSupported() {
        return CoinHelper.isEthOnCustomNetwork(coinCode);
    }

    /**
     * A Qtum token's title also names the chain coin in brackets.
     */
    public void updateTitle() {
        if (CoinHelper.isQtumToken(coinCode)) {
            balanceLabel.setText(coinSymbol + " (" + Coin.QTUM.getSimpleCoincode() + ") " + getString(com.melrofen.R.string.eos_transfer_title));
        } else {
            balanceLabel.setText(coinSymbol + " " + getString(com.melrofen.R.string.eos_transfer_title));
        }
    }

    /**
     * Picks between the native-fee tab (true) and the other fee tab (false). The native tab
     * restores the layouts and restarts the fee countdown. The other tab leaves custom mode, shows
     * the tab content and resets the fee. On the TRX chain the fee layout is shown only on the
     * native tab.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTabSelected(boolean tab0) {
        if (tab0) {
            balanceText.setSelected(true);
            coinSymbolText.setSelected(false);

            tabContentLayout.setVisibility(View.GONE);
            // The advanced layouts stay visible on the native tab only for ETH and EVM chains
            // other than VNS.
            setAdvancedVisible(!CoinHelper.isEthOrEvmNonVnsChain(coinCode));

            updateGasPackageUi();
            startFeeCountDown();

            if (CoinHelper.isTrxChain(coinCode)) {
                feeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            balanceText.setSelected(false);
            coinSymbolText.setSelected(true);

            advancedMode = false;
            tabContentLayout.setVisibility(View.VISIBLE);
            setAdvancedVisible(true);

            updateGasPackageUi();
            resetFee();

            if (CoinHelper.isTrxChain(coinCode)) {
                feeLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * True only for the Solana chain when coinDetail carried a memo; setupAmountViews then skips
     * loading a price.
     */
    public boolean hasMemo() {
        return CoinHelper.isSolanaChain(coinCode)
                && !Utils.isEmpty(memo);
    }

    /**
     * Resets maxAmount and the pending repeat key, then compares the last stored send with the
     * current one on the UI thread. On a match the user must confirm a repeated send; otherwise,
     * or when the stored record can't be read, it goes straight to checkAndSend.
     */
    public void checkRepeatTx() {
        maxAmount = BigDecimal.ZERO;
        pendingRepeatKey = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isEmpty(prefs.repeatTxPref().getOr(""))) {
                    try {
                        RepeatTx repeatTxHistory = ApiClient2.gson
                                .fromJson(prefs.repeatTxPref().getOr(""), RepeatTx.class);
                        // RepeatTx.equals decides what counts as the same send; the current time
                        // goes into the candidate record.
                        if (repeatTxHistory.equals(new RepeatTx(getAddress(), coinCode, getAmount(),
                                new Date().getTime()))) {
                            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                            builder.setMessage(getString(com.melrofen.R.string.send_tx_same_address_again));
                            builder.setCancelText(getString(com.melrofen.R.string.send_tx_same_address_again_cancel));
                            builder.setOkText(getString(com.melrofen.R.string.send_tx_same_address_again_ok));
                            ConfirmDialog dialog = builder.build();
                            dialog.setOkAction(new Runnable() {
                                @Override
                                public void run() {
                                    checkAndSend();
                                }
                            });
                            dialog.setCancelAction(new Runnable() {
                                @Override
                                public void run() {
                                    setSendEnabled(true);
                                }
                            });
                            dialog.show(getSupportFragmentManager());
                            // The send button is made usable again while the repeat dialog is
                            // still open.
                            setSendEnabled(true);
                            return;
                        } else {
                            checkAndSend();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                checkAndSend();
            }
        });
    }

    /**
     * Checks that the amount in coin units does not exceed minStake. ETH, EVM, custom-network and
     * Algorand coins allow zero; other coins need a positive amount. With precision 6, an amount
     * of 1500000 against minStake 1000000 gives 1.5 > 1, so it fails.
     */
    public boolean isAmountValid() {
        BigInteger availableAmount = amountLinker.getAmount();

        // A negative base-unit amount is rejected before any division.
        if (availableAmount.signum() < 0)
            return false;

        BigDecimal currentAmount = new BigDecimal(availableAmount.toString())
                .divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);

        BigDecimal minStakeDecimal = new BigDecimal(minStake.toString())
                .divide(BigDecimal.valueOf(10).pow(precision), precision, BigDecimal.ROUND_DOWN);


        return (CoinHelper.isEthChain(coinCode) || CoinHelper.isEvmChain(coinCode)
                || CoinHelper.isEthOnCustomNetwork(coinCode) || CoinHelper.isAlgoChain(coinCode)
                ? currentAmount.signum() >= 0 : currentAmount.signum() > 0)
                && currentAmount.subtract(minStakeDecimal).signum() <= 0;
    }

    public final boolean hasAddressBook() {
        return addressBook != null;
    }

    /**
     * Offers to send the largest amount that fits instead. Confirming writes that amount into the
     * amount field and goes back into sendWithGasPackage with it. The message shows the amount
     * rounded down to precision places, without trailing zeros.
     */
    public void showMaxAmountRemind(BigInteger amount) {
        dismissProgressDialog();
        setSendEnabled(true);
        String remindMessage = getString(com.melrofen.R.string.trx_send_tx_maximum_amount_remind,
                new BigDecimal(amount).divide(BigDecimal.TEN.pow(precision), precision,
                                RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                        + " " + getDisplaySymbol());
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(com.melrofen.R.string.tx_status_error_remind_title));
        builder.setMessage(remindMessage);
        builder.setOkText(getString(com.melrofen.R.string.ok));
        builder.setCancelText(getString(com.melrofen.R.string.cancel));
        BaseAlertDialogFragment dialog = builder.build();
        dialog.setOkAction(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(false);
                showDefaultWaitDialog();
                amountView.setAmount(amount.toString(), true);
                sendWithGasPackage(amount, true);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * A non-zero excess (see getExcessAmount) means the amount is above minStake, so the send
     * stops with an insufficient-balance toast. Otherwise the progress text is chosen by coin, and
     * the address-risk check starts.
     */
    public void onSendClick() {
        if (getExcessAmount().signum() != 0) {
            dismissProgressDialog();
            showBalanceInsufficient();
            setSendEnabled(true);
        } else {
            Coin coinType = Coin.fromValue(coinCode);

            int dialogTextRes = com.melrofen.R.string.please_wait;
            // On TRX chains, sending to the wallet's own address is refused before any request.
            if (coinType.isTrxChain()) {
                String fromAddress = AddressProvider.getInstance().getAddress();
                String toAddress = getToAddress();
                if (fromAddress.equals(toAddress)) {
                    showTxError(getString(com.melrofen.R.string.trx_send_own_tip));
                    return;
                }
            } else if (coinType != Coin.ALGORAND) {
                dialogTextRes = com.melrofen.R.string.bithd_sendtx_progress_pretx;
            }

            showWaitDialogRes(dialogTextRes);
            fetchSigningInfo();
        }
    }

    /**
     * Drops any chosen address-book entry so getToAddress reads the typed text again, and unlocks
     * and clears the input.
     */
    @Click
    public void clearAddress() {
        if(addressBook!=null){
            addressBook = null;
        }
        if (!addressInput.isEnabled()) {
            addressInput.setEnabled(true);
        }
        if(addressSuggestions.getVisibility() == View.VISIBLE){
            addressSuggestions.setVisibility(View.GONE);
        }
        addressInput.setText("");
        addressInput.setSelection(0);
        scanIcon.setVisibility(View.GONE);
    }


    /**
     * Warns that the TRX balance may not cover the resources and lets the user send anyway.
     * availableAmount, and balanceInsufficentAmount when it is positive, are shown in TRX units
     * without trailing zeros; with precision 6, 1500000 shows "1.5".
     */
    @UiThread
    public void showTronBalanceWarning(BigInteger availableAmount,
                                       final Protocol$Transaction transactionToSign, final GrpcAPI$AccountNetMessage accountNetMessage,
                                       final String fromAddress, final String contractAddress, final BigInteger amount,
                                       final ByteString rawParameters,
                                       final boolean hasFromBurn,
                                       final BigInteger balanceInsufficentAmount,
                                       final TronChainParameterCache parameterCache) {
        if (loadingHandle != null) {
            loadingHandle.dismiss();
        }

        setSendEnabled(true);

        Coin coinType = Coin.TRX;
        int precision = coinType.getPrecision();
        String availableAmountStr = new BigDecimal(availableAmount.toString())
                .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString();

        String message;
        if (balanceInsufficentAmount != null && balanceInsufficentAmount.signum() > 0) {
            String balanceInsufficentAmountStr = new BigDecimal(balanceInsufficentAmount.toString())
                    .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN)
                    .stripTrailingZeros()
                    .toPlainString();
            message = getString(com.melrofen.R.string.send_tx_trx_balance_suspended_learn_membership_guide,
                    balanceInsufficentAmountStr + " " + coinType.getSimpleCoincode(),
                    AddressFormatter.format(fromAddress, 6),
                    availableAmountStr + " " + coinType.getSimpleCoincode());
        } else {
            message = getString(com.melrofen.R.string.send_tx_trx_balance_zero_learn_membership_guide,
                    AddressFormatter.format(fromAddress, 6),
                    availableAmountStr + " " + coinType.getSimpleCoincode());
        }

        BaseAlertDialogFragment dialog;
        // For the account type checked here, the dialog gets an extra "learn more" action that
        // opens the membership page.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
            builder.setTitle(getString(com.melrofen.R.string.tx_status_error_remind_title));
            builder.setMoreText(getString(com.melrofen.R.string.membership_learn_more));
            builder.setMessage(message);
            builder.setHtml(true);
            // The OK label reads "cancel" and only closes the dialog; the cancel action, labelled
            // as confirm, sends the transaction anyway.
            builder.setOkText(getString(com.melrofen.R.string.cancel));
            builder.setCancelText(getString(com.melrofen.R.string.tron_balance_insufficent_send_tx_confirm));
            dialog = builder.build();
            dialog.setMoreAction(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    MembershipUtil.openMembershipPage(SendSingleTxActivity.this, new MembershipUtil.ProgressCallback() {
                        @Override
                        public void onError(String errorMessage) {
                            showTxError(errorMessage);
                        }

                        @Override
                        public void complete() {
                            dismissProgressDialog();
                        }
                    });
                }
            });
            dialog.setCancelAction(new Runnable() {
                @Override
                public void run() {
                    setSendEnabled(false);
                    sendTronTransaction(transactionToSign, accountNetMessage, fromAddress, contractAddress,
                            amount, rawParameters, hasFromBurn, balanceInsufficentAmount, parameterCache);
                }
            });
        } else {
            AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
            builder.setTitle(getString(com.melrofen.R.string.tx_status_error_remind_title));
            builder.setMessage(message);
            builder.setHtml(true);
            builder.setOkText(getString(com.melrofen.R.string.cancel));
            builder.setCancelText(getString(com.melrofen.R.string.tron_balance_insufficent_send_tx_confirm));
            dialog = builder.build();
            dialog.setCancelAction(new Runnable() {
                @Override
                public void run() {
                    setSendEnabled(false);
                    sendTronTransaction(transactionToSign, accountNetMessage, fromAddress, contractAddress,
                            amount, rawParameters, hasFromBurn, balanceInsufficentAmount, parameterCache);
                }
            });
        }
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Starts the contract check for a complete destination address on ETH, EVM and TRX chains,
     * showing progress in the suggestion panel. Other chains and invalid input hide both panels,
     * and custom-network ETH skips the check altogether. The checker is created once and reused.
     */
    public final void refreshSuggestions(final String address) {
        if (CoinHelper.isEthOnCustomNetwork(coinCode))
            return;

        if (!CoinHelper.isEthChain(coinCode) && !CoinHelper.isEvmChain(coinCode)
                && !CoinHelper.isTrxChain(coinCode)
                || !isValidAddress(address)) {
            suggestionLayout.setVisibility(View.GONE);
            suggestionErrorLayout.setVisibility(View.GONE);
            return;
        }

        if (contractChecker == null) {
            contractChecker = new ContractChecker();
        }
        suggestionLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        infoIcon.setVisibility(View.GONE);
        progressView.setProgressValue(0);
        contractChecker.checkContract(coinCode, address, new ProgressCallback(this, address));
    }

    /**
     * While the keyboard is up, the fee slider is swapped for the compact fee row, and back when
     * it hides.
     */
    public void watchKeyboard() {
        KeyboardHeightProvider.register(this, new KeyboardHeightProvider.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                sliderLayout.setVisibility(View.GONE);
                feeLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                sliderLayout.setVisibility(View.VISIBLE);
                feeLayout2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Signs and sends an OpUnsignedTx once the wallet helper clears the action; onDismiss runs if
     * that step is cancelled. hasFromBurn is passed through to the signer unchanged.
     */
    public void signOpTx(final OpUnsignedTx opTx, final boolean hasFromBurn) {
        wallet.execute(new Runnable() {

            @Override
            public void run() {
                showDefaultWaitDialog();
                OpTxUtil.getInstance().signTx(opTx, getMemo(), coinCode,
                        getTokenSymbol(SendSingleTxActivity.this), hasFromBurn);
            }
        }, onDismiss);
    }

    public void onFailure(String errorMessage) {
        showTxError(Utils.isEmpty(errorMessage) ?
                getString(com.melrofen.R.string.tx_send_failure) : errorMessage);
    }

    /**
     * Checked before sending. Only ETH and EVM chains other than VNS need a fee. A custom fee on
     * the default network needs a positive gas price and limit, plus a positive priority fee when
     * the feature is enabled; every other case needs minerFee to be loaded. Other chains always
     * pass.
     */
    public boolean isFeeConfigured() {
        boolean configured = true;
        if (CoinHelper.isEthOrEvmNonVnsChain(coinCode)) {
            if (CoinHelper.isEthChainOnDefaultNetwork(coinCode) && feeType == EthereumMinerFeeActivity.FeeType.custom) {
                configured = CoinHelper.isEthFeatureEnabled(coinCode)
                        ? (gasPrice != null && gasPrice.signum() > 0)
                        && (customGasPrice != null && customGasPrice.signum() > 0)
                        && (gasLimit != null && gasLimit.signum() > 0)
                        : (gasPrice != null && gasPrice.signum() > 0)
                        && (gasLimit != null && gasLimit.signum() > 0);
            } else {
                configured = minerFee != null;
            }
        }
        return configured;
    }

    /**
     * On the default network it opens the fee screen for result 20001, passing the current gas
     * price in Gwei (2000 steps becomes 20). Elsewhere it toggles the fee detail rows. Opening
     * them without a loaded fee, or the default network without one, falls through to
     * fetchMinerFee(true).
     */
    @Click
    public void onFeeToggleClick() {
        if (!CoinHelper.isEthOrEvmNonVnsChain(coinCode))
            return;

        if (CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
            if (minerFee != null) {
                BigDecimal initGasPrice = BigDecimal.ZERO;
                if (gasPrice != null && gasPrice.signum() > 0) {
                    initGasPrice = gasPrice.divide(BigDecimal.TEN.pow(2));
                }
                EthereumMinerFeeActivity_.intent(SendSingleTxActivity.this).setCoinCode(coinCode)
                        .setTxMinerFee(minerFee).setCoinPrice(coinPrice).setFeeType(feeType).setGasPrice(initGasPrice)
                        .setMaxPriorityFee(customGasPrice).setGas(gasLimit)
                        .startForResult(20001);
                return;
            }
        } else {
            feeToggleLayout.setSelected(!feeToggleLayout.isSelected());

            if (feeToggleLayout.isSelected()) {
                if (minerFee != null) {
                    feeDetailLayout.setVisibility(feeToggleLayout.isSelected() ? View.VISIBLE : View.GONE);
                    feeInfoLayout.setVisibility(feeToggleLayout.isSelected() ? View.VISIBLE : View.GONE);
                    return;
                }
            } else {
                feeDetailLayout.setVisibility(feeToggleLayout.isSelected() ? View.VISIBLE : View.GONE);
                feeInfoLayout.setVisibility(feeToggleLayout.isSelected() ? View.VISIBLE : View.GONE);
                return;
            }
        }

        fetchMinerFee(true);
    }

    /**
     * Hardware signing of a server-built transaction after the device check. hasBalance is true
     * when a token fee (maxAmount) is set; the signing helper receives it as its flag.
     */
    public void signAndSend(final TxService.TxSigningInfo signingInfo) {
        runAfterSecurityCheck(new Runnable() {

            @Override
            public void run() {
                showWaitDialogRes(com.melrofen.R.string.bithd_sendtx_progress_sign);
                setSigningHelper(SendSingleTxActivity.this,
                        new TxSigningHelper(SendSingleTxActivity.this, SendSingleTxActivity.this));
                setLoadingHandle(SendSingleTxActivity.this, new ProgressController(SendSingleTxActivity.this));
                boolean hasBalance = getBalanceAmount(SendSingleTxActivity.this) != null
                        && getBalanceAmount(SendSingleTxActivity.this).compareTo(BigDecimal.ZERO) > 0;
                getSigningHelper(SendSingleTxActivity.this).signTxWithFlag(signingInfo,
                        Coin.fromValue(coinCode), hasBalance);
            }
        });
    }

    /**
     * Only checked while the data field is visible and in hex mode. The text must decode to at
     * least one byte, so odd or non-hex input fails.
     */
    public boolean isDataValid() {
        if (isCustomFeeVisible() && !Utils.isEmpty(dataInput.getText().toString().trim())
                && dataType == ETHSendTxActivity.DataType.Hex) {
            try {
                byte[] data = HexCodec.decode(dataInput.getText().toString().trim());
                if (data == null || data.length <= 0)
                    return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Click
    public void onMinerFeeInfoClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(com.melrofen.R.string.tx_miner_fee_info);
        ConfirmDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Hands an ETH transaction to the hardware signer with the address index as seqNo, keeping it
     * in lastTransaction for onSigned. The progress view and signing helper are created on first
     * use.
     */
    public void bindTransaction(Transaction transaction, int seqNo) {
        lastTransaction = transaction;

        if (loadingHandle == null) {
            loadingHandle = new ProgressController(this);
        }
        if (signingHelper == null) {
            signingHelper = new TxSigningHelper(this);
        }
        signingHelper.setStateListener(this);
        signingHelper.setSignListener(this);
        signingHelper.signEthTx(transaction, seqNo, Coin.fromValue(coinCode));
    }

    /** The device signed lastTransaction (its signature is set on it): broadcast it. */
    @Override
    public void onSigned(byte[] signedData) {
        broadcastEthTx(lastTransaction);
    }

    @Override
    public void onError(String error) {
        showTxError(error);
    }

    /** The signing session closed without a result: sending is offered again. */
    @Override
    public void onClosed() {
        onDismiss.run();
    }

    /**
     * Lets the signing helper route activity results through the same wallet helper.
     */
    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return wallet;
    }

    /**
     * Runs off the UI thread because the risk query blocks. A network failure only closes the
     * progress dialog and makes sending available again.
     */
    @Background
    public void fetchSigningInfo() {
        TxService txService = ApiClient2.getService(TxService.class);

        try {
            // A flagged receiving address is shown first; sending goes on only when the user
            // continues (an address that isn't flagged goes on at once).
            AddressRiskDialog.show(txService.getAddressRisk(coinCode, getAddress()), this, new AddressRiskDialog.Callback() {

                @Override
                public void onCancel() {
                    dismissProgressDialog();
                    if (!nextButton.isEnabled()) {
                        nextButton.setEnabled(true);
                    }
                }

                @Override
                public void onContinue() {
                    sendTransaction2();
                }
            });
        } catch (RetrofitError e) {
            dismissProgressDialog();

            setSendEnabled(true);
        }
    }


    /**
     * Opens the multi-address manager for result 101, passing the coin (and its display name when
     * coinDetail is known), whether it is a custom network, and the token contract.
     */
    @Click
    public void onAddressBookClick() {
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            (coinDetail != null ? MultAddressManagerActivity_.intentBuilder(SendSingleTxActivity.this)
                    .withCoinCode(coinDetail.getCoinCode())
                    .withDisplayName(coinDetail.getCoinSymbol()) : MultAddressManagerActivity_.intentBuilder(SendSingleTxActivity.this)
            .withCoinCode(coinCode))
                    .withCustomRpc(CoinHelper.isEthOnCustomNetwork(coinCode))
                    .withContractAddress(tokenAddress)
                    .startForResult(101);
        }
    }

    /**
     * Signs the server-built transaction with the stored key after the wallet helper clears the
     * action, then sends it through signWithRetry.
     */
    public void signInBackground(final TxService.TxSigningInfo signingInfo, final boolean hasFromBurn) {
        wallet.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    showWaitDialogRes(com.melrofen.R.string.bithd_sendtx_progress_sign);
                    signWithRetry(signingInfo, signingInfo.sign(Coin.fromValue(coinCode)), hasFromBurn);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    // A missing imported key brings the import prompt, otherwise a toast. Either way the dialog closes and send is
                    // re-enabled.
                    if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, SendSingleTxActivity.this)) {
                        dismissProgressDialog();
                        ToastUtils.show(SendSingleTxActivity.this, getString(com.melrofen.R.string.ethereum_import_private_key_sign_error));
                    } else {
                        dismissProgressDialog();
                    }
                    setSendEnabled(true);
                }
            }
        }, onDismiss);
    }

    public void onResume2() {
        if (nextButton.isEnabled()) {
            onSendClick2();
        }
    }

    /**
     * When the token fee is supported, the switch is on and no package is chosen, the one-time fee
     * notice (runAfterFeeCheck) comes before the repeat check.
     */
    public void checkBeforeSend() {
        if (FeeCalculator.getInstance().supportsTokenFee(buildCoin())
                && isFeeSwitchSelected() && getGasPackageId() == null) {
            runAfterFeeCheck(new Runnable() {
                @Override
                public void run() {
                    checkRepeatTx();
                }
            });
        } else {
            checkRepeatTx();
        }
    }

    @UiThread
    public void showMemoKeyError() {
        dismissProgressDialog();
        setSendEnabled(true);
        ToastUtils.show(this, getString(com.melrofen.R.string.gxc_toaddress_memo_key_error));
    }
    @ViewById
    public TextView coinNameText;
    @ViewById
    public TextView availableText;
    @ViewById
    public TextView amountUnitText;
    @ViewById
    public TextView feeText;
    @ViewById
    public TextView minerFeeText;
    /**
     * ETH transaction waiting for a hardware signature on a custom network; onTxSigned attaches
     * the signature and broadcasts it.
     */
    public Transaction pendingTransaction;
    @ViewById
    public EditText amountInput;
    public TxSigningHelper txSigningHelper;
    public ProgressController progressHelper;
    public String extraData;
    /**
     * First of two hardware signatures, kept between onTxSigned calls while the second one is
     * requested, and cleared after sending.
     */
    public String pendingSignature;
    public BigDecimal price;

    /**
     * Signs a gas-package pair with one derived key (the package-fee transaction, then the
     * transfer) and broadcasts both in a single call for package srcChainType. Runs off the UI
     * thread because key derivation and the network call block.
     */
    @Background
    public void signAndSendEthTx(long srcChainId, int srcChainType,
                                 Transaction testnetTransaction, Transaction mainnetTransaction) {
        try {
            ECKey ecKey = AddressKeyDeriver.deriveKey(coinCode);
            if (ecKey == null) {
                throw new AddressInvalidPrivateKeyException();
            }
            ECKeyEther ecKeyT;
            // One private key signs both transactions; each gets its own ECKeyEther built from the
            // same key bytes.
            if (ecKey instanceof AltDeterministicKey) {
                AltDeterministicKey altKey = (AltDeterministicKey) ecKey;
                testnetTransaction.sign(new ECKeyEther(altKey.getPrivKeyBytes(), altKey.getPublicKeyBytes(), true));
                ecKeyT = new ECKeyEther(altKey.getPrivKeyBytes(), altKey.getPublicKeyBytes(), true);
            } else {
                testnetTransaction.sign(new ECKeyEther(ecKey.getPrivateKeyBytes(), ecKey.getPublicKeyBytes(), true));
                ecKeyT = new ECKeyEther(ecKey.getPrivateKeyBytes(), ecKey.getPublicKeyBytes(), true);
            }
            mainnetTransaction.sign(ecKeyT);
            String rawTxDataT = HexCodec.encode(testnetTransaction.getEncoded());
            String rawTxDataM = HexCodec.encode(mainnetTransaction.getEncoded());
            if (!Utils.isEmpty(rawTxDataT) && !Utils.isEmpty(rawTxDataM)) {
                TxEt response = ApiClient2.getService(TxService.class)
                        .broadcastTx(srcChainId, rawTxDataT, rawTxDataM, srcChainType);
                // The hash reported for each transaction is the Keccak-256 of its signed raw
                // bytes, prefixed with "0x".
                String txDataT = CoinUtils.toHexString(CoinUtils.keccak256(HexCodec.decode(rawTxDataT)));
                String txDataM = CoinUtils.toHexString(CoinUtils.keccak256(HexCodec.decode(rawTxDataM)));
                String from = CoinAddressChecker.getStoredAddress(coinCode);
                if (!Utils.isEmpty(txDataT)) {
                    RpcTxReporter.report(testnetTransaction, "0x" + txDataT, from, srcChainId, tokenAddress);
                }
                if (!Utils.isEmpty(txDataM)) {
                    RpcTxReporter.report(mainnetTransaction, "0x" + txDataM, from, srcChainId, tokenAddress);
                }
                // A null broadcast response counts as a failure at failedStatus, which closes the
                // screen.
                if (response != null) {
                    onBroadcastResult(true, successStatus, response);
                } else {
                    onBroadcastResult(false, failedStatus, null);
                }
            } else {
                showTxError(getString(R.string.tx_send_failure) + " (signature encode error.)");
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            String errMsg = AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinCode) ? getString(R.string.ethereum_import_private_key_sign_error) : getString(R.string.tx_send_failure);
            showTxError(errMsg);
        } catch (RetrofitError e) {
            showTxError(ApiErrorParser.getErrorMessage(e));
        } catch (Exception e) {
            e.printStackTrace();
            showTxError(getString(R.string.tx_send_failure) + " (sign transaction error.)");
        }
    }

    /** The fee confirmation is asked once per coin; a coin confirmed before runs the action at once. */
    public void runAfterFeeCheck(Runnable action) {
        if (MinerFeeTracker.isStored(coinCode)) {
            action.run();
        } else {
            confirmMinerFee(action);
        }
    }

    /**
     * Tells the user which coin pays the fee, using the node's symbol on a custom network.
     * Confirming stores the coin so the notice is not asked again and then runs the action;
     * cancelling makes sending available again.
     */
    public void confirmMinerFee(Runnable runnable) {
        String gasCoinSymbol;
        if (isCoinMemoSupported()) {
            gasCoinSymbol = RpcManager.getInstance().getSymbol();
        } else {
            gasCoinSymbol = Coin.fromValue(coinCode).getSimpleCoincode();
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.coin_miner_fee_remind, coinSymbol, gasCoinSymbol));
        builder.setCancelable(true);
        builder.setHtml(true);
        builder.setCancelText(getString(R.string.cancel));
        builder.setOkText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                MinerFeeTracker.addToStoredList(coinCode);
                runnable.run();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Decides which fee tab to show from the token-fee support check and, if it is supported, from
     * whether the chain coin's balance covers the fee. Suspended coins go straight to the native
     * tab. isPulldown selects whether TRX reloads packages quietly or expands the package list.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void checkMinerFeeAndShow(final boolean isPulldown) {
        FeeCalculator.getInstance().checkTokenFee(this, buildCoin(), new FeeCalculator.FeeCallback() {
            @Override
            public void onResult(boolean success, int size) {
                if (success) {
                    feeSliderLayout.setVisibility(View.VISIBLE);
                    if (guideLayout.getVisibility() != View.VISIBLE) {
                        guideLayout.setVisibility(View.VISIBLE);
                    }
                    balanceText.setSelected(true);
                    if (CoinHelper.isTrxChain(coinCode)) {
                        if (isPulldown) {
                            loadGasPackages(null, null);
                        } else {
                            expandGasOptions();
                        }
                    }
                    if (!TokenFeeSuspendedConfigure.getInstance().isSuspended(coinCode)) {
                        // On a custom network, the node's balance of the chain coin is read first;
                        // a zero or failed balance selects the other tab without estimating.
                        if (isCoinMemoSupported()) {
                            String meteNode = RpcManager.getInstance().getRpcUrl();
                            String address = CoinAddressChecker.getStoredAddress(coinCode);
                            final String memo = getMemo();
                            String txData = Gas.buildTxData(address, BigInteger.ZERO);
                            TokenRpcClient.getInstance().getBalance(meteNode, coinCode, address, null, new TokenRpcClient.AmountListener() {
                                @Override
                                public void onAmount(BigInteger amount) {
                                    if (amount != null && amount.signum() > 0) {
                                        RPCMinerFeeUtil rpcMinerFeeUtil = new RPCMinerFeeUtil(coinCode, meteNode, address, memo, memo, BigInteger.ZERO,
                                                txData, RPCMinerFeeUtil.Type.onGasPrice, true);
                                        rpcMinerFeeUtil.setUseBuffer(!Utils.isEmpty(memo));
                                        rpcMinerFeeUtil.startEstimate(new ApprovalOperations.ApprovalResult() {
                                            @Override
                                            public void onFee(CoinTxMinerFee fee) {
                                                // the fee (gas price × gas limit) exceeds the gas coin balance
                                                BigInteger feeAmount = fee == null || fee.getGasPrice() == null ? null
                                                        : fee.getGasPrice().multiply(BigInteger.valueOf(fee.getGasLimit()));
                                                boolean insufficient = feeAmount != null &&
                                                        feeAmount.signum() > 0 && feeAmount.subtract(amount).signum() > 0;
                                                onTabSelected(!insufficient);
                                            }

                                            @Override
                                            public void error(String err) {
                                                onTabSelected(true);
                                            }
                                        });
                                    } else {
                                        onTabSelected(false);
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                    onTabSelected(false);
                                }
                            });
                            return;
                        } else {
                            // Elsewhere, the chain coin's balance is loaded and compared with the
                            // fee from the loaded minerFee; any missing fee value selects the
                            // other tab.
                            String baseCoinCode = CoinHelper.getMainChainCoin(coinCode).getCode();
                            String address = CoinAddressChecker.getStoredAddress(coinCode);
                            BalanceLoader.load(baseCoinCode, address, null, new BalanceLoader.BalanceCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFailure() {
                                    onTabSelected(true);
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onSuccess(EthereumService.Balance balance) {
                                    if (balance.getBalanceAmount().signum() > 0 && SendSingleTxActivity.this.minerFee != null && SendSingleTxActivity.this.minerFee.getGasPrice() != null
                                            && SendSingleTxActivity.this.minerFee.getGasPrice().signum() > 0 && SendSingleTxActivity.this.minerFee.getGasLimit() > 0) {
                                        // Fee is gasPrice (steps of 10^7 wei) × gasLimit in wei,
                                        // truncated to a whole wei. For example, a gasPrice of
                                        // 2000 and a gasLimit of 21000 give 420000000000000.
                                        BigInteger minerFee = SendSingleTxActivity.this.minerFee.getGasPriceDecimal().movePointRight(7).multiply(BigDecimal.valueOf(SendSingleTxActivity.this.minerFee.getGasLimit())).setScale(0, BigDecimal.ROUND_DOWN).toBigInteger();
                                        BigInteger balanceAmount = balance.getBalanceAmount();
                                        // A balance exactly equal to the fee counts as not enough,
                                        // since the check needs balance minus fee to be above
                                        // zero.
                                        if (balanceAmount.subtract(minerFee).signum() > 0) {
                                            onTabSelected(true);
                                        } else {
                                            onTabSelected(false);
                                        }
                                    } else {
                                        onTabSelected(false);
                                    }
                                    dismissProgressDialog();
                                }
                            });
                            return;
                        }
                    } else {
                        onTabSelected(true);
                    }
                } else {
                    // Without token-fee support, the slider is hidden and the tab is left as it
                    // is.
                    feeSliderLayout.setVisibility(View.GONE);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Signs one transaction with the stored key off the UI thread and goes on to broadcastEthTx. A
     * missing key gets the import-specific message when the address was imported by private key.
     */
    @Background
    public void signTransactionAsync(Transaction mainnetTx) {
        try {
            ECKey ecKey = AddressKeyDeriver.deriveKey(coinCode);
            if (ecKey == null) {
                throw new AddressInvalidPrivateKeyException();
            }
            ECKeyEther ecKeyM;
            if (ecKey instanceof AltDeterministicKey) {
                AltDeterministicKey altKey = (AltDeterministicKey) ecKey;
                ecKeyM = new ECKeyEther(altKey.getPrivKeyBytes(), altKey.getPublicKeyBytes(), true);
            } else {
                ecKeyM = new ECKeyEther(ecKey.getPrivateKeyBytes(), ecKey.getPublicKeyBytes(), true);
            }
            mainnetTx.sign(ecKeyM);
            broadcastEthTx(mainnetTx);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            String errMsg = AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinCode)
                    ? getString(R.string.ethereum_import_private_key_sign_error)
                    : getString(R.string.tx_send_failure);
            showTxError(errMsg);
        }
    }

    /**
     * Called by the signing helper with each hardware signature.
     */
    @Override
    public void onTxSigned(TxService.TxSigningInfo txSigningInfo, String signature) {
        // On a custom network the signature arrives as hex, is parsed into r, s and v, and is set
        // on pendingTransaction before broadcasting. Empty or unparsable signatures stop with a
        // specific failure message.
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            if (!Utils.isEmpty(signature)) {
                try {
                    ECKeyEther.ECDSASignature signatureData = ECKeyEther.ECDSASignature.fromBytes(CoinUtils.hexToBytes(signature));
                    pendingTransaction.setSignature(signatureData);
                    loadingHandle.dismiss();
                    showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                    broadcastEthTx(this.pendingTransaction);
                } catch (Exception e) {
                    e.printStackTrace();
                    showTxError(getString(R.string.tx_send_failure) + " (Invalid signature.)");
                }
            } else {
                showTxError(getString(R.string.tx_send_failure) + " (Empty signature.)");
            }
        } else {
            // When a token fee is charged, two signatures are needed; the first is stored and the
            // second is sent together with it through sendTx.
            if (maxAmount != null && maxAmount.compareTo(BigDecimal.ZERO) > 0) {
                if (!Utils.isEmpty(pendingSignature)) {
                    loadingHandle.dismiss();
                    showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                    sendTx(txSigningInfo, signature, pendingSignature);
                    pendingSignature = null;
                } else {
                    // keep the first signature and sign the second input
                    pendingSignature = signature;
                    // the session stays open from the first signature; this one closes it
                    coinHelper.signTxWithFlag(txSigningInfo, Coin.fromValue(coinCode), false);
                }
            } else {
                // With a single signature, it is sent directly through signWithRetry with no
                // extension.
                loadingHandle.dismiss();
                showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                signWithRetry(txSigningInfo, signature, false);
            }
        }
    }

    /**
     * Confirm dialog for a TRX-family transfer that shows the fee, energy, bandwidth, memo, expiry
     * and frozen amounts. On confirm, an expiration of 0 means the TRX balance is loaded first;
     * otherwise the required amount is expiration plus the frozen fee when freezing applies to a
     * non-TRC20 coin. For example, 2000000 plus 1000000 makes 3000000.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTronFeeConfirm(final Protocol$Transaction mainnetTx,
                                   final GrpcAPI$AccountNetMessage resourceInfo,
                                   final String senderTag,
                                   final String recipientTag,
                                   final BigInteger rawAmount,
                                   final ByteString result,
                                   final boolean includeFreeze,
                                   final TronTxResInfo txResInfo) {
        dismissProgressDialog();
        final long expiration = txResInfo.getExpiration();
        final long frozenFee = txResInfo.getChainParameters().getFrozenFee();
        BigDecimal amount = new BigDecimal(rawAmount).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
        builder.setAmount(amount);
        builder.setExchangeRate(exchangeRate);
        builder.setCoinPrice(coinPrice);
        builder.setCoinCode(coinCode);
        builder.setPrecision(precision);
        builder.setCoinSymbol(coinSymbol);
        builder.setFromAddress(senderTag);
        builder.setToAddress(recipientTag);
        builder.setBufferVisible(includeFreeze && !CoinHelper.isTrc20(coinCode));
        builder.setAddressBook(addressBook);
        builder.setFee(txResInfo.getFee());
        builder.setEnergy(txResInfo.getEnergy());
        builder.setBandwidth(txResInfo.getBandwidth());
        builder.setMemo(txResInfo.getMemo());
        builder.setExpireTime(BigInteger.valueOf(expiration));
        builder.setFrozen(frozenFee);
        builder.setStakeFee(txResInfo.getChainParameters().getStakeFee());
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (expiration == 0L) {
                    fetchTronBalanceThenSend(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, txResInfo.getChainParameters());
                } else {
                    long frozenAva = (!CoinHelper.isTrc20(coinCode) && includeFreeze && frozenFee > 0L) ? frozenFee : 0;
                    checkTrxBalanceThenSend(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, BigInteger.valueOf(expiration + frozenAva), txResInfo.getChainParameters());
                }
            }
        });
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

    /**
     * Shown when the Oasis transfer is turned off in the system config.
     */
    @UiThread
    public void showUnsupportedTransfer() {
        dismissProgressDialog();
        setSendEnabled(true);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.oasis_mainnet_not_open_transfer));
        builder.build().show(getSupportFragmentManager());
    }

    public void cancelRefreshTimer() {
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Result of an OpTxUtil send. A signing failure shows the generic failure message. A forbidden
     * error, when re-login is allowed, switches to the app's own account and opens the re-login
     * guide. Error code 10515 shows its message, or the token-registration text in place of a
     * plain network error. A CKB "none acy cell" error with extraData set shows its own dialog.
     */
    @Override
    public void onComplete(boolean signFailed, RetrofitError error, boolean canReauth) {
        if (signFailed) {
            showTxError(getString(R.string.tx_send_failure));
        } else if (!signFailed && error != null) {
            if (canReauth && ApiErrorParser.isForbiddenError(error)) {
                // As on the other screens: back to the app's own account and on to the relogin
                // guide, unless the PIN or guide screen is already on top.
                dismissProgressDialog();
                WalletManager.getInstance().selectMelrofenAccount();
                if (!ApiErrorParser.isActivityOnTop(PinCodeActivity.class) && !ApiErrorParser.isActivityOnTop(WalletGuideActivity_.class)) {
                    Intent intent = new Intent(this, WalletGuideActivity_.class);
                    intent.putExtra(WalletGuideActivity.otherDeviceLoginKey, true);
                    startActivity(intent);
                }
            } else {
                ConfirmDialog dialog;
                if (ApiErrorParser.getErrorCode(error) != null && ApiErrorParser.getErrorCode(error).intValue() == 10515) {
                    dismissProgressDialog();
                    String errMsg = ApiErrorParser.getErrorMessage(error);
                    String message = errMsg.equals(getString(R.string.network_error))
                            ? getString(R.string.algo_token_address_not_register, coinSymbol) : errMsg;
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(message);
                    dialog = builder.build();
                    dialog.show(getSupportFragmentManager());
                } else if (!CoinHelper.isCkbChain(coinCode) || Utils.isEmpty(extraData) || ApiErrorParser.getApiError(error) == null
                        || Utils.isEmpty(ApiErrorParser.getApiError(error).getMessage())
                        || !ApiErrorParser.getApiError(error).getMessage().contains("none acy cell")) {
                    dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(getString(R.string.nervos_address_none_acy_cell));
                    dialog = builder.build();
                    dialog.show(getSupportFragmentManager());
                }
            }
        } else {
            dismissProgressDialog();
        }
        // Every branch ends with sending made available again.
        setSendEnabled(true);
    }

    /**
     * Hardware accounts go through SignTxRunnable after the connection check. Other accounts
     * build, sign and send through TransactionBuilder, whose NetMessageCallback takes the result.
     * A missing key shows a toast instead of a dialog.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendTronTransaction(Protocol$Transaction mainnetTx,
                                    GrpcAPI$AccountNetMessage resourceInfo,
                                    String senderTag,
                                    String recipientTag,
                                    BigInteger rawAmount,
                                    ByteString result,
                                    boolean includeFreeze,
                                    BigInteger required,
                                    TronChainParameterCache chainParams) {
        if (WalletManager.getInstance().isCustomAccount()) {
            runAfterSecurityCheck(new SignTxRunnable(this, mainnetTx, senderTag, recipientTag, rawAmount, result, includeFreeze, required, chainParams, resourceInfo));
            return;
        }
        try {
            TransactionBuilder.send(mainnetTx, coinCode, senderTag, recipientTag, tokenAddress,
                    rawAmount, result, resourceInfo, includeFreeze, required, chainParams,
                    new NetMessageCallback(this, includeFreeze, chainParams, senderTag));
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            setSendEnabled(true);
            String errMsg = AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinCode)
                    ? getString(R.string.ethereum_import_private_key_sign_error)
                    : getString(R.string.tx_send_failure);
            ToastUtils.show(this, errMsg);
        }
    }

    /**
     * true locks the address field, clears focus and shows the suggestions panel (an address was
     * chosen); false unlocks the field, focuses it and hides the panel.
     */
    public void setInputEnabled(boolean enabled) {
        if (enabled) {
            addressInput.setEnabled(false);
            clearAllFocus();
            addressSuggestions.setVisibility(View.VISIBLE);
        } else {
            addressInput.setEnabled(true);
            addressInput.requestFocus();
            addressSuggestions.setVisibility(View.GONE);
        }
    }

    /**
     * Records a signed custom-network transaction with its raw hash for the node's chain; it does
     * nothing for other coins.
     */
    @Background
    public void saveSignedTx(Transaction tx, String operateTxRaw) {
        if (!CoinHelper.isEthOnCustomNetwork(coinCode)) {
            return;
        }
        String from = CoinAddressChecker.getStoredAddress(coinCode);
        RpcTxReporter.report(tx, operateTxRaw, from, RpcManager.getInstance().getChainId(), tokenAddress);
    }

    /**
     * A send with no TxEt only closes the progress dialog.
     */
    @Override
    public void onTxSent(Tx tx) {
        dismissProgressDialog();
        if (tx != null && tx.getTxEt() != null) {
            onBroadcastResult(true, successStatus, tx.getTxEt());
        }
    }

    /**
     * Confirm dialog for a TRX transfer made of two transactions. maxAmount and the fee text from
     * the fee row are shown, and the extra row appears when extraIndex is set.
     * ConfirmTwoTxRunnable sends both transactions on confirm.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTronTwoTxConfirm(Protocol$Transaction mainnetTx,
                                     Protocol$Transaction secondTx,
                                     String senderTag,
                                     String recipientTag,
                                     BigInteger rawAmount,
                                     ByteString result,
                                     ByteString secondResult,
                                     Integer extraIndex) {
        dismissProgressDialog();
        BigDecimal amount = new BigDecimal(rawAmount).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
        builder.setAmount(amount);
        builder.setExchangeRate(exchangeRate);
        builder.setCoinPrice(coinPrice);
        builder.setCoinCode(coinCode);
        builder.setPrecision(precision);
        builder.setCoinSymbol(coinSymbol);
        builder.setFromAddress(senderTag);
        builder.setToAddress(recipientTag);
        builder.setMaxAmount(maxAmount);
        builder.setExtraVisible(extraIndex != null);
        builder.setFeeText(getFeeText());
        builder.setAddressBook(addressBook);
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new ConfirmTwoTxRunnable(this, mainnetTx, secondTx, senderTag, result, secondResult));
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

    /** The fee as the fee row shows it. */
    public String getFeeText() {
        return coinAmountView.getText().toString();
    }

    @AfterViews
    public void initAfterViews() {
        wallet = new ActivityResultHelper(this);
    }

    /**
     * Lets the user look up a transaction whose status is unknown. EVM hashes get a "0x" prefix
     * when it is missing, and the status screen's return (request 20002) closes this screen with a
     * refresh; cancelling does the same at once.
     */
    public void showTxStatusErrorRemind(final String txHash) {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(getString(R.string.tx_status_error_remind));
        builder.setConfirmText(getString(R.string.tx_status_error_query));
        builder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                String hash = CoinHelper.isEvmChain(coinCode) && !txHash.startsWith("0x") ? "0x" + txHash : txHash;
                TxStatusQueryActivity_.intentBuilder(SendSingleTxActivity.this).coinCode(coinCode).txHash(hash).startForResult(20002);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                finishWithRefresh();
            }
        });
        dialog.show(getSupportFragmentManager());
    }
    public BigDecimal customFeeAmount;
    @ViewById
    public TextView feeHintText;
    @ViewById
    public TextView gasPackageText;
    @ViewById
    public View feeDivider;
    @ViewById
    public ImageView feeIcon;
    @ViewById
    public ImageView gasPackageIcon;



    /**
     * Confirm dialog for a transaction built by the server. verifyUnsignedTx must pass first, or
     * the user sees a validation error and the send ends. The dialog then shows the amount, fee,
     * optional token fee and gas-package use, and confirming signs on the hardware device or with
     * the stored key.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showConfirmDialog(final TxService.TxSigningInfo info, final boolean checkBalance, Integer gasPackageId) {
        if (!verifyUnsignedTx(info)) {
            ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.builder();
            confirmBuilder.setMessage(getResources().getString(R.string.user_address_validation_fail, User.getCurrent().getId()));
            confirmBuilder.build().show(getSupportFragmentManager());
            onSendResult(false, null, null, null);
            return;
        }

        BigDecimal amountValue = BigDecimal.ZERO;
        maxAmount = amountValue;
        long balanceValue = 0;
        // For a Qtum token, maxAmount is the change value times the change fee in Qtum units;
        // 400000 × 10 at precision 8 gives 0.04.
        if (CoinHelper.isQtumToken(coinCode)) {
            if (info.unsignedTx != null) {
                BigInteger changeValue = info.unsignedTx.getQtumChangeValue();
                BigInteger changeFee = info.unsignedTx.getQtumChangeFee();
                if (changeValue != null && changeValue.signum() > 0 && changeFee != null && changeFee.signum() > 0) {
                    maxAmount = new BigDecimal(changeValue.toString()).multiply(new BigDecimal(changeFee.toString()));
                    maxAmount = maxAmount.divide(BigDecimal.valueOf(10).pow(Coin.QTUM.getPrecision()), Coin.QTUM.getPrecision(), RoundingMode.DOWN);
                }
            }
        } else {
            balanceValue = info.getValueLong();
            amountValue = new BigDecimal(info.getValueString());
            // With a package or token fee, the next-transaction info must match this coin, and its
            // amount for the chain, in coin units, becomes maxAmount.
            if (checkBalance && isFeeSwitchSelected() && info.getNextInfo() != null) {
                if (!info.getNextInfo().isValidFor(coinCode)) {
                    ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.builder();
                    confirmBuilder.setMessage(getResources().getString(R.string.platform_address_validation_error));
                    confirmBuilder.build().show(getSupportFragmentManager());
                    onSendResult(false, null, null, null);
                    return;
                }
                maxAmount = new BigDecimal(info.getNextInfo()
                        .getAmountFor(CoinHelper.getChainCode(coinCode)).toString())
                        .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
            }
        }

        dismissProgressDialog();
        BigDecimal txAmount = new BigDecimal(getAmount().toString()).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
        // When the whole balance (minStake) is sent with a token fee, the shown amount drops by
        // that fee: 100 minus 0.5 shows 99.5.
        if (checkBalance && isFeeSwitchSelected() && maxAmount != null && maxAmount.signum() > 0 && getAmount().signum() > 0 && minStake.signum() > 0) {
            if (getAmount().subtract(minStake).signum() == 0) {
                if (maxAmount != null && maxAmount.signum() > 0) {
                    txAmount = txAmount.subtract(maxAmount);
                }
            }
        }

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl confirmBuilder = TxConfirmDialogBuilder.builder();
        confirmBuilder.setAmount(txAmount);
        confirmBuilder.setExchangeRate(exchangeRate);
        confirmBuilder.setCoinPrice(coinPrice);
        confirmBuilder.setCoinCode(coinCode);
        confirmBuilder.setPrecision(precision);
        confirmBuilder.setCoinSymbol(coinSymbol);
        confirmBuilder.setBalance(balanceValue);
        confirmBuilder.setAmountValue(amountValue);
        confirmBuilder.setAddress(CoinAddressChecker.getStoredAddress(coinCode));
        confirmBuilder.setToAddress(getAddress());
        confirmBuilder.setFeeAmount(info.getFee());
        // A token's fee is paid in its chain's coin, unless a gas package pays it.
        Coin sentCoin = Coin.fromValue(coinCode), feeCoin = sentCoin.getParentCoin();
        if (gasPackageId == null && feeCoin != sentCoin) {
            confirmBuilder.setFee(new BigDecimal(info.getFee()).movePointLeft(feeCoin.getPrecision()));
            confirmBuilder.setFeeUnit(feeCoin.getSimpleCoincode());
        }
        confirmBuilder.setInputName(inputName);
        confirmBuilder.setMaxAmount(maxAmount);
        boolean useGasPackage = false;
        if (gasPackageId != null) {
            useGasPackage = true;
        }
        confirmBuilder.setUseGasPackage(useGasPackage);
        confirmBuilder.setAddressBook(addressBook);

        final ConfirmDialog dialog = confirmBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (WalletManager.getInstance().isCustomAccount()) {
                    signAndSend(info);
                } else {
                    // checkBalance is passed on as the extension flag, so the next transaction is
                    // signed only when the token-fee branch applied.
                    signInBackground(info, checkBalance);
                }
            }
        });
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

    /**
     * Loads the packages and, on success, opens the package list with its arrow marked; a failure
     * leaves it closed.
     */
    public void expandGasOptions() {
        loadGasPackages(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                expandIcon.setSelected(true);
                expandedLayout.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    /**
     * Returns the hex SHA-256 of bytes given as hex, with an optional "0x" prefix; empty input
     * gives null. broadcastTrxTx uses it on the raw data to get the transaction hash.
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

    /**
     * Common end of a broadcast. isRose marks success, and broadcastStatus is a code such as
     * successStatus or an HTTP status. Success or any status at or above failedStatus stores the
     * repeat record, sets RESULT_OK and posts a refresh after 500 ms. A failure status closes the
     * screen after one second, while success opens the result screen. A failure below the
     * threshold only resets the screen.
     */
    @UiThread
    public void onBroadcastResult(boolean isRose, int broadcastStatus, TxEt receipt) {
        dismissProgressDialog();
        setSendEnabled(true);
        if (loadingHandle != null) {
            loadingHandle.dismiss();
        }
        if (isRose || broadcastStatus >= failedStatus) {
            saveRepeatTx();
            setResult(Activity.RESULT_OK);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshEvent(""));
                }
            }, 500);
            if (broadcastStatus >= failedStatus) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else {
                BigInteger amountValue = getAmount();
                // isFull means the whole balance was sent, in which case the token fee was already
                // taken out of the amount.
                boolean isFull = amountValue.signum() > 0 && minStake.signum() > 0 && amountValue.subtract(minStake).signum() == 0;
                if (FeeCalculator.getInstance().supportsTokenFee(buildCoin()) && isFeeSwitchSelected() && maxAmount.signum() > 0 && !isFull) {
                    // The token fee is added back in base units: 0.5 at precision 6 adds 500000.
                    amountValue = amountValue.add(maxAmount.multiply(BigDecimal.TEN.pow(precision)).toBigInteger());
                }

                String memo = getMemo();
                String id = "";
                // The token id is the node's symbol or the token's raw address on a custom
                // network, and elsewhere the raw address when coinDetail is ready.
                if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
                    if (Utils.isEmpty(tokenAddress)) {
                        id = RpcManager.getInstance().getSymbol();
                    } else {
                        id = coinDetail.getRawAddress();
                    }
                } else {
                    if (isCoinDetailReady()) {
                        id = coinDetail.getRawAddress();
                    }
                }
                String hash = "";
                // GXC transfers open the result screen without a hash.
                if (!CoinHelper.isGxcChain(coinCode)) {
                    if (receipt != null && !Utils.isEmpty(receipt.getHash())) {
                        hash = receipt.getHash();
                    }
                }


                SendTxSuccessActivity_.intent(this)
                        .setCoinCode(coinCode)
                        .setTxHash(hash)
                        .setSendAmount(amountValue.toString())
                        .setMemoInfo(memo)
                        .setDecimal(precision)
                        .setTokenCode(id)
                        .setTargetAddress(getAddress())
                        .start();
                finish();
            }
        }

    }

    /**
     * Requests a fee estimate for the wallet address with the coin's contract and the token
     * address.
     */
    public void fillAddressFromSelection() {
        String walletAddr = AddressProvider.getInstance().getAddress();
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
        // ETH on a custom network never reaches TxService. It checks pending transactions first,
        // then either sends through a gas package or signs and sends through the network's node.
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            if (FeeCalculator.getInstance().supportsTokenFee(buildCoin())) {
                // The node's next nonce of the sender is checked for a transaction still pending.
                final String pendingFrom = CoinAddressChecker.getStoredAddress(coinCode);
                fetchNonce(new BigIntegerCallback() {
                    @Override
                    public void onResult(BigInteger nonce) {
                checkPendingTx(pendingFrom, nonce.longValue(), new FlowCallback() {
                    @Override
                    public void next() {
                        if (isFeeSwitchSelected()) {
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
                            startRpcSend();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        showTxError(msg);
                    }
                });
                    }

                    @Override
                    public void error(String errorMessage) {
                        showTxError(errorMessage);
                    }
                });
            } else {
                startRpcSend();
            }
            return;
        }

        // Other coins ask the server for the unsigned transaction and then show the confirm
        // dialog.
        try {
            TxService service = ApiClient2.getService(TxService.class);
            String to = getAddress();
            // OKT "ex" addresses are bech32-decoded, regrouped from 5-bit to 8-bit, and sent as 0x
            // hex; a decode failure stops the send.
            if(CoinHelper.isOktChain(coinCode)){
                if(getAddress().startsWith("ex")){
                    // "ex"-prefixed addresses are sent in their 0x hex form
                    try {
                        com.melrofen.bitcoin.bech32.Bech32Util.Decoded decoded =
                                com.melrofen.bitcoin.bech32.Bech32Util.getInstance().decodeString(getAddress());
                        to = "0x" + CoinUtils.toHexString(com.melrofen.bitcoin.bech32.Bech32Util.convertBits(decoded.data, 5, 8, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTxError(getString(R.string.to_address_decode_error));
                        return;
                    }
                }
            }
            // Data is sent only while the field is visible: hex as typed, text as "0x" plus the
            // hex of its UTF-8 bytes, and empty as null.
            String data = isCustomFeeVisible() ? (dataType == ETHSendTxActivity.DataType.Hex ? (trimToNull(dataInput.getText().toString()) == null ? null : trimToNull(dataInput.getText().toString())) : (trimToNull(dataInput.getText().toString()) == null ? null : String.format("0x%s", HexCodec.encode(trimToNull(dataInput.getText().toString()).getBytes(Charset.forName("UTF-8")))))) : null;
            // Typed hex without the prefix gets "0x".
            if (!Utils.isEmpty(data) && !data.startsWith("0x")) data = "0x" + data;
            if (CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
                boolean isExistGasPackage = FeeCalculator.getInstance().supportsTokenFee(buildCoin());
                // The gas-package flag is null when the coin has no token-fee support, false with
                // the switch on and true with it off. The custom limit, gas prices and fee type
                // come from the fee state.
                TxService.TxSigningInfo txSigningInfo = service.sendEvmTx(CoinHelper.getCodePrefix(coinCode), CoinAddressChecker.getStoredAddress(coinCode), to, getAmount().toString(), getCustomFeeValue(), getGasPriceString(), data, isExistGasPackage ? (isFeeSwitchSelected() ? false : true) : null, getGasPackageId(), isFeeValid(), getCustomGasPriceString(), getFeeTypeValue(), hasAddressBook());
                showConfirmDialog(txSigningInfo, isExistGasPackage, getGasPackageId());
            } else if(advancedMode) {
                boolean signStord = false;
                TxService.TxSigningInfo txSigningInfo = service.sendCosmosTx(
                        CoinHelper.getCodePrefix(coinCode),
                        CoinAddressChecker.getStoredAddress(coinCode),
                        to,
                        getAmount().toString(),
                        getGasPriceString(),getCustomFeeValue(),
                        data,
                        signStord,
                        null,
                        hasAddressBook()
                );
                showConfirmDialog(txSigningInfo, false, null);
            }else{
                boolean isExistGasPackage = FeeCalculator.getInstance().supportsTokenFee(buildCoin());
                TxService.TxSigningInfo txSigningInfo = service.sendStandardTx(CoinHelper.getCodePrefix(coinCode)
                        , CoinAddressChecker.getStoredAddress(coinCode)
                        , to, getAmount().toString(), getGasPriceString()
                        , data, !CoinHelper.isEthChain(coinCode), isExistGasPackage ? (isFeeSwitchSelected() ? false : true) : null
                        , getGasPackageId(), hasAddressBook());// 获取签名源数据
                showConfirmDialog(txSigningInfo, isExistGasPackage, getGasPackageId());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ApiErrorHandler.handle(e, this);
            onSendResult(false, null, null, null);
        }
    }

    /**
     * Loads minStake from the user's coin record; the balance text is refreshed whether or not the
     * request succeeds.
     */
    @Background
    public void fetchUserBalance() {
        try {
            User user = ApiClient2.getService(UserService.class).getUserByCoinEncoded(coinCode, WalletManager.getInstance().getCurrentName());
            minStake = user.getMinStake();
            updateBalanceText();
        } catch (RetrofitError e) {
            e.printStackTrace();
            updateBalanceText();
        }
    }

    @ViewById
    public TextView feeValueText;

    /**
     * Fills the amount with the whole available balance (minStake) when it is positive.
     */
    @Click
    public void copyBalance() {
        if (minStake.signum() > 0) {
            amountLinker.setAmount(minStake.toString());
        }
    }

    /**
     * After the device check, a zero amount asks for confirmation unless the user turned that
     * reminder off; "do not remind again" is saved on either button.
     */
    public final void checkZeroAmountThenSend() {
        runAfterSecurityCheck(new Runnable() {
            @Override
            public void run() {
                if (getAmount().signum() == 0 && prefs.zeroAmountRemind().getOr(true)) {
                    ReminderDialog dialog = ReminderDialogBuilder.builder()
                            .message(getString(R.string.send_tx_amount_is_zero_remind))
                            .build();
                    dialog.setListener(new ReminderDialog.ReminderListener() {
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

    /**
     * Hides the amount label when no batch tabs load or the coin has no batch send; a tab load
     * error leaves it unchanged.
     */
    @Background
    public void loadCoinTabs() {
        try {
            List<CoinTab> coinTabs = BatchTxCoins.getInstance().getCoinTabs();
            setLoadingState(coinTabs == null || coinTabs.size() <= 0 || !BatchTxCoins.getInstance().isSupported(coinCode));
        } catch (BatchTxCoinsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the slider to its top end, the highest gas price: with a minimum of 1000 and a maximum
     * of 3000, progress becomes 2000 and gasPrice 3000.
     */
    @Click
    public void onFeeSeekChanged() {
        if (minerFee == null) return;
        int maxProgress = minerFee.getMaxGasPrice().subtract(minerFee.getMinGasPrice()).intValue();
        feeSeekBar.setProgress(maxProgress);
        gasPrice = BigDecimal.valueOf(feeSeekBar.getProgress()).add(minerFee.getMinGasPrice());
    }

    /**
     * Sends a Cosmos-SDK transfer with the slider fee in the coin's fee denomination. The chain id
     * is taken from the chain config for ATOM.
     */
    @Background
    public void sendCosmosTx() {
        if (minerFee == null) {
            ToastUtils.show(this, getString(R.string.tx_send_failure));
            setSendEnabled(true);
            return;
        }
        showDefaultWaitDialog();
        // When amount plus fee exceeds minStake, the amount becomes minStake minus the fee:
        // minStake 1000000, amount 1000000 and fee 5000 send 995000.
        BigInteger amount = getAmount().add(BigInteger.valueOf(getFeeValue())).subtract(minStake).signum() > 0 ?
                minStake.subtract(BigInteger.valueOf(getFeeValue())) : getAmount();
        CoinAmount coinAmount = new CoinAmount(getFeeDenom(), String.valueOf(amount.longValue()));
        CoinAmount cosmosFeeAmount = new CoinAmount(getFeeDenom(), String.valueOf(getFeeValue()));

        try {
            String chainId = ChainConfigProvider.getInstance().getChainId(Coin.ATOM.getCode());
            MsgGrpcGenerator.generateAndSend(getAddress(), coinAmount, cosmosFeeAmount, minerFee.getTxFee(), getMemo(),
                    chainId, hasAddressBook(), new MsgGrpcGenerator.Callback() {
                        @Override
                        public void onSuccess(String txHash) {
                            if (!Utils.isEmpty(txHash)) {
                                // A returned hash counts as success at successStatus, opening the
                                // result screen; an empty hash is handled like a broadcast error.
                                onBroadcastResult(true, getMinConfirmations(SendSingleTxActivity.this), new TxEt(txHash));
                            } else {
                                saveRepeatTx();
                                setSendEnabled(true);
                                new TxBroadcastHelper().reportBroadcastFailure(SendSingleTxActivity.this);
                            }
                        }

                        @Override
                        public void error(String errorMsg) {
                            dismissProgressDialog();
                            if (Utils.isEmpty(errorMsg)) {
                                errorMsg = getString(R.string.tx_send_failure);
                            }
                            ToastUtils.show(SendSingleTxActivity.this, errorMsg);
                            setSendEnabled(true);
                        }
                    });
        } catch (CosmosChainIdException cosmosChainIdException) {
            showTxError(getString(R.string.cosmos_chainid_request_api_error));
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (TxBroadcastHelper.isBroadcastError(e)) {
                saveRepeatTx();
                setSendEnabled(true);
                new TxBroadcastHelper().reportBroadcastFailure(SendSingleTxActivity.this);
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
        resolvedAddress = null;
        inputName = null;
        // The .eth name is hashed for the lookup, and NodeChainCallback continues with the
        // resolved address or reports failure.
        byte[] destinationBytes = RpcRequester.ensNameHash(destination);
        String coinType = Coin.ETH.code;
        showDefaultWaitDialog();
        ChainInfoProvider.getInstance().fetchRpcUrl(coinType, new NodeChainCallback(this, destinationBytes, destination, coinType));
    }

    /**
     * Leaves custom gas mode and shows the suspended-fee notice when it applies.
     */
    @Click
    public void resetFee() {
        setCustomFeeMode(false);
        showSuspendedDialog();
    }

    /**
     * TRX-family send. With the fee switch on, a package fee transfer to the package address comes
     * first and its callback builds the main transfer. Otherwise a single transfer is built with
     * memo and data. fee is the amount to send, and isGas reaches the transaction callback.
     */
    @Background
    public void sendWithGasPackage(final BigInteger fee, final boolean isGas) {
        final String signData = getToAddress();
        final String receiver = coinDetail == null ? null : coinDetail.getContractAddress();
        if (FeeCalculator.getInstance().supportsTokenFee(buildCoin()) && isFeeSwitchSelected()) {
            // With no packages loaded yet, they are loaded and the send retries with isGas false;
            // an empty list shows the unknown-error message.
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

            GasPackageTicker ticker = gasPackageTickers.get(0);
            String gasPackageAddress = ticker.getTokenAddress();
            // The first package's price for the chosen package id (1 when none is chosen) becomes
            // maxAmount.
            BigDecimal gasPackageFee = ticker.getAmountFor(getGasPackageId() == null ? 1 : getGasPackageId());
            if (Utils.isEmpty(gasPackageAddress) || gasPackageFee == null || minStake == null) {
                showTxError(getString(R.string.import_key_error_unknown));
                return;
            }
            maxAmount = gasPackageFee;
            BigInteger packageValue = gasPackageFee.multiply(BigDecimal.TEN.pow(precision)).toBigInteger();
            // The package fee in base units plus the amount may not exceed minStake: 0.5 at
            // precision 6 is 500000, so 500000 + 600000 against 1000000 fails.
            if (packageValue.add(fee).compareTo(minStake) > 0) {
                showTxError(getString(R.string.import_key_error_money_not_enough));
                return;
            }
            // First the package fee goes to the package address in the token; the callback then
            // builds the transfer itself (to signData through the token contract receiver).
            TronTxSender.buildTokenTransfer(coinCode, gasPackageAddress, receiver, packageValue,
                    null, true, new TokenTransferCallback(this, signData, receiver, fee), null);
            return;
        }


        TronTxSender.buildTokenTransfer(coinCode, signData, receiver, fee, getMemo(),
                !Utils.isEmpty(receiver), new TronTransactionCallback(this, fee, isGas, signData), getTxData());
    }

    /**
     * Loads the package list and then the package config. Each ticker gets this coin's precision,
     * and lastFetchTime is recorded. setGasPackages runs the success or empty callback; a network
     * error runs onFailed.
     */
    @Background
    public void loadGasPackages(final Runnable onSuccess, final Runnable onFailed) {
        try {
            String account = null;
            // Only TRX chains send the wallet account with the request.
            if (CoinHelper.isTrxChain(coinCode)) {
                account = AddressProvider.getInstance().getAddress();
            }
            List<GasPackageTicker> tickers = null;
            if (isCoinMemoSupported()) {
                tickers = ApiClient2.getService(GasPackageService.class).getTokenPackages(CoinAddressChecker.getStoredAddress(coinCode), tokenAddress);
            } else {
                tickers = ApiClient2.getService(GasPackageService.class).getPackages(coinCode, account);
            }

            if (tickers != null && tickers.size() > 0) {
                for (GasPackageTicker ticker : tickers) {
                    ticker.setPrecision(precision);
                }
            }
            lastFetchTime = new Date().getTime();
            // The fee-package config key follows the other system config names
            SystemConfigResult packageConfig = ApiClient2.getService(SystemConfigService.class).getConfig("miner_fee_package");
            minerFeePackageConfig = packageConfig == null ? null : packageConfig.getMinerFeePackage();
            setGasPackages(tickers, onSuccess, onFailed);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            if (onFailed != null) {
                onFailed.run();
            }
        }
    }

    /**
     * The dialog's cancel action clears the package preference and refreshes the package views.
     */
    @Click
    public void showCustomGasCancelDialog() {
        ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.builder();
        confirmBuilder.setMessage(getString(R.string.ethereum_gas_package_custom_cancel));
        confirmBuilder.setPositiveText(getString(R.string.fiat_trade_detail_cancel_confirm_ok));
        confirmBuilder.setNegativeText(getString(R.string.fiat_trade_detail_cancel_confirm_cancel));
        ConfirmDialog dialog = confirmBuilder.build();
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity.this.customFeeIndex = 0;
                updateGasPackageUi();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Confirm dialog for an Oasis Rosetta transaction, showing the amount in coin units and the
     * transaction's fee; RosettaTxRunnable sends it on confirm.
     */
    @Override
    public void onRosettaTxReady(com.melrofen.model.rosetta.Transaction transaction, String actionName, String summary) {
        dismissProgressDialog();
        BigDecimal value = new BigDecimal(getAmount().toString()).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl confirmBuilder = TxConfirmDialogBuilder.builder();
        confirmBuilder.setAmount(value);
        confirmBuilder.setCoinCode(coinCode);
        confirmBuilder.setCoinSymbol(coinSymbol);
        confirmBuilder.setToAddress(getAddress());
        confirmBuilder.setPrecision(precision);
        confirmBuilder.setFeeAmount(transaction.getFee());
        confirmBuilder.setAddressBook(addressBook);

        final ConfirmDialog dialog = confirmBuilder.build();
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

    /**
     * A custom network estimates the price at its node. Other coins ask the server, and a missing
     * or failed fee shows the empty fee. The server path restarts the countdown each time, whose
     * finish fetches again, so the fee refreshes in a loop.
     */
    @Background
    public void fetchMinerFee(final boolean isTrc20) {
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            estimateGasPrice(new ApprovalOperations.ApprovalResult() {
                @Override
                public void onFee(CoinTxMinerFee fee) {
                    // The node's prices are in wei; the fee slider and the signing count steps of 10^7 wei, the
                    // node's price among them (the fee takes it in wei and gives it in steps).
                    onMinerFeeLoaded(new CoinTxMinerFee(fee.getGasLimit(), fee.getMinStep(), fee.getMaxGasPrice()
                            .divide(BigDecimal.TEN.pow(7), 0, RoundingMode.DOWN), new BigDecimal(fee.getGasPrice())), isTrc20);
                }

                @Override
                public void error(String message) {
                    showTxError(message);
                }
            });
        } else {
            try {
                CoinTxMinerFee fee = ApiClient2.getService(TxService.class).getMinerFee(coinCode, false);
                if (fee != null) {
                    fee.setCoinCode(coinCode);
                    onMinerFeeLoaded(fee, isTrc20);
                } else {
                    showEmptyFee();
                }
                startFeeCountDown();
            } catch (RetrofitError e) {
                e.printStackTrace();
                showEmptyFee();
                startFeeCountDown();
            }
        }
    }

    /**
     * Turning custom gas on needs a confirmation; cancelling turns the switch back off, while
     * turning it off leaves custom mode at once.
     */
    public void onCustomGasToggle() {
        if (customGasSwitch.isChecked()) {
            ConfirmDialogBuilder.DialogBuilder confirmBuilder = ConfirmDialogBuilder.builder();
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

    /**
     * Continuation for a multi-step check: next goes on, error carries a message to show.
     */
    public interface FlowCallback {
        void next();

        void error(String msg);
    }

    /**
     * Fee refresh timer; only one runs at a time, since startFeeCountDown cancels the previous
     * one.
     */
    public CountDownTimer countDownTimer;
    // Set while the screen is paused; no countdown starts then.
    public boolean countDownPaused;

    @ViewById
    public ImageView pasteIcon;

    /**
     * TRX balance loaded by fetchTronBalanceThenSend before the balance check.
     */
    public BigInteger trxBalance;

    public int feeLevel;

    public int sendMode;

    public long lastUpdateTime;

    /**
     * Seconds left on the countdown, kept across pauses so a restart resumes from there; 0 or less
     * means a full 10-second run.
     */
    public int refreshSeconds;

    /**
     * Callback for a BigInteger result, such as the node's nonce.
     */
    public interface BigIntegerCallback {
        void onResult(BigInteger result);

        void error(String errorMessage);
    }

    /**
     * Custom-network ETH send: optionally estimates gas, then fetches the nonce and builds the
     * transaction in signAndConfirmTx. Without a loaded fee it starts a fee load and stops with an
     * error.
     */
    public void startRpcSend() {
        if (minerFee == null) {
            fetchMinerFee(false);
            showTxError(getString(com.melrofen.R.string.rpc_custom_miner_fee_error));
            return;
        }
        // Gas is estimated again unless a custom gas limit differs from the default one
        boolean needsGasEstimate = true;
        // A custom gas limit that differs from minerFee's skips the estimate and is used as it is;
        // with 21000 loaded and 50000 typed, no estimate runs, while typing 21000 estimates again.
        if (advancedMode && !Utils.isEmpty(customFeeInput.getText().toString().trim())
                && new BigInteger(customFeeInput.getText().toString().trim()).signum() > 0) {
            if (minerFee != null && minerFee.getGasLimit() > 0) {
                needsGasEstimate = minerFee.getGasLimit() == new BigInteger(customFeeInput.getText().toString().trim()).intValue();
            }
        }
        if (needsGasEstimate) {
            estimateGas(getAmount(), new RPCMinerFeeUtil.GasListener() {
                @Override
                public void onEstimated(BigInteger gas) {
                    // A positive estimate replaces the gas amount, and otherwise minerFee's limit
                    // is used.
                    if (gas != null && gas.signum() > 0) {
                        setGasPrice(gas.intValue());
                    } else {
                        setGasPrice(minerFee.getGasLimit());
                    }
                    fetchNonce(new BigIntegerCallback() {
                        @Override
                        public void onResult(BigInteger nonce) {
                            signAndConfirmTx(nonce);
                        }

                        @Override
                        public void error(String errorMessage) {
                            showTxError(errorMessage);
                        }
                    });
                }

                @Override
                public void error(String errorMessage) {
                    showTxError(errorMessage);
                }
            });
        } else {
            fetchNonce(new BigIntegerCallback() {
                @Override
                public void onResult(BigInteger nonce) {
                    signAndConfirmTx(nonce);
                }

                @Override
                public void error(String errorMessage) {
                    showTxError(errorMessage);
                }
            });
        }
    }

    /**
     * Asks the node for the account's nonce; the parsed value or the error goes to the callback.
     */
    @UiThread
    public void fetchNonce(final BigIntegerCallback callback) {
        RpcRequester.getInstance().getNonce(RpcManager.getInstance().getRpcUrl(), CoinAddressChecker.getStoredAddress(coinCode), new RpcRequester.RpcCallback() {
            @Override
            public void onError(String errorMessage) {
                callback.error(errorMessage);
            }

            @Override
            public void onResult(RPCResult result) {
                BigInteger nonceBigInt = Nonce.parse(result.getResult());
                callback.onResult(nonceBigInt);
            }
        });
    }

    @Click
    public void openGasStation() {
        GasStationActivity_.intentBuilder(this).coinCode(coinCode).start();
    }

    /**
     * Counts down to the next fee fetch on the default network. The length is the remaining
     * refreshSeconds, or 10 when none are left. On finish it resets refreshSeconds to 0, fills the
     * ring, and fetches again, which restarts the countdown.
     */
    @UiThread
    public void startFeeCountDown() {
        // The fee countdown runs only for Ethereum coins without the flag, and not while paused.
        if (!CoinHelper.isEthChainOnDefaultNetwork(coinCode) || countDownPaused) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int seconds = refreshSeconds;
        if (seconds <= 0) {
            seconds = 10;
        }
        progressBar.setMaxProgress(seconds);
        progressBar.setProgress(seconds);
        if (countDownLayout.getVisibility() == View.GONE) {
            countDownLayout.setVisibility(View.VISIBLE);
        }
        countDownText.setText(getString(com.melrofen.R.string.miner_fee_count_down_refresh_remind, Integer.valueOf(seconds)));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                refreshSeconds = 0;
                progressBar.animateProgressWithDuration(progressBar.getMaxProgress(), 250L);
                fetchMinerFee(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division: 9400 ms left gives 9 seconds.
                refreshSeconds = (int) millisUntilFinished / 1000;
                progressBar.setProgress(refreshSeconds);
                countDownText.setText(getString(com.melrofen.R.string.miner_fee_count_down_refresh_remind,
                        Integer.valueOf(refreshSeconds)));
            }
        };
        countDownTimer.start();
    }

    /**
     * Sends Oasis through Rosetta when the config enables it, and Solana-type coins through
     * SendTransactionUtil. Without a memo it flags a send of the whole balance, meaning balance
     * equals amount; with a memo it sends it. A config failure only resets the screen.
     */
    @Background
    public void sendTransaction() {
        if (CoinHelper.isOasis(coinCode)) {
            try {
                if (ApiClient2.getService(SystemConfigService.class).getOasisConfig().isEnabled()) {
                    RosettaTxUtils.getInstance().sendTransfer(coinCode, memo, Coin.OASIS.getPrecision(), User.current().getAccount(), getAddress(), getAmount(), BigInteger.ZERO, this);
                } else {
                    showUnsupportedTransfer();
                }
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                dismissProgressDialog();
                setSendEnabled(true);
            }
        } else if (Utils.isEmpty(memo)) {
            boolean isSendMax = this.balance != null && this.balance.signum() > 0 && this.balance.subtract(getAmount()).signum() == 0;
            SendTransactionUtil.sendTransfer(coinCode, User.current().getAccount(), getAddress(), getAmount(), tokenAddress, precision, this, isSendMax);
        } else {
            SendTransactionUtil.sendTransferWithMemo(coinCode, User.current().getAccount(), getAddress(), this.memo, precision, getAmount(), tokenAddress, this);
        }
    }

    @Click
    public void onRefreshClick() {
        clearAllFocus();
    }

    /**
     * A scanned signed transaction is broadcast directly.
     */
    public void onScanResult(String scanResult) {
        broadcastSignedTx(scanResult);
    }

    /**
     * Opens the chain's contract-code page for a valid destination when the coin defines a URL
     * pattern, filling the address into it.
     */
    @Click
    public void openContractExplorer() {
        String toAddress = getToAddress();
        if (!Utils.isEmpty(toAddress) && isValidAddress(toAddress)) {
            Coin coin = Coin.fromValue(coinCode);
            if (!Utils.isEmpty(coin.getContractCodeExplorer())) {
                BrowserUtils.open(this, String.format(coin.getContractCodeExplorer(), toAddress), true);
            }
        }
    }

    /**
     * Asks the server whether the nonce is free for the sender; anything but a success result
     * stops with the pending-transaction message.
     */
    @Background
    public void checkPendingTx(String fromAddress, long nonce, FlowCallback callback) {
        try {
            BooleanResult booleanResult = ApiClient2.getService(TxService.class).checkNonce(nonce, fromAddress);
            if (booleanResult != null && booleanResult.isSuccess()) {
                callback.next();
            } else {
                callback.error(getString(com.melrofen.R.string.rpc_coin_miner_fee_pending_remind));
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            ApiErrorParser.getErrorCode(retrofitError);
            String errorMessage = ApiErrorParser.getErrorMessage(retrofitError);
            callback.error(errorMessage);
        }
    }

    /**
     * Opens batch send for coins that support it. A custom network needs a positive chain id
     * mapped to a batch coin code. A TRC10 coin without a token id falls back to sending TRX
     * itself.
     */
    @Click
    public void openBatchSend() {
        if ((!BatchTxCoins.getInstance().isSupported(coinCode))) {
            return;
        }

        BatchTxsCoin batchTxsCoin;
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            if (RpcManager.getInstance().getChainId() <= 0) {
                return;
            }

            String address = BatchTxCoins.getInstance().getCoinCodeFor(String.valueOf(RpcManager.getInstance().getChainId()));
            if (Utils.isEmpty(address)) {
                return;
            }

            batchTxsCoin = new BatchTxsCoin(address, coinSymbol, RpcManager.getInstance().getChainId(), RpcManager.getInstance().getRpcUrl(), tokenAddress, null, precision, coinSymbol);
            batchTxsCoin.setChainId(RpcManager.getInstance().getChainId());
        } else {
            batchTxsCoin = new BatchTxsCoin(coinCode, coinSymbol, precision, tokenAddress);

            if (CoinHelper.isTrc10(coinCode)) {
                if (coinDetail == null || Utils.isEmpty(coinDetail.getTokenId())) {
                    batchTxsCoin = new BatchTxsCoin(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode(), Coin.TRX.getPrecision(), null);
                } else {
                    batchTxsCoin.setTokenId(coinDetail.getTokenId());
                }
            }
        }

        MultSendActivity_.intentBuilderFromContext(this)
                .withBatchTxsCoin(batchTxsCoin)
                .start();
    }

    /**
     * Signs a server-built EVM or TRX transaction with a given private key and broadcasts it
     * through the node. Missing data or an empty or failed encoding reports a broadcast failure.
     */
    @UiThread
    public void signTransaction(TxService.TxSigningInfo txSigningInfo, String privateKey) {
        if (!CoinHelper.isEvmChain(coinCode) && !CoinHelper.isTrxChain(coinCode) || txSigningInfo.unsignedTx == null || Utils.isEmpty(privateKey)) {
            new TxBroadcastHelper().reportBroadcastFailure(this);
            return;
        }

        Coin coin = Coin.fromValue(coinCode);
        Transaction transaction = txSigningInfo.unsignedTx.getTransaction(coin);
        try {
            transaction.sign(ECKeyEther.fromPrivate(CoinUtils.hexToBytes(privateKey)));
            String signedTx = CoinUtils.toHexString(transaction.getEncoded());
            if (!Utils.isEmpty(signedTx)) {
                broadcastTx(signedTx);
            } else {
                new TxBroadcastHelper().reportBroadcastFailure(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new TxBroadcastHelper().reportBroadcastFailure(this);
        }
    }

    /**
     * Sends a custom-network transfer whose fee goes to a package. The first ticker must have a
     * positive gas limit and a valid platform address. The chosen package's id, or 1 when none is
     * chosen, is passed as chainId. TokenBalanceCallback continues once the nonce arrives.
     */
    public void sendGasPackageTx() {
        if (gasPackageTickers == null || gasPackageTickers.size() == 0 || gasPackageTickers.get(0).getGasLimit() <= 0L) {
            showTxError(getString(com.melrofen.R.string.tx_send_failure) + " ( Ticker gas error.)");
            return;
        }

        GasPackageTicker gasPackageTicker = gasPackageTickers.get(0);
        if (!gasPackageTicker.isPlatformAddressValid() || Utils.isEmpty(gasPackageTicker.getPlatformAddress())) {
            showTxError(getString(com.melrofen.R.string.tx_send_failure) + " ( Platform  address check error.)");
            return;
        }

        String toAddress = gasPackageTicker.getPlatformAddress();
        BigInteger to = gasPackageTicker.getAmount();
        BigInteger gasLimit = BigInteger.valueOf(gasPackageTicker.getGasLimit());

        int chainId = getGasPackageId() == null ? 1 : getGasPackageId().intValue();

        BigInteger gasPrice;
        // The chosen package's own gas price is used; otherwise the first ticker's price for the
        // id, scaled by 10^precision.
        if (gasPackageIndex >= 0 && gasPackageIndex < gasPackageTickers.size()) {
            gasPrice = gasPackageTickers.get(gasPackageIndex).getGasPriceValue();
        } else {
            gasPrice = gasPackageTicker.getGasPriceDecimal(chainId).multiply(BigDecimal.TEN.pow(precision)).toBigInteger();
        }
        fetchNonce(new TokenBalanceCallback(this, toAddress, to, gasPrice, gasLimit, chainId));
    }

    @Click
    public void onMinerFeeClick() {
        onTabSelected(true);
    }

    /**
     * Broadcasts a scanned hex transaction when its hash can be computed; malformed hex is only
     * logged.
     */
    public void broadcastSignedTx(String txSign) {
        try {
            String decoded = decodeHexToText(txSign);
            if (!Utils.isEmpty(decoded)) {
                broadcastTx(txSign);
            } else {
                new TxBroadcastHelper().reportBroadcastFailure(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gas estimate at the node. An invalid destination is replaced by the sender. Tokens estimate
     * a transfer call of the amount (at least 1 unit) with value 0; coins estimate the typed data
     * with a value of 1.
     */
    public void estimateGas(BigInteger amount, RPCMinerFeeUtil.GasListener callback) {
        String fromAddress = CoinAddressChecker.getStoredAddress(coinCode);
        Coin coin = Coin.fromValue(coinCode);
        String toAddress = getAddress();
        if (Utils.isEmpty(toAddress) || !isValidAddress(toAddress)) {
            toAddress = fromAddress;
        }
        String data;
        BigInteger value;
        if (!Utils.isEmpty(tokenAddress)) {
            data = Gas.encodeTransfer(toAddress, amount == null || amount.signum() <= 0 ? BigInteger.ONE : amount);
            value = BigInteger.ZERO;
        } else {
            data = getTxData();
            if (!Utils.isEmpty(data) && !data.startsWith("0x")) {
                data = "0x" + data;
            }
            value = BigInteger.ONE;
        }
        String target = !Utils.isEmpty(tokenAddress) ? tokenAddress : toAddress;
        RPCMinerFeeUtil rpcMinerFeeUtil = new RPCMinerFeeUtil(coin.getCode(), RpcManager.getInstance().getRpcUrl(), fromAddress, target, tokenAddress, value, data,
                RPCMinerFeeUtil.Type.onGas, CoinHelper.isEthOnCustomNetwork(coinCode));
        rpcMinerFeeUtil.setChainId(RpcManager.getInstance().getChainId());
        rpcMinerFeeUtil.estimate(callback);
    }

    @Click
    public void openResources() {
        CoinDetail resDetail;

        if (coinDetail == null) {
            resDetail = new CoinDetail(coinCode, coinSymbol);
        } else {
            resDetail = coinDetail;
        }

        TrxResourcesActivity_.intent(this).withCoinDetail(resDetail).startForResult(7102);
    }

    @Override
    public void onTxCreated(Tx tx) {
        onTxSent(tx);
    }

    /**
     * A missing transaction ends as a signing failure. The verifier must accept the amount (with
     * whole-balance and incoming-token flags), the fee and the receiver before the confirm dialog
     * appears. Any rejection, or an address that can't be resolved, ends the same way.
     */
    @Override
    public void onUnsignedTx(OpUnsignedTx tx) {
        if (tx == null) {
            onComplete(true, null, false);
            return;
        }
        boolean isIncomingTokenTx = isIncomingTokenTx(tx);
        try {
            if (tx.getVerifier(coinCode, getAddress()) != null && tx.getVerifier(coinCode, getAddress()).verifyAmount(getAmount(), memo, balance.subtract(getAmount()).signum() == 0, coinCode, getAddress(), isIncomingTokenTx)
                    && tx.getVerifier(coinCode, getAddress()).verifyFee(tx.getFee(), coinCode)
                    && tx.getVerifier(coinCode, getAddress()).verifyReceiver(getAddress(), coinCode, memo, tx.getData())) {
                dismissProgressDialog();
                showConfirmDialog(tx, isIncomingTokenTx);
            } else {
                onComplete(true, null, false);
            }
        } catch (AccountId2AddressException e) {
            e.printStackTrace();
            onComplete(true, null, false);
        }
    }

    /**
     * The fee denomination comes from coinDetail when it has one, then a fixed default for ATOM
     * and OKT, and otherwise null.
     */
    public String getFeeDenom() {
        if (coinDetail != null && !Utils.isEmpty(coinDetail.getFeeDenom())) {
            return coinDetail.getFeeDenom();
        } else if (CoinHelper.isAtom(coinCode)) {
            return "uatom";
        } else if (CoinHelper.isOkt(coinCode)) {
            return "okt";
        }
        return null;
    }

    /**
     * Gas price estimate at the node, with the same destination fallback as estimateGas; tokens
     * encode the amount (at least 1), while coins send the amount itself or 0.
     */
    public void estimateGasPrice(ApprovalOperations.ApprovalResult callback) {
        String fromAddress = CoinAddressChecker.getStoredAddress(coinCode);
        Coin coin = Coin.fromValue(coinCode);
        String toAddress = getAddress();
        if (Utils.isEmpty(toAddress) || !isValidAddress(toAddress)) {
            toAddress = fromAddress;
        }
        String data;
        BigInteger value;
        if (!Utils.isEmpty(tokenAddress)) {
            data = Gas.encodeTransfer(toAddress, getAmount() != null && getAmount().signum() > 0 ? getAmount() : BigInteger.ONE);
            value = BigInteger.ZERO;
        } else {
            data = getTxData();
            if (!Utils.isEmpty(data) && !data.startsWith("0x")) {
                data = "0x" + data;
            }
            if (getAmount() != null && getAmount().signum() > 0) {
                value = getAmount();
            } else {
                value = BigInteger.ZERO;
            }
        }
        String target = !Utils.isEmpty(tokenAddress) ? tokenAddress : toAddress;
        RPCMinerFeeUtil rpcMinerFeeUtil = new RPCMinerFeeUtil(coin.getCode(), RpcManager.getInstance().getRpcUrl(), fromAddress, target, tokenAddress, value, data,
                RPCMinerFeeUtil.Type.onGasPrice, CoinHelper.isEthOnCustomNetwork(coinCode));
        rpcMinerFeeUtil.setChainId(RpcManager.getInstance().getChainId());
        rpcMinerFeeUtil.startEstimate(callback);
    }

    /**
     * Sent to the server with the EVM request: false while the package fee is used, and otherwise
     * the coin's feature flag.
     */
    public boolean isFeeValid() {
        if (FeeCalculator.getInstance().supportsTokenFee(buildCoin()) && isFeeSwitchSelected()) {
            return false;
        }

        return CoinHelper.isEthFeatureEnabled(coinCode);
    }

    public void onError(RetrofitError retrofitError) {
        onSendFailed(retrofitError);
    }

    /**
     * Hardware failure after the animation: closes both progress views and makes sending available
     * again.
     */
    @Override
    public void onFailed() {
        dismissProgressDialog();
        loadingHandle.dismiss();
        setSendEnabled(true);
    }

    public String getDisplaySymbol() {
        return CoinHelper.isUsdtSimpleCode(coinSymbol) ? "USDT" : coinSymbol;
    }

    /**
     * Stores this send as JSON so checkRepeatTx can detect a repeat; failures are only logged.
     */
    public void saveRepeatTx() {
        try {
            RepeatTx tx = new RepeatTx(getAddress(), coinCode, getAmount(), new Date().getTime());
            prefs.edit().repeatTx().put(ApiClient2.gson.toJson(tx)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the sender line and balance text right away, then loads the current balance in the
     * background.
     */
    public void refreshBalanceView() {
        addressText.setText(CoinAddressChecker.formatAddress(coinCode));
        updateBalanceText();
        loadBalance();
    }

    /**
     * An address-book entry wins over the typed text; spaces are removed from typed input.
     */
    public final String getToAddress() {
        return hasAddressBook() ? addressBook.getAddress() : addressInput.getText().toString().replaceAll(" ", "");
    }

    /**
     * Confirm dialog for an OpUnsignedTx, showing the verifier's fee. Confirming signs with the
     * stored key; hardware accounts get the send failure instead.
     */
    @UiThread
    public void showConfirmDialog(final OpUnsignedTx tx, final boolean showLabel) {
        SendRequestFactory.SendRequestBuilder builder = SendRequestFactory.builder();
        builder.sendAddress(buildSendAddress());
        builder.fee(tx.getVerifier(coinCode, getAddress()).getDisplayFee(coinCode));
        builder.coinCode(coinCode);
        builder.coinSymbol(coinSymbol);
        builder.bitUnit(Coin.fromValue(coinCode).getBitUnit());
        builder.addressBook(addressBook);
        SendRequest request = builder.build();
        request.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (!WalletManager.getInstance().isCustomAccount()) {
                    signOpTx(tx, showLabel);
                } else {
                    showTxError(getString(com.melrofen.R.string.tx_send_failure));
                }
            }
        });
        request.setShowDetail(isCoinDetailReady());
        request.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        request.showDialog(getSupportFragmentManager());
    }

    /**
     * Loads the balance from one of three sources. Without a stored address the server's list is
     * used, on a custom network the node, and otherwise the balance loader. Each success sets both
     * balance and minStake; failures set balance to zero.
     */
    @Background
    public void loadBalance() {
        String address = CoinAddressChecker.getStoredAddress(coinCode);
        if (Utils.isEmpty(address)) {
            try {
                List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).listCoinBalances();
                if (balances != null && balances.size() > 0) {
                    String balanceStr = Coin.getBalanceStrByCoinType(balances, coinCode);
                    this.minStake = this.balance = new BigInteger(balanceStr);
                }
                updateBalanceText();
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                this.balance = BigInteger.ZERO;
                updateBalanceText();
            }
        } else if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            TokenRpcClient.getInstance().getBalance(null, coinCode, address, tokenAddress, new TokenRpcClient.AmountListener() {
                @Override
                public void onAmount(BigInteger amount) {
                    minStake = balance = amount;
                    updateBalanceText();
                }

                @Override
                public void error(String errorMessage) {
                    balance = BigInteger.ZERO;
                    updateBalanceText();
                }
            });
        } else {
            BalanceLoader.load(coinCode, address, tokenAddress, new BalanceLoader.BalanceCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure() {
                    balance = BigInteger.ZERO;
                    updateBalanceText();
                }

                @Override
                public void onSuccess(EthereumService.Balance balanceResult) {
                    minStake = balance = balanceResult.getBalanceAmount();
                    updateBalanceText();
                }
            });
        }
    }

    /**
     * The fee chosen on the slider plus minerFee's minimum value, in base units: progress 300 with
     * a minimum of 5000 gives 5300; with no fee loaded it is 0.
     */
    public long getFeeValue() {
        if (minerFee != null) {
            return feeSeekBar.getProgress() + new BigDecimal(minerFee.getMinValue()).longValue();
        }
        return 0L;
    }

    /**
     * Confirm dialog for an ATOM transfer; a fee larger than minStake stops with a not-enough
     * toast before the dialog.
     */
    public void showSendConfirm(long minerFeeValue) {
        CoinDetail detail = this.coinDetail;
        if (detail == null) {
            detail = new CoinDetail(coinCode, precision);
        }

        dismissProgressDialog();
        BigInteger restAmount = minStake.subtract(BigInteger.valueOf(minerFeeValue));
        if (restAmount.signum() < 0) {
            ToastUtils.show(this, getString(com.melrofen.R.string.import_key_error_money_not_enough));
            setSendEnabled(true);
        } else {
            EosTransferDialog.EosTransferDialogBuilder builder = EosTransferDialog.builder();
            builder.setCoinDetail(detail);
            builder.setFee(minerFeeValue);
            builder.setFromAccountName(CoinAddressChecker.getStoredAddress(coinCode));
            builder.setToAccountName(getAddress());
            builder.setQuantity(getAmount().longValue());
            builder.setMemo(getMemo());
            EosTransferDialogBase eosTransferDialog = builder.build();
            eosTransferDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    sendCosmosTx();
                }
            });
            eosTransferDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    setSendEnabled(true);
                }
            });
            eosTransferDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Loads the fiat price; a failure keeps fiat entry off with a price unit of 100.
     */
    @Background
    public void loadPrice() {
        try {
            applyPriceResult(ApiClient2.getService(PriceService.class).getPrice(coinCode + "/", Currency.currentCurrency().currencyCode()));
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            updateFeeSlider(2);
        }
    }

    /**
     * Returns the custom gas limit only when it differs from the loaded default, so the server
     * uses its own value otherwise: 21000 against a default of 21000 gives null, and 50000 gives
     * "50000".
     */
    public String getCustomFeeValue() {
        if (CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
            if (feeType == EthereumMinerFeeActivity.FeeType.custom && gasLimit != null) {
                if (minerFee != null && minerFee.getGasLimit() > 0 && gasLimit.compareTo(BigInteger.valueOf(minerFee.getGasLimit())) == 0) {
                    return null;
                }
                return gasLimit.toString();
            }
            return null;
        }
        if (advancedMode) {
            String customFeeValue = trimToNull(customFeeInput.getText().toString());
            if (!Utils.isEmpty(customFeeValue)) {
                if (minerFee != null && minerFee.getGasLimit() > 0 && new BigInteger(customFeeValue).compareTo(BigInteger.valueOf(minerFee.getGasLimit())) == 0) {
                    return null;
                }
            }
            return customFeeValue;
        }
        return null;
    }

    /**
     * Loads the TRX balance, then runs the balance check with it as the required amount; a failure
     * or empty result shows a toast and resets.
     */
    public void fetchTronBalanceThenSend(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNetMessage, final String FROM_ADDRESS, final String TO_ADDRESS, final BigInteger to_BigInt, final ByteString refBlockHash, final boolean sameChain, final TronChainParameterCache tronChainParameterCache) {
        BalanceLoader.load(Coin.TRX.code, FROM_ADDRESS, tokenAddress, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                setSendEnabled(true);
                ToastUtils.show(SendSingleTxActivity.this, getString(com.melrofen.R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
            }

            @Override
            public void onSuccess(EthereumService.Balance balanceResult) {
                if (balanceResult != null && balanceResult.getBalanceAmount() != null) {
                    trxBalance = balanceResult.getBalanceAmount();
                    checkTrxBalanceThenSend(transaction, accountNetMessage, FROM_ADDRESS, TO_ADDRESS, to_BigInt, refBlockHash, sameChain, trxBalance, tronChainParameterCache);
                } else {
                    dismissProgressDialog();
                    setSendEnabled(true);
                    ToastUtils.show(SendSingleTxActivity.this, getString(com.melrofen.R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                }
            }
        });
    }

    /**
     * A positive answer unlocks the address field for editing (setInputEnabled(false)).
     */
    @Click
    public void onEditAddressClick() {
        if (dialog == null || !dialog.isAdded()) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(getString(com.melrofen.R.string.send_tx_edit_address_remind));
            dialogBuilder.negativeText(getString(com.melrofen.R.string.cancel));
            dialogBuilder.positiveText(getString(com.melrofen.R.string.dialog_edit));
            dialog = dialogBuilder.build();
            dialog.setOnPositive(new Runnable() {
                @Override
                public void run() {
                    setInputEnabled(false);
                }
            });
            dialog.setOnNegative(new Runnable() {
                @Override
                public void run() {
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        }
    }
    @ViewById
    public TextView hintView; // 矿工费
    @ViewById
    public ImageView gasSliderIcon;

    public ProgressController progressController;
    public int defaultGasPackageId;

    public BitHdConnector bitHdConnector;
    public HdSigner hdSigner;
    public TxSigningHelper signingPresenter;
    public SeedWriteAgainUtil seedBackupUtil;
    /**
     * Name of the coin that pays the fee, used in the fee option and package texts.
     */
    public String feeCoinName;

    /**
     * Priority fee in wei, only for a custom fee with the feature enabled: 1.5 Gwei becomes
     * "1500000000".
     */
    public String getCustomGasPriceString() {
        if (feeType == EthereumMinerFeeActivity.FeeType.custom && isFeeValid()
                && customGasPrice != null && customGasPrice.signum() > 0) {
            return customGasPrice.multiply(BigDecimal.TEN.pow(9)).stripTrailingZeros().toPlainString();
        }
        return null;
    }

    /**
     * The fee countdown runs only while sending is possible.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSendEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        if (enabled) {
            startFeeCountDown();
        } else {
            cancelRefreshTimer();
        }
    }

    /**
     * Gas price in wei for the server. On the default network it comes from the chosen tier (Gwei
     * × 10^9) or the custom gasPrice (× 10^7). Elsewhere advanced mode uses the typed Gwei value.
     * Parse errors give null.
     */
    public String getGasPriceString() {
        try {
            if (CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
                switch (feeType) {
                    case fastest:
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
                    return trimToNull(gasPriceEditText.getText().toString()) != null
                            ? new BigDecimal(trimToNull(gasPriceEditText.getText().toString()))
                            .multiply(exchangeRate2).toString() : null;
                } else {
                    // In standard mode, the price is sent only when the slider differs from the
                    // default fee, so moving to 2500 sends "25000000000" and the default sends
                    // null.
                    if (minerFee != null && gasPrice.signum() > 0 && new BigDecimal(minerFee.getFee()).subtract(gasPrice).signum() != 0) {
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
        if (CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
            return feeType.getType();
        } else {
            return null;
        }
    }

    /**
     * The chosen package's id when one is chosen, otherwise the default id when positive; null
     * without token-fee support, with the switch off, or with no packages loaded.
     */
    public Integer getGasPackageId() {
        if (FeeCalculator.getInstance().supportsTokenFee(buildCoin()) && isFeeSwitchSelected()) {
            // if supported and selected
            if (gasPackageTickers != null && gasPackageTickers.size() > 0) {
                if (gasPackageIndex >= 0) {
                    return gasPackageTickers.get(gasPackageIndex).getId();
                } else if (defaultGasPackageId > 0) {
                    return defaultGasPackageId;
                }
            }
        }
        return null;
    }

    /**
     * Checks that the account can cover requiredFee before sending. For tokens, the TRX balance is
     * loaded and must be strictly greater; for TRX itself, minStake must cover fee plus amount.
     * Otherwise the warning dialog offers to send anyway.
     */
    public void checkTrxBalanceThenSend(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage,
            String fromAddress, String toAddress, BigInteger amount, ByteString data, boolean flag,
            BigInteger requiredFee, TronChainParameterCache cache) {
        if (!CoinHelper.isTrx(coinCode)) {
            // the fee is paid in TRX, so its balance is loaded separately
            BalanceLoader.load(Coin.TRX.code, fromAddress, tokenAddress, new BalanceLoader.BalanceCallback() {
                @Override
                public void onStart() {}

                @Override
                public void onFailure() {
                    dismissProgressDialog();
                    setSendEnabled(true);
                    Activity activity = SendSingleTxActivity.this;
                    ToastUtils.show(activity,
                            activity.getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                }

                @Override
                public void onSuccess(EthereumService.Balance result) {
                    if (result != null && result.getBalance() != null) {
                        SendSingleTxActivity.this.balance = result.getBalanceAmount();
                        if (SendSingleTxActivity.this.balance.compareTo(requiredFee) > 0) {
                            sendTronTransaction(transaction, netMessage, fromAddress, toAddress, amount, data, flag,
                                    SendSingleTxActivity.this.balance, cache);
                        } else {
                            dismissProgressDialog();
                            showTronBalanceWarning(requiredFee, transaction, netMessage, fromAddress, toAddress, amount, data,
                                    flag, SendSingleTxActivity.this.balance, cache);
                        }
                    } else {
                        dismissProgressDialog();
                        setSendEnabled(true);
                        Activity activity = SendSingleTxActivity.this;
                        ToastUtils.show(activity,
                                activity.getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                    }
                }
            });
        } else if (minStake.compareTo(requiredFee.add(amount)) >= 0) {
            sendTronTransaction(transaction, netMessage, fromAddress, toAddress, amount, data, flag, minStake, cache);
        } else {
            dismissProgressDialog();
            showTronBalanceWarning(requiredFee, transaction, netMessage, fromAddress, toAddress, amount, data, flag, minStake,
                    cache);
        }
    }

    /**
     * Focuses the data field and forces the keyboard open.
     */
    @Click
    public void focusMemoInput() {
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

    /**
     * Result handling in order: the wallet helper takes results it owns; 20002 closes with a
     * refresh; 102 fills an address-book entry; 20001 applies the fee screen's choice. The rest go
     * to the seed helper, the base class, and the signing helper or hardware signer. An OK from
     * 20001 returns early, skipping those.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (wallet.handleActivityResult(requestCode, resultCode, intent)) return;

        if (requestCode == 20002) {
            finishWithRefresh();
            return;
        }

        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            Serializable serializableExtra = intent.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (serializableExtra != null && (serializableExtra instanceof AddressBook)) {
                addressBook = (AddressBook) serializableExtra;
                // The address is followed by the entry's name in grey at 86% size, and the field
                // is locked.
                String address = AddressFormatter.format(addressBook.getAddress(), 4).toString();
                String value = address;
                if (!Utils.isEmpty(addressBook.getName())) {
                    value = address + "  (" + addressBook.getName() + ")  ";
                }

                final SpannableString ss = new SpannableString(value);
                ss.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray)),
                        address.length(),
                        value.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(0.86f), address.length(),
                        value.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                addressInput.setText(ss);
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
                            // A custom fee is kept only with a positive gas limit. EIP-1559
                            // results set gasPrice from the max fee (25 Gwei becomes 2500) and the
                            // priority fee; legacy results set gasPrice directly. Invalid values
                            // leave the fee type unchanged.
                            final BigInteger g = new BigInteger(gasString);
                            if (g.signum() > 0) {
                                gasLimit = g;
                                final boolean isEip = intent.getBooleanExtra("is_eip1559", false);
                                if (isEip) {
                                    final String baseFee = intent.getStringExtra("max_fee");
                                    final String priorityFee = intent.getStringExtra("prority_fee");
                                    if (!Utils.isEmpty(baseFee) && !Utils.isEmpty(priorityFee)) {
                                        final BigDecimal bg = new BigDecimal(baseFee);
                                        final BigDecimal priority = new BigDecimal(priorityFee);
                                        if (bg.signum() > 0 && priority.signum() > 0) {
                                            gasPrice = bg.multiply(BigDecimal.TEN.pow(2));
                                            this.customGasPrice = priority;
                                            this.feeType = feeType;
                                        }
                                    }
                                } else {
                                    final String gPrice = intent.getStringExtra("gas_price");
                                    if (!Utils.isEmpty(gPrice)) {
                                        final BigDecimal parsedGasPrice = new BigDecimal(gPrice);
                                        if (parsedGasPrice.signum() > 0) {
                                            gasPrice = parsedGasPrice;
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
                // The fee screen may return fresher fee data, which replaces minerFee.
                final String minerFeeString = intent.getStringExtra("tx_miner_fee");
                if (!Utils.isEmpty(minerFeeString)) {
                    try {
                        final CoinTxMinerFee fee = ApiClient2.gson.fromJson(minerFeeString, CoinTxMinerFee.class);
                        if (fee != null) {
                            minerFee = fee;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                refreshFee();
            }
            return;
        }

        // A cancelled fee screen can still return fresh fee data, which is kept.
        if (requestCode == 20001 && resultCode == Activity.RESULT_CANCELED
                && intent != null) {
            final String minerFeeString = intent.getStringExtra("tx_miner_fee");
            if (!Utils.isEmpty(minerFeeString)) {
                try {
                    final CoinTxMinerFee fee = ApiClient2.gson.fromJson(minerFeeString, CoinTxMinerFee.class);
                    if (fee != null) {
                        minerFee = fee;
                    }
                    refreshFee();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        seedBackupUtil.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);

        if (signingPresenter != null) {
            signingPresenter.onActivityResult(requestCode, resultCode, intent);
        } else if (hdSigner != null) {
            hdSigner.onActivityResult(requestCode, resultCode, intent);
        }

    }

    /**
     * Success opens the result screen with the hash and closes this one; either way sending is
     * made available again.
     */
    @UiThread
    public void onSendResult(boolean success, String errorMsg, String tx, String extend) {
        if (success) {
            EventBus.getDefault().post(new RefreshEvent(""));
            dismissProgressDialog();
            final String target = getAddress();
            SendTxSuccessActivity_
                    .intent(this)
                    .setCoinCode(coinCode)
                    .setDecimal(this.precision)
                    .setTxHash(tx)
                    .setTargetAddress(target)
                    .start();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            dismissProgressDialog();
        }
        setSendEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * Closes the progress view, releases the hardware connection and stops the countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressController != null) {
            progressController.dismiss();
        }
        if (bitHdConnector != null) {
            bitHdConnector.release();
            bitHdConnector = null;
        }
        cancelRefreshTimer();
    }

    /**
     * Pausing stops the countdown and blocks a restart until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        countDownPaused = true;
        cancelRefreshTimer();
    }

    /**
     * Request 6 is the camera permission; granting it opens the scanner for result 5.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity_.builder(this).startForResult(5);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.request_permission_camera));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        countDownPaused = false;
        startFeeCountDown();
    }

    /**
     * Explains the fee options, naming the coin and the fee coin.
     */
    @Click
    public void showFeeOptionDialog() {
        String tipMsg = getString(R.string.omni_send_tx_option_fee_des, coinSymbol, coinSymbol, feeCoinName, feeCoinName, feeCoinName);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(tipMsg);
        builder.build().showDialog(getSupportFragmentManager());
    }

    /**
     * Skipped when any of the names it shows is missing.
     */
    @Click
    public void showGasPackageRemind() {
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

    /**
     * ApiErrorHandler takes the errors it recognises; the rest go to the base class.
     */
    @Override
    public void onEventMainThread(RetrofitError error) {
        if (ApiErrorHandler.handle(error, this)) {
            return;
        }
        super.onEventMainThread(error);
    }

    /**
     * Routes the send by coin family: TRX through packages, Solana and Oasis through
     * SendTransactionUtil, several account chains through OpTxUtil, and ATOM through its confirm
     * dialog. Any other coin needs its key and a gas-limit check.
     */
    public void sendTransaction2() {
        Coin coin = Coin.fromValue(coinCode);
        switch (coin) {
            case TRX:
            case TRXTRC10:
            case TRXTRC20:
            case TRXUSDT:
                expandGasOptions();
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
                String memo = getMemo();
                // GXC memos are encrypted for the recipient and sent as JSON; key or encryption
                // errors stop the send.
                if (!Utils.isEmpty(memo) && CoinHelper.isGxcChain(coinCode)) {
                    try {
                        memo = ApiClient2.gson.toJson(NameResolver.getInstance().encryptMemo(memo, getAddress()));
                    } catch (MemoKeyException e) {
                        e.printStackTrace();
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
                showSendConfirm(getFeeValue());
                break;

            default:
                if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                    dismissProgressDialog();
                    setSendEnabled(true);
                    return;
                }
                checkGasLimitThenSend();
        }
    }

    /**
     * Opens or closes the package list; opening with no packages loads them first.
     */
    @Click
    public void toggleGasPackageView() {
        if (expandedLayout.getVisibility() == View.GONE) {
            if (gasPackageTickers == null || (gasPackageTickers != null && gasPackageTickers.size() == 0)) {
                expandGasOptions();
                loadGasPackages(null, null);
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
        dismissProgressDialog();
        // onFailed runs only after the failure animation completes. The Solana send reaches here
        // before any loadingHandle is made, so one is made here as in bindTransaction.
        if (loadingHandle == null) {
            loadingHandle = new ProgressController(this);
        }
        loadingHandle.showFailure(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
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
    public void onRosettaTxSigned(com.melrofen.model.rosetta.Transaction tx, String from, String to) {
        onRosettaTxReady(tx, from, to);
    }

    public final boolean verifyUnsignedTx(TxService.TxSigningInfo info) {
        UnsignedTx unsignedTx = info.unsignedTx;
        // The server's transaction must pay the entered amount to the entered address (a UTXO
        // coin's at its first output, its change going back to the account). A send of the whole
        // balance (minStake) may carry less, the fee being taken off it.
        Coin coin = Coin.fromValue(coinCode);
        if (!coin.isEthereumOrForkChain() && coin.isValidAddressCoinType()) {
            return unsignedTx.verifyOutput(getAddress(), getAmount().longValue(), 0, coin);
        }
        return unsignedTx.verifyEthereumAmount(getAddress(), getAmount(), coin, minStake);
    }

    /**
     * A hardware account that isn't connected gets the reconnect dialog, and the action runs once
     * it reconnects; the listener is then cleared so it runs only once.
     */
    public final void runAfterSecurityCheck(final Runnable action) {
        // a hardware wallet account must be connected before going on
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (bitHdConnector == null) {
                bitHdConnector = new BitHdConnector(this);
            }
            bitHdConnector.showAlertDialog();
            bitHdConnector.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    action.run();
                    SendSingleTxActivity.getGasHelper(SendSingleTxActivity.this).setListener(null);
                }
            });
        } else {
            action.run();
        }
    }

    /**
     * Returns the trimmed text, or null when it is null or blank.
     */
    public final String trimToNull(String content) {
        return (content != null && content.trim().length() != 0) ? content.trim() : null;
    }

    /**
     * Address entry for the OpTx confirm dialog; the amount text is in coin units without trailing
     * zeros, so 1500000 at precision 6 reads "1.5".
     */
    public SendAddress buildSendAddress() {
        SendAddress address = new SendAddress(SendAddress.State.NoEdit, coinCode);
        address.setAddress(getAddress());
        address.setAmount(getAmount());
        address.setAmountText(amountView.getAmount().signum() > 0 ? new BigDecimal(amountView.getAmount().toString()).
                divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() : "0");
        return address;
    }

    /**
     * On TRX chains, a hardware account needs a supported firmware; otherwise the upgrade dialog
     * closes the screen.
     */
    public final boolean checkBithdUpgrade() {
        if (CoinHelper.isTrxChain(coinCode) &&
                WalletManager.getInstance().isCustomAccount() &&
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

    /**
     * Tokens are identified by code, owner address and contract; coins by code alone.
     */
    public CoinMinerFee.Coin buildCoin() {
        if (!Utils.isEmpty(tokenAddress)) {
            return new CoinMinerFee.Coin(coinCode, CoinAddressChecker.getStoredAddress(coinCode), tokenAddress);
        }
        return new CoinMinerFee.Coin(coinCode);
    }

    /**
     * Holds the minStake object after the Algorand adjustment; updateBalanceText compares by
     * reference, so each newly loaded BigInteger is reduced once.
     */
    private BigInteger algoAdjustedStake;

    /**
     * Shows minStake in coin units, rounded half-up and trimmed: 1234500 at precision 6 shows
     * 1.2345. Zero or below shows 0.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalanceText() {
        dismissProgressDialog();
        if (CoinHelper.isAlgoChain(coinCode)) {
            if (Utils.isEmpty(memo) && minStake != algoAdjustedStake) {
                // For Algorand with no memo, the account minimum balance is taken off minStake
                // itself, once per loaded value, before it is shown.
                minStake = minStake.subtract(BigInteger.valueOf(User.current().getMinBalance()));
                algoAdjustedStake = minStake;
            }
        }

        if (minStake.signum() > 0) {
            String text = new BigDecimal(minStake.toString())
                    .divide(BigDecimal.valueOf(10).pow(precision), precision, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString();
            balanceLabel2.setText(getString(R.string.available_balance_vote) + ": " + Utils.formatAmount(text) + " " + coinSymbol);
        } else {
            balanceLabel2.setText(getString(R.string.available_balance_vote) + ": 0 " + coinSymbol);
        }
        if(sendToAddress != null && needsDefaultAddress){
            needsDefaultAddress = false;
        }

    }

    /**
     * Sets the fiat price unit to 10^progress, so 2 gives 100, and turns fiat entry on only with a
     * positive rate.
     */
    @UiThread
    public void updateFeeSlider(int progress) {
        if (exchangeRate > 0) {
            amountLinker.setPriceUnit((long) Math.pow(10, progress));
            amountLinker.setRate(exchangeRate);
            amountLinker.setFiatEnabled(true);
        } else {
            amountLinker.setPriceUnit((long) Math.pow(10, progress));
            amountLinker.setRate(0);
            amountLinker.setFiatEnabled(false);
        }
    }

    @Override
    public void onAmountChanged() {
        updateAmountHint();
    }

    /**
     * Only for the Chinese locales: shows a magnitude label for the amount. Below 1 the label is
     * cleared and the divider hidden, so 2500 shows the thousands label. From 10^13 up the earlier
     * label stays.
     */
    public final void updateAmountHint() {
        String localizationLanguagePreference = getString(R.string.localization_language_code);
        if (localizationLanguagePreference.equals("zh_CN") ||
                localizationLanguagePreference.equals("zh_TW")) {
            String text = amountView.getAmountString();
            try {
                BigDecimal bTxAmount = new BigDecimal(text);
                if (bTxAmount.compareTo(BigDecimal.ONE) < 0) {
                    hintView.setText("");
                    divider.setVisibility(View.GONE);
                    return;
                }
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
                divider.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @ViewById
    public ImageView statusIcon;

    @UiThread
    public void onResolveAddressErr() {
        dismissProgressDialog();
        ToastUtils.showToast(this, getString(com.melrofen.R.string.gxc_accountid2address_error));
        setSendEnabled(true);
    }

    public String getTxData() {
        String data = trimToNull(dataInput.getText().toString());

        if (!Utils.isEmpty(data)) {
            // TRX-family coins and Hex input are passed through as typed. Any other text is sent
            // as its UTF-8 bytes encoded by HexCodec.
            if (!CoinHelper.isTrxChain(coinCode) && dataType != ETHSendTxActivity.DataType.Hex) {
                data = HexCodec.encode(data.getBytes(Charset.forName("UTF-8")));
            }
        } else {
            data = null;
        }

        return data;
    }

    /**
     * Shows the resolved address under the name, with the contract warning when flagged;
     * confirming continues the zero-amount check and send.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEnsConfirmDialog(String ensName, String address, boolean warning) {
        inputName = ensName;
        resolvedAddress = address;
        dismissProgressDialog();
        // The name and the address it resolves to; a contract address gets the contract warning.
        String message = ensName + "\n" + address;
        if (warning) {
            message = message + "\n\n" + getString(R.string.token_contract_address_warming_info, address);
        }
        ConfirmDialog dialog = ConfirmDialogBuilder.builder().message(message).build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity.proceedAfterEnsConfirm(SendSingleTxActivity.this);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity.this.setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Background
    public void sendInBackground() {
        sendTransaction2();
    }

    /**
     * The scanned text is parsed into address and amount; a CFX coin with an ETH-format address
     * gets a warning instead.
     */
    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        // The result is ignored for an empty scan or when no coin is set.
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result) && !Utils.isEmpty(coinCode)) {
            if (CoinHelper.isCfxChain(coinCode) && AddressValidator.isValidForCoin(result, Coin.ETH)) {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.setMessage(getString(com.melrofen.R.string.cfx_address_error_remind));
                dialogBuilder.build().show(getSupportFragmentManager());
            } else {
                new AddressScanCallback.Parser(result, Coin.fromValue(coinCode)) {
                    @Override
                    public void onAddressParsed(String address, String scheme, String amount, String memo) {
                        if (address != null) {
                            SendSingleTxActivity.setAddressBookEntry(SendSingleTxActivity.this, null);
                            SendSingleTxActivity.this.setInputEnabled(true);
                            SendSingleTxActivity.this.addressInput.setText(address.toString());
                            SendSingleTxActivity.this.addressInput.setSelection(address.toString().length());
                            if (!Utils.isEmpty(amount)) {
                                SendSingleTxActivity.this.amountView.setValue(amount, true);
                            }
                        }
                    }

                    @Override
                    public void onError(int messageResId, Object... args) {
                        ToastUtils.showToastRes(SendSingleTxActivity.this, messageResId);
                    }
                }.parse();
            }
        }
    }

    /**
     * Returns minStake for TRX and balance for every other coin.
     */
    public BigInteger getGasLimit() {
        return CoinHelper.isTrx(coinCode) ? minStake : balance;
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
        if (stake != null && amount.subtract(stake).signum() > 0) {
            return amount.subtract(minStake).add(new BigInteger(String.valueOf(1000000L)));
        }
        return BigInteger.ZERO;
    }

    public void finishWithRefresh() {
        EventBus.getDefault().post(new RefreshEvent(""));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Spaces alone count as no memo; other whitespace keeps the text.
     */
    public String getMemo() {
        String memo = memoEditText.getText().toString();
        if (memo.replace(" ", "").length() == 0) {
            return null;
        }
        return memo;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEnsParseFailed() {
        showErrorAndReset(getString(com.melrofen.R.string.ens_address_parsing_failed));
    }

    /**
     * In advanced mode, a custom gas limit below minGas shows the minimum and ends the send; any
     * other case goes on to checkAndSend.
     */
    @Background
    public void checkGasLimitThenSend() {
        if (advancedMode) {
            String nonce = trimToNull(customFeeInput.getText().toString());
            if (nonce != null) {
                BigInteger nonceValue = new BigInteger(nonce);
                BigInteger minValue = new BigInteger(String.valueOf(minGas));
                if (nonceValue.compareTo(minValue) == -1) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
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
        checkAndSend();
    }

    /**
     * Submits the signed transaction; with a second signed extension it goes with the next
     * unsigned id (0 when none). A null result counts as a network failure at failedStatus.
     */
    @Background
    public void sendTx(TxService.TxSigningInfo txSigningInfo, String signedTx, String currentExtension) {
        TxService txService = ApiClient2.getService(TxService.class);

        try {
            TxEt txEt;
            if (!Utils.isEmpty(currentExtension))
                txEt = txService.sendTxWithExtension(coinCode, txSigningInfo.unsignedTxId,
                        signedTx, TxService.SendTx.Type.Normal.getValue(),
                        getMemo(), txSigningInfo.getNextInfo() == null ? 0L : txSigningInfo.getNextInfo().unsignedTxId,
                        currentExtension);
            else txEt = txService.sendTx(coinCode, txSigningInfo.unsignedTxId,
                    signedTx, TxService.SendTx.Type.Normal.getValue(),
                    getMemo());
            if (txEt != null) {
                onBroadcastResult(true, successStatus, txEt);
            } else {
                ToastUtils.showToastRes(this, com.melrofen.R.string.network_error);
                onBroadcastResult(false, failedStatus, null);
            }
        } catch (RetrofitError error) {
            // On a retryable error the tx is saved for repeating, sending is re-enabled and the
            // broadcast failure is reported.
            if (TxBroadcastHelper.isBroadcastError(error)) {
                saveRepeatTx();
                setSendEnabled(true);
                new TxBroadcastHelper().reportBroadcastFailure(this);
            } else {
                int httpCode;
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

    /**
     * Rewrites the node's insufficient-funds text into a localised message naming the coin,
     * followed by the raw text. Empty messages show nothing, but the screen is reset anyway.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTxError(String errorMessage) {
        if (!Utils.isEmpty(errorMessage)) {
            String showMessage = errorMessage;
            if (errorMessage.contains("insufficient funds for gas * price + value")) {
                showMessage = (CoinHelper.isEthOnCustomNetwork(coinCode) ? RpcManager.getInstance().getCurrentRpc().getName() : Coin.fromValue(coinCode).getSimpleCoincode()) +
                        getString(com.melrofen.R.string.import_key_error_money_not_enough) + " \uff08" + errorMessage + ")";
            }
            ToastUtils.showToast(SendSingleTxActivity.this, showMessage);
        }
        dismissProgressDialog();
        setSendEnabled(true);
    }

    /**
     * Leaves custom mode and reloads the fee.
     */
    public void onMinerFeeUpdated() {
        resetFee();
        fetchMinerFee(false);
    }

    /**
     * With an extension and the fee switch on, the next transaction is signed and sent along; a
     * missing key shows a toast when the key check asks for it.
     */
    @Background
    public void signWithRetry(final TxService.TxSigningInfo txSigningInfo, String signedTx, boolean hasExtension) {
        try {
            if (hasExtension && isFeeSwitchSelected()) {
                sendTx(txSigningInfo, signedTx, txSigningInfo
                        .signNextTx(Coin.fromValue(coinCode)));
            } else
                sendTx(txSigningInfo, signedTx, null);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            setSendEnabled(true);
            boolean continueSend = AddressPrivateKeyUtils
                    .checkPrivateKey(coinCode, this);
            dismissProgressDialog();
            if (continueSend)
                ToastUtils.showToast(this, getString(
                        com.melrofen.R.string.ethereum_import_private_key_sign_error));
        }
    }

    /**
     * Hides the keyboard and clears focus from the inputs; the custom fields are cleared only in
     * advanced mode. Nothing happens when no view has focus.
     */
    public final void clearAllFocus() {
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

    /**
     * Fee display for the default network. A custom fee uses gasPrice and gasLimit from the fee
     * screen, while a speed tier multiplies its Gwei price by minerFee's unit factor. Fiat is
     * shown only with a known coin price and a positive result.
     */
    @UiThread
    public void refreshFee() {
        Coin coin = Coin.fromValue(coinCode).getParentCoin();
        EthereumMinerFeeActivity.FeeType type = feeType;
        EthereumMinerFeeActivity.FeeType custom = EthereumMinerFeeActivity.FeeType.custom;
        if (type == custom) {
            // All three of customGasPrice, gasPrice and gasLimit must be positive; otherwise
            // the fee shows "--" and both gas price labels are hidden.
            if (CoinHelper.isEthFeatureEnabled(coinCode)) {
                if (customGasPrice != null && customGasPrice.signum() > 0
                        && gasPrice != null && gasPrice.signum() > 0
                        && gasLimit != null && gasLimit.signum() > 0) {
                    // Dividing by 10^11 equals taking the displayed Gwei value (gasPrice /
                    // 100) times gasLimit and dividing by 10^9. For example, gasPrice 250 and
                    // gasLimit 21000 give 5250000 / 10^11 = 0.0000525, shown as 2.5 Gwei. The
                    // result is rounded down to 18 places.
                    BigDecimal fee = gasPrice.multiply(new BigDecimal(gasLimit.toString()))
                            .divide(BigDecimal.TEN.pow(11), 18, RoundingMode.DOWN);
                    if (coinPrice > 0.0 && fee.signum() > 0) {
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
                    showGasPrice(custom, gasPrice.divide(BigDecimal.valueOf(100L), 4, RoundingMode.UP), false);
                    return;
                }
                fiatAmountText.setVisibility(View.GONE);
                coinAmountView.setText("--");
                showGasPrice(null, null, false);
                return;
            }

            // Without the gas settings, only gasPrice and gasLimit are needed. customGasPrice
            // is not checked here.
            if (gasPrice == null || gasPrice.signum() <= 0 || gasLimit == null || gasLimit.signum() <= 0) {
                fiatAmountText.setVisibility(View.GONE);
                coinAmountView.setText("--");
                showGasPrice(null, null, false);
                return;
            }

            BigDecimal fee = gasPrice.multiply(new BigDecimal(gasLimit.toString()))
                    .divide(BigDecimal.TEN.pow(11), 18, RoundingMode.DOWN);
            showGasPrice(custom, gasPrice.divide(BigDecimal.valueOf(100L), 4, RoundingMode.UP), false);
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
            // Without fee data the row shows "--" and the gas labels are hidden.
            if (minerFee == null) {
                BrowserUtils.setTextSafely(coinAmountView, "--");
                fiatAmountText.setVisibility(View.GONE);
                showGasPrice(null, null, true);
                return;
            }
            BigDecimal price = BigDecimal.ZERO;
            // A tier with no positive price leaves the price at zero, which shows "--".
            switch (type) {
                case fastest:
                    if (minerFee.getFastest() != null && minerFee.getFastest().signum() > 0) {
                        price = minerFee.getFastest();
                    }
                    if (!Utils.isEmpty(minerFee.getFastestTip())) {
                        minerFee.getFastestTip();
                    }
                    break;

                case fast:
                    if (minerFee.getFast() != null && minerFee.getFast().signum() > 0) {
                        price = minerFee.getFast();
                    }
                    if (!Utils.isEmpty(minerFee.getFastTip())) {
                        minerFee.getFastTip();
                    }
                    break;

                case general:
                    if (minerFee.getGeneral() != null && minerFee.getGeneral().signum() > 0) {
                        price = minerFee.getGeneral();
                    }
                    if (!Utils.isEmpty(minerFee.getGeneralTip())) {
                        minerFee.getGeneralTip();
                    }
                    break;

                case slow:
                    if (minerFee.getSlow() != null && minerFee.getSlow().signum() > 0) {
                        price = minerFee.getSlow();
                    }
                    if (!Utils.isEmpty(minerFee.getSlowTip())) {
                        minerFee.getSlowTip();
                    }
                    break;

                default:
                    break;
            }

            if (price == null || price.signum() <= 0 || minerFee.getUnitFactor() <= 0) {
                fiatAmountText.setVisibility(View.GONE);
                BrowserUtils.setTextSafely(coinAmountView, "--");
                showGasPrice(null, null, true);
                return;
            }

            // Tier price in Gwei times the unit factor gives Gwei, divided by 10^9 to coin units:
            // 20 × 21000 gives 0.00042.
            BigDecimal fee = price.multiply(BigDecimal.valueOf(minerFee.getUnitFactor())).divide(
                    BigDecimal.TEN.pow(9), 9, RoundingMode.DOWN);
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
        // Reached after a fiat value was written, so the fiat line is shown.
        fiatAmountText.setVisibility(View.VISIBLE);
    }

    /**
     * An empty hash from the node counts as a failure at failedStatus.
     */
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

    /**
     * Hardware signing of a built ETH transaction with the wallet's address index, after the
     * device check.
     */
    public void signTransaction(Transaction tx) {
        runAfterSecurityCheck(new Runnable() {
            @Override
            public void run() {
                SendSingleTxActivity.this.showWaitDialogRes(com.melrofen.R.string.bithd_sendtx_progress_sign);
                SendSingleTxActivity activity = SendSingleTxActivity.this;
                activity.bindTransaction(tx, CoinAddressChecker.getAddressIndex(activity.coinCode));
            }
        });
    }

    @Click
    public void onSelectAddressClick() {
        AddressBookActivity_.intent(this)
                .withSelectable(true)
                .startForResult(102);
    }

    /**
     * With a positive price, shows it in Gwei and names the fee type when one is given. Without a
     * type, the type label is hidden; without a price, both labels are hidden. setSafely writes
     * through BrowserUtils.
     */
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
            feeTypeView.setVisibility(View.GONE);
            view = gweiView;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Valid for this coin's format; ETH-chain coins also accept any format
     * AddressValidator.isValidAny allows.
     */
    @Override
    public boolean isValidAddress(String address) {
        if (Utils.isEmpty(address)) {
            return false;
        } else if (AddressValidator.isValidForCoin(address, Coin.fromValue(coinCode))) {
            return true;
        } else if (CoinHelper.isEthChain(coinCode) && AddressValidator.isValidAny(address)) {
            return true;
        } else {
            return false;
        }
    }

    @Background
    public void broadcastEthTx(Transaction transaction) {
        try {
            String rawTx = HexCodec.encode(transaction.getEncoded());
            if (Utils.isEmpty(rawTx)) {
                showTxError(getString(com.melrofen.R.string.tx_send_failure));
                return;
            }
            String fromAddress = CoinAddressChecker.getStoredAddress(coinCode);
            // The signed transaction is checked against the node before it is sent.
            final String signedHex = rawTx;
            RpcManager.verifyTransaction(RpcManager.getInstance().getRpcUrl(), transaction, rawTx, fromAddress,
                    RpcManager.getInstance().getChainId(), false, new RpcManager.VerifyCallback() {
                        @Override
                        public void complete() {
                            broadcastTx(signedHex);
                        }

                        @Override
                        public void error(String message) {
                            showTxError(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showTxError(getString(com.melrofen.R.string.tx_send_failure));
        }
    }

    /** Sends a signed raw transaction (hex) through the current node. */
    public void broadcastTx(String signedHex) {
        RpcRequester.getInstance().sendRawTransaction(RpcManager.getInstance().getRpcUrl(), signedHex, new RpcRequester.RpcCallback() {
            @Override
            public void onResult(final RPCResult result) {
                // The node answers on a background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onTxBroadcast(result == null ? null : result.getResult());
                    }
                });
            }

            // A node error goes straight to the error toast.
            @Override
            public void onError(String message) {
                showTxError(message);
            }
        });
    }

    /**
     * Asks for the camera permission (request 6) before opening the scanner.
     */
    @Click
    public void onScanClick() {
        boolean cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        if (!cameraPermission) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 6);
        } else
            ScanActivity_.builder(this).startForResult(5);
    }

    /**
     * With the switch on, the package area is shown. A chosen package hides the hints; otherwise
     * the default package's price shows when known, or the plain hint. The custom hint shows the
     * remaining count.
     */
    @UiThread
    public void updateGasPackageUi() {
        if (isFeeSwitchSelected()) {
            customGasLayout.setVisibility(View.VISIBLE);
            if (gasPackageIndex >= 0) {
                packageHintView.setVisibility(View.GONE);
                packageAmountView.setVisibility(View.GONE);
            } else {
                TextView view;
                if (defaultGasPackageId > 0) {
                    if (minerFeePackageConfig != null) {
                        List<GasPackageTicker> tickers = gasPackageTickers;
                        if (tickers != null && tickers.size() > 0
                                && !Utils.isEmpty(gasPackageTickers.get(0).getTickerFor(defaultGasPackageId))) {
                            String gasFeeStr = gasPackageTickers.get(0).getTickerFor(defaultGasPackageId) + " "
                                    + getDisplaySymbol();
                            packageAmountView.setText(gasFeeStr);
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

    /**
     * .eth names give their resolved address, or null until resolution; empty input gives null.
     */
    @Override
    public String getAddress() {
        String toAddress = getToAddress();
        if (!Utils.isEmpty(toAddress)) {
            if (CoinHelper.isEthChain(coinCode) && toAddress.endsWith(".eth")) {
                return !Utils.isEmpty(resolvedAddress) ? resolvedAddress : null;
            }
            return toAddress;
        }
        return null;
    }

    /**
     * Sends a Tron transfer made of two transactions, as ConfirmTwoTxRunnable does: the first
     * (already signed, as hex) on its own, then the second through broadcastTrxTx, which reports.
     */
    public void sendProtocolTx(final Protocol$Transaction transaction, final String owner, final String firstTxHex) {
        // Runs on a plain thread; onBroadcastResult moves its work to the UI thread. If the first
        // broadcast fails, the second is not sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BooleanResult result = ApiClient2.getService(TronTxService.class).broadcast(coinCode,
                            firstTxHex, owner, null, getGasPackageId(), getMemo(), false, getGasPackageId() != null);
                    if (result == null || !result.isSuccess()) {
                        onBroadcastResult(false, failedStatus, null);
                        return;
                    }
                    broadcastTrxTx(transaction, owner, null);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    onBroadcastResult(false, e.getResponse() == null ? 0 : e.getResponse().code(), null);
                }
            }
        }).start();
    }

    /**
     * Broadcasts a signed TRX transaction with package and memo details, and reports its hash
     * (SHA-256 of the raw data). Error 10505 shows the fee dialog; retryable errors save the
     * repeat record.
     */
    @Background
    public void broadcastTrxTx(Protocol$Transaction transaction, String fromAddress, String toAddress) {
        try {
            BooleanResult result = ApiClient2.getService(TronTxService.class)
                    .broadcast(coinCode, HexCodec.encode(transaction.toByteArray()), fromAddress, toAddress,
                            getGasPackageId(), getMemo(), false, getGasPackageId() != null);
            String txHash = decodeHexToText(HexCodec.encode(transaction.getRawData().toByteArray()));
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
            // A retryable error saves the tx for repeating and reports the broadcast failure.
            if (TxBroadcastHelper.isBroadcastError(error)) {
                saveRepeatTx();
                setSendEnabled(true);
                new TxBroadcastHelper().reportBroadcastFailure(this);
            } else {
                Integer errorCode = ApiErrorParser.getErrorCode(error);
                if (errorCode != null && errorCode.intValue() == 10505) {
                    TrxFeeDialog.show(this);
                    onBroadcastResult(false, 0, null);
                } else {
                    onBroadcastResult(false, error.getResponse() == null ? 0 : error.getResponse().code(), null);
                }
            }
        }
    }

    /**
     * Sets the amount to the coin's precision and fiat to 2 places, links them, and shows the coin
     * icon only for plain coins. Then it loads the price, or turns fiat off on a custom network or
     * a Solana memo send.
     */
    public void setupAmountViews() {
        int precision = this.precision;

        amountView.setInputPrecision(precision);
        amountView.setHintPrecision(precision);
        amountView.setBitcoinUnit(precision);
        amountView.setShift(0);

        if (Coin.fromValue(coinCode).isToken() || isCoinDetailReady() || CoinHelper.isEthOnCustomNetwork(coinCode)) {
            amountView.setCurrencySymbol(null);
        } else {
            IconDrawable iconDrawable = new IconDrawable(this, Coin.fromValue(coinCode).getIconfont());
            amountView.setCurrencySymbol(iconDrawable);
        }

        balanceView.setInputPrecision(2);
        balanceView.setHintPrecision(2);
        balanceView.setBitcoinUnit(precision);

        amountLinker = new AmountFieldsHelper(amountView, balanceView);
        amountLinker.setFiatEnabled(false);
        amountLinker.setListener(this);
        amountView.setDecimalDigits(precision);
        balanceView.setDecimalDigits(2);

        if (!CoinHelper.isEthOnCustomNetwork(coinCode) && !hasMemo()) {
            loadPrice();
        } else {
            updateFeeSlider(2);
        }
    }

    /**
     * Keeps a non-empty package list and refreshes the views, then runs nextStep; an empty list
     * runs emptyCallback. The list height fits two columns of 75 dp rows, so 5 packages make 3
     * rows, 225 dp.
     */
    @UiThread
    public void setGasPackages(List<GasPackageTicker> gasPackages, Runnable nextStep, Runnable emptyCallback) {
        if (gasPackages != null && gasPackages.size() > 0) {
            gasPackageTickers = gasPackages;
            if (packageAdapter == null) {
                packageAdapter = new GasPackageAdapter(gasPackages, coinSymbol, precision, gasPackageIndex,
                        new GasPackageAdapter.OnPackageSelectListener() {
                            @Override
                            public void onSelect(int packageId) {
                                SendSingleTxActivity.this.customFeeIndex = 0;
                                // Picking the chosen package again clears the choice.
                                if (SendSingleTxActivity.this.gasPackageIndex == packageId) {
                                    SendSingleTxActivity.this.gasPackageIndex = -1;
                                } else {
                                    SendSingleTxActivity.this.gasPackageIndex = packageId;
                                }
                                SendSingleTxActivity.getTokenHelper(SendSingleTxActivity.this)
                                        .setSelectedIndex(SendSingleTxActivity.this.gasPackageIndex);
                                SendSingleTxActivity.this.updateGasPackageUi();
                            }
                        });
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                packageRecyclerView.setLayoutManager(gridLayoutManager);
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

    @ViewById
    public ImageView arrowIcon;
    public ConfirmDialog confirmDialog;
    public SignPresenter signPresenter;

    public SignPresenter getSignPresenter() {
        return signPresenter;
    }

    @Override
    public BigInteger getAmount() {
        return amountLinker.getAmount();
    }

    @Click
    public void onHexClick() {
        switchDataType(ETHSendTxActivity.DataType.Hex);
    }

    /**
     * Reads the coin from coinDetail or the saved preferences and sets up the fee, balance, data
     * and address views for that chain family. Upgrade or unsupported-coin checks end setup early.
     */
    @AfterViews
    public void initView() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
        initViews();
        if (coinDetail == null) {
            // Without coinDetail, the coin comes from preferences; a saved detail for the same
            // code supplies the token contract.
            coinCode = prefs.selectedCoinCode().getOr(Coin.BTC.getCode());
            if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
                precision = Coin.ETH.getPrecision();
                coinSymbol = RpcManager.getInstance().getSymbol();
                feeCoinName = "";
            } else {
                if (CoinHelper.isCocos(coinCode) && prefs.selectedCoinPrecision().getOr(0) == pendingStatus) {
                    precision = Coin.COCOS.getPrecision();
                } else {
                    precision = prefs.selectedCoinPrecision().get();
                }
                coinSymbol = CoinHelper.getSimpleCode(coinCode).toUpperCase();
                feeCoinName = CoinHelper.getSimpleCode(CoinHelper.getTokenChainCode(coinCode));
                coinSymbolText.setText(coinSymbol);

                if (!Utils.isEmpty(prefs.savedCoinDetail().getOr(""))) {
                    try {
                        CoinDetail coinDetail = ApiClient2.gson.fromJson(prefs.savedCoinDetail().getOr(""), CoinDetail.class);
                        if (coinDetail != null && !Utils.isEmpty(coinDetail.getCode()) && coinDetail.getCode().equals(coinCode)
                                && !Utils.isEmpty(coinDetail.getContractAddress())) {
                            tokenAddress = coinDetail.getContractAddress();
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
            feeCoinName = CoinHelper.isEthOnCustomNetwork(coinCode) ? RpcManager.getInstance().getSymbol() : CoinHelper.getSimpleCode(CoinHelper.getTokenChainCode(coinCode));
            coinSymbolText.setText(coinSymbol);
            tokenAddress = coinDetail.getContractAddress();
            memo = coinDetail.getMemo();
        }

        CoinHelper.isEthChain(coinCode);
        updateTitle();

        if (!checkBithdUpgrade()) return;
        if (!BithdInfoProvider.checkCoinSupported(this, coinCode)) return;

        if (CoinHelper.isAlgoChain(coinCode)
                || (CoinHelper.isConflux(coinCode) && Utils.isEmpty(memo))) {
            addressHintText.setVisibility(View.GONE);
        } else {
            addressHintText.setVisibility(View.VISIBLE);
        }

        // Solana or OasisSolana
        if (CoinHelper.isSolanaChain(coinCode)
                || CoinHelper.isOasisOrSolana(coinCode)) {
            advancedToggle.setVisibility(View.GONE);
        }
        setupAmountViews();

        switchDataType(ETHSendTxActivity.DataType.Hex);

        // ETH and EVM chains other than VNS load a fee and wire the slider and custom-gas switch;
        // TRX estimates its fee; others hide the fee rows.
        if (CoinHelper.isEthOrEvmNonVnsChain(coinCode)) {
            customLayout.setVisibility(View.VISIBLE);
            if (CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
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
        } else if (CoinHelper.isTrxChain(coinCode)) {
            feeLayout.setVisibility(View.VISIBLE);
            fetchFeeEstimate();
        } else {
            customLayout.setVisibility(View.GONE);
            feeLayout.setVisibility(View.GONE);
        }
        // The balance comes from the address-based load when the coin supports it, then the ATOM
        // account, then coinDetail, and otherwise the user record.
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            refreshBalanceView();
        } else if (CoinHelper.isAtom(coinCode)) {
            showDefaultWaitDialog();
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
        if (CoinHelper.isEthFamily(coinCode) && !CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
            switchLabel.setVisibility(View.VISIBLE);
            customGasSwitch.setVisibility(View.VISIBLE);
        } else {
            switchLabel.setVisibility(View.GONE);
            customGasSwitch.setVisibility(View.GONE);
        }

        memoEditText.addTextChangedListener(amountWatcher);

        boolean isTron = CoinHelper.isTrxChain(coinCode);
        if ((CoinHelper.isEvmChain(coinCode)
                && !CoinHelper.isEvmToken(coinCode))
                || isTron) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
            params.setMargins(0, 0, 0, BrowserUtils.dpToPx(15.0F));
            dataLayout.setLayoutParams(params);

            // Tron keeps plain text data: the hex/text buttons are hidden, the field is set
            // directly rather than through switchDataType, and the data input drives amountWatcher
            // instead of dataWatcher.
            if (isTron) {
                dataType = ETHSendTxActivity.DataType.String;
                hexHint.setVisibility(View.GONE);
                hexButton.setVisibility(View.GONE);
                textButton.setVisibility(View.GONE);
                dataInput.addTextChangedListener(amountWatcher);
            } else {
                switchDataType(ETHSendTxActivity.DataType.String);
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
                refreshSuggestions(getToAddress());
            }
        });

        addressInput.setOnPasteCallback(new PasteEditText.PasteCallback() {
            @Override
            public void onPaste() {
                refreshSuggestions(getToAddress());
            }
        });

        // A prefilled target sets the address and amount, preferring getAmount over getValue.
        if (sendToAddress != null) {
            if (sendToAddress.getAddress() != null) {
                addressInput.setText(sendToAddress.getAddress());
            }

            if (sendToAddress.getAmount() != null) {
                amountView.setAmount(sendToAddress.getAmount(), true);
            } else if (sendToAddress.getValue() != null) {
                amountView.setAmount(sendToAddress.getValue(), true);
            }
        }

        seedBackupUtil = new SeedWriteAgainUtil(this);
        balanceText.setText(feeCoinName); // balance coin code text
        advancedLayout2.setVisibility(View.VISIBLE);

        // Token-fee check: without support the native tab is chosen after one second; with support
        // the package UI opens.
        FeeCalculator.getInstance().checkTokenFee(this, buildCoin(), new FeeCalculator.GasPackageCallback() {
            @Override
            public void onResult(boolean success, int prefer) {
                setFeeIndex(SendSingleTxActivity.this, prefer);
                if (!success) {
                    MainHandler.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onTabSelected(true);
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

                if (CoinHelper.isTrxChain(coinCode)) {
                    setAdvancedVisible(true);
                    updateFeeText(false);
                } else {
                    expandGasOptions();
                }
            }
        });
        loadCoinTabs();
        watchKeyboard();
    }

    /**
     * Keeps the new fee and, unless a custom fee is set on the default network, puts gasPrice and
     * the slider at its price. With a range of 1000 to 3000 and a price of 2000, the slider's max
     * is 2000 and its progress 1000. The fee text waits for a price when none is known.
     */
    @UiThread
    public void onMinerFeeLoaded(CoinTxMinerFee minerFee, boolean autoShow) {
        if (feeDetailLayout.getVisibility() == View.GONE && autoShow && !CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
            feeDetailLayout.setVisibility(View.VISIBLE);
            feeInfoLayout.setVisibility(View.VISIBLE);
        }
        this.minerFee = minerFee;
        if (!CoinHelper.isEthChainOnDefaultNetwork(coinCode) || feeType != EthereumMinerFeeActivity.FeeType.custom) {
            BigDecimal range = minerFee.getMaxGasPrice().subtract(minerFee.getMinGasPrice());
            gasPrice = minerFee.getGasPriceDecimal();
            feeSeekBar.setMax(range.intValue());
            int progress = minerFee.getGasPriceDecimal().subtract(minerFee.getMinGasPrice()).intValue();
            feeSeekBar.setProgress(progress);
        }

        if (coinPrice <= 0 && !CoinHelper.isEthOnCustomNetwork(coinCode)) {
            fetchPrice(new Runnable() {
                @Override
                public void run() {
                    updateFeeText(false);
                }
            });

        } else {
            updateFeeText(false);
        }

        updateFeeText(false);
    }

    /**
     * Validates the address and amount, then disables sending and runs the checks: seed backup,
     * data, fee, CKB rules, Algorand address, and device firmware. Each failure re-enables
     * sending.
     */
    @Click
    public void onSendClick2() {
        final String address = getToAddress();
        if (Utils.isEmpty(address)) {
            ToastUtils.show(this, R.string.tx_send_address_empty);
            return;
        }
        if (Utils.isEmpty(amountView.getTextString()) && Utils.isEmpty(balanceView.getTextString())) {
            ToastUtils.show(this, R.string.tx_send_balance_empty);
            return;
        }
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
        setSendEnabled(false);
        clearAllFocus();
        // Once the words are written again, the send goes on by itself.
        if (seedBackupUtil.checkWriteAgain(new Runnable() {
            @Override
            public void run() {
                onSendClick2();
            }
        })) {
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

        if (CoinHelper.isCkbChain(coinCode) && OpUtils.getInstance().getCkbAddressType(User.current().getAddress()) == OpUtils.CKBAddressType.OLD) {
            ConfirmDialogBuilder.builder().message(getString(R.string.ckb_new_acp_address_upgrade_remind)).build().show(getSupportFragmentManager());
            setSendEnabled(true);
            return;
        }

        if(CoinHelper.isCkbChain(coinCode) && !OpUtils.getInstance().getCkbAddressType(User.current().getAddress()).isAcp() &&
                !(OpUtils.getInstance().getCkbAddressType(getAddress()).isReceiveToken())) {
            ConfirmDialogBuilder.builder().message(getString(R.string.nervos_short_address_send_to_new_address)).build().show(getSupportFragmentManager());
            setSendEnabled(true);
            return;
        }

        // CKB coins without a memo need at least 61 × 10^precision base units.
        if (CoinHelper.isCkb(coinCode)&& Utils.isEmpty(memo) && ((getAmount().subtract(BigInteger.valueOf(61L).multiply(BigInteger.TEN.pow(Coin.CKB.getPrecision()))).signum() < 0))) {
            // 普通地址时，判断金额是否小于61
            ToastUtils.showText(this, getString(R.string.nervos_upgrade_address_send_amount_limit));
            setSendEnabled(true);
            return;
        }

        if (CoinHelper.isCkbChain(coinCode) && !Utils.isEmpty(memo) && !OpUtils.getInstance().getCkbAddressType(getAddress()).isReceiveToken()) {
            ToastUtils.showText(this, getString(R.string.nervos_send_token_to_shortAddress));
            setSendEnabled(true);
            return;
        }

        if (CoinHelper.isAlgoChain(coinCode) && !AlgorandWallet.isValidAddress(address)) {
            ToastUtils.showText(this, getString(R.string.tx_send_address_incorrect));
            setSendEnabled(true);
            return;
        }

        if (!checkBithdUpgrade()) {
            setSendEnabled(true);
            return;
        }

        // .eth names are resolved and confirmed before sending.
        if (CoinHelper.isEthChain(coinCode) && address.endsWith(".eth")) {
            sendEthereumTx(address);
        } else {
            checkZeroAmountThenSend();
        }
    }

    public final void showBalanceInsufficient() {
        ToastUtils.show(this, R.string.balance_insufficient);
    }

    /**
     * Fee text for coins off the default network. Standard mode reads the slider; detail mode
     * reads the typed Gwei price and limit.
     */
    @UiThread
    public void updateFeeText(boolean showDetail) {
        com.melrofen.bitcoin.alt.Coin detectedCoin = Coin.fromValue(coinCode);
        if (CoinHelper.isEthChainOnDefaultNetwork(coinCode)) {
            
            refreshFee();
        } else {
            String symbol = CoinHelper.isEthOnCustomNetwork(coinCode) ? RpcManager.getInstance().getSymbol() : detectedCoin.getSimpleCoincode();
            if (!showDetail) {
                if (minerFee == null) {
                    return;
                }

                // gasPrice follows the slider: progress 500 with a minimum of 1500 gives 2000,
                // shown as 20 gwei.
                gasPrice = new BigDecimal(feeSeekBar.getProgress()).add(minerFee.getMinGasPrice()); 
                BigDecimal gasPriceGwei = gasPrice.divide(BigDecimal.valueOf(10L).pow(2), 4, RoundingMode.UP);
                showGasPrice(null, gasPriceGwei, false);
                BigDecimal feeAmount = BigDecimal.ZERO, usdFee;
                if (CoinHelper.isEthFamily(coinCode)) {
                    gasPriceText.setText(gasPrice.divide(BigDecimal.valueOf(10L).pow(2), 4, RoundingMode.UP)
                            .stripTrailingZeros().toPlainString() + " gwei");
                    // Steps × 10^7 × gas limit / 10^18 gives coin units: 2000 × 10^7 × 21000 /
                    // 10^18 is 0.00042.
                    feeAmount = gasPrice.multiply(BigDecimal.valueOf(10L).pow(7))
                            .multiply(BigDecimal.valueOf(minerFee.getGasLimit()))
                            .divide(BigDecimal.valueOf(10L).pow(18));

                    if (coinPrice > 0) {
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

                
                
                gasPriceText.setVisibility(View.GONE);

                // Other coins treat the price as base units: 2500 at precision 6 shows 0.0025.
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
                if (Utils.isEmpty(limitString) || Utils.isEmpty(priceString) || new BigDecimal(priceString).signum() <= 0 || new BigDecimal(limitString).signum() <= 0) {
                    fiatAmountText.setVisibility(View.GONE);
                    coinAmountView.setText("-- " + detectedCoin.getSimpleCoincode());
                    showGasPrice(null, null, false);
                    return;
                }

                // Typed Gwei × 10^9 × limit / 10^18: 20 Gwei and 21000 give 0.00042.
                BigDecimal feeAmount = new BigDecimal(priceString)
                        .multiply(BigDecimal.valueOf(10L).pow(9))
                        .multiply(new BigDecimal(limitString))
                        .divide(BigDecimal.valueOf(10L).pow(18));

                showGasPrice(EthereumMinerFeeActivity.FeeType.custom, new BigDecimal(priceString), false);

                if (coinPrice > 0) {
                    BigDecimal coinValue = BigDecimal.valueOf(coinPrice);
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

    /** Runs the action once a hardware-wallet account is connected (see runAfterSecurityCheck). */
    public static void runAfterRefresh(SendSingleTxActivity activity, Runnable action) {
        activity.runAfterSecurityCheck(action);
    }

    // Accessors for the screen's fields, reached from the send callbacks beside it.
    public static ActivityResultHelper getWalletHelper(SendSingleTxActivity activity) {
        return activity.wallet;
    }

    /** Run when an unlock is cancelled: re-enables sending and closes the progress dialog. */
    public static Runnable getRefreshTask(SendSingleTxActivity activity) {
        return activity.onDismiss;
    }

    /**
     * Returns accountHelper, the hardware signer slot.
     */
    public static HdSigner getAccountHelper(SendSingleTxActivity activity) {
        return activity.accountHelper;
    }

    public static void setAccountHelper(SendSingleTxActivity activity, HdSigner accountHelper) {
        activity.accountHelper = accountHelper;
    }

    /**
     * Returns loadingHandle, the progress view for signing and broadcast.
     */
    public static ProgressController getFeeHelper(SendSingleTxActivity activity) {
        return activity.loadingHandle;
    }

    public static void setFeeHelper(SendSingleTxActivity activity, ProgressController loadingHandle) {
        activity.loadingHandle = loadingHandle;
    }

    public static void setLoadingHandle(SendSingleTxActivity activity, ProgressController loadingHandle) {
        activity.loadingHandle = loadingHandle;
    }

    /**
     * Returns coinHelper, set by signAndSend for hardware signing.
     */
    public static TxSigningHelper getSigningHelper(SendSingleTxActivity activity) {
        return activity.coinHelper;
    }

    public static void setSigningHelper(SendSingleTxActivity activity, TxSigningHelper signingHelper) {
        activity.coinHelper = signingHelper;
    }

    public static ContractChecker getSeedHelper(SendSingleTxActivity activity) {
        return activity.seedHelper;
    }

    public static void setSeedHelper(SendSingleTxActivity activity, ContractChecker checker) {
        activity.seedHelper = checker;
    }

    /**
     * Returns the hardware connector created by runAfterSecurityCheck.
     */
    public static BitHdConnector getGasHelper(SendSingleTxActivity activity) {
        return activity.bitHdConnector;
    }

    /**
     * Returns the package adapter, null until packages are first shown.
     */
    public static GasPackageAdapter getTokenHelper(SendSingleTxActivity activity) {
        return activity.packageAdapter;
    }

    public static void setFeeIndex(SendSingleTxActivity activity, int index) {
        activity.customFeeIndex = index;
    }

    /** The fee paid in the token (coin units), set when the fee switch moves the fee to it. */
    public static BigDecimal getBalanceAmount(SendSingleTxActivity activity) {
        return activity.maxAmount;
    }

    /**
     * Returns successStatus, which sendCosmosTx passes as the broadcast status.
     */
    public static int getMinConfirmations(SendSingleTxActivity activity) {
        return activity.successStatus;
    }

    public static String getSendNote(SendSingleTxActivity activity) {
        return activity.getMemo();
    }

    /** The user confirmed the resolved name: sending goes on to the resolved address. */
    public static void proceedAfterEnsConfirm(SendSingleTxActivity activity) {
        activity.checkZeroAmountThenSend();
    }

    /** The symbol of the coin or token being sent. */
    public static String getTokenSymbol(SendSingleTxActivity activity) {
        return activity.coinSymbol;
    }

    /** True when the user set the fee by hand (custom fee mode). */
    public static boolean checkCustomFee(SendSingleTxActivity activity) {
        return activity.advancedMode;
    }

    public static void setAddressBookEntry(SendSingleTxActivity activity, AddressBook addressBook) {
        activity.addressBook = addressBook;
    }
}
