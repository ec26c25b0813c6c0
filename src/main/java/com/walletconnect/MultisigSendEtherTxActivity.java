package com.walletconnect;

import com.google.gson.JsonObject;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.bithd.activity.BithdSettingActivity_;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.activity.EosProposalActivity_;
import com.melrofen.bithd.multisig.activity.MultisigEosChooseAccountActivity_;
import com.melrofen.bithd.multisig.activity.MultisigUnsendTxDetailActivity_;
import com.melrofen.bithd.multisig.model.EosApproval;
import com.melrofen.bithd.multisig.model.EosApprovals;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.Currency;
import com.melrofen.model.SendAddress;
import com.melrofen.model.User;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.customrpc.method.Nonce;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.multisig.GnosisData;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.joanzapata.iconify.IconDrawable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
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
 * Send screen for a multisig account, branching by chain in onSendClick into Ethereum, EOS and
 * Tron flows. Solana-prefixed codes also load the threshold and show the fee selector.
 */
@EActivity(R.layout.activity_send_tx)
public class MultisigSendEtherTxActivity extends BaseSendActivity implements CurrencyAmountView.AmountChangeListener, EthereumMultisigSigningDialog.EthereumMultisigSigningListener {

    @Extra
    public MultisigAccount multisigAccount;

    @Extra
    public MultisigCoinDetail coinDetail;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public EditText addressInput;

    @ViewById
    public EditText memoInput;

    @ViewById
    public EditText dataInput;

    @ViewById
    public CurrencyAmountView amountView;

    @ViewById
    public CurrencyAmountView fiatAmountView;

    @ViewById
    public ImageView clearAddressButton;

    @ViewById
    public Button feeModeButton;

    @ViewById
    public Button feeRateButton;

    @ViewById
    public Button sendButton;

    @ViewById
    public TextView titleText;

    @ViewById
    public TextView availableText;

    @ViewById
    public TextView approversText;

    @ViewById
    public TextView proposerLabel;

    @ViewById
    public TextView proposerText;

    @ViewById
    public TextView memoLabel;

    @ViewById
    public TextView advancedToggle;

    @ViewById
    public TextView feeLabel;

    @ViewById
    public LinearLayout proposerLayout, approversLayout, dataLayout, advancedLayout;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Pref
    public AppPreferences_ preferences;

    public AmountFieldsHelper amountState;
    /** The account balance of the coin (base units), its approval threshold, and whether the coin is a Solana token. */
    public BigInteger balance;
    public int threshold;
    public boolean solanaPrefixed;
    public SendAddress sendAddress;

    public SeedWriteAgainUtil seedWriteAgainUtil;
    public BitHdConnector bitHdConnector;
    /**
     * Read once when the activity object is constructed and never re-evaluated.
     */
    public boolean isBithd = WalletManager.getInstance().isCustomAccount();
    public BithdEOSDataManager bithdEosDataManager;

    public List<MultisigUser> ownUsers = new ArrayList<>();
    public boolean autoSend = true;

    public ActivityResultHelper activityResultHelper;
    public AccountLoginFlow accountLoginFlow;

    public View.OnClickListener navigationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public AddressBook addressBook;
    public EthereumMultisigSigningDialog signingDialog;
    public double price = 0.0;

    // Groups a typed address into blocks of four characters separated by spaces
    public TextWatcher addressWatcher = new TextWatcher() {
        private int beforeLength;
        private int afterLength;
        private boolean needsFormat;
        private StringBuilder buffer = new StringBuilder();
        private int cursor = 0;
        private char separator = ' ';
        private Integer removedSeparatorIndex;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (hasAddressBookSelected2() && CoinHelper.isEosFamilyChain(coinDetail.getCoinCode())) {
                return;
            }
            beforeLength = s.length();
            // Detects a single-character backspace over a separator. It records the index of the
            // character before the space so onTextChanged can delete that character too. Otherwise
            // the space would simply be re-inserted by the regrouping.
            if (after == 0 && start > 0 && count == 1 && start < beforeLength && s.toString().substring(start, start + 1).equals(
                    String.valueOf(separator))) {
                removedSeparatorIndex = start - 1;
            } else
                removedSeparatorIndex = null;
            // The buffer is rebuilt from the new text on every change. onTextChanged appends the
            // full text after this clear.
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (addressInput == null) {
                return;
            }

            // Formatting runs only when no address book entry is selected and the coin is not in
            // the EOS family. EOS account names are kept exactly as typed.
            if (!hasAddressBookSelected2() && !CoinHelper.isEosFamilyChain(coinDetail.getCoinCode())) {
                // The watcher is detached while the text is rewritten. Otherwise setText would
                // re-enter beforeTextChanged, onTextChanged and afterTextChanged on the watcher's
                // own change.
                addressInput.removeTextChangedListener(this);
                if (needsFormat) {
                    cursor = addressInput.getSelectionEnd();
                    // Strips every existing separator first so the groups are rebuilt from
                    // scratch. The cursor drops by one for each separator removed anywhere in the
                    // text, not only the ones before it.
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == separator) {
                            buffer.deleteCharAt(i);
                            cursor--;
                        } else {
                            i++;
                        }
                    }
                    int m = buffer.length();
                    int n = 0;
                    // Inserts a separator before every fourth character. The offset n tracks how
                    // many separators have already shifted the indexes. For "abcdefghi", m is 9: i
                    // = 4 inserts at 4, and i = 8 inserts at 9, giving "abcd efgh i" with n = 2.
                    for (int i = 0; i < m; i++) {
                        if (i > 3 && i % 4 == 0) {
                            buffer.insert(i + n, separator);
                            n += 1;
                        }
                    }
                    // Adds the inserted separators back onto the cursor, then clamps it to the
                    // range 0 to ts.length() so Selection.setSelection never gets an index out of
                    // range.
                    cursor += n;
                    String ts = buffer.toString();
                    if (cursor > ts.length()) {
                        cursor = ts.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    addressInput.setText(ts);
                    Selection.setSelection(addressInput.getText(), cursor);
                    needsFormat = false;
                }
                addressInput.addTextChangedListener(this);
            }
            updateAddressFromInput();

            if (addressInput.getText().toString().trim().length() > 0) {
                clearAddressButton.setVisibility(View.VISIBLE);
            } else {
                clearAddressButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (hasAddressBookSelected2() && CoinHelper.isEosFamilyChain(coinDetail.getCoinCode()))
                return;
            String text = s.toString();
            // s already lacks the deleted separator. Removing removedSeparatorIndex drops the
            // character that preceded it, so the buffer holds the text as the user meant it.
            if (removedSeparatorIndex != null) {
                text = text.substring(0, removedSeparatorIndex) + text.substring(removedSeparatorIndex + 1);
            }
            afterLength = text.length();
            buffer.append(text);

            // Formatting is requested only when the length changed and is above 3 characters. If
            // needsFormat was already set, this call clears it instead.
            if (afterLength == beforeLength || afterLength <= 3 || needsFormat) {
                needsFormat = false;
            } else {
                if (afterLength < beforeLength || afterLength > beforeLength)
                    needsFormat = true;
            }

            refreshEstimates();
        }
    };

    public TextWatcher memoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputStr = memoInput.getText().toString();
            // Removes every character outside CJK U+4E00–U+9FA5, underscore, ASCII letters,
            // digits, Unicode punctuation and space.
            String regEx = "[^\\u4e00-\\u9fa5_a-zA-Z0-9\\p{P} ]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(inputStr);
            String outputStr = m.replaceAll("");
            // setText runs this watcher again, but the cleaned text equals its own output, so it
            // stops after one pass. The cursor moves to the end.
            if (!inputStr.equals(outputStr)) {
                memoInput.setText(outputStr);
                memoInput.setSelection(outputStr.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Fallback given to runWhenReady. It re-enables sending and dismisses the progress dialog when
     * the helper cannot run the task.
     */
    public Runnable resetSendRunnable = new Runnable() {

        @Override
        public void run() {
            setSendEnabled(true);
            dismissProgressDialog();
        }

    };

    @AfterViews
    public void initViews() {
        super.initViews();

        coinCode = coinDetail.getCoinCode();
        // The assignment inside the condition is deliberate. The threshold is only loaded for
        // Solana-prefixed codes.
        if (solanaPrefixed = CoinHelper.isSolanaToken(coinCode)) {
            threshold = multisigAccount.getThreshold();
        }
        balance = coinDetail.getBalance();

        boolean multisigEos = multisigAccount.isEos();
        if (multisigEos) {
            proposerLayout.setVisibility(View.VISIBLE);
            proposerLabel.setText(R.string.bithd_eos_multisig_send_choose_proposer);
            approversLayout.setVisibility(View.VISIBLE);
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < multisigAccount.getMembers().size(); i++) {
                strBuilder.append(multisigAccount.getMembers().get(i).eosAccount + ",");
            }
            // Drops the trailing comma. This needs at least one user: an empty list leaves the
            // builder empty, and deleteCharAt(-1) throws.
            strBuilder.deleteCharAt(strBuilder.length() - 1);
            approversText.setText(strBuilder.toString());
            for (MultisigUser multisigUser : multisigAccount.getMembers()) {
                // Collects the current user's entries so the first one can be the default
                // proposer.
                if (multisigUser.userId == User.getCurrent().getUserId()) {
                    ownUsers.add(multisigUser);
                }
            }

            if (ownUsers.size() > 0) {
                proposerText.setText(ownUsers.get(0).eosAccount);
            }
            // EOS multisig hides the memo. proposeEosTx takes its memo from the data field
            // instead.
            memoLabel.setVisibility(View.GONE);
            memoInput.setVisibility(View.GONE);
        } else {
            memoInput.addTextChangedListener(memoWatcher);
            proposerLayout.setVisibility(View.GONE);
            approversLayout.setVisibility(View.GONE);
        }

        if (multisigEos || CoinHelper.isSolanaToken(multisigAccount.getCoinCode())) {
            feeLabel.setVisibility(View.GONE);
            feeModeButton.setVisibility(View.GONE);
            feeRateButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
            layoutParams.setMargins(0, BrowserUtils.dp(18.0f), 0, BrowserUtils.dp(15.0f));
            dataLayout.setLayoutParams(layoutParams);
            dataLayout.setVisibility(View.VISIBLE);
        }

        titleText.setText(CoinHelper.getSimpleCode(coinDetail.getCoinCode()) + " " + getString(R.string.coin_transfer));

        Coin coin = Coin.fromValue(coinDetail.getCoinCode());
        if (coin != null) {
            amountView.setCurrencySymbol(new IconDrawable(this, coin.getIconfont()));
        } else {
            amountView.clearCurrencySymbol();
        }

        availableText.setText(TextUtils.concat(getString(R.string.send_tx_available),
                CoinFormatUtil.amountSpannable(balance, coinDetail.getPrecision())));

        initAddressField();
        initAmountViews();

        seedWriteAgainUtil = new SeedWriteAgainUtil(this);
        seedWriteAgainUtil.check();

        if (isBithd) {
            bithdEosDataManager = new BithdEOSDataManager(this);

            if (HardwareWalletChecker.isReady()) {
                checkBithdUpgrade();
            } else {
                if (bitHdConnector == null) {
                    bitHdConnector = new BitHdConnector(this);
                }
                bitHdConnector.setListener(new BitHdConnector.ReconnectListener() {
                    @Override
                    public void onReconnected() {
                        checkBithdUpgrade();
                    }
                });
                bitHdConnector.connect();
            }
        } else {
            activityResultHelper = new ActivityResultHelper(this);
        }

        if (CoinHelper.isSolanaToken(coinDetail.getCoinCode())) {
            feeLayout.setVisibility(View.VISIBLE);
            fetchFeeEstimate();
        }
    }

    public final void checkBithdUpgrade() {
        boolean showDialog = false;
        boolean ethToken = CoinHelper.isEthToken(coinDetail.getCoinCode());
        if (ethToken) {
            boolean versionOk = BithdInfoProvider.isVersionOk(this, BleConnectionManager.getInstance().isRazorDevice());
            if (!versionOk) {
                showDialog = true;
            }
        }
        if (showDialog) {
            BithdInfoProvider.showUpgradeTip(this, R.string.bithd_need_upgrade);
        }
    }

    public final void initAddressField() {
        toolbar.setNavigationOnClickListener(navigationClickListener);
        sendAddress = new SendAddress(SendAddress.State.NoEdit);
        if (CoinHelper.isEthFamily(coinDetail.getCoinCode())) {
            addressInput.setHint(coinDetail.getCoinName() + " " + getString(R.string.send_tx_address));
        } else {
            addressInput.setHint(coinDetail.getCoinName() + " " + getString(R.string.eos_current_account_name));
        }

        addressInput.addTextChangedListener(addressWatcher);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    @Override
    public void onAmountChanged() {
        applyFeeConfig();
        refreshEstimates();
    }

    public void refreshEstimates() {
        String fromAddress = multisigAccount.getAddress();
        MultisigCoinDetail detail = coinDetail;
        String tokenId = detail != null ? detail.getTokenId() : null;
        MultisigCoinDetail contractDetail = coinDetail;
        String contractAddress = contractDetail != null ? contractDetail.getContractAddress() : null;
        requestEstimate(fromAddress, tokenId, contractAddress);
    }

    @Override
    public void onDialogDismissed() {
        dismissProgressDialog();
    }

    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(fiatAmountView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login flow, the seed helper and the result helper get first claim on every result.
        // Whichever consumes it stops all handling below.
        if (accountLoginFlow != null && accountLoginFlow.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (seedWriteAgainUtil != null && seedWriteAgainUtil.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (activityResultHelper != null) {
            if (activityResultHelper.handleResult(requestCode, resultCode, data))
                return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Address book pick: the typed text is replaced and the field is locked. getToAddress and
        // updateAddressFromInput then read addressBook, never the decorated text.
        if (requestCode == 7061 && resultCode == RESULT_OK) {
            Serializable addressBookResult = data.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (addressBookResult != null && addressBookResult instanceof AddressBook) {
                addressBook = (AddressBook) addressBookResult;
                String address;
                // EOS account names are shown as stored. Other addresses are grouped in blocks of
                // four like typed input.
                if (CoinHelper.isEosFamilyChain(coinDetail.getCoinCode())) {
                    address = addressBook.getAddress();
                } else {
                    address = AddressFormatter.format(addressBook.getAddress(), 4).toString();
                }

                String display = address;
                if (!Utils.isEmpty(addressBook.getName())) {
                    display = address + "  (" + addressBook.getName() + ")  ";
                }

                SpannableString spannableString = new SpannableString(display);
                ForegroundColorSpan grayForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray));

                // The name suffix is greyed and shrunk, starting right after the address so the
                // address itself keeps normal styling.
                spannableString.setSpan(grayForegroundColorSpan, address.length(), display.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.86f), address.length(), display.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                addressInput.setText(spannableString);
                addressInput.setEnabled(false);
            }
            return;
        }

        if (signingDialog != null) {
            signingDialog.handleActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Request 7 comes from onChooseProposerClick and writes the approvers.
            case 7: {
                if (resultCode == RESULT_OK) {
                    approversText.setText(data.getStringExtra("accounts"));
                }
            }
            break;
            // Request 8 comes from onChooseApproverClick and writes the proposer.
            case 8: {
                if (resultCode == RESULT_OK) {
                    proposerText.setText(data.getStringExtra("accounts"));
                }
            }
            break;
            default:
                break;
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadAmountPrefs() {
        // The price is stored as an int in hundredths, from loadPrice. It is divided by 10 once
        // per precision digit. A missing or zero precision counts as 2, so 12345 becomes 123.45.
        double price = preferences.getPriceField().getOr(0);
        int precision = preferences.getPrecisionField().getOr(2);
        if (precision == 0)
            precision = 2;

        for (int i = 1; i <= precision; i++) {
            price /= 10.0;
        }
        this.price = price;

        // Exchange between coin and fiat stays disabled, as set in initAmountViews, until a price
        // is applied here.
        amountState.setPrice(this.price);
        amountState.setFiatEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitHdConnector != null) {
            bitHdConnector.release();
            bitHdConnector = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request 6 is the camera permission asked in onScanClick. Once it is granted the scan
            // starts with request 5.
            case 6: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(this).startForResult(5);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.request_permission_camera));
                }
            }
            break;
            default:
                // Other request codes belong to the connector's own permission requests.
                if (bitHdConnector != null) {
                    bitHdConnector.onPermissionResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    @Click
    public void onAddressBookClick() {
        AddressBookActivity_.intent(this).withSelectable(true).withCoinCode(coinDetail.getCoinCode()).startForResult(7061);
    }

    @Click
    public void onScanClick() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 6);
        } else {
            ScanActivity_.builder(this).startForResult(5);
        }
    }

    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == RESULT_OK) {
            new AddressScanCallback.Parser(result, Coin.fromValue(coinDetail.getCoinCode())) {
                @Override
                public void onAddressParsed(String address, String version, String bitHdMaxDate, String text) {
                    if (address != null) {
                        addressInput.setText(address);
                    }
                }

                @Override
                public void onError(int errorCode, Object... args) {
                    ToastUtils.showToast(MultisigSendEtherTxActivity.this, R.string.tx_send_address_incorrect);
                }
            }.parse();
        }
    }

    public void initAmountViews() {
        int precision = coinDetail.getPrecision();
        amountView.setInputPrecision(precision);
        amountView.setHintPrecision(precision);
        amountView.setShift(0);
        amountView.setBitcoinUnit(precision);
        // With precision 1 the key set leaves out the decimal point, so only whole numbers can be
        // typed.
        if (precision == 1) {
            amountView.setDigitsKey("0123456789");
        }
        fiatAmountView.setInputPrecision(2);
        fiatAmountView.setHintPrecision(2);
        fiatAmountView.setBitcoinUnit(precision);

        amountState = new AmountFieldsHelper(amountView, fiatAmountView);

        amountState.setFiatEnabled(false);

        amountState.setListener(this);

        amountView.setDecimalDigits(precision);
        fiatAmountView.setDecimalDigits(2);

        loadPrice();
    }

    @Background
    public void loadPrice() {
        try {
            PriceService.PriceResult result = ApiClient2.getService(PriceService.class)
                    .getPrice(CoinHelper.getChainCode(coinDetail.getCoinCode()), Currency.currentCurrency().currencyCode());
            // Stores the price scaled by 100 and truncated, so 123.456 is saved as 12345. On a
            // network error the previously stored price is still used below.
            preferences.edit().getPriceField().put((int) (result.getPrice() * 100.0)).apply();
        } catch (RetrofitError retrofitError) {

        }
        loadAmountPrefs();
    }

    @Click
    public void toggleDetails() {
        advancedToggle.setSelected(!advancedToggle.isSelected());
        advancedLayout.setVisibility(advancedToggle.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Click
    public void onSendClick() {
        if (!validateInputs()) {
            return;
        }

        hideKeyboard();

        if (multisigAccount.isEthereum()) {
            if (isBithd && !BithdInfoProvider.isEthVersionOk(this, BleConnectionManager.getInstance().isRazorDevice())) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(getString(R.string.bithd_eth_multisig_need_upgrade, Coin.getSimpleCode(multisigAccount.getCoinCode())));
                builder.setCancelText(getString(R.string.cancel));
                builder.setOkText(getString(R.string.ok));
                ConfirmDialog dialog = builder.build();
                dialog.setOnOk(new Runnable() {
                    @Override
                    public void run() {
                        BithdSettingActivity_.intent(MultisigSendEtherTxActivity.this).start();
                    }
                });
                dialog.show(getSupportFragmentManager());
            } else if (getFeeAmount().signum() != 0) {
                showBalanceInsufficient();
            } else {

                startSignFlow(multisigAccount.getCoinCode());

            }

        } else if (multisigAccount.isEos()) {
            if (isBithd && !BithdInfoProvider.isEosVersionOk(this)) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(R.string.bithd_eos_multisig_need_upgrade);
                builder.setCancelText(getString(R.string.cancel));
                builder.setOkText(getString(R.string.ok));
                ConfirmDialog dialog = builder.build();
                dialog.setOnOk(new Runnable() {
                    @Override
                    public void run() {
                        BithdSettingActivity_.intent(MultisigSendEtherTxActivity.this).start();
                    }
                });
                dialog.show(getSupportFragmentManager());
            } else {
                promptProposerSelection();
            }
        } else if (multisigAccount.isTron()) {
            if (isBithd) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(R.string.bithd_not_support);
                builder.setOkText(getString(R.string.ok));
                ConfirmDialog dialog = builder.build();
                dialog.show(getSupportFragmentManager());
            } else {
                // Tron multisig needs the current user's entry on the account. Its bip44 account
                // and index select the signing key.
                MultisigUser user = multisigAccount.getCurrentUser();
                if (user == null) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(getString(R.string.user_address_validation_fail, User.getCurrent().getUserId()));
                    builder.setOkText(getString(R.string.ok));
                    ConfirmDialog dialog = builder.build();
                    dialog.show(getSupportFragmentManager());
                    return;
                }

                String toAddress = getToAddress();
                // Sending to the account's own address is refused before any network call.
                if (multisigAccount.getAddress().equals(toAddress)) {
                    ToastUtils.showToast(this, R.string.trx_send_own_tip);
                    return;
                }
                showDefaultWaitDialog();
                prepareSend(toAddress, amountState.getAmount(), user.bip44Account, user.bip44Idx, false);
            }
        }
    }

    /**
     * Callers pass the account's coin code as fromAddress.
     */
    public final void startSignFlow(String fromAddress) {
        if (isBithd) {
            showDefaultWaitDialog();
            accountLoginFlow = new AccountLoginFlow(this);
            accountLoginFlow.startImport(fromAddress, false, (enableSign, bindingUser) -> onSignChoice(enableSign, bindingUser));
        } else {
            startSendFlow();
        }
    }

    private void onSignChoice(boolean enableSign, User bindingUser) {
        if (enableSign) {
            startSendFlow();
        } else {
            dismissProgressDialog();
        }
        // Cleared so onActivityResult stops routing results to a finished login flow.
        accountLoginFlow = null;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startSendFlow() {
        // Contract type 2 signs locally with a fetched nonce. Other types have the server create
        // the transaction and then show it for confirmation.
        if (multisigAccount.getContractType() == 2) {
            SendRequestFactory.Builder builder = SendRequestFactory.builder();
            builder.setSendAddress(sendAddress);
            builder.setCoinCode(coinDetail.getCoinCode());
            builder.setAddress(multisigAccount.getAddress());
            builder.setCoinName(coinDetail.getCoinName());
            builder.setShowFee(false);
            builder.setUnit(BitcoinUnit.ETH);
            SendRequest sendEthereumRequest = builder.build();
            sendEthereumRequest.setOnConfirmed(() -> fetchNonceAndSend());
            sendEthereumRequest.show(getSupportFragmentManager());
        } else {
            showDefaultWaitDialog();
            sendMultisigTx();
        }
    }

    private void fetchNonceAndSend() {
        showDefaultWaitDialog();
        ChainInfoProvider.getInstance().fetchRpcUrl(coinDetail.getCoinCode(), new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onRpcUrl(String rpcNode) {
                Runnable fetchNonce = new Runnable() {
                    @Override
                    public void run() {
                        // The safe contract's nonce() (selector 0xaffed0e0) is parsed as the account
                        // nonce, which then drives local signing.
                        RpcRequester rpc = RpcRequester.getInstance();
                        rpc.send(rpcNode, rpc.call(multisigAccount.getAddress(), "0xaffed0e0"), new RpcRequester.RpcCallback() {
                            @Override
                            public void onError(String failMsg) {
                                showErrorToast(failMsg);
                            }

                            @Override
                            public void onResult(RPCResult result) {
                                BigInteger nonce = Nonce.parse(result.getResult());
                                signEthMultisigWithKey(nonce);
                            }
                        });
                    }
                };
                if (activityResultHelper != null) {
                    activityResultHelper.runWhenReady(fetchNonce, resetSendRunnable);
                } else {
                    fetchNonce.run();
                }
            }

            @Override
            public void onError(RpcNodeListException e) {
                showErrorToast(getString(R.string.ethereum_chain_node_error, coinDetail.getCoinName()));
            }
        });
    }

    @Background
    public void signEthMultisigWithKey(BigInteger nonce) {
        Coin coin = Coin.fromValue(coinDetail.getCoinCode());
        // A chain id of -1 or an unresolved coin cannot be signed, so the flow stops with a
        // generic failure.
        if (coin == null || coin.getChainId() == -1L) {
            showErrorToast(getString(R.string.unknown_failure));
            return;
        }

        BigInteger chainId = BigInteger.valueOf(coin.getChainId());
        String to = coinDetail.getContractAddress();
        String data;
        String value;
        // With no contract address this is a native transfer: the target is the recipient and the
        // value is the amount. Otherwise the target is the contract, the data field encodes the
        // transfer to the recipient, and the value is "0".
        if (Utils.isEmpty(to)) {
            to = sendAddress.getAddress();
            value = sendAddress.getAmount().toString();
            data = "";
        } else {
            data = com.melrofen.model.customrpc.method.Token.encodeTransfer(sendAddress.getAddress(), sendAddress.getAmount());
            value = "0";
        }

        GnosisData gnosisData = new GnosisData(chainId,
                multisigAccount.getAddress(), to, value, nonce, data);
        // The signature covers the Gson JSON of GnosisData. Renaming or reordering its serialized
        // fields changes the signed bytes.
        String json = ApiClient2.gson.toJson(gnosisData);
        try {
            // Signs with the external-chain key at the account's key index. A null key stops the
            // flow with a key error.
            AltDeterministicKey key = HDSeed.getInstance().getAccount(coin).deriveKey(HDSeed.Path.External, multisigAccount.getKeyIndex());
            if (key == null) {
                showErrorToast(getString(R.string.import_hd_key_detect_error));
                return;
            }
            String signature = EthereumDappBridge.signToHex(CoinUtils.keccak256(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)), key);
            BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
            onSignResult(multisigService.submitTrxSign(
                    coinDetail.getCoinCode(), multisigAccount.getId(), sendAddress.getAddress(), sendAddress.getAmount().toString(), nonce.toString(), signature, getMemoText()));
        } catch (RetrofitError e) {
            ApiError apiError = ApiErrorParser.getApiError(e);
            // For these two server codes a balance message is preferred when one exists. Code
            // 10568 shows the server text followed by that message, while 10563 shows only the
            // balance message. All other errors show the server text.
            if (apiError != null && (apiError.getCode() == 10563 || apiError.getCode() == 10568)) {
                String balanceError = ApiErrorParser.getEthBalanceError(multisigAccount.getCoinCode(), multisigAccount.getPathIndex());
                if (!Utils.isEmpty(balanceError)) {
                    if (apiError.getCode() == 10568) {
                        showErrorDialog(ApiErrorParser.getErrorMessage(e) + "\n\n" + balanceError);
                    } else {
                        showErrorDialog(balanceError);
                    }
                } else {
                    ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
                }
            } else {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast(getString(R.string.import_hd_key_detect_error));
        }
    }

    @Background
    public void sendMultisigTx() {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            EthereumMultisigTx multisigTx = service.submitEthMultisig(coinDetail.getCoinCode(), multisigAccount.getId(), sendAddress.getAddress(),
                    sendAddress.getAmount().toString(), null, null, autoSend);
            showEthConfirmDialog(multisigTx);
        } catch (RetrofitError e) {
            ApiError apiError = ApiErrorParser.getApiError(e);
            if (apiError != null && (apiError.getCode() == 10563 || apiError.getCode() == 10568)) {
                String balanceError = ApiErrorParser.getEthBalanceError(multisigAccount.getCoinCode(), multisigAccount.getPathIndex());
                if (!Utils.isEmpty(balanceError)) {
                    if (apiError.getCode() == 10568) {
                        showErrorDialog(ApiErrorParser.getErrorMessage(e) + "\n\n" + balanceError);
                    } else {
                        showErrorDialog(balanceError);
                    }
                } else {
                    ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
                }
            } else {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }

            dismissProgressDialog();
        }
    }

    @UiThread
    public void showEthConfirmDialog(final EthereumMultisigTx tx) {
        dismissProgressDialog();
        final long txInfoId = tx.getSeq();

        SendRequestFactory.Builder builder = SendRequestFactory.builder();
        builder.setSendAddress(sendAddress);
        builder.setCoinCode(coinDetail.getCoinCode());
        builder.setCoinName(coinDetail.getCoinName());
        builder.setSeq(BigInteger.valueOf(txInfoId));
        builder.setProposer(tx.getProposer());
        builder.setMemo(tx.getMemo());
        builder.setUnit(BitcoinUnit.ETH);
        SendRequest sendEthereumRequest = builder.build();
        sendEthereumRequest.setOnConfirmed(new Runnable() {
            @Override
            public void run() {
                if (isBithd) {
                    signEthereumMultisig(tx);
                } else {
                    showDefaultWaitDialog();
                    activityResultHelper.runWhenReady(() -> {
                        requestSignFor(tx);
                    }, resetSendRunnable);
                }
            }

            private void requestSignFor(EthereumMultisigTx tx) {
                HdKeySigner.importHdKey(tx, new HdKeySigner.ImportCallback() {
                    @Override
                    public void onAuthorized(int account, String signedHex) {
                        onEthSigned(account, signedHex);
                    }

                    @Override
                    public void onDetectError() {
                        showErrorToast(getString(R.string.import_hd_key_detect_error));
                    }
                });
            }
        });
        sendEthereumRequest.show(getSupportFragmentManager());
    }

    /** The seed's or the device's account authorised to sign (EthereumMultisigSigningListener). */
    @Override
    public void onAuthorizedSign(int accountIdx, String derivedAddress) {
        onEthSigned(accountIdx, derivedAddress);
    }

    /** Signing allowed with one of the wallet's accounts: the server signs with it (as the detail screen does). */
    @Override
    public void onPermissionGrantedSign(final long walletAccountId, final String fromAddress) {
        showDefaultWaitDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    onSignResult(ApiClient2.getService(BithdMultisigService.class).signWithWallet(
                            CoinHelper.getCodePrefix(coinDetail.getCoinCode()), walletAccountId, fromAddress, getMemoText()));
                } catch (RetrofitError e) {
                    dismissProgressDialog();
                    ToastUtils.showToast(MultisigSendEtherTxActivity.this, ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    @Background
    public void onEthSigned(int status, String signedHex) {
        showDefaultWaitDialog();
        try {
            BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
            SignTxResult resultTx = multisigService.signWithAuth(coinDetail.getCoinCode(), status, signedHex);
            onSignResult(resultTx);
        } catch (RetrofitError e) {
            dismissProgressDialog();
            ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    public void signEthereumMultisig(final EthereumMultisigTx tx) {
        if (HardwareWalletChecker.isReady()) {
            tx.setCoinCode(coinDetail.getCoinCode());
            signingDialog = new EthereumMultisigSigningDialog(this);
            signingDialog.sign(tx, this);
        } else {
            if (bitHdConnector == null) {
                bitHdConnector = new BitHdConnector(this);
            }
            // Retries the signing once the connector reconnects. The listener is then cleared so
            // later reconnects do not sign again.
            bitHdConnector.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    signEthereumMultisig(tx);
                    bitHdConnector.setListener(null);
                }
            });
            bitHdConnector.connect();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSignResult(final SignTxResult result) {
        // The button is disabled before anything else so a second tap cannot resubmit. A result
        // code other than -1 or 0 leaves it disabled with no message.
        sendButton.setEnabled(false);
        dismissProgressDialog();
        int resultCode = result.result;
        // A result of -1 opens the unsent transaction detail. The screen finishes 600 ms later so
        // the new activity starts first.
        if (resultCode == -1) {
            ToastUtils.showToastThen(this, R.string.bithd_multisig_sign_success, 1000L, new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    MultisigUnsendTxDetailActivity_.newIntentBuilder(MultisigSendEtherTxActivity.this)
                            .setMultisigTxId(result.multisigAccountTxId).setUnsignedTxId(result.unsignedTxId)
                            .setCoin(coinDetail.getCoinCode()).start();
                    setResult(RESULT_OK);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 600L);
                }
            });
        } else if (resultCode == 0) {
            ToastUtils.showToastThen(this, R.string.tx_send_success, 1000L, new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    public final void fetchTxInfo(String toAddress, BigInteger amount, int account, int bip44Idx,
                             boolean fromBithd) {
        String coinCode = coinDetail.getCoinCode();
        String contractAddress = coinDetail.getContractAddress();
        // fromBithd becomes the PrepareTxCallback flag that later skips the fee estimate.
        TransactionBuilder.prepare(coinCode, coinDetail.getTokenId(), multisigAccount.getAddress(),
                toAddress, amount, contractAddress, false, new
                        PrepareTxCallback(this, coinCode, contractAddress, amount,
                        fromBithd, toAddress, account, bip44Idx),
                true, getMemoText());
    }

    public void checkTrxBalance(final Protocol$Transaction transaction, GrpcAPI$AccountNetMessage
            accountNetMessage, final int account, final int bip44Idx, final String fromAddress,
                         final String toAddress, final BigInteger amount, final ByteString associatedData,
                         final boolean fromBithd, final BigInteger minBalance,
                         final TronChainParameterCache cache) {
        // Token sends pay fees in TRX, so the account's TRX balance is fetched. It must be
        // strictly greater than the required fee. fromAddress must be hex, because it is decoded
        // to bytes here.
        if (!CoinHelper.isTrx(coinCode)) {
            byte[] addressBytes = CoinUtils.hexToBytes(fromAddress);
            try {
                AccountQuery.getAccount(addressBytes, new AccountQuery.ResultCallback<Protocol$Account>() {
                    @Override
                    public void onResult(Protocol$Account trxAccount) {
                        if (trxAccount != null) {
                            final BigInteger accountBalance = BigInteger.valueOf(trxAccount.getBalance());
                            if (accountBalance.compareTo(minBalance) > 0) {
                                sendTrxTx(transaction, accountNetMessage, account, bip44Idx,
                                        fromAddress, toAddress, amount, associatedData, fromBithd,
                                        accountBalance, cache);

                            } else {
                                dismissProgressDialog();
                                setSendEnabled(true);
                                showTrxInsufficientDialog(minBalance,
                                        transaction, accountNetMessage, account,
                                        bip44Idx, fromAddress, toAddress, amount,
                                        associatedData, fromBithd, accountBalance, cache);
                            }
                        } else {
                            dismissProgressDialog();
                            setSendEnabled(true);
                            ToastUtils.showToast(MultisigSendEtherTxActivity.this, getString(R.string.request_user_balance_error,
                                    Coin.TRX.getSimpleCoincode()));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
                setSendEnabled(true);
                ToastUtils.showToast(this, getString(R.string.request_user_balance_error,
                        Coin.TRX.getSimpleCoincode()));
            }
        } else {
            // For TRX itself the cached balance must cover the amount plus the fee. Example: a
            // balance of 5000000 with an amount of 4000000 and a fee of 1100000 fails, since
            // 5000000 is less than 5100000.
            if (balance.compareTo(minBalance.add(amount)) >= 0) {
                sendTrxTx(transaction, accountNetMessage, account, bip44Idx,
                        fromAddress, toAddress, amount, associatedData, fromBithd,
                        balance, cache);
            } else {
                dismissProgressDialog();
                setSendEnabled(true);
                showTrxInsufficientDialog(minBalance, transaction, accountNetMessage, account,
                        bip44Idx, fromAddress, toAddress, amount, associatedData,
                        fromBithd, balance, cache);
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorDialog(String msg) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(true);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorToast(String msg) {
        ToastUtils.showToast(this, msg);
        dismissProgressDialog();
    }

    @Override
    public void onSendRequested() {
        onSendClick();
    }

    public final boolean validateInputs() {
        String address = getToAddress();
        if (Utils.isEmpty(address)) {
            ToastUtils.showToast(this, R.string.tx_send_address_empty);
            return false;
        }

        String amount = amountView.getTextString();
        String fiatAmount = fiatAmountView.getTextString();
        if (Utils.isEmpty(amount) && Utils.isEmpty(fiatAmount)) {
            ToastUtils.showToast(this, R.string.tx_send_balance_empty);
            return false;
        }

        // Validates sendAddress, filled by updateAddressFromInput, while the emptiness check above
        // uses getToAddress.
        String error = checkToAddress();
        if (!Utils.isEmpty(error)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(error);
            builder.setOkText(getString(R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager());
            return false;
        }

        error = checkAmount();
        if (!Utils.isEmpty(error)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(error);
            builder.setOkText(getString(R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager());
            return false;
        }

        return true;
    }

    public final BigInteger getFeeAmount() {
        SendAddress sendAddress = getSendAddress();
        BigInteger amount = sendAddress.getAmount();
        BigInteger fee = BigInteger.ZERO;
        // Non-zero only when the amount exceeds the balance. The result is the shortfall plus
        // 1000000 base units, so a balance of 5000000 and an amount of 6000000 give 2000000. It
        // returns zero when the balance is null. The amount must be non-null.
        if (balance != null && amount.subtract(balance).signum() > 0) {
            fee = amount.subtract(balance).add(new BigInteger(String.valueOf(1000000L)));
        }
        return fee;
    }

    public final void showBalanceInsufficient() {
        ToastUtils.showToast(this, R.string.balance_insufficient);
    }

    public final void promptProposerSelection() {
        SendRequestFactory.Builder builder = SendRequestFactory.builder();
        builder.setSendAddress(sendAddress);
        builder.setCoinCode(coinDetail.getCoinCode());
        builder.setCoin(Coin.fromValue(coinDetail.getCoinCode()));
        final SendRequest sendEthereumRequest = builder.build();
        sendEthereumRequest.setOnConfirmed(new Runnable() {

            @Override
            public void run() {
                showDefaultWaitDialog();
                String proposer = proposerText.getText().toString().trim();
                fetchEosApprovals(proposer, 1);
            }
        });
        sendEthereumRequest.show(getSupportFragmentManager());
    }

    public final String checkAmount() {
        String errorInfo = null;
        SendAddress sendAddress = getSendAddress();
        BigInteger amount = sendAddress.getAmount();
        Coin coin = Coin.fromValue(coinDetail.getCoinCode());
        // A null amount is always rejected. Contract coins accept zero, while other coins need an
        // amount above zero. getCoinOf must return a non-null coin for this code.
        if (amount == null || !(coin.isContractCoin() || amount.signum() > 0)) {
            errorInfo = getString(R.string.tx_send_validate_failure_amount);
        }
        return errorInfo;
    }

    /**
     * Copies the amount view state into sendAddress. getFeeAmount and checkAmount read only what
     * this last copied.
     */
    public final void applyFeeConfig() {
        SendAddress sendAddress = getSendAddress();
        sendAddress.setFiatAmount(amountState.getFiatAmount());
        sendAddress.setFiatCurrency(amountState.getFiatCurrency());
        sendAddress.setAmount(amountState.getAmount());
    }

    public final SendAddress getSendAddress() {
        return sendAddress;
    }

    public final void updateAddressFromInput() {
        if (addressBook != null) {
            sendAddress.setAddress(addressBook.getAddress());
            return;
        }
        // The address book entry wins. Typed text is trimmed, cleaned with decodeUrlClean, and
        // stripped of the grouping spaces.
        String addr = addressInput.getText().toString().trim();
        if (addr.length() > 0) {
            addr = WalletTextUtils.decodeAndTrimAddress(addr);
        }
        sendAddress.setAddress(addr.replaceAll(" ", ""));
    }

    public final String getToAddress() {
        if (hasAddressBookSelected2()) {
            return addressBook.getAddress();
        }
        // Only removes spaces and does not apply decodeUrlClean. Its result can therefore differ
        // from sendAddress for input that the cleanup changes.
        String address = addressInput.getText().toString().replaceAll(" ", "");
        return address;
    }

    public final boolean hasAddressBookSelected2() {
        return addressBook != null;
    }

    public final String getDataText() {
        String data = dataInput.getText().toString();
        // Blank or spaces-only text yields null. Non-blank text is returned untrimmed.
        if (data.replace(" ", "").length() == 0) {
            return null;
        } else {
            return data;
        }
    }

    public final String getMemoText() {
        String memo = memoInput.getText().toString();
        if (memo.replace(" ", "").length() == 0) {
            return null;
        } else {
            return memo;
        }
    }

    /**
     * Despite its name, this opens the multi-choice approver picker limited by threshold. Its
     * result, request 7, fills approversText.
     */
    @Click(2131297780)
    public void onChooseProposerClick() {
        MultisigEosChooseAccountActivity_.intentBuilder(this)
                .choosedAccounts(approversText.getText().toString())
                .joiners(new ArrayList<>(multisigAccount.getMembers()))
                .threshold(multisigAccount.getThreshold())
                .startForResult(7);
    }

    /**
     * Despite its name, this opens the single-choice proposer picker. Its result, request 8, fills
     * proposerText.
     */
    @Click(2131297869)
    public void onChooseApproverClick() {
        MultisigEosChooseAccountActivity_.intentBuilder(this)
                .choosedAccounts(proposerText.getText().toString()).joiners(new ArrayList<>(multisigAccount.getProposers()))
                .signleMode(true)
                .title(getString(R.string.bithd_eos_multisig_send_choose_proposer))
                .startForResult(8);
    }

    @Override
    public String getAddress() {
        String toAddress = getToAddress();
        return !Utils.isEmpty(toAddress) ? toAddress : null;
    }

    @Override
    public BigInteger getAmount() {
        return amountState.getAmount();
    }

    @Background
    public void fetchEosApprovals(String proposer, int page) {
        try {
            final EOSService eosService = ApiClient2.getService(EOSService.class);
            // The last argument grows as page * 100 on each request.
            final EosApprovals approvals = eosService.getApprovals("eosio.msig",
                    proposer, "approvals2", page * 100);
            String permissionName;
            // A null response falls back to the base "transfer" permission.
            if (approvals == null) {
                permissionName = "transfer";
            } else if (approvals.more) {
                fetchEosApprovals(proposer, page + 1);
                return;
            } else {
                // When activityResultHelper exists, the proposal waits until it is ready.
                // resetSendRunnable re-enables sending if it is not.
                if (activityResultHelper != null) {
                    activityResultHelper.runWhenReady(new Runnable() {
                        @Override
                        public void run() {
                            proposeEosTx(proposer, getNextPermissionName(approvals.rows));
                        }
                    }, resetSendRunnable);
                    return;
                }

                permissionName = getNextPermissionName(approvals.rows);
            }

            proposeEosTx(proposer, permissionName);

        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void proposeEosTx(final String proposer, String permissionName) {
        String contract = multisigAccount.getContract();
        // This holds the address entered in the form, taken from sendAddress.
        String from = sendAddress.getAddress();
        // longValue keeps only the low 64 bits of the amount.
        long amount = sendAddress.getAmount().longValue();
        // The EOS memo comes from the data field, because the memo field is hidden for EOS
        // multisig.
        String memo = getDataText();

        String approvalsData = approversText.getText().toString().trim();
        String[] approves = approvalsData.split(",");
        // Fewer comma-separated approvers than the threshold aborts silently. For example, "a,b"
        // with a threshold of 3 stops. An empty text still counts as one entry.
        if (approves.length < multisigAccount.getThreshold()) {
            dismissProgressDialog();
            return;
        }

        if (TextUtils.isEmpty(proposer)) {
            dismissProgressDialog();
            return;
        }

        showWaitDialogRes(R.string.bithd_eos_dp_start_send);
        try {
            // The device-backed manager exists only when isBithd is set. Otherwise a plain
            // EOSDataManager creates the proposal.
            EOSDataManager eosDataManager = bithdEosDataManager;
            if (eosDataManager == null) {
                eosDataManager = new EOSDataManager();
            }
            JsonObject result = eosDataManager.createProposal(
                    multisigAccount.getId(), 0, contract, from, approves, amount, memo, proposer, permissionName);
            if (bithdEosDataManager != null) {
                // Each signed transaction the device returns is passed to broadcastMultisigTx. The
                // callback is registered after createProposal has returned.
                bithdEosDataManager.setSignCallback(new BithdEOSDataManager.SignCallback() {
                    @Override
                    public void onCancelled() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onTransactionReady(int requestId, int keyIndex, PackedTransaction transaction) {
                        showDefaultWaitDialog();
                        broadcastMultisigTx(requestId, keyIndex, transaction);
                    }
                });
            }
            onProposalCreated(result);
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void broadcastMultisigTx(int requestId, int keyIndex, PackedTransaction transaction) {
        BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
        try {
            onProposalCreated(multisigService.submitSignedTx(requestId, keyIndex, transaction));
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            dismissProgressDialog();
        }
    }

    // Picks the next unused "transfer" permission name from the existing approvals
    public final String getNextPermissionName(ArrayList<EosApproval> approvals) {
        if (approvals == null || approvals.size() == 0) {
            return "transfer";
        }

        // Sorts the caller's list in place by ascending permission id, so the list passed in is
        // reordered. The gap walk below depends on this ascending order.
        Collections.sort(approvals, new Comparator<EosApproval>() {
            @Override
            public int compare(EosApproval a, EosApproval b) {
                int aId = a.getPermissionId();
                int bId = b.getPermissionId();
                if (aId == bId) {
                    return 0;
                } else if (aId < bId) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });

        // When no approval uses id 0, the bare name "transfer" is still free. An empty or null
        // list also gets "transfer" above.
        if (approvals.get(0).getPermissionId() != 0) {
            return "transfer";
        }

        // Walks adjacent ids and returns the first gap it finds. Positive multiples of 5 are
        // special. For 5, 55, 105 and so on, where (id / 5 - 1) is a multiple of 10, the expected
        // successor is id * 2 + 1, so 5 must be followed by 11. Any other multiple of 5 returns id
        // + 6 at once without looking at the next id. Every other id, 0 included, needs its
        // successor to be id + 1.
        for (int i = 0; i < approvals.size() - 1; i++) {
            int idA = approvals.get(i).getPermissionId();
            int idB = approvals.get(i + 1).getPermissionId();
            if (idA > 0 && idA % 5 == 0) {
                if ((idA / 5 - 1) % 10 == 0) {
                    if (idA * 2 + 1 == idB) {
                        continue;
                    } else {
                        return "transfer" + String.valueOf(idA * 2 + 1);
                    }
                } else {
                    return "transfer" + String.valueOf(idA + 6);
                }
            } else {
                if (idB - idA > 1) {
                    return "transfer" + String.valueOf(idA + 1);
                }
            }
        }

        // The last id gets the same successor rule. Some results: [0] gives "transfer1", because 0
        // is treated as an ordinary id. [0, 1, 2] gives "transfer3". [0, 1, 3]
        // gives "transfer2". [0..5] gives "transfer11". [0..5, 11] gives "transfer12". [0..6]
        // gives "transfer11" from the 5/6 pair.
        int lastIndex = approvals.get(approvals.size() - 1).getPermissionId();
        if (lastIndex > 0 && lastIndex % 5 == 0) {
            if ((lastIndex / 5 - 1) % 10 == 0) {
                return "transfer" + String.valueOf(lastIndex * 2 + 1);
            }
            return "transfer" + String.valueOf(lastIndex + 6);
        }
        return "transfer" + String.valueOf(lastIndex + 1);
    }

    @UiThread
    public void onProposalCreated(JsonObject result) {
        if (result != null) {
            // A null result only dismisses the dialog. Otherwise the proposal id opens the
            // proposal screen, and this screen finishes.
            int proposalId = result.get("proposal_id").getAsInt();
            openEosProposal(proposalId);
        }
        dismissProgressDialog();
    }

    @UiThread
    public void openEosProposal(int proposalId) {
        EosProposalActivity_.intent(this).proposalId(proposalId).start();
        setResult(RESULT_OK);
        finish();
    }

    @Click
    public void onMaxClick() {
        // Fills in the whole balance with no fee deducted and does nothing at zero. balance must
        // be non-null.
        if (balance.signum() > 0) {
            amountState.setAmount(balance.toString());
        }
    }

    public final String checkToAddress() {
        String address = getSendAddress().getAddress();
        String error = null;
        if (!AddressValidator.isValid(address, Coin.fromValue(coinDetail.getCoinCode()))) {
            error = getString(R.string.tx_send_address_error);
        }
        return error;
    }

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
        // Posted after super.finish on every exit path, back navigation included.
        EventBus.getDefault().post(new RefreshEvent("refresh"));
    }

    /**
     * Receives the built Tron transaction and runs the simulation that decides between the fee
     * estimate and direct confirmation.
     */
    private static class PrepareTxCallback implements TransactionBuilder.BuildListener {

        private MultisigSendEtherTxActivity activity;
        private final String coinCode;
        final int account;
        final int index;
        final String contractAddress;
        final BigInteger amount;
        private final boolean skipCheck;

        public final String toAddress;

        PrepareTxCallback(MultisigSendEtherTxActivity activity, String coinCode, String contractAddress,
                          BigInteger amount, boolean skipCheck, String toAddress, int account, int index) {
            this.activity = activity;
            this.coinCode = coinCode;
            this.contractAddress = contractAddress;
            this.amount = amount;
            this.skipCheck = skipCheck;
            this.toAddress = toAddress;
            this.account = account;
            this.index = index;
        }

        @Override
        public void onPrepared(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage
                accountNetMessage, boolean useEnergy, ByteString associatedData, String fromAddress) {
            TronBroadcaster.broadcast(coinCode, useEnergy, transaction, fromAddress, contractAddress,
                    amount.longValue(), false, activity.multisigAccount.getThreshold(), new TxInfoCallback(this, useEnergy,
                            fromAddress, transaction, accountNetMessage, associatedData));
        }

        @Override
        public void onError(String errorMsg) {
            activity.showErrorToast(errorMsg);
        }
    }

    private static class TxInfoCallback implements TronBroadcaster.BroadcastCallback {

        private PrepareTxCallback prepareTxCallback;
        private final boolean skipCheck;
        private final String fromAddress;
        private final Protocol$Transaction transaction;
        private final GrpcAPI$AccountNetMessage accountNetMessage;
        private final ByteString associatedData;

        /**
         * This object's skipCheck holds the useEnergy flag from onPrepared.
         * prepareTxCallback.skipCheck holds the fromBithd flag, so the two are different values.
         */
        TxInfoCallback(PrepareTxCallback prepareTxCallback, boolean skipCheck, String fromAddress,
                       Protocol$Transaction transaction, GrpcAPI$AccountNetMessage
                               accountNetMessage, ByteString associatedData) {
            this.prepareTxCallback = prepareTxCallback;
            this.skipCheck = skipCheck;
            this.fromAddress = fromAddress;
            this.transaction = transaction;
            this.accountNetMessage = accountNetMessage;
            this.associatedData = associatedData;
        }

        @Override
        public void onResult(boolean success, TronTxResInfo txResInfo) {
            final long usageByContract = txResInfo.getResourceInfo().getEnergyUsed();
            // A fee estimate is fetched only when hasEnoughStake passes and the prepare call was
            // not flagged. A flagged prepare, such as the send-max retry, always goes straight to
            // confirmation.
            if (prepareTxCallback.activity.hasEnoughStake(prepareTxCallback.amount, skipCheck, txResInfo.getFee(),
                    txResInfo.getResourceInfo().getBandwidthUsed()) && !prepareTxCallback.skipCheck) {
                // Uses the useEnergy flag carried here, not the fromBithd flag. TRC20 codes never
                // add the fee on a send-all.
                final boolean addFeeIfSendAll = skipCheck && !CoinHelper.isTrc20(prepareTxCallback.coinCode);
                TronBroadcaster.checkAmount(fromAddress, txResInfo.getTxId(), usageByContract, addFeeIfSendAll, txResInfo.getResourceInfo(), new AmountCallback(this, txResInfo));
            } else {
                prepareTxCallback.activity.showTrxConfirmDialog(transaction, accountNetMessage, prepareTxCallback.account,
                        prepareTxCallback.index, fromAddress, prepareTxCallback.toAddress,
                        prepareTxCallback.amount, associatedData, skipCheck, txResInfo);
            }
        }

        @Override
        public void error(String message) {
            prepareTxCallback.activity.showErrorToast(message);
        }
    }

    /**
     * Turns the estimated fee into a send-max offer, an insufficient-balance dialog or
     * confirmation.
     */
    private static class AmountCallback implements TronBroadcaster.FeeCheckListener {
        private TxInfoCallback txInfoCallback;
        private TronTxResInfo txResInfo;

        AmountCallback(TxInfoCallback txInfoCallback, TronTxResInfo txResInfo) {
            this.txInfoCallback = txInfoCallback;
            this.txResInfo = txResInfo;
        }

        @Override
        public void onFee(BigInteger fee) {
            PrepareTxCallback prepareTxCallback = txInfoCallback.prepareTxCallback;
            MultisigSendEtherTxActivity activity = prepareTxCallback.activity;
            if (fee != null && fee.signum() > 0) {
                BigInteger balance = activity.balance;
                if (balance != null && balance.signum() > 0) {
                    // The extra fee is added only when the account needs more than one signature
                    // and the simulation reported one. For example, a fee of 1100000, an extra fee
                    // of 1000000 and a threshold of 2 give 2100000.
                    BigInteger totalFee = activity.multisigAccount.getThreshold() > 1 && txResInfo.getResourceInfo() != null &&
                            txResInfo.getResourceInfo().getExtraFee() > 0L
                            ? fee.add(BigInteger.valueOf(txResInfo.getResourceInfo().getExtraFee())) : fee;
                    BigInteger amount = prepareTxCallback.amount;
                    if (amount != null && amount.signum() > 0 && balance.compareTo(amount.add(totalFee)) < 0) {
                        // When the balance cannot cover the amount plus the total fee, the flow ends here.
                        // Either a send-max offer of balance minus the total fee is shown, or the
                        // insufficient dialog. Example: a balance of 10000000 and a total fee of
                        // 2100000 offer 7900000.
                        if (activity.balance.compareTo(totalFee) > 0) {
                            activity.showSendMaxRemind(prepareTxCallback.toAddress,
                                    activity.balance.subtract(totalFee), prepareTxCallback.account,
                                    prepareTxCallback.index);
                            return;
                        }
                        activity.dismissProgressDialog();
                        // Here totalFee is passed as the required minimum, and the user's amount
                        // as the amount to sign when choosing to send anyway.
                        activity.showTrxInsufficientDialog(totalFee, txInfoCallback.transaction,
                                txInfoCallback.accountNetMessage, prepareTxCallback.account,
                                prepareTxCallback.index, txInfoCallback.fromAddress,
                                prepareTxCallback.toAddress, prepareTxCallback.amount, txInfoCallback.associatedData,
                                txInfoCallback.skipCheck, activity.balance, txResInfo.getResourceInfo());
                        return;
                    }
                }
            }
            // Reached when the estimated fee is zero or null, balance or amount is not positive,
            // or the balance covers the amount plus the fee. The transaction goes straight to the
            // confirmation dialog.
            activity.showTrxConfirmDialog(txInfoCallback.transaction, txInfoCallback.accountNetMessage,
                    prepareTxCallback.account, prepareTxCallback.index,
                    txInfoCallback.fromAddress, prepareTxCallback.toAddress,
                    prepareTxCallback.amount, txInfoCallback.associatedData, txInfoCallback.skipCheck, txResInfo);
        }

        @Override
        public void error(String message) {
            txInfoCallback.prepareTxCallback.activity.showErrorToast(message);
        }
    }

    public void showSendMaxRemind(final String toAddress, final BigInteger amount, final int account,
                           final int index) {
        dismissProgressDialog();
        Coin coin = Coin.TRX;
        int precision = coin.getPrecision();
        String coinCode = coin.getSimpleCoincode();
        // Converts base units to whole TRX, truncating toward zero and dropping trailing zeros.
        // With a precision of 6, 7900000 shows as "7.9".
        String maxTip = getString(R.string.trx_send_tx_maximum_amount_remind,
                new BigDecimal(amount).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN)
                        .stripTrailingZeros().toPlainString() + " " + coinCode);

        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(maxTip);
        builder.setOkText(getString(R.string.ok));
        builder.setCancelText(getString(R.string.cancel));
        BaseAlertDialogFragment alertDialogFragment = builder.build();
        alertDialogFragment.setOkAction(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                amountView.setAmount(amount.toString(), true);
                // Re-prepares with the flag set to true. The next TxInfoCallback therefore skips
                // the fee estimate and shows confirmation, so the send-max offer cannot repeat.
                prepareSend(toAddress, amount, account, index, true);
            }
        });
        alertDialogFragment.show(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTrxInsufficientDialog(BigInteger minBalance, final Protocol$Transaction transaction,
                                          final GrpcAPI$AccountNetMessage accountNetMessage, final int account,
                                          final int index, final String fromAddress, final String toAddress,
                                          final BigInteger amount, final ByteString associatedData,
                                          final boolean skipCheck, final BigInteger currentBalance,
                                          final TronChainParameterCache cache) {
        Coin coin = Coin.TRX;
        int precision = coin.getPrecision();
        String required = new BigDecimal(minBalance.toString())
                .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN).stripTrailingZeros()
                .toPlainString();
        // The wording depends on whether the current balance is positive. Both variants show the
        // required amount truncated toward zero in TRX.
        String message = currentBalance != null && currentBalance.signum() > 0
                ? getString(R.string.send_tx_trx_balance_suspended_learn_membership_guide,
                new BigDecimal(currentBalance.toString()).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN)
                        .stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode(),
                AddressFormatter.format(fromAddress, 6), required + " " + coin.getSimpleCoincode())
                : getString(R.string.send_tx_trx_balance_zero_learn_membership_guide,
                AddressFormatter.format(fromAddress, 6), required + " " + coin.getSimpleCoincode());
        setSendEnabled(true);
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(message);
        builder.setMessageLeftAligned(true);
        // The button labels are crossed on purpose. The positive button reads "cancel" and does
        // nothing. The negative button carries the proceed text and, through onCancelClick, signs
        // and sends despite the shortfall.
        builder.setOkText(getString(R.string.cancel));
        builder.setCancelText(getString(R.string.tron_balance_insufficent_send_tx_confirm));
        builder.setCancelTextColor("#999999");
        BaseAlertDialogFragment alertDialogFragment = builder.build();
        alertDialogFragment.setCancelAction(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(false);
                sendTrxTx(transaction, accountNetMessage, account, index, fromAddress, toAddress, amount,
                        associatedData, skipCheck, currentBalance, cache);
            }
        });
        alertDialogFragment.show(getSupportFragmentManager());
    }

    private static class SignCallback implements TransactionBuilder.SignListener {

        private MultisigSendEtherTxActivity activity;
        private final String coinCode;
        private final BigInteger amount;
        private BigInteger fee;
        private final boolean skipCheck;

        private final TronChainParameterCache cache;

        SignCallback(MultisigSendEtherTxActivity activity, String coinCode, BigInteger amount,
                     BigInteger fee, boolean skipCheck, TronChainParameterCache cache) {
            this.activity = activity;
            this.coinCode = coinCode;
            this.amount = amount;
            this.fee = fee;
            this.skipCheck = skipCheck;

            this.cache = cache;
        }

        @Override
        public void onSigned(Protocol$Transaction transaction, NetMessage netMessage) {
            HexUtils.checkResources(coinCode, amount, netMessage, fee, skipCheck, true, cache, new SignResultCallback(this, transaction));
        }

        @Override
        public void onFailed(int resId) {
            activity.dismissProgressDialog();
            activity.setSendEnabled(true);
            // An insufficient-balance failure is prefixed with the TRX code, since fees are paid
            // in TRX.
            if (resId == R.string.balance_insufficient) {
                ToastUtils.showToast(activity, Coin.TRX.getSimpleCoincode() + " " + activity
                        .getString(R.string.balance_insufficient));
            } else {
                ToastUtils.showToast(activity, resId);
            }
        }
    }

    private static class SignResultCallback implements HexUtils.TronBroadcastListener {

        private SignCallback signCallback;
        private Protocol$Transaction transaction;

        SignResultCallback(SignCallback signCallback, Protocol$Transaction transaction) {
            this.signCallback = signCallback;
            this.transaction = transaction;
        }

        /**
         * After HexUtils.broadcast succeeds, the signed transaction is submitted to the multisig
         * service. Tron sending is refused for isBithd in onSendClick, so activityResultHelper
         * exists on this path.
         */
        @Override
        public void success() {
            signCallback.activity.activityResultHelper.runWhenReady(new RetryBroadcastRunnable(this),
                    signCallback.activity.resetSendRunnable);
        }

        @Override
        public void onFailure() {
            signCallback.activity.dismissProgressDialog();
            signCallback.activity.setSendEnabled(true);
            TrxFeeDialog.show(signCallback.activity);
        }
    }

    private static class RetryBroadcastRunnable implements Runnable {

        private SignResultCallback resultCallback;

        RetryBroadcastRunnable(SignResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }

        @Override
        public void run() {
            resultCallback.signCallback.activity.sendTrxMultisig(resultCallback.transaction);
        }
    }

    @Background
    public void sendTrxMultisig(Protocol$Transaction transaction) {
        showDefaultWaitDialog();
        try {
            BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
            SignTxResult signTxResult = multisigService.submitTrxMultisig(coinDetail.getCoinCode(), multisigAccount.getId(),
                    HexCodec.encode(transaction.toByteArray()), null);
            onSignResult(signTxResult);
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTrxConfirmDialog(final Protocol$Transaction transaction, GrpcAPI$AccountNetMessage
            accountNetMessage, final int account, final int index, final
                              String fromAddress, final String toAddress, final BigInteger amount,
                              final ByteString associatedData, final boolean skipCheck, final
                              TronTxResInfo txResInfo) {
        dismissProgressDialog();

        long fee = txResInfo.getFee();
        // The value named energyUsed is the bandwidth used. setEnergy receives that value, and
        // setBandwidth receives the extra fee.
        long energyUsed = txResInfo.getResourceInfo().getBandwidthUsed();
        int precision = coinDetail.getPrecision();
        String coinCode = coinDetail.getCoinCode();
        BigDecimal sendingAmount = new BigDecimal(amount)
                .divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder
                .builder();
        builder.setAmount(sendingAmount);
        builder.setCoinCode(coinCode);
        builder.setPrecision(precision);
        builder.setCoinName(coinDetail.getCoinName());
        builder.setFeeRate(price);
        builder.setMemo(getMemoText());
        builder.setFromAddress(fromAddress);
        builder.setToAddress(toAddress);
        builder.setShowTips(skipCheck && !CoinHelper.isTrc20(coinCode));
        builder.setConfirmable(true);

        builder.setThreshold(multisigAccount.getThreshold());
        builder.setSender(txResInfo.getSender());
        builder.setTxId(txResInfo.getTxId());
        builder.setTarget(txResInfo.getTarget());
        String recepient = txResInfo.getRecipient();
        builder.setRecipient(recepient);
        builder.setFeeAmount(BigInteger.valueOf(fee));
        builder.setEnergy(energyUsed);
        long bandwidthFee = txResInfo.getResourceInfo().getExtraFee();
        builder.setBandwidth(bandwidthFee);
        ConfirmDialog dialogFragment = builder.build();
        // The fee goes to the runnable as extraFee, and the bandwidth used goes as
        // usageByContract.
        dialogFragment.setOnConfirm(new DelayedSendRunnable(this, fee, transaction,
                accountNetMessage, account, index,
                fromAddress, toAddress, amount, associatedData, skipCheck, txResInfo, coinCode, energyUsed));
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
     * Confirm action that shows the wait dialog and defers the balance check and signing.
     */
    private static class DelayedSendRunnable implements Runnable {
        private final MultisigSendEtherTxActivity activity;
        private final long extraFee;
        private final Protocol$Transaction transaction;
        private final GrpcAPI$AccountNetMessage accountNetMessage;
        private final int account;
        private final int index;
        private final String fromAddress;
        private final String toAddress;
        private final BigInteger amount;
        private final ByteString associatedData;
        private final boolean skipCheck;
        private final TronTxResInfo txResInfo;
        private final String coinCode;
        private final long usageByContract;

        DelayedSendRunnable(MultisigSendEtherTxActivity activity, long fee, Protocol$Transaction transaction,
                            GrpcAPI$AccountNetMessage accountNetMessage, int account, int index,
                            String fromAddress, String toAddress, BigInteger amount,
                            ByteString associatedData, boolean skipCheck, TronTxResInfo txResInfo,
                            String coinCode, long usageByContract) {
            this.activity = activity;
            this.extraFee = fee;
            this.transaction = transaction;
            this.accountNetMessage = accountNetMessage;
            this.account = account;
            this.index = index;
            this.fromAddress = fromAddress;
            this.toAddress = toAddress;
            this.amount = amount;
            this.associatedData = associatedData;
            this.skipCheck = skipCheck;
            this.txResInfo = txResInfo;
            this.coinCode = coinCode;
            this.usageByContract = usageByContract;
        }

        @Override
        public void run() {
            activity.showDefaultWaitDialog();
            // Handler() binds to the looper of the calling thread, the UI thread for dialog
            // callbacks. The send resumes 200 ms after the wait dialog is shown.
            new Handler().postDelayed(new ResumeSendRunnable(this), 200L);
        }
    }

    /**
     * Adds the fee parts the account must cover before checking the balance and signing.
     */
    private static class ResumeSendRunnable implements Runnable {
        private DelayedSendRunnable delayed;

        ResumeSendRunnable(DelayedSendRunnable delayed) {
            this.delayed = delayed;
        }

        @Override
        public void run() {
            long requiredFee = delayed.extraFee;
            // A zero fee skips the balance check and signs at once, passing the cached balance as
            // the minimum.
            if (requiredFee == 0L) {
                delayed.activity.sendTrxTx(delayed.transaction, delayed.accountNetMessage,
                        delayed.account, delayed.index,
                        delayed.fromAddress, delayed.toAddress, delayed.amount, delayed
                                .associatedData, delayed.skipCheck, delayed.activity.balance,
                        delayed.txResInfo.getResourceInfo());
            } else {
                // For non-TRC20 codes flagged with useEnergy, the bandwidth used (carried as
                // usageByContract) is added to the fee that must be covered.
                if (!CoinHelper.isTrc20(delayed.coinCode)) {
                    if (delayed.skipCheck) {
                        if (delayed.usageByContract > 0L) {
                            requiredFee += delayed.usageByContract;
                        }
                    }
                }

                BigInteger totalToCheck;
                // Multi-signature accounts must also cover the extra fee. Example: a fee of
                // 1000000, usage of 300 and an extra fee of 1000000 with a threshold of 2 require
                // 2000300.
                if (delayed.activity.multisigAccount.getThreshold() > 1 && delayed.txResInfo.getResourceInfo()
                        .getExtraFee() > 0L) {
                    requiredFee += delayed.txResInfo.getResourceInfo().getExtraFee();
                }

                totalToCheck = BigInteger.valueOf(requiredFee);
                delayed.activity.checkTrxBalance(delayed.transaction, delayed.accountNetMessage,
                        delayed.account, delayed.index,
                        delayed.fromAddress, delayed.toAddress, delayed.amount,
                        delayed.associatedData, delayed.skipCheck, totalToCheck,
                        delayed.txResInfo.getResourceInfo());
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendTrxTx(final Protocol$Transaction transaction, GrpcAPI$AccountNetMessage
            accountNetMessage, final int account, final int index, final String fromAddress, final
                   String toAddress, final BigInteger amount, final ByteString associatedData,
                   final boolean skipCheck, final BigInteger minBalance,
                   final TronChainParameterCache cache) {
        try {
            String address = coinDetail.getCoinCode();
            // The local named address holds the coin code. minBalance becomes the fee in
            // SignCallback.
            final TransactionBuilder.SignListener callback = new SignCallback(this, address, amount, minBalance,
                    skipCheck, cache);
            TransactionBuilder.sign(transaction, address, account, index, fromAddress,
                    toAddress, coinDetail.getContractAddress(),
                    amount, associatedData, accountNetMessage, skipCheck, minBalance, cache, callback);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            setSendEnabled(true);
            // The failure text depends on whether this coin's private key was imported.
            boolean isCustomFailure = AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinDetail.getCoinCode());
            ToastUtils.showToast(this, getString(isCustomFailure ? R.string.ethereum_import_private_key_sign_error : R.string.tx_send_failure));
        }
    }

    @Background
    public void prepareSend(String toAddress, BigInteger amount, int account, int idx, boolean fromBithd) {
        String contractCode = coinDetail.getCoinCode();
        // TRC10 without a token id, or TRC20 without a contract address, is looked up from the
        // server before building. A null detail shows the server_compromised toast.
        if ((CoinHelper.isTrc10(contractCode) && Utils.isEmpty(coinDetail.getTokenId())) || (CoinHelper.isTrc20(contractCode) && Utils.isEmpty(coinDetail.getContractAddress()))) {
            try {
                BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
                CoinDetail detail = multisigService.getCoinDetail(contractCode);
                if (detail != null) {
                    // Writes into the coinDetail extra, so later sends on this screen skip the
                    // lookup.
                    coinDetail.setTokenId(detail.getTokenId());
                    coinDetail.setContractAddress(detail.getContractAddress());
                    fetchTxInfo(toAddress, amount, account, idx, fromBithd);
                } else {
                    ToastUtils.showToast(this, R.string.server_compromised);
                    dismissProgressDialog();
                }
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                dismissProgressDialog();
            }
        } else {
            fetchTxInfo(toAddress, amount, account, idx, fromBithd);
        }
    }

}
