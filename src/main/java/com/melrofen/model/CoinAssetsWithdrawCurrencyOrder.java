package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsWithdrawCurrencyOrder implements Serializable {
    public static class Status implements Serializable {
    }
}
