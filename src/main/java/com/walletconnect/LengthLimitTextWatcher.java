/*
 * Text watcher and input filter that caps input at maxLength characters, keeps the latest text in
 * value, and counts it valid only at exactly that length.
 */
package com.walletconnect;

import android.text.Editable;
import android.text.Spanned;

public class LengthLimitTextWatcher implements ValidatedInput {

    public int maxLength;
    public String value;

    public LengthLimitTextWatcher(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public boolean isRequired() {
        return isValid();
    }

    @Override
    public boolean isValid() {
        // An exact match is required: with maxLength 6, "12345" and a null value are both invalid,
        // and isRequired gives the same answer.
        return value != null && value.length() == maxLength;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        value = editable.toString();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end <= 0) {
            return null;
        }
        int destLength = dest.length();
        int sourceLength = end;
        int newLengthRemoved = dend - dstart;
        // Example: maxLength 6 and dest "12345"; typing "6" at the end (dstart = dend = 5, end =
        // 1) gives 5 - 0 + 1 = 6, so null keeps it. Pasting "67" gives 7, and "" drops the whole
        // insert.
        int newLength = destLength - newLengthRemoved + sourceLength;
        if (newLength <= maxLength) {
            return null;
        }
        return "";
    }
}
