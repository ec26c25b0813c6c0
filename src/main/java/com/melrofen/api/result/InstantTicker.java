/*
 * Holds one instant-trade quote from the server: price bands with min/max amounts, each priced
 * either by a flat coin price or by a depth list, plus tiered fee rates, an optional TRX energy
 * cost and optional explicit limits. validateAmount checks a raw integer amount against the bands
 * and turns a miss into a localized message that cites the nearest allowed bound. getLimits folds
 * the bands into one overall [min, max] pair when no explicit limits are set. Fee rates are
 * integers in hundredths of a percent, converted by the helper methods, and getStepFeeRate picks a
 * tier from ascending amount thresholds. Pricing always reads the first band.
 */
package com.melrofen.api.result;

import com.google.gson.annotations.SerializedName;

import android.app.Application;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.InstantTradeCoin;
import com.melrofen.model.exchange.ExchangeTicker;
import com.walletconnect.DepthPriceCalculator;
import com.walletconnect.CoinHelper;
import com.walletconnect.WalletTextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class InstantTicker implements Serializable {

    private BigInteger userPayMinerFee; //用户支付矿工费
    private TrxEnergy energy;

    /**
     * Units are hundredths of a percent: 30 gives 0.003 from getFeeRateDecimal and 0.3 from
     * getFeeRatePercent.
     */
    private int feeRate;            // 需要额外收取的费率比例
    /**
     * Same units as feeRate; getPledgeFeeRateText shows it as a percent.
     */
    private int pledgeFeeRate;
    private boolean isTest;         // 是否测试模式
    /**
     * Same units as feeRate; shown only when positive.
     */
    private int smallAmountFeeRate;
    private String smallValueFee;   // ETH sells below 0.1 ETH: the extra fee the user is told of
    private int couponBase;


    /**
     * The first entry seeds the bounds in validateAmount and is the only band used for pricing.
     */
    private ArrayList<Price> prices;

    /**
     * Expected in ascending order of getAmount threshold, which getStepFeeRate and
     * buildStepFeeRateDescription both rely on; thresholds are divided by 100 before display.
     */
    private ArrayList<CashFeeRate> stepFeeRate; //阶梯费率

    /**
     * Explicit [min, max] pair; when null or empty, getLimits derives the pair from prices.
     */
    private ArrayList<BigInteger> limits;

    /**
     * 是否有多种交易额度
     */
    public boolean hasStepFeeRates() {
        // A single tier counts as no steps, because there is no range to describe.
        return stepFeeRate != null && stepFeeRate.size() > 1;
    }

    public String getSmallValueFee() {
        return smallValueFee;
    }

    public TrxEnergy getEnergy() {
        return energy;
    }

    /**
     * Returns zero rather than null without an energy entry, so callers can add the result
     * directly.
     */
    public BigDecimal getEnergyTrxAmount() {
        if (getEnergy() != null) {
            return getEnergy().getTrxAmount();
        }

        return BigDecimal.ZERO;
    }

    public BigDecimal getEnergyCurrencyAmount() {
        if (getEnergy() != null) {
            return getEnergy().getCurrencyAmount();
        }

        return BigDecimal.ZERO;
    }

    /**
     * Returns null when the amount lies inside any band's inclusive [min, max]; otherwise it
     * returns a buy or sell message. Checks run in this order: the generic error, the overall
     * bound, then the nearest gap edge.
     */
    public String validateAmount(BigInteger amount, InstantTradeCoin fromCoin, boolean isBuy) {
        Application ctx = MelrofenApplication_.getInstance();
        // With no bands there is nothing to compare against, so the generic error is returned.
        if (prices == null || prices.size() == 0) {
            return ctx.getString(isBuy ? R.string.instant_ticker_buy_valid_error
                    : R.string.instant_ticker_sell_valid_error);
        }

        // Overall bounds start from the first band so the loop can only widen them.
        Price price = prices.get(0);
        BigInteger minLimit = price.getMinAmount();
        BigInteger maxLimit = price.getMaxAmount();

        boolean isValidRange = false;
        BigInteger nearestSmallValue = null;
        BigInteger nearestBigValue = null;

        // Stays true unless some band has a positive min not above its max; if no band qualifies
        // and the amount fit none, the generic error is returned instead of a bound.
        boolean isInvalid = true;

        for (Price item : prices) {
            BigInteger itemMaxValue = item.getMaxAmount();
            BigInteger itemMinValue = item.getMinAmount();

            if (amount.compareTo(itemMaxValue) <= 0 && amount.compareTo(itemMinValue) >= 0) {
                isValidRange = true;
            }

            if (item.getMinAmount().compareTo(minLimit) < 0) {
                minLimit = item.getMinAmount();
            }

            if (item.getMaxAmount().compareTo(maxLimit) > 0) {
                maxLimit = item.getMaxAmount();
            }

            if (itemMinValue.compareTo(BigInteger.ZERO) > 0 && itemMinValue.compareTo(itemMaxValue) <= 0) {
                isInvalid = false;
            }

            // nearestSmallValue keeps the smallest min among bands starting above the amount;
            // nearestBigValue keeps the largest max among bands whose min is at or below it.
            if (amount.compareTo(itemMinValue) < 0) { // 数量小于此范围最小值
                if (nearestSmallValue == null || nearestSmallValue.compareTo(itemMinValue) >= 0) { // 此范围最小值小于等于最近较小值
                    nearestSmallValue = itemMinValue; // 添加到最近较小值
                }
            } else {
                if (nearestBigValue == null || nearestBigValue.compareTo(itemMaxValue) <= 0) {
                    nearestBigValue = itemMaxValue;
                }
            }
        }

        if (isValidRange) {
            return null;
        } else if (isInvalid) {
            return ctx.getString(isBuy ? R.string.instant_ticker_buy_valid_error
                    : R.string.instant_ticker_sell_valid_error);
        }

        // Outside the whole range, the overall bound is cited rather than a gap edge.
        if (amount.compareTo(maxLimit) > 0) {
            return formatMaxLimitError(maxLimit, fromCoin, isBuy);
        }

        if (amount.compareTo(minLimit) < 0) {
            return formatMinLimitError(minLimit, fromCoin, isBuy);
        }

        // The amount falls in a gap between bands, so the closer edge is cited. With bands [10,20]
        // and [50,80], amount 30 gives 10 against 20 and cites max 20; amount 45 gives 25 against
        // 5 and cites min 50. Ties cite the max.
        if (nearestSmallValue != null && nearestBigValue != null) { //存在多个区间
            BigInteger minuend = amount.subtract(nearestBigValue);
            BigInteger subtractor = nearestSmallValue.subtract(amount);
            if (minuend.compareTo(subtractor) > 0) {
                return formatMinLimitError(nearestSmallValue, fromCoin, isBuy);
            } else {
                return formatMaxLimitError(nearestBigValue, fromCoin, isBuy);
            }
        } else if (nearestBigValue != null) {
            return formatMaxLimitError(nearestBigValue, fromCoin, isBuy);
        } else if (nearestSmallValue != null) {
            return formatMinLimitError(nearestSmallValue, fromCoin, isBuy);
        }

        return ctx.getString(isBuy ? R.string.instant_ticker_buy_valid_error
                : R.string.instant_ticker_sell_valid_error);
    }

    /**
     * 获取手续费费率，0.05% -> 0.0005
     */
    public double getFeeRateDecimal() {
        return feeRate / 10000d;
    }

    /**
     * Same conversion as getFeeRateDecimal, for any rate such as a tier's.
     */
    public double toFeeRateDecimal(int feeRate) {
        return feeRate / 10000d;
    }

    public float getFeeRatePercent() {
        return (float) (feeRate / 100d);
    }

    public float toFeeRatePercent(int feeRate) {
        return (float) (feeRate / 100d);
    }

    /**
     * Builds one line per pair of adjacent tiers: the range from this threshold to the next, then
     * newLine, then this tier's percent. Returns "" with fewer than two tiers. For example,
     * thresholds 0 and 100000 give a range of 0 ~ 1000 before number formatting.
     */
    public String buildStepFeeRateDescription(String newLine) {
        String details = "";
        if (stepFeeRate != null && stepFeeRate.size() > 1) {
            for (int i = 0; i < stepFeeRate.size() - 1; ++i) {
                CashFeeRate feeRate = stepFeeRate.get(i);
                CashFeeRate nextFeeRate = stepFeeRate.get(i + 1);
                details += MelrofenApplication_.getInstance().getString(R.string.cash_trade_step_fee_rate_des,
                        WalletTextUtils.formatNumericString(CoinHelper.divideToString(feeRate.getAmount(), 100l)) + " ~ " + WalletTextUtils.formatNumericString(CoinHelper.divideToString(nextFeeRate.getAmount(), 100l)), newLine, feeRate.getFeeRatePercent() + "%");
                // Lines are joined with "\n". After the last pair, an open-ended ">=" line for the
                // final tier is added only when that tier's rate is lower than the one before it.
                if (i < stepFeeRate.size() - 2) {
                    details += "\n";
                } else if (feeRate.getFeeRatePercent() > nextFeeRate.getFeeRatePercent()) {
                    details += "\n" + MelrofenApplication_.getInstance().getString(R.string.cash_trade_step_fee_rate_des, ">= " + WalletTextUtils.formatNumericString(CoinHelper.divideToString(nextFeeRate.getAmount(), 100l)), newLine, nextFeeRate.getFeeRatePercent() + "%");
                }
            }
        }
        return details;
    }

    public int getFeeRate() {
        return feeRate;
    }

    /**
     * Returns the raw rate of the tier whose threshold is at or below the amount and below the
     * next one. An amount exactly on a threshold takes the tier starting there, anything past the
     * last threshold takes the last tier, and no tiers gives 0. With thresholds 0, 1000 and 5000:
     * 999 gives tier 0, 1000 gives tier 1, 7000 gives tier 2.
     */
    public int getStepFeeRate(BigInteger amount) {
        int rate = 0;
        if (stepFeeRate != null && stepFeeRate.size() > 0) {
            if (stepFeeRate.size() == 1) {
                rate = stepFeeRate.get(0).getFeeRate();
            } else {
                for (int i = 0; i < stepFeeRate.size() - 1; ++i) {
                    CashFeeRate cashFeeRate = stepFeeRate.get(i);
                    CashFeeRate nextCashFeeRate = stepFeeRate.get(i + 1);

                    if (amount.compareTo(BigInteger.valueOf(nextCashFeeRate.getAmount())) < 0) {
                        return cashFeeRate.getFeeRate();
                    } else if (amount.compareTo(BigInteger.valueOf(nextCashFeeRate.getAmount())) == 0) {
                        return nextCashFeeRate.getFeeRate();
                    }
                }

                rate = stepFeeRate.get(stepFeeRate.size() - 1).getFeeRate();
            }
        }

        return rate;
    }

    /**
     * Second element of getLimits; zero unless the pair has exactly two entries, as when there are
     * no bands.
     */
    public BigInteger getMaxAmount() {
        ArrayList<BigInteger> limits = getLimits();

        if (limits.size() != 2) {
            return BigInteger.ZERO;
        } else {
            return limits.get(1);
        }
    }

    public BigInteger getMinAmount() {
        ArrayList<BigInteger> limits = getLimits();
        if (limits.size() != 2) {
            return BigInteger.ZERO;
        } else {
            return limits.get(0);
        }
    }

    public BigInteger getUserPayMinerFee() {
        return userPayMinerFee;
    }

    public String getSmallAmountFeeRateText() {
        if (smallAmountFeeRate > 0) {
            // For example, 25 becomes "0.25%"; null when not positive, so callers can hide the
            // line.
            return String.valueOf(smallAmountFeeRate / 100f) + "%";
        }
        return null;
    }

    public String getPledgeFeeRateText() {
        if (pledgeFeeRate > 0) {
            return String.valueOf(pledgeFeeRate / 100f) + "%";
        }
        // Unlike the small-amount text, this falls back to "0.00%" rather than null.
        return "0.00%";
    }

    /**
     * Always priced from the first band, whatever band the amount falls in.
     */
    public double getPriceForAmount(BigInteger amount, int priceScale) {
        if (prices == null || prices.size() == 0) {
            return 0;
        } else {
            Price lastPrice = prices.get(0);

            return lastPrice.getAmountPrice(amount, priceScale);
        }
    }

    /**
     * Static, so it can be used without a ticker; it formats the amount with fromCoin's precision
     * and symbol into the buy or sell template.
     */
    public static String formatMaxLimitError(BigInteger maxLimit, InstantTradeCoin fromCoin, boolean
            isBuy) {

        Application ctx = MelrofenApplication_.getInstance();
        return String.format(
                ctx.getString(isBuy ? R.string.instant_ticker_buy_max_valid_error
                        : R.string.instant_ticker_sell_max_limit),
                CoinHelper.formatCoinAmount(maxLimit, fromCoin.getCoin()),
                fromCoin.getSymbol());
    }

    public static String formatMinLimitError(BigInteger minLimit, InstantTradeCoin fromCoin, boolean
            isBuy) {

        Application ctx = MelrofenApplication_.getInstance();
        return String.format(
                ctx.getString(isBuy ? R.string.instant_ticker_buy_min_valid_error
                        : R.string.instant_ticker_sell_min_valid_error),
                CoinHelper.formatCoinAmount(minLimit, fromCoin.getCoin()),
                fromCoin.getSymbol());
    }

    /**
     * Explicit limits win; otherwise it takes the min and max across bands whose min is not above
     * their max. Zero means "not set yet", so a zero min is replaced by the next band's min. Bands
     * [0,5], [10,20] and [3,8] give 0, then 10, then 3, so the result is [3,20]. The derived pair
     * is rebuilt on every call and not stored.
     */
    public final ArrayList<BigInteger> getLimits() {
        if (limits != null && limits.size() != 0) {
            return limits;
        }

        ArrayList<BigInteger> limits = new ArrayList<>();
        if (prices == null || prices.size() == 0) {
            return limits;
        }

        BigInteger minLimit = BigInteger.ZERO;
        BigInteger maxLimit = BigInteger.ZERO;

        for (Price price : prices) {
            BigInteger minAmount = price.getMinAmount();
            BigInteger maxAmount = price.getMaxAmount();

            if (minAmount.compareTo(maxAmount) <= 0) {
                if (minLimit.compareTo(BigInteger.ZERO) == 0) {
                    minLimit = minAmount;
                } else if (minAmount.compareTo(minLimit) < 0) {
                    minLimit = price.getMinAmount();
                }
                if (maxLimit.compareTo(BigInteger.ZERO) == 0) {
                    maxLimit = maxAmount;
                } else if (maxAmount.compareTo(maxLimit) > 0) {
                    maxLimit = price.getMaxAmount();
                }
            }
        }

        limits.add(minLimit);
        limits.add(maxLimit);
        return limits;
    }


    /**
     * amountCurrency holds an integer with two implied decimals; amount holds TRX in base units.
     */
    public class TrxEnergy implements Serializable {
        private int amountCurrency;      // 货币费用的数量(精度2位)
        private BigInteger amount;         // TRX费用的实际数量

        public BigDecimal getTrxAmount() {
            if (amount != null && amount.signum() > 0) {
                BigDecimal amountBD = new BigDecimal(amount.toString());

                BigDecimal pow = BigDecimal.valueOf(10).pow(Coin.TRX.getPrecision());

                // Divides by ten to the TRX precision and truncates; a null or non-positive amount
                // gives zero.
                return amountBD.divide(pow, Coin.TRX.getPrecision(), BigDecimal.ROUND_DOWN);
            }

            return BigDecimal.ZERO;
        }

        public BigDecimal getCurrencyAmount() {
            if (amountCurrency > 0) {
                BigDecimal amountBD = BigDecimal.valueOf(amountCurrency);

                BigDecimal pow = BigDecimal.TEN.pow(2);
                // For example, 1234 becomes 12.34; a non-positive value gives zero.
                return amountBD.divide(pow, 2, RoundingMode.DOWN);
            }

            return BigDecimal.ZERO;
        }
    }

    /**
     * A single depth level whose price and quantity are integers scaled by a power of ten.
     */
    public static class PriceDepthItem implements Serializable {
        private BigDecimal price;
        private BigInteger quantity;

        public PriceDepthItem(BigDecimal price, BigInteger quantity) {
            this.price = price;
            this.quantity = quantity;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getScaledPrice(int priceScale) {
            if (getPrice().signum() > 0) {
                if (priceScale > 0) {
                    // For example, 12345 with scale 2 gives 123.45. Dividing by a power of ten
                    // always terminates, so no rounding mode is needed; a non-positive price gives
                    // zero.
                    return getPrice().divide(BigDecimal.TEN.pow(priceScale));
                }

                return getPrice();
            }

            return BigDecimal.ZERO;
        }

        public BigInteger getQuantity() {
            return quantity;
        }

        public BigDecimal getScaledQuantity(int valueScale) {
            if (getQuantity().signum() > 0) {
                BigDecimal dividend = new BigDecimal(getQuantity().toString());
                // Truncates to valueScale decimals; for example, 150000000 at scale 8 gives
                // 1.50000000.
                return dividend.divide(BigDecimal.valueOf(10).pow(valueScale), valueScale, RoundingMode.DOWN);
            }

            return BigDecimal.ZERO;
        }
    }

    /**
     * One amount band. It is priced by coinPrice when that is positive, otherwise by the raw depth
     * list, which is parsed on demand. The JSON key "type" fills priceType.
     */
    public class Price implements Serializable {
        public long coinPrice;
        public BigInteger maxAmount;
        public BigInteger minAmount;
        public List<Object> price;
        @SerializedName("type")
        private Integer priceType;
        public List<PriceDepthItem> priceDepthItemList;

        public long getCoinPrice() {
            return coinPrice;
        }

        public BigInteger getMaxAmount() {
            // A missing bound reads as zero; the zero checks in validateAmount and getLimits
            // depend on this.
            return maxAmount == null ? BigInteger.valueOf(0) : maxAmount;
        }

        public BigInteger getMinAmount() {
            return minAmount == null ? BigInteger.valueOf(0) : minAmount;
        }

        public List<Object> getPriceList() {
            return price;
        }

        public double getAmountPrice(BigInteger amount, int priceScale) {
            if (getCoinPrice() > 0) {
                // A flat price in hundredths takes precedence over the depth list; for example,
                // 12345 gives 123.45, truncated.
                BigDecimal value = BigDecimal.valueOf(getCoinPrice()).divide(BigDecimal.TEN.pow(2), 2, RoundingMode.DOWN);
                return value.doubleValue();
            }

            if (getPriceList() == null || getPriceList().size() == 0) {
                return 0;
            }

            // Re-parses on every call and overwrites priceDepthItemList as a side effect.
            priceDepthItemList = DepthPriceCalculator.parseDepth(getPriceList(), priceScale, 2, isFixedPriceType() ? ExchangeTicker.PriceType.Fixed : ExchangeTicker.PriceType.Default);
            if (priceDepthItemList.size() <= 0) {
                return 0;
            } else {
                BigDecimal value;
                // A null or zero amount, or one the first level's quantity covers, uses the first
                // level's price at two decimals; larger amounts are averaged across levels.
                if (amount == null || amount.signum() == 0 || amount.subtract(priceDepthItemList.get(0).getQuantity()).signum() <= 0) {
                    value = priceDepthItemList.get(0).getScaledPrice(2).setScale(2, RoundingMode.DOWN);
                } else {
                    value = DepthPriceCalculator.averagePrice(priceDepthItemList, amount, priceScale, 2, 2, isFixedPriceType() ? ExchangeTicker.PriceType.Fixed : ExchangeTicker.PriceType.Default);
                }

                return value.doubleValue();
            }
        }

        public final boolean isFixedPriceType() {
            // A null type counts as the default type; only 0 means fixed.
            return priceType != null && priceType == 0;
        }
    }
}
