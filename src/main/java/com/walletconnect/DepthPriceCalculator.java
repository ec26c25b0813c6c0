package com.walletconnect;

import com.melrofen.api.result.InstantTicker;
import com.melrofen.model.exchange.ExchangeTicker;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a quote's price depth (entries of [price, quantity], prices in units of 10^-priceScale)
 * into depth levels and works out the average price of an amount filled across those levels.
 */
public class DepthPriceCalculator {

    /**
     * Parses the depth entries. Prices come back as integers in units of 10^-outScale (so
     * getScaledPrice(outScale) gives the real price); a Reverse quote is turned into its inverse.
     */
    public static List<InstantTicker.PriceDepthItem> parseDepth(List<Object> priceList, int priceScale, int outScale,
                                                               ExchangeTicker.PriceType type) {
        List<InstantTicker.PriceDepthItem> items = new ArrayList<>();
        if (priceList == null) {
            return items;
        }
        for (Object entry : priceList) {
            Object rawPrice = null;
            Object rawQuantity = null;
            if (entry instanceof List) {
                List<?> pair = (List<?>) entry;
                if (pair.size() < 2) {
                    continue;
                }
                rawPrice = pair.get(0);
                rawQuantity = pair.get(1);
            } else if (entry instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) entry;
                rawPrice = map.get("price");
                rawQuantity = map.containsKey("quantity") ? map.get("quantity") : map.get("amount");
            }
            if (rawPrice == null || rawQuantity == null) {
                continue;
            }
            BigDecimal price = new BigDecimal(rawPrice.toString()).movePointLeft(priceScale);
            if (type == ExchangeTicker.PriceType.Reverse) {
                if (price.signum() <= 0) {
                    continue;
                }
                price = BigDecimal.ONE.divide(price, priceScale + outScale + 8, RoundingMode.DOWN);
            }
            BigInteger quantity = new BigDecimal(rawQuantity.toString()).toBigInteger();
            items.add(new InstantTicker.PriceDepthItem(price.movePointRight(outScale).setScale(0, RoundingMode.DOWN), quantity));
        }
        return items;
    }

    /**
     * Average price of amount taken level by level from the depth (a fixed quote uses its first
     * level); what the depth can't fill is priced at the last level. Prices of the items are read
     * at itemScale, the result is cut down to resultScale.
     */
    public static BigDecimal averagePrice(List<InstantTicker.PriceDepthItem> items, BigInteger amount, int priceScale,
                                          int itemScale, int resultScale, ExchangeTicker.PriceType type) {
        if (items == null || items.isEmpty()) {
            return BigDecimal.ZERO;
        }
        if (type == ExchangeTicker.PriceType.Fixed || amount == null || amount.signum() <= 0) {
            return items.get(0).getScaledPrice(itemScale).setScale(resultScale, RoundingMode.DOWN);
        }
        BigInteger remaining = amount;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal lastPrice = BigDecimal.ZERO;
        for (InstantTicker.PriceDepthItem item : items) {
            if (remaining.signum() <= 0) {
                break;
            }
            lastPrice = item.getScaledPrice(itemScale);
            BigInteger taken = remaining.min(item.getQuantity());
            total = total.add(lastPrice.multiply(new BigDecimal(taken)));
            remaining = remaining.subtract(taken);
        }
        if (remaining.signum() > 0) {
            total = total.add(lastPrice.multiply(new BigDecimal(remaining)));
        }
        return total.divide(new BigDecimal(amount), resultScale, RoundingMode.DOWN);
    }
}
