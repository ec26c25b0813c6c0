/*
 * Models one fiat deposit order from the feed and converts it to a CoinAssetsDepositCurrencyOrder.
 * The amount is stored as a long in hundredths and scaled by getAmountValue. getTitle joins that
 * value with a localized label and the upper-cased currency code.
 */
package com.melrofen.model.feed;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.CoinAssetsDepositCurrencyOrder;
import com.melrofen.model.Currency;

/**
 * 充值/提币订单
 **/
public class FeedPieBankDepositCurrencyOrder extends FeedInfo<CoinAssetsDepositCurrencyOrder>{
    public int depositCurrencyId;

    public String orderNo;

    public String currencyCode;

    public long amount;

    public long fee;

    public int feeRate;

    public int userId;

    public CoinAssetsDepositCurrencyOrder.Status status;


    @Override
    public CoinAssetsDepositCurrencyOrder toModel() {
        return new CoinAssetsDepositCurrencyOrder(getDepositCurrencyId(), getStatus(), amount, currencyCode);
    }

    public double getAmountValue(){
        // Divides by 100, so an amount of 12345 shows as 123.45 in the title.
        return (double)amount / 100;
    }

    public Currency getCurrency() {
        // Yields null when Currency.isExistCurrency rejects the code.
        if (Currency.isExistCurrency(currencyCode)) {
            return Currency.currencyFromCode(currencyCode);
        }
        return null;
    }
    public String getCurrencyCodeUpper(){
        return currencyCode == null ? "" : currencyCode.toUpperCase();
    }

    public int getDepositCurrencyId() {
        return depositCurrencyId;
    }

    public CoinAssetsDepositCurrencyOrder.Status getStatus() {
        // A missing status counts as New here, whereas the withdraw order falls back to Failure.
        return status == null ? CoinAssetsDepositCurrencyOrder.Status.New : status;
    }

    public int getViewType() {
        return 2;
    }

    public String getTitle() {
        String paie_code = MelrofenApplication_.getInstance().getString(R.string.coin_deposit_title);
        return paie_code + " " + getAmountValue() + " " + getCurrencyCodeUpper();
    }
}
