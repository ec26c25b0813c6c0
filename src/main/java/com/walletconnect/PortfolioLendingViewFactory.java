package com.walletconnect;

import android.content.Context;

/**
 * Makes the lending position view of a DeFi protocol row.
 */
public class PortfolioLendingViewFactory {
    public static PortfolioLendingView build(Context context) {
        return new PortfolioLendingView(context);
    }
}
