/*
 * Confirms a token swap whose transaction arrives encoded in a fragment argument, and lets the
 * user tune its gas before approving. getDecodedTx parses that transaction once and caches it.
 * initAmounts copies its gas limit and prices into the committed gasLimit, gasPrice and
 * priorityFee fields, and onConfirmClick turns those fields into the Transaction handed to the
 * listener. While the custom-fee editor is open, the text watchers, setEditing and refreshAmounts
 * keep a second set of edited* values; submitTransaction copies them into the committed fields.
 * When onRateUpdated sees a changed quote it blocks confirmation until onRefreshClick rebuilds the
 * transaction through SwapTxSender, and the callback writes the rebuilt fields back into the
 * cached decoded transaction.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.swap.DecodeTransaction;
import com.melrofen.model.swap.SwapRateResult;
import com.melrofen.util.Utils;
import com.melrofen.util.marketplace.TransactionUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Two-page swap confirmation dialog. Page 0 shows the swap summary and page 1 the fee settings.
 * slidingLayout is sized to twice BrowserUtils.getScreenWidth() and slides sideways between them. The listener
 * always gets exactly one of cancel, onReject or onSuccess before the dialog closes, except when
 * it closes through bindRate.
 */
@EFragment(R.layout.dialog_swap_confirm) public class SwapConfirmDialog extends BaseBottomDialog {

    /**
     * When true, bindRate leaves the limit, slippage and reminder rows untouched and hides
     * expandArrow, and onViewsReady hides infoHintText.
     */
    @FragmentArg public boolean readOnly = false;
    @FragmentArg public com.melrofen.model.swap.Coin payCoin;
    @FragmentArg public com.melrofen.model.swap.Coin receiveCoin;
    @FragmentArg public String rateCoinCode;
    /**
     * Selects which side bindRate fills with the quoted amount: the receive side when true,
     * otherwise the pay side. It also selects whether the limit shown is the minimum output or the
     * maximum input.
     */
    @FragmentArg public boolean isExactReceive;
    /**
     * Replaced by each successful bindRate, so it always holds the last quote shown. onRateUpdated
     * compares against it and sendSwapTransaction rebuilds from it.
     */
    @FragmentArg public SwapRateResult rateResult;
    @FragmentArg public long nonce;
    /**
     * Parsed only on the first getDecodedTx call; later changes go to the cached
     * decodedTransaction, not to this string.
     */
    @FragmentArg public String encodedTransaction;
    /**
     * Fee texts add a converted amount only when this is above zero.
     */
    @FragmentArg public double fiatRate;
    /**
     * Supplies the seek bar bounds and steps and the default editor values. sendSwapTransaction
     * replaces it when the rebuilt transaction keeps the current gas price.
     */
    @FragmentArg public CoinTxMinerFee minerFee;
    @FragmentArg public String fromAddress;
    @FragmentArg public String toAddress;
    @ViewById public TextView titleText, labelText, payText, receiveText, infoHintText, amountText, rateText, slippageText, minOrMaxAmountText, remindText;
    @ViewById public TextView feeFiatText, feeHintText, fromCoinName, fromCoinSymbol, toCoinName, toCoinSymbol, gasText, amountFiatText, gasPriceText;
    @ViewById public SeekBar feeSeekBar;
    @ViewById public Button confirmButton;
    @ViewById public ImageView fromCoinIcon, toCoinIcon, expandArrow;
    @ViewById public LinearLayout detailsLayout;
    @ViewById public Button backButton;
    @ViewById public LinearLayout mainActionLayout;
    @ViewById public LinearLayout contentLayout;
    @ViewById public LinearLayout swapInfoLayout;
    @ViewById public LinearLayout slidingLayout;
    /**
     * 0 for the summary page and 1 for the fee page. It changes only when a slide animation ends.
     */
    public int pageIndex = 0;
    /**
     * Set for the 250 ms of a slide; any slideToPage call made during that time is dropped.
     */
    public boolean animating = false;
    public ObjectAnimator slideAnimator;
    public DecodeTransaction decodedTransaction;
    /**
     * Committed fee values that onConfirmClick signs with and updateGasDisplay shows. The
     * non-editing branch of refreshAmounts also writes gasPrice from the seek bar.
     */
    public BigInteger gasLimit,gasPrice,priorityFee;
    /**
     * Non-null once onRateUpdated has seen a different rate; onRefreshClick requires it.
     */
    public SwapRateResult updatedRate;
    @ViewById public ImageView refreshIcon;
    @ViewById public Button refreshButton;
    @ViewById public LinearLayout rateChangedLayout;
    @ViewById public LinearLayout customFeeLayout;
    @ViewById public LinearLayout mainPageLayout;
    @ViewById public SwitchButton customFeeSwitch;
    @ViewById public LinearLayout editLayout;
    @ViewById public LinearLayout doubleFieldLayout;
    @ViewById public LinearLayout singleFieldLayout;
    @ViewById public EditText sellAmountEdit;
    @ViewById public EditText buyAmountEdit;
    @ViewById public EditText amountEdit;
    @ViewById public EditText gasLimitEdit;

    /**
     * Values typed in the custom-fee editor, in wei, with fractions dropped. They reach the
     * committed fields only through submitTransaction.
     */
    public BigInteger editedGasLimit;
    public BigInteger editedGasPrice;
    public BigInteger editedPriorityFee;
    public boolean editing = false;


    /**
     * refreshIcon is hidden by onRefreshClick and shown again only in the success callback of
     * sendSwapTransaction, so a rebuild in progress blocks this step.
     */
    @Click
    public void onReviewClick() {
        if (refreshIcon.getVisibility() == View.GONE) return; // 刷新中不允许下一步
        slideToPage(1);
    }

    /**
     * Entering the editor prefills the fields and leaving it parses them back into the edited
     * values. Both paths end in refreshAmounts, which reads the fields when editing is true and
     * the seek bar when it is false.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (editing) {
            // 显示 custom_fee_page 布局
            feeHintText.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            mainPageLayout.setVisibility(View.GONE);

            String gasLimit, gasPrice, priorityFee;

            if (isExactMode()) {
                // Case 1: 精确模式
                doubleFieldLayout.setVisibility(View.VISIBLE);
                // The edited values are used only as a complete set: if any one is missing or not
                // positive, all three fields fall back to minerFee.
                if (editedGasLimit != null && editedGasLimit.signum() > 0
                        && editedGasPrice != null && editedGasPrice.signum() > 0
                        && editedPriorityFee != null && editedPriorityFee.signum() > 0) {
                    gasLimit = editedGasLimit.toString();
                    // Shown in gwei with at most four decimals, rounded up, with trailing zeros
                    // removed. For example, a quotient of 2.00001 shows as "2.0001" and 3.0000
                    // shows as "3".
                    gasPrice = new BigDecimal(editedGasPrice.toString())
                            .divide(TxApproveFragment.GWEI_DIVISOR, 4, RoundingMode.UP)
                            .stripTrailingZeros().toPlainString();
                    priorityFee = new BigDecimal(editedPriorityFee.toString())
                            .divide(TxApproveFragment.GWEI_DIVISOR, 4, RoundingMode.UP)
                            .stripTrailingZeros().toPlainString();
                } else {
                    gasLimit = String.valueOf(getMinerFee().getGasLimit());
                    gasPrice = new BigDecimal(getMinerFee().getGasPrice().toString()).
                            divide(TxApproveFragment.GWEI_DIVISOR, 4, RoundingMode.UP)
                            .stripTrailingZeros().toPlainString();
                    // The default priority fee is the gas price minus the base fee, with the
                    // fraction of the base fee dropped. It shows as "0" when that difference is
                    // zero or negative, and as a fixed "1" when GasUtils asks for the default.
                    if (GasUtils.useDefaultPriorityFee()) {
                        priorityFee = "1";
                    } else if (getMinerFee().getGasPrice().subtract(getMinerFee().getBaseFee().toBigInteger()).signum() <= 0) {
                        priorityFee = "0";
                    } else {
                        priorityFee = new BigDecimal(getMinerFee().getGasPrice().subtract(getMinerFee().getBaseFee().toBigInteger()))
                                .divide(TxApproveFragment.GWEI_DIVISOR, 4, RoundingMode.UP)
                                .stripTrailingZeros().toPlainString();
                    }
                }

                // Each setText fires the watchers registered in initAmounts, so refreshAmounts and
                // updateConfirmEnabled run once per field. setSelection then moves the cursor to
                // the end of the text. buyAmountEdit holds the gas price and sellAmountEdit the
                // priority fee.
                gasLimitEdit.setText(gasLimit);
                gasLimitEdit.setSelection(gasLimit.length());
                buyAmountEdit.setText(gasPrice);
                buyAmountEdit.setSelection(gasPrice.length());
                sellAmountEdit.setText(priorityFee);
                sellAmountEdit.setSelection(priorityFee.length());
            } else {
                // Case 2: 非精确模式
                singleFieldLayout.setVisibility(View.VISIBLE);
                String customFee;
                if (editedGasLimit != null && editedGasLimit.signum() > 0
                        && editedGasPrice != null && editedGasPrice.signum() > 0) {
                    gasLimit = editedGasLimit.toString();
                    customFee = new BigDecimal(editedGasPrice.toString()).divide(TxApproveFragment.GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                } else {
                    gasLimit = String.valueOf(getMinerFee().getGasLimit());
                    customFee = new BigDecimal(getMinerFee().getGasPrice().toString()).divide(TxApproveFragment.GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                }
                gasLimitEdit.setText(gasLimit);
                gasLimitEdit.setSelection(gasLimit.length());
                amountEdit.setText(customFee);
                amountEdit.setSelection(customFee.length());
            }

            // Runs again after all fields are filled, so the button reflects the complete set
            // rather than the state after the last watcher.
            updateConfirmEnabled();
        } else {
            // 返回 main_page
            String gasLimit = gasLimitEdit.getText().toString();
            String gasPrice = null;
            String priorityFeeStr = null;

            if (isExactMode()) {
                doubleFieldLayout.setVisibility(View.GONE);
                gasPrice = buyAmountEdit.getText().toString();
                priorityFeeStr = sellAmountEdit.getText().toString();
            } else {
                singleFieldLayout.setVisibility(View.GONE);
                gasPrice = amountEdit.getText().toString();
            }

            // A field for which Utils.W holds keeps its previous edited value. toBigInteger drops
            // any fraction below one unit. A field that does not parse, such as a lone ".", keeps
            // it and the fields after it.
            try {
                if (!Utils.isEmpty(gasLimit)) editedGasLimit = new BigInteger(gasLimit);
                if (!Utils.isEmpty(gasPrice)) editedGasPrice = new BigDecimal(gasPrice).multiply(TxApproveFragment.GWEI_DIVISOR).toBigInteger();
                if (!Utils.isEmpty(priorityFeeStr)) editedPriorityFee = new BigDecimal(priorityFeeStr).multiply(TxApproveFragment.GWEI_DIVISOR).toBigInteger();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Leaving the editor enables confirm even when a field is invalid; the checks in
            // submitTransaction still guard the commit.
            confirmButton.setEnabled(true);

            mainPageLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            feeHintText.setVisibility(View.VISIBLE);
        }
        // With editing false this recomputes gasPrice from the seek bar unless force is set, so
        // closing the editor shows the seek-bar fee again.
        refreshAmounts(editing, false);
    }


    /**
     * Turning the switch off only stores the field text into the edited values. The committed fee
     * changes only through submitTransaction.
     */
    public void onCustomFeeToggled() {
        boolean checked = customFeeSwitch.isChecked();
        if (checked) {
            showGasPriceDialog();
        }
        setEditing(checked);
    }

    /**
     * Registered on gasLimitEdit. It fires on every keystroke and on each programmatic setText.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshAmounts(true, false);
            updateConfirmEnabled();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Registered on the one or two gas price fields, depending on isExactMode; it behaves the same
     * as amountWatcher.
     */
    public TextWatcher gasWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshAmounts(true, false);
            updateConfirmEnabled();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Moves the seek bar to the recommended step, then reads the progress back, so a value clamped
     * by the bar's max is used. For example, minStep 2 and recommendedStep 5 give progress 3 and
     * gasPrice (3 + 2) × GAS_PRICE_STEP.
     */
    @Click
    public void onFeeSeekChanged() {
        if (getMinerFee() == null) return;

        CoinTxMinerFee minerFee = getMinerFee();
        int gasPriceInt = minerFee.getRecommendedStep().subtract(minerFee.getMinStep()).intValue();
        // If the progress changes, the seek bar listener runs refreshAmounts as well.
        feeSeekBar.setProgress(gasPriceInt);

        gasPrice = BigDecimal.valueOf(feeSeekBar.getProgress())
                .add(minerFee.getMinStep())
                .multiply(TxApproveFragment.GAS_PRICE_STEP).toBigInteger();

        refreshAmounts(false, false);
    }

    /**
     * Also reached from bindRate when the quote does not match rateCoinCode.
     */
    @Click
    public void onCloseClick() {
        if (listener != null) listener.cancel();
        dismiss();
    }

    /**
     * On the fee page this returns to the summary without committing edits. On the summary page,
     * or while the button text differs from OK, it cancels and closes.
     */
    @Click
    public void onBackClick() {
        if (pageIndex == 1 && confirmButton.getText().toString().equals(getString(R.string.ok))) {
            slideToPage(0);
        } else {
            if (listener != null) listener.cancel();
            dismiss();
        }
    }

    /**
     * The button text doubles as the page state. OK means the fee page is shown and a click
     * commits the fees; any other text builds and delivers the transaction.
     */
    @Click
    public void onConfirmClick() {
        if (pageIndex == 1 && confirmButton.getText().toString().equals(getString(R.string.ok))) {
            submitTransaction();
        } else if (listener != null) {
            Log.i("btnConfirmClicked getDecodeTransaction max fee", gasPrice.toString());
            Log.i("btnConfirmClicked getDecodeTransaction max prority fee", String.valueOf(priorityFee));
            // Argument order is gas price, priority fee, gas limit. priorityFee starts as the
            // decoded transaction's gas price cap in initAmounts.
            Transaction signedTx = getDecodedTx().toTransaction(gasPrice, priorityFee, gasLimit);
            listener.onSuccess(signedTx);
            dismiss();
        }
    }

    /**
     * Reads the editor fields directly, so it reflects the typed text even before
     * setEditing(false) stores it.
     */
    public boolean isAmountValid() {
        String gasLimitStr = gasLimitEdit.getText().toString();
        String gasPriceStr, priorityFeeStr;

        if (isExactMode()) {
            gasPriceStr = buyAmountEdit.getText().toString();
            priorityFeeStr = sellAmountEdit.getText().toString();
        } else {
            gasPriceStr = amountEdit.getText().toString();
            priorityFeeStr = "";
        }

        if (isExactMode()) {
            // Each field must be non-empty and parse as a positive number. Exact mode also
            // requires a positive priority fee.
            return TxApproveFragment.isPositiveNumber(gasLimitStr) && TxApproveFragment.isPositiveNumber(gasPriceStr)
                    && TxApproveFragment.isPositiveNumber(priorityFeeStr);
        } else {
            return TxApproveFragment.isPositiveNumber(gasLimitStr) && TxApproveFragment.isPositiveNumber(gasPriceStr);
        }
    }


    /**
     * True only after the slide to page 1 has finished, because pageIndex and the button text both
     * change in onAnimationEnd.
     */
    public boolean isOkPage() {
        return pageIndex == 1 && confirmButton.getText().toString().equals(getString(R.string.ok));
    }

    /**
     * A decoded transaction with a gas price cap uses the two-field editor for gas price and
     * priority fee; any other uses a single price field.
     */
    public boolean isExactMode() {
        return getDecodedTx() != null && getDecodedTx().hasGasPriceCap();
    }


    /**
     * Message-only notice shown when the custom-fee switch turns on; setEditing opens the editor
     * right after it regardless.
     */
    public void showGasPriceDialog() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessage(getString(R.string.tx_fee_custom_gasprice_message));
        dialogBuilder.build().show(getFragmentManager());
    }

    /**
     * Applies the same positive-number checks as isAmountValid directly to the confirm button.
     */
    public void updateConfirmEnabled() {
        if (isExactMode()) {
            String gasPriceStr = buyAmountEdit.getText().toString();
            String priorityFeeStr = sellAmountEdit.getText().toString();
            String gasLimitStr = gasLimitEdit.getText().toString();

            boolean valid = TxApproveFragment.isPositiveNumber(gasLimitStr) && TxApproveFragment.isPositiveNumber(gasPriceStr) &&
                    TxApproveFragment.isPositiveNumber(priorityFeeStr);

            confirmButton.setEnabled(valid);
        } else {
            String gasPriceStr = amountEdit.getText().toString();
            String gasLimitStr = gasLimitEdit.getText().toString();

            boolean valid = TxApproveFragment.isPositiveNumber(gasLimitStr) && TxApproveFragment.isPositiveNumber(gasPriceStr);

            confirmButton.setEnabled(valid);
        }
    }

    /**
     * Page n rests at translationX of −n × screen width. Going from 0 to 1 animates from 0 to −W,
     * and going from 1 to 0 animates from −W to 0. The start position comes from the target page,
     * not from the current offset.
     */
    public void slideToPage(int targetIndex) {
        if (animating) return;
        animating = true;

        if (pageIndex < targetIndex) {
            float fromX = -BrowserUtils.getScreenWidth() * targetIndex;
            ObjectAnimator anim = new ObjectAnimator();
            slideAnimator = ObjectAnimator.ofFloat(slidingLayout, "translationX", fromX + BrowserUtils.getScreenWidth(), fromX);
        } else {
            float fromX = -BrowserUtils.getScreenWidth() * targetIndex;
            ObjectAnimator anim = new ObjectAnimator();
            slideAnimator = ObjectAnimator.ofFloat(slidingLayout, "translationX", fromX - BrowserUtils.getScreenWidth(), fromX);
        }

        // The summary controls are restored before the slide starts, while the fee-page controls
        // are applied only once it ends.
        if(targetIndex == 0){
            onPageChangedHint(targetIndex);
        }
        slideAnimator.setDuration(250);
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
                pageIndex = targetIndex;
                updateTitle();
                if (targetIndex == 1) {
                    onPageChangedHint(targetIndex);
                }
                updateConfirmButtonText();

                // A pending rate change keeps confirm blocked after arriving back on the summary
                // page. On the OK page setConfirmEnabled(false) leaves the button enabled.
                if (rateChangedLayout.getVisibility() == View.VISIBLE) {
                    setConfirmEnabled(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        slideAnimator.start();
    }

    /**
     * isOkPage, onBackClick and onConfirmClick compare against the text set here.
     */
    public void updateConfirmButtonText() {
        confirmButton.setText(pageIndex == 0 ? getString(R.string.guide_next) : getString(R.string.ok));
    }


    public CoinTxMinerFee getMinerFee() {
        return minerFee;
    }

    public void setMinerFee(CoinTxMinerFee minerFee) {
        this.minerFee = minerFee;
    }

    /**
     * A null parse result is not cached, so each call retries; onViewsReady closes the dialog in
     * that case.
     */
    public DecodeTransaction getDecodedTx() {
        if (decodedTransaction == null) {
            decodedTransaction = DecodeTransaction.parse(encodedTransaction);
        }
        return decodedTransaction;
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }

    public void updateTitle() {
        String title = pageIndex == 0 ?
                (getString(R.string.swap_confirm)) :
                (getString(R.string.transfer_miner_fee_setting));
        titleText.setText(title);
    }

    /**
     * Page 1 shows the back button in place of the main actions and enables confirm
     * unconditionally through setConfirmEnabled(true).
     */
    public void onPageChangedHint(int page) {
        if (page != 1) {
            Log.i("vSwapInfo.getHeight()", ""+swapInfoLayout.getHeight());
            backButton.setVisibility(View.GONE);
            mainActionLayout.setVisibility(View.VISIBLE);
        } else {
            Log.i("vCustomFee.getHeight()", ""+customFeeLayout.getHeight());
            mainActionLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            setConfirmEnabled(true);
        }
    }

    /**
     * Unit label appended to every fee text; it is taken from the ETH coin code.
     */
    public String coinSymbol = Coin.ETH.getSimpleCoincode();

    @UiThread public void refreshAmounts(boolean editing, boolean force) {
        if (editing) {
            // These locals shadow the committed fields; only the this.edited* assignments at the
            // end of the branch write state.
            String gasLimit = gasLimitEdit.getText().toString();
            String gasPrice = "", priorityFee = "";

            if (isExactMode()) {
                gasPrice = buyAmountEdit.getText().toString();
                priorityFee = sellAmountEdit.getText().toString();
            } else {
                gasPrice = amountEdit.getText().toString();
                // Non-exact mode has no priority fee field, so zero is used and editedPriorityFee
                // becomes 0.
                priorityFee = "0";
            }

            if (!isAmountValid()) {
                amountFiatText.setText("-- " + coinSymbol);
                return;
            }

            BigDecimal editedGasPrice = new BigDecimal(gasPrice).multiply(TxApproveFragment.GWEI_DIVISOR);
            BigDecimal editedPriorityFee = new BigDecimal(priorityFee).multiply(TxApproveFragment.GWEI_DIVISOR);
            BigDecimal editedGasLimit = new BigDecimal(gasLimit);

            // The fee is gas price × gas limit, converted to ETH at 18 decimals. The priority fee
            // does not enter it.
            BigDecimal fee = editedGasPrice.multiply(editedGasLimit).divide(TxApproveFragment.ETHER_DIVISOR, 18, RoundingMode.HALF_UP);
            if (fiatRate > 0d) {
                // Fiat here rounds up to two decimals, while the seek-bar branch rounds down and
                // updateGasDisplay rounds half up.
                String amountText = fee.multiply(BigDecimal.valueOf(fiatRate)).setScale(2, RoundingMode.UP).toPlainString();
                amountFiatText.setText(NumberFormatUtils.formatNumber(fee.stripTrailingZeros().toPlainString()) + " " + coinSymbol + " ≈ " + Currency.currentCurrency().faSymbol() + " " + amountText);
            } else {
                amountFiatText.setText(NumberFormatUtils.formatNumber(fee.stripTrailingZeros().toPlainString()) + " " + coinSymbol);
            }

            this.editedGasLimit = editedGasLimit.toBigInteger();
            this.editedGasPrice = editedGasPrice.toBigInteger();
            this.editedPriorityFee = editedPriorityFee.toBigInteger();
        } else {
            if (getMinerFee() == null) {
                return;
            }
            CoinTxMinerFee minerFee = getMinerFee();
            // Unless forced, gasPrice snaps to (progress + minStep) × GAS_PRICE_STEP. The only
            // exception is progress 0 with gasPrice below minGasPrice, where the existing price is
            // kept. Forced callers keep gasPrice exactly as it stands.
            if (!force && (feeSeekBar.getProgress() > 0 || gasPrice.subtract(minerFee.getMinGasPrice().toBigInteger()).signum() >= 0)) {
                gasPrice = BigDecimal.valueOf(feeSeekBar.getProgress())
                        .add(minerFee.getMinStep())
                        .multiply(TxApproveFragment.GAS_PRICE_STEP).toBigInteger();
            }
            // Shown with exactly four decimals, rounded up and without stripping, for example
            // "12.5000 gwei".
            gasPriceText.setText(new BigDecimal(gasPrice.toString())
                    .divide(TxApproveFragment.GWEI_DIVISOR, 4, RoundingMode.UP).toPlainString() + " gwei");
            // The fee here is rounded half up to eight decimals.
            BigDecimal fee = new BigDecimal(gasPrice.toString())
                    .multiply(new BigDecimal(gasLimit.toString()))
                    .divide(TxApproveFragment.ETHER_DIVISOR, 8, RoundingMode.HALF_UP);
            if (fiatRate > 0d) {
                String amountText = fee.multiply(BigDecimal.valueOf(fiatRate)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                amountFiatText.setText(fee.stripTrailingZeros().toPlainString() + " " + coinSymbol + " ≈ " + Currency.currentCurrency().faSymbol() + " " + amountText);
            } else {
                amountFiatText.setText(fee.stripTrailingZeros().toPlainString() + " " + coinSymbol);
            }
        }
    }

    /**
     * Shows the committed fee on the summary page and enables confirm only when both gasLimit and
     * gasPrice are positive. The fee is truncated to 18 decimals, and the fiat part is dropped
     * when it rounds to zero.
     */
    public void updateGasDisplay() {
        boolean valid = false;

        if (this.gasLimit != null && this.gasLimit.signum() > 0 && getGasPrice() != null && getGasPrice().signum() > 0) {
            BigDecimal fee = new BigDecimal(this.gasLimit.multiply(getGasPrice()).toString())
                    .divide(TxApproveFragment.ETHER_DIVISOR, 18, RoundingMode.DOWN);
            if (this.fiatRate > 0d) {
                BigDecimal fiat = fee.multiply(BigDecimal.valueOf(this.fiatRate))
                        .setScale(2, RoundingMode.HALF_UP);
                if (fiat.signum() > 0) {
                    feeFiatText.setText(NumberFormatUtils.formatNumber(fee.stripTrailingZeros().toPlainString()) + " " + coinSymbol + " ≈ "
                            + Currency.currentCurrency().faSymbol() + " " + fiat.stripTrailingZeros().toPlainString());
                } else {
                    feeFiatText.setText(NumberFormatUtils.formatNumber(fee.stripTrailingZeros().toPlainString()) + " " + coinSymbol);
                }
            } else {
                feeFiatText.setText(NumberFormatUtils.formatNumber(fee.stripTrailingZeros().toPlainString()) + " " + coinSymbol);
            }

            BigDecimal gwei = new BigDecimal(this.getGasPrice().toString())
                    .divide(TxApproveFragment.GWEI_DIVISOR, 9, RoundingMode.HALF_UP);
            // For example, a gas limit of 21000 produces "≈ Gas(21000) * GasPrice (… Gwei)", with
            // the price shown up to nine decimals.
            gasText.setText("≈ Gas(" + this.gasLimit.toString() + ") * GasPrice (" + NumberFormatUtils.formatNumber(gwei.stripTrailingZeros().toPlainString()) + "Gwei)");

            valid = true;
        } else {
            gasText.setText("--");
            feeFiatText.setText("--");
        }

        confirmButton.setEnabled(valid);
    }

    /**
     * Resets both the committed and the edited fees from the cached decoded transaction, so any
     * custom edits are lost. The rebuild callback calls this again after taking a new miner fee.
     */
    public void initAmounts() {
        gasLimit = getDecodedTx().getGasLimit();
        gasPrice = getDecodedTx().getGasPrice();
        priorityFee = getDecodedTx().getGasPriceCap();

        editedGasLimit = gasLimit;
        editedGasPrice = gasPrice;
        editedPriorityFee = priorityFee;

        updateGasDisplay();

        gasLimitEdit.addTextChangedListener(amountWatcher);

        // Only the field set that matches isExactMode gets a watcher.
        if (isExactMode()) {
            doubleFieldLayout.setVisibility(View.VISIBLE);
            singleFieldLayout.setVisibility(View.GONE);
            sellAmountEdit.addTextChangedListener(gasWatcher);
            buyAmountEdit.addTextChangedListener(gasWatcher);
        } else {
            doubleFieldLayout.setVisibility(View.GONE);
            singleFieldLayout.setVisibility(View.VISIBLE);
            amountEdit.addTextChangedListener(gasWatcher);
        }

        feeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                refreshAmounts(false, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        customFeeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCustomFeeToggled();
            }
        });
        // setChecked(false) already fires the listener registered above, which calls
        // setEditing(false); the explicit call then runs it a second time.
        if (customFeeSwitch.isChecked()) {
            customFeeSwitch.setChecked(false);
            setEditing(false);
        }

        // 手动设置 SeekBar 的最大值和进度
        BigInteger maxGasPrice = editedGasPrice.subtract(getMinerFee().getMaxGasPrice().toBigInteger()).signum() > 0
                ? editedGasPrice : getMinerFee().getMaxGasPrice().toBigInteger();
        maxGasPrice = maxGasPrice.subtract(getMinerFee().getMinGasPrice().toBigInteger());

        int max = new BigDecimal(maxGasPrice.toString())
                .divide(TxApproveFragment.GAS_PRICE_STEP, 0, RoundingMode.DOWN).intValue();
        feeSeekBar.setMax(max);

        int progress = new BigDecimal(editedGasPrice.subtract(getMinerFee().getMinGasPrice().toBigInteger()).toString())
                .divide(TxApproveFragment.GAS_PRICE_STEP, 0, RoundingMode.DOWN).intValue();
        // If the value changes, the seek bar listener fires here with force off and can recompute
        // gasPrice before the forced refresh below.
        feeSeekBar.setProgress(progress);

        // 忽略首次 SeekBar 状态，避免误触发
        refreshAmounts(false, true);
    }

    /**
     * onSuccess comes from onConfirmClick with the built transaction, cancel from the close and
     * back buttons and a failed parse, and onReject from a cancelled rebuild.
     */
    public interface SwapConfirmListener {
        void onReject();
        void onSuccess(Transaction transaction);
        void cancel();
    }

    /**
     * Order matters: the parse check runs first, bindRate can close the dialog, and initAmounts
     * needs the views bound and minerFee set. setCancelable(false) leaves the buttons as the only
     * way out.
     */
    @AfterViews public void onViewsReady() {
        if (getDecodedTx() == null) {
            listener.cancel();
            dismiss();
            return;
        }
        // The content takes the full screen height minus 60 dp.
        android.widget.LinearLayout.LayoutParams contentParams =
                new android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        BrowserUtils.getScreenHeight() - BrowserUtils.dpToPx(60.0f));
        contentLayout.setLayoutParams(contentParams);
        bindCoinIcons();
        bindRate(rateResult);
        confirmButton.setEnabled(true);


        // A width of twice the screen holds both pages side by side; a zero height with weight 1
        // fills the space left in the parent.
        android.widget.LinearLayout.LayoutParams layoutParams =
                new android.widget.LinearLayout.LayoutParams(
                        BrowserUtils.getScreenWidth() * 2,
                        0,
                        1.0f);
        layoutParams.gravity = android.view.Gravity.TOP;
        layoutParams.setMargins(0, BrowserUtils.dpToPx(40.0f), 0, 0);
        slidingLayout.setLayoutParams(layoutParams);
        initAmounts();
        setCancelable(false);

        if (readOnly) {
            infoHintText.setVisibility(View.GONE);
        }
        expandArrow.setSelected(true);
    }

    /**
     * Icon precedence for each coin is the remote URL, then the ETH icon for a native coin, then
     * the custom-coin icon, then the default.
     */
    public void bindCoinIcons() {
        fromCoinSymbol.setText(payCoin.getSymbol());
        fromCoinName.setText(payCoin.getName());
        toCoinSymbol.setText(receiveCoin.getSymbol());
        toCoinName.setText(receiveCoin.getName());
        if (!Utils.isEmpty(payCoin.getIconUrl())) {
            ImageLoader.load(getContext(), payCoin.getIconUrl(), getResources().getDrawable(R.drawable.icon_default), new CircleCropTransformation(), fromCoinIcon);
        } else if (payCoin.isNative()) {
            fromCoinIcon.setImageDrawable(getResources().getDrawable(Coin.ETH.getCoinIcon()));
        }else if(payCoin.isCustom()){
            fromCoinIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_custom_rpc_coin_emptypage));
        } else {
            fromCoinIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
        }
        if (!Utils.isEmpty(receiveCoin.getIconUrl())) {
            ImageLoader.load(getContext(), receiveCoin.getIconUrl(), getResources().getDrawable(R.drawable.icon_default), new CircleCropTransformation(), toCoinIcon);
        } else if (receiveCoin.isNative()) {
            toCoinIcon.setImageDrawable(getResources().getDrawable(Coin.ETH.getCoinIcon()));
        }else if(receiveCoin.isCustom()){
            toCoinIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_custom_rpc_coin_emptypage));
        } else {
            toCoinIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
        }
    }

    /**
     * Only a numeric change in the rate counts; a null on either side is ignored. bindRate stores
     * newRate into rateResult, so the rebuild and later comparisons use the new quote.
     */
    public void onRateUpdated(SwapRateResult newRate) {
        if (newRate == null || rateResult == null) return;
        BigDecimal rateNew = newRate.getRateValue(true);
        BigDecimal rateOld = rateResult.getRateValue(true);
        if (rateNew != null && rateOld != null && rateNew.compareTo(rateOld) != 0) {
            updatedRate = newRate;
            rateChangedLayout.setVisibility(View.VISIBLE);
            setConfirmEnabled(false);
            bindRate(updatedRate);
        }
    }

    /**
     * Outside the editor, the committed values are kept as they are, including any gasPrice
     * already moved by the seek bar. Inside it, invalid fields keep the user on the fee page.
     */
    public void submitTransaction() {
        if (editing) {
            if (!isAmountValid()) return;
            gasLimit = editedGasLimit;
            gasPrice = editedGasPrice;
            priorityFee = editedPriorityFee;
        }
        updateGasDisplay();
        slideToPage(0);
    }

    /**
     * Disabling takes effect only off the OK page; every other call enables the button. For
     * example, setConfirmEnabled(false) on the fee page leaves it enabled.
     */
    public void setConfirmEnabled(boolean enabled) {
        if (!enabled && !isOkPage()) {
            confirmButton.setEnabled(enabled);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Set through setListener before the views are ready; onViewsReady and onCancel call it
     * without a null check.
     */
    public SwapConfirmListener listener;

    public void bindRate(SwapRateResult result) {
        // The quote must have a typed amount equal to rateCoinCode and a quoted amount; otherwise
        // onCloseClick cancels and closes the dialog.
        if (result == null || Utils.isEmpty(result.getTypedAmount()) || Utils.isEmpty(rateCoinCode) || !result.getTypedAmount().equals(rateCoinCode) || Utils.isEmpty(result.getQuotedAmount())) {
            onCloseClick();
            return;
        }
        rateResult = result;
        String displayAmount = "";
        String limitText = "";
        int labelTextId = 0, remindTextId = 0;
        // Exact receive shows the quote as the expected amount received, with the minimum output
        // as the limit. The other case shows it as the expected spend, with the maximum input as
        // the limit.
        if (isExactReceive) {
            displayAmount = result.getQuotedAmount() + " " + receiveCoin.getSymbol();
            if (!readOnly && !Utils.isEmpty(result.getAmountOutMin())) limitText = result.getAmountOutMin() + " " + receiveCoin.getSymbol();
            labelTextId = R.string.swap_confirm_min_amount;
            remindTextId = R.string.swap_confirm_in_remind;
            labelText.setText(getString(R.string.swap_confirm_expect_amount));
            payText.setText(result.getTypedAmount() + " " + payCoin.getSymbol());
            receiveText.setText(displayAmount);
        } else {
            displayAmount = result.getQuotedAmount() + " " + payCoin.getSymbol();
            if (!readOnly && !Utils.isEmpty(result.getAmountInMax())) limitText = result.getAmountInMax() + " " + payCoin.getSymbol();
            labelTextId = R.string.swap_confirm_max_amount;
            remindTextId = R.string.swap_confirm_out_remind;
            labelText.setText(getString(R.string.swap_confirm_expect_spend_amount));
            payText.setText(displayAmount);
            receiveText.setText(result.getTypedAmount() + " " + receiveCoin.getSymbol());
        }

        if (!readOnly) {
            infoHintText.setVisibility(View.VISIBLE);
            String value = result.getRateText(true);
            if (Utils.isEmpty(value)) infoHintText.setText("");
            else infoHintText.setText("1 " + payCoin.getSymbol() + " = " + value + " " + receiveCoin.getSymbol());
            if (!Utils.isEmpty(displayAmount)) amountText.setText(displayAmount);
            else amountText.setText("--");
            if (!Utils.isEmpty(result.getPriceImpactText())) rateText.setText(result.getPriceImpactText());
            else rateText.setText("--");
            // The slippage row needs both a slippage value and a limit, so a quote without the
            // limit field shows "--" in both cells.
            if (!Utils.isEmpty(result.getSlippage()) && !Utils.isEmpty(limitText) && labelTextId > 0) {
                // Example: getSlippage() of "0.50" is shown as 0.5%.
                String slippage = new BigDecimal(result.getSlippage()).stripTrailingZeros().toPlainString() + "%";
                slippageText.setText(getString(labelTextId, slippage));
                minOrMaxAmountText.setText(limitText);
            } else {
                slippageText.setText("--");
                minOrMaxAmountText.setText("--");
            }
            if (!Utils.isEmpty(limitText) && remindTextId > 0) remindText.setText(getString(remindTextId, limitText));
            else remindText.setText("");
            expandArrow.setVisibility(View.VISIBLE);
        } else {
            expandArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when a changed rate is pending and confirm is disabled, which setConfirmEnabled
     * allows only off the OK page.
     */
    @Click
    public void onRefreshClick() {
        if (updatedRate != null && !confirmButton.isEnabled()) {
            refreshButton.setEnabled(false);
            refreshIcon.setVisibility(View.GONE);
            refreshButton.setText(getString(R.string.swap_rate_refresh_confirm_title));
            confirmButton.setText(getString(R.string.swap_rate_refresh_confirm_title));
            sendSwapTransaction();
        }
    }

    /**
     * Builds a fresh transaction for the current rateResult. The error and success paths post
     * their UI work through MainHandler, while onCancel calls the listener directly.
     */
    public void sendSwapTransaction() {
        TransactionUtil.BuildTransactionCallback callback = new TransactionUtil.BuildTransactionCallback() {
            @Override
            public void error(String message) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), getString(R.string.swap_update_tx_try_again), Toast.LENGTH_SHORT).show();
                        refreshButton.setEnabled(true);
                        refreshButton.setText(getString(R.string.swap_confirm_rate_update_confirm));
                        confirmButton.setText(getText(R.string.guide_next));
                    }
                });
            }

            @Override
            public void onSuccess(Transaction transaction, CoinTxMinerFee minerFee) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Copies the gas limit, call data, value and recipient of the rebuilt
                        // transaction into the cached decoded transaction. The byte fields are
                        // hex-encoded with a 0x prefix.
                        getDecodedTx().setGasLimit(EthBytes.toBigInteger(transaction.getGasLimit()));
                        getDecodedTx().setData("0x" + HexCodec.encode(transaction.getData()));

                        getDecodedTx().setValue(EthBytes.toBigInteger(transaction.getValue()));
                        getDecodedTx().setTo("0x" + HexCodec.encode(transaction.getReceiveAddress()));
                        // If the user has not moved gasPrice away from the decoded value, the new
                        // miner fee and prices are adopted and everything is reset through
                        // initAmounts. Otherwise the user's price is kept, only the new gas limit
                        // is taken, and the forced refresh stops the seek bar from overriding
                        // gasPrice.
                        boolean sameGasPrice = gasPrice.compareTo(getDecodedTx().getGasPrice()) == 0;
                        if (sameGasPrice) {
                            setMinerFee(minerFee);
                            if (isExactMode()) {
                                getDecodedTx().setGasPrice(EthBytes.toBigInteger(transaction.getGasPrice()));
                                getDecodedTx().setGasPriceCap(EthBytes.toBigInteger(transaction.getGasPriceCap()));
                            } else {
                                getDecodedTx().setGasPrice(EthBytes.toBigInteger(transaction.getGasPrice()));
                            }
                            initAmounts();
                        } else {
                            gasLimit = getDecodedTx().getGasLimit();
                            editedGasLimit = gasLimit;
                            refreshAmounts(false, true);
                        }
                        // Restores the buttons and shows refreshIcon again, which unblocks
                        // onReviewClick.
                        refreshButton.setText(getString(R.string.swap_confirm_rate_update_confirm));
                        refreshButton.setEnabled(true);
                        confirmButton.setText(getText(R.string.guide_next));
                        confirmButton.setEnabled(true);
                        rateChangedLayout.setVisibility(View.GONE);
                        refreshIcon.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCancel() {
                listener.onReject();
                dismiss();
            }
        };

        SwapTxSender.buildSwapTx(
                rateResult, fromAddress, toAddress, getDecodedTx().getCoinCode(), nonce,
                callback
        );
    }

    /**
     * A selected arrow means the details are collapsed; onViewsReady starts it selected.
     */
    @Click
    public void onDetailsToggle() {
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            detailsLayout.setVisibility(View.GONE);
            expandArrow.setSelected(true);
        } else {
            detailsLayout.setVisibility(View.VISIBLE);
            expandArrow.setSelected(false);
        }
    }


    /**
     * Returns this so the call can be chained while the dialog is built.
     */
    public SwapConfirmDialog setListener(SwapConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
