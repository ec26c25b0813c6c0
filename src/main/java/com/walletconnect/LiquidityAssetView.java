/*
 * Card view for a two-token liquidity or farming position. bind stores the portfolio and fills the
 * title, the total USD value and the token share bar, then calls updateRange for the price range
 * section, then fills the reward total. calcPercent and updateRange both read the stored
 * portfolio, so bind must run first. The priceInverted flag is shared state: onInvertClick flips
 * it and calls updateRange again, which redraws only the range section.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_defi_liquidity_asset)
public class LiquidityAssetView extends LinearLayout {

    @ViewById
    public TextView
            pairTitle,
            percentText,
            valueText,
            priceText,
            rangeStatusText,
            priceRangeText,
            leftPercentText,
            rightPercentText,
            rewardText,
            leftAmountText,
            rightAmountText,
            rangeHintText;
    @ViewById
    public ImageView warningIcon;
    @ViewById
    public ProgressBar ratioBar;
    @ViewById
    public LinearLayout percentLayout, rangeLayout;

    /**
     * Set by bind and read later by calcPercent and updateRange.
     */
    public DeBankProtocol.Portfolio portfolio;

    // 价格范围边界
    public double rangeMin = 0;
    /**
     * Copied from the portfolio's lower and upper price each time updateRange finds a usable
     * range. They keep their old values when it does not.
     */
    public double rangeMax = 0;

    /**
     * Chooses the quoting direction in updateRange: true quotes token1 per token0, false quotes
     * token0 per token1.
     */
    public boolean priceInverted = true;

    public LiquidityAssetView(Context context) {
        super(context);
    }

    /**
     * Returns the token's share of the supply tokens' total USD value as a whole percent. It
     * returns null when the portfolio is missing, empty, of another type or unpriced. Example: A
     * has price 2 and amount 3 (value 6), B has price 1 and amount 4 (value 4), so the total is 10
     * and A gets 6/10 = 0.6000, times 100, which is 60.
     */
    public Integer calcPercent(DeBankProtocol.Token token){
        if ((portfolio == null)
                || (portfolio.getDetail() == null)
                || (portfolio.getDetail().getSupplyTokenList() == null)
                || (portfolio.getDetail().getSupplyTokenList().size() == 0)
                || ((portfolio.getType() != DeBankProtocol.Portfolio.PortfolioType.Liquidity)
                && (portfolio.getType() != DeBankProtocol.Portfolio.PortfolioType.Farming))) {
            return null;
        }
        // Farming positions need at least two supply tokens to form a pair.
        if (portfolio.getType() == DeBankProtocol.Portfolio.PortfolioType.Farming){
            if (portfolio.getDetail().getSupplyTokenList().size() < 2){
                return null;
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (DeBankProtocol.Token t : portfolio.getDetail().getSupplyTokenList()) {
            BigDecimal price = t.getPriceValue();
            BigDecimal amount = t.getAmount();
            // One unpriced token makes the whole split unknown, and bind then hides the bar.
            if ((price == null) || (price.compareTo(BigDecimal.ZERO) <= 0)) {
                return null;
            }
            // Missing or zero amounts add nothing to the total but do not abort.
            if ((amount != null) && (amount.compareTo(BigDecimal.ZERO) > 0)) {
                total = total.add(price.multiply(amount));
            }
        }
        BigDecimal price = token.getPriceValue();
        BigDecimal amount = token.getAmount();
        if ((price == null) || (price.compareTo(BigDecimal.ZERO) <= 0)) {
            return null;
        }
        // A priced token with no amount gets 0%.
        if ((amount == null) || (amount.compareTo(BigDecimal.ZERO) <= 0)) {
            return 0;
        }
        // The quotient is rounded to 4 places before scaling, so shares resolve to whole percents.
        // The two shares can sum to 99 or 101 after rounding.
        return (price
                .multiply(amount)
                .divide(total, 4, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.HALF_UP)
                .intValue());
    }

    public void bind(DeBankProtocol.Portfolio item) {
        portfolio = item;
        // When the portfolio is invalid, every view keeps whatever it showed before.
        if (!portfolio.isValid()){
            return;
        }

        // Indexes 0 and 1 are read directly, so a valid portfolio is expected to hold at least two
        // supply tokens.
        DeBankProtocol.Token token0 = item.getDetail().getSupplyTokenList().get(0);
        DeBankProtocol.Token token1 = item.getDetail().getSupplyTokenList().get(1);

        String symbol0 = token0.getSymbol();
        String symbol1 = token1.getSymbol();
        // Returning here also skips the value, range, share and reward sections.
        if (Utils.isEmpty(symbol0) || Utils.isEmpty(symbol1)) {
            return;
        }
        pairTitle.setText(symbol0 + "/" + symbol1);

        // Zero or negative percents hide the label rather than showing 0%.
        if (item.getPercent() > 0) {
            percentText.setText(String.valueOf(item.getPercent()) + "%");
            percentText.setVisibility(View.VISIBLE);
        } else {
            percentText.setVisibility(View.GONE);
        }


        BigDecimal amount0 = token0.getAmount();
        BigDecimal amount1 = token1.getAmount();
        double price0 = token0.getPrice();
        double price1 = token1.getPrice();
        BigDecimal totalValue = BigDecimal.ZERO;
        // Each leg is rounded to cents before summing. For example, 1.234 at price 2 gives 2.468,
        // which becomes 2.47. Unpriced or empty legs are skipped.
        if ((amount0 != null) && (amount0.signum() > 0) && (price0 > 0)) {
            totalValue = totalValue.add(amount0.multiply(BigDecimal.valueOf(price0)).setScale(2, RoundingMode.HALF_UP));
        }
        if ((amount1 != null) && (amount1.signum() > 0) && (price1 > 0)) {
            totalValue = totalValue.add(amount1.multiply(BigDecimal.valueOf(price1)).setScale(2, RoundingMode.HALF_UP));
        }
        // A zero total shows an empty string instead of $0.
        if (totalValue.signum() > 0) {
            valueText.setText("$" + Utils.formatAmount(totalValue.stripTrailingZeros().toPlainString()));
        } else {
            valueText.setText("");
        }

        // Runs after the portfolio is stored, because updateRange reads the field.
        updateRange();

        Integer percent0 = calcPercent(token0);
        Integer percent1 = calcPercent(token1);
        // Both shares are required. The bar's progress is the left token's share, so the right
        // side reads as the remainder.
        if((percent0 != null) && (percent1 != null)){
            percentLayout.setVisibility(View.VISIBLE);
            leftPercentText.setText(percent0 + "%");
            rightPercentText.setText(percent1 + "%");
            ratioBar.setProgress(percent0);

            // A null amount is shown as 0 next to its symbol.
            leftAmountText.setText(NumberFormatUtils.format((amount0 != null ? amount0 : BigDecimal.ZERO).stripTrailingZeros().toPlainString()) + " " + symbol0);
            rightAmountText.setText(NumberFormatUtils.format((amount1 != null ? amount1 : BigDecimal.ZERO).stripTrailingZeros().toPlainString()) + " " + symbol1);
        }
        else{
            percentLayout.setVisibility(View.GONE);
        }

        List<DeBankProtocol.Token> rewards = item.getDetail().getRewardTokenList();
        // Reward values are rounded to cents per token like the supply legs. "$0" is shown when
        // there are no rewards or none is priced.
        if ((rewards != null) && (rewards.size() > 0)) {
            BigDecimal rewardTotal = BigDecimal.ZERO;
            for (DeBankProtocol.Token reward : rewards) {
                double p = reward.getPrice();
                if ((reward.getAmount() != null) && (reward.getAmount().signum() > 0) && (p > 0)) {
                    rewardTotal = rewardTotal.add(reward.getAmount().multiply(BigDecimal.valueOf(p)).setScale(2, RoundingMode.HALF_UP));
                }
            }
            if (rewardTotal.signum() > 0) {
                rewardText.setText("$" + Utils.formatAmount(rewardTotal.stripTrailingZeros().toPlainString()));
            } else {
                rewardText.setText("$0");
            }
        } else {
            rewardText.setText("$0");
        }
    }

    /**
     * Shows the position's price range and whether the current spot price lies inside it. It
     * requires both bounds to be positive and exactly two supply tokens; otherwise it hides the
     * section.
     */
    public void updateRange(){
        if((portfolio != null)
            && !(portfolio.getPriceLower() <= 0)
            && !(portfolio.getPriceUpper() <= 0)
            && (portfolio.getDetail().getSupplyTokenList() != null)
            && (portfolio.getDetail().getSupplyTokenList().size() == 2)){
            this.rangeMin = portfolio.getPriceLower();
            this.rangeMax = portfolio.getPriceUpper();

            int decimal0 = portfolio.getDetail().getSupplyTokenList().get(0).getDecimals();
            int decimal1 = portfolio.getDetail().getSupplyTokenList().get(1).getDecimals();
            String symbol0 = portfolio.getDetail().getSupplyTokenList().get(0).getSymbol();
            String symbol1 = portfolio.getDetail().getSupplyTokenList().get(1).getSymbol();
            double price0 = portfolio.getDetail().getSupplyTokenList().get(0).getPrice();
            double price1 = portfolio.getDetail().getSupplyTokenList().get(1).getPrice();

            // price 范围：起/止都基于 rangeMin rangeMax 计算
            String priceText0;
            String priceText1;
            String symbol;
            double currentPrice;
            BigDecimal pMin;
            BigDecimal pMax;
            // The bounds are scaled by 10^(decimal0 - decimal1). Example: with decimal0 = 18,
            // decimal1 = 6 and rangeMin = 1e-9, the difference is 12, so pMin is 1e-9 × 1e12 =
            // 1000, kept to 6 places. The spot price is price0 / price1, or 0 when price1 is not
            // positive.
            if (priceInverted) {
                int rawDiff = decimal0 - decimal1;
                if (rawDiff > 0) {
                    pMin = BigDecimal.valueOf(rangeMin).multiply(BigDecimal.TEN.pow(rawDiff)).setScale(decimal1, RoundingMode.HALF_UP);
                    pMax = BigDecimal.valueOf(rangeMax).multiply(BigDecimal.TEN.pow(rawDiff)).setScale(decimal1, RoundingMode.HALF_UP);
                } else {
                    // When token1 has equal or more decimals, the scale factor divides instead of
                    // multiplies.
                    pMin = BigDecimal.valueOf(rangeMin).divide(BigDecimal.TEN.pow(Math.abs(rawDiff)), decimal1, RoundingMode.HALF_UP);
                    pMax = BigDecimal.valueOf(rangeMax).divide(BigDecimal.TEN.pow(Math.abs(rawDiff)), decimal1, RoundingMode.HALF_UP);
                }
                priceText0 = NumberFormatUtils.format(pMin.stripTrailingZeros().toPlainString());
                priceText1 = NumberFormatUtils.format(pMax.stripTrailingZeros().toPlainString());
                BigDecimal current = price1 > 0
                        ? BigDecimal.valueOf(price0).divide(BigDecimal.valueOf(price1), decimal1, RoundingMode.HALF_UP)
                        : BigDecimal.ZERO;
                priceText.setText("1 " + symbol0 + " ≈ " + NumberFormatUtils.format(current.stripTrailingZeros().toPlainString()) + " " + symbol1);
                symbol = symbol1;
                currentPrice = current.doubleValue();
            } else {
                // 取倒数：pMin 由 rangeMax 得出，pMax 由 rangeMin 得出
                int rawDiff = decimal0 - decimal1;
                if (rawDiff > 0) {
                    // Taking reciprocals swaps the ends, so the upper bound gives the new minimum.
                    // Example: rangeMax = 2e-9 with a difference of 12 gives 2000, and 1/2000 =
                    // 0.0005 at decimal0 places.
                    pMin = BigDecimal.ONE.divide(BigDecimal.valueOf(rangeMax).multiply(BigDecimal.TEN.pow(rawDiff)), decimal0, RoundingMode.HALF_UP);
                    pMax = BigDecimal.ONE.divide(BigDecimal.valueOf(rangeMin).multiply(BigDecimal.TEN.pow(rawDiff)), decimal0, RoundingMode.HALF_UP);
                } else {
                    // The scaled bound is first rounded to decimal1 places. If it rounds to zero,
                    // the outer divide throws ArithmeticException.
                    pMin = BigDecimal.ONE.divide(BigDecimal.valueOf(rangeMax).divide(BigDecimal.TEN.pow(Math.abs(rawDiff)), decimal1, RoundingMode.HALF_UP), decimal0, RoundingMode.HALF_UP);
                    pMax = BigDecimal.ONE.divide(BigDecimal.valueOf(rangeMin).divide(BigDecimal.TEN.pow(Math.abs(rawDiff)), decimal1, RoundingMode.HALF_UP), decimal0, RoundingMode.HALF_UP);
                }
                priceText0 = NumberFormatUtils.format(pMin.stripTrailingZeros().toPlainString());
                priceText1 = NumberFormatUtils.format(pMax.stripTrailingZeros().toPlainString());

                // currentPrice 用同量纲（1 token1 = ? token0）
                BigDecimal current = price0 > 0
                        ? BigDecimal.valueOf(price1).divide(BigDecimal.valueOf(price0), decimal0, RoundingMode.HALF_UP)
                        : BigDecimal.ZERO;
                currentPrice = current.doubleValue();
                priceText.setText("1 " + symbol1 + " ≈ " + NumberFormatUtils.format(String.valueOf(currentPrice)) + " " + symbol0);
                symbol = symbol0;
            }

            priceRangeText.setText(getResources().getString(R.string.uniswap_v3_price_range) + " " + priceText0 + "-" + priceText1 + " " + symbol);

            // 位置状态（用规范化后的 currentPrice 和范围比较）
            if (price0 > 0 && price1 > 0 && rangeMin > 0 && rangeMax > 0) {
                double min = pMin.doubleValue();
                double max = pMax.doubleValue();
                // Both ends are inclusive. Out of range swaps the hint text for the warning icon.
                boolean inRange = (currentPrice >= min && currentPrice <= max);
                rangeStatusText.setText(getResources().getString(
                        inRange ? R.string.uniswap_v3_price_range_valid : R.string.uniswap_v3_price_range_invalid));
                rangeStatusText.setBackground(getResources().getDrawable(
                        inRange ? R.drawable.bg_0d4ec796_radius_4 : R.drawable.bg_0dea9800_radius_4, null));
                rangeStatusText.setTextColor(getResources().getColor(
                        inRange ? R.color.passed_green : R.color.defi_range_out_of_price_color, null));
                rangeStatusText.setVisibility(View.VISIBLE);
                if (!inRange) {
                    rangeHintText.setVisibility(View.GONE);
                    warningIcon.setVisibility(View.VISIBLE);
                } else {
                    rangeHintText.setVisibility(View.VISIBLE);
                    warningIcon.setVisibility(View.GONE);
                }
            } else {
                rangeStatusText.setVisibility(View.GONE);
                rangeHintText.setVisibility(View.GONE);
                warningIcon.setVisibility(View.GONE);
            }
            rangeLayout.setVisibility(VISIBLE);
        } else {
            // The section is hidden and the spot text cleared, but rangeMin and rangeMax keep
            // their previous values.
            priceText.setText("");
            rangeLayout.setVisibility(GONE);
        }
    }

    @Click
    public void onInvertClick() {
        priceInverted = !priceInverted;
        updateRange();
    }

}
