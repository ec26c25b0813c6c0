package com.melrofen.model.financialplan;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * A wealth plan: the coin it takes, its annual rate over a term of days (amounts kept to scale
 * decimals) and, for a dual-currency plan, the strike and quote details.
 */
public class FinancialPlan implements Serializable {
    private int id;
    private String coinCode;
    private BigDecimal annualRate;
    private int days;
    private int scale;
    private Date settlementDate;
    private PlanCurrency currency;
    private DualInfo dualInfo;
    private String name;
    private String icon;
    private BigDecimal minAmount;
    private BigDecimal maxAmount;
    /** Average annualized rate in percent as the server gives it (e.g. "4.5"); empty for most plans. */
    private String averageAnnualizedRate;
    /** Free text for the yield (e.g. "8%" or a description), shown instead of the annual rate. */
    private String rateText;

    public int getId() {
        return id;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public BigDecimal getAnnualRate() {
        return annualRate;
    }

    public int getDays() {
        return days;
    }

    public int getScale() {
        return scale;
    }

    public Date getSettlementDate() {
        return settlementDate;
    }

    public PlanCurrency getCurrency() {
        return currency;
    }

    public DualInfo getDualInfo() {
        return dualInfo;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public Coin getCoin() {
        return Coin.fromValue(coinCode);
    }

    public String getMinAmount(int scale) {
        return formatAmount(minAmount, scale);
    }

    public String getMaxAmount(int scale) {
        return formatAmount(maxAmount, scale);
    }

    public String getAverageAnnualizedRate() {
        return averageAnnualizedRate;
    }

    public String getRateText() {
        return rateText;
    }

    /** The annual rate as shown in lists: "5.5%", or "--" when the plan gives none. */
    public String getAnnualRateText() {
        return annualRate == null ? "--" : annualRate.stripTrailingZeros().toPlainString() + "%";
    }

    private static String formatAmount(BigDecimal amount, int scale) {
        return amount == null ? "--" : amount.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * The two settlement symbols of a dual-currency plan: the coin side and the money side.
     */
    public static class PlanCurrency implements Serializable {
        private String symbol;
        private String moneySymbol;
        private String icon;

        public String getSymbol() {
            return symbol;
        }

        public String getMoneySymbol() {
            return moneySymbol;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * The dual-currency terms: base and quote coin, the strike price, the current price in the
     * quote coin and the quote coin's scale.
     */
    public static class DualInfo implements Serializable {
        private String baseCoin;
        private String quoteCoin;
        private String strikePrice;
        private BigDecimal price;
        private int quoteScale;

        public String getBaseCoin() {
            return baseCoin;
        }

        public String getQuoteCoin() {
            return quoteCoin;
        }

        public String getStrikePrice() {
            return strikePrice;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getQuoteScale() {
            return quoteScale;
        }
    }

    public enum Type {
        Withdrawal(R.string.financial_plan_type_withdrawal);

        private final int name;

        Type(int name) {
            this.name = name;
        }

        public int getName() {
            return name;
        }
    }
}
