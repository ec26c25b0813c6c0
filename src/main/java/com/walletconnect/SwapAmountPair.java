package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The pay and receive amount fields of a swap. The field the user types in is the active one: its
 * text is cut to its coin's decimals, the other field is cleared until a new quote fills it, and
 * the listener is told the new amount.
 */
public class SwapAmountPair {
    public interface AmountListener {
        /** The user changed an amount: isInputChanged tells which field, activeAmount its text. */
        void onAmountChanged(boolean isInputChanged, String activeAmount);

        /** Whether amount changes are passed on now. */
        boolean acceptsAmountChanges();
    }

    public final EditText input;
    public final EditText output;
    public int inputDecimals = 18;
    public int outputDecimals = 18;
    public boolean inputActive = true;
    public boolean updating;
    public AmountListener listener;

    public SwapAmountPair(EditText input, EditText output) {
        this.input = input;
        this.output = output;
        input.addTextChangedListener(new Watcher(true));
        output.addTextChangedListener(new Watcher(false));
    }

    public void setListener(AmountListener listener) {
        this.listener = listener;
    }

    /** Sets both texts without telling the listener. */
    public void setTexts(String inputText, String outputText) {
        updating = true;
        input.setText(inputText);
        output.setText(outputText);
        updating = false;
    }

    public void setDecimals(int inputDecimals, int outputDecimals) {
        this.inputDecimals = inputDecimals;
        this.outputDecimals = outputDecimals;
    }

    /** The coins changed places: so do the texts and the active side. */
    public void swapSides() {
        String inputText = getInputAmount();
        setTexts(getOutputAmount(), inputText);
        inputActive = !inputActive;
    }

    public boolean isInputActive() {
        return inputActive;
    }

    /** The active field's text. */
    public String getActiveAmount() {
        return inputActive ? getInputAmount() : getOutputAmount();
    }

    public String getInputAmount() {
        return input.getText().toString().trim();
    }

    public String getOutputAmount() {
        return output.getText().toString().trim();
    }

    /** Puts an amount into the pay field as if typed (e.g. the whole balance). */
    public void setInputAmount(String amount) {
        input.setText(amount);
        input.setSelection(input.getText().length());
    }

    /** Puts an amount into the receive field as if typed. */
    public void setOutputAmount(String amount) {
        output.setText(amount);
        output.setSelection(output.getText().length());
    }

    /** A coin was picked for one side: that side's text is cut to its decimals from now on. */
    public void setCoinDecimals(boolean isInput, int decimals) {
        if (isInput) {
            inputDecimals = decimals;
        } else {
            outputDecimals = decimals;
        }
    }

    /**
     * A quote arrived: its amount goes into the field the user did not type in, without telling
     * the listener (the quote's amount is always the counterpart of the typed one).
     */
    public void setQuotedAmount(String quotedAmount) {
        updating = true;
        (inputActive ? output : input).setText(quotedAmount);
        updating = false;
    }

    /** Clears both fields without telling the listener. */
    public void clear() {
        setTexts("", "");
        inputActive = true;
    }

    /** The text cut to the given number of decimals. */
    public static String limitDecimals(String text, int decimals) {
        int dot = text.indexOf('.');
        if (dot < 0 || text.length() - dot - 1 <= decimals) {
            return text;
        }
        return decimals == 0 ? text.substring(0, dot) : text.substring(0, dot + 1 + decimals);
    }

    public class Watcher implements TextWatcher {
        public final boolean isInput;

        public Watcher(boolean isInput) {
            this.isInput = isInput;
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
            EditText field = isInput ? input : output;
            String text = s.toString();
            String limited = limitDecimals(text, isInput ? inputDecimals : outputDecimals);
            updating = true;
            if (!limited.equals(text)) {
                field.setText(limited);
                field.setSelection(limited.length());
            }
            inputActive = isInput;
            (isInput ? output : input).setText("");
            updating = false;
            if (listener != null && listener.acceptsAmountChanges()) {
                listener.onAmountChanged(isInput, limited.trim());
            }
        }
    }
}
