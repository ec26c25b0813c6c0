/*
 * Keeps two linked amount fields where only one is edited at a time. Typing in either field makes
 * it the active side, empties and disables the other field, and cuts the fraction to that side's
 * decimal limit. It then reports the text to the listener with a flag that is true when the first
 * field is the source. Writes made from code detach the receiving field's watcher, so they neither
 * flip the active side nor clear the opposite field. The opposite field is enabled again once the
 * active text is no longer a positive number, or when switchActiveField writes a value into it.
 */
package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PairedAmountInput {

    public interface AmountChangeListener {
        /**
         * In every call in this class the flag is true when amount comes from the first field and
         * false when it comes from the second.
         */
        void onAmountChanged(boolean isInteration, String amount);
    }

    public EditText firstField;
    public EditText secondField;
    /**
     * Maximum fraction digits kept in each field, 0 until set; with 0, typing "1.5" is cut to
     * "1.", because only the digits after the dot are removed.
     */
    public int firstDecimals = 0;
    public int secondDecimals = 0;
    /**
     * Marks the field the user last typed in; applyInput, syncActiveField, switchActiveField and
     * getActiveText use it to choose the source text.
     */
    public boolean isFirstActive = true;
    public AmountChangeListener listener;

    public void onPrimaryValueChanged(String value) {
    }

    public void onSecondaryValueChanged(String value) {
    }

    public void setFirstText(String value) {
        firstField.setText(value);
        // Moves the cursor to the end of the new text; a null value throws here, since length() is
        // called on it.
        firstField.setSelection(value.length());
    }

    public void setSecondText(String value) {
        secondField.setText(value);
        secondField.setSelection(value.length());
    }


    public TextWatcher firstWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The active side is set before the second field is cleared, and that clear runs with
            // secondWatcher detached, so emptying the second field does not hand the active side
            // back.
            setFirstActive(true);
            clearSecondField();
            setSecondEnabled(false);
            String amount = firstField.getText().toString().trim();
            // Cut the fraction down to the allowed number of decimals
            if (amount.contains(".") && amount.split("\\.").length > 1 &&
                    !amount.split("\\.")[1].isEmpty() && amount.split("\\.")[1].length() > getFirstDecimals()) {
                // Rewriting the field fires this watcher again, and on that pass the fraction
                // fits, so the listener is notified from the else branch; with 2 decimals,
                // "1.2345" becomes "1.23" and the second pass reports "1.23".
                firstField.setText(amount.split("\\.")[0] + "." + amount.split("\\.")[1].substring(0, getFirstDecimals()));
                firstField.setSelection(firstField.getText().toString().trim().length());
            } else {
                if (getListener() != null) {
                    getListener().onAmountChanged(true, firstField.getText().toString().trim());
                }
                // Empty, zero or not yet a number (a lone ".", or a "," before it becomes "."): no amount.
                if (!TxApproveFragment.isPositiveNumber(amount)) {
                    // While the first field holds a positive amount, this watcher leaves the
                    // second field disabled.
                    setSecondEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String amount = s.toString();
            // Commas become dots so that either decimal mark is accepted; the content is replaced
            // only when it changed, because each replacement fires the watcher again.
            String decimalMark = amount.replace(',', '.');
            if (!decimalMark.equals(amount)) {
                s.clear();
                s.append(decimalMark);
            }
            AddressFormatter.format(s, null);
        }
    };

    public TextWatcher secondWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors firstWatcher with the roles swapped, and reports with the flag set to false.
            setFirstActive(false);
            clearFirstField();
            setFirstEnabled(false);
            String amount = secondField.getText().toString().trim();
            // Cut the fraction down to the allowed number of decimals
            if (amount.contains(".") && amount.split("\\.").length > 1 &&
                    !amount.split("\\.")[1].isEmpty() && amount.split("\\.")[1].length() > getSecondDecimals()) {
                secondField.setText(amount.split("\\.")[0] + "." + amount.split("\\.")[1].substring(0, getSecondDecimals()));
                secondField.setSelection(secondField.getText().toString().trim().length());
            } else {
                if (getListener() != null) {
                    getListener().onAmountChanged(false, amount);
                }
                // Empty, zero or not yet a number (a lone ".", or a "," before it becomes "."): no amount.
                if (!TxApproveFragment.isPositiveNumber(amount)) {
                    setFirstEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String amount = s.toString();
            String decimalMark = amount.replace(',', '.');
            if (!decimalMark.equals(amount)) {
                s.clear();
                s.append(decimalMark);
            }
            AddressFormatter.format(s, null);
        }
    };

    /**
     * Both fields are stored before any watcher is attached, because each watcher reads and writes
     * the opposite field.
     */
    public PairedAmountInput(EditText firstField, EditText secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
        attachFirstWatcher();
        attachSecondWatcher();
    }

    /**
     * Stores the new limit for one side, then acts only when the active text is a positive number.
     * If the changed side is active, it rewrites that field so its watcher cuts the text to the
     * new limit and notifies the listener; otherwise it just reports the active text again.
     * Example: with the first side active at "0.123456", setting the first limit to 4 gives
     * "0.1234".
     */
    public void applyInput(boolean isPrimary, int decimals) {
        if (isPrimary) {
            setFirstDecimals(decimals);
        } else {
            setSecondDecimals(decimals);
        }
        String activeText = getActiveText();
        boolean valid = TxApproveFragment.isPositiveNumber(activeText);
        // An empty, zero or partly typed amount is left as it is, and nothing is reported.
        if (!valid) return;
        if (isPrimary) {
            if (isFirstActive()) {
                setFirstText(activeText);
            } else if (getListener() != null) {
                getListener().onAmountChanged(false, getSecondText());
            }
        } else {
            if (!isFirstActive()) {
                setSecondText(activeText);
            } else if (getListener() != null) {
                getListener().onAmountChanged(true, getFirstText());
            }
        }
    }

    /**
     * Fills whichever field is not active with the given text, detaching that field's watcher for
     * the write so the active side and its content stay unchanged, then makes the filled field
     * editable.
     */
    public void switchActiveField(String text) {
        if (isFirstActive()) {
            detachSecondWatcher();
            setSecondText(text);
            attachSecondWatcher();
            setSecondEnabled(true);
        } else {
            detachFirstWatcher();
            setFirstText(text);
            attachFirstWatcher();
            setFirstEnabled(true);
        }
    }

    public void detachFirstWatcher() {
        firstField.removeTextChangedListener(firstWatcher);
    }

    public void detachSecondWatcher() {
        secondField.removeTextChangedListener(secondWatcher);
    }

    public void attachFirstWatcher() {
        firstField.addTextChangedListener(firstWatcher);
    }

    public void attachSecondWatcher() {
        secondField.addTextChangedListener(secondWatcher);
    }

    /**
     * The copy runs with both watchers attached, so the receiving field's watcher runs on the
     * write, unlike in switchActiveField.
     */
    public void syncActiveField() {
        if (isFirstActive()) {
            setSecondText(getFirstText());
        } else {
            setFirstText(getSecondText());
        }
    }

    public String getActiveText() {
        if (isFirstActive()) {
            return getFirstText();
        } else {
            return getSecondText();
        }
    }

    public String getFirstText() {
        return firstField.getText().toString().trim();
    }

    public int getFirstDecimals() {
        return firstDecimals;
    }

    public String getSecondText() {
        return secondField.getText().toString().trim();
    }

    public int getSecondDecimals() {
        return secondDecimals;
    }

    public AmountChangeListener getListener() {
        return listener;
    }

    public void setListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Detaching first keeps the clear from running firstWatcher, which would make the first side
     * active and empty the second field.
     */
    public void clearFirstField() {
        detachFirstWatcher();
        setFirstText("");
        attachFirstWatcher();
    }

    public boolean isFirstActive() {
        return isFirstActive;
    }

    public void clearSecondField() {
        detachSecondWatcher();
        setSecondText("");
        attachSecondWatcher();
    }

    public void setFirstDecimals(int firstDecimals) {
        this.firstDecimals = firstDecimals;
    }

    public void setFirstActive(boolean isFirstActive) {
        this.isFirstActive = isFirstActive;
    }

    public void setSecondDecimals(int secondDecimals) {
        this.secondDecimals = secondDecimals;
    }

    public void setFirstEnabled(boolean enabled) {
        firstField.setEnabled(enabled);
    }

    public void setSecondEnabled(boolean enabled) {
        secondField.setEnabled(enabled);
    }

    /**
     * Returns to the starting state: first side active, both fields emptied without running their
     * watchers, and both enabled.
     */
    public void resetAll() {
        setFirstActive(true);
        clearFirstField();
        clearSecondField();
        setFirstEnabled(true);
        setSecondEnabled(true);
    }

    /**
     * Sets both limits without touching the text; unlike applyInput, the current text is not cut
     * to the new limits.
     */
    public void setDecimalLimits(int firstLimit, int secondLimit) {
        setFirstDecimals(firstLimit);
        setSecondDecimals(secondLimit);
    }

    public void setBothValues(String primaryValue, String secondaryValue) {
        onPrimaryValueChanged(primaryValue);
        onSecondaryValueChanged(secondaryValue);
    }
}
