package com.walletconnect;

import java.util.List;

/**
 * The fee a Cosmos transaction pays: the fee amounts (CosmosTxBuilder takes the first) and the gas
 * limit as a decimal string.
 */
public class AccountInfo {
    private final List<CoinAmount> amounts;
    private final String gas;

    public AccountInfo(List<CoinAmount> amounts, String gas) {
        this.amounts = amounts;
        this.gas = gas;
    }

    public List<CoinAmount> getAmounts() {
        return amounts;
    }

    public String getGas() {
        return gas;
    }
}
