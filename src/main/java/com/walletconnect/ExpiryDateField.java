/*
 * Holds and validates a card expiry date typed as MM/YY. filter shapes each edit as it is typed
 * and rejects impossible months. beforeTextChanged clears the stored date, and afterTextChanged
 * parses the new text back into month, year and completeness. isValid compares the result with the
 * current month, and getValue formats it as MM/YY.
 */
package com.walletconnect;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Date;

public class ExpiryDateField implements ValidatedInput {
    public int month;
    public int year;
    public boolean complete;

    public ExpiryDateField() {
    }

    public ExpiryDateField(int month, int year) {
        this.month = month;
        this.year = year;
        // Completeness is set before the year is widened; a year below 2000 gains 2000, so (5, 27)
        // stores year 2027.
        this.complete = month > 0 && year > 0;
        if (year < 2000) {
            this.year += 2000;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.complete = editable.length() >= 5;
        String date = editable.toString();
        if (date != null) {
            Date result = DateParser.parse(date);
            if (result != null) {
                // Date months are zero-based and years count from 1900, so a getYear of 127
                // becomes 2027.
                this.month = result.getMonth() + 1;
                this.year = result.getYear();
                if (this.year < 1900) {
                    this.year += 1900;
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Cleared before each edit so that an edit which fails to parse leaves no stale date
        // behind.
        this.month = 0;
        this.year = 0;
        this.complete = false;
    }

    // Pads a single leading month digit with zero and inserts the slash after the month.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        // Typing 5 into an empty field becomes 05, and the slash check then finds index 2 equal to
        // end and yields 05/. A leading 1 is not padded, since it may begin 10 to 12.
        if (dstart == 0 && builder.length() > 0 && '1' < builder.charAt(0) && builder.charAt(0) <= '9') {
            builder.insert(0, "0");
            end++;
        }
        if (dstart - (dend - dstart) <= 2 && dstart + ((end + dstart) - dend) >= 2) {
            int slashIndex = 2 - dstart;
            if (slashIndex == end || (slashIndex >= 0 && slashIndex < end && builder.charAt(slashIndex) != '/')) {
                builder.insert(slashIndex, "/");
                end++;
            }
        }
        String text = new SpannableStringBuilder(dest).replace(dstart, dend, builder, start, end).toString();
        // Returning an empty string drops the edit: the month must start with 0 or 1, 13 to 19 and
        // 00 are refused, and nothing longer than MM/YY is accepted.
        if (text.length() >= 1 && (text.charAt(0) < '0' || '1' < text.charAt(0))) {
            return "";
        }
        if (text.length() >= 2) {
            if (text.charAt(0) != '0' && text.charAt(1) > '2') {
                return "";
            }
            if (text.charAt(0) == '0' && text.charAt(1) == '0') {
                return "";
            }
        }
        if (text.length() > 5) {
            return "";
        }
        return builder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean isValid() {
        boolean z = false;
        if (this.month < 1 || 12 < this.month) {
            return false;
        }
        Date now = new Date();
        // Dates more than 15 years ahead are refused; otherwise the current month itself still
        // counts as valid.
        if (this.year > (now.getYear() + 1900) + 15) {
            return false;
        }
        if (this.year > now.getYear() + 1900 || (this.year == now.getYear() + 1900 && this.month >= now.getMonth() + 1)) {
            z = true;
        }
        return z;
    }

    @Override
    public boolean isRequired() {
        return this.complete;
    }

    @Override
    public String getValue() {
        // Month 5 with year 2027 gives "05/27".
        return String.format("%02d/%02d", new Object[]{Integer.valueOf(this.month), Integer.valueOf(this.year % 100)});
    }
}
