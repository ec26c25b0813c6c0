package com.melrofen.model.passphraseretrieval;

import com.melrofen.model.coin.CoinDetail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The price of the passphrase retrieval service (system config), and the coins it can be paid in.
 */
public class PassphraseRetrievalFee implements Serializable {
    private String amount;
    private String coinCode;
    private ArrayList<CoinDetail> payCoins;

    public String getAmount() {
        return amount;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public ArrayList<CoinDetail> getPayCoins() {
        return payCoins == null ? new ArrayList<CoinDetail>() : payCoins;
    }
}
