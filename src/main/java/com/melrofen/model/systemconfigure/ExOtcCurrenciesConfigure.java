package com.melrofen.model.systemconfigure;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.model.Currency;
import com.melrofen.model.ExOtcCurrencyCode;
import com.walletconnect.ApiClient2;

import java.io.Serializable;
import java.util.ArrayList;

public class ExOtcCurrenciesConfigure implements Serializable {
    private static ExOtcCurrenciesConfigure instance;

    /**
     * The currencies the OTC exchange trades in.
     */
    private ArrayList<Currency> currencies = new ArrayList<>();

    public static synchronized ExOtcCurrenciesConfigure getInstance() {
        if (instance == null) {
            instance = new ExOtcCurrenciesConfigure();
        }
        return instance;
    }

    public ArrayList<Currency> getCurrencies() {
        return currencies;
    }

    /**
     * A copy of the currencies known so far (empty before the first fetch).
     */
    public static ArrayList<Currency> getLocalCurrencies() {
        return new ArrayList<>(getInstance().currencies);
    }

    /**
     * Runs onLoading, then fetches the OTC currencies from the server (call off the main thread).
     * Unknown codes are skipped. On an error or an empty answer the known list is kept. Returns a
     * copy of the list.
     */
    public ArrayList<Currency> fetchCurrencies(Runnable onLoading) {
        if (onLoading != null) {
            onLoading.run();
        }
        try {
            ExOtcCurrencyCode result = ApiClient2.getService(ExAdservice.class).getOtcCurrencies();
            if (result != null && result.getCurrencyCode() != null) {
                ArrayList<Currency> fetched = new ArrayList<>();
                for (String code : result.getCurrencyCode()) {
                    Currency currency = Currency.currencyFromCode(code);
                    if (currency != null && !fetched.contains(currency)) {
                        fetched.add(currency);
                    }
                }
                if (!fetched.isEmpty()) {
                    currencies = fetched;
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        return new ArrayList<>(currencies);
    }
}
