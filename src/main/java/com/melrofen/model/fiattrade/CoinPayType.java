package com.melrofen.model.fiattrade;

import com.melrofen.R;

/**
 * Where the coins of a trade are paid from or to: the PieBank account or the wallet itself.
 */
public enum CoinPayType {
    PieBank(R.string.coin_pie_bank_prompt, R.drawable.piebank_icon_bank),
    PieWallet(R.string.coin_pie_wallet_prompt, R.drawable.piebank_icon_wallet);

    private final int nameRes;
    private final int iconRes;

    CoinPayType(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
