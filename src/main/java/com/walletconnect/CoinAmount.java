package com.walletconnect;

/**
 * A Cosmos coin amount: the amount as a decimal string in the denom's base unit (e.g. "1000" of
 * "uatom"), as CosmosTxBuilder puts it into a cosmos.base.v1beta1.Coin.
 */
public class CoinAmount {
    private final String denom;
    private final String amount;

    public CoinAmount(String denom, String amount) {
        this.denom = denom;
        this.amount = amount;
    }

    public String getDenom() {
        return denom;
    }

    public String getAmount() {
        return amount;
    }
}
