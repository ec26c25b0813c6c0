package com.walletconnect;

import com.melrofen.model.exchange.ExchangeMarkets;

import java.util.ArrayList;

/**
 * Builds the exchange screen's coin picker.
 */
public class CoinPickerDialogs {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final ExchangeCoinPickerDialog dialog = new ExchangeCoinPickerDialog();

        public Builder setPayCoin(boolean isPayCoin) {
            dialog.isPayCoin = isPayCoin;
            return this;
        }

        public Builder setMarkets(ExchangeMarkets markets) {
            dialog.markets = markets;
            return this;
        }

        public Builder setSubMarkets(ArrayList<ExchangeMarkets.Market> subMarkets) {
            dialog.subMarkets = subMarkets;
            return this;
        }

        public Builder setOtherCoinCode(String otherCoinCode) {
            dialog.otherCoinCode = otherCoinCode;
            return this;
        }

        public Builder setCurrentCoinCode(String currentCoinCode) {
            dialog.currentCoinCode = currentCoinCode;
            return this;
        }

        public Builder setPieBank(boolean isPieBank) {
            dialog.isPieBank = isPieBank;
            return this;
        }

        public ExchangeCoinPickerDialog build() {
            return dialog;
        }
    }
}
