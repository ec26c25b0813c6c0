package com.melrofen.model;

import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The server's check of an address balance: whether the balance recorded for the wallet matches
 * the one found on chain. balance is the chain balance and localBalance the recorded one, both in
 * the coin's smallest unit.
 */
public class CheckBalance implements Serializable {
    private boolean correct;
    private String balance;
    private String localBalance;

    public boolean isCorrect() {
        return correct;
    }

    public String getBalance() {
        return balance;
    }

    public String getServerBalanceText(int decimals) {
        return toUnitText(balance, decimals);
    }

    public String getLocalBalanceText(int decimals) {
        return toUnitText(localBalance, decimals);
    }

    /**
     * An amount in the smallest unit shown in whole coins, e.g. "150000000" with 8 decimals is "1.5".
     */
    static String toUnitText(String amount, int decimals) {
        if (Utils.isEmpty(amount)) {
            return "0";
        }
        return new BigDecimal(amount).movePointLeft(decimals).stripTrailingZeros().toPlainString();
    }
}
