/*
 * A dialog that lets the user choose gas fees from the fast or fastest tier or from custom inputs,
 * shows the resulting total in coin and fiat, and passes the chosen values in wei to an
 * OnFeeConfirmListener. After the views bind, init attaches the input watchers, applies the first
 * tier, fills the labels and starts a 10-second countdown. When the countdown ends, confirm is
 * disabled and fetchFeeInfo reloads fee data on a background thread; refreshFeeLabels and
 * startCountDown then run back on the UI thread, so polling repeats until the dialog is destroyed.
 * feeType and feeInfo are the shared state that every label, prefill and submit check reads, and
 * only updateFeeAmounts re-enables confirm.
 */
package com.walletconnect;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.R;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_accelerated)
public class AccelerateTxDialog extends BaseBottomDialog {
    /**
     * The tier selected on open is fast unless the caller passes another; clicks and selectFeeType
     * change it later.
     */
    @FragmentArg
    public EthereumMinerFeeActivity.FeeType feeType = EthereumMinerFeeActivity.FeeType.fast;
    /**
     * Holds tier prices in Gwei (getFastGasPrice, getFastestGasPrice, getGasPrice) and in wei
     * (getGasPriceWei). The label, prefill and submit code read it without a null check, so it
     * must be supplied. Each fetch that returns data replaces it.
     */
    @FragmentArg
    public CoinTxMinerFee feeInfo;
    /**
     * Not a fragment argument: always the ETH code, used for the fee request and for precision and
     * symbol in updateFeeAmounts.
     */
    public String coinCode = Coin.ETH.getCode();
    /**
     * Fiat price per whole coin; 0 or less hides the fiat line.
     */
    @FragmentArg
    public double fiatPrice = 0;
    /**
     * Chooses between a max fee plus priority fee pair and a single gas price kept in maxFeeInput.
     */
    @FragmentArg
    public boolean isEip1559 = true;
    /**
     * In wei. Every max fee or gas price must reach it in submit, and prefilled values are raised
     * to it. selectFeeType and submit compare it without null checks.
     */
    @FragmentArg
    public BigInteger baseFee;
    /**
     * In wei; the smallest priority fee that submit accepts under EIP-1559, and the floor for
     * prefilled priority fees.
     */
    @FragmentArg
    public BigInteger minPriorityFee;
    /**
     * Gas limit for tier fees, the smallest custom limit that submit accepts, and the fallback in
     * updateFeeAmounts; it must be non-null.
     */
    @FragmentArg
    public BigInteger defaultGasLimit;
    /**
     * This and the next two optional values (wei, wei, gas units) prefill empty custom inputs
     * ahead of any tier-based defaults.
     */
    @FragmentArg
    public BigInteger priorityFeeArg;
    @FragmentArg
    public BigInteger maxFeeArg;
    @FragmentArg
    public BigInteger gasLimitArg;

    /**
     * Called only from submit after every check passes; with none set, submit validates but leaves
     * the dialog open.
     */
    public OnFeeConfirmListener listener;

    @ViewById
    public TextView ethAmountText;
    @ViewById
    public TextView fiatAmountText;
    @ViewById
    public TextView gasPriceText;
    @ViewById
    public TextView fastestFeeText;
    @ViewById
    public TextView fastFeeText;
    @ViewById
    public TextView countDownHintText;
    @ViewById
    public ImageView fastestIcon;
    @ViewById
    public ImageView fastIcon;
    @ViewById
    public ImageView customIcon;

    @ViewById
    public Button confirmButton;
    @ViewById
    public EditText priorityFeeInput;
    @ViewById
    public EditText maxFeeInput;
    @ViewById
    public EditText gasLimitInput;
    @ViewById
    public LinearLayout customFeeLayout;
    @ViewById
    public LinearLayout eip1559FeeLayout;
    @ViewById
    public LinearLayout priorityFeeLayout;
    @ViewById
    public LinearLayout toastAnchorLayout;
    @ViewById
    public CustomCircleProgressBar countDownProgressBar;
    @ViewById
    public ImageButton closeButton;


    @SystemService
    public InputMethodManager inputMethodManager;
    /**
     * At most one timer runs: startCountDown cancels the old one and onDestroy cancels the last.
     */
    public CountDownTimer countDownTimer;


    /**
     * Watchers are attached before selectFeeType, so the setText calls it makes to prefill the
     * inputs already recompute the totals. The countdown starts last, once the labels show the fee
     * data passed in.
     */
    @AfterViews
    public void init() {
        addTextWatchers();
        selectFeeType(feeType);
        refreshFeeLabels();
        startCountDown();
    }

    /**
     * Every edit of the three custom inputs recomputes the totals and the confirm state. setText
     * calls from selectFeeType fire these watchers too.
     */
    public void addTextWatchers() {
        priorityFeeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateFeeAmounts();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        maxFeeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateFeeAmounts();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gasLimitInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateFeeAmounts();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs off the UI thread; refreshFeeLabels and startCountDown post back to it. A null response
     * keeps the previous feeInfo, and a failed request is only logged, but both paths restart the
     * countdown so polling continues.
     */
    @Background
    public void fetchFeeInfo() {
        try {
            CoinTxMinerFee feeInfo = ApiClient2.getService(TxService.class).getMinerFee(coinCode, false);
            if (feeInfo != null) {
                feeInfo.setCoinCode(coinCode);
                this.feeInfo = feeInfo;
                refreshFeeLabels();
            }
            startCountDown();
        } catch (RetrofitError e) {
            e.printStackTrace();
            startCountDown();
        }
    }

    /**
     * Returns this so the call can be chained while building the dialog.
     */
    public AccelerateTxDialog setListener(OnFeeConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @UiThread
    public void refreshFeeLabels() {
        // A fetch that ends after the view is gone refreshes nothing.
        if (getView() == null) {
            return;
        }
        // Without tier data the labels keep their old text, but the totals are still recomputed
        // below.
        if (feeInfo.getGasPriceInfos() != null) {
            CoinTxMinerFee.GasPriceInfo fastestFee = feeInfo.getGasPriceInfos().getFastest();
            if (fastestFee != null) {
                String fastestText = "";
                // The label reads: adjusted price, three spaces, then "< " and the wait time. For
                // example, with baseFee 30 Gwei, fast 25 Gwei and fastest 28 Gwei, it starts "33
                // Gwei   < ".
                if (feeInfo.getFastestGasPrice() != null && feeInfo.getFastestGasPrice().signum() > 0) {
                    fastestText += adjustGweiForBaseFee(feeInfo.getFastestGasPrice()).stripTrailingZeros().toPlainString() + " Gwei   ";
                }
                if (!Utils.isEmpty(feeInfo.getFastestWaitTime())) {
                    fastestText += "< " + feeInfo.getFastestWaitTime();
                }
                BrowserUtils.setText(fastestFeeText, fastestText);
            }

            CoinTxMinerFee.GasPriceInfo fastFee = feeInfo.getGasPriceInfos().getFast();
            if (fastFee != null) {
                String fastText = "";
                if (feeInfo.getFastGasPrice() != null && feeInfo.getFastGasPrice().signum() > 0) {
                    fastText += adjustGweiForBaseFee(feeInfo.getFastGasPrice()).stripTrailingZeros().toPlainString() + " Gwei   ";
                }
                if (!Utils.isEmpty(feeInfo.getFastWaitTime())) {
                    fastText += "< " + feeInfo.getFastWaitTime();
                }
                BrowserUtils.setText(fastFeeText, fastText);
            }
        }
        // Runs even when tier data is missing, so the totals always follow the current feeInfo.
        updateFeeAmounts();
    }

    /**
     * The offset is measured from the top: screen centre minus half the anchor's height. A centre
     * of 1200 px and a 200 px anchor give 1100 px.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(toastAnchorLayout.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, (BrowserUtils.getScreenCenterY() - toastAnchorLayout.getHeight() / 2));
        toast.show();
    }

    @UiThread
    public void startCountDown() {
        // A fetch that ends after the view is gone starts no new countdown.
        if (getView() == null) {
            return;
        }
        // Cancelling first keeps a single timer, so a fetch that ends while a countdown is running
        // does not start a second refresh loop.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownProgressBar.setMaxProgress(10);
        countDownProgressBar.setProgress(10);
        countDownHintText.setText(getString(R.string.miner_fee_count_down_refresh_remind, 10));
        // Runs 10 s with 1 s ticks, and each tick shows whole seconds left; for example, 6400 ms
        // left shows 6.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownProgressBar.setProgress((int) millisUntilFinished / 1000);
                countDownHintText.setText(getString(R.string.miner_fee_count_down_refresh_remind, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // Fills the ring back to its max over 250 ms.
                countDownProgressBar.setProgressWithDuration(countDownProgressBar.getMaxProgress(), 250);
                // Confirm stays off while the fee is refreshed; updateFeeAmounts turns it back on
                // once the totals are valid again.
                confirmButton.setEnabled(false);
                fetchFeeInfo();
            }
        }.start();
    }

    /**
     * Each tier click closes the keyboard and ignores a repeat of the current tier. Slow has no
     * price in updateFeeAmounts, so choosing it shows "--" and disables confirm.
     */
    @Click
    public void onSlowClick() {
        hideKeyboard();
        if (feeType == EthereumMinerFeeActivity.FeeType.slow) {
            return;
        }
        selectFeeType(EthereumMinerFeeActivity.FeeType.slow);
        updateFeeAmounts();
    }

    @Click
    public void onFastestClick() {
        hideKeyboard();
        if (feeType == EthereumMinerFeeActivity.FeeType.fastest) {
            return;
        }
        selectFeeType(EthereumMinerFeeActivity.FeeType.fastest);
        updateFeeAmounts();
    }

    @Click
    public void onFastClick() {
        hideKeyboard();
        if (feeType == EthereumMinerFeeActivity.FeeType.fast) {
            return;
        }
        selectFeeType(EthereumMinerFeeActivity.FeeType.fast);
        updateFeeAmounts();
    }

    /**
     * Custom requires the user to accept a notice first; cancelling keeps the current tier and
     * inputs.
     */
    @Click
    public void onCustomClick() {
        hideKeyboard();
        if (feeType == EthereumMinerFeeActivity.FeeType.custom) {
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.address_send_tx_custom_gas_message));
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                selectFeeType(EthereumMinerFeeActivity.FeeType.custom);
                updateFeeAmounts();
            }
        });
        dialog.show(getFragmentManager());
    }

    @Click
    public void onHelpClick() {
        hideKeyboard();
        BrowserUtils.openUrl(getActivity(), MinerFeeModeActivity.HELP_URL, true);
    }

    /**
     * feeType is stored before any setText below because those calls fire the watchers, and
     * updateFeeAmounts reads feeType.
     */
    public void selectFeeType(EthereumMinerFeeActivity.FeeType feeType) {
        this.feeType = feeType;
        // Hides every marker and custom panel, then shows only those of the chosen tier; slow
        // shows none.
        fastestIcon.setVisibility(View.GONE);
        fastIcon.setVisibility(View.GONE);
        customIcon.setVisibility(View.GONE);

        customFeeLayout.setVisibility(View.GONE);
        priorityFeeLayout.setVisibility(View.GONE);
        switch (feeType) {
            case fast:
                fastIcon.setVisibility(View.VISIBLE);
                break;
            case fastest:
                fastestIcon.setVisibility(View.VISIBLE);
                break;
            case custom:
                customIcon.setVisibility(View.VISIBLE);
                customFeeLayout.setVisibility(View.VISIBLE);
                if (isEip1559) {
                    eip1559FeeLayout.setVisibility(View.VISIBLE);
                    priorityFeeLayout.setVisibility(View.VISIBLE);
                    // The EIP-1559 prefill runs only when one of the two fee fields is empty, so
                    // user edits survive switching away and back.
                    if (Utils.isEmpty(maxFeeInput.getText().toString().trim())
                            || Utils.isEmpty(priorityFeeInput.getText().toString().trim())) {
                        // Caller values win. Each is raised to its floor, which needs
                        // minPriorityFee and baseFee to be set, and shown in Gwei to two places
                        // HALF_UP; for example, 1,234,567,890 wei shows as 1.23.
                        if (priorityFeeArg != null && priorityFeeArg.signum() > 0 && maxFeeArg != null && maxFeeArg.signum() > 0) {
                            if (priorityFeeArg.compareTo(minPriorityFee) < 0) {
                                priorityFeeArg = minPriorityFee;
                            }
                            if (maxFeeArg.compareTo(baseFee) < 0) {
                                maxFeeArg = baseFee;
                            }
                            String priorityFeeGwei = new BigDecimal(priorityFeeArg.toString()).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.HALF_UP)
                                    .stripTrailingZeros().toPlainString();
                            String maxFeeGwei = new BigDecimal(maxFeeArg.toString()).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.HALF_UP)
                                    .stripTrailingZeros().toPlainString();
                            priorityFeeInput.setText(priorityFeeGwei);
                            priorityFeeInput.setSelection(priorityFeeGwei.length());
                            maxFeeInput.setText(maxFeeGwei);
                            maxFeeInput.setSelection(maxFeeGwei.length());
                        } else if (feeInfo.getFastGasPrice() != null && feeInfo.getFastGasPrice().signum() > 0) {
                            String fastGwei = adjustGweiForBaseFee(feeInfo.getFastGasPrice()).stripTrailingZeros().toPlainString();
                            maxFeeInput.setText(fastGwei);
                            maxFeeInput.setSelection(fastGwei.length());
                            if (feeInfo.getBaseFee() != null && feeInfo.getBaseFee().signum() > 0) {
                                // For example, fast 25 Gwei and base 23 Gwei give 2 Gwei. With a
                                // base of 24.5 Gwei, the 0.5 Gwei gap is raised to a 1 Gwei
                                // minPriorityFee.
                                BigDecimal minGasPrice = feeInfo.getFastGasPrice().subtract(feeInfo.getBaseFee());
                                // baseFeeGwei is minPriorityFee in Gwei, to two places.
                                BigDecimal baseFeeGwei = new BigDecimal(minPriorityFee).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.HALF_UP);
                                if (minGasPrice.compareTo(baseFeeGwei) < 0) {
                                    minGasPrice = baseFeeGwei;
                                }
                                if (minGasPrice != null && minGasPrice.signum() > 0) {
                                    String minGasPriceGwei = minGasPrice.stripTrailingZeros().toPlainString();
                                    priorityFeeInput.setText(minGasPriceGwei);
                                    priorityFeeInput.setSelection(minGasPriceGwei.length());
                                } else {
                                    priorityFeeInput.setText("0");
                                    priorityFeeInput.setSelection(1);
                                }
                            } else {
                                // Without a base fee in feeInfo no priority fee can be derived, so
                                // 0 is shown, and submit rejects it until the user edits it.
                                priorityFeeInput.setText("0");
                                priorityFeeInput.setSelection(1);
                            }
                        }
                    }
                } else {
                    eip1559FeeLayout.setVisibility(View.GONE);
                    priorityFeeLayout.setVisibility(View.GONE);
                    // The gas price is the fast price in wei raised to baseFee and shown in Gwei.
                    // Unlike the EIP-1559 branch, this overwrites maxFeeInput whenever custom is
                    // selected and a fast price exists.
                    if (feeInfo.getFastGasPrice() != null && feeInfo.getFastGasPrice().signum() > 0) {
                        BigInteger fast = feeInfo.getGasPriceInfos().getFast().getGasPriceWei().toBigInteger();
                        BigInteger gasPrice = fast.compareTo(baseFee) < 0 ? baseFee : fast;
                        String fastGwei = new BigDecimal(gasPrice.toString()).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.HALF_UP)
                                .stripTrailingZeros().toPlainString();
                        maxFeeInput.setText(fastGwei);
                        maxFeeInput.setSelection(fastGwei.length());
                    }
                }
                // The gas limit is filled only when empty: the caller's value first, then
                // defaultGasLimit.
                if (Utils.isEmpty(gasLimitInput.getText().toString().trim())) {
                    if (gasLimitArg != null && gasLimitArg.signum() > 0) {
                        gasLimitInput.setText(gasLimitArg.toString());
                        gasLimitInput.setSelection(gasLimitArg.toString().length());
                    } else if (defaultGasLimit != null && defaultGasLimit.signum() > 0) {
                        gasLimitInput.setText(defaultGasLimit.toString());
                        gasLimitInput.setSelection(defaultGasLimit.toString().length());
                    }
                }
                break;
        }
    }

    // Raises the fee by the gap between the base fee and the fast gas price
    public BigInteger adjustForBaseFee(BigInteger fee) {
        // Nothing changes unless baseFee, fee and feeInfo are all present and positive; only then
        // must the fast tier exist. For example, with baseFee 30 Gwei and fast 25 Gwei, a 28 Gwei
        // fee gets the 5 Gwei gap and becomes 33 Gwei. When fast is at or above baseFee, the fee
        // comes back unchanged.
        if (baseFee != null && baseFee.signum() > 0 && fee != null && fee.signum() > 0 && feeInfo != null) {
            BigInteger fastFee = feeInfo.getGasPriceInfos().getFast().getGasPriceWei().toBigInteger();
            BigInteger addFee = BigInteger.ZERO;
            if (fastFee.compareTo(baseFee) < 0) {
                addFee = baseFee.subtract(fastFee);
            }
            if (addFee.signum() > 0) {
                fee = fee.add(addFee);
            }
        }
        return fee;
    }

    // Same as adjustForBaseFee, with amounts in Gwei
    public BigDecimal adjustGweiForBaseFee(BigDecimal fee) {
        // baseFee is turned into Gwei to two places, HALF_UP, so differences under 0.005 Gwei are
        // lost; for example, 30,004,000,000 wei counts as 30 Gwei.
        if (baseFee != null && baseFee.signum() > 0 && fee != null && fee.signum() > 0 && feeInfo != null) {
            BigDecimal fastFee = feeInfo.getGasPriceInfos().getFast().getGasPrice();
            BigDecimal baseFeeGwei = new BigDecimal(baseFee).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.HALF_UP);
            BigDecimal addFee = BigDecimal.ZERO;
            if (fastFee.compareTo(baseFeeGwei) < 0) {
                addFee = baseFeeGwei.subtract(fastFee);
            }
            if (addFee.signum() > 0) {
                fee = fee.add(addFee);
            }
        }
        return fee;
    }

    /**
     * Tapping a row focuses its input and forces the soft keyboard; any failure is logged and
     * ignored, as in the two methods below.
     */
    @Click
    public void focusGasLimit() {
        try {
            gasLimitInput.setFocusable(true);
            gasLimitInput.requestFocus();
            inputMethodManager.showSoftInput(gasLimitInput, InputMethodManager.SHOW_FORCED);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public void focusMaxFee() {
        try {
            maxFeeInput.setFocusable(true);
            maxFeeInput.requestFocus();
            inputMethodManager.showSoftInput(maxFeeInput, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public void focusPriorityFee() {
        try {
            priorityFeeInput.setFocusable(true);
            priorityFeeInput.requestFocus();
            inputMethodManager.showSoftInput(priorityFeeInput, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each check that fails shows a dialog or toast and returns without notifying the listener. An
     * empty or unparseable custom gas limit counts as 0 and fails the defaultGasLimit minimum.
     */
    @Click
    public void submit() {
        hideKeyboard();
        BigInteger maxFee = BigInteger.ZERO;
        BigInteger priorityFee = BigInteger.ZERO;
        BigInteger gasLimit;
        if (feeType == EthereumMinerFeeActivity.FeeType.custom) {
            gasLimit = BigInteger.ZERO;
            if (!Utils.isEmpty(gasLimitInput.getText().toString().trim())) {
                try {
                    // Parsed as updateFeeAmounts does: "21000.9" counts as 21000.
                    gasLimit = new BigDecimal(gasLimitInput.getText().toString().trim()).setScale(0, RoundingMode.DOWN).toBigInteger();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For example, with defaultGasLimit 21000, an input of 20999.9 gives 20999 and is
            // rejected. The confirm action of the notice is empty.
            if (gasLimit.subtract(defaultGasLimit).signum() < 0) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(String.format("%s %s", getString(R.string.tx_detail_gas), getString(R.string.address_send_tx_gas_tips, defaultGasLimit.toString())));
                ConfirmDialog dialog = builder.build();
                dialog.setConfirmAction(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                dialog.show(getFragmentManager());
                return;
            }
            if (isEip1559) {
                if (!Utils.isEmpty(maxFeeInput.getText().toString().trim())) {
                    // The Gwei text is rounded to two places before becoming wei: "1.234" becomes
                    // 1.23 Gwei, or 1,230,000,000 wei. A value under 0.005 Gwei becomes 0 and is
                    // rejected below.
                    maxFee = new BigDecimal(maxFeeInput.getText().toString().trim()).setScale(2, RoundingMode.HALF_UP)
                            .multiply(BigDecimal.TEN.pow(9)).toBigInteger();
                }

                if (maxFee.signum() <= 0) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(String.format("%s %s", getString(R.string.eip1559_max_fee), getString(R.string.address_send_tx_gas_tips, "0 Gwei")));
                    ConfirmDialog dialog = builder.build();
                    dialog.setConfirmAction(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    dialog.show(getFragmentManager());
                    return;
                }

                // An unparseable priority fee is logged and stays 0, which the next check rejects.
                if (!Utils.isEmpty(priorityFeeInput.getText().toString().trim())) {
                    try {
                        priorityFee = new BigDecimal(priorityFeeInput.getText().toString().trim()).setScale(2, RoundingMode.HALF_UP)
                                .multiply(BigDecimal.TEN.pow(9)).toBigInteger();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (priorityFee.signum() <= 0) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(String.format("%s %s", getString(R.string.eip1559_max_prority_fee), getString(R.string.address_send_tx_gas_tips, "0 Gwei")));
                    ConfirmDialog dialog = builder.build();
                    dialog.setConfirmAction(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    dialog.show(getFragmentManager());
                    return;
                }
                // The priority fee may equal the max fee but not exceed it.
                if (priorityFee.compareTo(maxFee) > 0) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(getString(R.string.eip1559_max_prority_fee_more_than_max_fee));
                    ConfirmDialog dialog = builder.build();
                    dialog.setConfirmAction(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    dialog.show(getFragmentManager());
                    return;
                }
            } else {
                // Without EIP-1559 only the single gas price is checked here, and priorityFee
                // stays 0.
                if (!Utils.isEmpty(maxFeeInput.getText().toString().trim())) {
                    maxFee = new BigDecimal(maxFeeInput.getText().toString().trim()).setScale(2, RoundingMode.HALF_UP)
                            .multiply(BigDecimal.TEN.pow(9)).toBigInteger();
                }
                if (maxFee.signum() <= 0) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(String.format("%s %s", "Gas Price", getString(R.string.address_send_tx_gas_tips, "0 Gwei")));
                    ConfirmDialog dialog = builder.build();
                    dialog.setConfirmAction(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    dialog.show(getFragmentManager());
                    return;
                }
            }
        } else {
            // Tier fees use defaultGasLimit. Every tier except fastest, slow included, reads the
            // fast prices.
            gasLimit = defaultGasLimit;
            CoinTxMinerFee.GasPriceInfo minerfee;
            switch (feeType) {
                case fastest:
                    minerfee = feeInfo.getGasPriceInfos().getFastest();
                    break;
                default:
                    minerfee = feeInfo.getGasPriceInfos().getFast();
                    break;
            }

            // For example, baseFee 30 Gwei and an adjusted max of 33 Gwei give a 3 Gwei priority
            // fee. If fast was 25 Gwei, its adjusted max is exactly 30, the difference is 0, and
            // the priority fee falls to minPriorityFee.
            maxFee = adjustForBaseFee(minerfee.getGasPriceWei().toBigInteger());
            if (isEip1559 && maxFee.subtract(baseFee).signum() > 0) {
                priorityFee = maxFee.subtract(baseFee);
            }

            // This floor applies without EIP-1559 too, and the value still reaches the listener.
            if (priorityFee.compareTo(minPriorityFee) < 0) {
                priorityFee = minPriorityFee;
            }
        }

        // Final checks for every path: the max fee or gas price must reach baseFee, and under
        // EIP-1559 the priority fee must reach minPriorityFee. A failure shows a toast with the
        // limit in Gwei to two places.
        if (maxFee.compareTo(baseFee) < 0) {
            String baseFeeGwei = new BigDecimal(baseFee).divide(BigDecimal.TEN.pow(9))
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            showToast(isEip1559 ? getString(R.string.tx_accelerate_max_fee_error, baseFeeGwei) : getString(R.string.tx_accelerate_gas_price_error, baseFeeGwei));
            return;
        } else if (isEip1559 && priorityFee.compareTo(minPriorityFee) < 0) {
            String minPriorityFeeGwei = new BigDecimal(minPriorityFee).divide(BigDecimal.TEN.pow(9))
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            showToast(getString(R.string.tx_accelerate_max_priority_fee_error, minPriorityFeeGwei));
            return;
        }

        // Without a listener, the dialog stays open after a valid submit.
        if (listener != null) {
            listener.onConfirm(feeType, priorityFee, maxFee, gasLimit);
            dismiss();
        }
    }

    @Click
    public void cancel2() {
        dismiss();
    }

    /**
     * Errors, such as having no view once the fragment is detached, are logged and ignored.
     */
    public final void hideKeyboard() {
        try {
            inputMethodManager.hideSoftInputFromWindow(this.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The total is the price in wei times the gas limit, divided by 10^precision and truncated to
     * that many places. For example, 30 Gwei (3e10 wei) times 21000 at precision 18 gives 0.00063,
     * and a fiatPrice of 2000 gives 1.26 in fiat.
     */
    public void updateFeeAmounts() {
        Coin currentCoin;
        BigDecimal feePrice = BigDecimal.ZERO;
        BigDecimal feeLimit = new BigDecimal(defaultGasLimit.toString());

        currentCoin = Coin.fromValue(coinCode);

        switch (feeType) {
            case slow:
                break;
            case fastest:
                if (feeInfo.getFastestGasPrice() != null && feeInfo.getFastestGasPrice().signum() > 0) {
                    feePrice = adjustGweiForBaseFee(feeInfo.getFastestGasPrice()).multiply(BigDecimal.TEN.pow(9));
                }
                break;
            case fast:
                if (feeInfo.getFastGasPrice() != null && feeInfo.getFastGasPrice().signum() > 0) {
                    feePrice = adjustGweiForBaseFee(feeInfo.getFastGasPrice()).multiply(BigDecimal.TEN.pow(9));
                }
                break;
            // Custom uses the raw max fee text, not rounded to two places as in submit.
            // Unparseable text is logged, which leaves the price at 0 or the limit at
            // defaultGasLimit.
            case custom:
                String maxFeeGweiText = maxFeeInput.getText().toString().trim();
                if (!Utils.isEmpty(maxFeeGweiText)) {
                    try {
                        BigDecimal maxFeeGwei = new BigDecimal(maxFeeGweiText);
                        if (maxFeeGwei.signum() > 0) {
                            feePrice = maxFeeGwei.multiply(BigDecimal.TEN.pow(9));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String gasLimitText = gasLimitInput.getText().toString().trim();
                if (!Utils.isEmpty(gasLimitText)) {
                    try {
                        feeLimit = new BigDecimal(gasLimitText).setScale(0, RoundingMode.DOWN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        if (feePrice.signum() > 0 && feeLimit.signum() > 0) {
            BigDecimal ethAmount = feePrice.multiply(feeLimit).divide(BigDecimal.TEN.pow(currentCoin.getPrecision()), currentCoin.getPrecision(), RoundingMode.DOWN);
            BrowserUtils.setText(ethAmountText, ethAmount.stripTrailingZeros().toPlainString() + " " + currentCoin.getSimpleCoincode());
            if (fiatPrice > 0) {
                fiatAmountText.setVisibility(View.VISIBLE);
                BigDecimal fiatAmount = ethAmount.multiply(BigDecimal.valueOf(fiatPrice)).setScale(2, RoundingMode.DOWN);
                BrowserUtils.setText(fiatAmountText, "≈ " + Currency.currentCurrency().faSymbol() + fiatAmount.stripTrailingZeros().toPlainString());
            } else {
                fiatAmountText.setVisibility(View.GONE);
            }
            // The gas price is shown in Gwei, truncated to two places.
            String gasPrice = feePrice.divide(BigDecimal.TEN.pow(9), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            String gasLimit = Utils.formatNumber(feeLimit.stripTrailingZeros().toPlainString());
            BrowserUtils.setText(gasPriceText, "GasPrice (" + gasPrice + " Gwei)" + " * Gas(" + gasLimit + ")");
            confirmButton.setEnabled(true);
        } else {
            // Reached when there is no price (slow, a missing tier or an empty custom fee) or the
            // limit is not positive; confirm is disabled.
            ethAmountText.setText("--");
            fiatAmountText.setVisibility(View.GONE);
            fiatAmountText.setText("");
            gasPriceText.setText("--");
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Receives prices in wei and the gas limit; without EIP-1559 the gas price travels as
     * maxGasPrice.
     */
    public interface OnFeeConfirmListener {
        void onConfirm(EthereumMinerFeeActivity.FeeType type, BigInteger priorityGasPrice, BigInteger maxGasPrice, BigInteger gasLimit);
    }

    /**
     * Stops the timer so no tick or refresh fires after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
