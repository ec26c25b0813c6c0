package com.walletconnect;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.activity.send.EthereumMinerFeeActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.RepeatTx;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CircleFillProgress;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.OpTxUtil;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.membership.MembershipUtil;
import com.melrofen.util.solana.SendTransactionUtil;
import com.google.protobuf.ByteString;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.Date;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(com.melrofen.R.layout.activity_send_tx)
public class SendTxActivity2 extends TrxFeeView implements CoinSystemTypeListener,
        BitHdSigningPresenter.SignStateListener, PasswordVerifyListener, CurrencyAmountView.AmountChangeListener,
        RosettaTxUtils.RosettaTxListener, SendTransactionUtil.SendTxResultListener,
        SendTransactionUtil.SendTxErrorListener {

    @Extra
    public CoinDetail coinDetail;

    public String coinSymbol;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public EditText memoInput;
    public String memo;

    public EthereumMinerFeeActivity.FeeType feeType;
    public BigDecimal gasPrice;
    public BigInteger gasLimit;
    public BigDecimal customGasPrice;

    @Pref
    public AppPreferences_ prefs;

    @ViewById
    public LinearLayout feeToggleLayout, feeDetailLayout, feeInfoLayout, feeLayout2;

    @ViewById
    public TextView balanceText, coinSymbolText;

    @ViewById
    public CurrencyAmountView amountView;

    @ViewById
    public TextView balanceLabel;

    @ViewById
    public PasteEditText addressInput;

    @ViewById
    public TextView addressHintText;

    @ViewById
    public ImageView clearIcon, scanIcon;

    @ViewById
    public TextView amountLabel;

    @ViewById
    public FrameLayout addressSuggestions;

    @ViewById
    public LinearLayout suggestionLayout, suggestionErrorLayout;

    @ViewById
    public EditText dataInput;

    @ViewById
    public Button hexButton;
    @ViewById
    public Button textButton;
    @ViewById
    public TextView hexHint;

    @ViewById
    public LinearLayout sliderLayout, tabContentLayout;
    @ViewById
    public LinearLayout dataLayout;
    @ViewById
    public LinearLayout contentLayout;

    public Transaction lastTransaction;

    public String tokenAddress;

    public boolean advancedMode;

    public ETHSendTxActivity.DataType dataType;

    public BigDecimal maxAmount;

    public CoinTxMinerFee minerFee;

    public AmountLinker amountLinker;

    public ActivityResultHelper wallet;
    public BitHdSigningPresenter signingHelper;
    public ProgressController loadingHandle;
    public Runnable onDismiss;

    public ContractChecker contractChecker;

    @ViewById
    public CircleFillProgress progressView;

    @ViewById
    public ImageView infoIcon;

    public AddressBook addressBook;

    @ViewById
    public Button nextButton;

    public String pendingRepeatKey;

    /**
     * Number of decimal places used to turn base-unit amounts into display amounts.
     */
    public int precision;

    /**
     * Switches the data field between hex and text and converts its current content.
     */
    public final void switchDataType(ETHSendTxActivity.DataType type) {
        // Converting to the type already selected would encode the content twice, for example hex
        // of hex.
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
        boolean isHex = dataType == ETHSendTxActivity.DataType.Hex;
        if (!Utils.isEmpty(data)) {
            if (isHex) {
                // Text mode to hex mode: the field's UTF-8 bytes are written as hex, so "hi"
                // becomes the bytes 0x68 0x69.
                dataInput.setText(HexCodec.toHex(data.getBytes(Charset.forName("UTF-8"))));
            } else {
                // Content that does not decode as hex is cleared rather than left as hex text
                // under the text tab.
                try {
                    byte[] bytes = HexCodec.fromHex(data);
                    dataInput.setText(new String(bytes, Charset.forName("UTF-8")));
                } catch (Exception e) {
                    e.printStackTrace();
                    dataInput.setText("");
                }
            }
            // Keeps the caret at the end of the converted content.
            dataInput.setSelection(dataInput.getText().toString().length());
        }
        // The button and hint state follow the new type even when the field is empty.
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

    public boolean isCoinMemoSupported() {
        return CoinUtils2.isEthWithFlag(coinCode);
    }

    public void updateTitle() {
        // Qtum-prefixed codes also show the QTUM code in parentheses.
        if (CoinUtils2.isQtumPrefixed(coinCode)) {
            balanceLabel.setText(coinSymbol + " (" + Coin.QTUM.getSimpleCoincode() + ") " + getString(com.melrofen.R.string.eos_transfer_title));
        } else {
            balanceLabel.setText(coinSymbol + " " + getString(com.melrofen.R.string.eos_transfer_title));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTabSelected(boolean tab0) {
        if (tab0) {
            balanceText.setSelected(true);
            coinSymbolText.setSelected(false);

            tabContentLayout.setVisibility(View.GONE);
            // The first tab hides the advanced section for extended ETH codes.
            setAdvancedVisible(!CoinUtils2.isExtendedEthCode(coinCode));

            updateGasPackageUi();
            startCountDown();

            // The Tron fee row is visible only on the first tab.
            if (CoinUtils2.isTrxFamily(coinCode)) {
                feeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            balanceText.setSelected(false);
            coinSymbolText.setSelected(true);

            // The second tab always leaves advanced mode and drops any custom fee.
            advancedMode = false;
            tabContentLayout.setVisibility(View.VISIBLE);
            setAdvancedVisible(true);

            updateGasPackageUi();
            clearCustomFee();

            if (CoinUtils2.isTrxFamily(coinCode)) {
                feeLayout.setVisibility(View.GONE);
            }
        }

    }

    public boolean hasMemo() {
        // Only the Solana family carries a memo, and only a non-empty one.
        return CoinUtils2.isSolanaFamily(coinCode)
                && !Utils.isEmpty(memo);
    }

    public void checkRepeatTx() {
        // Both values are cleared at the start of every check so nothing carries over from the
        // previous attempt.
        maxAmount = BigDecimal.ZERO;
        pendingRepeatKey = null;
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isEmpty(prefs.repeatTxPref().getOr(""))) {
                    try {
                        RepeatTx repeatTxHistory = ApiClient2.gson
                                .fromJson(prefs.repeatTxPref().getOr(""), RepeatTx.class);
                        // A match means the stored record equals one built from the current
                        // address, coin, amount and time, as decided by RepeatTx.equals. Only then
                        // is the user asked before signing.
                        if (repeatTxHistory.equals(new RepeatTx(getAddress(), coinCode, getAmount(),
                                new Date().getTime()))) {
                            ConfirmDialogFragment.Builder builder = ConfirmDialogFragment.builder();
                            builder.setMessage(getString(com.melrofen.R.string.send_tx_same_address_again));
                            builder.setCancelText(getString(com.melrofen.R.string.send_tx_same_address_again_cancel));
                            builder.setOkText(getString(com.melrofen.R.string.send_tx_same_address_again_ok));
                            ConfirmDialog dialog = builder.build();
                            dialog.setOkAction(new Runnable() {
                                @Override
                                public void run() {
                                    startSigning();
                                }
                            });
                            dialog.setCancelAction(new Runnable() {
                                @Override
                                public void run() {
                                    setSendEnabled(true);
                                }
                            });
                            dialog.show(getSupportFragmentManager());
                            // Send is re-enabled as soon as the dialog appears. Only the OK action
                            // goes on to signing.
                            setSendEnabled(true);
                            return;
                        } else {
                            startSigning();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                startSigning();
            }
        }, this);
    }

    public boolean isAmountValid() {
        BigInteger availableAmount = amountLinker.getAvailableAmount();

        // A negative available amount is rejected before any scaling.
        if (availableAmount.signum() < 0)
            return false;

        // Base units become a decimal with precision places, rounding down. With precision 6, an
        // available 1500000 gives 1.500000.
        BigDecimal currentAmount = new BigDecimal(availableAmount.toString())
                .divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);

        BigDecimal minStakeDecimal = new BigDecimal(minStake.toString())
                .divide(BigDecimal.valueOf(10).pow(precision), precision, BigDecimal.ROUND_DOWN);


        // ETH, ETH tokens, known EVM coins, flagged ETH codes and Algorand accept an available
        // amount of exactly zero; every other coin needs it strictly above zero. The amount must
        // also not exceed the scaled minStake.
        return (CoinUtils2.isEthOrEthToken(coinCode) || CoinUtils2.isKnownEvmFamily(coinCode)
                || CoinUtils2.isEthWithFlag(coinCode) || CoinUtils2.isAlgorandCode(coinCode)
                ? currentAmount.signum() >= 0 : currentAmount.signum() > 0)
                && currentAmount.subtract(minStakeDecimal).signum() <= 0;
    }

    public final boolean hasAddressBook() {
        return addressBook != null;
    }

    public void showMaxAmountRemind(BigInteger amount) {
        dismissProgressDialog();
        setSendEnabled(true);
        // The amount is in base units and shown with trailing zeros stripped. With precision 6,
        // 1234500 is shown as "1.2345".
        String remindMessage = getString(com.melrofen.R.string.trx_send_tx_maximum_amount_remind,
                new BigDecimal(amount).divide(BigDecimal.TEN.pow(precision), precision,
                                RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                        + " " + getDisplaySymbol());
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(com.melrofen.R.string.tx_status_error_remind_title));
        builder.setMessage(remindMessage);
        builder.setOkText(getString(com.melrofen.R.string.ok));
        builder.setCancelText(getString(com.melrofen.R.string.cancel));
        BaseDialogFragment11 dialog = builder.build();
        dialog.setOkAction(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(false);
                showDefaultWaitDialog();
                // Accepting puts the capped amount into the amount field before sending it through
                // the gas-package path.
                amountView.setAmount(amount.toString(), true);
                sendWithGasPackage(amount, true);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    public void onSendClick() {
        // Any nonzero gas buffer is reported as insufficient balance, and signing info is not
        // fetched.
        if (getGasBuffer().signum() != 0) {
            dismissProgressDialog();
            showBalanceInsufficient();
            setSendEnabled(true);
        } else {
            Coin coinType = Coin.fromValue(coinCode);

            int dialogTextRes = com.melrofen.R.string.please_wait;
            if (coinType.isTrxChain()) {
                String fromAddress = AddressProvider.getInstance().getAddress();
                String toAddress = getToAddress();
                // On the Tron chain, sending to the wallet's own address is refused before the
                // wait dialog appears.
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

    @Click
    public void clearAddress() {
        // Dropping the address-book selection lets the user type into the address field again.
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
        // This local variable shadows the field. Amounts here are always scaled with TRX
        // precision, whatever coinCode holds.
        int precision = coinType.getPrecision();
        String availableAmountStr = new BigDecimal(availableAmount.toString())
                .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString();

        String message;
        // A null or non-positive shortfall selects the zero-balance message instead of the
        // suspended-balance one.
        if (balanceInsufficentAmount != null && balanceInsufficentAmount.signum() > 0) {
            String balanceInsufficentAmountStr = new BigDecimal(balanceInsufficentAmount.toString())
                    .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN)
                    .stripTrailingZeros()
                    .toPlainString();
            message = getString(com.melrofen.R.string.send_tx_trx_balance_suspended_learn_membership_guide,
                    balanceInsufficentAmountStr + " " + coinType.getSimpleCoincode(),
                    AddressFormatter2.shorten(fromAddress, 6),
                    availableAmountStr + " " + coinType.getSimpleCoincode());
        } else {
            message = getString(com.melrofen.R.string.send_tx_trx_balance_zero_learn_membership_guide,
                    AddressFormatter2.shorten(fromAddress, 6),
                    availableAmountStr + " " + coinType.getSimpleCoincode());
        }

        BaseDialogFragment11 dialog;
        // Only the primary account gets the extra "learn more" action that opens the membership
        // page.
        if (WalletAccountManager.getInstance().isPrimaryAccount()) {
            AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
            builder.setTitle(getString(com.melrofen.R.string.tx_status_error_remind_title));
            builder.setMoreText(getString(com.melrofen.R.string.membership_learn_more));
            builder.setMessage(message);
            builder.setHtml(true);
            // The OK slot is labelled cancel and the cancel slot carries the send-anyway text. The
            // confirm action is what resends the Tron transaction.
            builder.setOkText(getString(com.melrofen.R.string.cancel));
            builder.setCancelText(getString(com.melrofen.R.string.tron_balance_insufficent_send_tx_confirm));
            dialog = builder.build();
            dialog.setMoreAction(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    MembershipUtil.openMembershipPage(SendTxActivity2.this, new MembershipUtil.ProgressCallback() {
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
            dialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    // Send stays disabled while the Tron transaction is resent with the same
                    // arguments.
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
            dialog.setConfirmAction(new Runnable() {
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

    public final void refreshSuggestions(final String address) {
        // Flagged ETH codes return here without changing the suggestion layouts.
        if (CoinUtils2.isEthWithFlag(coinCode))
            return;

        // Because && binds tighter than ||, an invalid address hides the suggestion rows for every
        // coin, while a valid one shows them only for ETH, ETH tokens, known EVM coins and the
        // Tron family.
        if (!CoinUtils2.isEthOrEthToken(coinCode) && !CoinUtils2.isKnownEvmFamily(coinCode)
                && !CoinUtils2.isTrxFamily(coinCode)
                || !isValidAddress(address)) {
            suggestionLayout.setVisibility(View.GONE);
            suggestionErrorLayout.setVisibility(View.GONE);
            return;
        }

        // One checker is created lazily and reused for later addresses.
        if (contractChecker == null) {
            contractChecker = new ContractChecker();
        }
        suggestionLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        infoIcon.setVisibility(View.GONE);
        // The progress is reset so a previous check's state does not show while this one runs.
        progressView.setProgressValue(0);
        contractChecker.checkContract(coinCode, address, new ContractCheckCallback(this, address));
    }

    public void watchKeyboard() {
        KeyboardHeightProvider.register(this, new KeyboardHeightProvider.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // While the keyboard is up, the slider is replaced by the compact fee row.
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

    public void signOpTx(final OpUnsignedTx opTx, final boolean hasFromBurn) {
        wallet.execute(new Runnable() {

            @Override
            public void run() {
                showDefaultWaitDialog();
                OpTxUtil.getInstance().signTx(opTx, getMemo(), coinCode,
                        getTokenSymbol(SendTxActivity2.this), hasFromBurn);
            }
        }, onDismiss);
    }

    @Override
    public void onFailure(String errorMessage) {
        // An empty error message falls back to the generic send-failure text.
        showTxError(Utils.isEmpty(errorMessage) ?
                getString(com.melrofen.R.string.tx_send_failure) : errorMessage);
    }

    public boolean isFeeConfigured() {
        boolean configured = true;
        if (CoinUtils2.isExtendedEthCode(coinCode)) {
            // Only extended ETH codes need a fee set up; every other coin counts as configured. A
            // custom fee on an unflagged ETH code needs gasPrice and gasLimit above zero. The
            // settings variant also needs customGasPrice above zero.
            if (CoinUtils2.isEthWithoutFlag(coinCode) && feeType == EthereumMinerFeeActivity.FeeType.custom) {
                configured = CoinUtils2.isEthWithSettings(coinCode)
                        ? (gasPrice != null && gasPrice.signum() > 0)
                        && (customGasPrice != null && customGasPrice.signum() > 0)
                        && (gasLimit != null && gasLimit.signum() > 0)
                        : (gasPrice != null && gasPrice.signum() > 0)
                        && (gasLimit != null && gasLimit.signum() > 0);
            } else {
                // Any other fee mode is ready only once a miner fee has been loaded.
                configured = minerFee != null;
            }
        }
        return configured;
    }

    @Click
    public void onFeeToggleClick() {
        if (!CoinUtils2.isExtendedEthCode(coinCode))
            return;

        if (CoinUtils2.isEthWithoutFlag(coinCode)) {
            if (minerFee != null) {
                BigDecimal initGasPrice = BigDecimal.ZERO;
                if (gasPrice != null && gasPrice.signum() > 0) {
                    // Exact division by 100 always terminates, so divide() without a scale cannot
                    // throw here. A gasPrice of 2500 reaches the fee screen as 25.
                    initGasPrice = gasPrice.divide(BigDecimal.TEN.pow(2));
                }
                EthereumMinerFeeActivity_.intent(SendTxActivity2.this).coinCode(coinCode)
                        .minerFee(minerFee).coinPrice(coinPrice).feeType(feeType).gasPrice(initGasPrice)
                        .customGasPrice(customGasPrice).gasLimit(gasLimit)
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
                // Collapsing never needs a fee, so it hides the detail rows and returns without
                // fetching.
                feeDetailLayout.setVisibility(feeToggleLayout.isSelected() ? View.VISIBLE : View.GONE);
                feeInfoLayout.setVisibility(feeToggleLayout.isSelected() ? View.VISIBLE : View.GONE);
                return;
            }
        }

        // Reached when the fee screen cannot open yet because minerFee is null, or when the panel
        // is being opened with no fee loaded. A fetch is needed before anything can be shown.
        fetchMinerFee(true);
    }

    public void signAndSend(final TxService.TxSigningInfo signingInfo) {
        runAfterSecurityCheck(new Runnable() {

            @Override
            public void run() {
                showWaitDialogRes(com.melrofen.R.string.bithd_sendtx_progress_sign);
                setSigningHelper(SendTxActivity2.this,
                        new BitHdSigningPresenter(SendTxActivity2.this, SendTxActivity2.this));
                setLoadingHandle(SendTxActivity2.this, new ProgressController(SendTxActivity2.this));
                // hasBalance is true only when a balance exists and is above zero.
                boolean hasBalance = getBalanceAmount(SendTxActivity2.this) != null
                        && getBalanceAmount(SendTxActivity2.this).compareTo(BigDecimal.ZERO) > 0;
                getSigningHelper(SendTxActivity2.this).signTxWithFlag(signingInfo,
                        CoinUtils2.toCoin(coinCode), hasBalance);
            }
        });
    }

    public boolean isDataValid() {
        // Data is checked only when the custom-fee area is visible, the field is not blank and hex
        // mode is on. Text mode and empty data always pass.
        if (isCustomFeeVisible() && !Utils.isEmpty(dataInput.getText().toString().trim())
                && dataType == ETHSendTxActivity.DataType.Hex) {
            try {
                byte[] data = ByteCodec2.decodeHex(dataInput.getText().toString().trim());
                // Hex that decodes to zero bytes, or fails to decode, counts as invalid.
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
        ConfirmDialogFragment.Builder builder = ConfirmDialogFragment.builder();
        builder.setMessageRes(com.melrofen.R.string.tx_miner_fee_info);
        ConfirmDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager());
    }

    public void bindTransaction(Transaction transaction, int seqNo) {
        // The transaction is kept before signing starts.
        lastTransaction = transaction;

        // Helpers are created only on first use and reused afterwards. The listener is attached
        // again on every call.
        if (loadingHandle == null) {
            loadingHandle = new ProgressController(this);
        }
        if (signingHelper == null) {
            signingHelper = new BitHdSigningPresenter(this);
        }
        signingHelper.setStateListener(this);
        signingHelper.signEthTx(transaction, seqNo, CoinUtils2.resolveCoin(coinCode));
    }

    /**
     * Runs off the UI thread because it makes a network call.
     */
    @Background
    public void fetchSigningInfo() {
        TxService txService = ApiClient2.getService(TxService.class);

        try {
            TxResultHandler.handle(txService.fetchSigningInfo(coinCode, getAddress()), this, new TxResultHandler.Callback() {

                @Override
                public void onSuccess() {
                    dismissProgressDialog();
                    if (!nextButton.isEnabled()) {
                        nextButton.setEnabled(true);
                    }
                }

                @Override
                public void onFailure() {
                    // If the signing-info result is not handled as a success, sending falls back
                    // to sendTransaction2.
                    sendTransaction2();
                }
            });
        } catch (RetrofitError e) {
            dismissProgressDialog();

            setSendEnabled(true);
        }
    }


    @Click
    public void onAddressBookClick() {
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            (coinDetail != null ? MultAddressManagerActivity_.intent(SendTxActivity2.this)
                    .coinCode(coinDetail.getCoinCode())
                    .coinSymbol(coinDetail.getCoinSymbol()) : MultAddressManagerActivity_.intent(SendTxActivity2.this)
            .coinCode(coinCode))
                    .isEthWithFlag(CoinUtils2.isEthWithFlag(coinCode))
                    .tokenAddress(tokenAddress)
                    .startForResult(101);
        }
    }

    public void signInBackground(final TxService.TxSigningInfo signingInfo, final boolean hasFromBurn) {
        wallet.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    showWaitDialogRes(com.melrofen.R.string.bithd_sendtx_progress_sign);
                    signWithRetry(signingInfo, signingInfo.getAddressFor(Coin.fromValue(coinCode)), hasFromBurn);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    // A missing private key gets a toast. Either way the dialog closes and send is
                    // re-enabled.
                    if (AddressPrivateKeyUtils.isPrivateKeyMissing(coinCode, SendTxActivity2.this)) {
                        dismissProgressDialog();
                        ToastUtils.show(SendTxActivity2.this, getString(com.melrofen.R.string.ethereum_import_private_key_sign_error));
                    } else {
                        dismissProgressDialog();
                    }
                    setSendEnabled(true);
                }
            }
        }, onDismiss);
    }

    @Override
    public void onResume2() {
        // Sending resumes only if the next button was still enabled.
        if (nextButton.isEnabled()) {
            onSendClick2();
        }
    }

    public void checkBeforeSend() {
        // The fee check runs first only when a miner fee is required, the fee switch is on and no
        // gas package is chosen. The repeat check runs in every case.
        if (FeeCalculator.getInstance().isMinerFeeRequired(buildCoin())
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
}
