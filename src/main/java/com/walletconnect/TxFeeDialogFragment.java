/*
 * Bottom dialog for confirming a wallet transaction, with two views in one layout. The detail view
 * shows the amount, the addresses and the fee. The fee-setting view shows a gas-price seek bar or,
 * after a confirm dialog, free gas-price and gas-limit inputs. detailMode records which view is
 * visible. The chosen values end up in gasLimitValue (gas units) and gasPriceValue (wei), which
 * callers read through getGasLimit and getGasPrice from the confirm or send runnable. minerFeeInfo
 * must be passed as an argument, and setActivity must be called before the views bind, because
 * init and both views dereference them.
 */
package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.walletconnect.Approve;
import com.melrofen.util.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.dialog_eth_dapp)
public class TxFeeDialogFragment extends BaseBottomDialog {

//    界面一
    @ViewById
    public ImageView navigationIcon;

    @ViewById
    public TextView titleText;

    @ViewById
    public TextView backLabel;

    @ViewById
    public TextView amountValueText;

    @ViewById
    public TextView tokenSymbolText;

    @ViewById
    public TextView fromAddressText;

    @ViewById
    public TextView toAddressText;

    @ViewById
    public TextView feeText;

    @ViewById
    public TextView gasText;

    @ViewById
    public LinearLayout detailLayout;

//    界面二
    @ViewById
    public LinearLayout feeSettingLayout;

    @ViewById
    public TextView feeFiatText;

    @ViewById
    public TextView confirmTimeText;

    @ViewById
    public TextView gasPriceText;

    @ViewById
    public SeekBar feeSeekBar;

    @ViewById
    public TextView currentFeeText;

    @ViewById
    public TextView minFeeText;

    @ViewById
    public TextView maxFeeText;

    @ViewById
    public SwitchButton customGasSwitch;

    @ViewById
    public TextView customGasHint;

    @ViewById
    public LinearLayout customFeeLayout;

    @ViewById
    public EditText feeAmountInput;

    @ViewById
    public EditText gasLimitInput;

    @ViewById
    public LinearLayout seekBarLayout;

    @ViewById
    public LinearLayout presetFeeLayout;

    @ViewById
    public TextView feeHintText;

    @Pref
    public AppPreferences_ preferences;

    @FragmentArg
    public String fromAddress;

    @FragmentArg
    public String toAddress;

    @FragmentArg
    public String amount;

    @FragmentArg
    public String coinSymbol;

    /**
     * Holds the preset, minimum and maximum gas price in the same hundredths-of-gwei unit as
     * selectedFee; init, showFeeSettingView and onBackClick need it non-null.
     */
    @FragmentArg
    public CoinTxMinerFee minerFeeInfo;

    /**
     * Gas units. It is the fallback when gasLimitValue is empty, and it is the reference that
     * custom input must match before the confirm-time label is shown.
     */
    @FragmentArg
    public long gasLimit;

    @FragmentArg
    public String chainName;

    /**
     * Gas price in wei, since showDetailView divides gasPriceValue by 10^9 to show gwei. It seeds
     * gasPriceValue and is what computeGasPrice returns while the preset is unchanged.
     */
    @FragmentArg
    public String defaultGasPrice;

    /**
     * When false, the fee line is prefixed with the icon font of Coin.fromValue(chainName).
     */
    @FragmentArg
    public Boolean showCurrencyIcon = false;

    public BaseDialogActivity activity;

    /**
     * Gas price in hundredths of gwei: dividing by 100 gives gwei and multiplying by 10^7 gives
     * wei. For example, 2500 is 25 gwei, which is 25000000000 wei.
     */
    public BigDecimal selectedFee = BigDecimal.ZERO;

    public Runnable onConfirmRunnable;
    public Runnable onBackRunnable;
    public Runnable onSendRunnable;
    public boolean customMode = false;
    /**
     * Multiplies a gwei value typed in custom mode into wei; a double of 10^9 converts to an exact
     * BigDecimal.
     */
    public BigDecimal gweiFactor = new BigDecimal(Math.pow(10, 9));
    /**
     * String forms of the final gas limit (gas units) and gas price (wei); null or empty means the
     * value is filled in later by onConfirm.
     */
    public String gasLimitValue = null;
    public String gasPriceValue = null;
    /**
     * Set only by onCustomConfirm and never set back to false in this class; it routes onConfirm
     * to onConfirmRunnable instead of onSendRunnable.
     */
    public Boolean customConfirmed = false;


    @FragmentArg
    public Boolean detailMode = true;

    /**
     * A value of zero or less leaves the fiat equivalent out of the fee text.
     */
    @FragmentArg
    public double fiatRate = 0;

    @FragmentArg
    public boolean showDappInfo = false;


    @FragmentArg
    public boolean skipChecks = false;

    @ViewById
    public ImageView dappIcon;

    @ViewById
    public TextView dappNameText;

    @ViewById
    public TextView dappUrlText;

    @ViewById
    public LinearLayout dappInfoLayout;

    /**
     * Dismisses first, then fills any missing value: an empty limit takes gasLimit (for example
     * 21000 becomes "21000"), and an empty price takes computeGasPrice. The runnables can then
     * read complete values through the getters.
     */
    @Click
    public void onConfirm() {
        dismiss();
        if (Utils.isEmpty(gasLimitValue)) {
            gasLimitValue = trimToNull(String.valueOf(gasLimit));
        }
        if (Utils.isEmpty(gasPriceValue)) {
            gasPriceValue = computeGasPrice();
        }
        if (customConfirmed || skipChecks) {
            if (onConfirmRunnable != null) {
                onConfirmRunnable.run();
            }
        } else {
            if (onSendRunnable != null) {
                onSendRunnable.run();
            }
        }
    }

    @Click
    public void onBackClick() {
        // From the detail view, back closes the dialog; from the fee-setting view, it discards the
        // seek bar choice and returns to details.
        if (detailMode) {
            dismiss();
            if (onBackRunnable != null) {
                onBackRunnable.run();
            }
        } else {
            // Only selectedFee is reset; gasPriceValue keeps whatever onCustomConfirm last stored,
            // so the detail view still shows that price.
            selectedFee = minerFeeInfo.getGasPriceDecimal();
            showDetailView();
        }
    }

    @Click
    public void onFeeInfoClick() {
        // Uses activity's fragment manager, so setActivity must have been called.
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.tx_miner_fee_info);
        builder.build().show(activity.getSupportFragmentManager());
    }

    @Click
    public void onCustomFeeClick() {
        detailMode = false;
        showFeeSettingView();
    }

    /**
     * Ignored while the detail view is showing. It marks the fee as confirmed, stores the chosen
     * values and switches back to the detail view.
     */
    @Click
    public void onCustomConfirm() {
        if (detailMode) {
            return;
        }
        customConfirmed = true;
        if (customMode) {
            String gasLimitStr = trimToNull(gasLimitInput.getText().toString());
            String gasPriceSource = trimToNull(feeAmountInput.getText().toString());
            // The typed price is in gwei and is stored in wei; for example "1.5" becomes
            // "1500000000.0". The text must parse as a BigDecimal, or a NumberFormatException is
            // thrown. An empty field stores null, and onConfirm then falls back to
            // computeGasPrice.
            String gasPriceStr = Utils.isEmpty(gasPriceSource) ? null : new BigDecimal(gasPriceSource).multiply(gweiFactor).toString();
            gasLimitValue = gasLimitStr;
            gasPriceValue = gasPriceStr;
        } else {
            // Preset mode derives the wei price from the seek bar's selectedFee.
            gasPriceValue = computeGasPrice();
        }
        showDetailView();
    }

    /**
     * Switches between the preset layout and the custom inputs, then refreshes the fee text for
     * whichever is now active.
     */
    public void setCustomMode(boolean customMode) {
        this.customMode = customMode;
        if (customMode) {
            feeHintText.setVisibility(View.GONE);
            presetFeeLayout.setVisibility(View.GONE);
            customFeeLayout.setVisibility(View.VISIBLE);
            if (minerFeeInfo != null && gasLimit > 0 && selectedFee.signum() > 0) {
                String gasLimitStr = String.valueOf(gasLimit);
                // Prefills the gwei input from selectedFee, truncated to two decimals with
                // trailing zeros removed: 2555 becomes "25.55" and 2500 becomes "25".
                String gasPriceStr = selectedFee
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN)
                        .stripTrailingZeros()
                        .toPlainString();
                gasLimitInput.setText(gasLimitStr);
                gasLimitInput.setSelection(gasLimitStr.length());
                feeAmountInput.setText(gasPriceStr);
                feeAmountInput.setSelection(gasPriceStr.length());
            }
        } else {
            presetFeeLayout.setVisibility(View.VISIBLE);
            customFeeLayout.setVisibility(View.GONE);
            feeHintText.setVisibility(View.VISIBLE);
        }
        updateFeeDisplay(customMode);
    }

    /**
     * Returns defaultGasPrice when one is set and the user has not moved away from the preset (no
     * fee info, a non-positive selection, or a selection equal to the preset). Otherwise it
     * converts selectedFee to wei; for example 3000 becomes "30000000000".
     */
    public String computeGasPrice() {
        if (!Utils.isEmpty(defaultGasPrice) && (minerFeeInfo == null || selectedFee.signum() <= 0
                || minerFeeInfo.getGasPriceDecimal().subtract(selectedFee).signum() == 0)) {
            return defaultGasPrice;
        }
        return selectedFee.multiply(BigDecimal.valueOf(10).pow(7)).toPlainString();
    }

    /**
     * Both getters map empty and "0" to null, so callers get either a usable value or null.
     */
    public String getGasLimit() {
        return Utils.isEmpty(gasLimitValue) || gasLimitValue.equals("0") ? null : gasLimitValue;
    }

    public String getGasPrice() {
        return Utils.isEmpty(gasPriceValue) || gasPriceValue.equals("0") ? null
                : WalletTextUtils.trimTrailingZeros(gasPriceValue);
    }

    /**
     * Returns null for null or whitespace-only text, and otherwise the trimmed text.
     */
    public final String trimToNull(String raw) {
        if (raw == null || raw.trim().length() == 0) {
            return null;
        }
        return raw.trim();
    }

    /**
     * Each setter returns this, so a caller can chain them before showing the dialog.
     */
    public TxFeeDialogFragment setOnConfirmRunnable(Runnable runnable) {
        onConfirmRunnable = runnable;
        return this;
    }

    public TxFeeDialogFragment setOnBackRunnable(Runnable runnable) {
        onBackRunnable = runnable;
        return this;
    }

    public TxFeeDialogFragment setOnSendRunnable(Runnable runnable) {
        onSendRunnable = runnable;
        return this;
    }

    public void setActivity(BaseDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads minerFeeInfo.getGasPriceDecimal() directly, so minerFeeInfo must be supplied before the views are
     * bound.
     */
    @AfterViews
    public void init() {
        selectedFee = minerFeeInfo.getGasPriceDecimal();
        gasLimitValue = String.valueOf(gasLimit);
        // These three assignments must come before either view is shown, because showDetailView
        // reads gasPriceValue and gasLimitValue. An empty defaultGasPrice makes the detail view
        // fall back to the preset price.
        gasPriceValue = defaultGasPrice;
        if (detailMode) {
            showDetailView();
        } else {
            showFeeSettingView();
        }

        showApproveInfo();
    }

    /**
     * Recomputes every label from the current fields each time it is called, so it reflects the
     * latest confirmed fee.
     */
    public void showDetailView() {
        detailMode = true;
        detailLayout.setVisibility(View.VISIBLE);
        feeSettingLayout.setVisibility(View.GONE);
        titleText.setText(activity.getResources().getString(R.string.eos_transfer_detail));
        backLabel.setVisibility(View.GONE);
        navigationIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sendout_close_g));

        if (!Utils.isEmpty(this.amount)) {
            amountValueText.setText(this.amount);
        } else {
            amountValueText.setText("0");
        }

        if (!Utils.isEmpty(coinSymbol)) {
            tokenSymbolText.setText(coinSymbol.toUpperCase());
        }

        if (!Utils.isEmpty(fromAddress)) {
            fromAddressText.setText(AddressFormatter.format(fromAddress, 4));
        } else {
            fromAddressText.setText("");
        }

        if (!Utils.isEmpty(toAddress)) {
            toAddressText.setText(AddressFormatter.format(toAddress, 4));
        } else {
            toAddressText.setText("");
        }

        String iconFont = "";
        if (!showCurrencyIcon) {
            iconFont = Coin.fromValue(chainName).getIconfont() + " ";
        }

        BigDecimal txFee = null;
        // The fee is computed in wei. With no stored price, the preset in hundredths of gwei is
        // multiplied by 10^7; for example 2500 × 21000 × 10^7 = 525000000000000. With a stored wei
        // price, that price is multiplied by the stored or argument gas limit.
        if (Utils.isEmpty(gasPriceValue)) {
            txFee = new BigDecimal(WalletTextUtils.trimTrailingZeros(minerFeeInfo.getGasPriceDecimal()
                    .multiply(BigDecimal.valueOf(gasLimit))
                    .multiply(BigDecimal.valueOf(10).pow(7)).toString()));
        } else {
            // Long.parseLong throws on a gas limit above Long.MAX_VALUE or with non-digit
            // characters.
            txFee = new BigDecimal(WalletTextUtils.trimTrailingZeros(new BigDecimal(gasPriceValue)
                    .multiply(BigDecimal.valueOf((Utils.isEmpty(gasLimitValue)) ? gasLimit : Long.parseLong(gasLimitValue))).toString()));
        }


        // The wei total is passed as a string to BitcoinUnit.ETH.format for display.
        feeText.setText(getString(R.string.send_tx_fee) + ": " + iconFont
                + BitcoinUnit.ETH.format(String.valueOf(txFee.toString())));
        feeText.setVisibility(View.VISIBLE);

        BigDecimal ETHGasPrice = null;
        // Shows gwei to two decimals with HALF_DOWN rounding; both branches reach the same unit,
        // for example 2500/100 or 25000000000/10^9 gives 25.00.
        if (Utils.isEmpty(gasPriceValue)) {
            ETHGasPrice = minerFeeInfo.getGasPriceDecimal().divide(BigDecimal.valueOf(10).pow(2), 2, RoundingMode.HALF_DOWN);
        } else {
            ETHGasPrice = new BigDecimal(gasPriceValue).divide(BigDecimal.valueOf(10).pow(9), 2, RoundingMode.HALF_DOWN);
        }
        gasText.setText(String.format("≈ %s(%d) * %s(%s gwei)",
                getString(R.string.tx_detail_gas),
                (Utils.isEmpty(gasLimitValue)) ? gasLimit : Long.parseLong(gasLimitValue),
                getString(R.string.tx_detail_gas_price),
                ETHGasPrice.toPlainString()));
        gasText.setVisibility(View.VISIBLE);
    }

    /**
     * Does not change detailMode itself; onCustomFeeClick sets it first, and init calls this only
     * when detailMode is already false.
     */
    public void showFeeSettingView() {
        detailLayout.setVisibility(View.GONE);
        feeSettingLayout.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.transfer_miner_fee_setting));
        backLabel.setVisibility(View.VISIBLE);
        navigationIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_navigationbar_return));

        seekBarLayout.setVisibility(View.VISIBLE);
        // The seek bar counts hundredths of gwei above the minimum, truncated to int. For a
        // minimum of 1000, a maximum of 5000 and a preset of 2500, the bar's max is 4000 and its
        // progress is 1500.
        BigDecimal maxMinerFeeValue = minerFeeInfo.getMaxGasPrice().subtract(minerFeeInfo.getMinGasPrice());
        feeSeekBar.setMax(maxMinerFeeValue.intValue());
        int value = minerFeeInfo.getGasPriceDecimal().subtract(minerFeeInfo.getMinGasPrice()).intValue();
        feeSeekBar.setProgress(value);
        // These labels pass wei amounts (hundredths of gwei × 10^7) to FeeFormatter.
        minFeeText.setText(FeeFormatter.getInstance().format(minerFeeInfo.getMinGasPrice().multiply(BigDecimal.valueOf(10).pow(7))));
        maxFeeText.setText(FeeFormatter.getInstance().format(minerFeeInfo.getMaxGasPrice().multiply(BigDecimal.valueOf(10).pow(7))));
        currentFeeText.setText(FeeFormatter.getInstance().format(minerFeeInfo.getGasPriceDecimal().multiply(BigDecimal.valueOf(10).pow(7))));
        // The bar's width is known only after layout, so this listener runs once, removes itself,
        // and positions the label at that point.
        feeSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                feeSeekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentFeeText.getLayoutParams();

                // Place the current fee label above the seek bar thumb
                Double seekBarStep = (double) feeSeekBar.getWidth() / (minerFeeInfo.getMaxGasPrice().subtract(minerFeeInfo.getMinGasPrice())).doubleValue();
                // Converts the preset's offset into pixels. A bar 800 px wide over a range of 4000
                // gives 0.2 px per unit, so an offset of 1500 moves the label 300 px. The offset
                // uses the preset, not the current progress.
                int move = new Double(seekBarStep * (minerFeeInfo.getGasPriceDecimal().subtract(minerFeeInfo.getMinGasPrice())).doubleValue()).intValue();

                // Adds the padding from sliderPadding and subtracts half the label's width, so the
                // label is centred over the thumb.
                int left = move + BrowserUtils.toPixels(sliderPadding) - currentFeeText.getWidth() / 2;
                layoutParams.setMargins(left, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                currentFeeText.setLayoutParams(layoutParams);
            }
        });

        feeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateFeeDisplay(false);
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCustomGasChecked();
            }
        });

        // The listener is already attached, so unchecking a switch that was checked runs
        // setCustomMode(false) and restores the preset layout.
        customGasSwitch.setChecked(false);
        customGasHint.setVisibility(View.VISIBLE);
        customFeeLayout.setVisibility(View.GONE);
        customGasSwitch.setVisibility(View.VISIBLE);

        // Watchers are added on each call to this method; each one recomputes the fee from the
        // inputs on every change.
        feeAmountInput.addTextChangedListener(feeWatcher);
        gasLimitInput.addTextChangedListener(gasLimitWatcher);

        BigDecimal gasPrice = selectedFee.divide(BigDecimal.valueOf(10).pow(2), 2, RoundingMode.HALF_DOWN);
        gasPriceText.setText(gasPrice.toPlainString() + " gwei");

        // Total fee in the native coin: wei divided by 10^18. For example, 2500 × 10^7 × 21000 /
        // 10^18 = 0.000525. Dividing by a power of ten always terminates, so divide needs no
        // scale.
        BigDecimal txFee = selectedFee.multiply(BigDecimal.valueOf(10).pow(7)).multiply(BigDecimal.valueOf(gasLimit))
                .divide(BigDecimal.valueOf(10).pow(18));

        if (fiatRate > 0) {
            // The fiat value is rounded down to two decimals here and in the seek bar path, but
            // rounded up in the custom input path.
            String fiatValue = txFee.multiply(BigDecimal.valueOf(fiatRate)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            feeFiatText.setText(txFee.stripTrailingZeros().toPlainString()
                    + " " + coinSymbol.toUpperCase()
                    + " ≈ " + Currency.currentCurrency().faSymbol() + " " + fiatValue);
        } else {
            feeFiatText.setText(txFee.stripTrailingZeros().toPlainString() + " " + coinSymbol.toUpperCase());
        }
    }

    /**
     * Custom input is enabled only after the user confirms a warning dialog; cancelling it
     * unchecks the switch, which re-enters this method and calls setCustomMode(false).
     */
    public void onCustomGasChecked() {
        if (customGasSwitch.isChecked()) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.address_send_tx_custom_gas_message));
            builder.setPositiveButton(getString(R.string.ok));
            builder.setNegativeButton(getString(R.string.cancel));
            ConfirmDialog confirmDialog = builder.build();
            confirmDialog.setOnCancelListener(new Runnable() {
                @Override
                public void run() {
                   customGasSwitch.setChecked(false);
                }
            });
            confirmDialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    setCustomMode(true);
                }
            });
            confirmDialog.show(activity.getSupportFragmentManager());
        } else {
            setCustomMode(false);
        }
    }

    /**
     * With input true, the fee is computed from the two text fields and selectedFee is left
     * unchanged. With input false, the fee comes from the seek bar and selectedFee is overwritten.
     */
    public void updateFeeDisplay(boolean input) {
        if (input) {
            String feeInput = feeAmountInput.getText().toString();
            String gasLimitInputStr = gasLimitInput.getText().toString();

            // An empty, unparsable or non-positive value in either field shows "--" instead of a fee.
            if (Utils.isEmpty(gasLimitInputStr)
                    || Utils.isEmpty(feeInput)
                    || !isNumber(feeInput)
                    || !isNumber(gasLimitInputStr)
                    || new BigDecimal(feeInput).signum() <= 0
                    || new BigDecimal(gasLimitInputStr).signum() <= 0) {
                confirmTimeText.setVisibility(View.GONE);
                feeFiatText.setText("-- " + coinSymbol.toUpperCase());
                return;
            }

            BigDecimal gasPriceGwei = new BigDecimal(feeInput);
            BigDecimal gasPrice = gasPriceGwei.multiply(BigDecimal.valueOf(10).pow(9));
            BigDecimal gasLimit = new BigDecimal(gasLimitInputStr);

            // The confirm-time estimate is shown only when the typed gas limit equals the gasLimit
            // argument and FeeFormatter returns non-empty text for the wei price.
            if (minerFeeInfo != null
                    && gasLimit.subtract(BigDecimal.valueOf(this.gasLimit)).signum() == 0
                    && gasPrice.signum() > 0
                    && !Utils.isEmpty(FeeFormatter.getInstance().format(gasPrice))) {
                confirmTimeText.setVisibility(View.VISIBLE);
                confirmTimeText.setText(getString(R.string.miner_fee_tx_confirm_time)
                        + FeeFormatter.getInstance().format(gasPrice));
            } else {
                confirmTimeText.setVisibility(View.GONE);
            }

            // For example, 30 gwei is 30000000000 wei, and × 21000 / 10^18 gives 0.00063.
            BigDecimal txFee = gasPrice.multiply(gasLimit).divide(BigDecimal.valueOf(10).pow(18));
            if (fiatRate > 0) {
                // Rounded up to two decimals, with trailing zeros kept.
                String fiatValue = txFee.multiply(BigDecimal.valueOf(fiatRate)).setScale(2, RoundingMode.UP).toPlainString();
                feeFiatText.setText(txFee.stripTrailingZeros().toPlainString()
                        + " " + coinSymbol.toUpperCase()
                        + " ≈ " + Currency.currentCurrency().faSymbol() + " " + fiatValue);
            } else {
                feeFiatText.setText(txFee.stripTrailingZeros().toPlainString() + " " + coinSymbol.toUpperCase());
            }
            return;
        }

        if (minerFeeInfo == null) {
            return;
        }

        // The seek bar is the source of the preset-mode price: a progress of 1500 above a minimum
        // of 1000 gives selectedFee 2500, which shows as 25.00 gwei.
        BigDecimal currentFee = BigDecimal.valueOf(feeSeekBar.getProgress()).add(minerFeeInfo.getMinGasPrice());
        selectedFee = currentFee;
        if (currentFee.signum() > 0 && !Utils.isEmpty(FeeFormatter.getInstance().format(currentFee.multiply(BigDecimal.valueOf(10).pow(7))))) {
            confirmTimeText.setVisibility(View.VISIBLE);
            confirmTimeText.setText(getString(R.string.miner_fee_tx_confirm_time)
                    + FeeFormatter.getInstance().format(currentFee.multiply(BigDecimal.valueOf(10).pow(7))));
        } else {
            confirmTimeText.setVisibility(View.GONE);
        }

        BigDecimal gasPrice = currentFee.divide(BigDecimal.valueOf(10).pow(2), 2, RoundingMode.HALF_DOWN);
        gasPriceText.setText(gasPrice.toPlainString() + " gwei");

        BigDecimal txFee = currentFee.multiply(BigDecimal.valueOf(10).pow(7)).multiply(BigDecimal.valueOf(gasLimit))
                .divide(BigDecimal.valueOf(10).pow(18));

        if (fiatRate > 0) {
            String fiatValue = txFee.multiply(BigDecimal.valueOf(fiatRate)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            feeFiatText.setText(txFee.stripTrailingZeros().toPlainString()
                    + " " + coinSymbol.toUpperCase()
                    + " ≈ " + Currency.currentCurrency().faSymbol() + " " + fiatValue);
        } else {
            feeFiatText.setText(txFee.stripTrailingZeros().toPlainString() + " " + coinSymbol.toUpperCase());
        }
    }

    /**
     * Reads the pending approval JSON from preferences only when showDappInfo is set. Each field
     * is written only when non-empty, so layout defaults stay for missing name, URL or icon.
     */
    public void showApproveInfo() {
        if (showDappInfo && !Utils.isEmpty(preferences.getPendingApprove().getOr(""))) {
            Approve approve = ApiClient2.gson.fromJson(preferences.getPendingApprove().getOr(""), Approve.class);
            dappInfoLayout.setVisibility(View.VISIBLE);
            if (!Utils.isEmpty(approve.getName())) {
                dappNameText.setText(approve.getName());
            }
            if (!Utils.isEmpty(approve.getUrl())) {
                dappUrlText.setText(approve.getUrl());
            }
            if (!Utils.isEmpty(approve.getIcon())) {
                ImageLoader.load(getContext(), approve.getIcon(), getResources().getDrawable(R.drawable.icon_wc_default_icon), new CircleCropTransformation(), dappIcon);
            }
        }
    }

    /**
     * Moves the bar back to the preset offset, then reads selectedFee back from the bar, so the
     * value matches the clamped progress.
     */
    @Click
    public void resetFee() {
        if (minerFeeInfo == null) {
            return;
        }

        int value = minerFeeInfo.getGasPriceDecimal().subtract(minerFeeInfo.getMinGasPrice()).intValue();
        feeSeekBar.setProgress(value);
        selectedFee = BigDecimal.valueOf(feeSeekBar.getProgress()).add(minerFeeInfo.getMinGasPrice());
    }

    /**
     * Each change to either field calls updateFeeDisplay(true); this includes the programmatic
     * setText calls in setCustomMode.
     */
    public TextWatcher feeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateFeeDisplay(true);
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
            updateFeeDisplay(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Accepts exactly what the BigDecimal constructor parses, including signs and exponents; the
     * sign check is done by the caller.
     */
    private static boolean isNumber(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Passed to BrowserUtils.toPixels and added to the label offset. Field initializers run at
     * construction, so the value is set before any layout callback reads it.
     */
    public int sliderPadding = 25;
}
