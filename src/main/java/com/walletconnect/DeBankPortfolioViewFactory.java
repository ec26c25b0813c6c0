package com.walletconnect;

import android.content.Context;
import android.view.View;

/** Makes the row view DeBankPortfolioAdapter binds portfolios to. */
public class DeBankPortfolioViewFactory {
    public static View create(Context context) {
        return new DeBankPortfolioView(context);
    }
}
