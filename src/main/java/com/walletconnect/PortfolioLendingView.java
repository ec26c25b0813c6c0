package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.debank.DeBankProtocol;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A lending position under a DeFi protocol row: each supplied token with its amount, and the
 * position's net worth in USD. No layout stands for it, so its rows are plain text views.
 */
public class PortfolioLendingView extends LinearLayout {
    public DeBankProtocol.Portfolio portfolio;
    public CoinListListener.ItemActionListener listener;

    public PortfolioLendingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = BrowserUtils.dpToPx(10);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void bind(DeBankProtocol.Portfolio portfolio, CoinListListener.ItemActionListener listener) {
        this.portfolio = portfolio;
        this.listener = listener;
        removeAllViews();
        if (portfolio.getDetail() != null && portfolio.getDetail().getSupplyTokenList() != null) {
            for (DeBankProtocol.Token token : portfolio.getDetail().getSupplyTokenList()) {
                BigDecimal amount = token.getAmount() == null ? BigDecimal.ZERO : token.getAmount();
                addLine(NumberFormatUtils.format(amount.stripTrailingZeros().toPlainString()) + " " + token.getSymbol());
            }
        }
        if (portfolio.getStats() != null && portfolio.getStats().getNetUsdValue() != null) {
            addLine("$" + portfolio.getStats().getNetUsdValue().setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        }
    }

    public void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
    }
}
