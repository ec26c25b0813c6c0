package com.melrofen.model.fiattrade;

import com.melrofen.R;

public enum FiatTradeType {
    Buy(R.string.fiat_trade_fast_buy_amount_title),
    Sell(R.string.fiat_trade_fast_sell_amount_title);

    private final int actionTitle;

    FiatTradeType(int actionTitle) {
        this.actionTitle = actionTitle;
    }

    /** Title of the amount row and the confirm text of this side. */
    public int getActionTitle() {
        return actionTitle;
    }

    /** Title of the payment-way row; one title serves both sides (the layout names it pay way). */
    public int getCoinTypeTitle() {
        return R.string.pure_trade_payment_way_title;
    }

    /** Title of the pure-trade payment-way row. */
    public int getPurePaymentWayTypeTitle() {
        return R.string.pure_trade_payment_way_title;
    }
}
