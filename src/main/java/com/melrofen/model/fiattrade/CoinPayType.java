package com.melrofen.model.fiattrade;

public enum CoinPayType {
    PieBank,
    PieWallet;
}
