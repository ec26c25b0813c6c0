/*
 * Shows a bottom dialog for reviewing and editing a token approve transaction before handing it
 * back through ApproveCallback. The transaction string is parsed once into a DecodeTransaction
 * that the pages share. The allowance page re-encodes its call data with a new amount. The fee
 * page writes gas limit, price and cap into it. The details page turns it into a Transaction for
 * onConfirm. Pages sit side by side in a horizontal slider moved by translationX, and gas is set
 * either with a seek bar in 0.01 gwei ticks or by typed gwei values, with a third cap field when
 * the transaction carries a gas price cap.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.ethereum.solidity.SolidityType;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.swap.DecodeTransaction;
import com.melrofen.util.Utils;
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
 * Views and arguments are injected by the annotation processor's generated subclass, so the
 * ViewById fields are null until setupViews runs.
 */
@EFragment(R.layout.dialog_tx_approve)
public class TxApproveFragment extends BaseBottomDialog {

    /**
     * onConfirm receives the final transaction from the details page. cancel is called when the
     * user backs out of the first two pages or taps cancel. Both are skipped while no callback is
     * set.
     */
    public interface ApproveCallback {
        void onConfirm(Transaction tx);
        void cancel();
    }

    /**
     * Wei per gwei: typed gwei values are multiplied by it, and wei prices are divided by it for
     * display.
     */
    public static BigDecimal GWEI_DIVISOR;
    public static BigDecimal TEN_POW_8;
    /**
     * Wei per seek bar tick, so one tick is 0.01 gwei; progress and step values are multiplied by
     * it to get wei.
     */
    public static BigDecimal GAS_PRICE_STEP;
    /**
     * Wei per coin, used to turn limit times price in wei into a fee amount.
     */
    public static BigDecimal ETHER_DIVISOR;

    static {
        BigDecimal.TEN.pow(11);
        GWEI_DIVISOR = BigDecimal.TEN.pow(9);
        TEN_POW_8 = BigDecimal.TEN.pow(8);
        GAS_PRICE_STEP = BigDecimal.TEN.pow(7);
        ETHER_DIVISOR = BigDecimal.TEN.pow(18);
    }

    /**
     * Arguments are read from the fragment bundle under the quoted keys; dappName is shown
     * shortened by AddressFormatter.
     */
    @FragmentArg("from")
    public String dappName;
    @FragmentArg("symbol")
    public String tokenSymbol;
    @FragmentArg("decimals")
    public int tokenDecimals;
    /**
     * Raw transaction string: getDecodedTx parses it, and toTransaction reuses it when confirming.
     */
    @FragmentArg("transactionStr")
    public String txData;
    /**
     * Supplies seek bar bounds, steps and the default gas values used when the custom values are
     * empty.
     */
    @FragmentArg("coinTxMinerFee")
    public CoinTxMinerFee minerFee;

    /**
     * Fiat price of one fee coin; zero or negative leaves the fiat part out of the fee text.
     */
    @FragmentArg("feeCoinPrice")
    public double fiatRate;
    /**
     * Smallest allowance, in token base units, that the allowance page accepts; null turns the
     * check off.
     */
    @FragmentArg("approveAmountMin")
    public BigInteger minAllowance;

    @ViewById
    public CheckBox riskCheckBox;

    @ViewById
    public EditText amountInput;
    @ViewById
    public EditText gasPriceInput;
    @ViewById
    public EditText gasLimitInput;
    @ViewById
    public EditText amountCustomInput;


    @ViewById
    public TextView titleText;
    /**
     * Fee coin symbol appended to every fee amount shown.
     */
    public String coinSymbol = Coin.ETH.getSimpleCoincode();
    @ViewById
    public TextView subtitleText;
    @ViewById
    public TextView allowanceText;
    @ViewById
    public TextView dappAddressText;

    @ViewById
    public TextView dappNameText;

    @ViewById
    public TextView gasFeeText;

    @ViewById
    public TextView gasPriceText;

    @ViewById
    public TextView remindText;
    @ViewById
    public TextView remindTextTwo;

    @ViewById
    public TextView totalFeeText;

    @ViewById
    public TextView gasPriceValueText;

    @ViewById
    public LinearLayout layoutStepOne;
    @ViewById
    public LinearLayout layoutStepTwo;

    @ViewById
    public LinearLayout layoutStepThree;
    @ViewById
    public LinearLayout layoutStepFour;

    @ViewById
    public LinearLayout layoutContainer;
    @ViewById
    public LinearLayout layoutSlider;      //step容器

    @ViewById
    public LinearLayout layoutCustomMode;
    @ViewById
    public LinearLayout layoutAmountCustom;
    @ViewById
    public LinearLayout layoutCustomGas;
    @ViewById
    public LinearLayout layoutSimpleMode;

    @ViewById
    public ImageView dappIcon;
    @ViewById
    public ImageView coinIcon;
    @ViewById
    public SeekBar gasSeekBar;
    @ViewById
    public Button backButton;
    @ViewById
    public Button confirmButton;

    //custom switch
    @ViewById
    public TextView simpleModeLabel;
    @ViewById
    public SwitchButton customSwitch;
    @ViewById
    public RelativeLayout layoutGasPreset;


    /**
     * Committed gas values: the limit in gas units, the prices in wei. Simple mode changes
     * gasPrice, and submitTransaction copies the custom values in when custom mode is on.
     */
    public BigInteger gasLimit;
    /**
     * The custom values mirror the typed inputs, converted to wei and gas units; refreshFeeDisplay
     * and setCustomMode keep them in sync.
     */
    public BigInteger customGasCap; // 高级模式输入
    public BigInteger customGasPrice; // 高级模式输入
    public BigInteger customGasLimit; // 高级模式输入
    public BigInteger gasPrice;
    public BigInteger gasPriceCap;
    /**
     * True while the custom switch is on; submitTransaction then commits the custom values.
     */
    public boolean customMode = false;
    /**
     * Set when a page move starts and cleared when it ends; goToStep ignores calls in between.
     */
    public boolean animating = false;

    public DecodeTransaction decodedTx;
    public ObjectAnimator stepAnimator;
    public ApproveCallback callback;

    /**
     * Index of the page shown: 0 and 1 are the first two panels, while 2 and 3 both use the third
     * slot. It changes only in onAnimationEnd, so during a slide it still names the old page.
     */
    public int step = 0;

    public TextWatcher allowanceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Confirm stays disabled unless the typed allowance is a number above zero.
            if (!isPositiveNumber(amountInput.getText().toString())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher gasLimitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Attached to allowanceInput, whose text the fee code reads as the gas limit. Each
            // edit recomputes the typed fee and revalidates.
            refreshFeeDisplay(true, false);
            updateConfirmButton();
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
            // Attached to the price inputs and does the same work as gasLimitWatcher.
            refreshFeeDisplay(true, false);
            updateConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @AfterViews
    public void setupViews() {
        // Fixed height of the screen minus 60 dp, so the sliding pages have a set room.
        int dialogHeight = BrowserUtils.getScreenHeight() - BrowserUtils.dpToPx(60.0F);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dialogHeight
        );
        layoutContainer.setLayoutParams(containerParams);

        subtitleText.setText(getString(R.string.apply_approve, tokenSymbol));
        remindText.setText(Html.fromHtml(getString(R.string.dapp_approve_quantity_remind)));
        remindTextTwo.setText(Html.fromHtml(getString(R.string.dapp_approve_quantity_remind)));
        dappNameText.setText(AddressFormatter.format(dappName, 4));

        // Everything below reads the call data, so an unparsable transaction closes the dialog at
        // once.
        if (getDecodedTx() == null) {
            // TX data отсутствует или невалиден
            dismiss();
            return;
        }

        // The spender shown comes from the approve call data, not from dappName.
        String spender = ContractCallData.getApproveSpender(getDecodedTx().getData());
        dappAddressText.setText(AddressFormatter.format(spender, 4));
        updateAllowanceText();
        amountInput.addTextChangedListener(allowanceWatcher);

        initGasFields();

        // step is set before goToStep, so the move counts as backward. It lands the slider one
        // screen width left, on the second panel, with no animation.
        step = 1;
        goToStep(1, false);
        updateTitle();
        // Only the dialog's own controls close it.
        setCancelable(false);
    }


    @Click
    public void confirmButton() {
        // The button reads as next only on the first page (see updateConfirmText). Passing it
        // requires the risk box to be ticked.
        if (confirmButton.getText().toString().equals(getString(R.string.guide_next))) {
            if (!riskCheckBox.isChecked()) {
                showToast(getString(R.string.dialog_check_know_approve_danger));
                return;
            }
            goToStepAnimated(1);

            return;
        }


        // On the fee and allowance pages, confirm saves the edit and returns to details. Only the
        // details page builds the transaction.
        if (step == 3) {
            submitTransaction();
        } else if (step == 2) {
            checkAndSubmitAllowance();
        } else {
            if (callback != null) {
                // Built from the raw string plus the possibly edited call data and gas. With no
                // callback set, nothing happens and the dialog stays open.
                Transaction tx = DecodeTransaction.toTransaction(txData, getDecodedTx().getData(), getDecodedTx().getGasLimit(), getDecodedTx().getGasPrice(), getDecodedTx().getGasPriceCap());
                callback.onConfirm(tx);
                dismiss();
            }
        }
    }

    @Click
    public void backButton() {
        // From the first two pages, back cancels and closes. From the allowance or fee page, it
        // returns to details without saving the edit.
        if (step == 0 || step == 1) {
            if (callback != null) {
                callback.cancel();
            }
            dismiss();
        } else if (step >= 2) {
            goToStepAnimated(1);
        } else {
            goToStepAnimated(step - 1);
        }
    }

    @Click
    public void onCancelClick() {
        // Reports cancel when a callback is set, then closes, whatever page is shown.
        if (callback != null) {
            callback.cancel();
        }
        dismiss();
    }


    @Click
    public void showFeeInfo() {
        // Shows the miner fee explanation in a separate confirm dialog.
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.tx_miner_fee_info));
        builder.build().show(getFragmentManager());
    }

    @Click
    public void onFeeInfoClick() {
        showFeeInfo();
    }

    @Click
    public void onEditClick() {
        // Gas fields are reloaded from the transaction first, so edits that were never submitted
        // are dropped when the fee page opens.
        initGasFields();
        goToStepAnimated(3);
    }

    /** The allowance row opens the allowance page, whose typed amount the approval then carries. */
    @Click
    public void onApproveQuantityClick() {
        goToStepAnimated(2);
    }


    /**
     * Loads gas from the transaction into both the committed and the custom values. It picks the
     * two- or three-field custom layout and places the seek bar for the current price.
     */
    public void initGasFields() {

        gasLimit = getDecodedTx().getGasLimit();
        gasPrice = getDecodedTx().getGasPrice();
        gasPriceCap = getDecodedTx().getGasPriceCap();
        customGasLimit = gasLimit;
        customGasPrice = gasPrice;
        customGasCap = gasPriceCap;
        // Shows the fee from the transaction's values before any input.
        updateGasPreview();
        // allowanceInput's text serves as the gas limit in both layouts.
        allowanceInput.addTextChangedListener(gasLimitWatcher);
        // With a cap, gasLimitInput holds the price and gasPriceInput holds the cap, both in gwei.
        // Without a cap, amountCustomInput holds the price.
        if (usesCustomGas()) {
            layoutCustomGas.setVisibility(View.VISIBLE);
            layoutAmountCustom.setVisibility(View.GONE);
            gasPriceInput.addTextChangedListener(gasPriceWatcher);
            gasLimitInput.addTextChangedListener(gasPriceWatcher);
        } else {
            layoutCustomGas.setVisibility(View.GONE);
            layoutAmountCustom.setVisibility(View.VISIBLE);
            amountCustomInput.addTextChangedListener(gasPriceWatcher);
        }

        gasSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags change the price. The setProgress calls below report fromUser as
                // false and leave the transaction's gasPrice in place.
                if (fromUser) {
                    refreshFeeDisplay(false, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        customSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                onCustomModeToggled();
            }
        });

        //重置自定义开关
        if (customSwitch.isChecked()) {
            // Unchecking fires the switch listener, which already leaves custom mode and parses
            // the inputs back. The custom values are then reset from the transaction, so earlier
            // typed values do not carry over.
            customSwitch.setChecked(false);
            setCustomMode(false);
            customGasLimit = getDecodedTx().getGasLimit();
            customGasPrice = getDecodedTx().getGasPrice();
            customGasCap = getDecodedTx().getGasPriceCap();
        }

        // The seek bar top is the larger of the current price and the fee maximum, minus the
        // minimum, in ticks rounded down. Example: max 50 gwei, min 1 gwei and price 20 gwei give
        // (50e9 - 1e9) / 1e7 = 4900.
        BigInteger max = customGasPrice.subtract(getMinerFee().getMaxGasPrice().toBigInteger()).signum() > 0 ? customGasPrice : getMinerFee().getMaxGasPrice().toBigInteger();
        max = max.subtract(getMinerFee().getMinGasPrice().toBigInteger());
        int maxProgress = new BigDecimal(max.toString()).divide(GAS_PRICE_STEP, 0, RoundingMode.DOWN).intValue();
        gasSeekBar.setMax(maxProgress);

        // Start position: (20e9 - 1e9) / 1e7 = 1900 for the same numbers. A price under the
        // minimum gives a negative value, which SeekBar clamps to 0.
        BigInteger preset = customGasPrice.subtract(getMinerFee().getMinGasPrice().toBigInteger());
        int presetProgress = new BigDecimal(preset.toString()).divide(GAS_PRICE_STEP, 0, RoundingMode.DOWN).intValue();
        gasSeekBar.setProgress(presetProgress);
        // isFirst keeps the transaction's price instead of recomputing it from the seek bar.
        refreshFeeDisplay(false, true);
    }


    public void updateGasPreview() {
        // Fee preview from the committed values: limit times price in wei, over 1e18. Example:
        // 60000 at 20 gwei gives 1.2e15 wei, or 0.0012 coin. Missing or non-positive values show
        // dashes and disable confirm.
        if (gasLimit != null && gasLimit.signum() > 0 && getGasPrice() != null && getGasPrice().signum() > 0) {
            BigDecimal gasPriceDecimal = new BigDecimal(gasLimit.multiply(getGasPrice()).toString());
            BigDecimal feeEth = gasPriceDecimal.divide(ETHER_DIVISOR, 18, RoundingMode.DOWN);


            gasFeeText.setText(NumberFormatUtils.formatNumber(feeEth.stripTrailingZeros().toPlainString()) + " " + coinSymbol);
            // Price in gwei to nine places, which holds any whole wei value exactly.
            BigDecimal gasPriceGwei = new BigDecimal(getGasPrice().toString()).divide(GWEI_DIVISOR, 9, RoundingMode.HALF_UP);

            gasPriceText.setText("≈ Gas(" + gasLimit.toString() + ") * GasPrice ("
                    + NumberFormatUtils.formatNumber(gasPriceGwei.stripTrailingZeros().toPlainString()) + "Gwei)");

            confirmButton.setEnabled(true);
        } else {
            gasFeeText.setText("--");
            gasPriceText.setText("--");
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Through the generated subclass, this runs on the UI thread. isAdvanced reads the typed
     * inputs; otherwise the price comes from the seek bar unless isFirst holds.
     */
    @UiThread
    public void refreshFeeDisplay(boolean isAdvanced, boolean isFirst) {

        String cny;
        String oldCoinSymbol = coinSymbol;

        if (isAdvanced) {
            // Fields are read with the same mapping as in initGasFields; the cap stays "0" when
            // there is no cap field.
            String gasLimitStr = allowanceInput.getText().toString();
            String gasPriceStr;
            String gasCapStr = "0";
            if (usesCustomGas()) {
                gasPriceStr = gasLimitInput.getText().toString();
                gasCapStr = gasPriceInput.getText().toString();
            } else {
                gasPriceStr = amountCustomInput.getText().toString();
            }

            // Empty or non-positive input shows dashes and leaves the custom values untouched.
            if (!isInputValid()) {
                totalFeeText.setText("-- " + oldCoinSymbol);
                return;
            }

            // Typed gwei are converted to wei; fractions below one wei are dropped by
            // toBigInteger.
            BigDecimal feeGwei = new BigDecimal(gasPriceStr).multiply(GWEI_DIVISOR);
            BigDecimal capGwei = new BigDecimal(gasCapStr).multiply(GWEI_DIVISOR);
            BigDecimal limit = new BigDecimal(gasLimitStr);

            // 同步 custom 字段
            customGasLimit = limit.toBigInteger();
            customGasPrice = feeGwei.toBigInteger();
            customGasCap = capGwei.toBigInteger();

            // Example: price 20 and limit 60000 give 2e10 * 60000 / 1e18 = 0.0012. The fiat part
            // rounds up to cents here but down in simple mode.
            BigDecimal gasFee = feeGwei.multiply(limit).divide(ETHER_DIVISOR, 18, RoundingMode.HALF_UP);
            if (fiatRate > 0) {
                cny = gasFee.multiply(BigDecimal.valueOf(fiatRate)).setScale(2, RoundingMode.UP).toPlainString();

                totalFeeText.setText(NumberFormatUtils.formatNumber(gasFee.stripTrailingZeros().toPlainString()) + " " + oldCoinSymbol + " ≈ " + Currency.currentCurrency().faSymbol() + " " + cny);
            } else {
                totalFeeText.setText(NumberFormatUtils.formatNumber(gasFee.stripTrailingZeros().toPlainString()) + " " + oldCoinSymbol);
            }

        } else {
            // 简单模式
            if (getMinerFee() == null) {
                // Without miner fee data there are no seek bar bounds, so the display is left as
                // it is.
                return;
            }
            CoinTxMinerFee minerFee = getMinerFee();
            // The transaction's price is kept on the first refresh. It is also kept when the seek
            // bar sits at 0 with a price below the minimum, so such a price is not raised to the
            // floor. Otherwise the price is (progress + minStep) ticks: progress 1900 and minStep
            // 100 give 2000 * 1e7 = 20 gwei.
            if (isFirst || (gasSeekBar.getProgress() <= 0 && gasPrice.subtract(minerFee.getMinGasPrice().toBigInteger()).signum() < 0)) {
                //如果是自动，以默认计算为主
            } else {
                // gasPrice = (滑块当前位置 + 最小值) * Step
                gasPrice = BigDecimal.valueOf(gasSeekBar.getProgress()).add(minerFee.getMinStep()).multiply(GAS_PRICE_STEP).toBigInteger();
            }
            // Gwei rounded up to four places.
            gasPriceValueText.setText(new BigDecimal(gasPrice.toString()).divide(GWEI_DIVISOR, 4, RoundingMode.UP).toPlainString() + " gwei");

            BigDecimal feeWei = new BigDecimal(gasPrice.toString()).multiply(new BigDecimal(gasLimit.toString()));
            // Coin fee to eight places; the fiat part rounds down to cents.
            BigDecimal feeEth = feeWei.divide(ETHER_DIVISOR, 8, RoundingMode.HALF_UP);
            if (fiatRate > 0) {
                cny = feeEth.multiply(BigDecimal.valueOf(fiatRate)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                totalFeeText.setText(feeEth.stripTrailingZeros().toPlainString() + " " + oldCoinSymbol + " ≈ " + Currency.currentCurrency().faSymbol() + " " + cny);

            } else {
                totalFeeText.setText(feeEth.stripTrailingZeros().toPlainString() + " " + oldCoinSymbol);

            }

        }

    }

    /**
     * Shows the custom price hint when switching on, then applies the mode.
     */
    public void onCustomModeToggled() {
        boolean custom;
        if (customSwitch.isChecked()) {
            showGasPriceHint();
            custom = true;
        } else {
            custom = false;
        }
        setCustomMode(custom);
    }

    /**
     * Entering custom mode fills the inputs from the custom values when all are positive,
     * otherwise from the miner fee defaults. Each setText fires the watchers, which refresh the
     * fee. Leaving custom mode parses the inputs back into the custom values, skips fields that
     * are not positive numbers and re-enables confirm without validating.
     */
    public void setCustomMode(boolean custom) {
        customMode = custom;
        if (custom) {
            simpleModeLabel.setVisibility(View.GONE);
            layoutCustomMode.setVisibility(View.VISIBLE);

            layoutSimpleMode.setVisibility(View.GONE);

            String gasLimit;
            String gasPrice;
            String gasCapPrice;
            if (usesCustomGas()) {
                layoutCustomGas.setVisibility(View.VISIBLE);

                if (customGasLimit != null && customGasLimit.signum() > 0 &&
                        customGasPrice != null && customGasPrice.signum() > 0 &&
                        customGasCap != null && customGasCap.signum() > 0) {
                    gasLimit = customGasLimit.toString();
                    gasPrice = new BigDecimal(customGasPrice.toString()).divide(GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                    gasCapPrice = new BigDecimal(customGasCap.toString()).divide(GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                } else {
                    gasLimit = String.valueOf(getMinerFee().getGasLimit());
                    gasPrice = new BigDecimal(getMinerFee().getGasPrice().toString()).divide(GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                    // Default cap: 1 gwei when the default priority fee applies, otherwise the
                    // price minus the base fee in gwei, floored at 0. Example: a 30 gwei price and
                    // 28 gwei base give 2. A 0 cap leaves confirm disabled by updateConfirmButton.
                    if (GasUtils.useDefaultPriorityFee()) {
                        gasCapPrice = "1";
                    } else {
                        if (getMinerFee().getGasPrice().subtract(getMinerFee().getBaseFee().toBigInteger()).signum() <= 0) {
                            gasCapPrice = "0";
                        } else {
                            gasCapPrice = new BigDecimal(getMinerFee().getGasPrice().subtract(getMinerFee().getBaseFee().toBigInteger())).divide(GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                        }
                    }
                }

                // Each setSelection puts the cursor at the end of the filled text.
                allowanceInput.setText(gasLimit);
                allowanceInput.setSelection(gasLimit.length());

                gasLimitInput.setText(gasPrice);
                gasLimitInput.setSelection(gasPrice.length());

                gasPriceInput.setText(gasCapPrice);
                gasPriceInput.setSelection(gasCapPrice.length());
            } else {
                layoutAmountCustom.setVisibility(View.VISIBLE);

                if (customGasLimit != null && customGasLimit.signum() > 0 &&
                        customGasPrice != null && customGasPrice.signum() > 0) {
                    gasLimit = customGasLimit.toString();
                    gasPrice = new BigDecimal(customGasPrice.toString()).divide(GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                } else {
                    gasLimit = String.valueOf(getMinerFee().getGasLimit());
                    gasPrice = new BigDecimal(getMinerFee().getGasPrice().toString()).divide(GWEI_DIVISOR, 4, RoundingMode.UP).stripTrailingZeros().toPlainString();
                }

                allowanceInput.setText(gasLimit);
                allowanceInput.setSelection(gasLimit.length());

                amountCustomInput.setText(gasPrice);
                amountCustomInput.setSelection(gasPrice.length());

            }
            // Rechecks after filling, since the defaults may include a zero cap.
            updateConfirmButton();
        } else {
            String gasLimit = allowanceInput.getText().toString();
            String gasPrice;
            String gasCapPrice = null;
            if (usesCustomGas()) {
                layoutCustomGas.setVisibility(View.GONE);
                gasPrice = gasLimitInput.getText().toString();
                gasCapPrice = gasPriceInput.getText().toString();
            } else {
                layoutAmountCustom.setVisibility(View.GONE);
                gasPrice = amountCustomInput.getText().toString();
            }
            // Fields that are not positive keep their previous custom value; the null cap from the
            // no-cap layout is skipped the same way.
            if (isPositiveNumber(gasLimit)) {
                customGasLimit = new BigInteger(gasLimit);
            }
            if (isPositiveNumber(gasPrice)) {
                customGasPrice = new BigDecimal(gasPrice).multiply(GWEI_DIVISOR).toBigInteger();
            }
            if (isPositiveNumber(gasCapPrice)) {
                customGasCap = new BigDecimal(gasCapPrice).multiply(GWEI_DIVISOR).toBigInteger();
            }
            confirmButton.setEnabled(true);
            layoutSimpleMode.setVisibility(View.VISIBLE);
            layoutCustomMode.setVisibility(View.GONE);
            simpleModeLabel.setVisibility(View.VISIBLE);
        }
        // Recomputes the fee for the mode just entered.
        refreshFeeDisplay(custom, false);


    }

    /**
     * Enables confirm only when every shown gas field holds a positive number.
     */
    public void updateConfirmButton() {

        if (usesCustomGas()) {
            String gasPrice = gasLimitInput.getText().toString();
            String gasCapPrice = gasPriceInput.getText().toString();
            String gasLimit = allowanceInput.getText().toString();

            if (!isPositiveNumber(gasLimit) || !isPositiveNumber(gasPrice) || !isPositiveNumber(gasCapPrice)) {
                confirmButton.setEnabled(false);
                return;
            }

        } else {
            String gasPrice = amountCustomInput.getText().toString();
            String gasLimit = allowanceInput.getText().toString();

            if (!isPositiveNumber(gasLimit) || !isPositiveNumber(gasPrice)) {
                confirmButton.setEnabled(false);
                return;
            }
        }

        confirmButton.setEnabled(true);

    }


    /**
     * Runs the same field checks as updateConfirmButton but returns the result instead of applying
     * it to the button.
     */
    public boolean isInputValid() {
        String gasPrice;
        String gasCapPrice = "";
        String gasLimit = allowanceInput.getText().toString();

        if (usesCustomGas()) {
            gasPrice = gasLimitInput.getText().toString();
            gasCapPrice = gasPriceInput.getText().toString();
        } else {
            gasPrice = amountCustomInput.getText().toString();
        }

        if (usesCustomGas()) {
            if (Utils.isEmpty(gasLimit) || Utils.isEmpty(gasPrice) || Utils.isEmpty(gasCapPrice)) {
                return false;
            }
            if (!isPositiveNumber(gasLimit) || !isPositiveNumber(gasPrice) || !isPositiveNumber(gasCapPrice)) {
                return false;
            }
        } else {
            if (Utils.isEmpty(gasLimit) || Utils.isEmpty(gasPrice)) {
                return false;
            }
            if (!isPositiveNumber(gasLimit) || !isPositiveNumber(gasPrice)) {
                return false;
            }
        }

        return true;
    }


    // ==================== Helpers ====================

    public boolean usesCustomGas() {
        // A gas price cap in the transaction selects the three-field layout; with no parsed
        // transaction this is false.
        return getDecodedTx() != null && getDecodedTx().hasGasPriceCap();
    }

    /** True for text that parses as a number above zero; empty or unparsable text, such as a lone ".", is not. */
    public static boolean isPositiveNumber(String s) {
        try {
            return !Utils.isEmpty(s) && new BigDecimal(s).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isAllowanceZero() {
        // True only when the approve amount decodes to exactly 0; no transaction or an undecodable
        // amount gives false.
        DecodeTransaction decodedTx = getDecodedTx();
        if (decodedTx == null) return false;
        BigInteger currentAllowance = ContractCallData.getApproveAmount(getDecodedTx().getData());
        return currentAllowance != null && currentAllowance.signum() == 0;
    }

    /**
     * Picks the title per page. Page 1 and any unlisted value use the reset-approval title when
     * the allowance is 0.
     */
    public void updateTitle() {

        int titleRes;
        switch (step) {
            case 0: {
                titleRes = R.string.swap_input_coin_approved_remind_title;
            }
            break;

            case 2: {
                titleRes = R.string.dapp_approve_quantity;
            }
            break;
            case 3: {
                titleRes = R.string.transfer_miner_fee_setting;
            }
            break;

            default:
                titleRes = isAllowanceZero() ? R.string.swap_rest_approve_title : R.string.tx_detail_title;
        }

        titleText.setText(getString(titleRes));
    }


    public void goToStepAnimated(int targetStep) {
        goToStep(targetStep, true);
    }

    /**
     * Switches the slider layout first, then slides. step, title and button text change only when
     * the slide ends.
     */
    public void goToStep(int newStep, boolean animate) {
        if (animating) {
            return;
        }
        animating = true;

        showLayoutForStep(newStep);

        ObjectAnimator animator;
        // Direction is judged against the page still recorded in step.
        boolean forward = (this.step < newStep);
        if (forward) {
            // Pages 2 and 3 share the third slot, since showLayoutForStep shows only one of their
            // panels, so forward moves stop at two widths. Example: width 1080, moving to page 3,
            // slides from -1080 to -2160.
            int maxStep = newStep >= 2 ? 2 : newStep;
            float startX = -BrowserUtils.getScreenWidth() * maxStep + BrowserUtils.getScreenWidth();
            float endX = -BrowserUtils.getScreenWidth() * maxStep;
            animator = new ObjectAnimator().ofFloat(layoutSlider, "translationX", startX, endX);
        } else {
            // Backward moves slide from one width further left to the target. Example: moving to
            // page 1 slides from -2160 to -1080.
            float endX = -BrowserUtils.getScreenWidth() * newStep;
            float startX = endX - BrowserUtils.getScreenWidth();
            animator = new ObjectAnimator().ofFloat(layoutSlider, "translationX", startX, endX);
        }
        stepAnimator = animator;
        // A duration of 0 still ends through the listener, so the state update takes the same
        // path.
        stepAnimator.setDuration(animate ? 250 : 0);
        stepAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                step = newStep;
                updateTitle();
                updateConfirmText();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        stepAnimator.start();

    }

    public void updateConfirmText() {
        // Only page 0 shows the next label that confirmButton checks for.
        confirmButton.setText(step == 0 ? getString(R.string.guide_next) : getString(R.string.ok));
    }

    /**
     * For pages 2 and 3 the slider is three screen widths, with stepThree or stepFour shown.
     * Otherwise both are hidden and the slider is two widths.
     */
    public void showLayoutForStep(int step) {
        LinearLayout.LayoutParams params = null;
        switch (step) {
            case 2: {
                layoutStepOne.setVisibility(View.VISIBLE);
                layoutStepThree.setVisibility(View.VISIBLE);
                layoutStepFour.setVisibility(View.GONE);

                params = new LinearLayout.LayoutParams(
                        BrowserUtils.getScreenWidth() * 3,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

            }
            break;
            case 3: {
                layoutStepOne.setVisibility(View.VISIBLE);
                layoutStepThree.setVisibility(View.GONE);
                layoutStepFour.setVisibility(View.VISIBLE);
                params = new LinearLayout.LayoutParams(
                        BrowserUtils.getScreenWidth() * 3,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

            }
            break;
            default: {
                layoutStepOne.setVisibility(View.VISIBLE);
                layoutStepThree.setVisibility(View.GONE);
                layoutStepFour.setVisibility(View.GONE);
                params = new LinearLayout.LayoutParams(
                        BrowserUtils.getScreenWidth() * 2,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }

        }
        layoutSlider.setLayoutParams(params);
    }

//    ===============================stepTwo========================
    @ViewById
    public EditText allowanceInput;

    /**
     * Converts the typed amount to base units and enforces minAllowance. It then re-encodes the
     * approve for the same spender and returns to details.
     */
    public void checkAndSubmitAllowance() {
        if (getDecodedTx() == null || Utils.isEmpty(getDecodedTx().getData())) {
            return;
        }

        String amountStr = amountInput.getText().toString();
        if (Utils.isEmpty(amountStr)) {
            return;
        }
        // Token units times 10^decimals, truncated. Example: 1.5 with 6 decimals gives 1500000.
        BigInteger amount = new BigDecimal(amountStr).multiply(BigDecimal.TEN.pow(tokenDecimals)).toBigInteger();
        if (amount != null && minAllowance != null) {
            // An amount below the minimum shows that minimum in token units, and the page stays
            // open.
            if (amount.subtract(minAllowance).signum() < 0) {
                String message = getString(R.string.swap_input_coin_approved_min_remind,
                        new BigDecimal(minAllowance.toString()).divide(BigDecimal.TEN.pow(tokenDecimals), tokenDecimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " " + tokenSymbol);
                showToast(message);
                return;
            }
        }

        String data = ContractCallData.encodeApprove(ContractCallData.getApproveSpender(getDecodedTx().getData()), amount);

        if (!Utils.isEmpty(data)) {
            // The new call data replaces the old in the shared transaction, so the details page
            // and confirm both use it.
            getDecodedTx().setData(data);
            updateAllowanceText();
            goToStepAnimated(1);
        } else {
            showToast(getString(R.string.swap_approve_tx_build_error) + " (encode approve error)");
        }
    }

    public void showGasPriceHint() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.tx_fee_custom_gasprice_message));
        builder.build().show(getFragmentManager());
    }

    @Click
    public void onGasPresetClick() {
        if (getMinerFee() == null) {
            return;
        }


        // Jumps to the recommended step. The price is read back from the seek bar, so a clamped
        // position is respected. Example: recommended 2500 and minStep 100 give progress 2400,
        // then 2500 * 1e7 = 25 gwei.
        int newProgress = getMinerFee().getRecommendedStep().subtract(getMinerFee().getMinStep()).intValue();
        gasSeekBar.setProgress(newProgress);
        gasPrice = BigDecimal.valueOf(gasSeekBar.getProgress()).add(getMinerFee().getMinStep()).multiply(GAS_PRICE_STEP).toBigInteger();
        refreshFeeDisplay(false, false);
    }

    public void updateAllowanceText() {
        // The approve's amount word (after the selector and the spender) as a signed number: the
        // all-ones word of an unlimited approve reads -1.
        BigInteger currentAllowance = SolidityType.IntType.decodeInt(CoinUtils.hexToBytes(getDecodedTx().getData().substring(2)), 36);

        // -1 means unlimited, and the amount field's hint says the same.
        if (currentAllowance.compareTo(BigInteger.valueOf(-1)) == 0) {
            //允许无限额度
            allowanceText.setText(getString(R.string.dapp_approve_unlimited));
            amountInput.setHint(getString(R.string.dapp_approve_unlimited));
        } else {
            // A zero allowance also hides the gas preset row and the coin icon.
            if (currentAllowance.signum() == 0) {
                layoutGasPreset.setVisibility(View.GONE);
                coinIcon.setVisibility(View.GONE);
                if (!Utils.isEmpty(tokenSymbol)) {
                    allowanceText.setText("0" + " " + tokenSymbol);
                    amountInput.setHint("0" + " " + tokenSymbol);
                } else {
                    allowanceText.setText("0");
                    amountInput.setHint("0");
                }
            } else {
                // Base units over 10^decimals, rounded down: 1500000 with 6 decimals shows 1.5.
                String price = new BigDecimal(currentAllowance.toString()).divide(BigDecimal.TEN.pow(tokenDecimals), tokenDecimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                if (!Utils.isEmpty(tokenSymbol)) {
                    allowanceText.setText(price + " " + tokenSymbol);
                    amountInput.setHint(price + " " + tokenSymbol);
                } else {
                    allowanceText.setText(price);
                    amountInput.setHint(price);
                }

            }

            allowanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);


        }

    }

    public void showToast(String message) {
        android.widget.Toast toast = android.widget.Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        // Placed near the top, offset by half the dialog height.
        toast.setGravity(android.view.Gravity.TOP, 0, layoutContainer.getHeight() / 2);
        toast.show();
    }

    public void submitTransaction() {
        // Custom mode commits the typed values only when they are valid; invalid entries leave the
        // fee page open and unchanged.
        if (customMode) {
            if (!isInputValid()) {
                return;
            }

            gasLimit = customGasLimit;
            gasPrice = customGasPrice;
            gasPriceCap = customGasCap;

        }

        // Refreshes the preview and the confirm state from the committed values.
        updateGasPreview();

        // Written into the shared transaction, which the details page's confirm turns into a
        // Transaction.
        getDecodedTx().setGasLimit(gasLimit);
        getDecodedTx().setGasPrice(gasPrice);
        getDecodedTx().setGasPriceCap(gasPriceCap);
        goToStepAnimated(1);

    }

    /**
     * Returns this so the call can be chained after creation.
     */
    public TxApproveFragment setCallback(ApproveCallback callback) {
        this.callback = callback;
        return this;
    }


    public DecodeTransaction getDecodedTx() {
        // Parsed once and cached. While parsing yields null, it is retried on each call.
        if (decodedTx == null) {
            decodedTx = DecodeTransaction.parse(txData);
        }
        return decodedTx;
    }

    public CoinTxMinerFee getMinerFee() {
        return minerFee;
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }
}
