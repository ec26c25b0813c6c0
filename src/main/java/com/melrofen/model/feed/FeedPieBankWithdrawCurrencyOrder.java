/*
 * Models one fiat withdrawal order from the feed and converts it to a
 * CoinAssetsWithdrawCurrencyOrder. getTitle combines a localized withdraw label, the amount scaled
 * by getAmountValue and the upper-cased currency code, with one space between each part.
 */
package com.melrofen.model.feed;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.CoinAssetsWithdrawCurrencyOrder;
import com.melrofen.model.Currency;

/**
 * 充值/提币订单
 **/
public class FeedPieBankWithdrawCurrencyOrder extends FeedInfo<CoinAssetsWithdrawCurrencyOrder>{
    public int withdrawCurrencyId;

    public String orderNo;

    public String currencyCode;

    public long amount;

    public long fee;

    public int feeRate;

    public int userId;

    public CoinAssetsWithdrawCurrencyOrder.Status status;

    @Override
    public CoinAssetsWithdrawCurrencyOrder toModel() {
        return new CoinAssetsWithdrawCurrencyOrder(getWithdrawCurrencyId(), getStatus(), amount, currencyCode);
    }

    public double getAmountValue(){
        // The long holds hundredths, so 500 becomes 5.0, and string concatenation in getTitle
        // prints it as "5.0".
        return (double)amount / 100;
    }

    public Currency getCurrency() {
        if (Currency.isExistCurrency(currencyCode)) {
            return Currency.currencyFromCode(currencyCode);
        }
        return null;
    }
    public String getCurrencyCodeUpper(){
        // A null code gives an empty string, which leaves the title ending in a space.
        return currencyCode == null ? "" : currencyCode.toUpperCase();
    }

    public int getWithdrawCurrencyId() {
        return withdrawCurrencyId;
    }

    public CoinAssetsWithdrawCurrencyOrder.Status getStatus() {
        // A null status maps to Failure, while the deposit order falls back to New.
        return status == null ? CoinAssetsWithdrawCurrencyOrder.Status.Failure : status;
    }

    public int getViewType() {
        return 2;
    }

    public String getTitle() {
        String paie_code = MelrofenApplication_.getInstance().getString(R.string.coin_withdraw_title);
        return paie_code + " " + getAmountValue() + " " + getCurrencyCodeUpper();
    }
}
