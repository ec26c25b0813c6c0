package com.melrofen.model.swap;

import java.io.Serializable;
import java.util.Objects;

/** What a swap quote was asked for: the two coins, the amount and its side, slippage and payer. */
public class SwapRateQuery implements Serializable {
    private Coin fromCoin;
    private Coin toCoin;
    private String amount;
    private boolean exactInput;
    private String slippage;
    private String address;

    public SwapRateQuery(Coin fromCoin, Coin toCoin, String amount, boolean exactInput, String slippage, String address) {
        this.fromCoin = fromCoin;
        this.toCoin = toCoin;
        this.amount = amount;
        this.exactInput = exactInput;
        this.slippage = slippage;
        this.address = address;
    }

    /** Whether this query asked for the same quote as the given values. */
    public boolean matches(Coin from, Coin to, String amount, boolean exactInput, String slippage, String address) {
        return fromCoin != null && fromCoin.isSameAs(from) && toCoin != null && toCoin.isSameAs(to)
                && Objects.equals(this.amount, amount) && this.exactInput == exactInput
                && Objects.equals(this.slippage, slippage) && Objects.equals(this.address, address);
    }
}
