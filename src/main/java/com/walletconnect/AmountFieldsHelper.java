package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.melrofen.ui.base.CurrencyAmountView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Ties the coin amount field of a send screen to its fiat field: typing either one fills the other
 * at the current price (while the fiat side is enabled), and the listener hears of every change and
 * of the keyboard's send key on the coin field.
 */
public class AmountFieldsHelper {
    public final CurrencyAmountView amountView;
    public final CurrencyAmountView fiatView;
    public CurrencyAmountView.AmountChangeListener listener;
    /** Fiat per whole coin. */
    public double price;
    /** Fiat decimals (10^n is the price unit). */
    public int fiatDecimals = 2;
    public boolean fiatEnabled = true;
    public boolean updating;
    /** The field typed in last: 0 the coin amount, 1 the fiat amount. */
    public int inputType;
    /** Limits of the coin amount in base units, as the ticker gives them. */
    public BigInteger minAmount;
    public BigInteger maxAmount;

    public AmountFieldsHelper(CurrencyAmountView amountView, CurrencyAmountView fiatView) {
        this.amountView = amountView;
        this.fiatView = fiatView;
        amountView.textView.addTextChangedListener(new FieldWatcher(true));
        fiatView.textView.addTextChangedListener(new FieldWatcher(false));
        amountView.textView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        amountView.textView.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND || listener == null) {
                return false;
            }
            listener.onSendRequested();
            return true;
        });
    }

    class FieldWatcher implements TextWatcher {
        final boolean coinSide;

        FieldWatcher(boolean coinSide) {
            this.coinSide = coinSide;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (updating) {
                return;
            }
            updating = true;
            inputType = coinSide ? 0 : 1;
            try {
                if (coinSide) {
                    syncFiat();
                } else {
                    syncCoin();
                }
            } finally {
                updating = false;
            }
            if (listener != null) {
                listener.onAmountChanged();
            }
        }
    }

    public void syncFiat() {
        if (!fiatEnabled || price <= 0) {
            return;
        }
        String text = amountView.getTextString();
        if (text.length() == 0) {
            fiatView.setValue("", false);
            return;
        }
        BigDecimal coins = new BigDecimal(getAmount()).movePointLeft(amountView.bitcoinUnit - amountView.shift);
        fiatView.setValue(coins.multiply(BigDecimal.valueOf(price)).setScale(fiatDecimals, RoundingMode.DOWN).toPlainString(), false);
    }

    public void syncCoin() {
        if (!fiatEnabled || price <= 0) {
            return;
        }
        String text = fiatView.getTextString();
        if (text.length() == 0) {
            amountView.setValue("", false);
            return;
        }
        BigDecimal fiat;
        try {
            fiat = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return;
        }
        int decimals = amountView.bitcoinUnit - amountView.shift;
        BigDecimal coins = fiat.divide(BigDecimal.valueOf(price), Math.max(decimals, 0), RoundingMode.DOWN);
        amountView.setValue(coins.signum() == 0 ? "0" : coins.stripTrailingZeros().toPlainString(), false);
    }

    public void setListener(CurrencyAmountView.AmountChangeListener listener) {
        this.listener = listener;
    }

    /** With fiat disabled the fiat field can't be typed in and is no longer filled. */
    public void setFiatEnabled(boolean enabled) {
        this.fiatEnabled = enabled;
        fiatView.textView.setEnabled(enabled);
        if (enabled) {
            updating = true;
            try {
                syncFiat();
            } finally {
                updating = false;
            }
        }
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceUnit(long priceUnit) {
        this.fiatDecimals = (int) Math.round(Math.log10(priceUnit));
    }

    /** The coin amount in base units. */
    public BigInteger getAmount() {
        return amountView.getAmount();
    }

    public String getFiatAmount() {
        return fiatView.getTextString();
    }

    /** The coin amount as typed. */
    public String getAmountInput() {
        return amountView.getTextString();
    }

    /** Fills the coin field from an amount in base units (the fiat field follows). */
    public void setAmount(long baseUnits) {
        setAmount(String.valueOf(baseUnits));
    }

    public void setAmount(String baseUnits) {
        amountView.setAmount(baseUnits, true);
    }

    public int getInputType() {
        return inputType;
    }

    /** The coin amount in base units. */
    public BigInteger getCoinAmount() {
        return amountView.getAmount();
    }

    public void setCoinAmount(long baseUnits) {
        setAmount(baseUnits);
    }

    /** Both fields take input only while active (e.g. once a price is known). */
    public void setActive(boolean active) {
        amountView.textView.setEnabled(active);
        fiatView.textView.setEnabled(active && fiatEnabled);
    }

    public void setMinAmount(BigInteger minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(BigInteger maxAmount) {
        this.maxAmount = maxAmount;
    }

    /** Coins of the wallet not yet confirmed, and the miner fee the user pays (base units). */
    public BigInteger unconfirmedAmount = BigInteger.ZERO;
    public BigInteger minerFee = BigInteger.ZERO;

    public void setUnconfirmedAmount(BigInteger unconfirmedAmount) {
        this.unconfirmedAmount = unconfirmedAmount == null ? BigInteger.ZERO : unconfirmedAmount;
    }

    public void setMinerFee(BigInteger minerFee) {
        this.minerFee = minerFee == null ? BigInteger.ZERO : minerFee;
    }

    /** The amount that picks the fee tier: the coin amount. */
    public BigInteger getStepAmount() {
        return getCoinAmount();
    }

    /** The coin amount as shown. */
    public String getAmountText() {
        return getAmountInput();
    }

    /** The coin amount ordered and paid for (base units). */
    public BigInteger getPayAmount() {
        return getCoinAmount();
    }

    /** The fiat total of the coin amount at the current price. */
    public String getTotalText() {
        BigDecimal coins = new BigDecimal(getAmount()).movePointLeft(amountView.bitcoinUnit - amountView.shift);
        return coins.multiply(BigDecimal.valueOf(price)).setScale(fiatDecimals, RoundingMode.DOWN).toPlainString();
    }

    /** Fees taken from the stock (coin) side and the money side of an exchange order (base units). */
    public BigInteger stockFee = BigInteger.ZERO;
    public BigInteger moneyFee = BigInteger.ZERO;

    public void setStockFee(BigInteger stockFee) {
        this.stockFee = stockFee;
    }

    public void setMoneyFee(BigInteger moneyFee) {
        this.moneyFee = moneyFee;
    }

    /** Exchange rate in money base units per coin base unit; the second field then shows the money amount. */
    public void setRate(double rate) {
        int coinDecimals = amountView.bitcoinUnit - amountView.shift;
        int moneyDecimals = fiatView.bitcoinUnit - fiatView.shift;
        fiatDecimals = Math.max(moneyDecimals, 0);
        price = rate * Math.pow(10.0, coinDecimals - moneyDecimals);
    }

    /** Fills the coin field from an amount in base units. */
    public void setAmountText(String baseUnits) {
        setAmount(baseUnits);
    }

    public void setEnabled(boolean enabled) {
        setActive(enabled);
    }

    /** The coin (stock) field and the money field of an exchange. */
    public CurrencyAmountView stockInput() {
        return amountView;
    }

    public CurrencyAmountView moneyInput() {
        return fiatView;
    }

    /** Empties both fields. */
    public void clear() {
        updating = true;
        try {
            amountView.setValue("", false);
            fiatView.setValue("", false);
        } finally {
            updating = false;
        }
    }

    /** The second (money) field as shown. */
    public String getMoneyAmountText() {
        return getFiatAmount();
    }

    /** Shows an amount in base units as the coin field's hint. */
    public void setHintAmount(String baseUnits) {
        amountView.textView.setHint(baseUnits == null || baseUnits.length() == 0 ? ""
                : CurrencyAmountView.toDecimalText(new BigInteger(baseUnits), amountView.bitcoinUnit - amountView.shift));
    }

    /** A typed coin amount above zero and inside the limits that are set. */
    public boolean isValid() {
        if (getAmountInput().length() == 0) {
            return false;
        }
        BigInteger amount = getAmount();
        return amount.signum() > 0
                && (minAmount == null || amount.compareTo(minAmount) >= 0)
                && (maxAmount == null || amount.compareTo(maxAmount) <= 0);
    }

    public void setInputEnabled(boolean enabled) {
        setActive(enabled);
    }

    /** Fiat per whole coin. */
    public double getExchangeRate() {
        return price;
    }

    /** The fiat the second field is in: the user's current currency. */
    public com.melrofen.model.Currency getFiatCurrency() {
        return com.melrofen.model.Currency.currentCurrency();
    }
}
