package com.melrofen.model.financialplan;

import com.melrofen.R;

import java.io.Serializable;
import java.math.BigDecimal;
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

    /**
     * The two settlement symbols of a dual-currency plan: the coin side and the money side.
     */
    public static class PlanCurrency implements Serializable {
        private String symbol;
        private String moneySymbol;

        public String getSymbol() {
            return symbol;
        }

        public String getMoneySymbol() {
            return moneySymbol;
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
