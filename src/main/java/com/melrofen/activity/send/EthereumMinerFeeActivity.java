/*
 * Lets the user choose the fee for an Ethereum-style transfer, either from the server's fastest,
 * fast, general and slow tiers or from custom gas inputs. It previews the resulting fee in the
 * coin and in fiat, and hands the choice back to the calling screen as an activity result.
 * initViews applies the incoming tier, renders the tier rows and starts a ten-second countdown;
 * when that ends, fetchMinerFee reloads the estimate on a background thread, redraws the rows
 * through showGasPrices and starts the next countdown, so the estimate keeps refreshing while the
 * screen lives. feeType, minerFee and the four input fields are the shared state that
 * updateFeeDisplay reads on every tier switch and every edit of an input. onConfirm checks custom
 * input and returns RESULT_OK, while the toolbar's back arrow returns RESULT_CANCELED, and both
 * attach the latest estimate as JSON.
 */
package com.melrofen.activity.send;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.util.Utils;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.AppContext;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BrowserUtils;
import androidx.core.content.ContextCompat;
import com.walletconnect.CoinHelper;
import com.walletconnect.MinerFeeModeActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.StatusBarUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ethereum_miner_fee)
public class EthereumMinerFeeActivity extends BaseDialogActivity {
    /**
     * Fee tiers offered on the screen. The value string is what onConfirm sends back as fee_type
     * and what getType(String) matches against.
     */
    public enum FeeType {
        fastest("fastest"),
        fast("fast"),
        general("general"),
        slow("slow"),
        custom("custom");

        private String value;

        FeeType(String value) {
            this.value = value;
        }

        /**
         * Linear search by value string; an unknown string, or null, matches no tier and falls
         * back to fastest.
         */
        public static FeeType getType(String value) {
            for (FeeType type : FeeType.values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            return fastest;
        }

        /**
         * Display label for a tier. General and slow share one label, and fast, having no case of
         * its own, takes the default label.
         */
        public String getName() {
            switch (this) {
                case fastest:
                    return AppContext.context.getString(R.string.miner_fee_fastest);
                case slow:
                case general:
                    return AppContext.context.getString(R.string.miner_fee_slow);
                case custom:
                    return AppContext.context.getString(R.string.rpc_add_custom_node_custom);
                default:
                    return AppContext.context.getString(R.string.miner_fee_fast);
            }
        }

        /**
         * Integer code per tier: fastest 3, general 2, custom 1, slow 0. Fast has no case, so it
         * reaches the trailing return and also yields 0.
         */
        public int getType() {
            switch (this) {
                case fastest:
                    return 3;
                case slow:
                    return 0;
                case general:
                    return 2;
                case custom:
                    return 1;
            }
            return 0;
        }

        public String getValue() {
            return value;
        }
    }

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView feeAmountText;
    @ViewById
    public TextView fiatFeeText;

    @ViewById
    public TextView gasDetailText;

    @ViewById
    public TextView fastestInfoText;
    @ViewById
    public TextView fastInfoText;
    @ViewById
    public TextView generalInfoText;
    @ViewById
    public TextView slowInfoText;
    @ViewById
    public TextView refreshRemindText;

    @ViewById
    public ImageView fastestIcon;
    @ViewById
    public ImageView fastIcon;
    @ViewById
    public ImageView generalIcon;
    @ViewById
    public ImageView slowIcon;
    @ViewById
    public ImageView customIcon;

    @ViewById
    public LinearLayout customContainer;
    @ViewById
    public LinearLayout maxFeeContainer;
    @ViewById
    public LinearLayout gasPriceContainer;
    @ViewById
    public LinearLayout priorityFeeContainer;

    @ViewById
    public EditText priorityFeeInput;
    @ViewById
    public EditText maxFeeInput;
    @ViewById
    public EditText gasPriceInput;
    @ViewById
    public EditText gasLimitInput;

    @ViewById
    public CustomCircleProgressBar countDownProgressBar;

    /**
     * Tier applied on entry. The initial value fast holds unless the caller passes this extra, and
     * selectFeeType rewrites the field on every switch.
     */
    @Extra
    public FeeType feeType = FeeType.fast;
    /**
     * Current server estimate, replaced by each successful refresh. showGasPrices and
     * updateFeeDisplay dereference it without a null check, which is why initViews closes the
     * screen when it is absent.
     */
    @Extra
    public CoinTxMinerFee minerFee;
    @Extra
    public String coinCode;
    /**
     * Fiat value of one whole coin; the fiat line is shown only when this is positive.
     */
    @Extra
    public double fiatPrice;
    /**
     * Caller-supplied prefill for the custom max-fee field, in the units the inputs use, which
     * updateFeeDisplay treats as Gwei. When CoinHelper.isEthFeatureEnabled is false it seeds the
     * gas-price field instead.
     */
    @Extra
    public BigDecimal maxFee = BigDecimal.ZERO;
    /**
     * Used only together with maxFee: both must be positive before selectFeeType prefills the
     * max-fee and priority-fee pair from the extras.
     */
    @Extra
    public BigDecimal maxPriorityFee = BigDecimal.ZERO;
    /**
     * Prefill for the custom gas-limit field; when it is not positive, the server's limit is used
     * instead. updateFeeDisplay never reads this field, because its local variable of the same
     * name shadows it.
     */
    @Extra
    public BigInteger gasLimit = BigInteger.ZERO;

    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * The single running countdown. startCountDown cancels it before replacing it, and onDestroy
     * cancels it so that no tick or refresh fires afterwards.
     */
    public CountDownTimer countDownTimer;

    @Background
    public void fetchMinerFee() {
        try {
            CoinTxMinerFee fetchedMinerFee = ApiClient2.getService(TxService.class).getTxMinerFee(coinCode, false);
            // A null response keeps the previous estimate on screen.
            if (fetchedMinerFee != null) {
                fetchedMinerFee.setCoinCode(coinCode);
                minerFee = fetchedMinerFee;
                showGasPrices();
            }
            // The countdown restarts whether or not data came back, and the catch below does the
            // same after a RetrofitError, so polling carries on after a failed request.
            startCountDown();
        } catch (RetrofitError e) {
            e.printStackTrace();
            startCountDown();
        }
    }

    /**
     * Hides the soft keyboard for whichever view holds focus. It does nothing when no view is
     * focused, and it ignores any exception from the input manager.
     */
    public final void hideKeyboard() {
        if (getCurrentFocus() == null) {
            return;
        }

        try {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

    }

    /**
     * Attaches one shared watcher to all four custom inputs. onTextChanged also fires on
     * programmatic setText, so the prefills written by selectFeeType refresh the fee preview as
     * well.
     */
    public void addFeeTextWatchers() {
        // Recalculate the fee whenever any of the custom inputs changes
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                updateFeeDisplay();
            }
        };
        priorityFeeInput.addTextChangedListener(watcher);
        maxFeeInput.addTextChangedListener(watcher);
        gasPriceInput.addTextChangedListener(watcher);
        gasLimitInput.addTextChangedListener(watcher);
    }

    /**
     * Runs once the views are bound. The watchers are attached before the first selectFeeType
     * call, so any custom prefill it writes already updates the preview.
     */
    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back navigation counts as a cancel, but the result still carries the latest
                    // estimate, which may have been refreshed while the screen was open. A
                    // serialization error only drops that extra.
                    Intent intent = new Intent();
                    if (minerFee != null) {
                        try {
                            intent.putExtra("tx_miner_fee", ApiClient2.gson.toJson(minerFee));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(RESULT_CANCELED, intent);
                    Log.i("finish", "RESULT_CANCELED");
                    finish();
                }
            });
        }

        addFeeTextWatchers();

        if (minerFee == null) {
            finish();
        } else {
            selectFeeType(feeType);
            showGasPrices();
            // Starts the first ten-second cycle; every later cycle is started by fetchMinerFee.
            startCountDown();
        }
    }

    /**
     * Posted to the UI thread because fetchMinerFee calls it from a background thread. Each tier
     * row whose info is present gets its price in Gwei followed by its wait time; for example, a
     * fastest price of 30.50 with wait string w becomes "30.5 Gwei   < w". A row whose info is
     * absent keeps its previous text.
     */
    @UiThread
    public void showGasPrices() {
        if (minerFee.getGasPriceInfos() != null) {
            String fastestGasPriceStr;
            String fastestWaitTimestr;
            String fastestDesc;
            String fastGasPriceStr;
            String fastWaitTimestr;
            String fastDesc;
            String slowGasPriceStr;
            String slowWaitTimestr;
            String slowDesc;

            if (minerFee.getGasPriceInfos().getFastest() != null) {
                // A missing or non-positive price leaves only the wait-time part. With no wait
                // time either, the row is set to an empty string.
                if (minerFee.getFastestGasPrice() != null && minerFee.getFastestGasPrice().signum() > 0) {
                    fastestGasPriceStr = minerFee.getFastestGasPrice().stripTrailingZeros().toPlainString() + " Gwei   ";
                } else {
                    fastestGasPriceStr = "";
                }
                if (!Utils.isEmpty(minerFee.getFastestWaitTime())) {
                    fastestWaitTimestr = minerFee.getFastestWaitTime();
                    fastestDesc = fastestGasPriceStr + "< " + fastestWaitTimestr;
                } else {
                    fastestDesc = fastestGasPriceStr;
                }
                BrowserUtils.setText(fastestInfoText, fastestDesc);
            }
            if (minerFee.getGasPriceInfos().getFast() != null) {
                if (minerFee.getFastGasPrice() != null && minerFee.getFastGasPrice().signum() > 0) {
                    fastGasPriceStr = minerFee.getFastGasPrice().stripTrailingZeros().toPlainString() + " Gwei   ";
                } else {
                    fastGasPriceStr = "";
                }
                if (!Utils.isEmpty(minerFee.getFastWaitTime())) {
                    fastWaitTimestr = minerFee.getFastWaitTime();
                    fastDesc = fastGasPriceStr + "< " + fastWaitTimestr;
                } else {
                    fastDesc = fastGasPriceStr;
                }
                BrowserUtils.setText(fastInfoText, fastDesc);
            }
            if (minerFee.getGasPriceInfos().getGeneral() != null) {
                if (minerFee.getGeneralGasPrice() != null && minerFee.getGeneralGasPrice().signum() > 0) {
                    slowGasPriceStr = minerFee.getGeneralGasPrice().stripTrailingZeros().toPlainString() + " Gwei   ";
                } else {
                    slowGasPriceStr = "";
                }
                if (!Utils.isEmpty(minerFee.getGeneralWaitTime())) {
                    slowWaitTimestr = minerFee.getGeneralWaitTime();
                    slowDesc = slowGasPriceStr + "< " + slowWaitTimestr;
                } else {
                    slowDesc = slowGasPriceStr;
                }
                BrowserUtils.setText(generalInfoText, slowDesc);
            }
            if (minerFee.getGasPriceInfos().getSlow() != null) {
                if (minerFee.getSlowGasPrice() != null && minerFee.getSlowGasPrice().signum() > 0) {
                    slowGasPriceStr = minerFee.getSlowGasPrice().stripTrailingZeros().toPlainString() + " Gwei   ";
                } else {
                    slowGasPriceStr = "";
                }
                if (!Utils.isEmpty(minerFee.getSlowWaitTime())) {
                    slowWaitTimestr = minerFee.getSlowWaitTime();
                    // Slow is the only row that puts ">" rather than "<" before its wait time.
                    slowDesc = slowGasPriceStr + "> " + slowWaitTimestr;
                } else {
                    slowDesc = slowGasPriceStr;
                }
                BrowserUtils.setText(slowInfoText, slowDesc);
            }
        }
        // The fee preview is recomputed even when no tier info came back, so the total follows the
        // newest minerFee.
        updateFeeDisplay();
    }

    /**
     * Recomputes the fee preview for the current feeType. It picks a price in wei and a gas limit,
     * multiplies them, and scales the product down to whole coins by the coin's precision. A price
     * or limit that is not positive shows "--" placeholders instead.
     */
    public void updateFeeDisplay() {
        BigDecimal gasPrice = BigDecimal.ZERO;
        // This local shadows the gasLimit extra. It starts from the server estimate, and only the
        // custom branch can replace it.
        BigDecimal gasLimit = BigDecimal.valueOf(minerFee.getGasLimit());

        Coin coin = Coin.fromValue(coinCode);

        // gas prices are given in Gwei and converted to wei here
        switch (feeType) {
            case fastest:
                if (minerFee.getFastestGasPrice() != null && minerFee.getFastestGasPrice().signum() > 0) {
                    gasPrice = minerFee.getFastestGasPrice();
                    gasPrice = gasPrice.multiply(BigDecimal.TEN.pow(9));
                }
                break;
            case slow:
                if (minerFee.getSlowGasPrice() != null && minerFee.getSlowGasPrice().signum() > 0) {
                    gasPrice = minerFee.getSlowGasPrice();
                    gasPrice = gasPrice.multiply(BigDecimal.TEN.pow(9));
                }
                break;
            case general:
                if (minerFee.getGeneralGasPrice() != null && minerFee.getGeneralGasPrice().signum() > 0) {
                    gasPrice = minerFee.getGeneralGasPrice();
                    gasPrice = gasPrice.multiply(BigDecimal.TEN.pow(9));
                }
                break;
            // Custom reads the max-fee field when CoinHelper.isEthFeatureEnabled(coinCode) is true
            // and the gas-price field otherwise, so an EIP-1559 preview is priced at the max fee.
            // Empty or unparseable text leaves the price at zero, and a parsed negative value
            // stays negative and unscaled; both cases end in the placeholders.
            case custom:
                if (CoinHelper.isEthFeatureEnabled(coinCode)) {
                    String maxFeeText = maxFeeInput.getText().toString().trim();
                    if (!Utils.isEmpty(maxFeeText)) {
                        try {
                            gasPrice = new BigDecimal(maxFeeText);
                            if (gasPrice.signum() > 0) {
                                gasPrice = gasPrice.multiply(BigDecimal.TEN.pow(9));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    String gasPriceText = gasPriceInput.getText().toString().trim();
                    if (!Utils.isEmpty(gasPriceText)) {
                        try {
                            gasPrice = new BigDecimal(gasPriceText);
                            if (gasPrice.signum() > 0) {
                                gasPrice = gasPrice.multiply(BigDecimal.TEN.pow(9));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The typed limit is truncated to an integer, so "50000.7" becomes 50000. Empty or
                // unparseable text keeps the server's limit.
                String gasLimitText = gasLimitInput.getText().toString().trim();
                if (!Utils.isEmpty(gasLimitText)) {
                    try {
                        gasLimit = new BigDecimal(gasLimitText).setScale(0, RoundingMode.DOWN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Only fast reaches default, since every other tier has its own case.
            default:
                if (minerFee.getFastGasPrice() != null && minerFee.getFastGasPrice().signum() > 0) {
                    gasPrice = minerFee.getFastGasPrice();
                    gasPrice = gasPrice.multiply(BigDecimal.TEN.pow(9));
                }
                break;
        }


        if (gasPrice.signum() > 0 && gasLimit.signum() > 0) {
            // Worked example with precision 18: a 20 Gwei price is 20,000,000,000 wei. Times a
            // limit of 21000 that gives 420,000,000,000,000, and dividing by 10^18 at scale 18,
            // rounding down, gives 0.00042 in the coin's simple unit.
            BigDecimal fee = gasPrice.multiply(gasLimit).divide(BigDecimal.TEN.pow(coin.getPrecision()), coin.getPrecision(), RoundingMode.DOWN);
            String unit = coin.getSimpleCoincode();
            BrowserUtils.setText(this.feeAmountText, fee.stripTrailingZeros().toPlainString() + " " + unit);
            if (fiatPrice > 0) {
                fiatFeeText.setVisibility(View.VISIBLE);
                // The fiat value is truncated to two decimals; for example, 0.00042 at a price of
                // 2000 gives 0.84. Trailing zeros are then stripped, so 1.50 shows as 1.5.
                BigDecimal fiatFee = fee.multiply(BigDecimal.valueOf(fiatPrice)).setScale(2, RoundingMode.DOWN);
                BrowserUtils.setText(fiatFeeText, "≈ " + Currency.currentCurrency().faSymbol() + fiatFee.stripTrailingZeros().toPlainString());
            } else {
                fiatFeeText.setVisibility(View.GONE);
            }

            String priceUnit = "Gwei";
            // The wei price is turned back into Gwei for the detail line and truncated to two
            // decimals, so 20.456 Gwei prints as 20.45.
            String priceStr = gasPrice.divide(BigDecimal.TEN.pow(9), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            String gasStr = gasLimit.stripTrailingZeros().toPlainString();
            gasStr = Utils.formatNumber(gasStr);
            BrowserUtils.setText(gasDetailText, "GasPrice (" + priceStr + " " + priceUnit + ") *" + " Gas(" + gasStr + ")");

        } else {
            // Every output is reset, so a previous valid total does not linger after an input
            // becomes invalid.
            feeAmountText.setText("--");
            fiatFeeText.setVisibility(View.GONE);
            fiatFeeText.setText("");
            gasDetailText.setText("--");
        }

    }

    @Click
    public void openHelp() {
        hideKeyboard();
        BrowserUtils.openUrl(this, MinerFeeModeActivity.HELP_URL, true);
    }

    /**
     * Switching to custom needs confirmation. The dialog's confirm action selects custom and
     * redraws the preview, while cancelling leaves the tier unchanged. Tapping while custom is
     * already selected does nothing.
     */
    @Click
    public void showCustomGasDialog() {
        hideKeyboard();
        if (feeType == FeeType.custom) {
            return;
        }
        ConfirmDialogBuilder.DialogBuilder alertDialogBuilder = ConfirmDialogBuilder.builder();
        alertDialogBuilder.setMessage(getString(R.string.address_send_tx_custom_gas_message));
        alertDialogBuilder.setConfirmText(getString(R.string.ok));
        alertDialogBuilder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dialog = alertDialogBuilder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                selectFeeType(FeeType.custom);
                updateFeeDisplay();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The preset tiers switch immediately, without a dialog. The early return skips the redraw
     * when the tier is already selected, and selectFastest, selectGeneral and selectSlow follow
     * the same pattern.
     */
    @Click
    public void selectFast() {
        hideKeyboard();
        if (feeType == FeeType.fast) {
            return;
        }
        selectFeeType(FeeType.fast);
        updateFeeDisplay();
    }

    @Click
    public void selectFastest() {
        hideKeyboard();
        if (feeType == FeeType.fastest) {
            return;
        }
        selectFeeType(FeeType.fastest);
        updateFeeDisplay();
    }

    /**
     * Tap target beside the gas-price field: it makes the field focusable, focuses it and forces
     * the soft keyboard open. Any failure is only logged.
     */
    @Click
    public void focusGasPriceInput() {
        try {
            gasPriceInput.setFocusable(true);
            gasPriceInput.requestFocus();
            inputMethodManager.showSoftInput(gasPriceInput, InputMethodManager.SHOW_FORCED);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Click
    public void selectGeneral() {
        hideKeyboard();
        if (feeType == FeeType.general) {
            return;
        }
        selectFeeType(FeeType.general);
        updateFeeDisplay();
    }

    @Click
    public void focusMaxFeeInput() {
        try {
            maxFeeInput.setFocusable(true);
            maxFeeInput.requestFocus();
            inputMethodManager.showSoftInput(maxFeeInput, InputMethodManager.SHOW_FORCED);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Mirrors focusGasPriceInput for the priority-fee field, just as focusMaxFeeInput does for the
     * max-fee field.
     */
    @Click
    public void focusPriorityFeeInput() {
        try {
            priorityFeeInput.setFocusable(true);
            priorityFeeInput.requestFocus();
            inputMethodManager.showSoftInput(priorityFeeInput, InputMethodManager.SHOW_FORCED);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Click
    public void selectSlow() {
        hideKeyboard();
        if (feeType == FeeType.slow) {
            return;
        }
        selectFeeType(FeeType.slow);
        updateFeeDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * Cancelling here stops pending ticks and the onFinish that would otherwise start another
     * fetch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Validates custom input, then returns RESULT_OK with the chosen tier; preset tiers skip
     * validation entirely. Each failed check shows a dialog whose confirm action is empty and then
     * returns, so the screen stays open for the user to correct the field.
     */
    @Click
    public void onConfirm() {
        hideKeyboard();
        // gas price, or the priority fee for EIP-1559 coins
        BigDecimal feePrice = BigDecimal.ZERO;
        BigDecimal maxFeeValue = BigDecimal.ZERO;
        BigInteger gas = BigInteger.ZERO;

        // Checks run in order: the gas limit first, then either the gas price or the max fee
        // followed by the priority fee. The first failure stops the rest.
        if (feeType == FeeType.custom) {
            String gasText = gasLimitInput.getText().toString().trim();
            if (!Utils.isEmpty(gasText)) {
                try {
                    // Parsed as the fee preview does: "21000.9" counts as 21000.
                    gas = new BigDecimal(gasText).setScale(0, RoundingMode.DOWN).toBigInteger();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Custom gas below 21000 is rejected. Empty or unparseable input leaves gas at zero, so
            // it fails here too.
            if (gas.subtract(BigInteger.valueOf(21000)).signum() < 0) {
                ConfirmDialogBuilder.DialogBuilder alertDialogBuilder = ConfirmDialogBuilder.builder();
                alertDialogBuilder.setMessage(String.format("%s %s", getString(R.string.tx_detail_gas), getString(R.string.address_send_tx_gas_tips, BigInteger.valueOf(21000).toString())));
                ConfirmDialog dialog = alertDialogBuilder.build();
                dialog.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                dialog.show(getSupportFragmentManager());
                return;
            }

            // Legacy pricing: the gas price must parse to a positive number, so empty,
            // unparseable, zero or negative text all fail.
            if (!CoinHelper.isEthFeatureEnabled(coinCode)) {
                String gasPriceText = gasPriceInput.getText().toString().trim();
                if (!Utils.isEmpty(gasPriceText)) {
                    try {
                        feePrice = new BigDecimal(gasPriceText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (feePrice.signum() <= 0) {
                    String feeTip = "Gas Price";
                    ConfirmDialogBuilder.DialogBuilder alertDialogBuilder = ConfirmDialogBuilder.builder();
                    alertDialogBuilder.setMessage(String.format("%s %s", feeTip, getString(R.string.address_send_tx_gas_tips, "0 Gwei")));
                    ConfirmDialog dialog = alertDialogBuilder.build();
                    dialog.setOnConfirmListener(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    return;
                }
            } else {
                // EIP-1559 pricing needs both a positive max fee and a positive priority fee. A
                // priority of "0", which selectFeeType can prefill, fails here until the user
                // edits it.
                String maxFeeText = maxFeeInput.getText().toString().trim();
                if (!Utils.isEmpty(maxFeeText)) {
                    try {
                        maxFeeValue = new BigDecimal(maxFeeText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (maxFeeValue.signum() <= 0) {
                    ConfirmDialogBuilder.DialogBuilder alertDialogBuilder = ConfirmDialogBuilder.builder();
                    alertDialogBuilder.setMessage(String.format("%s %s", getString(R.string.eip1559_max_fee), getString(R.string.address_send_tx_gas_tips, "0 Gwei")));
                    ConfirmDialog dialog = alertDialogBuilder.build();
                    dialog.setOnConfirmListener(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    return;
                }
                BigDecimal priorityFeeValue = BigDecimal.ZERO;
                String priorityFeeText = priorityFeeInput.getText().toString().trim();
                if (!Utils.isEmpty(priorityFeeText)) {
                    try {
                        priorityFeeValue = new BigDecimal(priorityFeeText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (priorityFeeValue.signum() <= 0) {
                    ConfirmDialogBuilder.DialogBuilder alertDialogBuilder = ConfirmDialogBuilder.builder();
                    alertDialogBuilder.setMessage(String.format("%s %s", getString(R.string.eip1559_max_prority_fee), getString(R.string.address_send_tx_gas_tips, "0 Gwei")));
                    ConfirmDialog dialog = alertDialogBuilder.build();
                    dialog.setOnConfirmListener(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    return;
                }
                feePrice = priorityFeeValue;
            }

        }
        // fee_type is sent for every tier; the extras that follow are sent only for custom.
        Intent intent = new Intent();
        intent.putExtra("fee_type", feeType.getValue());
        if (feeType == FeeType.custom) {
            // is_eip1559 tells the caller which extras to read: max_fee together with prority_fee,
            // or gas_price.
            intent.putExtra("is_eip1559", CoinHelper.isEthFeatureEnabled(coinCode));
            if (CoinHelper.isEthFeatureEnabled(coinCode)) {
                // Fees are passed as plain strings of the typed values with trailing zeros
                // stripped, so "2.500" becomes "2.5".
                intent.putExtra("max_fee", maxFeeValue.stripTrailingZeros().toPlainString());
                intent.putExtra("prority_fee", feePrice.stripTrailingZeros().toPlainString());
            } else {
                // The gas price string is the typed value multiplied by 100, so "1.5" is sent as
                // "150".
                intent.putExtra("gas_price", feePrice.multiply(BigDecimal.TEN.pow(2)).stripTrailingZeros().toPlainString());
            }
            // gas is the truncated limit, already checked above to be at least 21000.
            intent.putExtra("gas", gas.toString());
        }
        // The latest estimate is attached for preset and custom tiers alike, as on the back arrow.
        if (minerFee != null) {
            try {
                intent.putExtra("tx_miner_fee", ApiClient2.gson.toJson(minerFee));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Records the tier, hides every check mark and the custom panels, then shows the mark for the
     * new tier. For custom it also shows the matching fields and prefills only those that are
     * empty, so values the user typed survive switching away and back.
     */
    public void selectFeeType(FeeType feeType) {
        // Assigned first because the prefills below fire the text watchers, and updateFeeDisplay
        // then already computes the custom fee.
        this.feeType = feeType;
        fastestIcon.setVisibility(View.GONE);
        fastIcon.setVisibility(View.GONE);
        generalIcon.setVisibility(View.GONE);
        slowIcon.setVisibility(View.GONE);
        customIcon.setVisibility(View.GONE);

        customContainer.setVisibility(View.GONE);

        priorityFeeContainer.setVisibility(View.GONE);
        ImageView targetImageView = null;
        switch (feeType) {
            case fastest:
                targetImageView = fastestIcon;
                break;
            case fast:
                targetImageView = fastIcon;
                break;
            case general:
                targetImageView = generalIcon;
                break;
            case slow:
                targetImageView = slowIcon;
                break;
            case custom:
                customIcon.setVisibility(View.VISIBLE);
                customContainer.setVisibility(View.VISIBLE);
                if (CoinHelper.isEthFeatureEnabled(coinCode)) {
                    maxFeeContainer.setVisibility(View.VISIBLE);
                    priorityFeeContainer.setVisibility(View.VISIBLE);
                    gasPriceContainer.setVisibility(View.GONE);
                    // fill fee
                    if (Utils.isEmpty(maxFeeInput.getText().toString().trim()) || Utils.isEmpty(priorityFeeInput.getText().toString().trim())) {
                        // If either field is empty, both are overwritten. The caller's maxFee and
                        // maxPriorityFee are used only when both are positive; otherwise the fast
                        // gas price becomes the max fee. setSelection puts the cursor at the end
                        // of each prefilled value.
                        if(maxPriorityFee != null && maxPriorityFee.signum() > 0 && maxFee != null && maxFee.signum() > 0) {
                            maxFeeInput.setText(maxFee.stripTrailingZeros().toPlainString());
                            maxFeeInput.setSelection(maxFee.stripTrailingZeros().toPlainString().length());
                            priorityFeeInput.setText(maxPriorityFee.stripTrailingZeros().toPlainString());
                            priorityFeeInput.setSelection(maxPriorityFee.stripTrailingZeros().toPlainString().length());
                        } else if (minerFee.getFastGasPrice() != null && minerFee.getFastGasPrice().signum() > 0) {
                            maxFeeInput.setText(minerFee.getFastGasPrice().stripTrailingZeros().toPlainString());
                            maxFeeInput.setSelection(minerFee.getFastGasPrice().stripTrailingZeros().toPlainString().length());
                            // The priority is the fast price minus the base fee; for example, a
                            // fast price of 30 with a base fee of 28 gives 2. A missing or
                            // non-positive base fee, or one at or above the fast price, gives "0".
                            BigDecimal diff = null;
                            if (minerFee.getBaseFee() != null && minerFee.getBaseFee().signum() > 0) {
                                diff = minerFee.getFastGasPrice().subtract(minerFee.getBaseFee());
                            }
                            if (diff != null && diff.signum() > 0) {
                                priorityFeeInput.setText(diff.stripTrailingZeros().toPlainString());
                                priorityFeeInput.setSelection(diff.stripTrailingZeros().toPlainString().length());
                            } else {
                                priorityFeeInput.setText("0");
                                priorityFeeInput.setSelection(1);
                            }
                        }
                    }
                } else {
                    maxFeeContainer.setVisibility(View.GONE);
                    gasPriceContainer.setVisibility(View.VISIBLE);
                    //fill gas price
                    if (Utils.isEmpty(gasPriceInput.getText().toString().trim())) {
                        // Legacy prefill prefers the caller's maxFee, then the fast gas price.
                        // With neither one positive, the field stays empty.
                        BigDecimal defaultPrice = null;
                        if (maxFee != null && maxFee.signum() > 0) {
                            defaultPrice = maxFee;
                        } else if (minerFee.getFastGasPrice() != null && minerFee.getFastGasPrice().signum() > 0) {
                            defaultPrice = minerFee.getFastGasPrice();
                        }
                        if (defaultPrice != null) {
                            gasPriceInput.setText(defaultPrice.stripTrailingZeros().toPlainString());
                            gasPriceInput.setSelection(defaultPrice.stripTrailingZeros().toPlainString().length());
                        }
                    }
                }
                //fill gas limit
                if (Utils.isEmpty(gasLimitInput.getText().toString().trim())) {
                    // The caller's gasLimit wins over the server's limit. When neither is positive
                    // the field stays empty, and onConfirm then rejects it as below 21000.
                    if (gasLimit != null && gasLimit.signum() > 0) {
                        gasLimitInput.setText(gasLimit.toString());
                        gasLimitInput.setSelection(gasLimit.toString().length());
                    } else if (minerFee.getGasLimit() > 0){
                        gasLimitInput.setText(String.valueOf(minerFee.getGasLimit()));
                        gasLimitInput.setSelection(String.valueOf(minerFee.getGasLimit()).length());
                    }
                }
                break;
        }
        // Custom leaves targetImageView null because it shows customIcon itself.
        if (targetImageView != null) {
            targetImageView.setVisibility(View.VISIBLE);
        }
    }

    // Refreshes the fee estimate every 10 seconds
    @UiThread
    public void startCountDown() {
        // A fetch that ends after the screen is gone starts no new countdown.
        if (isDestroyed()) {
            return;
        }
        // Cancelling any earlier timer keeps a single countdown running, even when a new cycle
        // starts before the old one ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Each cycle is ten seconds of one-second ticks, with the progress bar counting down from
        // a maximum of 10.
        int seconds = 10;
        countDownProgressBar.setMaxProgress(seconds);
        countDownProgressBar.setProgress(seconds);
        refreshRemindText.setText(getString(R.string.miner_fee_count_down_refresh_remind, seconds));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The progress bar and the remind text show the whole seconds left, truncated.
                countDownProgressBar.setProgress((int) millisUntilFinished / 1000);
                refreshRemindText.setText(getString(R.string.miner_fee_count_down_refresh_remind, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // When the countdown ends, the bar animates back to full over 250 ms and a new
                // fetch starts. That fetch starts the next countdown, so one cycle lasts ten
                // seconds plus the request time.
                countDownProgressBar.animateProgressWithDuration(countDownProgressBar.getMaxProgress(), 250L);
                fetchMinerFee();
            }
        }.start();
    }
}
