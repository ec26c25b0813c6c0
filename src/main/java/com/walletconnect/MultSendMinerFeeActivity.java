package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kyleduo.switchbutton.SwitchButton;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.TxMinerFee;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * Miner fee of a multi-send, one transaction for all its receiving addresses. Gas coins pick a gas price (shown in
 * Gwei, kept in steps of 10^7 wei) on the slider or, in the advanced option, type gas price (Gwei)
 * and gas limit; UTXO coins pick a fee rate (sat/byte) over the transaction size. Confirming
 * answers with "ParametersGasCode" (gas limit) and "ParametersGasPriceCode" (gas price in steps of
 * 10^7 wei, or fee rate), plus the OP_RETURN text and its type.
 */
@EActivity(R.layout.activity_mult_send_miner_fee)
public class MultSendMinerFeeActivity extends BaseDialogActivity {

    public static final int OP_RETURN_STRING = 0;
    public static final int OP_RETURN_HEX = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_miners_fee)
    public TextView feeText;
    @ViewById(R.id.tv_miners_fee_base)
    public TextView feeBaseText;
    @ViewById(R.id.tv_best_miners_fee)
    public TextView bestFeeText;
    @ViewById(R.id.tv_hex_prefix)
    public TextView hexPrefixText;
    @ViewById(R.id.et_gas_price)
    public EditText gasPriceInput;
    @ViewById(R.id.et_gas)
    public EditText gasInput;
    @ViewById(R.id.et_hex)
    public EditText opReturnInput;
    @ViewById(R.id.v_miners_fee_set)
    public LinearLayout feeSetLayout;
    @ViewById(R.id.v_advanced)
    public LinearLayout advancedLayout;
    @ViewById(R.id.v_hex)
    public RelativeLayout opReturnLayout;
    @ViewById(R.id.v_gas_price)
    public FrameLayout gasPriceLayout;
    @ViewById(R.id.v_gas)
    public FrameLayout gasLayout;
    @ViewById(R.id.btn_hex)
    public Button hexButton;
    @ViewById(R.id.btn_string)
    public Button stringButton;
    @ViewById(R.id.sb_miners_fee)
    public SeekBar feeSeekBar;
    @ViewById(R.id.sw_advanced_option)
    public SwitchButton advancedSwitch;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("txMinerFee")
    public CoinTxMinerFee txMinerFee;
    @Extra("btcTxMinerFee")
    public TxMinerFee btcTxMinerFee;
    /** Virtual bytes of the UTXO transaction without its note; 0: the quote's transfer. */
    @Extra("feeBase")
    public int feeBase;
    @Extra("coinCode")
    public String coinCode;
    @Extra("mGas")
    public int gas;
    @Extra("mGasPrice")
    public BigDecimal gasPrice;
    @Extra("toAddressCount")
    public int toAddressCount;
    @Extra("opReturnString")
    public String opReturnString;
    @Extra("opretrunType")
    public int opReturnType;
    @Extra("supportCustomGas")
    public boolean supportCustomGas;

    public double price;
    /** Slider range: gas price in steps of 10^7 wei, or fee rate in sat/byte. */
    public BigDecimal minValue = BigDecimal.ZERO;
    public BigDecimal maxValue = BigDecimal.ZERO;

    public boolean isGasCoin() {
        return btcTxMinerFee == null;
    }

    public Coin getFeeCoin() {
        return CoinHelper.getMainChainCoin(coinCode);
    }

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        if (isGasCoin()) {
            if (txMinerFee != null) {
                // a server's quote gives its range in steps of 10^7 wei, a node's in wei
                int shift = txMinerFee.isNodeQuote() ? 7 : 0;
                minValue = txMinerFee.getMinGasPrice() == null ? BigDecimal.ZERO : txMinerFee.getMinGasPrice().movePointLeft(shift);
                maxValue = txMinerFee.getMaxGasPrice() == null ? minValue : txMinerFee.getMaxGasPrice().movePointLeft(shift);
                if (gasPrice == null) {
                    gasPrice = txMinerFee.getGasPriceDecimal();
                }
                if (gas <= 0) {
                    // a batch call: the gas of a transfer and the gas it adds for each address
                    gas = txMinerFee.getGasLimit() + txMinerFee.getGasLimitPerAddress() * toAddressCount;
                }
            }
        } else {
            minValue = BigDecimal.valueOf(btcTxMinerFee.getMinFeeRate());
            maxValue = BigDecimal.valueOf(btcTxMinerFee.getMaxFeeRate());
            if (gasPrice == null) {
                gasPrice = BigDecimal.valueOf(btcTxMinerFee.getDefaultFeeRate());
            }
        }
        if (gasPrice == null) {
            gasPrice = minValue;
        }
        findViewById(R.id.v_advanced_option).setVisibility(isGasCoin() && supportCustomGas ? View.VISIBLE : View.GONE);
        advancedLayout.setVisibility(View.GONE);
        opReturnLayout.setVisibility(isGasCoin() ? View.GONE : View.VISIBLE);
        if (!Utils.isEmpty(opReturnString)) {
            opReturnInput.setText(opReturnString);
        }
        showOpReturnType();
        // the note takes an output of the transaction: the fee follows it
        opReturnInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                refreshFee();
            }
        });
        advancedSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                advancedLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                feeSetLayout.setVisibility(checked ? View.GONE : View.VISIBLE);
                gasPriceInput.setText(displayPrice().toPlainString());
                gasInput.setText(String.valueOf(gas));
            }
        });
        feeSeekBar.setMax(100);
        feeSeekBar.setProgress(toProgress(gasPrice));
        feeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    gasPrice = fromProgress(progress);
                    refreshFee();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        refreshFee();
        loadPrice("price", new Runnable() {
            @Override
            public void run() {
                refreshFee();
            }
        });
    }

    public int toProgress(BigDecimal value) {
        BigDecimal range = maxValue.subtract(minValue);
        if (value == null || range.signum() <= 0) {
            return 0;
        }
        return value.subtract(minValue).multiply(BigDecimal.valueOf(100)).divide(range, 0, RoundingMode.HALF_UP).max(BigDecimal.ZERO).min(BigDecimal.valueOf(100)).intValue();
    }

    public BigDecimal fromProgress(int progress) {
        BigDecimal value = minValue.add(maxValue.subtract(minValue).multiply(BigDecimal.valueOf(progress)).divide(BigDecimal.valueOf(100), 9, RoundingMode.HALF_UP));
        return isGasCoin() ? value.stripTrailingZeros() : value.setScale(0, RoundingMode.HALF_UP);
    }

    /** Fee of the transaction in whole coins of the fee chain (a UTXO one's with the note typed). */
    public BigDecimal totalFee() {
        if (isGasCoin()) {
            return gasPrice.multiply(BigDecimal.valueOf(gas)).movePointLeft(11);
        }
        int size = (feeBase > 0 ? feeBase : btcTxMinerFee.getTxSize()) + noteOutputSize(opReturnInput.getText().toString(), opReturnType);
        return gasPrice.multiply(BigDecimal.valueOf(size)).movePointLeft(getFeeCoin() == null ? 8 : getFeeCoin().getPrecision());
    }

    /** Bytes of a note's output: 9, OP_RETURN and the push of the note (hex, or text as UTF-8); 0 without a note. */
    public static int noteOutputSize(String note, int type) {
        if (Utils.isEmpty(note)) {
            return 0;
        }
        int bytes = type == OP_RETURN_HEX ? note.length() / 2 : note.getBytes(StandardCharsets.UTF_8).length;
        return 10 + Script.push(new byte[bytes]).length;
    }

    /** The gas price in Gwei, or the fee rate. */
    public BigDecimal displayPrice() {
        return (isGasCoin() ? gasPrice.movePointLeft(2) : gasPrice).stripTrailingZeros();
    }

    /** Recomputes the fee for the current gas price or fee rate. */
    @UiThread
    public void refreshFee() {
        feeBaseText.setText(displayPrice().toPlainString() + (isGasCoin() ? " Gwei" : " sat/b"));
        if (price > 0) {
            showFeeWithPrice(getFeeCoin(), totalFee(), price, Currency.currentCurrency());
        } else {
            showFee(getFeeCoin(), totalFee());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFee(Coin coin, BigDecimal fee) {
        feeText.setText(fee.stripTrailingZeros().toPlainString() + " " + (coin == null ? "" : coin.getSimpleCoincode()));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFeeWithPrice(Coin coin, BigDecimal fee, double price, Currency currency) {
        showFee(coin, fee);
        feeText.append(" ≈ " + currency.getCurrencyStr()
                + fee.multiply(BigDecimal.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** Price of the fee coin in the current currency; then runs done (also on failure). */
    @Background
    public void loadPrice(String tag, Runnable done) {
        try {
            Coin coin = getFeeCoin();
            PriceService.PriceResult result = ApiClient2.getService(PriceService.class)
                    .getPrice((coin == null ? coinCode : coin.getCode()) + "/", Currency.currentCurrency().currencyCode());
            if (result != null && result.getPrice() > 0) {
                price = result.getPrice();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        done.run();
    }

    public void showOpReturnType() {
        hexButton.setSelected(opReturnType == OP_RETURN_HEX);
        stringButton.setSelected(opReturnType == OP_RETURN_STRING);
        hexPrefixText.setVisibility(opReturnType == OP_RETURN_HEX ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.tv_best_miners_fee)
    public void onBestFeeClick() {
        if (isGasCoin()) {
            gasPrice = txMinerFee != null && txMinerFee.getGasPriceDecimal() != null ? txMinerFee.getGasPriceDecimal() : minValue;
        } else {
            gasPrice = BigDecimal.valueOf(btcTxMinerFee.getDefaultFeeRate());
        }
        feeSeekBar.setProgress(toProgress(gasPrice));
        refreshFee();
    }

    @Click(R.id.btn_hex)
    public void onHexClick() {
        opReturnType = OP_RETURN_HEX;
        showOpReturnType();
        refreshFee();
    }

    @Click(R.id.btn_string)
    public void onStringClick() {
        opReturnType = OP_RETURN_STRING;
        showOpReturnType();
        refreshFee();
    }

    @Click(R.id.iv_miners_fee_question)
    public void onQuestionClick() {
        ConfirmDialogBuilder.builder().messageRes(R.string.tx_miner_fee_info).singleButton(true).build().show(getSupportFragmentManager());
    }

    /** Takes the typed values in the advanced option, then answers the caller. */
    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        if (advancedSwitch.isChecked()) {
            try {
                gasPrice = new BigDecimal(gasPriceInput.getText().toString().trim()).movePointRight(2);
                gas = Integer.parseInt(gasInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.show(this, getString(R.string.tx_miner_fee_info));
                return;
            }
        }
        inputMethodManager.hideSoftInputFromWindow(confirmButton.getWindowToken(), 0);
        finishWithResult(false, true);
    }

    /** refresh recomputes the fee first; send answers the caller with it and closes. */
    @UiThread
    public void finishWithResult(boolean refresh, boolean send) {
        if (refresh) {
            refreshFee();
        }
        if (!send) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("ParametersGasCode", gas);
        data.putExtra("ParametersGasPriceCode", gasPrice.toPlainString());
        data.putExtra("opReturnString", opReturnInput.getText().toString());
        data.putExtra("opretrunType", opReturnType);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
