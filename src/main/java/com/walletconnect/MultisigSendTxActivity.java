/*
 * Lets the user send coins from a multisig account. The recipient is typed, scanned from a QR code
 * or picked from the address book, the amount is entered in coin, and for BTC and USDTOMNI a fee
 * rate is chosen on a seek bar. On send, the inputs are checked and the server builds an unsigned
 * transaction. That transaction is shown for confirmation, then signed either on a connected
 * hardware device or locally after a verify step, and the signature is submitted back to the
 * server. Network calls run in @Background methods and post their results to @UiThread methods.
 * State is shared through fields such as sendAddress, minerFee, the prices and lastAmount.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.activity.MultisigUnsendTxDetailActivity_;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.model.ConfirmedBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.SendAddress;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.User;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.IconDrawable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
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

@EActivity(R.layout.activity_send_tx)
public class MultisigSendTxActivity extends BaseDialogActivity
        implements CurrencyAmountView.AmountChangeListener, BitHdSigner.SignSuccessCallback {

    @ViewById
    public Toolbar toolbar;
    /**
     * Coin amount entry; its input precision, hint precision and decimal digits all follow the
     * coin's precision.
     */
    @ViewById
    public CurrencyAmountView coinAmountView;
    /**
     * Fiat amount entry with two decimals; it stays disabled until applyPriceResult or
     * applyPrecisionFromPrefs sets a price.
     */
    @ViewById
    public CurrencyAmountView fiatAmountView;
    /**
     * amountText shows the fee estimate (BTC, coin or fiat, or "--"), and availableBalanceText
     * shows either the total or the confirmed balance.
     */
    @ViewById
    public TextView titleText, availableBalanceText, amountText, omniFeeTipText;
    /**
     * addressInput is regrouped into blocks by amountWatcher and is disabled while a contact is
     * selected; memoInput is filtered by memoWatcher.
     */
    @ViewById
    public EditText addressInput, memoInput;
    /**
     * The selected state of confirmedBalanceToggle decides whether BTC sends are checked against,
     * and built from, the confirmed balance only.
     */
    @ViewById
    public ImageView clearAddressButton, confirmedBalanceToggle;
    /**
     * feeLayout is shown only for BTC and USDTOMNI; customFeeLayout holds the seek bar and is
     * revealed by customFeeToggle or by a fee fetch with autoShow.
     */
    @ViewById
    public LinearLayout balanceLayout, feeLayout, customFeeToggle, customFeeLayout, btcOnlyLayout, advancedLayout;
    /**
     * Progress is an offset from the server's minimum rate: the rate in sat/vB is progress +
     * minFeeRate, so progress 0 means the minimum.
     */
    @ViewById
    public SeekBar feeSeekBar;
    @ViewById
    public TextView feeRateText, advancedToggle;
    @ViewById
    public Button sendButton;

    /**
     * Required launch extra; setupViews reads its coin code at once, and later code uses its id,
     * balance, address and HD account.
     */
    @Extra
    public MultisigAccount multisigAccount;
    @SystemService
    public InputMethodManager inputMethodManager;
    /**
     * Holds the default coin's fiat price as a scaled integer together with its scale.
     */
    @Pref
    public AppPreferences_ preferences;

    /**
     * Resolved from the account's coin code in setupViews; the screen finishes when no Coin
     * matches.
     */
    public Coin coin;
    public AmountFieldsHelper amountController;
    /**
     * Collects the recipient address (from syncSendAddress) and the amount, fiat amount and rate
     * (from fillSendAddress); the server requests and the checks read from it.
     */
    public SendAddress sendAddress;
    /**
     * Fee-rate bounds and size figures from the server; null until a valid fetch, and fee work is
     * skipped or shown as "--" while it is null.
     */
    public TxMinerFee minerFee;
    /**
     * coinPrice is the screen coin's price and btcPrice is BTC's; 0 means not yet known, which
     * triggers a fetch.
     */
    public double coinPrice, btcPrice;
    /**
     * Last fee estimate as a number, set by recalculateFee in BTC or by showConvertedAmount in the
     * screen's coin; null until the first estimate.
     */
    public Double lastAmount;
    /**
     * Confirmed balance as a long; it stays null, or keeps its old value, when loading fails, and
     * getMissingBalance treats null as zero.
     */
    public Long confirmedBalance;
    /**
     * While non-null, the address comes from this contact, the address input is disabled and the
     * watcher skips regrouping.
     */
    public AddressBook selectedContact;
    /**
     * Connection to the hardware wallet for custom accounts; released and cleared in onDestroy.
     */
    public BitHdConnector ledgerSigner;
    /**
     * Created for each hardware signing in startSigning; it gets forwarded activity results and is
     * dismissed with the progress dialog.
     */
    public BitHdSigner multisigSigner;
    /**
     * Created after views are bound; it runs the verify step before local signing and gets the
     * activity results left over by the other handlers.
     */
    public ActivityResultHelper activityHelper;

    public View.OnClickListener navigationClickListener = view -> onBackClicked(view);

    /**
     * Used when the server returns no signing info or the built transaction fails the output
     * check; the message includes the current user's id.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddressValidationError() {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessage(getString(R.string.user_address_validation_fail, User.current().getUserId()));
        dialogBuilder.setPositiveText(getString(R.string.ok));
        dialogBuilder.build().show(getSupportFragmentManager());
    }

    // Groups the typed address in blocks of four characters separated by spaces
    public TextWatcher amountWatcher = new TextWatcher() {
        // Rebuilt on every edit from the new text, and used as the working copy that
        // afterTextChanged regroups.
        public StringBuilder buffer = new StringBuilder();
        // Index of the character just before a separator the user backspaced over, so that
        // character is removed too; null for any other edit.
        public Integer deletedIndex;
        // Set by onTextChanged when the length changed and the text is longer than three
        // characters; cleared once afterTextChanged has regrouped.
        public boolean needsReformat;
        public int currentLength;
        public int lastLength;
        public int cursor = 0;
        public char separator = ' ';

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (isContactSelected(MultisigSendTxActivity.this)) {
                return;
            }
            // Records the length before the edit so onTextChanged can tell whether text was added
            // or removed.
            lastLength = charSequence.length();
            // Matches a single-character delete of a separator at a position after the first. For
            // example, backspacing the space at index 4 of "abcd efgh" sets deletedIndex to 3.
            if (after == 0 && (start > 0 && count == 1 && start < lastLength
                    && charSequence.toString().substring(start, start + 1).equals(String.valueOf(separator)))) {
                deletedIndex = start - 1;
            } else {
                deletedIndex = null;
            }
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (isContactSelected(MultisigSendTxActivity.this)) {
                return;
            }
            String inputStr = charSequence.toString();
            if (deletedIndex != null) {
                // Removes the character before the deleted separator, so backspacing over a space
                // also deletes the preceding character. For example, "abcdefgh" becomes "abcefgh".
                inputStr = inputStr.substring(0, deletedIndex) + inputStr.substring(deletedIndex + 1);
            }
            currentLength = inputStr.length();
            buffer.append(inputStr);
            // Regrouping is needed only when the length changed and the text is longer than three
            // characters; a replacement that keeps the length is left as it is.
            if (currentLength != lastLength) {
                if (currentLength > 3) {
                    boolean shouldReformat = false;
                    if (!needsReformat) {
                        if (currentLength < lastLength) {
                            shouldReformat = true;
                        } else if (currentLength > lastLength) {
                            shouldReformat = true;
                        }
                    }
                    needsReformat = shouldReformat;
                } else {
                    needsReformat = false;
                }
            } else {
                needsReformat = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (addressInput == null) {
                return;
            }
            if (!isContactSelected(MultisigSendTxActivity.this)) {
                // The listener is removed while setText runs so that the rewrite does not start
                // this watcher again; it is added back afterwards.
                addressInput.removeTextChangedListener(this);
                if (needsReformat) {
                    cursor = addressInput.getSelectionEnd();
                    int i;
                    // Removes every separator and moves the cursor back one for each, even for
                    // separators after the cursor.
                    for (i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == separator) {
                            buffer.deleteCharAt(i);
                            cursor--;
                        } else {
                            i++;
                        }
                    }
                    int bufLen = buffer.length();
                    int addedCount = 0;
                    // Inserts a separator before every fourth character after the first group. For
                    // example, "abcdefghij" becomes "abcd efgh ij" with two separators added.
                    for (i = 0; i < bufLen; i++) {
                        if (i > 3 && i % 4 == 0) {
                            buffer.insert(i + addedCount, separator);
                            addedCount++;
                        }
                    }
                    // Shifts the cursor by the number of separators inserted, then clamps it to
                    // the range 0 to the text length so the selection call cannot fail.
                    cursor += addedCount;
                    String tmp = buffer.toString();
                    if (cursor > tmp.length()) {
                        cursor = tmp.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    addressInput.setText(tmp);
                    Editable addressText = addressInput.getText();
                    Selection.setSelection(addressText, cursor);
                    needsReformat = false;
                }
                addressInput.addTextChangedListener(this);
            }

            // Runs even when a contact is selected, so sendAddress follows the contact's address
            // as well as typed text.
            updateSendAddress(MultisigSendTxActivity.this);
            clearAddressButton.setVisibility(addressInput.getText().toString().trim().length() > 0 ?
                    View.VISIBLE : View.GONE);
        }
    };

    /**
     * Strips every character that is not in the CJK range U+4E00–U+9FA5, an underscore, an ASCII
     * letter or digit, punctuation or a space.
     */
    public TextWatcher memoWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = memoInput.getText().toString();
            Pattern p = Pattern.compile("[^\\u4e00-\\u9fa5_a-zA-Z0-9\\p{P} ]");
            Matcher m = p.matcher(input);
            String result = m.replaceAll("");

            // Rewrites the text only when something was removed; the rewrite triggers this watcher
            // again, but that pass finds nothing to strip and stops. The cursor moves to the end.
            if (!input.equals(result)) {
                memoInput.setText(result);
                memoInput.setSelection(result.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7061 is the address-book request started by onSelectContactClicked; it returns here, so
        // the signer and the helper never see it.
        if (requestCode == 7061 && resultCode == RESULT_OK) {
            Serializable serializable = data.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (serializable != null && serializable instanceof AddressBook) {
                selectedContact = (AddressBook) serializable;
                // The contact's name is appended after the formatted address, and the gray color
                // and 0.86 size spans cover only that name part.
                String selectedAddressHint = AddressFormatter.format(selectedContact.getAddress(), 4).toString();
                String withName = selectedAddressHint;
                if (!Utils.isEmpty(selectedContact.getName())) {
                    withName += "  (" + selectedContact.getName() + ")  ";
                }
                Spannable addressSpan = new SpannableString(withName);
                addressSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray)),
                        selectedAddressHint.length(), withName.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                addressSpan.setSpan(new RelativeSizeSpan(0.86f),
                        selectedAddressHint.length(), withName.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // selectedContact is set before setText, so the watcher skips regrouping and only
                // syncs sendAddress; the disabled input can then be reset only through the clear
                // button.
                addressInput.setText(addressSpan);
                addressInput.setEnabled(false);
            }
            return;
        }
        // Every other result goes to the hardware signer, if one exists, and then always to
        // activityHelper.
        if (multisigSigner != null) {
            multisigSigner.onActivityResult(requestCode, resultCode, data);
        }
        activityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launch intent through onNewIntent before the rest of the setup.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));

        // For custom accounts, a hardware connection is started when the screen opens if no device
        // is connected yet.
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (ledgerSigner == null) {
                ledgerSigner = new BitHdConnector(this);
            }
            ledgerSigner.connect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ledgerSigner != null) {
            ledgerSigner.release();
            ledgerSigner = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 6 is the camera permission request from onScanClicked; when permission is granted,
            // the scanner opens with request code 5, which onScanResult handles.
            case 6: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(this).startForResult(5);
                } else {
                    ToastUtils.showMessage(this,
                            getResources().getString(R.string.request_permission_camera));
                    // permission denied
                }
            }
        }
    }

    @OnActivityResult(5)
    public void onScanResult(int resultCode,
            @OnActivityResult.Extra("result") String result) {
        if (resultCode == RESULT_OK) {
            // Parses the scanned text for this coin but uses only the address; the token, amount
            // and memo are ignored. Setting the text runs the regrouping watcher.
            new AddressScanCallback.Parser(result, coin) {
                @Override
                public void onAddressParsed(String address, String token, String amountStr,
                        String memo) {
                    if (address != null) {
                        addressInput.setText(address);
                    }
                }

                @Override
                public void onError(int errCode, Object... objects) {
                    ToastUtils.show(MultisigSendTxActivity.this,
                            R.string.tx_send_address_incorrect);
                }
            }.parse();
        }
    }

    @AfterViews
    public void initActivityHelper() {
        activityHelper = new ActivityResultHelper(this);
    }

    @AfterViews
    public void setupViews() {
        // Any coin code that maps to no Coin closes the screen before views are wired, so later
        // code can assume coin is non-null.
        coin = Coin.fromValue(multisigAccount.getCoinCode());
        if (coin == null) {
            finish();
            return;
        }
        toolbar.setNavigationOnClickListener(navigationClickListener);
        titleText.setText(CoinHelper.getSimpleCode(coin.code) + " " + getString(R.string.coin_transfer));
        balanceLayout.setVisibility(View.GONE);
        sendAddress = new SendAddress(SendAddress.State.NoEdit, coin.code);
        addressInput.addTextChangedListener(amountWatcher);
        memoInput.addTextChangedListener(memoWatcher);

        // Fee controls exist only for BTC and USDTOMNI; for USDTOMNI, the tip text states that the
        // fee is paid in BTC.
        if (coin == Coin.BTC || coin == Coin.USDTOMNI) {
            if (coin == Coin.USDTOMNI) {
                omniFeeTipText.setText(getString(R.string.multisig_omni_send_fee_tip, coin.getSimpleCoincode(),Coin.BTC.code));
                omniFeeTipText.setVisibility(View.VISIBLE);
            }
            feeLayout.setVisibility(View.VISIBLE);
            feeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The rate label is updated only once a fee is loaded; recalculateFee returns
                    // early on its own while minerFee is null.
                    if (minerFee != null) {
                        feeRateText.setText(String.valueOf(seekBar.getProgress() + minerFee.getMinFeeRate())
                                + " sat/vB");
                    }
                    recalculateFee();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // autoShow is false, so the first fetch fills the seek bar without opening the custom
            // fee layout.
            fetchMinerFee(false);
        } else {
            feeLayout.setVisibility(View.GONE);
        }

        resetAddressHint();
        initAmountViews();
    }

    public void initAmountViews() {
        int precision = coin.getPrecision();
        Drawable coinDrawable;
        if (coin.getIconfont() != null) {
            coinDrawable = new IconDrawable(this, coin.getIconfont());
            coinAmountView.setCurrencySymbol(coinDrawable);
        } else {
            coinAmountView.clearCurrencySymbol();
        }
        coinAmountView.setInputPrecision(precision);
        coinAmountView.setHintPrecision(precision);
        coinAmountView.setBitcoinUnit(precision);
        // Shift 0 keeps the coin view in the coin's base unit, with the same precision as the
        // coin.
        coinAmountView.setShift(0);
        fiatAmountView.setInputPrecision(2);
        fiatAmountView.setHintPrecision(2);
        fiatAmountView.setBitcoinUnit(precision);

        amountController = new AmountFieldsHelper(coinAmountView, fiatAmountView);
        // The fiat field stays off until a price arrives from cachePrice's background fetch.
        amountController.setFiatEnabled(false);
        amountController.setListener(this);
        coinAmountView.setDecimalDigits(precision);
        fiatAmountView.setDecimalDigits(2);
        cachePrice();
    }

    @Override
    public void onAmountChanged() {
        // Copies the amount, fiat amount and exchange rate into sendAddress on every change, so
        // validation and requests read current values.
        fillSendAddress();
    }

    public boolean isDefaultFee() {
        // Coins without fee controls always count as default. For BTC and Omni with min 5 and
        // default 20, progress 15 gives rate 20 and so true.
        return coin.isBtc() || coin.isOmni() ? (minerFee == null ? true :
                (feeSeekBar.getProgress() + minerFee.getMinFeeRate() == minerFee.getDefaultFeeRate())) : true;
    }

    public Integer getCustomFeeRate() {
        if ((coin.isBtc() || coin.isOmni()) && minerFee != null) {
            int fee = feeSeekBar.getProgress() + minerFee.getMinFeeRate();
            // Returns null exactly when isDefaultFee is true, so the server gets either the
            // default flag alone or a concrete rate.
            return fee == minerFee.getDefaultFeeRate() ? null : fee;
        }
        return null;
    }

    public Integer getBalanceMode() {
        // BTC only: 1 sends from the confirmed balance, 0 from the full balance; null for other
        // coins.
        return coin.isBtc() ? (confirmedBalanceToggle.isSelected() ? 1 : 0) : null;
    }

    public String getMemo() {
        String msg = memoInput.getText().toString();
        // A memo of only spaces counts as absent, while a non-blank memo is returned with its
        // spaces kept.
        return msg.replace(" ", "").length() == 0 ? null : msg;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateFiatDisplay(Coin coin, BigDecimal balance, double price, Currency currency) {
        // For USDTOMNI, the BTC fee is converted into the coin's units; that needs coinPrice,
        // which is fetched first when unknown, and the callback shows "--" if it is still missing.
        if (coin == Coin.USDTOMNI) {
            if (coinPrice > 0) {
                showConvertedAmount(coin, balance, price, currency, false);
            } else {
                fetchPrice(Coin.USDTOMNI, currency, new Runnable() {
                    @Override
                    public void run() {
                        showConvertedAmount(coin, balance, price, currency, true);
                    }
                });
            }
        } else {
            // Fiat value is balance × price, rounded up to two decimals. For example, 0.0000468 ×
            // 30000 = 1.404, shown as 1.41.
            String fiatAmount = balance.multiply(BigDecimal.valueOf(price)).setScale(2,
                    RoundingMode.UP).toPlainString();
            amountText.setText(balance.stripTrailingZeros().toPlainString()
                    + " " + coin.code + " ≈ " + currency.faSymbol() + " " + fiatAmount);
        }
    }

    @Background
    public void fetchPrice(Coin coin, final Currency currency, final Runnable next) {
        try {
            PriceService.PriceResult priceResult = ApiClient2.getService(PriceService.class).getPrice(coin.getCoinPathUrl(), currency.currencyCode());
            // A missing or non-positive price changes nothing, but next still runs, so callers
            // must handle a price that is still 0.
            if (priceResult != null && priceResult.getPrice() > 0) {
                if (coin == Coin.BTC) {
                    btcPrice = priceResult.getPrice();
                }
                // Fetching the screen's own coin also feeds the amount fields, so on a BTC screen
                // a BTC fee-price fetch enables the fiat input too.
                if (coin == this.coin) {
                    applyPriceResult(priceResult);
                }
            }
            // next runs on this background thread both after success and after a Retrofit error;
            // other exceptions skip it.
            next.run();
        } catch (RetrofitError e) {
            e.printStackTrace();
            next.run();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyPriceResult(PriceService.PriceResult priceResult) {
        Coin current = coin;
        Coin defaultCoin = UserUtil.defaultCoin;
        double amount;
        int precision;

        // Without a fresh price, only the default coin falls back to the stored price; other coins
        // keep the fiat input disabled.
        if (priceResult == null) {
            if (current != defaultCoin) {
                return;
            }
            amount = (double) preferences.fiatPrice().getOr(0);
            precision = preferences.fiatPrecision().getOr(2);
        } else {
            // Only the default coin's price is persisted, as a scaled integer together with its
            // scale.
            if (current == defaultCoin) {
                preferences.edit().fiatPrice()
                        .put(priceResult.getScaledPrice())
                        .fiatPrecision()
                        .put(priceResult.getScale())
                        .apply();
            }
            amount = priceResult.getScaledPrice();
            precision = priceResult.getScale();
            coinPrice = priceResult.getPrice();
        }

        // Price = scaled / 10^scale. For example, a scaled price of 3000012 with scale 2 gives a
        // unit of 100 and a price of 30000.12.
        amountController.setPriceUnit((long) Math.pow(10.0, precision));
        amountController.setPrice(amount / Math.pow(10.0, precision));
        amountController.setFiatEnabled(true);
    }

    @Background
    public void cachePrice() {
        try {
            // The fetched price is applied, and stored with its scale for the default coin only. A
            // failed request applies the stored price for the default coin and nothing for another.
            applyPriceResult(ApiClient2.getService(PriceService.class).getPrice(coin.getCoinPathUrl(), Currency.currentCurrency().currencyCode()));
        } catch (RetrofitError retrofitError) {
            applyPriceResult(null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyPrecisionFromPrefs() {
        double amount = (double) preferences.fiatPrice().getOr(0).intValue();
        int precision = preferences.fiatPrecision().getOr(2).intValue();
        // A stored precision of 0 is read as 2. For example, a stored 3000012 becomes 30000.12.
        if (precision == 0) {
            precision = 2;
        }

        amountController.setPriceUnit((long) Math.pow(10.0, precision));
        amountController.setPrice(amount / Math.pow(10.0, precision));
        amountController.setFiatEnabled(true);
    }

    public final boolean hasSelectedContact() {
        return selectedContact != null;
    }

    /**
     * Static wrappers let the anonymous watcher reach the activity's state.
     */
    public static boolean isContactSelected(MultisigSendTxActivity activity) {
        return activity.hasSelectedContact();
    }

    public static void updateSendAddress(MultisigSendTxActivity activity) {
        activity.syncSendAddress();
    }

    public final SendAddress getSendAddress() {
        return sendAddress;
    }

    public final boolean isUsingConfirmedBalance() {
        return coin.isBtc() && confirmedBalanceToggle.isSelected();
    }

    @Click
    public void confirmedBalanceToggleClicked() {
        // Turning the toggle off restores the total balance at once. Turning it on selects it only
        // after loadConfirmedBalance answers, 200 ms after the wait dialog appears.
        if (confirmedBalanceToggle.isSelected()) {
            confirmedBalanceToggle.setSelected(false);
            updateAvailableBalance();
        } else {
            showDefaultWaitDialog();
            new Handler().postDelayed(() -> loadConfirmedBalance(), 200);
        }
    }

    public final void updateAvailableBalance() {
        availableBalanceText.setText(TextUtils.concat(getString(R.string.send_tx_available),
                CoinFormatUtil.amountSpannable(BigInteger.valueOf(multisigAccount.getBalance()),
                        coin.getPrecision())));
    }

    public final void onConfirmedBalanceLoaded(String balanceStr) {
        BigInteger balance;
        try {
            balance = new BigInteger(balanceStr);
        } catch (Exception e) {
            e.printStackTrace();
            balance = null;
        }
        // The toggle is marked selected even when parsing failed; the label then shows "--" and
        // confirmedBalance keeps its earlier value.
        confirmedBalanceToggle.setSelected(true);
        dismissProgressDialog();
        if (balance == null) {
            availableBalanceText.setText(getString(R.string.send_tx_confirmed_available) + "--");
            return;
        }
        // Stored as a long so getMissingBalance can compare it with the amount.
        confirmedBalance = balance.longValue();
        availableBalanceText.setText(TextUtils.concat(getString(R.string.send_tx_confirmed_available),
                CoinFormatUtil.amountSpannable(balance, coin.getPrecision())));
    }

    @Click
    public void onSelectContactClicked() {
        // Lists only contacts for this account's coin; the pick returns with request code 7061.
        AddressBookActivity_.intent(this)
                .withSelectable(true)
                .withCoinCode(multisigAccount.getCoinCode())
                .startForResult(7061);
    }

    @Click
    public void onScanClicked() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.CAMERA }, 6);
        } else {
            ScanActivity_.builder(this).startForResult(5);
        }
    }

    @Click
    public void onClearAddressClicked() {
        // Clearing the contact and re-enabling the input lets the watcher format and sync again;
        // the empty text clears sendAddress's address.
        if (selectedContact != null) {
            selectedContact = null;
        }
        if (!addressInput.isEnabled()) {
            addressInput.setEnabled(true);
        }
        addressInput.setText("");
        addressInput.setSelection(0);
        clearAddressButton.setVisibility(View.GONE);
    }

    public final String getRecipientAddress() {
        // Used only for the emptiness check; the address sent to the server comes from
        // sendAddress.
        return hasSelectedContact() ? selectedContact.getAddress() : addressInput.getText().toString().replaceAll(" ", "");
    }

    public final String getAddressError() {
        String address = getSendAddress().getAddress();
        // Coins other than BTC use the plain per-coin address check.
        if (coin != Coin.BTC) {
            if (AddressValidator.isValidAddress(address, coin)) {
                return null;
            }
            return getString(R.string.tx_send_address_error);
        }
        // A BTC bech32 address with this coin's prefix that is a taproot address gets its own
        // multisig message instead of the generic error.
        if (address.startsWith(coin.getToAddressBech32Prefix()) && AddressValidator.isTaprootAddress(address)) {
            return getString(R.string.tx_send_multisig_taproot);
        }
        if (AddressValidator.isValidAddress(address, coin)) {
            return null;
        }
        return getString(R.string.tx_send_address_error);
    }

    public final String getAmountError() {
        String errorStr = null;
        // Amounts below the coin's dust threshold are rejected, and the message gives the minimum
        // in display units with the simple coin code.
        if (getSendAddress().getAmountValue() < coin.getDustTrading()) {
            errorStr = getString(R.string.transfer_amount_min) + " " + coin.getTxValue(
                    String.valueOf(coin.getDustTrading())) + " " + CoinHelper.getSimpleCode(
                    coin.code);
        }
        return errorStr;
    }

    public final void syncSendAddress() {
        String address;
        if (hasSelectedContact()) {
            address = selectedContact.getAddress();
        } else {
            // Typed text is trimmed, passed through WalletTextUtils.decodeAndTrimAddress when
            // non-empty, and stripped of the grouping spaces.
            address = addressInput.getText().toString().trim();
            if (address.length() > 0) {
                address = WalletTextUtils.decodeAndTrimAddress(address);
            }
            address = address.replaceAll(" ", "");
        }
        getSendAddress().setAddress(address);
    }

    public final void fillSendAddress() {
        SendAddress addressHolder = getSendAddress();
        addressHolder.setAmount(amountController.getAmount());
        addressHolder.setFiatAmount(amountController.getFiatAmount());
        addressHolder.setExchangeRate(amountController.getExchangeRate());
    }

    public void resetAddressHint() {
        updateAvailableBalance();
        addressInput.setHint(getString(R.string.send_tx_to_address_hint,
                CoinHelper.getSimpleCode(coin.code)));
    }

    @Click
    public void sendButtonClicked() {
        // The balance check runs before input validation, so a shortfall is reported even when the
        // address is still invalid.
        if (getMissingBalance() != 0l) {
            ToastUtils.show(this, R.string.balance_insufficient);
            return;
        }

        if (!validateInputs()) return;

        hideKeyboard();
        showDefaultWaitDialog();
        requestSigningInfo();
    }

    @Background
    public void requestSigningInfo() {
        BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
        try {
            TxService.TxSigningInfo signingInfo;
            // Non-BTC coins send the address, amount and fee choice; BTC sends sendAddress as a
            // string, plus the fee choice and the balance mode.
            if (coin != Coin.BTC) {
                signingInfo = multisigService.createTx(coin.code,
                        multisigAccount.getId(), sendAddress.getAddress(), sendAddress.getAmount(),
                        isDefaultFee(), getCustomFeeRate(), getMemo());
            } else {
                signingInfo = multisigService.createBtcTx(sendAddress.toString(),
                        isDefaultFee(), getCustomFeeRate(), multisigAccount.getId(), getMemo(), getBalanceMode());
            }
            if (signingInfo != null) {
                // The coin is stamped on the unsigned transaction for the later verify and sign
                // steps.
                signingInfo.unsignedTx.setCoin(coin);
            }
            onSigningInfoReady(signingInfo);
        } catch (RetrofitError retrofitError) {
            // A Retrofit failure only closes the wait dialog, with no message; a null result goes
            // on and shows the validation error.
            dismissProgressDialog();
        }
    }

    public final boolean isSigningInfoValid(TxService.TxSigningInfo signingInfo) {
        if (coin.isOmni()) {
            // Omni transactions are checked with the account's own address as an extra argument;
            // all others are checked through the HD account's BIP44 account.
            return signingInfo.unsignedTx.verifyOmniOutput(sendAddress.getAddress(), sendAddress.getAmount(),
                    multisigAccount.getAddress());
        }
        return signingInfo.unsignedTx.verifyOutput(multisigAccount.getHdAccount().bip44Account,
                sendAddress.getAddress(), sendAddress.getAmount(), 0, coin, 1);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSigningInfoReady(final TxService.TxSigningInfo sigInfo) {
        dismissProgressDialog();
        if (sigInfo == null) {
            showAddressValidationError();
            return;
        }
        // The server-built transaction is checked against the entered address and amount before it
        // is shown, but only for isMelrofenCurrent accounts.
        if (WalletManager.getInstance().isMelrofenCurrent() && !isSigningInfoValid(sigInfo)) {
            showAddressValidationError();
            return;
        }
        // Despite its name, amount is the fee of the server-built transaction in satoshis; it
        // redraws the fee text and goes into the confirmation dialog.
        long amount = sigInfo.unsignedTx.getFee();
        updateAmountText(amount);

        SendRequestFactory.SendRequestBuilder builder = SendRequestFactory.builder();
        builder.coin(coin);
        builder.bitUnit(coin.getBitUnit());
        builder.sendAddress(sendAddress);
        builder.addressBook(selectedContact);
        builder.fee(BigInteger.valueOf(amount));

        SendRequest request = builder.build();
        // Signing starts only when the user confirms; cancelling just closes the dialog.
        request.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                startSigning(sigInfo);
            }
        });
        request.setOnCancel(new Runnable() {
            @Override
            public void run() {
            }
        });
        request.show(getSupportFragmentManager());
    }

    public void startSigning(final TxService.TxSigningInfo sigInfo) {
        if (WalletManager.getInstance().isCustomAccount()) {
            // With a device connected, a new BitHdSigner signs and reports back through
            // onSignSuccess. Otherwise it only reconnects, and the user has to confirm the send
            // again.
            if (HardwareWalletChecker.isConnected()) {
                multisigSigner =
                        new BitHdSigner(
                                this,
                                this,
                                true,
                                multisigAccount.getHdAccount().bip44Account,
                                coin
                        );
                multisigSigner.sign(sigInfo);
            } else {
                if (ledgerSigner == null) {
                    ledgerSigner = new BitHdConnector(this);
                }
                ledgerSigner.connect();
            }
        } else {
            // Local signing happens only after activityHelper's verify step succeeds; the
            // transaction is signed with the account's BIP44 key and submitted.
            activityHelper.verify(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    requestSignature(sigInfo.getUnsignedTxId(), sigInfo.signTx(
                            multisigAccount.getHdAccount().bip44Account, coin));
                }
            });
        }
    }

    @Background
    public void requestSignature(long unsignedTxId, String signature) {
        BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
        try {
            // The submission carries the coin code prefix, the unsigned transaction id, the
            // signature and the memo again.
            SignTxResult result = service.submitSignature(CoinHelper.getCodePrefix(coin.code), unsignedTxId, signature, getMemo());
            if (result != null) {
                handleSignResult(result);
            } else {
                dismissProgress();
                ToastUtils.show(this, R.string.network_error);
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            dismissProgress();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleSignResult(final SignTxResult result) {
        dismissProgress();
        // -1 shows the sign-success message and then opens the unsent-transaction detail for this
        // id; 0 reports a sent transaction. Both finish with RESULT_OK after 1000 ms, and any
        // other value only closes the progress.
        if (result.result == -1) {
            ToastUtils.showThen(this, R.string.bithd_multisig_sign_success, 1000, new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.newIntentBuilder(MultisigSendTxActivity.this)
                            .setUnsignedTxId(result.unsignedTxId)
                            .setCoin(getCoin(MultisigSendTxActivity.this).code)
                            .start();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else if (result.result == 0) {
            ToastUtils.showThen(this, R.string.tx_send_success, 1000, new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void dismissProgress() {
        dismissProgressDialog();
        // Also closes the hardware signer's own UI when one exists.
        if (multisigSigner != null) {
            multisigSigner.dismiss();
        }
    }

    @Click
    public void advancedToggleClicked() {
        advancedToggle.setSelected(!advancedToggle.isSelected());
        if (advancedToggle.isSelected()) {
            // btcOnlyLayout is shown only for BTC while the advanced section is open.
            btcOnlyLayout.setVisibility(coin == Coin.BTC ? View.VISIBLE : View.GONE);
            advancedLayout.setVisibility(View.VISIBLE);
        } else {
            advancedLayout.setVisibility(View.GONE);
        }
    }

    @Click
    public void maxFeeButtonClicked() {
        if (minerFee != null && minerFee.getDefaultFeeRate() > 0) {
            // Moves the seek bar to the server's default rate. For example, min 5 and default 20
            // give progress 15.
            feeSeekBar.setProgress(minerFee.getDefaultFeeRate() - minerFee.getMinFeeRate());
            feeRateText.setText(minerFee.getDefaultFeeRate() + " sat/vB");
            recalculateFee();
        }
    }

    @Click
    public void customFeeTagClicked() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessageRes(R.string.tx_miner_fee_info);
        dialogBuilder.build().show(getSupportFragmentManager());
    }

    @Click
    public void customFeeToggleClicked() {
        customFeeToggle.setSelected(!customFeeToggle.isSelected());
        if (customFeeToggle.isSelected()) {
            // Turning the toggle on before a fee has loaded starts a fetch with autoShow true, and
            // the layout is revealed when the fetch succeeds.
            if (minerFee == null) {
                fetchMinerFee(true);
            } else {
                customFeeLayout.setVisibility(customFeeToggle.isSelected() ? View.VISIBLE : View.GONE);
            }
        } else {
            customFeeLayout.setVisibility(customFeeToggle.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyMinerFee(TxMinerFee fee, boolean autoShow) {
        // A zero or negative default rate or size is treated as unusable: "--" is shown and the
        // previous minerFee is kept.
        if (fee.getDefaultFeeRate() <= 0 || fee.getTxSize() <= 0) {
            amountText.setText("--");
        } else {
            if (customFeeLayout.getVisibility() == View.GONE && autoShow) {
                customFeeLayout.setVisibility(View.VISIBLE);
            }
            int currentFee = fee.getDefaultFeeRate();
            // A rate the user moved away from the old default is kept across the refresh. For
            // example, old min 5, default 20 and progress 25 keep rate 30, and with a new min of
            // 10 the progress becomes 20.
            if (minerFee != null && feeSeekBar.getProgress() != minerFee.getDefaultFeeRate() - minerFee.getMinFeeRate()) {
                currentFee = feeSeekBar.getProgress() + minerFee.getMinFeeRate();
            }
            // minerFee is replaced only after the old bounds are used to read the user's rate.
            minerFee = fee;
            feeSeekBar.setMax(fee.getMaxFeeRate() - fee.getMinFeeRate());
            feeSeekBar.setProgress(currentFee - fee.getMinFeeRate());
            feeRateText.setText(currentFee + " sat/vB");
            recalculateFee();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFeeError() {
        // A failed refresh keeps an earlier estimate; "--" appears only when no fee was ever
        // loaded.
        if (minerFee == null) {
            amountText.setText("--");
        }
    }

    @Background
    public void fetchMinerFee(boolean autoShow) {
        BithdMultisigService multisigService = ApiClient2.getService(BithdMultisigService.class);
        try {
            TxMinerFee txMinerFee = multisigService.getMinerFee(multisigAccount.getCoinCode(), multisigAccount.getId());
            if (txMinerFee != null) {
                applyMinerFee(txMinerFee, autoShow);
            } else {
                showFeeError();
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            showFeeError();
        }
    }

    public void recalculateFee() {
        if (minerFee == null) {
            return;
        }
        // The multisig fee is always paid in BTC
        final Coin coin = Coin.BTC;
        int txFee;
        if (coin ==  Coin.BTC) {
            // BTC fee in satoshis = (size + 34) × rate. For example, size 200 at 20 sat/vB gives
            // 234 × 20 = 4680, which is 0.0000468 BTC with a unit of 100000000 satoshis.
            txFee = 34 + minerFee.getTxSize();
        } else {
            int gasLimit = minerFee.getGasLimit() > 0 ? minerFee.getGasLimit() : minerFee.getTxSize();
            txFee = Math.round(gasLimit * minerFee.getSizeRatio());
        }
        final BigDecimal amount = BigDecimal.valueOf(txFee *
                (feeSeekBar.getProgress() + minerFee.getMinFeeRate())).divide(
                BigDecimal.valueOf(coin.getBitcoinUnit().satoshis));
        if (amount == null) {
            amountText.setText("--");
        }
        if (coin == Coin.BTC) {
            lastAmount = amount.doubleValue();
        }
        final Currency currency = Currency.currentCurrency();
        // With a BTC price, the fiat value is shown at once; otherwise the price is fetched first,
        // and plain BTC is shown if it is still unknown.
        if (btcPrice > 0) {
            updateFiatDisplay(coin, amount, btcPrice, currency);
        } else {
            fetchPrice(coin, currency, new Runnable() {
                @Override
                public void run() {
                    if (getBtcPrice(MultisigSendTxActivity.this) > 0) {
                        updateFiatDisplay(coin, amount, getBtcPrice(MultisigSendTxActivity.this),
                                currency);
                    } else {
                        showBtcAmount(coin, amount);
                    }
                }
            });
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBtcAmount(Coin coin, BigDecimal amount) {
        // USDTOMNI shows "--"; other coins show the amount in BTC without trailing zeros.
        String amountBtc = coin == Coin.USDTOMNI ? "--" : amount.stripTrailingZeros().toPlainString() + " BTC";
        amountText.setText(amountBtc);
    }

    // Derives the transaction size from the fee the server quoted and redraws the fee
    public void updateAmountText(long txFee) {
        if (!(coin == Coin.BTC || coin == Coin.USDTOMNI)) return;
        if (txFee <= 0) return;

        // txFee is in satoshis; before any local estimate exists, it is only shown in BTC.
        final BigDecimal amount = BigDecimal.valueOf(txFee).divide(BigDecimal.valueOf(Coin.BTC.getBitcoinUnit().satoshis));
        if (lastAmount == null) {
            amountText.setText(amount.toPlainString() + " " + Coin.BTC.getSimpleCoincode());
            return;
        }
        if (txFee == lastAmount) return;

        final Coin feeCoin = Coin.BTC;
        if (feeCoin != Coin.BTC) {
            if (btcPrice > 0 && coinPrice > 0) {
                txFee = Math.round(txFee * coinPrice / btcPrice);
            } else {
                txFee = 0;
            }
        }
        if (txFee <= 0) return;

        // Works out the size from the quoted fee and the current rate. For example, 4680 at rate
        // 20 gives 234, minus 34 gives 200, which recalculateFee turns back into 4680.
        int newFeeRate = (int) Math.round((double) txFee / (feeSeekBar.getProgress() + minerFee.getMinFeeRate()));
        if (feeCoin == Coin.BTC) {
            newFeeRate = newFeeRate - 34;
            minerFee.setTxSize(newFeeRate);
        } else {
            newFeeRate = Math.round(newFeeRate / minerFee.getSizeRatio());
            minerFee.setGasLimit(newFeeRate);
        }

        if (newFeeRate > 0) {
            recalculateFee();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showConvertedAmount(Coin coin, BigDecimal feeUsdtOmni, double btcPrice,
                                       Currency currency, boolean notFoundShowDashed) {
        if (coinPrice > 0) {
            // Converts the BTC fee into the screen's coin. For example, 0.0000468 BTC × 30000 =
            // 1.404 in fiat; divided by a coinPrice of 1 and rounded up to two decimals, that is
            // 1.41 in the coin.
            BigDecimal feeFiat = feeUsdtOmni.multiply(BigDecimal.valueOf(btcPrice));
            BigDecimal feeBtc = feeFiat.divide(BigDecimal.valueOf(coinPrice), 2, RoundingMode.UP);
            String omniFee = feeBtc.toPlainString() + " " + coin.getSimpleCoincode();
            lastAmount = feeBtc.doubleValue();
            amountText.setText(omniFee + " ≈ " + currency.faSymbol() + " " +
                    feeFiat.setScale(2, RoundingMode.UP).toPlainString());
        } else if (notFoundShowDashed){
            amountText.setText("--");
        }
    }

    @Click
    public void allInButtonClicked() {
        if (multisigAccount.getBalance() > 0) {
            // Fills in the whole balance with no fee taken off; a zero balance leaves the amount
            // unchanged.
            amountController.setAmount(multisigAccount.getBalance());
        }
    }

    public final long getMissingBalance() {
        long amount = sendAddress.getAmountValue();
        long availableSatoshis;
        if (isUsingConfirmedBalance()) {
            // In confirmed mode, a balance that never loaded counts as 0, so any positive amount
            // is reported as missing.
            availableSatoshis = confirmedBalance == null ? 0 : confirmedBalance;
        } else {
            availableSatoshis = multisigAccount.getBalance();
        }
        if (amount > availableSatoshis) {
            // The shortfall gets a margin of 1000000 added, and callers only test it for non-zero.
            // For example, 5000000 wanted with 4000000 available gives 2000000.
            return amount - availableSatoshis + 1000000L;
        } else {
            return 0;
        }
    }

    @Background
    public void loadConfirmedBalance() {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            ConfirmedBalance result =
                    txService.getConfirmedBalance(coin.code, multisigAccount.getId());
            if (result != null) {
                // On success, the result is posted to the UI thread, which marks the toggle
                // selected; on a null result or a failure the toggle stays unselected.
                runOnUiThread(() -> onConfirmedBalanceLoaded(result.getBalance()));
            } else {
                ToastUtils.show(this, R.string.import_hd_key_detect_error);
                dismissProgressDialog();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
        // Every close, including back, posts a "multisig-refresh" event after the activity
        // finishes.
        EventBus.getDefault().post(new RefreshEvent("multisig-refresh"));
    }

    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(fiatAmountView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final boolean validateInputs() {
        // Checks run in this order: empty address, empty amount in both fields, invalid address,
        // then dust amount. The last two open dialogs that must be closed with the button.
        if (Utils.isEmpty(getRecipientAddress())) {
            ToastUtils.show(MultisigSendTxActivity.this, R.string.tx_send_address_empty);
            return false;
        }
        if (Utils.isEmpty(coinAmountView.getTextString()) &&
                Utils.isEmpty(fiatAmountView.getTextString())) {
            ToastUtils.show(MultisigSendTxActivity.this, R.string.tx_send_balance_empty);
            return false;
        }
        String addressError = getAddressError();
        if (!Utils.isEmpty(addressError)) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.setMessage(addressError);
            dialogBuilder.setPositiveText(getString(R.string.ok));
            ConfirmDialog confirmDialog = dialogBuilder.build();
            confirmDialog.setDismissible(false);
            confirmDialog.show(getSupportFragmentManager());
            return false;
        }
        String amountError = getAmountError();
        if (!Utils.isEmpty(amountError)) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.setMessage(amountError);
            dialogBuilder.setPositiveText(getString(R.string.ok));
            ConfirmDialog confirmDialog = dialogBuilder.build();
            confirmDialog.setDismissible(false);
            confirmDialog.show(getSupportFragmentManager());
            return false;
        }
        return true;
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onSendRequested() {
        // Routes this request through the same checks as the send button.
        sendButtonClicked();
    }

    @Override
    public void onSignSuccess(long unsignedTxId, String signature) {
        // The hardware signer's result is submitted just like a locally made signature.
        requestSignature(unsignedTxId, signature);
    }

    /**
     * Static accessors let the anonymous callbacks read the activity's fields.
     */
    public static Coin getCoin(MultisigSendTxActivity mSendTxActivity) {
        return mSendTxActivity.coin;
    }

    public static TxMinerFee getMinerFee(MultisigSendTxActivity mSendTxActivity) {
        return mSendTxActivity.minerFee;
    }

    public static double getBtcPrice(MultisigSendTxActivity mSendTxActivity) {
        return mSendTxActivity.btcPrice;
    }
}
