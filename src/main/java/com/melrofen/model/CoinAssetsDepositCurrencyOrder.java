package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsDepositCurrencyOrder implements Serializable {
    public static class Status implements Serializable {
    }
}
