/*
 * Describes a completed exchange order for the notification bar and builds an ExchangeOrder from
 * the order ids and amount. When no market was deserialized, buildNotificationText finds it by
 * pair name in the markets JSON stored in app preferences. It then formats the raw integer amount
 * with the unit decimals that ExchangeUtil derives from market, pair and order type.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.model.exchange.ExchangeUtil;
import com.melrofen.util.Utils;
import com.google.gson.JsonSyntaxException;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinHelper;

import java.math.BigInteger;

public class NotificationExchangeComplete extends NotificationInfo<ExchangeOrder> {

    @SerializedName("rr_ex_id")
    private long exchangeOrderId;
    @SerializedName("tx_hash")
    private String hash;
    @SerializedName("pie_bank_ex_id")
    private Long pieBankExId;
    private String pair;
    private ExchangeOrder.Type type;
    private BigInteger exAmount;
    private ExchangeMarkets.Market market;

    public NotificationExchangeComplete() {
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        // A zero or negative amount produces no text (null) rather than a formatted string.
        if (getExAmount().compareTo(BigInteger.ZERO) <= 0) {
            return null;
        }

        // The resolved market stays in the field, so the preferences lookup runs only while market
        // is still null.
        if (market == null && !Utils.isEmpty(pair)) {
            String marketsJson = new AppPreferences_(MelrofenApplication_.getInstance()).getMarketsPref().get();
            if (!Utils.isEmpty(marketsJson)) {
                try {
                    ExchangeMarkets markets = ApiClient2.gson.fromJson(marketsJson, ExchangeMarkets.class);
                    if (markets != null && markets.getMarkets() != null) {
                        for (ExchangeMarkets.Market m : markets.getMarkets()) {
                            // The loop does not stop at a match, so if several markets share the
                            // pair name, the last one wins.
                            if (m.getName().equals(pair)) {
                                market = m;
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed stored JSON is only logged. market stays null and ExchangeUtil is
                    // then called with just the pair and order type.
                    e.printStackTrace();
                }
            }
        }

        // this.type is the order type field, not the Notification.Type parameter of the same name.
        String pairSymbol = ExchangeUtil.getPairSymbol(market, pair, this.type);
        int decimal = ExchangeUtil.getUnitDecimal(market, pair, this.type);
        String formatAmount = CoinHelper.formatAmount(getExAmount(), decimal);

        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_exchang_complete_txt, formatAmount, pairSymbol);
    }

    @Override
    public ExchangeOrder createObject() {
        return new ExchangeOrder(exchangeOrderId, pieBankExId, getExAmount());
    }

    public BigInteger getExAmount() {
        return exAmount;
    }
}
