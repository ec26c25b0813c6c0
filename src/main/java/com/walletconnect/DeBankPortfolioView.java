package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.util.Utils;

import java.math.BigDecimal;

/**
 * A row of one DeBank portfolio: its asset, debt and net worth in USD. A tap tells the
 * listener an asset was picked.
 */
public class DeBankPortfolioView extends LinearLayout {
    public final TextView netView;
    public final TextView detailView;
    public DeBankPortfolioAdapter.DeBankAssetListener listener;

    public DeBankPortfolioView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        netView = new TextView(context);
        detailView = new TextView(context);
        addView(netView);
        addView(detailView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAssetSelected();
                }
            }
        });
    }

    public void bind(DeBankProtocol.Portfolio portfolio) {
        DeBankProtocol.Stats stats = portfolio.getStats();
        if (stats == null) {
            netView.setText("--");
            detailView.setText("");
            return;
        }
        netView.setText("$" + format(stats.getNetUsdValue()));
        detailView.setText("$" + format(stats.getUsdValue()) + " / -$" + format(stats.getDebtUsdValue()));
    }

    public void setDeBankAssetListener(DeBankPortfolioAdapter.DeBankAssetListener listener) {
        this.listener = listener;
    }

    private static String format(BigDecimal value) {
        return value == null ? "0" : Utils.formatFiat(value);
    }
}
