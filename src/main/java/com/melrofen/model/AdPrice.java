package com.melrofen.model;

import com.melrofen.R;
import com.melrofen.api.service.ExAdservice;

import java.io.Serializable;

public class AdPrice implements Serializable {
    private long price;
    public AdPrice.PaymentMethod paymentMethod;
    private AdPrice.Type type;
    private boolean fixedOnly;
    private int floatingValue;
    private MarketType marketType;
    private String exchangeCode;
    private float fixedValue;
    private String reference;
    private String unit;
    private Type priceType;

    public long getPrice() {
        return price;
    }

    public AdPrice.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public AdPrice.Type getType() {
        return type;
    }

    /** The fixed price in hundredths, as the fixed value holds it. */
    public int getFixedPrice() {
        return (int) fixedValue;
    }

    public boolean isFixedOnly() {
        return fixedOnly;
    }

    public int getFloatingValue() {
        return floatingValue;
    }

    public MarketType getMarketType() {
        return marketType;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public float getFixedValue() {
        return fixedValue;
    }

    public String getReference() {
        return reference;
    }

    public String getUnit() {
        return unit;
    }

    public Type getPriceType() {
        return priceType;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public enum PaymentMethod {
        OKAccount(0, Currency.OKU, R.drawable.ic_payment_way_okaccount, R.drawable.ic_fiat_fast_payment_way_okaccount),
        Alipay(1, Currency.CNY, R.drawable.ic_payment_way_alipay, R.drawable.ic_fiat_fast_payment_way_alipay),
        /** A bank account in the country's own network (bank, branch and card number). */
        BankTransfer(2, Currency.CNY, R.drawable.ic_payment_way_bank, R.drawable.ic_fiat_fast_payment_way_bank),
        /** A foreign bank account, paid by international transfer (SWIFT code and bank address). */
        BankTransferEuro(3, Currency.EUR, R.drawable.ic_payment_way_bank, R.drawable.ic_fiat_fast_payment_way_bank);

        private int value;
        private Currency currency;
        private final int paymentWayIconRes;
        private final int fiatTradeFastPaymentWayIconRes;

        PaymentMethod(int value, Currency currency, int paymentWayIconRes, int fiatTradeFastPaymentWayIconRes) {
            this.value = value;
            this.currency = currency;
            this.paymentWayIconRes = paymentWayIconRes;
            this.fiatTradeFastPaymentWayIconRes = fiatTradeFastPaymentWayIconRes;
        }

        public int getPaymentWayIconRes() {
            return paymentWayIconRes;
        }

        public int getFiatTradeFastPaymentWayIconRes() {
            return fiatTradeFastPaymentWayIconRes;
        }

        public int value() {
            return value;
        }

        public Currency currency() {
            // the fiat the method pays in
            return currency;
        }

        /** The string resource of the method's name. */
        public int nameRes() {
            if (this == BankTransfer) {
                return R.string.payment_method_info_bank;
            } else if (this == BankTransferEuro) {
                return R.string.payment_banktransfer_euro;
            }
            return this == Alipay ? R.string.payment_method_alipay : R.string.payment_method_okaccount;
        }

        /** The method's name as shown to the user (no translated names are held for it). */
        public String displayName() {
            return name();
        }

        /** Whether the method pays into a bank account (the two bank transfers). */
        public boolean isBank() {
            return this == BankTransfer || this == BankTransferEuro;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder implements Serializable {
        private final AdPrice price = new AdPrice();

        /** The floating offset, in signed hundredths of a percent. */
        public Builder setValue(int value) {
            price.floatingValue = value;
            return this;
        }

        /** The market whose price the floating offset follows; the ad keeps its id. */
        public Builder setExchange(ExAdservice.MarketExchange exchange) {
            price.exchangeCode = String.valueOf(exchange.getId());
            return this;
        }

        public Builder setType(Type type) {
            price.type = type;
            return this;
        }

        /** The fixed price, in hundredths. */
        public Builder setFixedValue(int fixedValue) {
            price.fixedValue = fixedValue;
            return this;
        }

        public AdPrice build() {
            return price;
        }

        public AdPrice buildFloating() {
            price.type = Type.Floating;
            return price;
        }
    }

    public enum Type {
        // The codes follow the order of the constants.
        Floating(0),
        Fixed(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
