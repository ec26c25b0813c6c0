package com.melrofen.model.ex;

import com.google.gson.annotations.SerializedName;
import com.melrofen.R;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExOrder implements Serializable {
    private List<ExRecord> records;

    /** A page of the market's orders. */
    public List<ExRecord> getRecords() {
        return records;
    }

    public static class ExRecord implements Serializable {
        private int orderId;
        private Side side;
        private Type type;
        private String price;
        private String amount;
        @SerializedName("deal_money")
        private String dealMoney;
        @SerializedName("deal_stock")
        private String dealStock;
        @SerializedName("deal_fee")
        private String dealFee;
        /** Creation time in seconds. */
        private double ctime;

        public int getOrderId() {
            return orderId;
        }

        public Side getSide() {
            return side;
        }

        public Type getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        /** A limit order's text: its price in the quote coin. */
        public String getOrderTypeText(ExMarket market) {
            return Utils.formatPrice(price) + " " + quoteCoin(market);
        }

        /** The quote coin dealt so far. */
        public String getTotalText(ExMarket market) {
            return Utils.formatAmount(dealMoney) + " " + quoteCoin(market);
        }

        /** Dealt / ordered; a market buy is ordered in the quote coin, every other order in the base coin. */
        public String getQuantityText(ExMarket market, boolean isBuy) {
            String unit = (isBuy && type == Type.Market) ? quoteCoin(market) : market.getCoin();
            return Utils.formatAmount(dealStock) + " / " + Utils.formatAmount(amount) + " " + unit;
        }

        public String getTimeText(ExMarket market) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date((long) (ctime * 1000)));
        }

        /** The fee is taken in the coin received: the base coin on a buy, the quote coin on a sell. */
        public String getFeeText(ExMarket market) {
            return Utils.formatAmount(dealFee) + " " + (side == Side.Buy ? market.getCoin() : quoteCoin(market));
        }

        // The market name is the base coin followed by the quote coin (e.g. BTCUSDT).
        private static String quoteCoin(ExMarket market) {
            String name = market.getName();
            String coin = market.getCoin();
            return (name != null && coin != null && name.startsWith(coin)) ? name.substring(coin.length()) : "";
        }
    }

    // The server numbers sides 1 = sell, 2 = buy.
    public enum Side {
        @SerializedName("2")
        Buy(2, R.string.exchange_side_buy, R.color.green),
        @SerializedName("1")
        Sell(1, R.string.exchange_side_sell, R.color.red);

        private final int value;
        private final int nameRes;
        private final int colorRes;

        Side(int value, int nameRes, int colorRes) {
            this.value = value;
            this.nameRes = nameRes;
            this.colorRes = colorRes;
        }

        public int getValue() {
            return value;
        }

        public int getNameRes() {
            return nameRes;
        }

        public int getColorRes() {
            return colorRes;
        }

        /** Background of the order button of this side: its plain colour (green buy, red sell). */
        public int getBgIconRes() {
            return colorRes;
        }

        /** The coin an order of this side spends: the quote coin for a buy, the base coin for a sell. */
        public String getAvblCoinCode(ExMarket market) {
            return this == Buy ? market.getQuoteCoinCode() : market.getBaseCoinCode();
        }

        public int getAvblUnitDecimal(ExMarket market) {
            return this == Buy ? market.getQuoteUnitDecimal() : market.getBaseUnitDecimal();
        }

        public String getAvblShowCoinCode(ExMarket market) {
            return this == Buy ? market.getQuoteCoinName() : market.getBaseCoinName();
        }
    }

    // The server numbers types 1 = limit, 2 = market.
    public enum Type {
        @SerializedName("1")
        Limit(R.string.exchange_type_limit),
        @SerializedName("2")
        Market(R.string.exchange_type_market);

        private final int nameRes;

        Type(int nameRes) {
            this.nameRes = nameRes;
        }

        public int getNameRes() {
            return nameRes;
        }
    }
}
