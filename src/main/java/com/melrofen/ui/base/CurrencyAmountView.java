package com.melrofen.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Amount field of the send and trade screens. The user types a decimal amount; getAmount() gives it
 * in base units: the typed value times 10^(bitcoinUnit - shift), rounded down. Typing is limited to
 * inputPrecision fraction digits, and the hint shows zero with hintPrecision fraction digits. An
 * optional currency symbol is shown at the start of the field.
 */
public class CurrencyAmountView extends FrameLayout {
    /** Told when the amount of a field (or of a field pair) changes. */
    public interface AmountChangeListener {
        void onAmountChanged();

        // screens that react to an emptied amount override this
        default void onAmountCleared() {
        }

        // screens that send from the amount field override this: AmountFieldsHelper calls it on the keyboard's send key
        default void onSendRequested() {
        }
    }

    /** Told when the amount of a buy form changes, and when the user confirms the buy from the keyboard. */
    public interface AmountListener {
        void onAmountChanged();

        void onBuyConfirm();
    }

    /** Told when the field gains or loses focus, and when its text changes. */
    public interface Listener {
        void onFocusChanged();

        void onAmountChanged();
    }

    public EditText textView;
    public int inputPrecision = 8;
    public int hintPrecision = 8;
    public int bitcoinUnit = 8;
    public int shift = 0;
    public Drawable currencySymbol;
    private boolean textListenerMuted = false;

    public CurrencyAmountView(Context context) {
        this(context, null);
    }

    public CurrencyAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new EditText(context);
        textView.setSingleLine(true);
        textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        textView.setFilters(new InputFilter[]{new PrecisionFilter()});
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshView();
    }

    /** An EditText the layout nests in the view stands for its amount field: the field takes its id in its place. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i > 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                textView.setId(getChildAt(i).getId());
                removeViewAt(i);
            }
        }
    }

    /** Rejects an edit that would leave more than inputPrecision digits after the point. */
    class PrecisionFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return fractionDigits(result) > inputPrecision ? "" : null;
        }
    }

    static int fractionDigits(String text) {
        int point = text.indexOf('.');
        return point < 0 ? 0 : text.length() - point - 1;
    }

    /** The typed decimal as base units; empty or unreadable text counts as zero. */
    public static BigInteger toBaseUnits(String text, int exponent) {
        if (text == null || text.trim().length() == 0 || text.trim().equals(".")) {
            return BigInteger.ZERO;
        }
        try {
            return new BigDecimal(text.trim()).movePointRight(exponent).toBigInteger();
        } catch (NumberFormatException e) {
            return BigInteger.ZERO;
        }
    }

    /** Base units back to the decimal text the user would type, without trailing zeros. */
    public static String toDecimalText(BigInteger baseUnits, int exponent) {
        BigDecimal value = new BigDecimal(baseUnits).movePointLeft(exponent).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    public BigInteger getAmount() {
        return toBaseUnits(getTextString(), bitcoinUnit - shift);
    }

    /** With orHint false an empty field is zero; the hint is zero as well, so both read the same. */
    public BigInteger getAmount(boolean orHint) {
        return getAmount();
    }

    /** The typed amount as a plain decimal string, "" when nothing is typed. */
    public String getAmountString() {
        String text = getTextString();
        if (text.length() == 0) {
            return "";
        }
        return toDecimalText(getAmount(), bitcoinUnit - shift);
    }

    public String getTextString() {
        return textView.getText().toString().trim();
    }

    /** Sets the field from an amount in base units. */
    public void setAmount(String baseUnits, boolean fireListener) {
        if (baseUnits == null || baseUnits.length() == 0) {
            setValue("", fireListener);
            return;
        }
        setValue(toDecimalText(new BigInteger(baseUnits), bitcoinUnit - shift), fireListener);
    }

    /** Sets the field from decimal text, as if the user had typed it. */
    public void setValue(String decimalText, boolean fireListener) {
        textListenerMuted = !fireListener;
        textView.setText(decimalText);
        textListenerMuted = false;
        textView.setSelection(textView.getText().length());
    }

    public void setAmountText(String decimalText, boolean fireListener) {
        setValue(decimalText, fireListener);
    }

    public void setAmountValue(String decimalText, boolean fireListener) {
        setValue(decimalText, fireListener);
    }

    public void setInputPrecision(int inputPrecision) {
        this.inputPrecision = inputPrecision;
    }

    public void setDecimalDigits(int decimalDigits) {
        setInputPrecision(decimalDigits);
    }

    public void setHintPrecision(int hintPrecision) {
        this.hintPrecision = hintPrecision;
        refreshView();
    }

    public void setBitcoinUnit(int bitcoinUnit) {
        this.bitcoinUnit = bitcoinUnit;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    public void setCurrencyShift(int shift) {
        setShift(shift);
    }

    public void setDigitsKey(String digits) {
        textView.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setLessSignificantColor(int color) {
        textView.setHintTextColor(color);
    }

    public void setCurrencySymbol(Drawable currencySymbol) {
        this.currencySymbol = currencySymbol;
        refreshView();
    }

    public void setListener(final Listener listener) {
        textView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                listener.onFocusChanged();
            }
        });
        textView.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (!textListenerMuted) {
                    listener.onAmountChanged();
                }
            }
        });
    }

    public void hideCurrencySymbol() {
        setCurrencySymbol(null);
    }

    public void clearCurrencySymbol() {
        setCurrencySymbol(null);
    }

    public void o() {
        refreshView();
    }

    public void refreshView() {
        StringBuilder hint = new StringBuilder("0");
        if (hintPrecision > 0) {
            hint.append('.');
            for (int i = 0; i < hintPrecision; i++) {
                hint.append('0');
            }
        }
        textView.setHint(hint);
        if (currencySymbol != null) {
            int size = (int) textView.getTextSize();
            currencySymbol.setBounds(0, 0, size, size);
        }
        textView.setCompoundDrawables(currencySymbol, null, null, null);
    }
}
