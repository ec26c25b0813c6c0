package com.melrofen.model;

import com.melrofen.model.coin.CoinDetail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The price of opening the multisig service (system config multisig_fee): what it offers, how
 * many multisig accounts it opens, the coins they can be of, and the amount to pay (with the
 * price before any discount) in one of the coins it may be paid with.
 */
public class MelrofenMultisigFee implements Serializable {
    private String description;
    private int openCount;
    private String supportCoins;
    private String amount;
    private String originalAmount;
    private String coinCode;
    private ArrayList<CoinDetail> payCoins;

    public String getDescription() {
        return description;
    }

    public int getOpenCount() {
        return openCount;
    }

    public String getSupportCoins() {
        return supportCoins;
    }

    public String getAmount() {
        return amount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public ArrayList<CoinDetail> getPayCoins() {
        return payCoins == null ? new ArrayList<CoinDetail>() : payCoins;
    }
}
