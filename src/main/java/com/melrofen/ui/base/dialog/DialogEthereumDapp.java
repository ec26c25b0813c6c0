/*
 * Bottom-sheet dialog fragment that shows a dapp request for review and reports the user's
 * decision through DappCallback. The request can be an EVM transfer, contract call or token
 * approval, a message or approval signature, a permit, or a Tron transaction or message signature.
 * initViews runs once the views are injected and picks the layout from dappType and the request in
 * dappInfo, so setDappType must be called before the views are built. The tx, approve and fee
 * pages share the sliding contentPager; switchView and animateToView move between them, and
 * currentViewType and previousViewType record the position that onBackClick and onNextClick read.
 * Gas prices are held in hundredths of a gwei: the fee page edits the custom pair, saveCustomFee
 * copies it into the default pair, and confirming on the tx page sends the default pair to
 * callback.onConfirm, while signing and Tron confirmations go through confirmAndDismiss instead.
 */
package com.melrofen.ui.base.dialog;

import com.google.gson.reflect.TypeToken;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.dapp.eth.DialogDappInfo;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.walletconnect.android.Core;
import com.walletconnect.CircleCropTransformation;
import com.walletconnect.RpcManager;
import com.walletconnect.TxApproveFragment;
import com.walletconnect.BrowserUtils;
import com.walletconnect.CoinUtils;
import com.walletconnect.CoinSystemTypeListener;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.BaseBottomDialog;
import com.walletconnect.CoinHelper;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.MainHandler;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ContractCallData;
import com.walletconnect.ImageLoader;
import com.walletconnect.WalletManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_ethereum_dapp)
public class DialogEthereumDapp extends BaseBottomDialog {
    /**
     * Receiver of the user's decision. Only the cancel paths check it for null; onConfirm,
     * onDismiss and onViewAddress are called on it directly, so it must be set before any confirm
     * or address tap.
     */
    public DappCallback callback;
    /**
     * Decides which layout initViews builds and how onNextClick treats a confirm. initViews only
     * reads it once, so changing it after the views are built does not rebuild the dialog.
     */
    public DappType dappType = DappType.transfer; // 默认交易
    /**
     * Page now on screen. It starts as tx, and initViews moves it to approveStepOne for
     * approve-like requests. switchView changes it, and the back, next and help handlers branch on
     * it.
     */
    public ViewType currentViewType = ViewType.tx; // 默认详情页
    /**
     * Page the last switchView came from. onBackClick uses it so that an approve page opened from
     * approveStepOne goes back there rather than to tx.
     */
    public ViewType previousViewType = ViewType.tx;
    /**
     * Turns a stored gas price in hundredths of a gwei into the wei string sent on confirm. For
     * example, 2000 (shown as 20 gwei) times 10^7 gives 20000000000.
     */
    public BigDecimal gweiFactor = BigDecimal.TEN.pow(7);
    public ObjectAnimator slideAnimator;
    /**
     * Gas price sent on confirm, in hundredths of a gwei. It is seeded from dappInfo.getTxFee() in
     * initViews and replaced by saveCustomFee. While it is null or not positive, updateFeeDisplay
     * disables the confirm button.
     */
    public BigDecimal defaultGasPrice;
    /**
     * Gas limit sent on confirm. It stays 0 when there is no fee estimate, and then confirming on
     * the tx page does nothing.
     */
    public int defaultGasLimit;
    /**
     * Working gas price for the fee page, in hundredths of a gwei. The slider, the custom edits
     * and onMaxFeeClick change it, and it only takes effect after saveCustomFee copies it into
     * defaultGasPrice.
     */
    public BigDecimal customGasPrice;
    /**
     * Working gas limit for the fee page. onCustomFeeClick copies it from defaultGasLimit, and the
     * custom gas limit edit overwrites it.
     */
    public int customGasLimit;
    /**
     * True while a page slide runs. animateToView ignores new requests until onAnimationEnd clears
     * the flag.
     */
    public boolean animating = false;
    /**
     * Set once valueText has been filled with an amount. switchView hides valueText on the fee and
     * approve pages and shows it again on tx only when this is true.
     */
    public boolean isShowBalance = false;

    /**
     * Request being shown. Almost every method dereferences it, so it must be supplied as a
     * fragment argument.
     */
    @FragmentArg
    public DialogDappInfo dappInfo;
    /**
     * Dapp metadata as JSON. initViews parses it only for DappType.transfer.
     */
    @FragmentArg
    public String metadataJson;

    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById
    public Button okButton;
    @ViewById
    public Button confirmButton;
    @ViewById
    public SwitchButton customFeeSwitch;
    @ViewById
    public LinearLayout contentLayout;
    @ViewById
    public FrameLayout customFeeFrame;
    @ViewById
    public LinearLayout contentPager;
    @ViewById
    public TextView descriptionText;
    @ViewById
    public TextView remindText;
    @ViewById
    public TextView remindTextBottom;
    @ViewById
    public TextView warningText;
    @ViewById
    public TextView titleText;
    @ViewById
    public ImageView dappIcon;
    @ViewById
    public ImageView riskIcon;
    @ViewById
    public ImageView helpIcon;
    @ViewById
    public TextView urlText;
    @ViewById
    public LinearLayout metadataLayout;
    @ViewById
    public TextView nameText;
    @ViewById
    public RelativeLayout detailLayout;
    @ViewById
    public TextView valueText;
    @ViewById
    public TextView labelText;
    @ViewById
    public TextView tokenIdLabel;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView balanceText;
    @ViewById
    public ImageView leftIcon;
    @ViewById
    public ImageView rightIcon;
    @ViewById
    public TextView deadlineLabel;
    @ViewById
    public TextView messageText;
    @ViewById
    public LinearLayout warningLayout;
    @ViewById
    public LinearLayout permitLayout;
    @ViewById
    public LinearLayout infoLayout;
    @ViewById
    public TextView spenderText;
    @ViewById
    public TextView permitWarnText;
    @ViewById
    public TextView deadlineText;
    @ViewById
    public TextView contractLabel;
    @ViewById
    public TextView permitMessageText;
    @ViewById
    public TextView permitAmountText;
    @ViewById
    public TextView permitValueText;
    @ViewById
    public TextView addressLabel;
    @ViewById
    public LinearLayout dataLayout;
    @ViewById
    public LinearLayout anchorLayout;
    @ViewById
    public TextView ownerLabel;
    @ViewById
    public LinearLayout fromLayout;
    @ViewById
    public LinearLayout feeLayout;
    @ViewById
    public TextView voteLabel;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView dataText;
    @ViewById
    public TextView contractText;
    @ViewById
    public LinearLayout addressLayout;
    @ViewById
    public LinearLayout txPage;
    @ViewById
    public LinearLayout approveStepPage;
    @ViewById
    public LinearLayout approveEditPage;
    @ViewById
    public ImageView iconView;
    @ViewById
    public TextView priceLabel;
    @ViewById
    public TextView feeText;
    @ViewById
    public TextView gasFormulaText;
    @ViewById
    public TextView totalText;
    @ViewById
    public TextView fromText;
    @ViewById
    public LinearLayout approveAmountLayout;
    @ViewById
    public LinearLayout balanceLayout;
    @ViewById
    public LinearLayout gasLayout;
    @ViewById
    public LinearLayout amountLayout;
    @ViewById
    public TextView gasPriceText;
    @ViewById
    public LinearLayout customFeeLayout;
    @ViewById
    public TextView normalFeeText;
    @ViewById
    public SeekBar gasSeekBar;
    @ViewById
    public EditText amountEdit;
    @ViewById
    public EditText customGasPriceEdit;
    @ViewById
    public EditText customGasLimitEdit;
    @ViewById
    public CheckBox acknowledgeCheckBox;

    /**
     * Despite its name, initFeeControls attaches this watcher to customGasLimitEdit. Each change
     * recomputes the custom total and the confirm state from both custom edits.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // updateAmounts(true, ...) parses both edits and also writes customGasLimit and
            // customGasPrice, so typing updates the working fee directly.
            updateAmounts(true, false);
            updateConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Attached to customGasPriceEdit by initFeeControls. It does the same recomputation as
     * amountWatcher.
     */
    public TextWatcher gasPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateAmounts(true, false);
            updateConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Fills the dialog once after view injection. It has one branch for Tron requests and one for
     * EVM requests (permit, sign, or transaction), and then common setup for the risk icon,
     * description and reminder texts.
     */
    @AfterViews
    public void initViews() {
        // The dapp header (icon, name, url) is filled only for plain transfers that carry
        // metadata. Other types keep the layout's default header.
        if (!Utils.isEmpty(metadataJson) && dappType == DappType.transfer) {
            metadataLayout.setVisibility(View.VISIBLE);
            Core.Model.AppMetaData metaData = (Core.Model.AppMetaData) ApiClient2.gson.fromJson(metadataJson, new TypeToken<Core.Model.AppMetaData>() {
            }.getType());
            // Only the first icon is loaded, cropped to a circle, with the default dapp icon used
            // as the placeholder.
            if (metaData != null && metaData.icons.size() > 0) {
                ImageLoader.load(getContext(), metaData.icons.get(0), getResources().getDrawable(R.drawable.icon_wc_dapp_default_icon),
                        new CircleCropTransformation(), dappIcon);
            }
            if (metaData == null || Utils.isEmpty(metaData.name)) {
                nameText.setVisibility(View.GONE);
            } else {
                nameText.setText(metaData.name);
            }

            if (metaData == null || Utils.isEmpty(metaData.url)) {
                urlText.setVisibility(View.GONE);
            } else {
                urlText.setText(metaData.url);
            }
        }

        // A Tron request with no TronDAppRequest returns here, which also skips the risk icon,
        // description and reminder setup at the end of initViews.
        if (dappType == DappType.tronTransfer || dappType == DappType.signTronMessage) {
            // tron签名
            if (dappInfo.getTronDAppRequest() == null) {
                return;
            }
            // Tron views hide the EVM amount, balance and fee sections and show the raw data row.
            // Each case below then adjusts its own rows.
            contentLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            feeLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            // A message signature shows the signer's shortened address and the raw message, and
            // hides the recipient row.
            if (dappType == DappType.signTronMessage) {
                addressLayout.setVisibility(View.GONE);
                titleText.setText(R.string.dapp_sign_request);
                addressLabel.setText(getString(R.string.dialog_wallet_address));
                fromText.setText(AddressFormatter.format(dappInfo.getTronDAppRequest().getAddress(), 4));
                dataText.setText(dappInfo.getTronDAppRequest().getSignMessage());
            } else if (!Utils.isEmpty(getContractType()) && getContractType().equals("FreezeBalanceContract")) {
                titleText.setText(R.string.dc_order_detail_pledge_title);
                valueText.setVisibility(View.VISIBLE);
                valueText.setText(formatTrxAmount("TRX", true));
                ownerLabel.setText(getString(R.string.receive_account_title));
                fromText.setText(getOwnerAddress());
                addressLabel.setText(R.string.defi_vote_title);
                addressText.setText(formatTrxAmount(getString(R.string.defi_vote), true));
                dataText.setText(dappInfo.getTronDAppRequest().getDataText());
            } else if (!Utils.isEmpty(getContractType()) && getContractType().equals("WithdrawBalanceContract")) {
                titleText.setText(R.string.tron_withdraw_balance_contract);
                valueText.setVisibility(View.GONE);
                fromLayout.setVisibility(View.GONE);
                String fromAddress = TrxTransactionUtils.getContractParam(dappInfo.getTrxTransaction().getRawData().getContract(0),
                        TrxTransactionUtils.GetParamsType.OWNERADDRESS);
                if (!Utils.isEmpty(fromAddress)) {
                    addressText.setText(AddressFormatter.format(fromAddress, 4));
                }
                dataLayout.setVisibility(View.GONE);
            } else if (!Utils.isEmpty(getContractType()) && getContractType().equals("VoteWitnessContract")) {
                titleText.setText(R.string.eos_vote);
                valueText.setVisibility(View.VISIBLE);
                valueText.setText(formatVotes(getString(R.string.defi_vote), false));
                fromLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);

                voteLabel.setText(getString(R.string.vote_address));
                // The replace turns literal backslash-n sequences in the joined address text into
                // real line breaks.
                dataText.setText(formatVotes("", true).replace("\\n", "\n"));
            } else {
                // Any other Tron contract shows owner, recipient, data and value. Rows whose
                // source is empty are hidden.
                fromText.setText(AddressFormatter.format(getOwnerAddress(), 4));
                if (getToAddress() != null) {
                    addressText.setText(AddressFormatter.format(getToAddress(), 4));
                } else {
                    addressLayout.setVisibility(View.GONE);
                }
                if (Utils.isEmpty(getTxData())) {
                    dataLayout.setVisibility(View.GONE);
                } else {
                    dataText.setText(getTxData());
                }
                // formatTrxAmount returns an empty string when the summed call value and amount is
                // zero or less, so the value row hides in that case.
                if (!Utils.isEmpty(formatTrxAmount("TRX", false))) {
                    valueText.setVisibility(View.VISIBLE);
                    valueText.setText(formatTrxAmount("TRX", false));
                } else {
                    valueText.setVisibility(View.GONE);
                }

                // 处理 tron 授权
                String txData = TrxTransactionUtils.getContractParam(dappInfo.getTrxTransaction().getRawData().getContract(0),
                        TrxTransactionUtils.GetParamsType.DATA);
                // If the first contract's data passes WalletTextUtils.isApprovalData, the dialog opens on the approve
                // step-one page with a Next button.
                if (!Utils.isEmpty(txData) && WalletTextUtils.isApprovalData(txData)) {
                    // The approve layout reuses the EVM detail and permit rows. Because
                    // permitLayout is visible, onNextClick requires the acknowledgment box before
                    // moving on.
                    titleText.setText(R.string.dialog_approve_title);
                    contentLayout.setVisibility(View.VISIBLE);
                    approveAmountLayout.setVisibility(View.GONE);
                    helpIcon.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    permitLayout.setVisibility(View.VISIBLE);
                    currentViewType = ViewType.approveStepOne;
                    approveStepPage.setVisibility(View.VISIBLE);
                    txPage.setVisibility(View.GONE);
                    confirmButton.setText(getString(R.string.guide_next));
                }
            }
            // A request that is not a danger sign becomes a read-only warning. The confirm button
            // is relabelled cancel and the ok button is hidden, and because this runs after the
            // approve branch it overrides the Next label set there.
            if (!dappInfo.getIsDangerSign()) {
                warningText.setVisibility(View.VISIBLE);
                confirmButton.setText(getString(R.string.cancel));
                okButton.setVisibility(View.GONE);
                permitLayout.setVisibility(View.GONE);
            }
        } else {
            // A permit is drawn only from dappInfo's permit fields, so it needs no transaction
            // data object and skips the pager sizing below.
            if (dappType == DappType.permit) {
                showPermitView();
            } else {
                // Without a transaction data object nothing else can be shown, so initViews
                // returns before the common setup at the end.
                if (dappInfo.getTransactionDataObject() == null) {
                    return;
                }
                if (dappType == DappType.signMessage || dappType == DappType.approveSign) {
                    showSignView();
                } else {
                    // A contract call that is an approve, transfer or increaseAllowance gets the
                    // decoded view. Approve-like calls start on the approveStepOne page with a
                    // Next label, and anything else falls back to the native value and recipient.
                    if (dappInfo.getIsContractTransaction() &&
                            (dappInfo.getTransactionDataObject().isApproveTransaction() || dappInfo.getTransactionDataObject().isTransfer() || dappInfo.getTransactionDataObject().isIncreaseAllowance())) {
                        if (dappInfo.getTransactionDataObject().isApproveTransaction() || dappInfo.getTransactionDataObject().isIncreaseAllowance()) {
                            currentViewType = ViewType.approveStepOne;
                            approveStepPage.setVisibility(View.VISIBLE);
                            txPage.setVisibility(View.GONE);
                            confirmButton.setText(getString(R.string.guide_next));
                        }
                        showApproveInfo();
                    } else {
                        showDefaultApproveInfo();
                    }
                    if (!Utils.isEmpty(dappInfo.getTransactionDataObject().getFrom())) {
                        fromText.setText(AddressFormatter.format(dappInfo.getTransactionDataObject().getFrom(), 4));
                    } else {
                        fromText.setVisibility(View.GONE);
                    }
                    // Without a fee estimate both defaults stay unset, so updateFeeDisplay shows
                    // "--" and disables confirm.
                    if (dappInfo.getTxFee() != null) {
                        defaultGasLimit = dappInfo.getTxFee().getGasLimit();
                        defaultGasPrice = new BigDecimal(dappInfo.getTxFee().getGasPrice());
                    }
                    updateFeeDisplay();
                    // This watcher is registered only on this path. It enables confirm only while
                    // the approve amount edit holds a positive number.
                    amountEdit.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (TxApproveFragment.isPositiveNumber(amountEdit.getText().toString())) {
                                confirmButton.setEnabled(true);
                            } else {
                                confirmButton.setEnabled(false);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
                // contentPager is two BrowserUtils.getScreenWidth() widths wide and each page one width. animateToView
                // shifts it by one width, so one page shows at a time.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2 * BrowserUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                contentPager.setLayoutParams(params);
                // Each page, including customFeeLayout, is exactly one screen width, so that a
                // one-width translation in animateToView shows one whole page.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(BrowserUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                txPage.setLayoutParams(params2);
                approveStepPage.setLayoutParams(params2);
                approveEditPage.setLayoutParams(params2);
                customFeeLayout.setLayoutParams(params2);

                // The raw amount is scaled down by the token decimals, rounding down. For example,
                // 1500000 with 6 decimals shows "1.5 " followed by the display name. The row is
                // left untouched when decimals are 0.
                if (dappInfo.getTransactionDataObject().getAmount() != null && dappInfo.getUnitDecimal() > 0) {
                    String value =
                            new BigDecimal(dappInfo.getTransactionDataObject().getAmount())
                                    .divide(BigDecimal.TEN.pow(dappInfo.getUnitDecimal()), dappInfo.getUnitDecimal(), BigDecimal.ROUND_DOWN)
                                    .stripTrailingZeros().toPlainString();
                    amountText.setText(value + " " + dappInfo.getDisplayName());
                }

                // Inside this block getIsDangerSign() is false, so each ternary picks its
                // non-danger side: the warning shows, and the ok button and permit row hide.
                if (!dappInfo.getIsDangerSign()) {
                    warningText.setVisibility(dappInfo.getIsDangerSign() ? View.GONE : View.VISIBLE);
                    confirmButton.setText(getString(R.string.cancel));
                    okButton.setVisibility(dappInfo.getIsDangerSign() ? View.VISIBLE : View.GONE);
                    permitLayout.setVisibility(dappInfo.getIsDangerSign() ? View.VISIBLE : View.GONE);
                }
                // A message signature requested by a contract address gets a specific warning
                // text.
                if (dappType == DappType.signMessage && dappInfo.getIsContractAddress()) {
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText(getString(R.string.sign_warnning));
                }
            }
        }

        // Danger-sign requests show the dapp image, with the warning icon as placeholder and
        // fallback. All other requests show the prohibit icon.
        if (dappInfo.getIsDangerSign()) {
            if (dappInfo.getDappImg() != null) {
                ImageLoader.load(getContext(), dappInfo.getDappImg(),
                        getResources().getDrawable(R.drawable.icon_warning), new CircleCropTransformation(), riskIcon);
            } else {
                riskIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_warning));
            }
        } else {
            riskIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_prohibit));
        }
        // The description falls back to the coin code when the request has no display name.
        descriptionText.setText(getString(R.string.apply_approve, dappInfo.getDisplayName() != null ? dappInfo.getDisplayName() : dappInfo.getCoinCode()));

        // Touching outside does not close the dialog, so every exit goes through a button handler
        // and reaches the callback.
        getDialog().setCanceledOnTouchOutside(false);
        dataText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Only tronTransfer uses the Tron reminder text. signTronMessage and all EVM types use the
        // general one.
        remindText.setText(dappType == DappType.tronTransfer ? Html.fromHtml(getString(R.string.tron_dapp_approve_quantity_remind)) :
                Html.fromHtml(getString(R.string.dapp_approve_quantity_remind)));
        remindTextBottom.setText(dappType == DappType.tronTransfer ? Html.fromHtml(getString(R.string.tron_dapp_approve_quantity_remind)) :
                Html.fromHtml(getString(R.string.dapp_approve_quantity_remind)));
    }

    @Click
    public void onBackClick() {
        hideKeyboard();
        if (currentViewType == ViewType.tx || currentViewType == ViewType.approveStepOne) {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.cancel();
            }
        } else {
            // Leaving the fee page with custom mode on parses the edits into the custom fields.
            // These do not reach the defaults, because only saveCustomFee copies them.
            if (currentViewType == ViewType.txFee && customFeeSwitch.isChecked()) {
                switchFeeMode(false);
            }
            if (dappType == DappType.approveSign) {
                permitLayout.setVisibility(View.VISIBLE);
            }
            // An approve page opened from approveStepOne returns to that step and restores its
            // Next label. Every other sub-page returns to tx.
            if ((dappInfo.getTransactionDataObject().isApproveTransaction() || dappInfo.getTransactionDataObject().isIncreaseAllowance()) && currentViewType == ViewType.approve && previousViewType == ViewType.approveStepOne) {
                confirmButton.setText(getString(R.string.guide_next));
                switchView(ViewType.approve, ViewType.approveStepOne);
            } else {
                switchView(currentViewType, ViewType.tx);
            }
        }
    }

    @Click
    public void onNextClick() {
        hideKeyboard();
        // The confirm button acts as cancel for requests that are not danger signs, matching the
        // label set in initViews.
        if (!dappInfo.getIsDangerSign()) {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.cancel();
            }
            return;
        }
        // These types confirm without gas values through confirmAndDismiss. A Tron approve only
        // goes through this path once it has left approveStepOne.
        if (dappType == DappType.signTronMessage || (dappType == DappType.tronTransfer && currentViewType != ViewType.approveStepOne)
                || dappType == DappType.permit) {
            confirmAndDismiss();
            return;
        }
        // On approveSign, a sub-page only returns to tx and restores the ok button that
        // onApproveAmountClick hid. The edited amount is not used.
        if (currentViewType != ViewType.tx && dappType == DappType.approveSign) {
            if (currentViewType == ViewType.txFee && customFeeSwitch.isChecked()) {
                switchFeeMode(false);
            }
            if (dappType == DappType.approveSign) {
                permitLayout.setVisibility(View.VISIBLE);
            }
            if (okButton.getVisibility() == View.GONE) {
                confirmButton.setText(getString(R.string.ok));
                okButton.setVisibility(View.VISIBLE);
            }
            switchView(currentViewType, ViewType.tx);
            return;
        }
        // While the permit or approval row is visible, the acknowledgment box must be ticked.
        // Otherwise a toast appears and nothing else happens.
        if (permitLayout.getVisibility() == View.VISIBLE && !acknowledgeCheckBox.isChecked()) {
            showApproveToast(false);
            return;
        }
        if (dappType == DappType.approveSign || dappType == DappType.signMessage) {
            confirmAndDismiss();
            return;
        }
        switch (currentViewType) {
            case approve: {
                submitApprove();
                break;
            }
            case txFee: {
                saveCustomFee();
                break;
            }
            // Step one leads to the tx page. The permit row is hidden there, so later confirms on
            // tx skip the acknowledgment check.
            case approveStepOne: {
                confirmButton.setText(getString(R.string.ok));
                permitLayout.setVisibility(View.GONE);
                approveStepPage.setVisibility(View.GONE);
                switchView(ViewType.approveStepOne, ViewType.tx);
                break;
            }
            case tx: {
                // Confirm needs a positive gas limit and price, and otherwise the dialog stays
                // open. For example, a price of 2000.5 times 10^7 gives 20005000000, and rounding
                // down removes any fraction of a wei.
                if (defaultGasLimit > 0 && defaultGasPrice != null && defaultGasPrice.signum() > 0) {
                    String gasLimit = String.valueOf(defaultGasLimit);
                    // 这里向下舍入1wei
                    String gasPriceWei = defaultGasPrice.multiply(gweiFactor)
                            .setScale(0, BigDecimal.ROUND_DOWN)
                            .stripTrailingZeros().toPlainString();
                    // Approve-like calls send their data back, and that data may have been
                    // rewritten by submitApprove. Other transactions send null for the original
                    // data.
                    if (dappInfo.getTransactionDataObject().isApproveTransaction() || dappInfo.getTransactionDataObject().isIncreaseAllowance()) {
                        callback.onConfirm(gasLimit, gasPriceWei, dappInfo.getTransactionDataObject().getData());
                    } else {
                        callback.onConfirm(gasLimit, gasPriceWei, null);
                    }
                    // Unlike confirmAndDismiss, this path closes without calling onDismiss.
                    dismissAllowingStateLoss();
                }
                break;
            }
            default:
                break;
        }
    }

    // 切换自定义手续费模式
    public void switchFeeMode(boolean isCustom) {
        // Custom mode shows the edit fields and restores any earlier custom values. A stored price
        // is shown in gwei to at most 4 decimals, rounded up; for example, 2000 shows as "20".
        if (isCustom) {
            normalFeeText.setVisibility(View.GONE);
            amountLayout.setVisibility(View.VISIBLE);
            gasLayout.setVisibility(View.GONE);
            customFeeFrame.setVisibility(View.VISIBLE);
            if (dappInfo.getTxFee() != null && customGasLimit > 0 && customGasPrice != null && customGasPrice.signum() > 0) {
                //恢复自定义输入
                String gasLimit = String.valueOf(customGasLimit);
                String gasPriceWei = customGasPrice.divide(
                        BigDecimal.valueOf(100), 4, BigDecimal.ROUND_UP
                ).stripTrailingZeros().toPlainString();
                customGasLimitEdit.setText(gasLimit);
                customGasLimitEdit.setSelection(gasLimit.length());
                customGasPriceEdit.setText(gasPriceWei);
                customGasPriceEdit.setSelection(gasPriceWei.length());
                // Restoring the text fires the watchers. This call sets the confirm state again
                // from the restored values.
                updateConfirmButton();
            }
        } else {
            customFeeFrame.setVisibility(View.GONE);
            String gasPriceWei = customGasPriceEdit.getText().toString();
            String gasLimit = customGasLimitEdit.getText().toString();
            // Leaving custom mode parses the fields back. Gas limit drops any fraction, and gwei
            // is multiplied by 100, so "20" becomes 2000. A field that is not a positive number
            // keeps the previous value.
            if (TxApproveFragment.isPositiveNumber(gasLimit)) {
                customGasLimit = new BigDecimal(gasLimit).intValue();
            }
            if (TxApproveFragment.isPositiveNumber(gasPriceWei)) {
                customGasPrice = new BigDecimal(gasPriceWei).multiply(BigDecimal.valueOf(10).pow(2));
            }
            // updateFeeDisplay shows the default pair, so the summary row keeps the old fee until
            // saveCustomFee runs.
            updateFeeDisplay();
            confirmButton.setEnabled(true);
            gasLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            normalFeeText.setVisibility(View.VISIBLE);
        }
        // In custom mode the total is recomputed from the edits. Otherwise the slider drives
        // customGasPrice, unless it is still below the estimate minimum with the slider at 0.
        updateAmounts(isCustom, false);
    }

    // 保存自定义手续费
    public void saveCustomFee() {
        // Invalid custom values are ignored and the user stays on the fee page. Valid ones become
        // the fee sent on confirm, and the view returns to tx.
        if (customGasLimit > 0 && customGasPrice != null && customGasPrice.signum() > 0) {
            defaultGasLimit = customGasLimit;
            defaultGasPrice = customGasPrice;
            updateFeeDisplay();
            switchView(currentViewType, ViewType.tx);
        }
    }

    /**
     * Records the move and sets page visibility so that the target page fills the pager slot it
     * slides into, then animates. tx and approveStepOne sit in the left slot, and txFee and
     * approve in the right one.
     */
    public void switchView(ViewType from, ViewType to) {
        currentViewType = to;
        previousViewType = from;
        // The fee page hides the approve pages, the permit row and the help icon. The amount in
        // valueText is hidden only if one is shown.
        if (to == ViewType.txFee) {
            approveEditPage.setVisibility(View.GONE);
            permitLayout.setVisibility(View.GONE);
            approveStepPage.setVisibility(View.GONE);
            customFeeLayout.setVisibility(View.VISIBLE);
            helpIcon.setVisibility(View.GONE);
            if (isShowBalance) {
                valueText.setVisibility(View.GONE);
            }
        } else if (to != ViewType.approve) {
            // Returning to step one brings back the approve edit page and the permit row that the
            // approve page hid.
            if (to == ViewType.approveStepOne) {
                approveEditPage.setVisibility(View.VISIBLE);
                permitLayout.setVisibility(View.VISIBLE);
            } else {
                // Returning to tx shows the tx page and the fee row again.
                customFeeLayout.setVisibility(View.VISIBLE);
                txPage.setVisibility(View.VISIBLE);
                if (isShowBalance) {
                    valueText.setVisibility(View.VISIBLE);
                }
            }
        } else if (to == ViewType.approve) {
            // approveSign keeps the cancel label that onApproveAmountClick set. Other types
            // confirm the edited amount with ok.
            if (dappType != DappType.approveSign) {
                confirmButton.setText(getString(R.string.ok));
            }
            customFeeLayout.setVisibility(View.GONE);
            permitLayout.setVisibility(View.GONE);
            approveEditPage.setVisibility(View.VISIBLE);
            if (isShowBalance) {
                valueText.setVisibility(View.GONE);
            }
        }
        animateToView(to);
    }

    /**
     * Reads only the custom fee edits. Confirm is enabled only when both the gas limit and the gas
     * price are positive numbers.
     */
    public void updateConfirmButton() {
        String gasPriceWei = customGasPriceEdit.getText().toString();
        String gasLimit = customGasLimitEdit.getText().toString();
        if (!TxApproveFragment.isPositiveNumber(gasLimit) || !TxApproveFragment.isPositiveNumber(gasPriceWei)) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    // 提交 approve
    public void submitApprove() {
        // Used for the approve page's confirm. The typed amount is scaled to base units and
        // written into the approve data, and then onBackClick returns to the previous page whether
        // or not anything changed.
        String newAmountEdit = amountEdit.getText().toString();
        if (!Utils.isEmpty(newAmountEdit)) {
            try {
                BigDecimal newAmount = new BigDecimal(newAmountEdit);
                // Only a plain approve is rewritten, so an increaseAllowance keeps its data. A
                // zero or negative amount is ignored.
                if (newAmount.signum() > 0 && (dappInfo.getTransactionDataObject().isApproveTransaction())) {
                    // Example: "2.5" with 18 decimals gives 2500000000000000000. Input with more
                    // decimals than the token allows leaves a fraction, for example "0.0000001"
                    // with 6 decimals gives "0.1". The BigInteger constructor then throws, the
                    // exception is caught, and the data stays unchanged.
                    BigInteger newAmountValue =
                            new BigInteger(newAmount.multiply(BigDecimal.TEN.pow(dappInfo.getUnitDecimal())).stripTrailingZeros().toPlainString());
                    Pair<String, BigInteger> pair = ContractCallData.parseApprove(dappInfo.getTransactionDataObject().getData());
                    if (pair != null) {
                        // The new data keeps the spender decoded from the old data and carries
                        // only the new amount.
                        String newData = ContractCallData.encodeApproveChecked(pair.first, newAmountValue);
                        dappInfo.getTransactionDataObject().setData(newData);
                        refreshApproveInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onBackClick();
    }

    //获取币种
    public String getCoinSymbol() {
        // Custom RPC takes the symbol from RpcManager. Otherwise the other coin code is upper-cased, or
        // else the simple code for getCoinCode() is used.
        String coinSymbol;
        if (dappInfo.getIsCustomRpc()) {
            coinSymbol = RpcManager.getInstance().getSymbol();
        } else {
            coinSymbol = dappInfo.getOtherCoinCode() != null ? dappInfo.getOtherCoinCode().toUpperCase() : CoinHelper.getMainChainCoin(dappInfo.getCoinCode()).getSimpleCoincode();
        }
        return coinSymbol;
    }

    /**
     * Reads the owner of the first contract only and returns "" when it is empty. initViews shows
     * this value in the from row.
     */
    public String getOwnerAddress() {
        String fromAddress = TrxTransactionUtils.getContractParam(dappInfo.getTrxTransaction().getRawData().getContract(0),
                TrxTransactionUtils.GetParamsType.OWNERADDRESS);
        if (Utils.isEmpty(fromAddress)) {
            return "";
        }
        return fromAddress;
    }

    /**
     * Sums over every contract in the transaction. Freeze mode adds FROZENBALANCE; otherwise
     * CALLVALUE and AMOUNT are added. A contract whose value fails to parse is logged and left out
     * of the sum.
     */
    public String formatTrxAmount(String displayName, Boolean isFrozen) {
        double amount = 0;
        for (Protocol$Transaction.Contract c : dappInfo.getTrxTransaction().getRawData().getContractList()) {
            try {
                if (isFrozen) {
                    String defiAmount = TrxTransactionUtils.getContractParam(c, TrxTransactionUtils.GetParamsType.FROZENBALANCE);
                    amount += Long.parseLong(defiAmount);
                } else {
                    String callValue = TrxTransactionUtils.getContractParam(c, TrxTransactionUtils.GetParamsType.CALLVALUE);
                    String transferAmount = TrxTransactionUtils.getContractParam(c, TrxTransactionUtils.GetParamsType.AMOUNT);
                    if (!Utils.isEmpty(callValue)) {
                        amount += Long.parseLong(callValue);
                    }
                    if (Utils.isEmpty(transferAmount)) {
                        continue;
                    }
                    amount += Long.parseLong(transferAmount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Uses the default locale's number format, with no grouping and up to 20 fraction digits,
        // so 1234.5 shows as "1234.5" rather than with a thousands separator.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(20);
        nf.setGroupingUsed(false);
        // The sum is converted to a double and divided by the TRX unit, so a sum of three units
        // shows "3 " plus displayName. A zero total returns "".
        double amountD = amount / Coin.TRX.getUnit().longValue();
        return amountD <= 0 ? "" : nf.format(amountD) + " " + displayName;
    }

    /**
     * Sources are tried in order: the request's to field (hex converted to Base58), dappInfo's to
     * address, then the first contract's contract address, then its to address. It returns null if
     * none is set, and initViews then hides the recipient row.
     */
    public String getToAddress() {
        if (dappInfo.getTronDAppRequest().getTo() != null) {
            return CoinUtils.tronHexToBase58(dappInfo.getTronDAppRequest().getTo());
        } else if (dappInfo.getToAddress() != null) {
            return dappInfo.getToAddress();
        }
        String toAddressString = TrxTransactionUtils.getContractParam(dappInfo.getTrxTransaction().getRawData().getContract(0),
                TrxTransactionUtils.GetParamsType.CONTRACTADDRESS);
        if (!Utils.isEmpty(toAddressString)) {
            return toAddressString;
        }
        toAddressString = TrxTransactionUtils.getContractParam(dappInfo.getTrxTransaction().getRawData().getContract(0),
                TrxTransactionUtils.GetParamsType.TOADDRESS);
        if (!Utils.isEmpty(toAddressString)) {
            return toAddressString;
        }
        return null;
    }

    /**
     * Returns the first contract's data parameter, or "" when it has none, which initViews uses to
     * hide the data row.
     */
    public String getTxData() {
        String toAddressString = TrxTransactionUtils.getContractParam(dappInfo.getTrxTransaction().getRawData().getContract(0),
                TrxTransactionUtils.GetParamsType.DATA);
        if (!Utils.isEmpty(toAddressString)) {
            return toAddressString;
        }
        return "";
    }


    /**
     * The type of the first contract is compared in initViews with names such as
     * "FreezeBalanceContract" to choose the Tron layout.
     */
    public String getContractType() {
        return dappInfo.getTrxTransaction().getRawData().getContract(0).getType().toString();
    }

    /**
     * List mode joins each contract's VOTEADDRESSES with newlines. It returns null if there are no
     * contracts. Count mode sums each contract's VOTESCOUNT and appends displayName.
     */
    public String formatVotes(String displayName, Boolean isList) {
        dappInfo.getTronDAppRequest().getVoteObject().getVoteList();
        int amount = 0;
        String addressList = null;
        for (Protocol$Transaction.Contract c : dappInfo.getTrxTransaction().getRawData().getContractList()) {
            try {
                if (isList) {
                    String defiAddress = TrxTransactionUtils.getContractParam(c, TrxTransactionUtils.GetParamsType.VOTEADDRESSES);
                    if (addressList != null) {
                        addressList = addressList + "\n" + defiAddress;
                    } else {
                        addressList = defiAddress;
                    }
                } else {
                    String defiAmount = TrxTransactionUtils.getContractParam(c, TrxTransactionUtils.GetParamsType.VOTESCOUNT);
                    // A count that fails to parse is logged, and that contract adds nothing to the
                    // total.
                    amount += Integer.parseInt(defiAmount);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isList ? addressList : String.valueOf(amount) + " " + displayName;
    }

    /**
     * Hides the keyboard for the edit fields of the current page. On tx and step one it uses the
     * activity's focused view. Any exception, for example when nothing has focus, is logged and
     * ignored.
     */
    public void hideKeyboard() {
        try {
            if (currentViewType == ViewType.approve) {
                inputMethodManager.hideSoftInputFromWindow(amountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (currentViewType == ViewType.txFee) {
                inputMethodManager.hideSoftInputFromWindow(customGasLimitEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                inputMethodManager.hideSoftInputFromWindow(customGasPriceEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The native value is shown first, and only for decoded transfers with a positive value. It
     * sets isShowBalance, so the token amount below is not written over it.
     */
    public void showApproveInfo() {
        if (!dappInfo.getTransactionDataObject().isApproveTransaction() && !dappInfo.getTransactionDataObject().isIncreaseAllowance() &&
                !Utils.isEmpty(dappInfo.getTransactionDataObject().getValueInEth()) && new BigDecimal(dappInfo.getTransactionDataObject().getValueInEth()).signum() > 0) {
            valueText.setVisibility(View.VISIBLE);
            valueText.setText(new BigDecimal(dappInfo.getTransactionDataObject().getValueInEth()).stripTrailingZeros().toPlainString() + " " + getCoinSymbol());
            isShowBalance = true;
        }
        try {
            Pair<String, BigInteger> pair;
            // An approve or increaseAllowance decodes the spender and amount, and shows the permit
            // row so that the user must acknowledge before continuing.
            if (dappInfo.getTransactionDataObject().isApproveTransaction() || dappInfo.getTransactionDataObject().isIncreaseAllowance()) {
                pair = ContractCallData.parseApprove(dappInfo.getTransactionDataObject().getData());
                permitLayout.setVisibility(View.VISIBLE);
                // When the last 64 characters of the data are all "f", the amount rows show the
                // unlimited label with a warning icon. Data shorter than 64 characters throws here
                // and is handled by the catch below.
                if (dappInfo.getTransactionDataObject().getData().substring(dappInfo.getTransactionDataObject().getData().length() - 64, dappInfo.getTransactionDataObject().getData().length())
                        .equals("ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff")) {
                    amountText.setText(getString(R.string.dapp_approve_unlimited));
                    balanceText.setText(getString(R.string.dapp_approve_unlimited));
                    amountEdit.setHint(getString(R.string.dapp_approve_unlimited));
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_private_key_warning), null);
                    amountText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_private_key_warning), null);
                } else {
                    // A positive amount is scaled down by the token decimals, rounding down. With
                    // 0 decimals the value is shown as a token id instead of an amount, and the
                    // icons are hidden.
                    if (pair.second != null && pair.second.signum() > 0) {
                        String amount = new BigDecimal(pair.second.toString()).divide(BigDecimal.TEN.pow(dappInfo.getUnitDecimal()), dappInfo.getUnitDecimal(), BigDecimal.ROUND_DOWN)
                                .stripTrailingZeros().toPlainString();
                        if (!Utils.isEmpty(dappInfo.getDisplayName())) {
                            if (dappInfo.getUnitDecimal() != 0) {
                                amountText.setText(amount + " " + dappInfo.getDisplayName());
                                balanceText.setText(amount + " " + dappInfo.getDisplayName());
                            } else {
                                // tokenid 模式
                                leftIcon.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) balanceText.getLayoutParams();
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                balanceText.setLayoutParams(params);
                                rightIcon.setVisibility(View.GONE);
                                amountText.setText(amount);
                                labelText.setText("Token Id");
                                tokenIdLabel.setText("Token Id");
                                balanceText.setText(amount);
                            }
                            amountEdit.setHint(amount + " " + dappInfo.getDisplayName());
                        } else {
                            amountText.setText(amount);
                            amountEdit.setHint(amount);
                            balanceText.setText(amount);
                        }
                        amountText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        balanceLayout.setVisibility(View.GONE);
                        approveAmountLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // A token transfer decodes the recipient and amount from the call data. The amount
                // goes into valueText only if the native value did not already fill it.
                balanceLayout.setVisibility(View.GONE);
                pair = ContractCallData.parseAddressAmount(dappInfo.getTransactionDataObject().getData());
                String amount =
                        new BigDecimal(pair.second.toString()).divide(BigDecimal.TEN.pow(dappInfo.getUnitDecimal()), dappInfo.getUnitDecimal(), BigDecimal.ROUND_DOWN)
                                .stripTrailingZeros().toPlainString();
                if (!isShowBalance) {
                    valueText.setVisibility(View.VISIBLE);
                    isShowBalance = true;
                    valueText.setText(!Utils.isEmpty(dappInfo.getDisplayName()) ? amount + " " + dappInfo.getDisplayName() : amount);
                }
            }
            // The decoded first value fills the address row, which is hidden when it is empty.
            if (!Utils.isEmpty(pair.first)) {
                addressText.setText(AddressFormatter.format(pair.first, 4));
            } else {
                addressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If decoding fails, a transfer falls back to the plain value and recipient view. An
            // approve keeps whatever was drawn before the failure.
            if (!dappInfo.getTransactionDataObject().isApproveTransaction() && !dappInfo.getTransactionDataObject().isIncreaseAllowance()) {
                showDefaultApproveInfo();
            }
        }
    }

    /**
     * Prepares the fee page each time it opens: attaches the watchers and listeners, turns custom
     * mode off, and sets the slider range and position from customGasPrice and the estimate
     * bounds. It needs customGasPrice and getTxFee() to be set before it runs.
     */
    public void initFeeControls() {
        customGasLimitEdit.addTextChangedListener(amountWatcher);
        customGasPriceEdit.addTextChangedListener(gasPriceWatcher);
        gasSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateAmounts(false, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        customFeeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCustomFeeToggled();
            }
        });
        // Each time the fee page opens it starts in slider mode, with the edits parsed back into
        // the custom fields.
        if (customFeeSwitch.isChecked()) {
            customFeeSwitch.setChecked(false);
            switchFeeMode(false);
        }
        // The slider spans from the minimum price to whichever is higher, the maximum price or the
        // current price. For example, with min 1000, max 5000 and current 2000, the range is 4000
        // and the progress is 1000.
        BigDecimal min = customGasPrice.subtract(dappInfo.getTxFee().getMaxGasPrice()).signum() > 0 ? customGasPrice : dappInfo.getTxFee().getMaxGasPrice();
        min = min.subtract(dappInfo.getTxFee().getMinGasPrice());
        gasSeekBar.setMax(min.intValue());
        BigDecimal value = customGasPrice.subtract(dappInfo.getTxFee().getMinGasPrice());
        int p = value.intValue();
        gasSeekBar.setProgress(p);

        // isAuto keeps the customGasPrice taken from the defaults rather than recomputing it from
        // the slider position.
        updateAmounts(false, true);
    }

    @Click
    public void onMinerFeeInfoClick() {
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.message(getString(R.string.tx_miner_fee_info));
        dialog.build().showDialog(getFragmentManager());
    }

    @Click
    public void onHelpClick() {
        openFeeHelp();
    }

    /**
     * Slides the pager over 250 ms. tx and approveStepOne slide back to offset 0, and any other
     * page slides to minus one screen width.
     */
    public void animateToView(final ViewType nextView) {
        if (!animating) {
            animating = true;
            if (nextView == ViewType.tx || nextView == ViewType.approveStepOne) {
                slideAnimator = new ObjectAnimator();
                slideAnimator = ObjectAnimator.ofFloat(contentPager, "translationX", -BrowserUtils.getScreenWidth(), 0);
            } else {
                slideAnimator = new ObjectAnimator();
                slideAnimator = ObjectAnimator.ofFloat(contentPager, "translationX", 0, -BrowserUtils.getScreenWidth());
            }
            slideAnimator.setDuration(250);
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // On landing at tx or step one, confirm is enabled again and the title is set
                    // to the page's title.
                    animating = false;
                    if (nextView == ViewType.tx || nextView == ViewType.approveStepOne) {
                        if (confirmButton != null) {
                            confirmButton.setEnabled(true);
                        }
                    }
                    // The slide can end after the fragment is detached, and getString would then
                    // fail, so the title is set only while the fragment is still added.
                    if (isAdded() && titleText != null) {
                        titleText.setText(getString(nextView.getTitleRes()));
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
    }

    /**
     * Chainable setter, called when the dialog is created.
     */
    public DialogEthereumDapp setCallback(DappCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Chainable setter. It must run before the views are injected, because initViews reads
     * dappType only once.
     */
    public DialogEthereumDapp setDappType(DappType dappType) {
        this.dappType = dappType;
        return this;
    }

    /**
     * Redraws the approve rows after submitApprove has replaced the data. Unlike showApproveInfo
     * it has no token-id layout and skips anything that is not a plain approve.
     */
    public void refreshApproveInfo() {
        if (dappInfo.getTransactionDataObject() == null || !dappInfo.getTransactionDataObject().isApproveTransaction()) {
            return;
        }
        balanceLayout.setVisibility(View.VISIBLE);
        Pair<String, BigInteger> pair = ContractCallData.parseApprove(dappInfo.getTransactionDataObject().getData());

        if (pair != null) {
            if (!Utils.isEmpty(pair.first)) {
                addressText.setText(AddressFormatter.format(pair.first, 4));
            } else {
                addressLayout.setVisibility(View.GONE);
            }
            // As in showApproveInfo, when the last 64 characters are all "f" the unlimited label
            // and warning icon are shown.
            if (dappInfo.getTransactionDataObject().getData().substring(dappInfo.getTransactionDataObject().getData().length() - 64, dappInfo.getTransactionDataObject().getData().length())
                    .equals("ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff")) {
                amountText.setText(getString(R.string.dapp_approve_unlimited));
                balanceText.setText(getString(R.string.dapp_approve_unlimited));
                amountEdit.setHint(getString(R.string.dapp_approve_unlimited));
                amountText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_private_key_warning), null);
                balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_private_key_warning), null);
            } else {
                if (pair.second != null && pair.second.signum() > 0) {
                    String amount = new BigDecimal(pair.second.toString()).divide(BigDecimal.TEN.pow(dappInfo.getUnitDecimal()), dappInfo.getUnitDecimal(), BigDecimal.ROUND_DOWN)
                            .stripTrailingZeros().toPlainString();
                    if (!Utils.isEmpty(dappInfo.getDisplayName())) {
                        amountText.setText(amount + " " + dappInfo.getDisplayName());
                        balanceText.setText(amount + " " + dappInfo.getDisplayName());
                        amountEdit.setHint(amount + " " + dappInfo.getDisplayName());
                    } else {
                        amountText.setText(amount);
                        balanceText.setText(amount);
                        amountEdit.setHint(amount);
                    }
                    amountText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    balanceLayout.setVisibility(View.GONE);
                    approveAmountLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    // Show safety warning dialog when switching to custom fee mode
    public void showGasPriceWarning() {
        // Plain message dialog. It is shown each time custom mode is switched on.
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.message(getString(R.string.tx_fee_custom_gasprice_message));
        dialog.build().showDialog(getFragmentManager());
    }

    /**
     * Shows the default fee. For example, limit 21000 times price 2000 (hundredths of a gwei),
     * divided by 10^11, gives 0.00042 of the coin. Confirm is enabled only when both values are
     * positive.
     */
    public void updateFeeDisplay() {
        if (defaultGasLimit > 0 && defaultGasPrice != null && defaultGasPrice.signum() > 0) {
            BigDecimal fee = BigDecimal.valueOf(defaultGasLimit).multiply(defaultGasPrice).divide(BigDecimal.TEN.pow(11),
                    18, BigDecimal.ROUND_DOWN);
            if (dappInfo.getFeeCoinPrice() > 0) {
                // The fiat value is rounded down to cents. It is left out when it comes to zero or
                // when the fee is in a coin set by getOtherCoinCode().
                BigDecimal fiat = fee.multiply(BigDecimal.valueOf(dappInfo.getFeeCoinPrice())).setScale(2, BigDecimal.ROUND_DOWN);
                if (fiat == null || fiat.signum() <= 0 || dappInfo.getOtherCoinCode() != null) {
                    feeText.setText(fee.stripTrailingZeros().toPlainString() + " " + getCoinSymbol());
                } else {
                    feeText.setText(fee.stripTrailingZeros().toPlainString() + " " + getCoinSymbol() + " (" + Currency.currentCurrency().faSymbol()
                            + fiat.stripTrailingZeros().toPlainString() + ")");
                }
            } else {
                feeText.setText(fee.stripTrailingZeros().toPlainString() + " " + getCoinSymbol());
            }
            // The formula shows the price in gwei to 4 decimals, rounded up, so 2000 appears as
            // "20gwei".
            gasFormulaText.setText("≈ Gas(" + String.valueOf(defaultGasLimit) + ") * GasPrice (" + defaultGasPrice.divide(BigDecimal.TEN.pow(2),
                    4, BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString() + "gwei)");
            confirmButton.setEnabled(true);
        } else {
            gasFormulaText.setText("--");
            gasFormulaText.setText("--");
            confirmButton.setEnabled(false);
        }
    }

    @UiThread
    public void updateAmounts(boolean isCustom, boolean isAuto) {
        String coinSymbol = getCoinSymbol();

        if (isCustom) {
            String gasPriceWeiStr = customGasPriceEdit.getText().toString();
            String gasLimitStr = customGasLimitEdit.getText().toString();

            // Invalid edits show "--" and leave customGasLimit and customGasPrice as they were.
            if (!TxApproveFragment.isPositiveNumber(gasLimitStr) || !TxApproveFragment.isPositiveNumber(gasPriceWeiStr)) {
                totalText.setText("-- " + coinSymbol);
                return;
            }

            // The edit holds gwei. For example, 20 gwei times 10^9 times 21000 gas, divided by
            // 10^18, gives 0.00042. The stored price becomes 20 times 100, which is 2000.
            BigDecimal gasUnitNormal = new BigDecimal(gasPriceWeiStr).multiply(BigDecimal.valueOf(10).pow(9));
            BigDecimal value = new BigDecimal(gasLimitStr);
            customGasLimit = value.intValue();
            customGasPrice = new BigDecimal(gasPriceWeiStr).multiply(BigDecimal.valueOf(10).pow(2));
            BigDecimal fee = gasUnitNormal.multiply(value).divide(BigDecimal.valueOf(10).pow(18));

            if (dappInfo.getFeeCoinPrice() > 0) {
                // The custom total rounds the fiat value up to cents, while the slider total below
                // rounds down.
                String money = fee.multiply(BigDecimal.valueOf(dappInfo.getFeeCoinPrice())).setScale(2, BigDecimal.ROUND_UP).toPlainString();
                totalText.setText(fee.stripTrailingZeros().toPlainString() + " " + coinSymbol + " ≈ " + Currency.currentCurrency().faSymbol() + " " + money);
            } else {
                totalText.setText(fee.stripTrailingZeros().toPlainString() + " " + coinSymbol);
            }
        } else {
            if (dappInfo.getTxFee() == null) {
                return;
            }

            // The price is taken from the slider as minimum plus progress, unless the slider is at
            // 0 and the price is already below the minimum. For example, with min 1000, progress 0
            // and price 800, the price stays 800.
            if (!isAuto && (gasSeekBar.getProgress() > 0 || customGasPrice.subtract(dappInfo.getTxFee().getMinGasPrice()).signum() >= 0)) {
                customGasPrice = BigDecimal.valueOf(gasSeekBar.getProgress()).add(dappInfo.getTxFee().getMinGasPrice());
            }

            gasPriceText.setText(customGasPrice.divide(BigDecimal.valueOf(10).pow(2), 4, BigDecimal.ROUND_UP).toPlainString() + " gwei");
            // Same scaling as updateFeeDisplay: 2000 times 10^7 times 21000, divided by 10^18,
            // gives 0.00042.
            BigDecimal fee = customGasPrice.multiply(BigDecimal.valueOf(10).pow(7))
                    .multiply(BigDecimal.valueOf(customGasLimit))
                    .divide(BigDecimal.valueOf(10).pow(18));

            if (dappInfo.getFeeCoinPrice() > 0) {
                String money = fee.multiply(BigDecimal.valueOf(dappInfo.getFeeCoinPrice())).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
                totalText.setText(fee.stripTrailingZeros().toPlainString() + " " + coinSymbol + " ≈ " + Currency.currentCurrency().faSymbol() + " " + money);
            } else {
                totalText.setText(fee.stripTrailingZeros().toPlainString() + " " + coinSymbol);
            }
        }
    }

    /**
     * Builds the permit view from dappInfo's permit fields alone, with the amount edit disabled.
     * The spender, deadline, message and amount are filled in.
     */
    public void showPermitView() {
        txPage.setVisibility(View.GONE);
        permitLayout.setVisibility(View.VISIBLE);
        helpIcon.setVisibility(View.GONE);
        titleText.setText(R.string.dialog_approve_title);
        amountEdit.setEnabled(false);
        detailLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        permitAmountText.setText(String.format(getString(R.string.defi_permit_amount), dappInfo.getCoinCode()));
        deadlineLabel.setText(getString(R.string.defi_permit_deadline));
        contractLabel.setText(getString(R.string.defi_permit_contract));
        messageText.setText(getString(R.string.defi_permit_message));
        permitWarnText.setVisibility(View.VISIBLE);
        permitWarnText.setText(getString(R.string.defi_permit_warn));
        BigInteger value = new BigInteger("ffffffffffffffffffffffffffffffffffffffff", 16);
        // The permit amount is parsed as a decimal number and compared with the 40-digit hex
        // constant. When they are equal the unlimited label is shown instead of the number.
        if (value.equals(new BigInteger(dappInfo.getPermitAmount()))) {
            permitValueText.setText(getString(R.string.dapp_approve_unlimited));
        } else {
            permitValueText.setText(dappInfo.getPermitAmount());
        }
        spenderText.setText(AddressFormatter.format(dappInfo.getPermitSpender(), 4));
        // The expiration is read as seconds, multiplied by 1000 into milliseconds, and formatted
        // as a date in the device's default time zone.
        deadlineText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(dappInfo.getPermitExpiration()) * 1000)));
        permitMessageText.setText(dappInfo.getPermitMessage());
        permitMessageText.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * approveSign keeps the approve layout with the permit row and a read-only amount. Other
     * signatures hide the amount and detail sections. Both show the wallet address and the data to
     * sign.
     */
    public void showSignView() {
        if (dappType == DappType.approveSign) {
            permitLayout.setVisibility(View.VISIBLE);
            helpIcon.setVisibility(View.GONE);
            titleText.setText(R.string.dialog_approve_title);
            amountEdit.setEnabled(false);
        } else {
            balanceLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            titleText.setText(R.string.dapp_sign_request);
            permitLayout.setVisibility(View.GONE);
        }
        addressLabel.setText(getString(R.string.dialog_wallet_address));
        addressText.setText(AddressFormatter.format(dappInfo.getAddress(), 4));
        feeLayout.setVisibility(View.GONE);
        fromLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);

        // The data row shows the first value that is present, in this order: data string, message,
        // raw data.
        dataText.setText(dappInfo.getTransactionDataObject().getDataString() == null ?
                (dappInfo.getTransactionDataObject().getMessage() != null ? dappInfo.getTransactionDataObject().getMessage() :
                        dappInfo.getTransactionDataObject().getData())
                : dappInfo.getTransactionDataObject().getDataString());
        contractText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Fallback view showing the native value and recipient. An empty or non-positive value shows
     * as "0 " followed by the symbol, and a missing recipient hides the address row.
     */
    public void showDefaultApproveInfo() {
        valueText.setVisibility(View.VISIBLE);
        isShowBalance = true;
        balanceLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        permitLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        valueText.setText(!Utils.isEmpty(dappInfo.getTransactionDataObject().getValueInEth()) && new BigDecimal(dappInfo.getTransactionDataObject().getValueInEth()).signum() > 0 ?
                new BigDecimal(dappInfo.getTransactionDataObject().getValueInEth()).stripTrailingZeros().toPlainString() + " " + getCoinSymbol() :
                "0 " + getCoinSymbol());

        if (!Utils.isEmpty(dappInfo.getTransactionDataObject().getTo())) {
            addressText.setText(AddressFormatter.format(dappInfo.getTransactionDataObject().getTo(), 4));
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the message that a custom amount is not supported; false asks the user to
     * acknowledge the approval risk. The vertical offset is the display height minus half the
     * anchor layout's height.
     */
    public void showApproveToast(Boolean isWarn) {
        Display display = getActivity().getDisplay();
        int messageRes = isWarn ? R.string.dialog_not_support_custom_approve_amount
                : R.string.dialog_check_know_approve_danger;
        Toast toast = Toast.makeText(contentPager.getContext(), messageRes, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, display.getHeight() - anchorLayout.getHeight() / 2);
        toast.show();
    }

    public void confirmAndDismiss() {
        // Closes the dialog first and then tells the callback. The same task runs at once or after
        // unlocking.
        final Runnable dismissTask = new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
                callback.onDismiss();
            }
        };
        // When WalletManager.getInstance().isCustomAccount() is true, or for a tron transfer, the dialog closes at once. Otherwise
        // closing goes through MainHandler.post and runWithUnlock.
        if (WalletManager.getInstance().isCustomAccount() || dappType == DappType.tronTransfer) {
            dismissTask.run();
        } else {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runWithUnlock(dismissTask);
                }
            });
        }
    }

    @UiThread
    public void runWithUnlock(Runnable after) {
        // An activity that implements CoinSystemTypeListener decides when after runs. Any other activity runs it
        // straight away.
        if (getActivity() instanceof CoinSystemTypeListener) {
            CoinSystemTypeListener listener = (CoinSystemTypeListener) getActivity();
            listener.getActivityResultHelper().verify(after);
        } else {
            after.run();
        }
    }

    // Handle switcher state change to custom fee mode
    public void onCustomFeeToggled() {
        boolean sw = customFeeSwitch.isChecked();
        // The warning appears each time custom mode is switched on. The mode then changes
        // whichever way the switch went.
        if (sw) {
            showGasPriceWarning();
        }
        switchFeeMode(sw);
    }

    @Click
    public void onMaxFeeClick() {
        // Sets the slider to the estimate's gas price minus the minimum. For example, 3000 minus
        // 1000 gives progress 2000. The price is then read back from the actual progress, so a
        // value the slider clamps gives the clamped price.
        if (dappInfo.getTxFee() == null) {
            return;
        }
        BigDecimal max = new BigDecimal(dappInfo.getTxFee().getGasPrice());
        max = max.subtract(dappInfo.getTxFee().getMinGasPrice());
        gasSeekBar.setProgress(max.intValue());
        customGasPrice = BigDecimal.valueOf(gasSeekBar.getProgress()).add(dappInfo.getTxFee().getMinGasPrice());
        updateAmounts(false, false);
    }

    @Click
    public void onMinerFeeIconClick() {
        onMinerFeeInfoClick();
    }

    @Click
    public void openFeeHelp() {
        // The help icon is hidden on approve and permit views, and the tap does nothing while it
        // is hidden.
        if (helpIcon.getVisibility() == View.VISIBLE) {
            BrowserUtils.open(getActivity(), "https://support.example/hc/zh-cn/articles/360004720936", false);
        }
    }

    @Click
    public void onApproveAmountClick() {
        hideKeyboard();
        // The amount can be edited only from tx, and not in token-id mode (0 decimals). For
        // approveSign the page still opens, but the dialog warns that custom amounts are not
        // supported and turns confirm into cancel.
        if (currentViewType == ViewType.tx && dappInfo.getUnitDecimal() != 0) {
            if (dappType == DappType.approveSign) {
                showApproveToast(true);
                okButton.setVisibility(View.GONE);
                permitLayout.setVisibility(View.GONE);
                confirmButton.setText(getString(R.string.cancel));
            }
            switchView(ViewType.tx, ViewType.approve);
            // The edit starts empty, so the amount watcher added in initViews disables confirm
            // until a positive number is typed.
            amountEdit.setText("");
            amountEdit.setSelection(0);
        }
    }

    @Click
    public void onBackToApproveClick() {
        hideKeyboard();
        // Opens the amount edit page from step one. onBackClick then returns to step one because
        // previousViewType records where it came from.
        if (currentViewType == ViewType.approveStepOne && dappInfo.getUnitDecimal() != 0) {
            switchView(ViewType.approveStepOne, ViewType.approve);
            amountEdit.setText("");
            amountEdit.setSelection(0);
        }
    }

    @Click
    public void onApproveHelpClick() {
        // The approval help opens only while the approve detail section is visible.
        if (detailLayout.getVisibility() == View.VISIBLE) {
            BrowserUtils.open(getActivity(), "https://support.example/hc/zh-cn/articles/4403962038159-%E4%BB%80%E4%B9%88%E6%98%AF%E4%BB%A3%E5%B8%81%E6%8E%88%E6%9D%83", false);
        }
    }

    @Click
    public void onCustomFeeClick() {
        hideKeyboard();
        // The fee page is set up from the fee estimate, so without one the tap does nothing.
        if (currentViewType == ViewType.tx && dappInfo.getTxFee() != null) {
            switchView(ViewType.tx, ViewType.txFee);
            // The custom pair is copied from the defaults before initFeeControls, which reads
            // customGasPrice to place the slider.
            customGasLimit = defaultGasLimit;
            customGasPrice = defaultGasPrice;
            initFeeControls();
        }
    }

    @Click
    public void onViewAddressClick() {
        // Passes the permit spender even for non-permit requests, and calls the callback without a
        // null check.
        callback.onViewAddress(dappInfo.getPermitSpender());
    }

    /**
     * Kind of request. initViews uses it to choose the layout, and onNextClick uses it to choose
     * between a gas confirm and confirmAndDismiss.
     */
    public enum DappType {
        signMessage,
        signTronMessage,
        approveSign,
        transfer,
        tronTransfer,
        permit,
        approve
    }

    /**
     * Pages of the sliding pager. tx and approveStepOne occupy the left slot, and txFee and
     * approve the right one.
     */
    public enum ViewType {
        tx,
        txFee,
        approveStepOne,
        permit,
        approve;

        /**
         * Title shown after a slide ends. approve and permit share the approve quantity title, and
         * tx and any other value use the transaction detail title.
         */
        public int getTitleRes() {
            switch (this) {
                case approveStepOne:
                    return R.string.dialog_apply_approve;
                case txFee:
                    return R.string.transfer_miner_fee_setting;
                case approve:
                case permit:
                    return R.string.dapp_approve_quantity;
                default:
                    return R.string.tx_detail_title;
            }
        }

        /**
         * Fixed index for each page: tx and permit 0, approveStepOne 1, approve 2, txFee 3.
         */
        public int getPosition() {
            switch (this) {
                case approve:
                    return 2;
                case txFee:
                    return 3;
                case approveStepOne:
                    return 1;
                default:
                    return 0;
            }
        }
    }

    /**
     * Decision callbacks. onConfirm gets the gas limit, the gas price in wei and, for approve-like
     * calls, the possibly rewritten data; onDismiss follows signature and Tron confirmations;
     * cancel follows any rejection; onViewAddress handles a tap on the spender address.
     */
    public interface DappCallback {
        void onViewAddress(String address);

        void onConfirm(String gasLimit, String gasPriceWei, String originData);

        void onDismiss();

        void cancel();
    }
}
