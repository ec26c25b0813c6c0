package com.walletconnect;

import com.melrofen.model.InstantCurrencyInfo;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds a CurrencyPickerDialog with its currencies as arguments.
 */
public class CurrencyPicker {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentBuilder<Builder, CurrencyPickerDialog> {
        @Override
        public CurrencyPickerDialog build() {
            CurrencyPickerDialog dialog = new CurrencyPickerDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Builder currencies(ArrayList<InstantCurrencyInfo> currencies) {
            args.putSerializable("currencies", currencies);
            return this;
        }
    }
}
