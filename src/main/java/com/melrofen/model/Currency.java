package com.melrofen.model;

import android.content.Context;

import com.melrofen.MelrofenApplication_;

import java.util.Locale;

/**
 * Fiat currencies the app prices in. currencyCode() is the ISO code the price and rate services
 * take (OKU is the exchange's own unit, not ISO); faSymbol() is the Iconify markup for an
 * IconTextView, faIcon() the icon key for an IconDrawable, getCurrencyStr() the plain symbol.
 */
public enum Currency {
    CAD("CAD", "C$", "fa-dollar"),
    CNY("CNY", "¥", "fa-cny"),
    EUR("EUR", "€", "fa-eur"),
    HKD("HKD", "HK$", "fa-dollar"),
    JPY("JPY", "¥", "fa-jpy"),
    OKU("OKU", "OKU", "fa-dollar"),
    USD("USD", "$", "fa-usd");

    private final String code;
    private final String currencyStr;
    private final String icon;

    Currency(String code, String currencyStr, String icon) {
        this.code = code;
        this.currencyStr = currencyStr;
        this.icon = icon;
    }

    public String currencyCode() {
        return code;
    }

    public String getCurrencyStr() {
        return currencyStr;
    }

    public String faIcon() {
        return icon;
    }

    public String faSymbol() {
        return "{" + icon + "}";
    }

    /**
     * The currency's name in the device language; OKU has no ISO entry and shows its code.
     */
    public String displayName() {
        if (this == OKU) {
            return code;
        }
        return java.util.Currency.getInstance(code).getDisplayName(Locale.getDefault());
    }

    /**
     * The drawable icon_currency_&lt;code&gt; (0 where the app holds none).
     */
    public int pieBankCurrencyIconRes() {
        Context context = MelrofenApplication_.getInstance();
        return context.getResources().getIdentifier("icon_currency_" + code.toLowerCase(Locale.ROOT),
                "drawable", context.getPackageName());
    }

    public static boolean isExistCurrency(String code) {
        return currencyFromCode(code) != null;
    }

    /**
     * The currency whose code matches, ignoring case; null for a coin code or an unknown one.
     */
    public static Currency currencyFromCode(String code) {
        if (code == null) {
            return null;
        }
        for (Currency currency : values()) {
            if (currency.code.equalsIgnoreCase(code)) {
                return currency;
            }
        }
        return null;
    }

    /**
     * The device locale's currency where the app prices in it, else USD.
     */
    public static Currency currentCurrency() {
        Locale locale = Locale.getDefault();
        try {
            Currency currency = currencyFromCode(java.util.Currency.getInstance(locale).getCurrencyCode());
            if (currency != null) {
                return currency;
            }
        } catch (IllegalArgumentException e) {
            // a locale without a country has no currency
        }
        return USD;
    }
}
